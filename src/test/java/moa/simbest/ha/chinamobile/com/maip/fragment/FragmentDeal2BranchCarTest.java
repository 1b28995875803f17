package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.NFCarDetailActivity3;
import moa.simbest.ha.chinamobile.com.maip.view.NFCarSubmitActivity;

/** A branch-company car request (new vehicle system, sys_id 1071) waiting for lisi opens from her to-do, shows the car, and approving sends it on. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2BranchCarTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void branchCarToDoOpensItsDetailAndApprovingSendsTheDecision() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1071;
        item.title = "分公司车辆申请工单";
        item.doc_id = "h37-pi-3";
        item.work_id = "h37-wi-7";
        item.url = "processDefName=nbvms_car_apply&location=nbvms.deptLeader";
        Intent open = FragmentDeal2.openTodo(host, null, item, null);
        assertEquals(NFCarDetailActivity3.class.getName(), open.getComponent().getClassName());

        NFCarDetailActivity3 detail = Approval.openDetail(NFCarDetailActivity3.class, open);
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        assertEquals("申请人：赵六", binding.selectableTextOne.getText().toString());
        assertTrue(Approval.shows(binding.getRoot(), "豫B·37037"));

        NFCarSubmitActivity submit = Approval.openSubmit(detail, NFCarSubmitActivity.class);
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        List<NCSuggResult.NCSuggBean> opinions = Approval.approvals("nbvms", "h37-pi-3");
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }
}
