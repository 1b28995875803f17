/*
 * Runs the meeting system's screens end to end in Robolectric: a list fragment in a one-tab host,
 * then its detail, submit, room-list and people-picker screens. Each test checks the outcome
 * afterwards by querying the server through ApiClient. Robolectric records activity starts but
 * does not launch them. So the tests build each started screen from its recorded intent and pass
 * its result back with receiveResult, in the order the real app would. The recorded starts are
 * shared across the app, so helpers clear or drain the queue before a tap. That way the next
 * intent read is the one the tap started. The @After removes the stored login, so every test signs
 * its own user in from scratch.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectGroupBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsDetailResultData;
import moa.simbest.ha.chinamobile.com.maip.model.nmims.NmimsShouYaoDetail;
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.SjzxcrCurrentHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.HTTodoListActivityTest;
import moa.simbest.ha.chinamobile.com.maip.view.NmimsDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NmimsJoinMeetingActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NmimsMeetingNameListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NmimsSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.view.RewmpSelectPeopleActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SelectUserUnderOrgHasDataAct;

/**
 * zhangsan opens a meeting to-do from the meeting system's list, approves it and sends it on to lisi; lisi passes a
 * meeting invitation from the invitations tab on to wangwu; wangwu moves his meeting to another room at the drafter's step and sends it on.
 */
@RunWith(RobolectricTestRunner.class)
public class NmimsListFragmentTest {

    /** The to-do tab, as the app's tab-list screens host a system's list fragment. */
    public static class Host extends BaseFragmentListActivity {
        /**
         * A single title gives the host a single tab, at position 0.
         */
        @Override
        protected String[] getTabTitles() {
            return new String[]{"待办"};
        }

        @Override
        protected Fragment bindViews(int position) {
            // The tab position is passed straight to newInstance, so this host always shows list
            // 0.
            return NmimsListFragment.newInstance(position);
        }
    }

