/*
 * Signs in as the post's author and builds the host that shows the unified to-do list. It finds
 * the returned post by the title "园区秋色" and taps it. The edit screen the router then starts is
 * built, and the post's single picture must be attached. After the text is changed and the first
 * decision is sent with an opinion, the test reads process 31104's opinions and form detail from
 * the server. It expects the new opinion to be last and the changed text to be stored.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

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
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentDeal2Test;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.spsc.SpscDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** zhangsan's snapshot post returned to him, from the unified to-do list: it opens in the post's edit screen with its picture, and he sends it on to the department manager with the text changed, which the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class SpscResubmitTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void aReturnedPostIsChangedAndSentOn() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        RecyclerView list = host.findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null));
        int row = 0;
        // Rows are checked from 0 until one shows the title, so the returned post's row must be
        // laid out.
        while (!Approve.shows(list.findViewHolderForAdapterPosition(row).itemView, "园区秋色")) {
            row++;
        }
        Screen.tap(list.findViewHolderForAdapterPosition(row).itemView);
        // At the drafting step the router loads the post itself and opens its edit screen.
        ShadowActivity.IntentForResult[] toEdit = new ShadowActivity.IntentForResult[1];
        // The edit screen starts only after the post has loaded, so the started intent is polled
        // for instead of read at once.
        assertTrue(SignIn.await(() -> (toEdit[0] = shadowOf(host).getNextStartedActivityForResult()) != null));
        assertEquals(SpscPicsActivity.class.getName(), toEdit[0].intent.getComponent().getClassName());
        SpscPicsActivity edit = Robolectric.buildActivity(SpscPicsActivity.class, toEdit[0].intent).setup().get();
        // The one attached file is the picture the returned post already had, loaded into the edit
        // screen.
        assertTrue(SignIn.await(() -> edit.getAttachFiles() != null && edit.getAttachFiles().size() == 1));

        // Only the text is changed; the title and picture stay as loaded, and the form read at the
        // end checks just the text.
        Screen.type((TextView) edit.getWindow().getDecorView().findViewWithTag("content"), "园区的银杏黄了，补一张近景");

        // "送部门经理审核" to sunqi.
        Approve.firstDecision(edit, SpscSubmitActivity.class, 1, "已补近景");
        List<MMSuggResult> opinions = Approval.opinions("spsc", "31104");
        // Only the last opinion is compared, so earlier opinions on the returned process do not
        // affect the result.
        assertEquals("已补近景", opinions.get(opinions.size() - 1).CONTENT);
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "spsc");
        HashMap<String, String> kv = new HashMap<>();
        // 31104 is the process instance whose opinions were read above; its form detail must now
        // hold the changed text.
        kv.put("processInstId", "31104");
        params.put("kv", kv);
        Object form = ApiClient.getTokenApi().getSpscDetail("currencyForm$api$getFormDetail", params).toBlocking().first().data;
        assertEquals("园区的银杏黄了，补一张近景", new Gson().fromJson(new Gson().toJson(form), SpscDetailResult.class).content);
    }
}
