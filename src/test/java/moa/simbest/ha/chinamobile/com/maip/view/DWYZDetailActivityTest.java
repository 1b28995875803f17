package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A seal-use to-do of zhangsan: the detail screen shows the server's form, and approving it sends the decision on. */
@RunWith(RobolectricTestRunner.class)
public class DWYZDetailActivityTest {

    /** The detail screen as the unified to-do list opens it (sys_id 1060). */
    private static DWYZDetailActivity openTodo(String processInstId, String workItemId) throws Exception {
        SignIn.as("13800000001", "Zs123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DWYZDetailActivity.class)
                .putExtra("processDefName", "ndwyz_seal_apply").putExtra("location", "ndwyz.deptLeader")
                .putExtra("processInstId", processInstId).putExtra("workItemId", workItemId)
                .putExtra("appTitle", "党委用章").putExtra("filterStr", "ndwyz0").putExtra("pos", 0);
        return Robolectric.buildActivity(DWYZDetailActivity.class, intent).setup().get();
    }

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheFormAndOpinionsFromTheServer() throws Exception {
        DWYZDetailActivity detail = openTodo("3002", "4004");
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> Approve.shows(binding.selectableTextTwo, "党支部换届选举材料用章申请")));
        assertEquals("申请人：赵六", Screen.text(binding.selectableTextOne));
        assertEquals(1, binding.fifthListView.getChildCount());
        assertEquals("请审批", Approve.opinionAt(binding.fifthListView, 0));
    }

    @Test
    public void approvingSendsTheDecisionToTheChosenHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A to-do of its own (3004): approving it leaves the to-dos other tests open as they are.
        DWYZDetailActivity detail = openTodo("3004", "4009");
        ActivityBaseDetailBinding detailBinding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> Approve.shows(detailBinding.selectableTextTwo, "党员发展材料报送用章申请")));
        Screen.tap(detail.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> ((SheetLayout) detail.findViewById(R.id.bottom_sheet)).isFabExpanded()));
        // The fab opens the sheet with a circular reveal. In Robolectric's NATIVE graphics mode (pom) a reveal
        // (RenderNodeAnimator) runs on the render thread, which Robolectric does not run, so its end never comes:
        // end it as the sheet's listener would.
        detail.onFabAnimationEnd();
        ShadowActivity.IntentForResult[] toSubmit = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (toSubmit[0] = shadowOf(detail).getNextStartedActivityForResult()) != null));
        assertEquals(DWYZSubmitActivity.class.getName(), toSubmit[0].intent.getComponent().getClassName());

        DWYZSubmitActivity submit = Robolectric.buildActivity(DWYZSubmitActivity.class, toSubmit[0].intent).setup().get();
        AcivityBaseSubmitBinding binding = Approve.bindingOf(submit);
        RecyclerView options = binding.optionsRecycler;
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 2 && options.findViewHolderForAdapterPosition(0) != null));
        // "同意，送党委办公室主任审批": its candidates come back and the people picker opens.
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        ShadowActivity.IntentForResult[] toPicker = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (toPicker[0] = shadowOf(submit).getNextStartedActivityForResult()) != null));
        SelectPeopleActivity picker = Robolectric.buildActivity(SelectPeopleActivity.class, toPicker[0].intent).setup().get();
        Screen.tap(((ActivitySelectPeopleBinding) Approve.bindingOf(picker)).confirmButton);
        assertNotNull(shadowOf(picker).getResultIntent());
        shadowOf(submit).receiveResult(toPicker[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals("同意", Screen.text(binding.suggestEdit));
        View fab = submit.findViewById(R.id.fab);
        Screen.tap(fab);
        // Only a submit the server accepted closes the to-do everywhere.
        assertTrue(SignIn.await(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
    }
}
