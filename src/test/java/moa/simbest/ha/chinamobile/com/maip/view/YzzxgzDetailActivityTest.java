/*
 * Checks the seal-use approval under Robolectric. After sign-in, the detail activity is built from
 * the to-do list's extras, and its title, applicant line and single opinion row are asserted. The
 * floating button is then followed to the submit activity, where the first of two options opens
 * the people picker. The picker's result is handed back by hand before the opinion is typed and
 * submitted. The test passes only once a broadcast with the to-do close action appears, and the
 * stored LoginPerson rows are deleted after it.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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

/** A seal-use to-do of the support centre for lisi: the detail shows the server's form, and approving it hands it on to the seal keeper. */
@RunWith(RobolectricTestRunner.class)
public class YzzxgzDetailActivityTest {

    /**
     * Clears the login stored by SignIn.as, so no test inherits this test's account.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheFormAndApprovingHandsItOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1126).
        Intent intent = new Intent(app, YzzxgzDetailActivity.class)
                .putExtra("processInstId", "7151").putExtra("processDefName", "yzzxgz_seal_apply")
                .putExtra("location", "yzzxgz.seal.dept_manager").putExtra("pos", 0).putExtra("workItemId", "7252");
        // setup() runs create through resume, so the binding read on the next line has its views
        // in place.
        YzzxgzDetailActivity detail = Robolectric.buildActivity(YzzxgzDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding detailBinding = Approve.bindingOf(detail);
        // The result of this wait is not asserted. A form that never loads shows up as a failed
        // assertEquals just below.
        SignIn.await(() -> "系统运维服务合同用章申请".equals(detailBinding.selectableTextTwo.getText().toString()));
        assertEquals("系统运维服务合同用章申请", Screen.text(detailBinding.selectableTextTwo));
        assertEquals("申请人：赵六", Screen.text(detailBinding.selectableTextOne));
        assertEquals(1, detailBinding.fifthListView.getAdapter().getCount());
        assertTrue(Approve.opinionRowAt(detailBinding.fifthListView, 0).startsWith("赵六："));

        // The fab tap only begins the sheet's expansion. The wait on the next line holds the test
        // until the SheetLayout says the fab is expanded.
        Approve.tapFab(detail);
        assertTrue(SignIn.await(() -> ((SheetLayout) detail.findViewById(R.id.bottom_sheet)).isFabExpanded()));
        // The sheet's reveal does not end under Robolectric (see DWYZDetailActivityTest): end it as its listener would.
        detail.onFabAnimationEnd();
        // The array holds the IntentForResult the lambda captures, because the lambda cannot
        // assign a local. The wait repeats until the detail has started an activity for a result.
        ShadowActivity.IntentForResult[] toSubmit = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (toSubmit[0] = shadowOf(detail).getNextStartedActivityForResult()) != null));
        assertEquals(YzzxgzSubmitActivity.class.getName(), toSubmit[0].intent.getComponent().getClassName());

        // The submit activity is built by hand from the captured intent, so it receives the
        // detail's extras.
        YzzxgzSubmitActivity submit = Robolectric.buildActivity(YzzxgzSubmitActivity.class, toSubmit[0].intent).setup().get();
        AcivityBaseSubmitBinding binding = Approve.bindingOf(submit);
        RecyclerView options = binding.optionsRecycler;
        // The wait needs two options and a bound first row. Without the bound row, the item view
        // tapped next would be missing.
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 2 && options.findViewHolderForAdapterPosition(0) != null));
        // "同意，送印章管理员用印": its candidate comes back and the people picker opens.
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        ShadowActivity.IntentForResult[] toPicker = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (toPicker[0] = shadowOf(submit).getNextStartedActivityForResult()) != null));
        SelectPeopleActivity picker = Robolectric.buildActivity(SelectPeopleActivity.class, toPicker[0].intent).setup().get();
        // Confirms with no person tapped. Only the presence of a result intent is asserted on the
        // next line.
        Screen.tap(((ActivitySelectPeopleBinding) Approve.bindingOf(picker)).confirmButton);
        assertNotNull(shadowOf(picker).getResultIntent());
        // Delivers the picker's result code and data to the submit activity, with the original
        // request intent picking the matching request.
        shadowOf(submit).receiveResult(toPicker[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The opinion must be filled in before the fab submits the decision.
        Screen.type(binding.suggestEdit, "同意用印");
        Screen.tap(submit.findViewById(R.id.fab));
        // Only a submit the server accepted closes the to-do everywhere.
        assertTrue(SignIn.await(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
    }
}
