package com.zj.mobile.message.activity;

import static cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest.awaitStarted;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;

/** A member opens the group's QR code from its settings: the server's join link is drawn as a code with the day it expires. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingQrCodeActivityTest {

    @After
    public void logOut() throws Exception {
        IMInitializeTest.signOut();
    }

    @Test
    public void groupCodeIsShownWithItsExpiry() throws Exception {
        // Zhang San's project group: chat → settings → group QR code.
        GroupChatSettingActivity settings = GroupChatSettingActivityTest.settings(GroupChatSettingActivityTest.projectGroupChat());
        Screen.tap(settings.findViewById(R.id.rl_group_code));
        GroupSettingQrCodeActivity code = Robolectric.buildActivity(GroupSettingQrCodeActivity.class,
                awaitStarted(GroupSettingQrCodeActivity.class)).setup().get();

        TextView tip = code.findViewById(R.id.tv_tip);
        assertTrue(SignIn.await(() -> tip.getText().toString().startsWith("该二维码")));
        assertTrue(Screen.text(tip).endsWith("前有效，重新进入将更新"));
        assertNotNull(Screen.shown((ImageView) code.findViewById(R.id.iv_group_qr_code)).getDrawable());
    }
}
