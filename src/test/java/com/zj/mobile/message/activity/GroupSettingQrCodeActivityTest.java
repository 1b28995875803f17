package com.zj.mobile.message.activity;

import static cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest.awaitStarted;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A member opens the group's QR code from its settings: the server's join link is drawn as a code with the day it expires. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingQrCodeActivityTest {

    @After
    public void logOut() throws Exception {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void groupCodeIsShownWithItsExpiry() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        // Zhang San's project group (data.json: 6003): chat → settings → group QR code.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, "6003", "6003", "项目推进群", "");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        IMInitializeTest.idle();
        chat.findViewById(R.id.new_head_right_img_menu).performClick();
        GroupChatSettingActivity settings = Robolectric.buildActivity(GroupChatSettingActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        settings.findViewById(R.id.rl_group_code).performClick();
        GroupSettingQrCodeActivity code = Robolectric.buildActivity(GroupSettingQrCodeActivity.class,
                awaitStarted(GroupSettingQrCodeActivity.class)).setup().get();

        TextView tip = code.findViewById(R.id.tv_tip);
        assertTrue(SignIn.await(() -> tip.getText().toString().startsWith("该二维码")));
        assertTrue(tip.getText().toString().endsWith("前有效，重新进入将更新"));
        assertNotNull(((ImageView) code.findViewById(R.id.iv_group_qr_code)).getDrawable());
    }
}
