package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentDeal2Test;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.efinance.EFBodyBean;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** sunqi's claims on the reimbursement platform (报账平台): a claim from his list shows its fields, opinions and invoice, and "流程下一步" sends it on to finance review, out of his list; 转办 offers the people of each of its transitions. */
@RunWith(RobolectricTestRunner.class)
public class EFTodoListActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void aClaimFromTheListGoesOnToFinanceReview() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        // As the apps grid opens the platform (FragmentHome2.openApp, app code efinance).
        EFTodoListActivity todo = Robolectric.buildActivity(EFTodoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EFTodoListActivity.class).putExtra("appCode", "efinance")).setup().get();
        assertTrue(SignIn.await(() -> todo.finishBack().size() == 2));
        RecyclerView rows = todo.findViewById(R.id.bm_list_rcv);
        FragmentDeal2Test.waitFor(rows, "[BZ-2024-4101]赵六的差旅费报账");
        Intent next = FragmentDeal2Test.tapRow(todo, rows, "[BZ-2024-4101]赵六的差旅费报账");
        assertEquals(EFDetailActivity.class.getName(), next.getComponent().getClassName());
        // The list's start is not one the detail's steps wait for.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        EFDetailActivity detail = Approval.openDetail(EFDetailActivity.class, next);
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        assertEquals("赵六的日常及其他费用报账单", Screen.text(binding.selectableTextTwo));
        assertEquals("编号：BZ-2024-4101", Screen.text(binding.selectableTextOne));
        FragmentDeal2Test.waitFor(detail, "差旅费");
        FragmentDeal2Test.waitFor(detail, "2680.00");
        assertEquals("请审批", Approve.opinionAt(binding.fifthListView, 0));

        // The invoice: the platform hands its path, and the preview opens it from the server.
        assertTrue(SignIn.await(() -> binding.firstListView.getChildCount() == 1));
        Screen.tap(binding.firstListView.getChildAt(0).findViewById(R.id.rl));
        Intent[] preview = new Intent[1];
        assertTrue(SignIn.await(() -> (preview[0] = shadowOf(detail).getNextStartedActivity()) != null));
        assertEquals(BMOfficePreviewActivity.class.getName(), preview[0].getComponent().getClassName());
        try (InputStream in = new URL(preview[0].getStringExtra("fileUri")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("合计金额1680.00元"));
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // 流程下一步 (of 流程下一步, 转办, 退回): finance review's person (lisi) confirmed.
        assertEquals("同意", Approve.firstDecision(detail, EFSubmitActivity.class, 3, "同意报账"));
        // The list reloads on the submit's broadcast: only the other claim is left.
        assertTrue(SignIn.await(() -> todo.finishBack().size() == 1
                && "44102".equals(EFBodyBean.getStringValue("claimId", (List<EFBodyBean.TodoListBean>) todo.finishBack().get(0)))));
    }

    @Test
    public void handingOverOffersThePeopleOfEachTransition() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        EFDetailActivity detail = Approval.openDetail(EFDetailActivity.class, new Intent().putExtra("claimId", "44102").putExtra("wiid", "44202").putExtra("grade", "1"));
        EFSubmitActivity submit = Approval.openSubmit(detail, EFSubmitActivity.class);
        RecyclerView options = ((AcivityBaseSubmitBinding) Approve.bindingOf(submit)).optionsRecycler;
        assertTrue(SignIn.await(() -> options.findViewHolderForAdapterPosition(1) != null));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // 转办 goes to another manager (王五, 张三) or to finance review (李四): the picker offers both transitions' people.
        Screen.tap(options.findViewHolderForAdapterPosition(1).itemView);
        List<String> offered = new ArrayList<>();
        // (The picker opens again as each transition's people come.)
        SignIn.await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(submit).getNextStartedActivityForResult();
            if (next != null) {
                offered.clear();
                next.intent.<Section>getParcelableArrayListExtra("allExpandData").forEach(s -> s.peoples.forEach(p -> offered.add(p.name)));
            }
            return offered.size() == 3;
        });
        assertEquals(Arrays.asList("王五", "张三", "李四"), offered);
    }
}
