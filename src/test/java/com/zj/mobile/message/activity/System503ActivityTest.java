package com.zj.mobile.message.activity;

import static cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The IM server goes down for maintenance: the next request it answers with 503 opens the maintenance page. */
@RunWith(RobolectricTestRunner.class)
public class System503ActivityTest {

    @After
    public void logOut() throws Exception {
        TestApp.backend.maintainIm(false);
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void maintenanceAnswerOpensTheMaintenancePage() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        // Zhang San's project group (data.json: 6003): chat → settings.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, "6003", "6003", "项目推进群", "");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        IMInitializeTest.idle();
        chat.findViewById(R.id.new_head_right_img_menu).performClick();
        GroupChatSettingActivity settings = Robolectric.buildActivity(GroupChatSettingActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();

        // The server goes down; folding the group asks it.
        TestApp.backend.maintainIm(true);
        settings.findViewById(R.id.iv_do_fold_group).performClick();
        System503Activity page = Robolectric.buildActivity(System503Activity.class, awaitStarted(System503Activity.class)).setup().get();
        assertEquals("系统维护中", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }
}
