package cn.valvalio.xtsdk.meeting.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.valvalio.xtsdk.core.AppHolder;
import cn.valvalio.xtsdk.meeting.R;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.utils.IMJumpActivityUtils;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/**
 * The meeting list entry of the messages tab opens the meeting hub, which lists the user's
 * meetings that have not ended; tapping one opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingMainActivityTest {

    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Main screen after the login with meetings switched on, once the meeting server login is done. */
    public static MainActivity signInWithMeetings(String phone, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IMInitialize.getInstance().setOpenMeeting(true);
        VideoMeetingManager.INSTANCE.init(app, "");
        // An earlier test's meeting sign-in (another user's) may still stand in the SDK's statics: start signed out.
        VideoMeetingManager.INSTANCE.logout();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.as(phone, password)).setup().get();
        assertTrue(SignIn.await(() -> !AppHolder.getInstance().getToken().isEmpty()));
        return main;
    }

    @Test
    public void hubListsCurrentMeetingsAndOpensTheTappedOne() throws Exception {
        MainActivity main = signInWithMeetings("13800000003", "Ww123456");
        IMJumpActivityUtils.openMeetingList(main);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MeetingMainActivity.class.getName(), page.getComponent().getClassName());

        MeetingMainActivity hub = Robolectric.buildActivity(MeetingMainActivity.class, page).setup().get();
        RecyclerView rows = hub.findViewById(R.id.rv_meeting);
        // (an empty list shows one empty-view row: wait for the data itself)
        assertTrue(SignIn.await(() -> ((cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter) rows.getAdapter()).getData().size() == 1));
        Screen.shown(rows);
        // wangwu's booked meeting is listed, the one that has ended is not
        assertEquals("季度经营分析会", Screen.text(rows.getChildAt(0).findViewById(R.id.item_theme)));
        assertEquals("200001", Screen.text(rows.getChildAt(0).findViewById(R.id.item_id)));

        Screen.tap(rows.getChildAt(0));
        Intent detail = shadowOf(hub).getNextStartedActivity();
        assertEquals(MeetingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("200001", detail.getStringExtra("meeting_id"));
    }
}
