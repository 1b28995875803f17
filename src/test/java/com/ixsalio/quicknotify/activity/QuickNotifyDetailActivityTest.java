package com.ixsalio.quicknotify.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsalio.quicknotify.R;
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

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * The sender opens a sent notification (as a row of "my notifications" opens it): its text, how many of the
 * receivers read it and, per feedback choice, how many gave it (data.json "qn-safety-check": 李四 read it and
 * chose 已完成, 王五 has not opened it).
 */
@RunWith(RobolectricTestRunner.class)
public class QuickNotifyDetailActivityTest {

    @After
    public void logOut() throws InterruptedException {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
        QuickNotifyApi.clearQuickNotifyInfo();
    }

    @Test
    public void senderSeesWhoReadItAndTheFeedbackPerChoice() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertNotNull(IMInitializeTest.imLogin());
        QuickNotifyDetailActivity detail = Robolectric.buildActivity(QuickNotifyDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickNotifyDetailActivity.class)
                        .putExtra("KEY_ID", "qn-safety-check").putExtra("KEY_IS_SEND_BY_ME", true)).setup().get();
        assertTrue(SignIn.await(() -> "季度安全检查".contentEquals(((TextView) detail.findViewById(R.id.tv_notify_title)).getText())));

        assertEquals("季度安全检查", Screen.text(detail.findViewById(R.id.tv_notify_title)));
        assertEquals("请各部门本周五前完成办公区用电安全自查。", Screen.text(detail.findViewById(R.id.tv_notify_info)));
        assertEquals("1人已读", Screen.text(detail.findViewById(R.id.tv_receiver_read)));
        assertEquals("共2人：李四、王五", Screen.text(detail.findViewById(R.id.tv_receiver)));
        // One tab per choice and one for the receivers who have not answered.
        ViewGroup tabs = detail.findViewById(R.id.ll_tab);
        assertEquals(3, tabs.getChildCount());
        assertEquals("已完成(1)", tabTitle(tabs, 0));
        assertEquals("未完成(0)", tabTitle(tabs, 1));
        assertEquals("未反馈(1)", tabTitle(tabs, 2));
    }

    private static String tabTitle(ViewGroup tabs, int i) {
        return Screen.text(tabs.getChildAt(i).findViewById(R.id.tv_tab_title));
    }
}
