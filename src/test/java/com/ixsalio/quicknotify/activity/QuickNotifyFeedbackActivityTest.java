package com.ixsalio.quicknotify.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsalio.quicknotify.R;
import com.ixsalio.quicknotify.adapter.QuickNotifySendAdapter;
import com.ixsalio.quicknotify.bean.QuickNotifyDraftBean;
import com.ixsalio.quicknotify.widget.TitleInfoArrowView;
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
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * The sender writes the feedback choices of a notification on the feedback screen the create screen opens; a
 * receiver answers with one of them on the detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickNotifyFeedbackActivityTest {

    private static void signIn(String phone, String password) throws Exception {
        assertNotNull(SignIn.as(phone, password));
        assertNotNull(IMInitializeTest.imLogin());
    }

    @After
    public void logOut() throws InterruptedException {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
        QuickNotifyApi.clearQuickNotifyInfo();
    }

    /** Lays the list out so its rows exist, and returns the view of row i. */
    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The user taps into the field and types. */
    private static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
    }

    /** Past ClickUtils' 800 ms guard against double taps (it reads the wall clock). */
    private static void pause() throws InterruptedException {
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void senderSetsTheChoicesOnTheFeedbackScreen() throws Exception {
        signIn("13800000001", "Zs123456");
        QuickNotifyDraftBean draft = new QuickNotifyDraftBean();
        draft.setTitle("周三部门聚餐");
        draft.setContent("周三晚六点，公司对面餐厅。");
        draft.setReceiver(new ArrayList<>(Arrays.asList("13800000002")));
        QuickNotifyCreateActivity create = Robolectric.buildActivity(QuickNotifyCreateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickNotifyCreateActivity.class)
                        .putExtra(QuickNotifyCreateActivity.Companion.getKeyParams(), draft)).setup().get();
        TitleInfoArrowView feedbackRow = create.findViewById(R.id.tia_feedback);
        assertTrue(SignIn.await(() -> ((TitleInfoArrowView) create.findViewById(R.id.tia_receive)).getMTvInfo().getText().toString().contains("李四")));

        // The feedback screen starts with one empty choice; a second is added with its add row.
        feedbackRow.performClick();
        ShadowActivity.IntentForResult edit = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(QuickNotifyFeedbackActivity.class.getName(), edit.intent.getComponent().getClassName());
        QuickNotifyFeedbackActivity feedback = Robolectric.buildActivity(QuickNotifyFeedbackActivity.class, edit.intent).setup().get();
        RecyclerView choices = feedback.findViewById(R.id.recycler);
        type(row(choices, 0).findViewById(R.id.et), "参加");
        row(choices, 1).findViewById(R.id.view_parent).performClick();
        type(row(choices, 1).findViewById(R.id.et), "不参加");
        pause();
        feedback.findViewById(R.id.tv_action).performClick();
        assertTrue(feedback.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(feedback).getResultCode());
        shadowOf(create).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(feedback).getResultIntent());
        assertEquals("参加、不参加", feedbackRow.getMTvInfo().getText().toString());

        pause();
        create.findViewById(R.id.tv_action).performClick();
        assertTrue(SignIn.await(create::isFinishing));
        QuickNotifyListActivity list = Robolectric.buildActivity(QuickNotifyListActivity.class).setup().get();
        QuickNotifySendAdapter sent = (QuickNotifySendAdapter) ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter();
        assertTrue(SignIn.await(() -> !sent.getItems().isEmpty()));
        assertEquals("周三部门聚餐", sent.getItems().get(0).getSubtitle());
        // The sender's detail has a tab per choice, and one for those who have not answered.
        pause();
        row(list.findViewById(R.id.recycler), 0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        QuickNotifyDetailActivity detail = Robolectric.buildActivity(QuickNotifyDetailActivity.class, open).setup().get();
        assertTrue(SignIn.await(() -> ((ViewGroup) detail.findViewById(R.id.ll_tab)).getChildCount() == 3));
        ViewGroup tabs = detail.findViewById(R.id.ll_tab);
        assertEquals("参加(0)", tabTitle(tabs, 0));
        assertEquals("不参加(0)", tabTitle(tabs, 1));
        assertEquals("未反馈(1)", tabTitle(tabs, 2));
    }

    /** data.json "qn-fire-drill": 李四 has not answered yet. */
    @Test
    public void receiverAnswersWithOneOfTheChoices() throws Exception {
        signIn("13800000002", "Ls123456");
        QuickNotifyDetailActivity detail = Robolectric.buildActivity(QuickNotifyDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickNotifyDetailActivity.class).putExtra("KEY_ID", "qn-fire-drill")).setup().get();
        assertTrue(SignIn.await(() -> "消防演练".contentEquals(((TextView) detail.findViewById(R.id.tv_notify_title)).getText())));
        RecyclerView options = detail.findViewById(R.id.recycler);
        assertEquals(2, options.getAdapter().getItemCount());
        TextView commit = detail.findViewById(R.id.tv_commit);
        assertFalse(commit.isEnabled());
        row(options, 1).findViewById(R.id.view_parent).performClick();
        assertTrue(commit.isEnabled());
        commit.performClick();
        // The screen reloads the detail, which now carries the answer given.
        assertTrue(SignIn.await(() -> "已反馈：请假".contentEquals(((TextView) detail.findViewById(R.id.tv_commit_already)).getText())));
    }

    private static String tabTitle(ViewGroup tabs, int i) {
        return ((TextView) tabs.getChildAt(i).findViewById(R.id.tv_tab_title)).getText().toString();
    }
}
