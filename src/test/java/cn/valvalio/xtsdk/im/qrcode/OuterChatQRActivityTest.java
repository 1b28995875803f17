package cn.valvalio.xtsdk.im.qrcode;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.valvalio.xtsdk.core.ApiUrls;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/** A group member shows the QR code of a temporary chat with the group: the link the server issued for it. */
@RunWith(RobolectricTestRunner.class)
public class OuterChatQRActivityTest {

    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void showsTheServersLinkAsQrCode() throws Exception {
        MainActivity main = MeetingMainActivityTest.signInWithMeetings("13800000002", "Ls123456");
        OuterChatQRActivity.Companion.start(main, "g6001");
        OuterChatQRActivity page = Robolectric.buildActivity(OuterChatQRActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ImageView qr = page.findViewById(R.id.ivQR);
        String[] link = new String[1];
        // Read until the code the server sent has been drawn.
        assertTrue(SignIn.await(() -> (link[0] = decode(qr)) != null));
        Screen.shown(qr);
        assertTrue(link[0], link[0].startsWith("http://" + ApiUrls.host + "/xtsdk/outer-chat?code="));
    }

    /** The text of the QR code an image view shows, null while it shows none that reads. */
    public static String decode(ImageView qr) {
        if (!(qr.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                    // the drawn code itself, not a photo of it: with its 1-module margin about 1 in 70 codes is not found otherwise
                    java.util.Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
        } catch (com.google.zxing.ReaderException e) {
            return null;
        }
    }
}
