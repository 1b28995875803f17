package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.ANDDOCListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A document of the second document system (anddoc) on zhangsan's to-do list: checked and sent on to the signing leader; its form fields open from the menu. */
@RunWith(RobolectricTestRunner.class)
public class ANDDOCDetailActivityTest {

    /** The anddoc to-do tab, as the to-do page hosts it (FragmentDealNew, tab code anddoc). */
    public static class Host extends BaseFragmentListActivity {
        @Override
        protected String[] getTabTitles() {
            return new String[]{"公文系统"};
        }

        @Override
        protected Fragment bindViews(int position) {
            return ANDDOCListFragment.newInstance();
        }
    }

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** The user's anddoc to-do list (one group, its one document, this one) opens the document's detail. */
    private static ANDDOCDetailActivity openDetail(String title) throws InterruptedException {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView list = host.findViewById(R.id.bm_list_rcv);
        // One group (发文) with its one document.
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // The pager's placeholder layout leaves the list no height (see FragmentDeal2Test): give it a screen.
        assertTrue(Approve.shows(list.findViewHolderForAdapterPosition(1).itemView, title));
        Screen.tap(list.findViewHolderForAdapterPosition(1).itemView);
        Intent[] next = new Intent[1];
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null));

        ANDDOCDetailActivity detail = Robolectric.buildActivity(ANDDOCDetailActivity.class, next[0]).setup().get();
        assertTrue(SignIn.await(() -> detail.getData() != null && Approve.shows(detail, "拟稿：")));
        return detail;
    }

    private static ANDDOCSubmitActivity2HasMemory openSubmit(ANDDOCDetailActivity detail) throws InterruptedException {
        // The list's start of the detail is in the for-result queue too: only the submit screen's may be read.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screen.tap(detail.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> ((SheetLayout) detail.findViewById(R.id.bottom_sheet)).isFabExpanded()));
        detail.onFabAnimationEnd();
        ShadowActivity.IntentForResult[] toSubmit = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (toSubmit[0] = shadowOf(detail).getNextStartedActivityForResult()) != null));
        return Robolectric.buildActivity(ANDDOCSubmitActivity2HasMemory.class, toSubmit[0].intent).setup().get();
    }

    @Test
    public void theCheckedDocumentGoesToTheSigningLeaderWithTheOpinion() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        ANDDOCDetailActivity detail = openDetail("关于印发《信息安全管理办法》的通知");
        // More: the document's form fields, one row each (the list's start of the detail is emptied from the queues first).
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(detail).clickMenuItem(R.id.menu_id_more);
        ShadowActivity.IntentForResult toInfo = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(ANDDOCinfoActivity.class.getName(), toInfo.intent.getComponent().getClassName());
        ANDDOCinfoActivity info = Robolectric.buildActivity(ANDDOCinfoActivity.class, toInfo.intent).setup().get();
        assertTrue(Approve.shows(info, "文号") && Approve.shows(info, "综发〔2024〕21号"));

        ANDDOCSubmitActivity2HasMemory submit = openSubmit(detail);
        AcivityBaseSubmitBinding binding = Approve.bindingOf(submit);
        RecyclerView options = binding.optionsRecycler;
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 2 && options.findViewHolderForAdapterPosition(0) != null
                && submit.getSections(0).size() == 1));
        // "同意，送领导签发" has one candidate (wangwu): he is taken, and the opinion names him.
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("同意，请王五签发", Screen.text(binding.suggestEdit));
        Screen.tap(submit.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
    }

    /** lisi's document has two leaders who may sign it: the one chosen in the picker gets it, and the to-do closes. */
    @Test
    public void theSigningLeaderIsChosenFromTwo() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        ANDDOCSubmitActivity2HasMemory submit = openSubmit(openDetail("关于开展网络安全检查的通知"));
        RecyclerView options = ((AcivityBaseSubmitBinding) Approve.bindingOf(submit)).optionsRecycler;
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 1 && options.findViewHolderForAdapterPosition(0) != null
                && submit.getSections(0).size() > 0));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        ShadowActivity.IntentForResult toPicker = shadowOf(submit).getNextStartedActivityForResult();
        assertEquals(ANDDocSelectPeopleActivity2.class.getName(), toPicker.intent.getComponent().getClassName());
        ANDDocSelectPeopleActivity2 picker = Robolectric.buildActivity(ANDDocSelectPeopleActivity2.class, toPicker.intent).setup().get();
        ActivitySelectPeopleBinding people = Approve.bindingOf(picker);
        Approve.tapItem(people.expandableList, people.expandableList.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)));
        Screen.tap(people.confirmButton);
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
    }

    /** wangwu's request for instructions has no decision of its own ("noDecision"): the fab opens the leaders' picker, and the leader and department picked get it. */
    @Test
    public void theLeaderAndTheDepartmentArePickedWithoutADecision() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        ANDDOCDetailActivity detail = openDetail("关于年终安全生产检查安排的请示");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screen.tap(detail.findViewById(R.id.fab));
        ShadowActivity.IntentForResult[] toPicker = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (toPicker[0] = shadowOf(detail).getNextStartedActivityForResult()) != null));
        AndDocSelectPeopleLeaderActivity picker = Robolectric.buildActivity(AndDocSelectPeopleLeaderActivity.class, toPicker[0].intent).setup().get();
        ActivitySelectPeopleBinding people = Approve.bindingOf(picker);
        for (int group = 0; group < 2; group++) {
            // The company leader (张三), then the department to handle it (财务部).
            Approve.tapItem(people.expandableList, people.expandableList.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)));
        }
        Screen.tap(people.confirmButton);
        Screen.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
    }
}
