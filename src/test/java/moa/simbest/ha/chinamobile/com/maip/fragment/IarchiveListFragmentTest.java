package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.IarchiveDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.IarchiveOutWordDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.IarchiveSubmitActivity;

/** The electronic archives' list boxes (nothing in the tree hosts them; a tab-list screen does here). */
@RunWith(RobolectricTestRunner.class)
public class IarchiveListFragmentTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** lisi's to-do box lists wangwu's use application, which opens with its archives. */
    @Test
    public void theToDoBoxOpensTheApplication() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        IarchiveDetailActivity detail = Approve.openFromList(new String[]{"待办", "已办"}, IarchiveListFragment::newInstance, IarchiveDetailActivity.class);
        assertEquals("档案利用申请", detail.getIntent().getStringExtra("appTitle"));
        FragmentDeal2Test.waitFor(detail, "2022年党委会议纪要汇编");
    }

    /** wangwu's borrow register lists his borrowing; its read-only detail shows the borrowed archive. */
    @Test
    public void theBorrowRegisterOpensTheBorrowing() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        IarchiveOutWordDetailActivity detail = Approve.openFromList(new String[]{"借阅登记"}, p -> IarchiveListFragment.newInstance(2), IarchiveOutWordDetailActivity.class);
        FragmentDeal2Test.waitFor(detail, "2021年度财务决算报告");
        FragmentDeal2Test.waitFor(detail, "JY-2023-0055");
        FragmentDeal2Test.waitFor(detail, "借阅中");
    }

    /** wangwu renews his borrowing from the register: the renewal goes on to the archive manager and shows in his done box. */
    @Test
    public void theBorrowRegisterRenewsTheBorrowing() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        Approve.ListHost register = Approve.showList(new String[]{"借阅登记"}, p -> IarchiveListFragment.newInstance(2), 1);
        Screen.tap(((RecyclerView) register.findViewById(R.id.bm_list_rcv)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_first));
        assertTrue(SignIn.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.more_layout) != null));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Dragged up to its full height, as the user does to see all of it.
        BottomSheetBehavior.from(sheet.findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
        // The renewal date, as the sheet's date picker writes it: the second row, after the old end date.
        Screen.type(((TextView) ((ViewGroup) sheet.findViewById(R.id.more_layout)).getChildAt(1).findViewById(R.id.more_value)), "2023-06-15 18:00:00");
        Screen.tap(sheet.findViewById(R.id.btn_sure));
        assertTrue(Approval.decide(Robolectric.buildActivity(IarchiveSubmitActivity.class, shadowOf(register).getNextStartedActivity()).setup().get(), "档案管理员审核"));

        // His done box: the use application he filed, and the renewal, which opens with the borrowing.
        Approve.ListHost done = Approve.showList(new String[]{"已办"}, p -> IarchiveListFragment.newInstance(1), 2);
        FragmentDeal2Test.waitFor(done, "王五的档案续借申请");
        Screen.tap(((RecyclerView) done.findViewById(R.id.bm_list_rcv)).findViewHolderForAdapterPosition(1).itemView);
        IarchiveDetailActivity detail = Robolectric.buildActivity(IarchiveDetailActivity.class, shadowOf(done).getNextStartedActivity()).setup().get();
        assertEquals("档案续借申请", detail.getIntent().getStringExtra("appTitle"));
        FragmentDeal2Test.waitFor(detail, "JY-2023-0055");
        // The history, newest first: the archive manager's open step, then wangwu's opinion.
        ListView history = ((ActivityBaseDetailBinding) Approve.bindingOf(detail)).fifthListView;
        assertTrue(Approve.opinionRowAt(history, 0).startsWith("张三："));
        assertEquals("同意", Approve.opinionAt(history, 1));
    }
}
