/*
 * Builds a list host with the system's to-do and done tabs and waits for two rows. It opens each
 * row's detail by tapping the row and building the activity it started. The first row's plan is
 * only checked for its texts. The second row's request is agreed with an opinion, which is then
 * found as the newest opinion of its process.
 */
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

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.YytzxListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** wangwu's grid office decorations on the system's to-do tab: the construction plan (type D) and the decoration request (type C) open the grid form, and agreeing to the request sends it on. */
@RunWith(RobolectricTestRunner.class)
public class YytzxGridDecorationTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void typesCAndDOpenTheGridFormAndAgreeingSendsItOn() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // The tabs and fragment factory are static fields, so they are assigned before the host is
        // built and stay set for any later code in the same JVM.
        Approve.ListHost.tabs = new String[]{"待办", "已办"};
        Approve.ListHost.lists = YytzxListFragment::newInstance;
        Approve.ListHost host = Robolectric.buildActivity(Approve.ListHost.class).setup().get();
        RecyclerView rows = host.findViewById(R.id.bm_list_rcv);
        // The adapter is null-checked first, since it may not be set yet. The wait also needs two
        // rows and the first row laid out before tapping.
        assertTrue(SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(0) != null));

        YytzxBgcsDetailActivity plan = open(host, rows, 0);
        SignIn.await(() -> "二七网格施工方案上报".equals(((ActivityBaseDetailBinding) Approve.bindingOf(plan)).selectableTextTwo.getText().toString()));
        assertEquals("二七网格施工方案上报", Screen.text(((ActivityBaseDetailBinding) Approve.bindingOf(plan)).selectableTextTwo));
        assertTrue(Approve.shows(plan, "七月进场，分两期施工"));

        // A row drops taps for 500 ms after one it took.
        Thread.sleep(600);
        // The second tap uses row 1 of the same list, after the pause that outlasts the row's 500
        // ms guard.
        YytzxBgcsDetailActivity request = open(host, rows, 1);
        SignIn.await(() -> "金水网格办公场所装修".equals(((ActivityBaseDetailBinding) Approve.bindingOf(request)).selectableTextTwo.getText().toString()));
        assertEquals("金水网格办公场所装修", Screen.text(((ActivityBaseDetailBinding) Approve.bindingOf(request)).selectableTextTwo));
        Approve.firstDecision(request, YytzxSubmitActivity.class, 2, "同意施工，注意工期");
        // Opinions for process 31101 are read back, and the newest one's CONTENT must be the
        // opinion just given.
        List<MMSuggResult> opinions = Approval.opinions("yytzx", "31101");
        assertEquals("同意施工，注意工期", opinions.get(opinions.size() - 1).CONTENT);
    }

    /**
     * Taps the row, takes the intent the host started for result, checks that it targets the grid
     * form detail, and builds that detail from it. If no activity was started, reading .intent
     * throws NullPointerException.
     */
    private static YytzxBgcsDetailActivity open(Approve.ListHost host, RecyclerView rows, int row) {
        Screen.tap(rows.findViewHolderForAdapterPosition(row).itemView);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(YytzxBgcsDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(YytzxBgcsDetailActivity.class, intent).setup().get();
    }
}
