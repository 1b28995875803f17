package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

import cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.model.tax.TaxDetailResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.NCarDetailActivity3Test;
import moa.simbest.ha.chinamobile.com.maip.view.NtydlDetailListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SelectOnlyUser;
import moa.simbest.ha.chinamobile.com.maip.view.TaxXianQuDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.TaxXianquKehuListActivity;

/** A county invoice to-do whose url names no location opens the request editable (as a new one): its customer's name opens the customer list, lisi's own customers, searchable by name, whose row opens the work delegation; an invoice row's charge term and period fetch the surplus left. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2CountyTaxCustomersTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theCustomerNameOpensTheUsersCustomersAndSearchFiltersThem() throws Exception {
        TaxXianQuDetailActivity detail = openCustomer();
        Screen.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "某县某某商贸有限公司");
        ShadowActivity.IntentForResult open = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(TaxXianquKehuListActivity.class.getName(), open.intent.getComponent().getClassName());

        TaxXianquKehuListActivity list = Robolectric.buildActivity(TaxXianquKehuListActivity.class, open.intent).setup().get();
        TaxKHlListFragment customers = (TaxKHlListFragment) list.getSupportFragmentManager().getFragments().get(0);
        assertTrue(SignIn.await(() -> customers.getData().size() == 2));
        customers.searchData("物流", "", "1");
        assertTrue(SignIn.await(() -> customers.getData().size() == 1));
        assertEquals("914100001122334455", customers.getData().get(0).taxpayerCode);

        // A customer's row opens the work delegation (代理设置): the user's applications by type, with the agent each is given to.
        RecyclerView rows = list.findViewById(R.id.bm_list_rcv);
        Screen.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Intent toDelegation = MeetingInviteDialogActivityTest.awaitStarted(NtydlDetailListActivity.class);
        NtydlDetailListActivity delegation = Robolectric.buildActivity(NtydlDetailListActivity.class, toDelegation).setup().get();
        NtydlDetailFragment apps = (NtydlDetailFragment) delegation.getSupportFragmentManager().getFragments().get(0);
        assertTrue(SignIn.await(() -> apps.getData().size() == 4));
        assertEquals("办公类", apps.getData().get(1).applicationName);
        assertEquals("王五", apps.getData().get(2).agentTruename);
    }

    @Test
    public void aChargeTermAndThePeriodPickedFetchTheSurplusLeft() throws Exception {
        openCustomer();
        BottomSheetDialog dialog = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        // The user drags the sheet up to its invoice rows.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        View sheet = dialog.getWindow().getDecorView();
        TextView surplus = sheet.findViewById(R.id.value_last);
        Screen.type(sheet.findViewById(R.id.value_number), "KD-2023-0618");
        // The row's period, 2023-05, has none left; 2023-06 has.
        assertTrue(SignIn.await(() -> "0".equals(surplus.getText().toString())));
        Screen.tap(sheet.findViewById(R.id.value_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2023, 5, 1);
        Screen.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        SignIn.await(() -> "1280.50".equals(surplus.getText().toString()));
        assertEquals("1280.50", Screen.text(surplus));
    }

    /** lisi's county invoice opened editable (its url names no location) and its customer's row tapped: the customer's sheet. */
    private static TaxXianQuDetailActivity openCustomer() throws InterruptedException {
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1062;
        item.title = "县区分公司开具增值税普通发票申请";
        item.doc_id = "h37-pi-1";
        item.work_id = "h37-wi-2";
        item.url = "processDefName=nzzsfp_invoice_apply&pmInsType=C";
        TaxXianQuDetailActivity detail = Approval.openDetail(TaxXianQuDetailActivity.class, FragmentDeal2.openTodo(host, null, item, null));
        ListView clients = (ListView) find(detail.getWindow().getDecorView(), v -> v instanceof ListView && ((ListView) v).getCount() == 1
                && ((ListView) v).getItemAtPosition(0) instanceof TaxDetailResult.TaxInvoiceClientsBean);
        // A row of the list takes no tap of its own: the list hands it on as a user's tap does.
        clients.performItemClick(Screen.shown(clients.getChildAt(0)), 0, 0);
        return detail;
    }

    @Test
    public void anApplicationOfTheDelegationTakesTheAgentPickedInTheOrgTree() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As a customer's row opens the work delegation (TaxKHlListFragment, no extras).
        NtydlDetailListActivity delegation = Robolectric.buildActivity(NtydlDetailListActivity.class).setup().get();
        NtydlDetailFragment apps = (NtydlDetailFragment) delegation.getSupportFragmentManager().getFragments().get(0);
        assertTrue(SignIn.await(() -> apps.getData().size() == 4));
        RecyclerView rows = delegation.findViewById(R.id.bm_list_rcv);
        // 会议管理 has no agent yet: its button opens the one-person picker, whose pick comes back to the row.
        Screen.tap(rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_ntydl_button));
        ShadowActivity.IntentForResult toPicker = shadowOf(delegation).getNextStartedActivityForResult();
        assertEquals(SelectOnlyUser.class.getName(), toPicker.intent.getComponent().getClassName());
        SelectOnlyUser picker = Robolectric.buildActivity(SelectOnlyUser.class, toPicker.intent).setup().get();
        NCarDetailActivity3Test.tap(picker, "省公司");
        NCarDetailActivity3Test.tap(picker, "财务部");
        NCarDetailActivity3Test.tap(picker, "孙七");
        shadowOf(delegation).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("会议管理", apps.getData().get(3).applicationName);
        assertEquals("孙七", apps.getData().get(3).agentTruename);
    }

    /** The first view in the tree that passes the test. */
    public static View find(View v, Predicate<View> wanted) {
        for (int i = 0; !wanted.test(v) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), wanted);
            if (found != null) {
                return found;
            }
        }
        return wanted.test(v) ? v : null;
    }
}
