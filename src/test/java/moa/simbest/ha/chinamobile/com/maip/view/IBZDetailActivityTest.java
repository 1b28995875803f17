/*
 * Opens a claim detail from an action URL plus a process id, waits for the claim's number and
 * purpose, and taps the floating button to start the submit screen for a result under urlKey
 * staffBorrowPay. On the submit screen the two radio buttons switch the single step offered
 * between the way back to the drafter and the finance review. Typing an opinion and tapping that
 * step opens the reviewer picker, where the second row is checked and confirmed. The test then
 * waits for the to-do close broadcast and reads the claim history from the server to find the
 * typed opinion last.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.ibz.IBZDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A group-level claim (员工借款) to wangwu: the detail shows the claim, and agreeing hands it on to the finance reviewer picked. */
@RunWith(RobolectricTestRunner.class)
public class IBZDetailActivityTest {

    @After
    public void logOut() {
        // Clearing the stored sign-in keeps each test's user to its own SignIn.as call.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theClaimShowsAndAgreeingHandsItToThePickedReviewer() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // The claim's action URL names its work item and process (nothing in the tree starts this screen: started directly).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IBZDetailActivity.class)
                .putExtra("actionURL", "/erpEfinance/approve?workItemID=10202&processInstID=10201").putExtra("processInstID", "10201").putExtra("pos", 0);
        // The process id is carried twice, once inside actionURL and once on its own extra, and
        // both hold the same value.
        IBZDetailActivity detail = Robolectric.buildActivity(IBZDetailActivity.class, intent).setup().get();
        assertTrue(SignIn.await(() -> Approve.shows(detail, "HA-JK-2024-10211")));
        assertTrue(Approve.shows(detail, "赵六赴北京参加集团培训借款"));

        Screen.tap(detail.findViewById(R.id.fab));
        ShadowActivity.IntentForResult[] toSubmit = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (toSubmit[0] = shadowOf(detail).getNextStartedActivityForResult()) != null));
        assertEquals("staffBorrowPay", toSubmit[0].intent.getStringExtra("urlKey"));
        IBZSubmitSuggActivity submit = Robolectric.buildActivity(IBZSubmitSuggActivity.class, toSubmit[0].intent).setup().get();
        ListView steps = submit.findViewById(R.id.list_group);
        // Both the adapter count and the laid-out child count are checked, so the step row exists
        // as a view before the radio taps change it.
        assertTrue(SignIn.await(() -> steps.getAdapter().getCount() == 1 && steps.getChildCount() == 1));
        // 不同意 offers only the way back to the drafter; 同意 brings the next step back.
        Screen.tap(submit.findViewById(R.id.rb_select_bty));
        // The count stays at one for both choices, so the wait goes by the row's text to know the
        // switch took effect.
        assertTrue(SignIn.await(() -> steps.getChildCount() == 1 && Approve.shows(steps.getChildAt(0), "退回至起草")));
        Screen.tap(submit.findViewById(R.id.rb_select_ty));
        assertTrue(SignIn.await(() -> steps.getChildCount() == 1 && Approve.shows(steps.getChildAt(0), "财务审核")));
        Screen.type(submit.findViewById(R.id.et_input_sugg), "同意借款");
        View step = steps.getChildAt(0);
        assertTrue(Approve.shows(step, "财务审核"));
        // Two candidates: the picker opens, zhangsan is checked and the approval sent.
        Screen.tap(step);
        ShadowActivity.IntentForResult[] toPicker = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (toPicker[0] = shadowOf(submit).getNextStartedActivityForResult()) != null));
        IBZSelectPeopleActivity picker = Robolectric.buildActivity(IBZSelectPeopleActivity.class, toPicker[0].intent).setup().get();
        RecyclerView people = picker.findViewById(R.id.recycler_view);
        // Position 1 is the second candidate; waiting on its view holder ensures the picker's list
        // has loaded that far before it is read and tapped.
        assertTrue(SignIn.await(() -> people.findViewHolderForAdapterPosition(1) != null));
        assertTrue(Approve.shows(people.findViewHolderForAdapterPosition(1).itemView, "张三"));
        Screen.tap(people.findViewHolderForAdapterPosition(1).itemView);
        Screen.tap(picker.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));

        HashMap<String, Object> params = new HashMap<>();
        // The history query sends the encrypted user id, and maip_secretField is set to the key of
        // that parameter.
        params.put("username", AppState.getEncryptedUserId());
        params.put("maip_secretField", "username");
        params.put("processInstId", "10201");
        List<IBZDetailResult.HistorysBean> history = ApiClient.getTokenApi().getIBZDetail("appQueryClaimInfo", params).toBlocking().first().historys;
        // The last history entry is the newest, so it must hold the opinion typed on the submit
        // screen.
        assertEquals("同意借款", history.get(history.size() - 1).content);
    }
}
