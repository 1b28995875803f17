/*
 * Follows the meeting hub's history link to the list of ended meetings and into one meeting's
 * read-only detail. The history page must start the detail with editable set to false. The
 * detail's title and member summary fill in asynchronously and are each awaited before their text
 * is compared. The option rows are read through desc, which depends on their value text being the
 * second child. The final tap checks that an ended meeting's button only reports the ending by
 * toast.
 */
package cn.valvalio.xtsdk.meeting.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.valvalio.xtsdk.meeting.R;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * The history link of the meeting hub lists the user's ended meetings; the one tapped opens its
 * detail, read-only, with its settings, members and an end button that only says it has ended.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingHistoryActivityTest {

    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Reads the value text of an option row, taken as the second child of the row's view group; a
     * different row layout would break the cast or the index.
     */
    private static String desc(View optionItem) {
        return Screen.text((TextView) ((ViewGroup) optionItem).getChildAt(1));
    }

    @Test
    public void historyListsEndedMeetingsAndOpensTheirDetail() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000003", "Ww123456");
        MeetingMainActivity hub = Robolectric.buildActivity(MeetingMainActivity.class).setup().get();
        Screen.tap(hub.findViewById(R.id.tvHistory));
        Intent page = shadowOf(hub).getNextStartedActivity();
        assertEquals(MeetingHistoryActivity.class.getName(), page.getComponent().getClassName());

        MeetingHistoryActivity history = Robolectric.buildActivity(MeetingHistoryActivity.class, page).setup().get();
        RecyclerView rows = history.findViewById(R.id.rl_history);
        // The account signed in here is expected to have exactly one ended meeting, and the wait
        // holds until the list shows that count.
        assertTrue(SignIn.await(() -> rows.getAdapter().getItemCount() == 1));
        Screen.shown(rows);
        assertEquals("党务学习会", Screen.text(rows.getChildAt(0).findViewById(R.id.item_theme)));

        Screen.tap(rows.getChildAt(0));
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(MeetingDetailActivity.class.getName(), open.getComponent().getClassName());
        // The extra is read with true as its default, so this passes only if the history page puts
        // false explicitly.
        assertFalse(open.getBooleanExtra("editable", true));

        MeetingDetailActivity detail = Robolectric.buildActivity(MeetingDetailActivity.class, open).setup().get();
        TextView title = detail.findViewById(R.id.dt_meeting_title);
        // The detail loads after start, so the title is polled for text; it then shows the theme
        // followed by the room number in parentheses.
        assertTrue(SignIn.await(() -> title.getText().length() > 0));
        assertEquals("党务学习会(200002)", Screen.text(title));
        TextView members = (TextView) ((ViewGroup) detail.findViewById(R.id.dt_meeting_mem)).getChildAt(1);
        // The member summary fills in separately from the title, so it has its own wait before
        // desc reads it.
        assertTrue(SignIn.await(() -> members.getText().length() > 0));
        assertEquals("王五等2人", desc(detail.findViewById(R.id.dt_meeting_mem)));
        assertEquals("自由发言模式", desc(detail.findViewById(R.id.meetingMode)));
        assertEquals("2468", desc(detail.findViewById(R.id.meetingPsd)));

        Button end = detail.findViewById(R.id.btn_to_meeting);
        assertEquals("已结束", Screen.text(end));
        Screen.tap(end);
        assertEquals("会议已结束", ShadowToast.getTextOfLatestToast());
    }
}
