package com.ixsalio.quicknotify.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ixsalio.quicknotify.R;
import com.ixsalio.quicknotify.bean.QuickNotifyDraftBean;
import com.petterp.floatingx.FloatingX;
import com.privatia.imsdk.IMInterface;
import com.zj.mobile.bingo.network.QuickNotifyApi;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/** A quick notification reaches its receiver as an IM message: signed in, he sees its notice and opens it from there. */
@RunWith(RobolectricTestRunner.class)
public class QuickNotifyReceiveTest {

    @After
    public void logOut() throws Exception {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
        QuickNotifyApi.clearQuickNotifyInfo();
    }

    @Test
    public void theReceiverSignedInSeesTheNoticeAndOpensTheNotification() throws Exception {
        // 王五 sends it to 李四 on the create screen.
        assertNotNull(SignIn.as("13800000003", "Ww123456"));
        assertNotNull(IMInitializeTest.imLogin());
        QuickNotifyDraftBean draft = new QuickNotifyDraftBean();
        draft.setTitle("周五消防演练");
        draft.setContent("请各部门周五下午三点到一楼集合。");
        draft.setReceiver(new ArrayList<>(Arrays.asList("13800000002")));
        QuickNotifyCreateActivity create = Robolectric.buildActivity(QuickNotifyCreateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickNotifyCreateActivity.class)
                        .putExtra(QuickNotifyCreateActivity.Companion.getKeyParams(), draft)).setup().get();
        assertTrue(SignIn.await(() -> Screen.find(create.findViewById(R.id.tia_receive), "李四") != null));
        Screen.tap(create.findViewById(R.id.iv_new_bird));
        Screen.tap(create.findViewById(R.id.tv_action));
        assertTrue(SignIn.await(create::isFinishing));
        logOut();

        // 李四 signs in later: the main screen's IM sign-in pulls it, and its notice shows over the screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.as("13800000002", "Ls123456")).setup().get();
        assertTrue(SignIn.await(() -> {
            View notice = FloatingX.d().f();
            return notice != null && notice.isShown();
        }));
        View notice = FloatingX.d().f();
        assertEquals("王五：周五消防演练", Screen.text(notice.findViewById(R.id.tv_info)));
        Screen.tap(notice.findViewById(R.id.tv_check));
        Intent open = MeetingInviteDialogActivityTest.awaitStarted(QuickNotifyDetailActivity.class);
        QuickNotifyDetailActivity detail = Robolectric.buildActivity(QuickNotifyDetailActivity.class, open).setup().get();
        assertTrue(SignIn.await(() -> "周五消防演练".equals(Screen.text(detail.findViewById(R.id.tv_notify_title)))));
    }
}
