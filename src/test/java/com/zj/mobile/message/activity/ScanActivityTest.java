/*
 * The test drives the scanner as the message tab opens it, feeds it the text of a desktop login
 * code, and confirms on the page the scanner starts. It then scans the same code again and expects
 * a refusal. Screens are built from recorded intents one by one, and toasts are awaited because
 * they can arrive after a page has finished. The teardown signs out and clears the stored login
 * person.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.init.utils.IMJumpActivityUtils;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** Scanning the login code a desktop client shows, and confirming, logs that client in; the code cannot be used twice. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    /**
     * The same constant is scanned twice in one test. The first scan is expected to be accepted
     * and the second refused.
     */
    private static final String CODE = "https://moa.example/pclogin?key=pcqr-test-0001";

    @After
    public void logOut() throws Exception {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** The scanner as the message tab's "scan" opens it (camera granted), after the camera has read text. */
    private static ScanActivity scan(Activity host, String text) {
        IMJumpActivityUtils.openScan(host);
        ShadowActivity.IntentForResult open = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), open.intent.getComponent().getClassName());
        shadowOf(host).getNextStartedActivity(); // the same start from the other queue, so the next screen's start is read below
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, open.intent).setup().get();
        // The success callback is called directly with the text, in place of a camera decode, and
        // starts the same handling a real scan would.
        scanner.onScanQRCodeSuccess(text);
        return scanner;
    }

    @Test
    public void desktopLoginCodeIsConfirmedOnce() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        // With the camera permission granted, openScan goes straight to the scanner rather than
        // asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        ScanActivity scanner = scan(host, CODE);
        Intent[] confirm = new Intent[1];
        // The scanner starts the confirm page only after its handling completes, so the test
        // polls. Each poll consumes one recorded intent, and the one-element array keeps the
        // intent that ended the wait.
        assertTrue(SignIn.await(() -> (confirm[0] = shadowOf(scanner).getNextStartedActivity()) != null));
        assertEquals(PCLoginLogoutActivity.class.getName(), confirm[0].getComponent().getClassName());
        PCLoginLogoutActivity page = Robolectric.buildActivity(PCLoginLogoutActivity.class, confirm[0]).setup().get();
        assertEquals("Windows MOA登录确认", Screen.text(page.findViewById(R.id.tv_pc_status)));
        // An enabled login button is the sign that the code was accepted and can be confirmed.
        assertTrue(page.findViewById(R.id.tv_login).isEnabled());

        Screen.tap(page.findViewById(R.id.tv_login));
        assertTrue(SignIn.await(page::isFinishing));
        assertTrue(SignIn.await(() -> "已登录Windows".equals(ShadowToast.getTextOfLatestToast())));

        // The same code scanned again is refused.
        ScanActivity again = scan(host, CODE);
        Intent[] second = new Intent[1];
        assertTrue(SignIn.await(() -> (second[0] = shadowOf(again).getNextStartedActivity()) != null));
        PCLoginLogoutActivity refused = Robolectric.buildActivity(PCLoginLogoutActivity.class, second[0]).setup().get();
        // A refused code makes the page finish during setup, before any tap.
        assertTrue(refused.isFinishing());
        assertTrue(SignIn.await(() -> "二维码已失效".equals(ShadowToast.getTextOfLatestToast())));
    }
}
