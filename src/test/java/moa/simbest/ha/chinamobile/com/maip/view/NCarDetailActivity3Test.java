/*
 * Covers three steps of a car request, each opened from to-do extras through Approval.openDetail:
 * approving at the leader step and checking the stored opinion, picking a car at the administrator
 * step, and picking the approving leader at the start step. The two picker tests share one
 * pattern: clear the started-activity queue, tap the field, pop the started request, build the
 * picker from its intent, choose a row, then deliver the picker's result code and intent back to
 * the detail by hand.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectGroupBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** Car requests: one waiting for lisi shows the server's form and approving sends the decision on; at the car administrator's step another car is picked for it. */
@RunWith(RobolectricTestRunner.class)
public class NCarDetailActivity3Test {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheCarRequestAndApprovingSendsTheDecision() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1085).
        NCarDetailActivity3 detail = Approval.openDetail(NCarDetailActivity3.class, new Intent()
                .putExtra("workItemId", "740142").putExtra("pos", 0).putExtra("processDefName", "nuvms_car_apply").putExtra("processInstId", "73014")
                .putExtra("appTitle", "新省公司车辆").putExtra("filterStr", "nuvms0").putExtra("location", "nuvms.deptLeader"));
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        assertEquals("车辆申请工单", Screen.text(binding.selectableTextTwo));
        assertEquals("申请人：赵六", Screen.text(binding.selectableTextOne));
        assertTrue(Approval.shows(binding.getRoot(), "豫A·12345"));

        NCarSubmitActivity submit = Approval.openSubmit(detail, NCarSubmitActivity.class);
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        List<NCSuggResult.NCSuggBean> opinions = Approval.approvals("nuvms", "73014");
        // The newest opinion, taken as the last entry, must carry both the typed text and the
        // signed-in approver.
        assertEquals("同意，送办公室主任审批", opinions.get(opinions.size() - 1).WORKITEMAPPROVERUSE);
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }

    @Test
    public void theCarAdministratorPicksAnotherCarForTheRequest() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // As the unified to-do list opens it (sys_id 1085), at the company car administrator's step.
        NCarDetailActivity3 detail = Approval.openDetail(NCarDetailActivity3.class, new Intent()
                .putExtra("workItemId", "77022").putExtra("pos", 0).putExtra("processDefName", "nuvms_car_apply").putExtra("processInstId", "77020")
                .putExtra("appTitle", "新省公司车辆").putExtra("filterStr", "nuvms0").putExtra("location", "nuvms.company_car_administrator"));
        // The plate row of the section "调配车辆信息" (the last 车牌号 row) opens the car picker.
        ArrayList<View> plates = new ArrayList<>();
        // findViewsWithText collects every view whose text contains the label; the section's plate
        // row is the last match, and its parent holds the more_value view that opens the picker.
        detail.getWindow().getDecorView().findViewsWithText(plates, "车牌号：", View.FIND_VIEWS_WITH_TEXT);
        // Empties the started-activity queue so the request read next comes from this tap and not
        // from anything started earlier.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screen.tap(((View) plates.get(plates.size() - 1).getParent()).findViewById(R.id.more_value));
        ShadowActivity.IntentForResult toPicker = shadowOf(detail).getNextStartedActivityForResult();
        // Confirms the tap opened the car picker before building it from the same intent.
        assertEquals(NCarDetailInfoActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        NCarDetailInfoActivity picker = Robolectric.buildActivity(NCarDetailInfoActivity.class, toPicker.intent).setup().get();
        RecyclerView cars = picker.findViewById(R.id.bm_list_rcv);
        // Waits for both cars and for the second row to be bound; findViewHolderForAdapterPosition
        // is null until then.
        assertTrue(SignIn.await(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() == 2 && cars.findViewHolderForAdapterPosition(1) != null));
        assertTrue(Approve.shows(cars, "轿车05 豫A·77002 5人座"));
        Screen.tap(cars.findViewHolderForAdapterPosition(1).itemView);
        // The row tap both sets the picker's result and finishes it; that result is read off the
        // finished picker next.
        assertTrue(picker.isFinishing());
        shadowOf(detail).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(Approve.shows(detail, "豫A·77002"));
        assertTrue(Approve.shows(detail, "轿车05"));
    }

    /** Taps the picker's row showing text, once the list shows it. */
    public static void tap(SelectGroupPeopleActivity picker, String text) throws InterruptedException {
        // Rows are reached through the select-group binding and found with tappableRowOf; each is
        // waited for, since a tree level fills after loading, and then tapped.
        View list = ((ActivitySelectGroupBinding) Approve.bindingOf(picker)).deptList;
        assertTrue(SignIn.await(() -> HTTodoListActivityTest.tappableRowOf(list, text) != null));
        Screen.tap(HTTodoListActivityTest.tappableRowOf(list, text));
    }

    /** A request back at its start step: the requester picks the department's approving leader from the org tree. */
    @Test
    public void theRequesterPicksTheApprovingLeader() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        NCarDetailActivity3 detail = Approval.openDetail(NCarDetailActivity3.class, new Intent()
                .putExtra("workItemId", "787142").putExtra("pos", 0).putExtra("processDefName", "nuvms_car_apply").putExtra("processInstId", "787141")
                .putExtra("appTitle", "新省公司车辆").putExtra("filterStr", "nuvms0").putExtra("location", "nuvms.start"));
        // The leader field is found by its view tag rather than by its text.
        TextView leader = detail.getWindow().getDecorView().findViewWithTag("applyDepartmentLeader");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screen.tap(leader);
        ShadowActivity.IntentForResult[] toPicker = new ShadowActivity.IntentForResult[1];
        // Unlike the car picker, the started request is polled, so the test waits until the tap
        // has actually started the picker; the array slot carries it out of the lambda.
        assertTrue(SignIn.await(() -> (toPicker[0] = shadowOf(detail).getNextStartedActivityForResult()) != null));
        assertEquals(AllpeopleSelectGroupActCommon.class.getName(), toPicker[0].intent.getComponent().getClassName());
        AllpeopleSelectGroupActCommon picker = Robolectric.buildActivity(AllpeopleSelectGroupActCommon.class, toPicker[0].intent).setup().get();
        // AllpeopleSelectGroupActCommon is accepted by tap, so it is a SelectGroupPeopleActivity;
        // the walk goes organisation, department, person.
        tap(picker, "省公司");
        tap(picker, "党委办公室");
        tap(picker, "李四");
        // The cancelText view ends the picking; after the result is delivered, the leader field
        // must show the chosen person's name.
        Screen.tap(((ActivitySelectGroupBinding) Approve.bindingOf(picker)).cancelText);
        shadowOf(detail).receiveResult(toPicker[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("李四", Screen.text(leader));
    }
}
