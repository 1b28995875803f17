/*
 * Drives one meeting invitation through the app under Robolectric, from the to-do item to the
 * server. FragmentDeal2.openTodo only builds the Intent, and the test starts each screen itself
 * from the intent the previous screen started: first the detail, then the submit screen reached
 * through its floating button. Submission is awaited as an application broadcast. The invite is
 * then fetched again to confirm the reply was stored. The @After method runs after each test and
 * clears stored LoginPerson records, so one test's sign-in does not carry into the next.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.MeetingDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MeetingSubmitActivity;

/** A meeting invitation (会议管理, sys_id 7) opened from the unified to-do list and answered with 参加. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2MeetingTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theInvitationIsAnsweredAndDone() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 7;
        item.title = "会议邀请：2023年二季度经营分析会";
        item.work_id = "h41-w1";
        item.doc_id = "h41-r1";
        // The link is percent-encoded (%3F, %26 and %3D stand for ?, & and =); its person_id,
        // h41-p1, is the id queried at the end.
        item.url = "mims/mims_person_check.jsp%3Freport_id%3Dh41-r1%26person_id%3Dh41-p1";
        Intent intent = FragmentDeal2.openTodo(host, null, item, null);
        // Routing is checked by the target class name alone, because the Intent is never sent; the
        // next line builds the activity from it directly.
        assertEquals(MeetingDetailActivity.class.getName(), intent.getComponent().getClassName());

        MeetingDetailActivity detail = Robolectric.buildActivity(MeetingDetailActivity.class, intent).setup().get();
        FragmentDeal2Test.waitFor(detail, "请各部门负责人准时参加，并准备本部门经营情况汇报。");
        Screen.tap(detail.findViewById(R.id.fab));
        // The tap only records the started intent in the shadow. Building the submit screen from
        // that intent gives it the same extras the detail passed on.
        MeetingSubmitActivity submit = Robolectric.buildActivity(MeetingSubmitActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        AcivityBaseSubmitBinding binding = Approve.bindingOf(submit);
        RecyclerView options = binding.optionsRecycler;
        // The options list fills after setup, so the test waits until position 0 has a view
        // holder. Tapping earlier would dereference null.
        assertTrue(SignIn.await(() -> options.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("参加", Screen.text(binding.suggestEdit));
        Screen.tap(submit.findViewById(R.id.fab));
        // Completion is observed as any broadcast the application sent with the close action, not
        // as a screen finishing.
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));

        // The reply is stored: the invitation no longer waits for zhangsan.
        HashMap<String, Object> query = new HashMap<>();
        query.put("id", "h41-p1");
        // toBlocking().first() waits for the first emission of the call. A null NAME for h41-p1
        // means the invitation no longer waits on this user.
        assertNull(ApiClient.getTokenApi().getMeetingDetail("getInviteDetail", query).toBlocking().first().result.NAME);
    }
}
