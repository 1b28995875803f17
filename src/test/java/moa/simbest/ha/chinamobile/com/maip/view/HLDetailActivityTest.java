/*
 * Builds the HR detail from the extras a to-do entry carries and checks its header, subtitle, trip
 * destination and first opinion. It then goes through the submit screen and the people picker and
 * sends the decision, which is confirmed by the close broadcast. A second test checks that the
 * detail's refresh receiver is unregistered once the screen is destroyed.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityHlDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** An HR approval (因私出国审批): the form shows the applicant and the trip, and "同意" goes on to the HR reviewer. */
@RunWith(RobolectricTestRunner.class)
public class HLDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theApplicationIsReadAndAgreedToTheNextReviewer() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // The extras the unified to-do list passes for a 因私出国审批 item (FragmentDeal2.openTodo, sys_id 2).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HLDetailActivity.class)
                .putExtra("instance_id", "18001").putExtra("log_id", "18101").putExtra("appTitle", "人力资源").putExtra("detailTitle", "因私出国审批");
        // setup() runs the screen through create, start and resume, so its data loading begins at
        // once.
        HLDetailActivity detail = Robolectric.buildActivity(HLDetailActivity.class, intent).setup().get();
        AcivityHlDetailBinding binding = Approve.bindingOf(detail);
        // The applicant's name in the header is awaited, since the later checks read fields filled
        // in by the same load.
        assertTrue(SignIn.await(() -> Approve.shows(binding.headerName, "赵六")));
        assertEquals("申请于 2024-06-03", Screen.text(binding.subtitleText));
        assertTrue(Approve.shows(detail, "新加坡"));
        // Index 0 of approverList is the first opinion shown.
        assertEquals("请审批", Approve.opinionAt(binding.approverList, 0));

        // The fab opens the submit screen.
        Screen.tap(detail.findViewById(R.id.fab));
        // Read from the for-result queue, which the picker step reads next (each start stands in both).
        Intent toSubmit = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The submit screen is built from the intent the detail started, so it receives that
        // intent's extras.
        HLSubmitActivity submit = Robolectric.buildActivity(HLSubmitActivity.class, toSubmit).setup().get();
        AcivityBaseSubmitBinding form = Approve.bindingOf(submit);
        // Exactly two options must be loaded, and the first must be laid out, before it can be
        // tapped.
        assertTrue(SignIn.await(() -> form.optionsRecycler.getAdapter().getItemCount() == 2 && form.optionsRecycler.findViewHolderForAdapterPosition(0) != null));
        // Option 0 is the agreeing transition, which opens the people picker for the next
        // reviewer.
        Screen.tap(form.optionsRecycler.findViewHolderForAdapterPosition(0).itemView);
        ShadowActivity.IntentForResult[] toPicker = new ShadowActivity.IntentForResult[1];
        // The picker may open only after its people arrive, so the for-result queue is polled
        // until it holds an entry.
        assertTrue(SignIn.await(() -> (toPicker[0] = shadowOf(submit).getNextStartedActivityForResult()) != null));
        SelectPeopleActivity picker = Robolectric.buildActivity(SelectPeopleActivity.class, toPicker[0].intent).setup().get();
        // Confirming with no change of selection returns whatever people the picker offered first.
        Screen.tap(((ActivitySelectPeopleBinding) Approve.bindingOf(picker)).confirmButton);
        // The picker's result is handed back under the same intent that started it, so the submit
        // screen treats it as the answer to its request.
        shadowOf(submit).receiveResult(toPicker[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The submit screen's own fab sends the decision; the close broadcast is checked below.
        Screen.tap(submit.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
    }

    @Test
    public void aClosedApplicationNoLongerListensForTheRefresh() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HLDetailActivity.class)
                .putExtra("instance_id", "18001").putExtra("log_id", "18101").putExtra("appTitle", "人力资源").putExtra("detailTitle", "因私出国审批");
        // The controller is kept so the test can run the later lifecycle steps itself.
        ActivityController<HLDetailActivity> screen = Robolectric.buildActivity(HLDetailActivity.class, intent).setup();
        // The data is awaited so that the receiver is checked after a full load rather than while
        // loading is still under way.
        assertTrue(SignIn.await(() -> Approve.shows(Approve.<AcivityHlDetailBinding>bindingOf(screen.get()).headerName, "赵六")));
        // Back closes the screen: its refresh receiver goes with it.
        screen.pause().stop().destroy();
        // Any registered HLDetailRefreshReceiver left over after destroy would fail this check.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.broadcastReceiver instanceof HLDetailActivity.HLDetailRefreshReceiver));
    }
}
