/*
 * Checks that the user's own profile leads to the QR code screen once the entry is enabled: the
 * test turns on IMConfigItemShowUtils's flag, signs in, opens MemberInfoActivity for the signed-in
 * phone, waits for the entry to show, taps it and builds MyQrCodeActivity from the started intent.
 * The QR image is awaited as a BitmapDrawable, then the name and expiry text are checked. The flag
 * is static state, so logOut turns it off again.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.init.utils.IMConfigItemShowUtils;
import com.zj.mobile.message.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * The user's own profile offers "my QR code", which shows an invitation QR code from the server and when it expires.
 * The app itself leaves the entry off (IMConfigItemShowUtils.showMyQrCode); the test switches it on as a host app of the messaging SDK would.
 */
@RunWith(RobolectricTestRunner.class)
public class MyQrCodeActivityTest {

    @After
    public void logOut() throws InterruptedException {
        // Reset first, so the flag is off for later tests even if the logout below throws.
        IMConfigItemShowUtils.setShowMyQrCode(false);
        com.privatia.imsdk.IMInterface.imExitLogin(com.zj.mobile.message.utils.ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void ownProfileOpensTheInvitationQrCode() throws Exception {
        // Set before the profile is built, since the entry's visibility is decided after the
        // screen is set up.
        IMConfigItemShowUtils.setShowMyQrCode(true);
        SignIn.as("13800000001", "Zs123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty first argument and the signed-in phone twice make the profile the user's own.
        MemberInfoActivity.start(host, "", "13800000001", "13800000001");
        MemberInfoActivity me = Robolectric.buildActivity(MemberInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View entry = me.findViewById(R.id.iv_my_qr_code);
        // Polled: the entry can show only after the profile has loaded.
        assertTrue(SignIn.await(() -> entry.getVisibility() == View.VISIBLE));
        Screen.tap(entry);
        MyQrCodeActivity qr = Robolectric.buildActivity(MyQrCodeActivity.class, shadowOf(me).getNextStartedActivity()).setup().get();
        ImageView code = qr.findViewById(R.id.iv_my_qr_code);
        // A BitmapDrawable on the view means the code image was set.
        assertTrue(SignIn.await(() -> code.getDrawable() instanceof BitmapDrawable));
        Screen.shown(code);
        assertEquals("张三", Screen.text(qr.findViewById(R.id.tv_my_name)));
        // Only a non-empty text is required, because the expiry depends on the server's answer.
        assertTrue(!Screen.text(qr.findViewById(R.id.tv_expired_tip)).isEmpty());
    }
}
