/*
 * Tests the message-permission entry: a VIP account flips the friend-request toggle, and a
 * reopened screen shows the flipped state. A non-VIP account gets no screen and a toast instead.
 * open() returns null when the entry starts nothing, and the refusal test relies on that. The
 * @After method ends the IM login and deletes the stored LoginPerson rows.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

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
import org.robolectric.shadows.ShadowToast;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** Message permissions: a VIP decides whether others may add them as a friend; the setting is kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class ImPermissionSettingActivityTest {

    @After
    public void logOut() throws Exception {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    private static ImPermissionSettingActivity open() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // (The entry ignores a second tap within 900 ms.)
        Thread.sleep(1000);
        IMJumpActivityUtils.openImPermissionSettingActivity(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // A null result means the entry refused to start the screen.
        return intent == null ? null : Robolectric.buildActivity(ImPermissionSettingActivity.class, intent).setup().get();
    }

    @Test
    public void vipTurnsFriendRequestsOffAndTheServerKeepsIt() throws Exception {
        // Wang Wu is a VIP (data.json vipLevel 99).
        assertNotNull(SignIn.as("13800000003", "Ww123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        ImPermissionSettingActivity screen = open();
        assertNotNull(screen);
        // Lets queued work finish, so the toggle shows its loaded state before that state is read.
        IMInitializeTest.idle();
        View toggle = screen.findViewById(R.id.iv_can_be_add_friend);
        // The test compares against the state read here, not a fixed value, so it passes whichever
        // way the server held the setting. It flips the setting on every run.
        boolean before = toggle.isSelected();

        Screen.tap(toggle);
        assertTrue(SignIn.await(() -> toggle.isSelected() != before));
        // Opened again, the screen shows what the server now holds.
        ImPermissionSettingActivity again = open();
        View shown = again.findViewById(R.id.iv_can_be_add_friend);
        assertTrue(SignIn.await(() -> shown.isSelected() != before));
        Screen.shown(shown);
    }

    @Test
    public void onlyVipsReachTheSetting() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        // No screen is started for this account.
        assertNull(open());
        // The toast is polled because it may appear after open() has returned.
        assertTrue(SignIn.await(() -> "没有相关权限".equals(ShadowToast.getTextOfLatestToast())));
    }
}
