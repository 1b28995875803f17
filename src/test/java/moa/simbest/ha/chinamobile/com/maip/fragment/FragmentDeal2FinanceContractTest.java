/*
 * Signs in as the first test account and lets the real to-do list load from the server instead of
 * building an item by hand. It then taps two rows by title and checks which detail screen each row
 * launches and which string extras it carries. A reimbursement claim and a contract use different
 * extra keys, so each has its own set of assertions.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.EFDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.HTDetailActivity;

/** zhangsan's unified to-do list holds his claim of the reimbursement platform (报账, sys_id 1003) and his contracts (合同, 1004): each opens its detail screen with the item's keys. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2FinanceContractTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void claimsAndContractsOpenTheirDetailWithTheItemsKeys() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        RecyclerView list = host.findViewById(R.id.bm_list_rcv);
        // Waits for at least seven rows; this is the count the test relies on for both target rows
        // to be loaded before tapRow searches by title.
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 7));

        // tapRow returns the intent started by the tap; the claim row must carry its claim id,
        // work item id and claim number as string extras.
        Intent claim = FragmentDeal2Test.tapRow(host, list, "[BZ-2024-4103]李四的会议费报账");
        assertEquals(EFDetailActivity.class.getName(), claim.getComponent().getClassName());
        assertEquals("44103", claim.getStringExtra("claimId"));
        assertEquals("44203", claim.getStringExtra("wiid"));
        assertEquals("BZ-2024-4103", claim.getStringExtra("claimNum"));

        // The contract row passes its keys under actid and workid, not the claim's wiid, so each
        // screen's extras are checked separately.
        Intent contract = FragmentDeal2Test.tapRow(host, list, "2024年办公楼物业服务合同");
        assertEquals(HTDetailActivity.class.getName(), contract.getComponent().getClassName());
        assertEquals("44301", contract.getStringExtra("actid"));
        assertEquals("44401", contract.getStringExtra("workid"));
    }
}
