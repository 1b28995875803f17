/*
 * Three runs through the official-document flow, each checked against what the server stores
 * afterwards. The first opens the to-do list as the apps grid does, taps the document's row, opens
 * its detail and submit screens, types an opinion and confirms in the picker. The second opens a
 * document at a later node whose path goes to the leader picker. The third edits the title in the
 * info screen and saves it. A submit's completion is read from the to-do close broadcast, and the
 * stored result is then fetched straight through ApiClient with a blocking call.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** An official document (hqdoc) on zhangsan's to-do list: its detail shows the body and opinions, and it goes on to the office. */
@RunWith(RobolectricTestRunner.class)
public class DOCDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Returns the first position whose bound row shows the text, or −1. Rows with no view holder
     * are skipped, and a null adapter ends the loop at once. With three rows and the text only in
     * row 2, it returns 2.
     */
    private static int rowShowing(RecyclerView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && Approve.shows(h.itemView, text)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void theDocumentFromTheToDoListGoesToTheOfficeWithTheOpinion() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // As the apps grid opens 公文 (FragmentHome2.openApp, app code hqdoc): its first tab lists the to-dos by kind.
        DOCListActivity todo = Robolectric.buildActivity(DOCListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DOCListActivity.class).putExtra("appCode", "hqdoc")).setup().get();
        // The tabs come from the server; the first lists the to-dos.
        RecyclerView[] rows = new RecyclerView[1];
        // The list is looked up inside the wait because it exists only once the server's tabs are
        // built. The one-slot array lets the lambda hand it out, and the wait needs exactly three
        // rows.
        assertTrue(SignIn.await(() -> (rows[0] = todo.findViewById(R.id.bm_list_rcv)) != null
                && rows[0].getAdapter() != null && rows[0].getAdapter().getItemCount() == 3));
        RecyclerView list = rows[0];
        String title = "关于做好2024年度安全生产工作的请示";
        // The pager's placeholder layout leaves the list no height (see FragmentDeal2Test): give it a screen.
        assertTrue(rowShowing(list, title) >= 0);
        // rowShowing is called again for the position; the assert above means it is not −1.
        Screen.tap(list.findViewHolderForAdapterPosition(rowShowing(list, title)).itemView);
        Intent[] next = new Intent[1];
        // The tap starts the detail from the list, so the started intent is polled rather than
        // read once.
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(todo).getNextStartedActivity()) != null));
        assertEquals(DOCDetailActivity.class.getName(), next[0].getComponent().getClassName());

        // The detail is built from the intent the list started, so it gets the list's extras.
        DOCDetailActivity detail = Robolectric.buildActivity(DOCDetailActivity.class, next[0]).setup().get();
        // The opinions so far, under the drafting node.
        assertTrue(SignIn.await(() -> detail.getData() != null && Approve.shows(detail, "拟稿")));

        // The fab opens the submit screen; the path to the office takes its one candidate (wangwu) in the picker, which submits.
        DOCSubmitActivity2 submit = Approval.openSubmit(detail, DOCSubmitActivity2.class);
        AcivityBaseSubmitBinding binding = Approve.bindingOf(submit);
        RecyclerView options = binding.optionsRecycler;
        // Exactly two paths are expected, and the first must be bound before it is tapped.
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 2 && options.findViewHolderForAdapterPosition(0) != null));
        // The opinion is typed before the path is tapped, because the picker's confirm submits and
        // the opinion stored is the one checked at the end.
        Screen.type(binding.suggestEdit, "同意，请办公室审核");
        // The list's start of the detail is in the for-result queue too: only the picker's may be read.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        ShadowActivity.IntentForResult[] toPicker = new ShadowActivity.IntentForResult[1];
        // The picker is started for a result, so it is read from the submit screen's for-result
        // queue, polled until it appears.
        assertTrue(SignIn.await(() -> (toPicker[0] = shadowOf(submit).getNextStartedActivityForResult()) != null));
        // The picker is built from that intent, so it gets the extras the submit screen put in.
        DocSelectPeopleActivity2 picker = Robolectric.buildActivity(DocSelectPeopleActivity2.class, toPicker[0].intent).setup().get();
        Screen.tap(((ActivitySelectPeopleBinding) Approve.bindingOf(picker)).confirmButton);
        // The close broadcast is taken as the sign the submit finished, and it is polled since it
        // comes later.
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));

        // The server keeps the opinion under zhangsan's node.
        HashMap<String, Object> params = new HashMap<>();
        params.put("boInsId", "11001");
        params.put("taskId", "12002");
        // toBlocking().first() waits for the first response. Its data is the list of opinion
        // groups, and the last group must be the node just handled, with the node's name as its
        // title and the typed opinion as its first item.
        List<NDOCSuggResult> history = ApiClient.getTokenApi().getDOCDetailsSuggestion(params).toBlocking().first().data;
        NDOCSuggResult last = history.get(history.size() - 1);
        assertEquals("部门负责人审核", last.title);
        assertEquals("同意，请办公室审核", last.items.get(0).opinion);
    }

    @Test
    public void aPathWithALeadersOpinionSavesItWithTheLeaderPicked() throws Exception {
        // A different account, whose document sits at a later node, 办公室核稿.
        SignIn.as("13800000002", "Ls123456");
        // lisi's document at 办公室核稿, as the to-do list opens it (DOCListFragment): its path to the leader carries the opinion "拟请@签发".
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DOCDetailActivity.class).putExtra("taskId", "12006").putExtra("boInsId", "11003")
                .putExtra("intentparam", "办公室核稿").putExtra("title", "关于2025年度预算编制的请示").putExtra("tabTitle", "我的待办");
        // The detail is opened straight from an intent carrying the list's extras, without the
        // list screen.
        DOCDetailActivity detail = Robolectric.buildActivity(DOCDetailActivity.class, open).setup().get();
        assertTrue(SignIn.await(() -> detail.getData() != null && Approve.shows(detail, "拟稿")));
        DOCSubmitActivity2 submit = Approval.openSubmit(detail, DOCSubmitActivity2.class);
        RecyclerView options = ((AcivityBaseSubmitBinding) Approve.bindingOf(submit)).optionsRecycler;
        assertTrue(SignIn.await(() -> options.findViewHolderForAdapterPosition(0) != null));
        // Cleared as in the first test, so the for-result read below returns only the picker's
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        ShadowActivity.IntentForResult[] toPicker = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (toPicker[0] = shadowOf(submit).getNextStartedActivityForResult()) != null));
        // This path must lead to the leader picker, not the plain one.
        assertEquals(DocSelectPeopleActivity2Leader.class.getName(), toPicker[0].intent.getComponent().getClassName());
        DocSelectPeopleActivity2Leader picker = Robolectric.buildActivity(DocSelectPeopleActivity2Leader.class, toPicker[0].intent).setup().get();
        Screen.tap(((ActivitySelectPeopleBinding) Approve.bindingOf(picker)).confirmButton);
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
        HashMap<String, Object> params = new HashMap<>();
        params.put("boInsId", "11003");
        params.put("taskId", "12006");
        List<NDOCSuggResult> history = ApiClient.getTokenApi().getDOCDetailsSuggestion(params).toBlocking().first().data;
        // The stored opinion is the path's 拟请@签发 with @ replaced by the picked leader's name.
        assertEquals("拟请王五签发", history.get(history.size() - 1).items.get(0).opinion);
    }

    @Test
    public void aTitleChangedInTheDetailsIsKept() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // As the detail's "more" menu opens them (DOCInfoActivity.start): the title can be changed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DOCInfoActivity.class).putExtra("taskId", "12004")
                .putExtra("boInsId", "11002").putExtra("filter", "hqdoc0").putExtra("tabTitle", "我的待办");
        // The info screen gets the ids of a document that neither submit test above uses.
        DOCInfoActivity info = Robolectric.buildActivity(DOCInfoActivity.class, intent).setup().get();
        // Waiting for the document number means the fields have loaded before the title is typed
        // over.
        assertTrue(SignIn.await(() -> Approve.shows(info, "综合〔2024〕12号")));
        Screen.type(((EditText) info.findViewById(R.id.doc_info_edit)), "关于召开第三季度经营分析会的请示（修订）");
        // The save item is passed to the menu handler directly, without inflating the options
        // menu.
        info.onOptionsItemSelected(new RoboMenuItem(R.id.ab_save));
        // The screen finishing is taken as the sign that the save went through.
        assertTrue(SignIn.await(info::isFinishing));
        HashMap<String, Object> params = new HashMap<>();
        params.put("boInsId", "11002");
        params.put("taskId", "12004");
        // The title is read back as the value of the first detail field.
        assertEquals("关于召开第三季度经营分析会的请示（修订）",
                ApiClient.getTokenApi().getDOCDetails(params).toBlocking().first().data.detail.get(0).value);
    }
}
