package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.IarchiveDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.IarchiveOutWordDetailActivity;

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
        assertTrue(SignIn.await(() -> Approve.shows(detail, "2022年党委会议纪要汇编")));
    }

    /** wangwu's borrow register lists his borrowing; its read-only detail shows the borrowed archive. */
    @Test
    public void theBorrowRegisterOpensTheBorrowing() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        IarchiveOutWordDetailActivity detail = Approve.openFromList(new String[]{"借阅登记"}, p -> IarchiveListFragment.newInstance(2), IarchiveOutWordDetailActivity.class);
        assertTrue(SignIn.await(() -> Approve.shows(detail, "2021年度财务决算报告")));
        assertTrue(Approve.shows(detail, "JY-2023-0055"));
        assertTrue(Approve.shows(detail, "借阅中"));
    }
}
