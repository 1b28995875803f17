/*
 * Carries a plan to-do from routing to sending it on. The detail is checked for its amount, count
 * and opinion history, and its floating button leads to PlanPreNextActivity. The first transition
 * there fills a preset opinion and starts a people picker for result. Its confirmed result is fed
 * back by hand before a typed opinion is submitted. The outcome is read back twice: as the close
 * broadcast, and as an empty plan list for the user who sent it.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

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
import moa.simbest.ha.chinamobile.com.maip.view.PlanDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.PlanPreNextActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SelectPeopleActivity;

/** A plan to-do (计划管理, sys_id 1013) of zhangsan: its form is read and it goes on to the leader the step offers. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2PlanTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void aPlanGoesOnToTheLeaderWithTheOpinion() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1013;
        item.title = "2027年一季度营销活动物料采购计划";
        // The u_id matches the user whose plan list is queried at the end.
        item.u_id = "zhangsan";
        item.work_id = "h17-pw1";
        // The separators are %26, the percent-encoding of &, while = stays literal; the info
        // number and the process and task ids travel inside the link.
        item.url = "infoType=60%26infoNum=h17-P001%26processInstanceId=h17-ppi1%26taskInstanceId=h17-pt1%26showFlag=true";
        Intent intent = FragmentDeal2.openTodo(host, null, item, null);
        assertEquals(PlanDetailActivity.class.getName(), intent.getComponent().getClassName());
        PlanDetailActivity detail = Robolectric.buildActivity(PlanDetailActivity.class, intent).setup().get();
        FragmentDeal2Test.waitFor(detail, "86000.00");
        assertEquals("3", Screen.text(((TextView) detail.findViewById(R.id.apply_num_text))));
        // The history row joins the author and opinion with a full-width colon.
        FragmentDeal2Test.waitFor(detail, "王五：请审批");

        Screen.tap(detail.findViewById(R.id.fab));
        Intent toSubmit = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlanPreNextActivity.class.getName(), toSubmit.getComponent().getClassName());
        PlanPreNextActivity submit = Robolectric.buildActivity(PlanPreNextActivity.class, toSubmit).setup().get();
        AcivityBaseSubmitBinding binding = Approve.bindingOf(submit);
        RecyclerView options = binding.optionsRecycler;
        // The forward transition, then the one back.
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 2 && options.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("同意", Screen.text(binding.suggestEdit));
        // Choosing the transition both sets the opinion and starts the picker for result; the
        // shadow holds that request.
        ShadowActivity.IntentForResult toPicker = shadowOf(submit).getNextStartedActivityForResult();
        SelectPeopleActivity picker = Robolectric.buildActivity(SelectPeopleActivity.class, toPicker.intent).setup().get();
        Screen.tap(((ActivitySelectPeopleBinding) Approve.bindingOf(picker)).confirmButton);
        // Robolectric does not return results between activities by itself. This passes the
        // picker's result code and intent to the submit screen, as onActivityResult would.
        shadowOf(submit).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The typed text replaces the preset 同意 before submitting.
        Screen.type(binding.suggestEdit, "同意，按计划执行");
        Screen.tap(submit.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));

        // The plan has left zhangsan's list: it is lisi's now.
        assertEquals(0, ApiClient.getTokenApi().getPlanQueryList("zhangsan", 1, 20).toBlocking().first().getTotalCount());
    }
}
