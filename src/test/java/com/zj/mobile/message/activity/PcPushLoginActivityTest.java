package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The Windows client asks for a quick login: the phone's IM client is told, asks its user, and "登录" logs the PC in. */
@RunWith(RobolectricTestRunner.class)
public class PcPushLoginActivityTest {

    private ActivityController<Activity> host;

    @After
    public void logOut() throws Exception {
        // Gone from the helper library's screen list, which later tests' apps do not replace.
        host.pause().stop().destroy();
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void quickLoginAskedByThePcIsConfirmedOnThePhone() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        // The app's screen on top (the helper library's list of screens outlives an earlier test's app).
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Activity.class).setup();
        String task = TestApp.backend.pcAsksQuickLogin("13800000001");
        Intent ask = MeetingInviteDialogActivityTest.awaitStarted(PcPushLoginActivity.class);
        assertEquals(task, ask.getStringExtra("taskId"));
        PcPushLoginActivity confirm = Robolectric.buildActivity(PcPushLoginActivity.class, ask).setup().get();
        Screen.tap(confirm.findViewById(R.id.tv_login));
        assertTrue(SignIn.await(confirm::isFinishing));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", TestApp.backend.pcQuickLoginState(task));
    }
}