    @After
    public void logOut() {
        // Deleting every stored LoginPerson signs the user out, so the next test's SignIn.as
        // starts without a session.
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** zhangsan's meeting to-do, from the list through its detail's button to the submit screen. */
    private static NmimsSubmitActivity openSubmit() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // Building the host creates the list fragment at position 0, which starts loading
        // zhangsan's to-dos.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView list = host.findViewById(R.id.bm_list_rcv);
        // The list is filled only when its request returns; waiting for a non-empty adapter keeps
        // tapRow from searching an empty list.
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // tapRow gives the intent the row's tap started, and openDetail builds the detail screen
        // from it.
        NmimsDetailActivity detail = Approval.openDetail(NmimsDetailActivity.class, FragmentDeal2Test.tapRow(host, list, "2023年一季度经营分析会"));
        // The empty loop pulls recorded starts until none remain, so the first start read after
        // the button tap is the button's own.
        while (shadowOf(detail).getNextStartedActivityForResult() != null) {
            // Starts are recorded for the whole app: drop the list's start of this screen.
        }
        // The button first checks that the room is still free at the meeting's time, then opens the submit screen.
        Screen.tap(detail.findViewById(R.id.fab));
        // A one-element array lets the lambda below hand the intent out, since a lambda may only
        // capture effectively final locals.
        ShadowActivity.IntentForResult[] toSubmit = new ShadowActivity.IntentForResult[1];
        // The room check is a request, so the start comes only after it answers; polling waits for
        // it.
        assertTrue(SignIn.await(() -> (toSubmit[0] = shadowOf(detail).getNextStartedActivityForResult()) != null));
        // This guards against a stray start: the intent must name the submit screen before that
        // screen is built from it.
        assertEquals(NmimsSubmitActivity.class.getName(), toSubmit[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(NmimsSubmitActivity.class, toSubmit[0].intent).setup().get();
    }

    @Test
    public void approvingAMeetingToDoSendsItOn() throws Exception {
        NmimsSubmitActivity submit = openSubmit();
        // The option text chooses the route, and the assertion requires decide to report success.
        assertTrue(Approval.decide(submit, "同意，送办公室审批"));

        // "68101" is the process instance of this to-do; the newest opinion on it must be
        // zhangsan's.
        List<MMSuggResult> opinions = Approval.opinions("nmims", "68101");
        assertEquals("张三", opinions.get(opinions.size() - 1).PRODUCERNAME);
        // The work-item history is read straight from the server; its last entry is the step the
        // process has just moved to.
        List<SjzxcrCurrentHandlerResult> items = ApiClient.getTokenApi()
                .getSjzxcrCurrentHandlerHistory("queryProcessHistory$api$getWorkItems", params("processInstId", "68101")).toBlocking().first().data;
        SjzxcrCurrentHandlerResult last = items.get(items.size() - 1);
        // The new step must belong to lisi at the activity "nmims.officeLeader".
        assertEquals("lisi", last.participant);
        assertEquals("nmims.officeLeader", last.activityDefId);
    }

    /** Taps the first row of the list at this tab and returns what it starts (after the user's info is loaded). */
    private static Intent openFirst(int tab) throws InterruptedException {
        // The factory ignores the page position, so the tab argument alone chooses the list; in
        // these tests 0 opens a meeting detail and 1 an invitation.
        Approve.ListHost host = Approve.showList(new String[]{"会议"}, p -> NmimsListFragment.newInstance(tab), 1);
        // Clearing drops the starts made by sign-in and showList, so the next start recorded is
        // the row tap's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screen.tap(((RecyclerView) host.findViewById(R.id.bm_list_rcv)).findViewHolderForAdapterPosition(0).itemView);
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // The row's start may follow a request, so the test polls for it and keeps it in the
        // array.
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(host).getNextStartedActivityForResult()) != null));
        return next[0].intent;
    }

    /** Taps the list's row showing text, once the list shows it. */
    private static void tap(View list, String text) throws InterruptedException {
        // For a RecyclerView the row must first be bound; other list types skip that check. Both
        // conditions are retried together while the data loads.
        assertTrue(SignIn.await(() -> (!(list instanceof RecyclerView) || FragmentDeal2Test.row((RecyclerView) list, text) != null)
                && HTTodoListActivityTest.tappableRowOf(list, text) != null));
        // The row is looked up again because the wait keeps only a true or false.
        Screen.tap(HTTodoListActivityTest.tappableRowOf(list, text));
    }

    /**
     * Builds the request body the meeting API takes: a fixed appCode and a kv map holding one key
     * and value. For example, params("processInstId", "68101") gives {appCode=nmims,
     * kv={processInstId=68101}}.
     */
    private static HashMap<String, Object> params(String key, Object value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "nmims");
        HashMap<String, Object> kv = new HashMap<>();
        kv.put(key, value);
        params.put("kv", kv);
        return params;
    }

    @Test
    public void passingAnInvitationOnInvitesTheColleaguePicked() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // openFirst(1) taps the first invitation, and the intent it returns builds the invitation
        // screen.
        NmimsJoinMeetingActivity join = Approval.openDetail(NmimsJoinMeetingActivity.class, openFirst(1));
        passOnToWangWu(join);
        // The invitation's attendee list is read back from the server by its pmInsId.
        List<NmimsShouYaoDetail.ApplicationFormBean.MeetingUserBean> invited = ApiClient.getTokenApi()
                .getNmimsShouyaoUserData("applicationForm$api$queryMeetList", params("pmInsId", "h73-pm-m2")).toBlocking().first().data;
        // The first attendee's endStatus must be 4, and the second must be wangwu with endStatus
        // 1.
        assertEquals(4, invited.get(0).endStatus);
        assertEquals("wangwu", invited.get(1).username);
        assertEquals(1, invited.get(1).endStatus);
    }

    /** 转交他人参加会议 on the open invitation, 王五 picked: the invitation screen closes. */
    private static void passOnToWangWu(NmimsJoinMeetingActivity join) throws Exception {
        // Clearing the queue makes the start read below the picker's own.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screen.tap(HTTodoListActivityTest.tappableRowOf(join.getWindow().getDecorView(), "转交他人参加会议"));
        // The start is read at once, with no wait, so this tap must start the picker directly.
        ShadowActivity.IntentForResult toPicker = shadowOf(join).getNextStartedActivityForResult();
        SelectUserUnderOrgHasDataAct picker = Robolectric.buildActivity(SelectUserUnderOrgHasDataAct.class, toPicker.intent).setup().get();
        ActivitySelectGroupBinding binding = Approval.bindingOf(picker);
        // Each tap waits for its row, so the path steps through organisation, department and
        // person as each level loads.
        for (String row : new String[]{"省公司", "党委办公室", "王五"}) {
            tap(binding.deptList, row);
        }
        // The picker's result is read right after this tap, so this button is what ends the
        // picking.
        Screen.tap(binding.cancelText);
        // The picker's result goes back to the invitation screen, as the framework would deliver
        // it on return.
        shadowOf(join).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The invitation screen closes itself once the invitation has been passed on.
        assertTrue(SignIn.await(join::isFinishing));
    }

    /** The invitations tab opens the invitation for a result, and says so when it has been passed on. */
    @Test
    public void theInvitationsTabSaysSoWhenAnInvitationIsPassedOn() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // This is the same list as openFirst(1), but the host is kept, because it must later
        // receive the invitation screen's result.
        Approve.ListHost host = Approve.showList(new String[]{"会议"}, p -> NmimsListFragment.newInstance(1), 1);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screen.tap(((RecyclerView) host.findViewById(R.id.bm_list_rcv)).findViewHolderForAdapterPosition(0).itemView);
        ShadowActivity.IntentForResult[] toJoin = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (toJoin[0] = shadowOf(host).getNextStartedActivityForResult()) != null));
        NmimsJoinMeetingActivity join = Approval.openDetail(NmimsJoinMeetingActivity.class, toJoin[0].intent);
        passOnToWangWu(join);
        // The invitation screen's result goes back to the list, and that result makes the list
        // show "操作成功！".
        shadowOf(host).receiveResult(toJoin[0].intent, shadowOf(join).getResultCode(), shadowOf(join).getResultIntent());
        assertTrue(SignIn.await(() -> Screen.find(host.getWindow().getDecorView(), "操作成功！") != null));
    }

    @Test
    public void drafterSendsAMeetingFromTheStartStep() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // openFirst(0) taps wangwu's first meeting to-do and opens its detail.
        NmimsDetailActivity detail = Approval.openDetail(NmimsDetailActivity.class, openFirst(0));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The room field is found by its view tag "meetingName"; tapping it starts the room list
        // for a result.
        Screen.tap(detail.getWindow().getDecorView().findViewWithTag("meetingName"));
        ShadowActivity.IntentForResult toRooms = shadowOf(detail).getNextStartedActivityForResult();
        NmimsMeetingNameListActivity rooms = Robolectric.buildActivity(NmimsMeetingNameListActivity.class, toRooms.intent).setup().get();
        tap(rooms.findViewById(R.id.bm_list_rcv), "六楼大会议室");
        // Handing the room list's result back to the detail changes the meeting's room before
        // submitting.
        shadowOf(detail).receiveResult(toRooms.intent, shadowOf(rooms).getResultCode(), shadowOf(rooms).getResultIntent());
        // Back up to the title: scrolling down hides the screen's button, scrolling up shows it again.
        Screen.shown(((ActivityBaseDetailBinding) Approval.bindingOf(detail)).selectableTextTwo);
        Screen.tap(detail.findViewById(R.id.fab));
        ShadowActivity.IntentForResult[] toSubmit = new ShadowActivity.IntentForResult[1];
        // The button's start may follow a request, so the test polls for it.
        assertTrue(SignIn.await(() -> (toSubmit[0] = shadowOf(detail).getNextStartedActivityForResult()) != null));
        assertTrue(Approval.decide(Robolectric.buildActivity(NmimsSubmitActivity.class, toSubmit[0].intent).setup().get(), "送部门领导审批"));
        // The form read back from the server must now carry meetingId "h73-room-3", the room
        // picked above.
        NmimsDetailResultData form = ApiClient.getTokenApi().getNmimsDetail("applicationForm$api$getFormDetail", params("processInstId", "73101")).toBlocking().first().data;
        assertEquals("h73-room-3", form.meetingId);
        List<SjzxcrCurrentHandlerResult> items = ApiClient.getTokenApi()
                .getSjzxcrCurrentHandlerHistory("queryProcessHistory$api$getWorkItems", params("processInstId", "73101")).toBlocking().first().data;
        // The new last work item must belong to zhangsan.
        assertEquals("zhangsan", items.get(items.size() - 1).participant);
    }

    /** The decision to the meeting's organisers picks them from the organisation tree, where lisi is chosen already: wangwu is added. */
    @Test
    public void theOrganisersArePickedFromTheTree() throws Exception {
        // The test reuses zhangsan's meeting to-do and its submit screen from openSubmit.
        NmimsSubmitActivity submit = openSubmit();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Tapping this option starts the people picker for a result instead of submitting.
        tap(((AcivityBaseSubmitBinding) Approval.bindingOf(submit)).optionsRecycler, "同意，送会务人员安排");
        ShadowActivity.IntentForResult[] toPicker = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (toPicker[0] = shadowOf(submit).getNextStartedActivityForResult()) != null));
        RewmpSelectPeopleActivity picker = Robolectric.buildActivity(RewmpSelectPeopleActivity.class, toPicker[0].intent).setup().get();
        ActivitySelectPeopleBinding people = Approval.bindingOf(picker);
        // 党委办公室: lisi (chosen), wangwu.
        people.expandableList.performItemClick(null, people.expandableList.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
        Screen.tap(people.confirmButton);
        shadowOf(submit).receiveResult(toPicker[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The submit runs only after the picker's result has reached the submit screen.
        Screen.tap(submit.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
        List<SjzxcrCurrentHandlerResult> items = ApiClient.getTokenApi()
                .getSjzxcrCurrentHandlerHistory("queryProcessHistory$api$getWorkItems", params("processInstId", "68101")).toBlocking().first().data;
        // The last two work items must be lisi then wangwu, in that order; joining them shows both
        // names in one failure message.
        assertEquals("lisi,wangwu", items.get(items.size() - 2).participant + "," + items.get(items.size() - 1).participant);
    }
}
