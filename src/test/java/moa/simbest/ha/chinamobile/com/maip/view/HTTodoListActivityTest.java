package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentDeal2Test;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** zhangsan's contracts (合同管理): a contract from his list shows its header, opinions and text, and the next step with its group's person takes it on, out of his list. */
@RunWith(RobolectricTestRunner.class)
public class HTTodoListActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** The view that takes taps around the text view showing text (under root), or null. */
    public static View tappableRowOf(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (v != null && !v.hasOnClickListeners()) {
                v = v.getParent() instanceof View ? (View) v.getParent() : null;
            }
            return v;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = tappableRowOf(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aContractFromTheListGoesOnToLegalReview() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // As the apps grid opens 合同管理 (FragmentHome2.openApp, app code contract).
        HTTodoListActivity todo = Robolectric.buildActivity(HTTodoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HTTodoListActivity.class).putExtra("appCode", "contract")).setup().get();
        assertTrue(SignIn.await(() -> todo.finishBack().size() == 2));
        RecyclerView rows = todo.findViewById(R.id.bm_list_rcv);
        FragmentDeal2Test.waitFor(rows, "部门经理审核-王五");
        Intent next = FragmentDeal2Test.tapRow(todo, rows, "2024年办公楼物业服务合同");
        assertEquals(HTDetailActivity.class.getName(), next.getComponent().getClassName());
        // The list's start is not one the detail's steps wait for.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        HTDetailActivity detail = Approval.openDetail(HTDetailActivity.class, next);
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        assertEquals("2024年办公楼物业服务合同", Screen.text(binding.selectableTextTwo));
        assertEquals("合同流水：HT-2024-4301", Screen.text(binding.selectableTextOne));
        FragmentDeal2Test.waitFor(detail, "某某物业管理有限公司");
        assertEquals("请审批", Approve.opinionAt(binding.fifthListView, 0));

        // The contract's text: the system hands its path, and the preview opens it from the server.
        Screen.tap(tappableRowOf(detail.getWindow().getDecorView(), "物业服务合同.docx"));
        Intent[] preview = new Intent[1];
        assertTrue(SignIn.await(() -> (preview[0] = shadowOf(detail).getNextStartedActivity()) != null));
        assertEquals(BMOfficePreviewActivity.class.getName(), preview[0].getComponent().getClassName());
        try (InputStream in = new URL(preview[0].getStringExtra("fileUri")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("服务期限：2024年7月1日至2025年6月30日"));
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // The first next step (法律事务室审核; the other is back to the drafter), with the step's opinion from the server.
        assertEquals("同意，请法律事务室审核", Approve.firstDecision(detail, HTSubmitActivity.class, 2, null));
        assertTrue(SignIn.await(() -> todo.finishBack().size() == 1 && todo.getItemTitle(todo.finishBack().get(0)).equals("2024年员工体检服务合同")));
    }
}
