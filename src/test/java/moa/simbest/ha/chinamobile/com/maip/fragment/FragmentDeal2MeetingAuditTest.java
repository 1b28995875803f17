/*
 * Two scenarios of a meeting audit to-do with sys_id 7, both routed from a url naming
 * mims_comp_check with a url-encoded report_id. Each builds MeetingDetailActivity from the routed
 * intent, waits for the meeting subject, and taps the floating button. It then builds
 * MeetingSubmit2Activity from the intent returned by MeetingInviteDialogActivityTest.awaitStarted.
 * The first scenario agrees, picks the fourth option, and checks the audit no longer waits on the
 * server while an invited account sees the opinion. The second taps a leader in the bottom list,
 * checks the composed opinion, routes through the people picker, and checks the next holder sees
 * the invited leader.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.MeetingDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MeetingSubmit2Activity;
import moa.simbest.ha.chinamobile.com.maip.view.SelectPeopleActivity;

/** lisi's company audit of a meeting application (会议管理, sys_id 7, mims_comp_check) opened from the to-do list and approved. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2MeetingAuditTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theAuditIsApprovedAndTheInvitationsSent() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 7;
        item.work_id = "h43-w1";
        item.doc_id = "h43-r1";
        // %3F and %3D are the encoded ? and =, so report_id h43-r1 sits inside an escaped query
        // string in the url.
        item.url = "mims/mims_comp_check.jsp%3Freport_id%3Dh43-r1";
        Intent intent = FragmentDeal2.openTodo(host, null, item, null);
        assertEquals(MeetingDetailActivity.class.getName(), intent.getComponent().getClassName());

        MeetingDetailActivity detail = Robolectric.buildActivity(MeetingDetailActivity.class, intent).setup().get();
        FragmentDeal2Test.waitFor(detail, "通报上半年预算执行情况，布置年中决算工作。");
        // The floating button starts the submit screen, which is built by hand from the intent
        // awaited on the next line.
        Screen.tap(detail.findViewById(R.id.fab));
        MeetingSubmit2Activity submit = Robolectric.buildActivity(MeetingSubmit2Activity.class,
                MeetingInviteDialogActivityTest.awaitStarted(MeetingSubmit2Activity.class)).setup().get();
        AcivityBaseSubmitBinding binding = Approve.bindingOf(submit);
        RecyclerView options = binding.optionsRecycler;
        // Waits until the option row at index 3 is bound, because tapping it before then would
        // dereference a null view holder.
        assertTrue(SignIn.await(() -> options.findViewHolderForAdapterPosition(3) != null));
        // Agree is set in the header before the routing option at index 3 is tapped, and the
        // floating button then submits both.
        Screen.tap(binding.headerLayout.findViewById(R.id.agree));
        Screen.tap(options.findViewHolderForAdapterPosition(3).itemView);   // 审批通过，通知参会人员
        Screen.tap(submit.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));

        // The decision is kept: the audit no longer waits for lisi, and zhangsan, one of the invited, has the invitation.
        HashMap<String, Object> query = new HashMap<>();
        query.put("report_id", "h43-r1");
        // A null NAME in the audit detail is the sign that the audit no longer waits for the
        // signed-in account.
        assertNull(ApiClient.getTokenApi().getMeetingDetail("getAuditDetail", query).toBlocking().first().result.NAME);
        DbHelper.deleteAll(LoginPerson.class);
        SignIn.as("13800000001", "Zs123456");
        // The query map is reused, and the id added for the invite is the report id joined with
        // the invited username.
        query.put("id", "h43-r1-zhangsan");
        // The invitation carries the agree opinion submitted earlier, read back under the invited
        // account.
        assertEquals("同意", ApiClient.getTokenApi().getMeetingDetail("getInviteDetail", query).toBlocking().first().result.OPINION);
    }

    /** wangwu, the company leader (state 1210), invites zhangsan from the other leaders and files the audit with the meeting admin. */
    @Test
    public void theCompanyLeaderInvitesAnotherLeader() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 7;
        item.work_id = "h55-w1";
        item.doc_id = "h55-r1";
        item.url = "mims/mims_comp_check.jsp%3Freport_id%3Dh55-r1";
        // The routed intent is passed straight into the builder; this scenario does not assert
        // which screen it names.
        MeetingDetailActivity detail = Robolectric.buildActivity(MeetingDetailActivity.class, FragmentDeal2.openTodo(host, null, item, null)).setup().get();
        FragmentDeal2Test.waitFor(detail, "部署下半年党建重点工作，交流各部门经验。");
        Screen.tap(detail.findViewById(R.id.fab));
        MeetingSubmit2Activity submit = Robolectric.buildActivity(MeetingSubmit2Activity.class,
                MeetingInviteDialogActivityTest.awaitStarted(MeetingSubmit2Activity.class)).setup().get();
        AcivityBaseSubmitBinding binding = Approve.bindingOf(submit);
        // The other leaders' list takes the bottom layout's first place.
        assertTrue(SignIn.await(() -> binding.bottomLayout.getChildAt(0).findViewById(R.id.lll) != null
                && ((RecyclerView) binding.bottomLayout.findViewById(R.id.lll)).findViewHolderForAdapterPosition(1) != null
                && binding.optionsRecycler.findViewHolderForAdapterPosition(0) != null));
        // The wait above needs three things at once: the bottom layout's first child holds the lll
        // list, that list has a bound row at index 1, and the option list has its first row. Only
        // then are the leader at index 1 and agree tapped.
        Screen.tap(((RecyclerView) binding.bottomLayout.findViewById(R.id.lll)).findViewHolderForAdapterPosition(1).itemView);
        Screen.tap(binding.headerLayout.findViewById(R.id.agree));
        // Read after both taps, the opinion box must hold the agree wording joined with the chosen
        // leader's name.
        assertEquals("同意。请张三总经理参加", Screen.text(binding.suggestEdit));
        Screen.tap(binding.optionsRecycler.findViewHolderForAdapterPosition(0).itemView);   // 归公司会议管理岗备案
        // The filing option starts the people picker, whose intent is awaited here and built into
        // an activity by hand.
        Intent toPicker = MeetingInviteDialogActivityTest.awaitStarted(SelectPeopleActivity.class);
        SelectPeopleActivity picker = Robolectric.buildActivity(SelectPeopleActivity.class, toPicker).setup().get();
        Screen.tap(((ActivitySelectPeopleBinding) Approve.bindingOf(picker)).confirmButton);
        // Confirming without selecting anyone must still leave a result intent, which is handed
        // back to the submit screen on the next line.
        assertNotNull(shadowOf(picker).getResultIntent());
        shadowOf(submit).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screen.tap(submit.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));

        // The meeting admin lisi now holds it, with zhangsan among the invited leaders.
        DbHelper.deleteAll(LoginPerson.class);
        SignIn.as("13800000002", "Ls123456");
        HashMap<String, Object> query = new HashMap<>();
        query.put("report_id", "h55-r1");
        // INJOIN_LOADER holding zhangsan shows the leader chosen in the bottom list was saved with
        // the audit.
        assertEquals("zhangsan", ApiClient.getTokenApi().getMeetingDetail("getAuditDetail", query).toBlocking().first().result.INJOIN_LOADER);
    }
}
