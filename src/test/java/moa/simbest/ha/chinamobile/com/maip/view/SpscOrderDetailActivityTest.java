/*
 * Signs in as an approver and builds the test host that shows the unified to-do list. It scans the
 * rows for the post titled "财务部读书角" and taps it, checking that the row opens
 * SpscOrderDetailActivity. With the detail built from that intent, it waits for the title, checks
 * the post text and makes the first decision through Approve.firstDecision. It then reads the
 * process opinions from the server to see the typed opinion stored last.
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
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentDeal2Test;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A snapshot post waiting for sunqi in the unified to-do list: it opens the post's order detail, and agreeing sends it on to publicity with the opinion typed. */
@RunWith(RobolectricTestRunner.class)
public class SpscOrderDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void thePostFromTheToDoListIsAgreedAndSentOn() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        RecyclerView list = host.findViewById(R.id.bm_list_rcv);
        // The list must have at least one bound row before the scan below starts at 0.
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null));
        int row = 0;
        // Rows are checked from 0 upward until one shows the title; the row must be laid out,
        // because a holder outside the layout is null.
        while (!Approve.shows(list.findViewHolderForAdapterPosition(row).itemView, "财务部读书角")) {
            row++;
        }
        Screen.tap(list.findViewHolderForAdapterPosition(row).itemView);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(SpscOrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        SpscOrderDetailActivity detail = Robolectric.buildActivity(SpscOrderDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        // The wait's result is not asserted; the assertEquals after it reports the shown title if
        // the wait ran out.
        SignIn.await(() -> "财务部读书角".equals(binding.selectableTextTwo.getText().toString()));
        assertEquals("财务部读书角", Screen.text(binding.selectableTextTwo));
        assertTrue(Approve.shows(detail, "新读书角落成"));

        // "同意，送宣传审核" with its candidate (wangwu) confirmed and the opinion the user types.
        Approve.firstDecision(detail, SpscSubmitActivity.class, 2, "同意发布到随手拍");
        // The opinions of spsc process 14103 are read back; only the last one is checked, so
        // opinions already there before the test do not matter.
        List<MMSuggResult> opinions = Approval.opinions("spsc", "14103");
        assertEquals("同意发布到随手拍", opinions.get(opinions.size() - 1).CONTENT);
    }
}
