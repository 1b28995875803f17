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
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.BjmyListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A border roaming request to wangwu, opened from the system's list: the detail lists its cross-border cell, and agreeing sends it on to the network department. */
@RunWith(RobolectricTestRunner.class)
public class BjmyDetailActivityTest {

    /** Tabs to-do / joined, as the app's tab-list screens host a system's list fragment. */
    public static class Host extends BaseFragmentListActivity {
        @Override
        protected String[] getTabTitles() {
            return new String[]{"待办", "已办"};
        }

        @Override
        protected Fragment bindViews(int position) {
            return BjmyListFragment.newInstance(position);
        }
    }

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theRequestListsItsCellAndAgreeingSendsItOn() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView rows = host.findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(BjmyDetailActivity.class.getName(), intent.getComponent().getClassName());
        BjmyDetailActivity detail = Robolectric.buildActivity(BjmyDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> "豫鄂边界信阳段小区漫游设置申请".equals(binding.selectableTextTwo.getText().toString())));
        assertTrue(Approve.shows(detail, "跨境覆盖小区1"));
        assertTrue(Approve.shows(detail, "75BCD15"));

        // "同意，送网络部实施" with its candidate confirmed; the screen fills in the decision's opinion.
        assertEquals("同意开通", Approve.firstDecision(detail, BjmySubmitActivity.class, 2, null));
        List<MMSuggResult> opinions = Approval.opinions("bjmy", "77101");
        assertEquals("同意开通", opinions.get(opinions.size() - 1).CONTENT);
    }
}
