/*
 * Drives the quota-reduction approval screens under Robolectric, signing in through SignIn before
 * each test and deleting the stored LoginPerson rows after it. The first test walks the path by
 * hand. The detail activity loads the form, and the floating button opens the submit activity for
 * a result. The first option there opens the people picker, whose result is fed back before the
 * opinion is typed and submitted. The second test reaches the submit screen through the Approval
 * helpers and calls pick twice, first for the next handler and then for a copy recipient from the
 * footer. Both tests pass only once a broadcast with the to-do close action has been sent.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A quota-reduction to-do of lisi: the detail shows the server's form, and approving it hands it on to the support centre, to the handler picked even when a copy is picked after. */
@RunWith(RobolectricTestRunner.class)
public class YzgkDetailActivityTest {

    /**
     * Runs after every test, so the next test's SignIn.as starts with no LoginPerson rows left
     * over from this one.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheFormAndApprovingHandsItOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Comes before the activity is built, so the stored login already exists when setup runs
        // the activity's create and resume steps.
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1231).
        Intent intent = new Intent(app, YzgkDetailActivity.class)
                .putExtra("location", "yzgk.dept_manager").putExtra("processInstId", "7171").putExtra("workItemId", "7272")
                .putExtra("pmInsId", "YZGK7171").putExtra("pos", 0).putExtra("processType", "D")
                .putExtra("processDefName", "yzgk_quota_reduce").putExtra("appTitle", "业支额度管控").putExtra("filterStr", "yzgk0");
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist when the binding is read below.
        YzgkDetailActivity detail = Robolectric.buildActivity(YzgkDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding detailBinding = Approve.bindingOf(detail);
        // The boolean that await returns is not checked here. If the title never arrives, the
        // assertEquals on the next line is what fails.
        SignIn.await(() -> "政企专线免费额度调减 - 额度调减".equals(detailBinding.selectableTextTwo.getText().toString()));
        assertEquals("政企专线免费额度调减 - 额度调减", Screen.text(detailBinding.selectableTextTwo));
        assertEquals("工单编号：YZGK-2024-0318", Screen.text(detailBinding.selectableTextOne));
        // The opinion list must hold exactly one row, and that row must begin with the earlier
        // approver's name and a full-width colon.
        assertEquals(1, detailBinding.fifthListView.getAdapter().getCount());
        assertTrue(Approve.opinionRowAt(detailBinding.fifthListView, 0).startsWith("赵六："));

        // The tap only starts the sheet's expansion. The next line waits until the SheetLayout
        // reports its fab as expanded before going on.
        Approve.tapFab(detail);
        assertTrue(SignIn.await(() -> ((SheetLayout) detail.findViewById(R.id.bottom_sheet)).isFabExpanded()));
        // The sheet's reveal does not end under Robolectric (see DWYZDetailActivityTest): end it as its listener would.
        detail.onFabAnimationEnd();
        // A one-element array lets the lambda keep the captured IntentForResult, because a lambda
        // can only read effectively final locals. getNextStartedActivityForResult gives null until
        // the detail starts something, so the wait repeats until then.
        ShadowActivity.IntentForResult[] toSubmit = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (toSubmit[0] = shadowOf(detail).getNextStartedActivityForResult()) != null));
        assertEquals(YzgkSubmitActivity.class.getName(), toSubmit[0].intent.getComponent().getClassName());

        // Robolectric does not start the requested activity itself. Building it from the captured
        // intent hands the submit screen the same extras a real start would carry.
        YzgkSubmitActivity submit = Robolectric.buildActivity(YzgkSubmitActivity.class, toSubmit[0].intent).setup().get();
        AcivityBaseSubmitBinding binding = Approve.bindingOf(submit);
        RecyclerView options = binding.optionsRecycler;
        // Two decision options must be loaded and the first one bound.
        // findViewHolderForAdapterPosition gives null until row 0 is laid out, so tapping any
        // earlier would fail.
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 2 && options.findViewHolderForAdapterPosition(0) != null));
        // "同意，送业务支撑中心执行": its candidate comes back and the people picker opens.
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        // The same capture pattern as for the submit screen, now for the people picker that the
        // first option starts.
        ShadowActivity.IntentForResult[] toPicker = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (toPicker[0] = shadowOf(submit).getNextStartedActivityForResult()) != null));
        SelectPeopleActivity picker = Robolectric.buildActivity(SelectPeopleActivity.class, toPicker[0].intent).setup().get();
        // No person is tapped before confirming. The test only needs the picker to set a result
        // intent, which the next line asserts.
        Screen.tap(((ActivitySelectPeopleBinding) Approve.bindingOf(picker)).confirmButton);
        assertNotNull(shadowOf(picker).getResultIntent());
        // Results are not passed between activities on their own here. The picker's code and data
        // go to the submit activity's onActivityResult by hand, matched to the request by the
        // original intent.
        shadowOf(submit).receiveResult(toPicker[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The opinion is typed only after the handler is chosen, so the fab tap submits both
        // together.
        Screen.type(binding.suggestEdit, "同意调减");
        Screen.tap(submit.findViewById(R.id.fab));
        // Only a submit the server accepted closes the to-do everywhere.
        assertTrue(SignIn.await(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
    }

    @Test
    public void aCopyPickedAfterTheNextHandlerKeepsTheNextHandler() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignIn.as("13800000002", "Ls123456");
        // The to-do extras are the same as in the first test, but here openDetail and openSubmit
        // stand in for the manual fab and sheet steps.
        YzgkDetailActivity detail = Approval.openDetail(YzgkDetailActivity.class, new Intent()
                .putExtra("location", "yzgk.dept_manager").putExtra("processInstId", "7171").putExtra("workItemId", "7272")
                .putExtra("pmInsId", "YZGK7171").putExtra("pos", 0).putExtra("processType", "D")
                .putExtra("processDefName", "yzgk_quota_reduce").putExtra("appTitle", "业支额度管控").putExtra("filterStr", "yzgk0"));
        YzgkSubmitActivity submit = Approval.openSubmit(detail, YzgkSubmitActivity.class);
        AcivityBaseSubmitBinding binding = Approve.bindingOf(submit);
        RecyclerView options = binding.optionsRecycler;
        // Waits for both options and a bound first row, since the tap on the next line needs its
        // item view.
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 2 && options.findViewHolderForAdapterPosition(0) != null));
        // 王五 for "同意，送业务支撑中心执行", then 孙七 (财务部) of its copy list (张三, 孙七).
        pick(submit, options.findViewHolderForAdapterPosition(0).itemView, 0);
        // Group 1 makes pick tap the first person of that group before confirming, so the copy
        // recipient is chosen after the next handler.
        pick(submit, binding.footerLayout, 1);
        // Each chosen copy name is followed by a comma, and here there is one name. The exact
        // match also shows that the next handler picked before is not in the copy text.
        assertEquals("选择抄送人员：\n孙七,", Screen.text(binding.scmText));
        Screen.type(binding.suggestEdit, "同意调减");
        Screen.tap(submit.findViewById(R.id.fab));
        // The server takes only 王五 as the next handler.
        assertTrue(SignIn.await(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
    }

    /** Taps the view that opens the people picker and confirms the first person of the group given. */
    private static void pick(YzgkSubmitActivity submit, android.view.View opener, int group) throws InterruptedException {
        // The opener must start the picker for a result. If it does not, the capture below fails
        // the test.
        Screen.tap(opener);
        ShadowActivity.IntentForResult[] toPicker = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (toPicker[0] = shadowOf(submit).getNextStartedActivityForResult()) != null));
        SelectPeopleActivity picker = Robolectric.buildActivity(SelectPeopleActivity.class, toPicker[0].intent).setup().get();
        ActivitySelectPeopleBinding people = Approve.bindingOf(picker);
        // For group 0 the picker is confirmed without a tap, and for any later group its first
        // person is tapped. The packed position is turned into a flat list position, which counts
        // group headers and expanded children. With group 0 expanded to two people, group 1's
        // first person sits at flat position 4: header 0, people 1 and 2, header 3.
        if (group > 0) {
            Approve.tapItem(people.expandableList, people.expandableList.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)));
        }
        Screen.tap(people.confirmButton);
        // Hands the picker's result back to the submit activity, as the system would when the
        // picker finishes.
        shadowOf(submit).receiveResult(toPicker[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
