/*
 * Checks the image-preview page reached from a chat. A helper signs in, draws a one-colour PNG
 * into the cache dir and uploads it. It then has the backend send a type-1501 message from the
 * peer carrying the returned URL, waits for that message to be stored, and opens the conversation.
 * One test taps the picture to open MMPreviewActivity and taps again to close it; the other saves
 * the picture through the more button's dialog. The save test compares the saved file against the
 * cached PNG.
 */
package cn.valvalio.xtsdk.im.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.StoragePaths;
import cn.valvalio.xtsdk.im.conversation.ConversationActivity;
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.UploadMediaCallback;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A picture a colleague shares from an app opens full screen from the chat, and a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class MMPreviewActivityTest {

    /**
     * Runs after each test to undo its sign-in, so the next test starts signed out with no stored
     * LoginPerson.
     */
    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Zhang San signs in and opens his chat with Li Si, who has shared a picture from an app on his PC. */
    private static ConversationActivity chatWithSharedPicture(String name, int color) throws Exception {
        // Sign-in first, because the upload and the message lookup below go through the signed-in
        // chat client.
        MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        // the picture is on the server
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // 64 by 48 pixels, the same size the message content declares as w and h. Each test passes
        // its own colour and file name, so each writes its own file.
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        // try-with-resources closes the stream, so the file is complete before the upload reads
        // it. For PNG the quality argument of 100 is ignored, since PNG is lossless.
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals; onSuccess writes the URL into it.
        String[] url = new String[1];
        // onFail and onProgress do nothing, so a failed upload shows up only as the await below
        // returning false.
        ChatManager.Instance().uploadMediaFile(png.getAbsolutePath(), 1, new UploadMediaCallback() {
            @Override
            public void onSuccess(String u) {
                url[0] = u;
            }

            @Override
            public void onFail(int errorCode) {
            }

            @Override
            public void onProgress(long uploaded, long total) {
            }
        });
        assertTrue(SignIn.await(() -> url[0] != null));
        // Li Si shares it from an app on his PC
        JSONObject send = new JSONObject().put("to", "zhangsan").put("type", 1501)
                .put("content", new JSONObject().put("w", 64).put("h", 48).put("tu", url[0]).put("pu", url[0]).toString());
        // The request is made as the peer and addressed to the signed-in uid. The content is a
        // JSON string nested inside the body, with the same uploaded URL under tu and pu. Anything
        // but "0" fails the test here.
        assertEquals("0", TestApp.backend.xtsdkRequest("lisi", "im/send", send.toString()));
        Conversation chat = new Conversation(Conversation.ConversationType.Single, "lisi", 0);
        // Exactly one message must be in the single chat. Any earlier message would keep the count
        // from reaching 1, and row 0 would then not be the picture.
        assertTrue(SignIn.await(() -> ChatManager.Instance().getMessages(chat, 0, true, 10, null).size() == 1));

        // The conversation page is built only after the message is stored, so its first row is
        // that picture.
        return Robolectric.buildActivity(ConversationActivity.class,
                ConversationActivity.newIntent(RuntimeEnvironment.getApplication(), Conversation.ConversationType.Single, "lisi", 0))
                .setup().visible().get();
    }

    @Test
    public void sharedPictureOpensFullScreen() throws Exception {
        ConversationActivity page = chatWithSharedPicture("巡检照片.png", Color.BLUE);
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        Screen.shown(rows);
        // Row 0 is the only message. Tapping its image view is what starts the preview, and the
        // Intent is then read back from the shadow rather than launched.
        Screen.tap(rows.getChildAt(0).findViewById(R.id.imageView));
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(MMPreviewActivity.class.getName(), open.getComponent().getClassName());

        MMPreviewActivity preview = Robolectric.buildActivity(MMPreviewActivity.class, open).setup().visible().get();
        ViewPager pager = preview.findViewById(R.id.viewPager);
        // One page, as the chat holds only this one picture.
        assertEquals(1, pager.getAdapter().getCount());
        ImageView photo = pager.getChildAt(0).findViewById(R.id.photoView);
        // The drawable arrives only after the image is loaded from its URL, so the test waits for
        // it instead of checking at once.
        assertTrue(SignIn.await(() -> photo.getDrawable() != null));
        Screen.tap(photo);
        // A single tap on the photo finishes the preview activity.
        assertTrue(preview.isFinishing());
    }

    @Test
    public void sharedPictureIsSavedFromThePreview() throws Exception {
        ConversationActivity page = chatWithSharedPicture("机房照片.png", Color.GREEN);
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        Screen.tap(Screen.shown(rows).getChildAt(0).findViewById(R.id.imageView));
        MMPreviewActivity preview = Robolectric.buildActivity(MMPreviewActivity.class, shadowOf(page).getNextStartedActivity())
                .setup().visible().get();
        // The more button opens a dialog, and the save entry is found by its text inside that
        // dialog's decor view.
        Screen.tap(preview.findViewById(R.id.more_btn));
        Screen.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存");
        // String.valueOf turns a missing toast into the string "null", so polling before any toast
        // appears returns false instead of throwing.
        assertTrue(SignIn.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片保存成功:")));
        // The saved file's path is whatever follows the success prefix in the toast text.
        File saved = new File(ShadowToast.getTextOfLatestToast().substring("图片保存成功:".length()));
        assertEquals(new File(StoragePaths.IMAGE_DIR), saved.getParentFile());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "机房照片.png");
        // Only the extension and the length are compared, not the bytes. A saved copy of a
        // different size than the uploaded PNG fails the test.
        assertTrue(saved.getName().endsWith(".png") && saved.length() == png.length());
    }
}
