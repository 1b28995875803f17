/*
 * Follows a mailbox letter from the list to an answer. It builds the to-do list activity, scans
 * the adapter positions for the row showing the letter's subject, and taps it to get the intent
 * for MailboxDetailActivity. The detail must show the letter body and its first opinion. The
 * submit screen is then opened, the first option chosen and an answer typed before pressing the
 * action button. Completion is taken from the to-do close broadcast, and a getTaskList query
 * through ApiClient checks the value the server now reports for the list.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The old manager's mailbox (总经理信箱): wangwu opens a letter from his list, reads it and answers the writer publicly. */
@RunWith(RobolectricTestRunner.class)
public class MailboxDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void aLetterFromTheListIsReadAndAnswered() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // As the apps grid opens "managerMailBox" (FragmentHome2.APP_SCREENS).
        MailboxTodoListActivity list = Robolectric.buildActivity(MailboxTodoListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.bm_list_rcv);
        // row[0] stays at -1 until a laid-out holder shows the subject; the array lets the lambda
        // update it.
        int[] row = {-1};
        assertTrue(SignIn.await(() -> {
            for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
                // Holders that are not laid out come back null and are skipped, so only laid-out
                // rows are searched.
                RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(i);
                // When several rows match, the last matching index wins, because the loop keeps
                // overwriting row[0].
                row[0] = h != null && Approval.shows(h.itemView, "关于办公区停车位紧张的来信") ? i : row[0];
            }
            return row[0] >= 0;
        }));
        Screen.tap(rows.findViewHolderForAdapterPosition(row[0]).itemView);
        Intent[] next = new Intent[1];
        // Polls for the started activity and stores it, so the detail can be built from that
        // intent.
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(list).getNextStartedActivity()) != null));
        MailboxDetailActivity detail = Approval.openDetail(MailboxDetailActivity.class, next[0]);
        assertTrue(Approval.shows(detail.getWindow().getDecorView(), "办公区停车位不足，早上经常无处停车，建议协调周边停车场或错峰停车。"));
        assertEquals("请王五阅处", Approve.opinionAt(((ActivityBaseDetailBinding) Approval.bindingOf(detail)).fifthListView, 0));

        MailBoxSubmitActivity submit = Approval.openSubmit(detail, MailBoxSubmitActivity.class);
        AcivityBaseSubmitBinding binding = Approval.bindingOf(submit);
        // Waits until the options list has laid out its first holder before tapping it.
        assertTrue(SignIn.await(() -> binding.optionsRecycler.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(binding.optionsRecycler.findViewHolderForAdapterPosition(0).itemView); // 公开答复
        Screen.type(binding.suggestEdit, "已协调周边停车场错峰开放，感谢来信。");
        // Submits with the option and text entered. The check below waits for the close broadcast
        // rather than for a screen change.
        Screen.tap(submit.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
        // The answered letter has left his list.
        HashMap<String, Object> query = new HashMap<>();
        query.put("action_name", "getTaskList");
        query.put("webname", "GMMB2");
        // The task list is read through the token API. The asserted value sits in the property map
        // of the first body entry.
        assertEquals("0", ApiClient.getTokenApi().getMailboxList(query).toBlocking().first().body.get(0).property.map.entry.value);
    }
}
