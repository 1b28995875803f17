/*
 * Opens the seal-request detail through the shared Approval helper and waits for its three yearly
 * summary sections. It then simulates a tap on the first row of the first section. That tap starts
 * a generic single-fragment activity, which is built from the started intent. Its collect fragment
 * must list the two requests behind the row's count, checked by their texts and by the second
 * one's process instance id.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest;
import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.base.OnlyFragmentActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.IYjglCollectFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A seal request's yearly summary: the applicant's row leads to the requests behind its count. */
@RunWith(RobolectricTestRunner.class)
public class NyjglDetailActivityCollectTest {

    /**
     * Deletes stored logins after each test, so no test depends on another's sign-in.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theApplicantsRowListsTheirRequests() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        NyjglDetailActivity detail = Approval.openDetail(NyjglDetailActivity.class, new Intent()
                .putExtra("processInstId", "73006").putExtra("location", "nyjgl.deptLeader").putExtra("workItemId", "740062").putExtra("pos", 0)
                .putExtra("appTitle", "公司机关印鉴管理").putExtra("filterStr", "nyjgl0").putExtra("processDefName", "nyjgl_seal_apply"));
        // The click below reads section 0, so it waits until the server's statistics have produced
        // all three sections.
        assertTrue(SignIn.await(() -> detail.statSections.size() == 3));
        // A tap on the first column of zhaoliu's 部门级印章 row (count 2).
        detail.onItemClick4(0, detail.getSectionItems(detail.statSections.get(0)).get(0), 0, 0);

        // The intent is whatever awaitStarted returns for the OnlyFragmentActivity the click
        // started; building from it gives the list the click's extras.
        OnlyFragmentActivity list = Robolectric.buildActivity(OnlyFragmentActivity.class,
                MeetingInviteDialogActivityTest.awaitStarted(OnlyFragmentActivity.class)).setup().get();
        // Looked up in the fm_content container and cast, so a different fragment there fails the
        // test with a cast error.
        IYjglCollectFragment fragment = (IYjglCollectFragment) list.getSupportFragmentManager().findFragmentById(R.id.fm_content);
        // Two rows, the same as the count of 2 on the tapped summary row.
        assertTrue(SignIn.await(() -> fragment.getData().size() == 2));
        assertTrue(Approve.shows(list, "年度审计询证函需加盖部门章"));
        assertTrue(Approve.shows(list, "一季度银行对账单确认"));
        // Rows are maps keyed by column name; the second row's instance, 73007, is another request
        // than the detail's 73006.
        assertEquals("73007", fragment.getData().get(1).get("PROCESS_INST_ID"));
    }
}
