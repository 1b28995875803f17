/*
 * Runs four roles through rectification orders from the 待办 list under Robolectric. Each test signs
 * in as one user, opens the order through Approve.openFromList, waits for the expected title,
 * types an opinion into the shared edit box and triggers one action. Success is judged by a
 * broadcast carrying the to-do close action. The transfer test also builds the org picker from the
 * intent the detail started and returns its result by hand, and the save test reopens the order to
 * see the saved text.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectGroupBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySfBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.DpreventListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * Hidden-danger rectification orders from the 待办 list: the safety officer reads the checklist and feeds back to the
 * checker; the rectifier reports to the safety officer (上报安全员), saves his record (保存) or transfers the order (转办)
 * to a colleague picked down the organisation tree; the checker confirms an order archived (确认归档).
 */
@RunWith(RobolectricTestRunner.class)
public class MyZzzgDetailActivityTest {

    @After
    public void logOut() {
        // Each test signs in as a different role, so the login table is emptied after every test
        // and each SignIn.as starts from nothing.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theSafetyOfficerFeedsBackToTheChecker() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // The 待办 list of the dprevent home (SfMainActivity's first tab hosts DpreventListFragment per tab).
        MyZzzgDetailActivity detail = Approve.openFromList(new String[]{"待办", "已办"}, DpreventListFragment::newInstance, MyZzzgDetailActivity.class);
        ActivitySfBaseDetailBinding binding = Approve.bindingOf(detail);
        // The title arrives after loading, so it alone is polled; the checklist checks that follow
        // read the screen at once.
        assertTrue(SignIn.await(() -> Approve.shows(binding.titleValue, "三楼机房消防隐患整改")));
        assertTrue(Approve.shows(detail, "消防器材"));
        assertTrue(Approve.shows(detail, "已更换过期灭火器两具"));

        Screen.type(detail.findViewById(R.id.detail_chose_and_edit_edit), "整改到位，同意反馈");
        Screen.tapText(detail, "反馈检查人");
        // Passes if any broadcast the application has sent so far in this test carries the to-do
        // close action.
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
    }

    @Test
    public void theRectifierReportsToTheSafetyOfficer() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        MyZzzgDetailActivity detail = Approve.openFromList(new String[]{"待办", "已办"}, DpreventListFragment::newInstance, MyZzzgDetailActivity.class);
        ActivitySfBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> Approve.shows(binding.titleValue, "一楼食堂燃气管线隐患整改")));
        assertTrue(Approve.shows(detail, "燃气管线"));

        Screen.type(detail.findViewById(R.id.detail_chose_and_edit_edit), "已更换金属软管，请复查");
        Screen.tapText(detail, "上报安全员");
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
    }

    /**
     * Opens the rectifier's order from the list and waits for its title; the save test calls it a
     * second time to get a freshly loaded detail.
     */
    private static MyZzzgDetailActivity open() throws InterruptedException {
        MyZzzgDetailActivity detail = Approve.openFromList(new String[]{"待办", "已办"}, DpreventListFragment::newInstance, MyZzzgDetailActivity.class);
        ActivitySfBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> Approve.shows(binding.titleValue, "一楼食堂燃气管线隐患整改")));
        return detail;
    }

    @Test
    public void theRectifiersRecordIsSaved() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        MyZzzgDetailActivity detail = open();
        Screen.type(detail.findViewById(R.id.detail_chose_and_edit_edit), "软管已订购，待安装");
        // Saving goes through the action-bar menu item, not a button, so the click is made on the
        // shadow activity.
        shadowOf(detail).clickMenuItem(R.id.ab_save);
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
        // A new detail loads the order again, so the typed record is seen only if the save reached
        // the stored data rather than just sitting in the old view's edit box.
        assertTrue(Approve.shows(open(), "软管已订购，待安装"));
    }

    @Test
    public void theCheckerConfirmsTheOrderArchived() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        MyZzzgDetailActivity detail = Approve.openFromList(new String[]{"待办", "已办"}, DpreventListFragment::newInstance, MyZzzgDetailActivity.class);
        ActivitySfBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> Approve.shows(binding.titleValue, "五楼配电室线缆老化隐患整改")));
        assertTrue(Approve.shows(detail, "整改到位，同意反馈"));

        Screen.type(detail.findViewById(R.id.detail_chose_and_edit_edit), "复查合格，同意归档");
        Screen.tapText(detail, "确认归档");
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
    }

    /** Taps the picker's row showing text, once the list shows it. */
    private static void tap(HMSelectGroupAct picker, String text) throws InterruptedException {
        // The binding is cast to the select-group layout to reach its department list.
        View list = ((ActivitySelectGroupBinding) Approve.bindingOf(picker)).deptList;
        // Each tree level fills after loading, so the row is waited for before it is tapped.
        assertTrue(SignIn.await(() -> Screen.find(list, text) != null));
        Screen.tapText(list, text);
    }

    @Test
    public void theRectifierTurnsTheOrderToAColleague() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        MyZzzgDetailActivity detail = Approve.openFromList(new String[]{"待办", "已办"}, DpreventListFragment::newInstance, MyZzzgDetailActivity.class);
        ActivitySfBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> Approve.shows(binding.titleValue, "一楼食堂燃气管线隐患整改")));
        Screen.type(detail.findViewById(R.id.detail_chose_and_edit_edit), "需周八协助更换");

        Screen.tapText(detail, "转办");
        ShadowActivity.IntentForResult toPicker = shadowOf(detail).getNextStartedActivityForResult();
        // Checks the 转办 tap opened the org picker and not another screen before building it from
        // the same intent.
        assertEquals(HMSelectGroupAct.class.getName(), toPicker.intent.getComponent().getClassName());
        HMSelectGroupAct picker = Robolectric.buildActivity(HMSelectGroupAct.class, toPicker.intent).setup().get();
        // Walks down the tree in order: organisation, department, then the person.
        tap(picker, "省公司");
        tap(picker, "财务部");
        tap(picker, "周八");
        // The cancelText view closes the picker here; its result code and intent are then read off
        // the picker and delivered to the detail.
        Screen.tap(((ActivitySelectGroupBinding) Approve.bindingOf(picker)).cancelText);
        shadowOf(detail).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
    }
}
