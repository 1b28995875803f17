package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.HsjqListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.hsjq.HsjqListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** zhangsan's draft report on the drafts tab of the system's list: saved again with a note, it is listed with it, and sent on from the draft it leaves the drafts for the department manager. */
@RunWith(RobolectricTestRunner.class)
public class HsjqDraftTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void aDraftIsSavedListedAndSubmitted() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        HsjqDetailActivity draft = openDraft();
        Screen.type(draft.getWindow().getDecorView().findViewWithTag("otherInstructions"), "从简办理，不收礼金");
        shadowOf(draft).clickMenuItem(R.id.ab_save);
        assertTrue(SignIn.await(draft::isFinishing));

        HsjqDetailActivity again = openDraft();
        assertEquals("从简办理，不收礼金", Screen.text(again.getWindow().getDecorView().findViewWithTag("otherInstructions")));
        // "送部门经理审核" to sunqi, from the draft's start step.
        Approve.firstDecision(again, HsjqSubmitActivity.class, 1, "请审核");
        assertEquals(0, list("queryActBusinessStatus$api$myDraftToDo").totalElements);
        assertEquals("张三母亲丧事报备", list("queryActBusinessStatus$api$queryMyJoin").content.get(0).receiptTitle);
    }

    private static HsjqDetailActivity openDraft() throws InterruptedException {
        HsjqDetailActivity draft = Approve.openFromList(new String[]{"草稿"}, p -> HsjqListFragment.newInstance(2), HsjqDetailActivity.class);
        assertTrue(SignIn.await(() -> Approve.shows(((ActivityBaseDetailBinding) Approve.bindingOf(draft)).selectableTextTwo, "张三母亲丧事报备")));
        return draft;
    }

    /** One of the user's lists of the system, as the server holds it now. */
    private static HsjqListResult list(String method) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "hsjq");
        params.put("kv", new HashMap<>());
        return ApiClient.getTokenApi().getHsjqTodoList(method, params).toBlocking().first().data;
    }
}
