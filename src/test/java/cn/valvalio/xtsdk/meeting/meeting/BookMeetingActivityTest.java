package cn.valvalio.xtsdk.meeting.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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
import cn.valvalio.xtsdk.core.view.XTSwitchButton;
import cn.valvalio.xtsdk.meeting.R;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.utils.IMJumpActivityUtils;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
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

    private static BookMeetingActivity openForm() throws Exception {
        MainActivity main = MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        IMJumpActivityUtils.openAppointmentMeeting(main);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(BookMeetingActivity.class.getName(), page.getComponent().getClassName());
        return Robolectric.buildActivity(BookMeetingActivity.class, page).setup().get();
    }

    private static void submit(BookMeetingActivity book) {
        shadowOf(book).clickMenuItem(R.id.complete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认提交当前信息？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bookedMeetingIsSavedWithItsPasswordAndTheFormCloses() throws Exception {
        BookMeetingActivity book = openForm();
        ((EditText) book.findViewById(R.id.meeting_title)).setText("项目评审会");
        ((XTSwitchButton) book.findViewById(R.id.sbPsd)).setChecked(true);
        ((EditText) book.findViewById(R.id.edtPsd)).setText("1357");
        submit(book);
        assertTrue(SignIn.await(book::isFinishing));

        MeetingListBean[] booked = new MeetingListBean[1];
        ChatApi.getMeetingList(new ResultCallback<List<MeetingListBean>>() {
            @Override
            public void onSuccess(List<MeetingListBean> list) {
                for (MeetingListBean m : list) {
                    if ("项目评审会".equals(m.getTitle())) {
                        booked[0] = m;
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
        assertTrue(SignIn.await(() -> booked[0] != null));
        assertEquals(30 * 60 * 1000L, Long.parseLong(booked[0].getEndTime()) - Long.parseLong(booked[0].getStartTime()));
        WorkflowInfo[] detail = new WorkflowInfo[1];
        ChatApi.getMeetingDetail(booked[0].getId(), new ResultCallback<WorkflowInfo>() {
            @Override
            public void onSuccess(WorkflowInfo info) {
                detail[0] = info;
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
        assertTrue(SignIn.await(() -> detail[0] != null));
        assertEquals(1, detail[0].getPriority());
        assertEquals("1357", detail[0].getRemark());
    }

    @Test
    public void endNotAfterStartIsRefused() throws Exception {
        BookMeetingActivity book = openForm();
        // the end picker opens on the start time; taking it as the end makes a meeting of no length
        book.findViewById(R.id.end_time).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        submit(book);
        assertEquals("会议结束时间应在开始时间之后", ShadowToast.getTextOfLatestToast());
        assertFalse(book.isFinishing());
    }
}
