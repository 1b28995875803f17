/*
 * Walks from a group's robot list to the robot's web page. The list is opened for group "g6001"
 * and its single row is tapped. The started intent builds the details activity, and the intent
 * started by its button builds the web view activity. Robolectric does not launch started
 * activities, so each hop reads the next intent from the activity's shadow and builds the next
 * activity by hand. Teardown logs out and clears stored logins.
 */
package cn.valvalio.xtsdk.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.valvalio.xtsdk.im.group.GroupRobotActivity;
import cn.valvalio.xtsdk.im.group.GroupRobotDetailsActivity;
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * 查看主页 of a group's robot opens the robot's home page, as its server names it, in the IM web view.
 */
@RunWith(RobolectricTestRunner.class)
public class WfcWebViewActivityTest {

    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void robotHomePageOpens() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000002", "Ls123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupRobotActivity.class).putExtra("imGid", "g6001");
        // visible() attaches the window so the RecyclerView lays out child rows that can be
        // tapped.
        GroupRobotActivity list = Robolectric.buildActivity(GroupRobotActivity.class, intent).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.rvGroupRobot);
        // The adapter is filled after sign-in data arrives, so the test polls until exactly one
        // row is there rather than reading the count once.
        assertTrue(SignIn.await(() -> rows.getAdapter().getItemCount() == 1));
        Screen.shown(rows);
        Screen.tap(rows.getChildAt(0));
        GroupRobotDetailsActivity details = Robolectric.buildActivity(GroupRobotDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(SignIn.await(() -> "天气助手".equals(Screen.text(details.findViewById(R.id.tvRobotName)))));
        Screen.tap(details.findViewById(R.id.tvButton));
        // A one-element array lets the lambda keep the intent it found. getNextStartedActivity
        // removes the intent it returns, so asking a second time would give null.
        Intent[] open = {null};
        assertTrue(SignIn.await(() -> (open[0] = shadowOf(details).getNextStartedActivity()) != null));
        // The started target is checked by class name before the intent is used to build the page.
        assertEquals(WfcWebViewActivity.class.getName(), open[0].getComponent().getClassName());

        WfcWebViewActivity page = Robolectric.buildActivity(WfcWebViewActivity.class, open[0]).setup().get();
        // The page title must equal the robot name shown on the details screen. Only the prefix of
        // the loaded URL is checked, because the robotId value follows it.
        assertEquals("天气助手", page.getTitle().toString());
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().startsWith("http://robots.example/h20/weather?robotId="));
    }
}
