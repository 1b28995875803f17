/*
 * Signs in as the second test account, opens the unified to-do tab and taps every row the list
 * binds, collecting each intent a tap starts under the started activity's class name. It then
 * checks, system by system, that the intent carries the process instance and work item plus the
 * further keys that system's detail takes: location, process name, pmInsType, pmInsId, processType
 * or receiptCode. Rows are tapped one at a time with a pause between taps. Each started intent is
 * drained from the host's shadow queue before the next tap, so it cannot be credited to a later
 * row. The account is signed out after the test.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.HfwcfhDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.HlwblmDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NbfdzDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NiapsDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NhzzrDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NidcDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NippfDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NsqspDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NxwsbDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NyscgDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SjzxcrDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.YzgkDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.YzzxgzDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZGJSGXDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZdgzdbDetailActivity;

/** lisi's unified to-do list: the news report, internet-exposure, channel-admission, machine-room visit, payment-allocation, support-centre seal, innovation, quota-control, innovation-proposal, phone-bill refund, authorisation, data-centre access, travel-abroad and key-work supervision items open their own detail screens with the keys from the item's address. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2SystemsTest {

    @After
    public void logOut() {
        // Emptying LoginPerson signs the account out so no later test inherits it.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void eachBusinessToDoOpensItsDetailWithTheItemsKeys() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        RecyclerView list = host.findViewById(R.id.bm_list_rcv);
        // The list loads asynchronously, and at least 15 rows must be bound before tapping,
        // because fifteen detail screens are checked below.
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 15));
        // Intents are keyed by the target class name, so if two rows open the same screen the
        // later intent replaces the earlier and that system is checked through one row only.
        Map<String, Intent> opened = new HashMap<>();
        // getItemCount is read again on each pass, so rows appended while the loop runs are
        // visited too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling and then idling the main looper lets the RecyclerView lay out and bind the
            // holder for position i before it is looked up.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            // A row that still has no holder after the scroll is skipped; its system then has no
            // entry in the map, and the matching lookups below return null.
            if (list.findViewHolderForAdapterPosition(i) == null) {
                continue;
            }
            // A row drops taps for 500 ms after one it took.
            Thread.sleep(600);
            Screen.tap(list.findViewHolderForAdapterPosition(i).itemView);
            // The one-element array lets the lambda store the intent it polled, since a lambda
            // cannot assign a local variable.
            Intent[] next = new Intent[1];
            // getNextStartedActivity removes the intent it returns, so each tap's intent is taken
            // once; a tap that starts nothing lets await run out and the loop moves on without an
            // entry.
            if (SignIn.await(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null)) {
                opened.put(next[0].getComponent().getClassName(), next[0]);
            }
        }

        // Each block fetches the intent by its detail class and compares its extras with that
        // item's keys; here, for example, the news item must carry processInstId 7121 and
        // workItemId 7222.
        Intent news = opened.get(NxwsbDetailActivity.class.getName());
        assertEquals("7121", news.getStringExtra("processInstId"));
        assertEquals("7222", news.getStringExtra("workItemId"));
        assertEquals("nxwsb.dept_manager", news.getStringExtra("location"));
        assertEquals("nxwsb_news_report", news.getStringExtra("processDefName"));

        Intent exposure = opened.get(HlwblmDetailActivity.class.getName());
        assertEquals("7111", exposure.getStringExtra("processInstId"));
        assertEquals("7212", exposure.getStringExtra("workItemId"));
        assertEquals("hlwblm.dept_manager", exposure.getStringExtra("location"));
        assertEquals("A", exposure.getStringExtra("pmInsType"));

        Intent channel = opened.get(NhzzrDetailActivity.class.getName());
        assertEquals("7101", channel.getStringExtra("processInstId"));
        assertEquals("7202", channel.getStringExtra("workItemId"));
        assertEquals("nhzzr.deptLeader", channel.getStringExtra("location"));
        assertEquals("A", channel.getStringExtra("pmInsType"));

        // The process instance and work item ids rise by ten per system here: 7131 and 7232 follow
        // the exposure item's 7111 and 7212 and the news item's 7121 and 7222.
        Intent visit = opened.get(NidcDetailActivity.class.getName());
        assertEquals("7131", visit.getStringExtra("processInstId"));
        assertEquals("7232", visit.getStringExtra("workItemId"));
        assertEquals("nidc.dept_manager", visit.getStringExtra("location"));
        assertEquals("A", visit.getStringExtra("pmInsType"));

        Intent payment = opened.get(NbfdzDetailActivity.class.getName());
        assertEquals("7141", payment.getStringExtra("processInstId"));
        assertEquals("7242", payment.getStringExtra("workItemId"));
        assertEquals("nbfdz.dept_manager", payment.getStringExtra("location"));
        assertEquals("A", payment.getStringExtra("pmInsType"));

        // This item and the two after it carry a location but no pmInsType.
        Intent seal = opened.get(YzzxgzDetailActivity.class.getName());
        assertEquals("7151", seal.getStringExtra("processInstId"));
        assertEquals("7252", seal.getStringExtra("workItemId"));
        assertEquals("yzzxgz.seal.dept_manager", seal.getStringExtra("location"));

        Intent innovation = opened.get(ZGJSGXDetailActivity.class.getName());
        assertEquals("7161", innovation.getStringExtra("processInstId"));
        assertEquals("7262", innovation.getStringExtra("workItemId"));
        assertEquals("zgjsgx.dept_manager", innovation.getStringExtra("location"));

        Intent quota = opened.get(YzgkDetailActivity.class.getName());
        assertEquals("7171", quota.getStringExtra("processInstId"));
        assertEquals("7272", quota.getStringExtra("workItemId"));
        // This system gets pmInsId and processType in place of a location.
        assertEquals("YZGK7171", quota.getStringExtra("pmInsId"));
        assertEquals("D", quota.getStringExtra("processType"));

        Intent promotion = opened.get(NippfDetailActivity.class.getName());
        assertEquals("7181", promotion.getStringExtra("processInstId"));
        assertEquals("7282", promotion.getStringExtra("workItemId"));
        assertEquals("nippf.dept_manager", promotion.getStringExtra("location"));

        Intent proposal = opened.get(NiapsDetailActivity.class.getName());
        assertEquals("7191", proposal.getStringExtra("processInstId"));
        assertEquals("7292", proposal.getStringExtra("workItemId"));
        // receiptCode is the system's prefix joined to the process instance id: NIAPS with 7191
        // gives NIAPS7191.
        assertEquals("NIAPS7191", proposal.getStringExtra("receiptCode"));

        // From here the ids move to a 7600/7700 range, still one apart in the instance and two
        // apart in the work item, such as 7611 and 7712.
        Intent refund = opened.get(HfwcfhDetailActivity.class.getName());
        assertEquals("7611", refund.getStringExtra("processInstId"));
        assertEquals("7712", refund.getStringExtra("workItemId"));
        assertEquals("HFWCFH7611", refund.getStringExtra("receiptCode"));
        assertEquals("A", refund.getStringExtra("pmInsType"));

        Intent authorisation = opened.get(NsqspDetailActivity.class.getName());
        assertEquals("7621", authorisation.getStringExtra("processInstId"));
        assertEquals("7722", authorisation.getStringExtra("workItemId"));
        assertEquals("NSQSP7621", authorisation.getStringExtra("receiptCode"));
        assertEquals("A", authorisation.getStringExtra("pmInsType"));

        Intent access = opened.get(SjzxcrDetailActivity.class.getName());
        assertEquals("7631", access.getStringExtra("processInstId"));
        assertEquals("7732", access.getStringExtra("workItemId"));
        assertEquals("SJZXCR7631", access.getStringExtra("receiptCode"));

        Intent travel = opened.get(NyscgDetailActivity.class.getName());
        assertEquals("7641", travel.getStringExtra("processInstId"));
        assertEquals("7742", travel.getStringExtra("workItemId"));
        assertEquals("NYSCG7641", travel.getStringExtra("receiptCode"));
        assertEquals("A", travel.getStringExtra("pmInsType"));

        Intent supervision = opened.get(ZdgzdbDetailActivity.class.getName());
        assertEquals("7651", supervision.getStringExtra("processInstId"));
        assertEquals("7752", supervision.getStringExtra("workItemId"));
        // The supervision item is identified by pmInsId, again made of a prefix and the process
        // instance id.
        assertEquals("ZDGZDB7651", supervision.getStringExtra("pmInsId"));
    }
}
