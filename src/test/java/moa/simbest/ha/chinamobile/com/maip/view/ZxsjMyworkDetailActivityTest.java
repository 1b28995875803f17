/*
 * Covers applying to view another user's document from the 我的底稿 page. The helper switches to that
 * page, waits for its two rows and taps the second row's button1. It then builds the apply screen
 * from the intent started for a result, types a reason into the field tagged applyReason, taps
 * decisionTv and waits for the screen to finish. It fills the caller's rows and next arrays, so
 * the second test can hand the apply screen's result back to the main screen. One test checks that
 * the server now reports isFinish "0" for the document; the other checks that the page toasts and
 * relabels the button 审批中.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjMyDocxFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjMyDocxListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** On the audit 我的底稿 page, another's document is applied for (申请查看) with a reason; the request is under approval afterwards. */
@RunWith(RobolectricTestRunner.class)
public class ZxsjMyworkDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** On 我的底稿 the second document's 申请查看 is applied for with a reason; returns the closed apply screen, with the list and its start in rows and next. */
    private static ZxsjMyworkDetailActivity applyForTheSecondDocument(ZxsjMainActivity main, RecyclerView[] rows, ShadowActivity.IntentForResult[] next) throws Exception {
        Screen.tap(main.findViewById(R.id.zxsj_rbmydocx));
        assertTrue(SignIn.await(() -> (rows[0] = ZxsjMainActivityTest.list(main, ZxsjMyDocxFragment.class, ZxsjMyDocxListFragment.class)) != null
                && rows[0].getAdapter() != null && rows[0].getAdapter().getItemCount() == 2
                && rows[0].findViewHolderForAdapterPosition(1) != null));
        // Row 1 is the other user's document, and its button1 is the apply action.
        Screen.tap(rows[0].findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button1));
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(main).getNextStartedActivityForResult()) != null));
        assertEquals(ZxsjMyworkDetailActivity.class.getName(), next[0].intent.getComponent().getClassName());

        ZxsjMyworkDetailActivity apply = Robolectric.buildActivity(ZxsjMyworkDetailActivity.class, next[0].intent).setup().get();
        assertTrue(Approve.shows(apply, "市场部经济责任审计报告.pdf"));
        Screen.type((TextView) apply.getWindow().getDecorView().findViewWithTag("applyReason"), "复核经济责任审计发现的问题");
        Screen.tap(apply.findViewById(R.id.decisionTv));
        // The screen finishing is taken as the sign that the application went through; the result
        // it set is what the second test replays.
        assertTrue(SignIn.await(apply::isFinishing));
        return apply;
    }

    @Test
    public void anotherUsersDocumentIsAppliedFor() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        ZxsjMainActivity main = Robolectric.buildActivity(ZxsjMainActivity.class).setup().get();
        applyForTheSecondDocument(main, new RecyclerView[1], new ShadowActivity.IntentForResult[1]);
        // The query mirrors the page's list request: app zxsj, an empty kv, and paging of page 1
        // with 10 rows under paramMap, named by jsonName. The immutable Map.of result is copied
        // into a HashMap.
        Map<String, Object> query = new HashMap<>(Map.of("appCode", "zxsj", "kv", Map.of(), "jsonName", "paramMap", "paramMap", Map.of("page", 1, "rows", 10)));
        // content.get(1) is compared as the same second document as on the page, which relies on
        // both lists coming back in the same order.
        assertEquals("0", ApiClient.getTokenApi().getZxsjMyWorkList("fileDoc$api$findAllNew", query).toBlocking().first().data.content.get(1).isFinish);
    }

    @Test
    public void theListTellsOfTheApplicationAndShowsItUnderApproval() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        ZxsjMainActivity main = Robolectric.buildActivity(ZxsjMainActivity.class).setup().get();
        RecyclerView[] rows = new RecyclerView[1];
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        ZxsjMyworkDetailActivity apply = applyForTheSecondDocument(main, rows, next);

        // The application's result reaches the 我的底稿 page: it says so and reloads the list.
        shadowOf(main).receiveResult(next[0].intent, shadowOf(apply).getResultCode(), shadowOf(apply).getResultIntent());
        assertEquals("申请提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SignIn.await(() -> rows[0].findViewHolderForAdapterPosition(1) != null
                && "审批中".equals(Screen.text(rows[0].findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button1)))));
    }
}
