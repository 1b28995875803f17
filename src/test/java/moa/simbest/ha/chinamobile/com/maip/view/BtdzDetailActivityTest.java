package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.BtdzListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A sales campaign article to wangwu, opened from the system's list: the detail shows the article and its work items with their opinions, and agreeing sends it on to be published. */
@RunWith(RobolectricTestRunner.class)
public class BtdzDetailActivityTest {

    /** Tabs to-do / joined, as the app's tab-list screens host a system's list fragment. */
    public static class Host extends BaseFragmentListActivity {
        @Override
        protected String[] getTabTitles() {
            return new String[]{"待办", "已办"};
        }

        @Override
        protected Fragment bindViews(int position) {
            return BtdzListFragment.newInstance(position);
        }
    }

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theArticleShowsItsStepsAndAgreeingSendsItOn() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView rows = host.findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(BtdzDetailActivity.class.getName(), intent.getComponent().getClassName());
        BtdzDetailActivity detail = Robolectric.buildActivity(BtdzDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> "校园营销百团大战纪实".equals(binding.selectableTextTwo.getText().toString())));
        assertTrue(Approve.shows(detail, "一线风采"));
        assertEquals("请审核", ((BmSuggestAdapter) binding.fifthListView.getAdapter()).getItemAt(0).getApprovingOpinion());

        // "同意，送宣传发布" with its candidate confirmed; the screen fills in the decision's opinion.
        assertEquals("同意发布", Approve.firstDecision(detail, BtdzSubmitActivity.class, 2, null));
        List<NCSuggResult.NCSuggBean> opinions = Approval.approvals("btdz", "77301");
        assertEquals("同意发布", opinions.get(opinions.size() - 1).CONTENT);
    }
}
