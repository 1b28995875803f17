package moa.simbest.ha.chinamobile.com.maip.fragment;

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
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.sjzxcr.SjzxcrCurrentHandlerResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.NmimsDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.NmimsSubmitActivity;

/** zhangsan opens a meeting to-do from the meeting system's list, approves it and sends it on to lisi. */
@RunWith(RobolectricTestRunner.class)
public class NmimsListFragmentTest {

    /** The to-do tab, as the app's tab-list screens host a system's list fragment. */
    public static class Host extends BaseFragmentListActivity {
        @Override
        protected String[] getTabTitles() {
            return new String[]{"待办"};
        }

        @Override
        protected Fragment bindViews(int position) {
            return NmimsListFragment.newInstance(position);
        }
    }

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void approvingAMeetingToDoSendsItOn() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView list = host.findViewById(R.id.bm_list_rcv);
        RecyclerView.ViewHolder[] row = new RecyclerView.ViewHolder[1];
        assertTrue(SignIn.await(() -> {
            // The pager's placeholder layout leaves the list no height: give it a screen to lay its rows out in.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            row[0] = list.findViewHolderForAdapterPosition(0);
            return row[0] != null && Approval.shows(row[0].itemView, "2023年一季度经营分析会");
        }));
        row[0].itemView.performClick();
        Intent[] next = new Intent[1];
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null));
        NmimsDetailActivity detail = Approval.openDetail(NmimsDetailActivity.class, next[0]);
        while (shadowOf(detail).getNextStartedActivityForResult() != null) {
            // Starts are recorded for the whole app: drop the list's start of this screen.
        }
        // The button first checks that the room is still free at the meeting's time, then opens the submit screen.
        detail.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult[] toSubmit = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (toSubmit[0] = shadowOf(detail).getNextStartedActivityForResult()) != null));
        assertEquals(NmimsSubmitActivity.class.getName(), toSubmit[0].intent.getComponent().getClassName());
        NmimsSubmitActivity submit = Robolectric.buildActivity(NmimsSubmitActivity.class, toSubmit[0].intent).setup().get();
        assertTrue(Approval.decide(submit, "同意，送办公室审批"));

        List<MMSuggResult> opinions = Approval.opinions("nmims", "68101");
        assertEquals("张三", opinions.get(opinions.size() - 1).PRODUCERNAME);
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "nmims");
        HashMap<String, String> kv = new HashMap<>();
        kv.put("processInstId", "68101");
        params.put("kv", kv);
        List<SjzxcrCurrentHandlerResult> items = ApiClient.getTokenApi()
                .getSjzxcrCurrentHandlerHistory("queryProcessHistory$api$getWorkItems", params).toBlocking().first().data;
        SjzxcrCurrentHandlerResult last = items.get(items.size() - 1);
        assertEquals("lisi", last.participant);
        assertEquals("nmims.officeLeader", last.activityDefId);
    }
}
