package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bin.david.form.core.SmartTable;

import java.util.List;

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
import moa.simbest.ha.chinamobile.com.maip.model.ydjxpg.YdjxpgDetailData;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.SelectPeopleActivity;
import moa.simbest.ha.chinamobile.com.maip.view.YdjxpgNoKPIDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.YdjxpgSubmitActivity;

/** lisi's no-KPI monthly evaluation (sys_id 1099, type A): the to-do opens the two-tab score screen, and approving it hands it on. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2YdjxpgNoKPITest {

    @After
    public void logOut() {
        // Deletes every stored LoginPerson, so the next test signs in from scratch.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void toDoOpensTheScoreTablesAndApprovingHandsThemOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1099;
        item.title = "2023年5月网络支撑室月度绩效评估";
        item.url = "processDefName=ydjxpg_month&location=ydjxpg.leader&processInstId=38401&workItemId=38502&pmInsType=A";
        // Unlike the demand tests, openTodo returns the intent here, and it is called with no
        // fragment.
        Intent intent = FragmentDeal2.openTodo(host, null, item, null);
        assertEquals(YdjxpgNoKPIDetailActivity.class.getName(), intent.getComponent().getClassName());

        YdjxpgNoKPIDetailActivity detail = Robolectric.buildActivity(YdjxpgNoKPIDetailActivity.class, intent).setup().get();
        // The first tab draws the work-point table with a total row.
        assertTrue(SignIn.await(() -> detail.findViewById(R.id.table) != null));
        // A SmartTable's row type can't be checked at runtime, which is why the method suppresses
        // unchecked warnings.
        List<YdjxpgDetailData.DataDTO.AchievementsGSDTO> rows = ((SmartTable<YdjxpgDetailData.DataDTO.AchievementsGSDTO>) detail.findViewById(R.id.table)).getTableData().getT();
        // The table holds three rows, the total row included.
        assertEquals(3, rows.size());
        assertEquals("5G基站建设", rows.get(0).keyWorksub);
        assertEquals("98", rows.get(2).score);

        Screen.tap(detail.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> ((SheetLayout) detail.findViewById(R.id.bottom_sheet)).isFabExpanded()));
        // The sheet's reveal does not end under Robolectric (see DWYZDetailActivityTest): end it as its listener would.
        detail.onFabAnimationEnd();
        ShadowActivity.IntentForResult[] toSubmit = new ShadowActivity.IntentForResult[1];
        // Unlike the demand tests, the submit start is polled here until the sheet's end has
        // queued it.
        assertTrue(SignIn.await(() -> (toSubmit[0] = shadowOf(detail).getNextStartedActivityForResult()) != null));
        // The evaluation's form id travels to the submit screen as the formId extra.
        assertEquals("h38601", toSubmit[0].intent.getStringExtra("formId"));

        YdjxpgSubmitActivity submit = Robolectric.buildActivity(YdjxpgSubmitActivity.class, toSubmit[0].intent).setup().get();
        AcivityBaseSubmitBinding binding = Approve.bindingOf(submit);
        RecyclerView options = binding.optionsRecycler;
        // This step offers two options, and the first row must be laid out before it can be
        // tapped.
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 2 && options.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        ShadowActivity.IntentForResult[] toPicker = new ShadowActivity.IntentForResult[1];
        // Tapping the first option starts the people picker for a result.
        assertTrue(SignIn.await(() -> (toPicker[0] = shadowOf(submit).getNextStartedActivityForResult()) != null));
        SelectPeopleActivity picker = Robolectric.buildActivity(SelectPeopleActivity.class, toPicker[0].intent).setup().get();
        // Confirming with the picker's default choice is enough for this step.
        Screen.tap(((ActivitySelectPeopleBinding) Approve.bindingOf(picker)).confirmButton);
        // The picker must have set a result intent before it can be handed back.
        assertNotNull(shadowOf(picker).getResultIntent());
        shadowOf(submit).receiveResult(toPicker[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Screen.type(binding.suggestEdit, "同意");
        Screen.tap(submit.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
    }
}
