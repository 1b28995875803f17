package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailParam;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.DCDBSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.view.DcdbDraftDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SelectPeopleActivity;

/** A supervision application sent back to lisi (pmInsType A) opens as her draft: she rewrites its content and sends it to her leader again with the change. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2DcdbDraftTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Depth-first search from root for the first EditText whose current text equals text exactly,
     * returning null when none matches. Children are visited in index order, so when two fields
     * hold the same text the one earlier in the tree is returned.
     */
    private static EditText field(View root, String text) {
        if (root instanceof EditText && text.equals(((EditText) root).getText().toString())) {
            return (EditText) root;
        }
        // The instanceof test sits in the loop condition, so a leaf view ends the loop at once and
        // the cast to ViewGroup is never reached for it.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            EditText found = field(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void returnedApplicationIsRewrittenAndSentAgain() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1079;
        item.title = "某县政府专网项目督办申请";
        item.doc_id = "h37-pi-2";
        item.work_id = "h37-wi-5";
        item.url = "processDefName=dcdb_redlist_apply&location=dcdb.start&pmInsType=A";
        Intent open = FragmentDeal2.openTodo(host, null, item, null);
        assertEquals(DcdbDraftDetailActivity.class.getName(), open.getComponent().getClassName());

        DcdbDraftDetailActivity draft = Approval.openDetail(DcdbDraftDetailActivity.class, open);
        // The field is located by the content the draft loaded, which also proves the returned
        // text is shown; if no field matches, Screen.type receives null.
        Screen.type(field(draft.getWindow().getDecorView(), "某县政府专网项目进度滞后，申请督办。"), "某县政府专网项目因光缆迁改滞后两周，申请督办。");
        DCDBSubmitActivity submit = Approval.openSubmit(draft, DCDBSubmitActivity.class);
        AcivityBaseSubmitBinding binding = Approval.bindingOf(submit);
        // Polls until the first option row has a view holder; tapping before that would
        // dereference null on the next line.
        assertTrue(SignIn.await(() -> binding.optionsRecycler.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(binding.optionsRecycler.findViewHolderForAdapterPosition(0).itemView);
        // One-element array so the lambda below can store what it finds, since a local variable
        // used inside a lambda must be effectively final.
        ShadowActivity.IntentForResult[] toPicker = new ShadowActivity.IntentForResult[1];
        // The assignment sits inside the condition, so once the wait succeeds toPicker[0] holds
        // the for-result request started by the option tap.
        assertTrue(SignIn.await(() -> (toPicker[0] = shadowOf(submit).getNextStartedActivityForResult()) != null));
        // Robolectric records started activities without launching them, so the picker is built by
        // hand from the captured intent.
        SelectPeopleActivity picker = Robolectric.buildActivity(SelectPeopleActivity.class, toPicker[0].intent).setup().get();
        ExpandableListView people = ((ActivitySelectPeopleBinding) Approval.bindingOf(picker)).expandableList;
        ExpandableListAdapter groups = people.getExpandableListAdapter();
        // Scans every group and child for the entry with username zhangsan, expanding its group
        // first so getFlatListPosition yields a visible flat position for the click. There is no
        // break, so a duplicate entry would be clicked a second time.
        for (int g = 0; g < groups.getGroupCount(); g++) {
            for (int c = 0; c < groups.getChildrenCount(g); c++) {
                if ("zhangsan".equals(((SelectPeopleModel) groups.getChild(g, c)).username)) {
                    people.expandGroup(g);
                    people.performItemClick(null, people.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
                }
            }
        }
        Screen.tap(((ActivitySelectPeopleBinding) Approval.bindingOf(picker)).confirmButton);
        // Delivers the picker's result code and data to the submit screen the way onActivityResult
        // would, matched by the same request intent.
        shadowOf(submit).receiveResult(toPicker[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screen.tap(submit.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));

        // The server keeps the rewritten content on the form the leader reads.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "dcdb");
        // The form is requested as the next step dcdb.deptLeader sees it, keyed by process
        // instance h37-pi-2, so the check covers what the leader will read.
        params.put("kv", new NCDetailParam("h37-pi-2", "", "dcdb.deptLeader", "dcdb_redlist_apply", "task", null));
        // toBlocking().first() waits for the first item the RxJava Observable emits, making the
        // server call synchronous on the test thread.
        assertEquals("某县政府专网项目因光缆迁改滞后两周，申请督办。",
                ApiClient.getTokenApi().getDCDBDetail("applicationForm$api$getFormDetail", params).toBlocking().first().data.applyContent);
    }
}
