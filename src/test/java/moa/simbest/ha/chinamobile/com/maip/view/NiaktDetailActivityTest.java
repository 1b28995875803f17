/*
 * Walks an innovation-topic to-do, opened as the system's own list opens it, from detail to
 * submission. After the server's form fills the topic title, the applicant line and one opinion
 * row, the floating button expands the bottom sheet. Ending the sheet's reveal by hand starts the
 * submit screen for a result. Choosing the first of two options there starts the people picker;
 * its confirmed result is fed back manually, an opinion is typed, and the fab submits, with the
 * to-do close broadcast as proof.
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

/** An innovation-topic application to lisi: the detail shows the server's form, and approving it hands it on to the innovation office. */
@RunWith(RobolectricTestRunner.class)
public class NiaktDetailActivityTest {

    @After
    public void logOut() {
        // Each test's sign-in is undone here so the next test starts without a stored login.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheFormAndApprovingHandsItOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignIn.as("13800000002", "Ls123456");
        // As the system's own to-do list (NiaktListFragment) opens it.
        Intent intent = new Intent(app, NiaktDetailActivity.class)
                .putExtra("processInstId", "8431").putExtra("processDefName", "niakt_topic").putExtra("location", "niakt.department_manager")
                .putExtra("pos", 0).putExtra("workItemId", "8532").putExtra("pmInsType", "A").putExtra("businessKey", "NIAKT8431")
                .putExtra("appTitle", "创新课题").putExtra("filterStr", "niakt0");
        NiaktDetailActivity detail = Robolectric.buildActivity(NiaktDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding detailBinding = Approve.bindingOf(detail);
        // The form loads after setup, so the test waits until the topic title appears before
        // asserting the lines.
        SignIn.await(() -> "5G室分智能运维研究".equals(detailBinding.selectableTextTwo.getText().toString()));
        assertEquals("5G室分智能运维研究", Screen.text(detailBinding.selectableTextTwo));
        assertEquals("申请人：赵六", Screen.text(detailBinding.selectableTextOne));
        // One opinion row is expected: the applicant's own, whose prefix the next line checks.
        assertEquals(1, detailBinding.fifthListView.getAdapter().getCount());
        assertTrue(Approve.opinionRowAt(detailBinding.fifthListView, 0).startsWith("赵六："));

        Approve.tapFab(detail);
        // The tap only expands the sheet; the wait confirms it before the reveal is ended by hand.
        assertTrue(SignIn.await(() -> ((SheetLayout) detail.findViewById(R.id.bottom_sheet)).isFabExpanded()));
        // The sheet's reveal does not end under Robolectric (see DWYZDetailActivityTest): end it as its listener would.
        detail.onFabAnimationEnd();
        ShadowActivity.IntentForResult[] toSubmit = new ShadowActivity.IntentForResult[1];
        // The submit screen is started for a result, and the intent is popped once and kept in the
        // array for building it.
        assertTrue(SignIn.await(() -> (toSubmit[0] = shadowOf(detail).getNextStartedActivityForResult()) != null));
        // The component check shows the sheet opened this flow's own submit screen.
        assertEquals(NiaktSubmitActivity.class.getName(), toSubmit[0].intent.getComponent().getClassName());

        NiaktSubmitActivity submit = Robolectric.buildActivity(NiaktSubmitActivity.class, toSubmit[0].intent).setup().get();
        AcivityBaseSubmitBinding binding = Approve.bindingOf(submit);
        RecyclerView options = binding.optionsRecycler;
        // Tapping is only done after both options have loaded and the first row has a view holder.
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 2 && options.findViewHolderForAdapterPosition(0) != null));
        // "同意，送创新办公室审核": its candidate comes back and the people picker opens.
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        ShadowActivity.IntentForResult[] toPicker = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (toPicker[0] = shadowOf(submit).getNextStartedActivityForResult()) != null));
        SelectPeopleActivity picker = Robolectric.buildActivity(SelectPeopleActivity.class, toPicker[0].intent).setup().get();
        Screen.tap(((ActivitySelectPeopleBinding) Approve.bindingOf(picker)).confirmButton);
        // A missing result intent would mean the confirm tap chose no one.
        assertNotNull(shadowOf(picker).getResultIntent());
        // The picker's result is passed to the submit screen against the intent that started it,
        // standing in for the delivery Robolectric does not perform.
        shadowOf(submit).receiveResult(toPicker[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Screen.type(binding.suggestEdit, "同意立项");
        // The fab sends the chosen person with the typed opinion, and only an accepted submit is
        // followed by the close broadcast.
        Screen.tap(submit.findViewById(R.id.fab));
        // Only a submit the server accepted closes the to-do everywhere.
        assertTrue(SignIn.await(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
    }
}
