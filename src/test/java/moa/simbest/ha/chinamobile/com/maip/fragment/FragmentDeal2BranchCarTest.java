/*
 * Each test signs in, builds FragmentDeal2Test.Host and hands FragmentDeal2.openTodo a
 * MainDealTodoListModel filled by hand: sys_id 1071, title, doc and work ids, and a url query with
 * processDefName and location. Approval.openDetail turns the result into an NFCarDetailActivity3.
 * The first test checks the routing, sends a decision through Approval's submit screen and reads
 * the opinion history back. The second taps the last plate row, replays the picker it starts and
 * taps the one car offered. It then hands the picker's result back to the detail, which must show
 * the picked plate and car name.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.NFCarDetailActivity3;
import moa.simbest.ha.chinamobile.com.maip.view.NFCarDetailInfoActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NFCarSubmitActivity;

/** A branch-company car request (new vehicle system, sys_id 1071) waiting for lisi opens from her to-do, shows the car, and approving sends it on; at the car administrator's step a free car is picked for one. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2BranchCarTest {

    /**
     * Runs after each test and deletes the LoginPerson rows so no sign-in carries over.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void branchCarToDoOpensItsDetailAndApprovingSendsTheDecision() throws Exception {
        // Signed in before the host is built, so the screens below run as this user.
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1071;
        item.title = "分公司车辆申请工单";
        item.doc_id = "h37-pi-3";
        item.work_id = "h37-wi-7";
        // Only location differs in kind from the second test's url: this is the department
        // leader's step, the other the car administrator's.
        item.url = "processDefName=nbvms_car_apply&location=nbvms.deptLeader";
        // The returned intent is checked on its own, so the test sees which screen sys_id 1071
        // with this url chooses.
        Intent open = FragmentDeal2.openTodo(host, null, item, null);
        assertEquals(NFCarDetailActivity3.class.getName(), open.getComponent().getClassName());

        NFCarDetailActivity3 detail = Approval.openDetail(NFCarDetailActivity3.class, open);
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        assertEquals("申请人：赵六", Screen.text(binding.selectableTextOne));
        // waitFor blocks until the plate text is somewhere under the root, so the car section has
        // loaded before the submit screen opens.
        FragmentDeal2Test.waitFor(binding.getRoot(), "豫B·37037");

        NFCarSubmitActivity submit = Approval.openSubmit(detail, NFCarSubmitActivity.class);
        // decide's boolean must be true, or the test fails before the history is read.
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        // Reads the opinions under nbvms for h37-pi-3, the same id as the item's doc_id.
        List<NCSuggResult.NCSuggBean> opinions = Approval.approvals("nbvms", "h37-pi-3");
        // The newest opinion is last in the list, and its producer must be the signed-in user.
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }

    @Test
    public void theBranchCarAdministratorPicksAFreeCar() throws Exception {
        // Another user, who holds the administrator step named in this item's url.
        SignIn.as("13800000003", "Ww123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1071;
        item.title = "分公司车辆申请工单";
        item.doc_id = "77050";
        item.work_id = "77053";
        item.url = "processDefName=nbvms_car_apply&location=nbvms.branch_company_car_administrator1";
        // Opened straight from openTodo's intent, without the class check of the first test.
        NFCarDetailActivity3 detail = Approval.openDetail(NFCarDetailActivity3.class, FragmentDeal2.openTodo(host, null, item, null));
        // The plate row of the section "调配车辆信息" (the last 车牌号 row) opens the picker of the cars free at the request's times.
        ArrayList<View> plates = new ArrayList<>();
        // findViewsWithText collects every view whose text contains the label, in tree order, so
        // the last match is the bottom section's plate row.
        detail.getWindow().getDecorView().findViewsWithText(plates, "车牌号：", View.FIND_VIEWS_WITH_TEXT);
        // Clears the recorded starts so the read below cannot return one left from opening the
        // detail.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Searching only the label's parent row picks that row's more_value out of any others
        // sharing the id.
        Screen.tap(((View) plates.get(plates.size() - 1).getParent()).findViewById(R.id.more_value));
        // The picker is started for a result, so it is read from the for-result record.
        ShadowActivity.IntentForResult toPicker = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(NFCarDetailInfoActivity.class.getName(), toPicker.intent.getComponent().getClassName());
        NFCarDetailInfoActivity picker = Robolectric.buildActivity(NFCarDetailInfoActivity.class, toPicker.intent).setup().get();
        RecyclerView cars = picker.findViewById(R.id.bm_list_rcv);
        // The request's own car is taken at those times: only the other one is offered.
        assertTrue(SignIn.await(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() == 1));
        // Tapping the row sets the picker's result code and intent, which the next line hands to
        // the detail by hand, since Robolectric does not deliver them.
        Screen.tap(cars.findViewHolderForAdapterPosition(0).itemView);
        shadowOf(detail).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Both the plate and the car name must appear, so the detail took more than one field from
        // the picked car.
        FragmentDeal2Test.waitFor(detail.getWindow().getDecorView(), "豫B·77004");
        FragmentDeal2Test.waitFor(detail.getWindow().getDecorView(), "分公司轿车04");
    }
}
