/*
 * Builds the monthly evaluation detail and waits for its score rows. It then expands the floating
 * sheet and ends its animation by hand so the detail starts the submit screen. The started intent
 * is checked to carry the server's whole table. The submit screen built from that intent picks the
 * first decision, confirms the picker's candidate and sends the opinion, and it is judged by a
 * to-do close broadcast.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;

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
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.ydjxpg.YdjxpgHeBingDetailData;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The monthly evaluation of lisi's departments: the detail shows the server's score table, and approving it hands the merged month on. */
@RunWith(RobolectricTestRunner.class)
public class YdjxpgDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void detailShowsTheScoresAndApprovingHandsThemOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1099, a type other than "A").
        Intent intent = new Intent(app, YdjxpgDetailActivity.class)
                .putExtra("pos", 0).putExtra("receiptCode", "YDJXPG8411").putExtra("location", "ydjxpg.leader")
                .putExtra("workItemId", Integer.valueOf(8512)).putExtra("receiptTitle", "2024年3月月度绩效评估")
                .putExtra("appTitle", "业务支撑中心月度绩效评估").putExtra("filterStr", "ydjxpg0");
        YdjxpgDetailActivity detail = Robolectric.buildActivity(YdjxpgDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding detailBinding = Approve.bindingOf(detail);
        // A child in sixteenthLinearLayout is taken as the sign that the score table has been
        // drawn.
        assertTrue(SignIn.await(() -> detailBinding.sixteenthLinearLayout.getChildCount() > 0));

        Approve.tapFab(detail);
        assertTrue(SignIn.await(() -> ((SheetLayout) detail.findViewById(R.id.bottom_sheet)).isFabExpanded()));
        // The sheet's reveal does not end under Robolectric (see DWYZDetailActivityTest): end it as its listener would.
        detail.onFabAnimationEnd();
        ShadowActivity.IntentForResult[] toSubmit = new ShadowActivity.IntentForResult[1];
        // Lambdas cannot assign local variables, so the one-element array carries out the intent
        // the detail started. Because the getter consumes that intent, it is read only once.
        assertTrue(SignIn.await(() -> (toSubmit[0] = shadowOf(detail).getNextStartedActivityForResult()) != null));
        assertEquals(YdjxpgSubmitActivity.class.getName(), toSubmit[0].intent.getComponent().getClassName());
        // The whole table the server answered goes with the approval.
        List<YdjxpgHeBingDetailData.DataDTO> table = (List<YdjxpgHeBingDetailData.DataDTO>)
                ((HashMap<String, Object>) toSubmit[0].intent.getSerializableExtra("mapP")).get("liveTable");
        // The liveTable entry inside the mapP extra must hold two rows. The second row is checked
        // by its department name and its monthly check state.
        assertEquals(2, table.size());
        assertEquals("业务支撑室", table.get(1).departmentName);
        assertEquals("否", table.get(1).monthCheckedState);

        // Building from the captured intent gives the submit screen the same mapP extra, table
        // included.
        YdjxpgSubmitActivity submit = Robolectric.buildActivity(YdjxpgSubmitActivity.class, toSubmit[0].intent).setup().get();
        AcivityBaseSubmitBinding binding = Approve.bindingOf(submit);
        RecyclerView options = binding.optionsRecycler;
        // Two options must be listed and the first row laid out, because
        // findViewHolderForAdapterPosition is null until the row is laid out.
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 2 && options.findViewHolderForAdapterPosition(0) != null));
        // "同意，送综合部归档": its candidate comes back and the people picker opens.
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        ShadowActivity.IntentForResult[] toPicker = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (toPicker[0] = shadowOf(submit).getNextStartedActivityForResult()) != null));
        // The picker is built from the intent the submit screen started, so it gets the extras
        // that screen set for the first decision.
        SelectPeopleActivity picker = Robolectric.buildActivity(SelectPeopleActivity.class, toPicker[0].intent).setup().get();
        Screen.tap(((ActivitySelectPeopleBinding) Approve.bindingOf(picker)).confirmButton);
        assertNotNull(shadowOf(picker).getResultIntent());
        // Robolectric does not pass results between activities it builds, so the picker's code and
        // intent are handed back to the submit screen with receiveResult.
        shadowOf(submit).receiveResult(toPicker[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Screen.type(binding.suggestEdit, "同意");
        Screen.tap(submit.findViewById(R.id.fab));
        // Only a submit the server accepted closes the to-do everywhere.
        assertTrue(SignIn.await(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
    }
}
