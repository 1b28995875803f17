/*
 * Covers two steps of the key-matters supervision under Robolectric. In the first test, a feedback
 * field found by its view tag is filled and the first decision is submitted. The stored form is
 * then read back through the token API, and the typed text must be in the first feedback entry. In
 * the second test, tapping the host-unit field at the dispatch step opens the organization picker
 * for a result, and the second of four units is chosen. Feeding that result back must put the
 * unit's name in the field.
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

import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A key matter to feed back on (重点事项督办, sys_id 1209): the host department writes its 3-day feedback, which goes with the order to its general manager. */
@RunWith(RobolectricTestRunner.class)
public class ZdsxdbDetailActivityTest {

    /**
     * Deletes the stored LoginPerson rows, so neither test starts signed in from the other.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theFeedbackGoesWithTheOrder() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // The extras FragmentDeal2 passes for sys_id 1209.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZdsxdbDetailActivity.class)
                .putExtra("processInstId", "750121").putExtra("location", "zdsxdb.MainBoardDepartmentSupervisor").putExtra("workItemId", "750124")
                .putExtra("pmInsId", "ZDSXDB750121").putExtra("pos", 0).putExtra("appTitle", "重点事项督办")
                .putExtra("filterStr", "zdsxdb0").putExtra("processDefName", "zdsxdb_supervise");
        ZdsxdbDetailActivity detail = Approval.openDetail(ZdsxdbDetailActivity.class, intent);
        View form = detail.getWindow().getDecorView();
        // Both the matter's title and the earlier instruction must already show in the detail's
        // view tree before anything is typed.
        assertTrue(Approval.shows(form, "5G基站建设进度"));
        assertTrue(Approval.shows(form, "张三：请主办部门3天内反馈"));
        // The fields of the feedback that are still empty are for the user to fill in.
        Screen.type((TextView) form.findViewWithTag("currentHandlingSituation"), "已开通120个基站");

        // The read-back below starts only after this call returns, so the typed feedback must have
        // been submitted by then.
        Approve.firstDecision(detail, ZdsxdbSubmitActivity.class, 1, null);
        // The record is named by processInstId inside kv, and the app by appCode. The first
        // argument to getZdsxdbDetail names the form-detail service.
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("processInstId", "750121");
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "zdsxdb");
        params.put("kv", kv);
        // toBlocking().first() waits for the first item the observable emits. The typed text must
        // then be in the first element of feedbackToDealWithList.
        assertEquals("已开通120个基站", ApiClient.getTokenApi().getZdsxdbDetail("superviseContactList$getFormDetail$api", params)
                .toBlocking().first().data.feedbackToDealWithList.get(0).currentHandlingSituation);
    }

    /** At the dispatch step the host unit is picked from the units' list and shows on the order. */
    @Test
    public void theHostUnitIsPickedAtDispatch() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // Unlike the first test, there is no filterStr extra, and the location names the start
        // step, where the host unit is chosen.
        Intent intent = new Intent().putExtra("processInstId", "787121").putExtra("location", "zdsxdb.start").putExtra("workItemId", "787123")
                .putExtra("pmInsId", "ZDSXDB787121").putExtra("pos", 0).putExtra("appTitle", "重点事项督办").putExtra("processDefName", "zdsxdb_supervise");
        ZdsxdbDetailActivity detail = Approval.openDetail(ZdsxdbDetailActivity.class, intent);
        TextView host = detail.getWindow().getDecorView().findViewWithTag("theOrganizerName");
        // Clears earlier starts, so the request read after the tap is the one the tap made and not
        // one queued while the detail opened.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screen.tap(host);
        ShadowActivity.IntentForResult toPicker = shadowOf(detail).getNextStartedActivityForResult();
        SelectOrgActivity picker = Robolectric.buildActivity(SelectOrgActivity.class, toPicker.intent).setup().get();
        ActivitySelectPeopleBinding binding = Approve.bindingOf(picker);
        RecyclerView units = binding.deptRecycler;
        // The adapter can still be unset when the picker first lays out, so it is null-checked
        // before counting. Four units must load, with row 0 bound.
        assertTrue(SignIn.await(() -> units.getAdapter() != null && units.getAdapter().getItemCount() == 4 && units.findViewHolderForAdapterPosition(0) != null));
        // Position 1 is the second unit, and its name is the one expected on the host field at the
        // end.
        Screen.tap(units.findViewHolderForAdapterPosition(1).itemView);
        Screen.tap(binding.confirmButton);
        // Returns the picker's result to the detail by hand. The host field is read only after
        // this delivery.
        shadowOf(detail).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("党委办公室", Screen.text(host));
    }
}
