/*
 * Tests feedback choices for quick notifications from both sides under Robolectric. The sender's
 * test opens the feedback screen from the create screen, types two choices, returns them as an
 * activity result and sends, then opens the sent row's detail to read one tab per choice plus one
 * for receivers with no answer. The receiver's test opens a notification from the seeded data,
 * picks a choice and waits for the reloaded detail to show it. pause() sits before taps that a
 * double-tap guard would otherwise swallow, and logOut clears the IM login, the stored login and
 * the cached quick-notify info after each test.
 */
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

import moa.simbest.ha.chinamobile.com.maip.Screen;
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
        // The app sign-in comes first because the IM login below uses the user it sets.
        assertNotNull(SignIn.as(phone, password));
        assertNotNull(IMInitializeTest.imLogin());
    }

    @After
    public void logOut() throws InterruptedException {
        // Undoes both sign-ins and the cached quick-notify info, so the next test does not inherit
        // a session.
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
        QuickNotifyApi.clearQuickNotifyInfo();
    }

    /** Row i of the list as the screen shows it. */
    private static View row(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is made shown before the lookup.
        Screen.shown(list);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The user taps into the field and types. */
    private static void type(EditText field, String text) {
        // Focus goes to the field first, so the typing reaches it as it would for a user.
        Screen.shown(field).requestFocus();
        Screen.type(field, text);
    }

    /** Past ClickUtils' 800 ms guard against double taps (it reads the wall clock). */
    private static void pause() throws InterruptedException {
        // The guard reads the wall clock, so only a real sleep gets past it; idling the main
        // looper then runs whatever was posted meanwhile.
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
        // The first time, the screen shows its guide over the form; a tap puts it away.
        Screen.tap(create.findViewById(R.id.iv_new_bird));

        // The feedback screen starts with one empty choice; a second is added with its add row.
        Screen.tap(feedbackRow);
        // The tap starts the feedback screen for a result; Robolectric only records it, so the
        // screen is built from the recorded intent.
        ShadowActivity.IntentForResult edit = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(QuickNotifyFeedbackActivity.class.getName(), edit.intent.getComponent().getClassName());
        QuickNotifyFeedbackActivity feedback = Robolectric.buildActivity(QuickNotifyFeedbackActivity.class, edit.intent).setup().get();
        RecyclerView choices = feedback.findViewById(R.id.recycler);
        type(row(choices, 0).findViewById(R.id.et), "参加");
        // Before this tap, row 1 is the add row; after it, row 1 is the new choice with its own
        // text field.
        Screen.tap(row(choices, 1).findViewById(R.id.view_parent));
        type(row(choices, 1).findViewById(R.id.et), "不参加");
        // The previous tap falls within the guard window, so the confirm tap would be dropped
        // without this pause.
        pause();
        Screen.tap(feedback.findViewById(R.id.tv_action));
        assertTrue(feedback.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(feedback).getResultCode());
        // Hands the feedback screen's result back to the create screen as the system would after
        // it finishes.
        shadowOf(create).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(feedback).getResultIntent());
        // The create screen lists the returned choices joined with the ideographic comma.
        assertEquals("参加、不参加", Screen.text(feedbackRow.getMTvInfo()));

        pause();
        // Send is tapped only after the pause, again to clear the tap guard.
        Screen.tap(create.findViewById(R.id.tv_action));
        assertTrue(SignIn.await(create::isFinishing));
        QuickNotifyListActivity list = Robolectric.buildActivity(QuickNotifyListActivity.class).setup().get();
        QuickNotifySendAdapter sent = (QuickNotifySendAdapter) ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter();
        assertTrue(SignIn.await(() -> !sent.getItems().isEmpty()));
        assertEquals("周三部门聚餐", sent.getItems().get(0).getSubtitle());
        // The sender's detail has a tab per choice, and one for those who have not answered.
        pause();
        // Opening a row starts the detail screen; Robolectric records that start, and the next
        // line reads the intent.
        Screen.tap(row(list.findViewById(R.id.recycler), 0));
        Intent open = shadowOf(list).getNextStartedActivity();
        QuickNotifyDetailActivity detail = Robolectric.buildActivity(QuickNotifyDetailActivity.class, open).setup().get();
        // Three tabs means two choices plus the unanswered tab, which holds the one receiver with
        // 1 and leaves 0 on each choice.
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
        assertEquals("消防演练", Screen.text(detail.findViewById(R.id.tv_notify_title)));
        RecyclerView options = detail.findViewById(R.id.recycler);
        // The seeded notification offers two choices.
        assertEquals(2, options.getAdapter().getItemCount());
        TextView commit = detail.findViewById(R.id.tv_commit);
        // Commit stays disabled until a choice is picked, so nothing can be submitted empty.
        assertFalse(commit.isEnabled());
        // Picks the second choice, which is the answer the reloaded detail is expected to show.
        Screen.tap(row(options, 1).findViewById(R.id.view_parent));
        assertTrue(commit.isEnabled());
        Screen.tap(commit);
        // The screen reloads the detail, which now carries the answer given.
        assertTrue(SignIn.await(() -> "已反馈：请假".contentEquals(((TextView) detail.findViewById(R.id.tv_commit_already)).getText())));
        assertEquals("已反馈：请假", Screen.text(detail.findViewById(R.id.tv_commit_already)));
    }

    private static String tabTitle(ViewGroup tabs, int i) {
        return Screen.text(tabs.getChildAt(i).findViewById(R.id.tv_tab_title));
    }
}
