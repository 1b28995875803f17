/*
 * Covers the meeting booking form opened from the messages tab: a saved password booking, an
 * invited colleague, member removal and time validation. Each test builds the form through
 * openForm and submits through submit, which confirms the dialog and drains the looper. Results
 * are checked on the server, not in the UI: booked finds the meeting by title in the user's
 * meeting list, and the detail helper of the join test reads its full record. Because of that,
 * titles must be unique per test for booked to find the right meeting.
 */
package cn.valvalio.xtsdk.meeting.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.valvalio.xtsdk.core.bean.MeetingListBean;
import cn.valvalio.xtsdk.core.bean.WorkflowInfo;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.meeting.R;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.utils.IMJumpActivityUtils;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import com.zj.mobile.message.videomeeting.VideoMeetingManagerTest;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/**
 * The book entry of the messages tab opens the booking form; a meeting booked there with a
 * password is saved on the server for the default half hour and the form closes.
 */
@RunWith(RobolectricTestRunner.class)
public class BookMeetingActivityTest {

    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Signs in with meetings on, opens the booking entry from main and builds the form from the
     * Intent it started. Every test starts here.
     */
    private static BookMeetingActivity openForm() throws Exception {
        MainActivity main = MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        IMJumpActivityUtils.openAppointmentMeeting(main);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(BookMeetingActivity.class.getName(), page.getComponent().getClassName());
        return Robolectric.buildActivity(BookMeetingActivity.class, page).setup().get();
    }

    /**
     * Fires the complete item and checks that a confirmation dialog asks before submitting. It
     * then accepts the dialog and drains the main looper so the submit work posted by the button
     * runs before the caller checks the outcome.
     */
    private static void submit(BookMeetingActivity book) {
        shadowOf(book).clickMenuItem(R.id.complete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认提交当前信息？", shadowOf(confirm).getMessage().toString());
        Screen.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user's meeting with this title, as the server lists it. */
    private static MeetingListBean booked(String title) throws InterruptedException {
        // A one-element array lets the anonymous callback hand back its result, since a captured
        // local must be effectively final.
        MeetingListBean[] booked = new MeetingListBean[1];
        // Of all listed meetings, the last one whose title matches is kept. onFailure stores
        // nothing, so the wait below never sees a value and the assertion fails.
        ChatApi.getMeetingList(new ResultCallback<List<MeetingListBean>>() {
            @Override
            public void onSuccess(List<MeetingListBean> list) {
                for (MeetingListBean m : list) {
                    if (title.equals(m.getTitle())) {
                        booked[0] = m;
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
        assertTrue(SignIn.await(() -> booked[0] != null));
        return booked[0];
    }

    @Test
    public void bookedMeetingIsSavedWithItsPasswordAndTheFormCloses() throws Exception {
        BookMeetingActivity book = openForm();
        Screen.type(book.findViewById(R.id.meeting_title), "项目评审会");
        Screen.tap(book.findViewById(R.id.sbPsd));
        Screen.type(book.findViewById(R.id.edtPsd), "1357");
        submit(book);
        assertTrue(SignIn.await(book::isFinishing));

        MeetingListBean booked = booked("项目评审会");
        // Start and end come back as millisecond strings; with no times chosen on the form, the
        // difference must be 30 * 60 * 1000 = 1,800,000 ms.
        assertEquals(30 * 60 * 1000L, Long.parseLong(booked.getEndTime()) - Long.parseLong(booked.getStartTime()));
        WorkflowInfo detail = JoinMeetingActivityTest.detail(booked.getId());
        assertEquals(1, detail.getPriority());
        // The typed password comes back in the detail record as its remark, with priority 1
        // alongside it for this booking.
        assertEquals("1357", detail.getRemark());
    }

    @Test
    public void colleaguePickedForTheBookingIsInvited() throws Exception {
        BookMeetingActivity book = openForm();
        // A recent chat with the second account is seeded first so that the picker opened by the
        // member field can offer that person.
        VideoMeetingManagerTest.recentChat("13800000002", "李四");
        Screen.tap(book.findViewById(R.id.meeting_mem));
        VideoMeetingManagerTest.pick("李四");
        // The form starts with one member, as the removal test shows, so one pick gives a summary
        // of the picked name plus a total of 2. The summary is polled because picking returns
        // asynchronously.
        assertTrue(SignIn.await(() -> Screen.find(book.getWindow().getDecorView(), "李四等2人") != null));
        Screen.type(book.findViewById(R.id.meeting_title), "周例会");
        submit(book);
        assertTrue(SignIn.await(book::isFinishing));
        // Invitees are found among the detail's items by an item title equal to the colleague's
        // account id.
        assertTrue(JoinMeetingActivityTest.detail(booked("周例会").getId()).getItems().stream().anyMatch(member -> "lisi".equals(member.getTitle())));
    }

    @Test
    public void removingTheOnlyMemberLeavesTheFormOpen() throws Exception {
        BookMeetingActivity book = openForm();
        RecyclerView members = book.findViewById(R.id.memberRecyclerView);
        assertEquals(1, members.getAdapter().getItemCount());
        Screen.tap(members.getChildAt(0));
        // Tapping a member row asks for confirmation; accepting it and draining the looper removes
        // the row before the count is read.
        Screen.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, members.getAdapter().getItemCount());
        assertFalse(book.isFinishing());
    }

    @Test
    public void endNotAfterStartIsRefused() throws Exception {
        BookMeetingActivity book = openForm();
        // the end picker opens on the start time; taking it as the end makes a meeting of no length
        Screen.tap(book.findViewById(R.id.end_time));
        Screen.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        submit(book);
        // Validation runs on submit, after the confirmation, and reports by toast instead of
        // closing the form.
        assertEquals("会议结束时间应在开始时间之后", ShadowToast.getTextOfLatestToast());
        assertFalse(book.isFinishing());
    }
}
