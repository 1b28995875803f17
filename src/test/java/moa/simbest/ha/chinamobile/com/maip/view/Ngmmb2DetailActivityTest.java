/*
 * Drives the older-flow mailbox letter through two paths, both starting from the same to-do
 * intent. The first answers the letter with the public-reply option, then signs in as the letter's
 * writer on a new device and checks that the reply text is among the public replies. The second
 * hands the letter to a leader using a prefilled opinion. Each test signs in as the approver,
 * builds the detail activity, waits for the hand-over button as the sign that the letter has
 * loaded, then builds the next screen from the intent the detail started. The to-do close
 * broadcast marks a finished submission.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static moa.simbest.ha.chinamobile.com.maip.view.Ngmmb2DetailActivity2Test.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailNgmmbBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.login.LoginNewEvent;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A letter of the older mailbox flow (type A) waiting for lisi: he may hand it to a leader or answer it. */
@RunWith(RobolectricTestRunner.class)
public class Ngmmb2DetailActivityTest {

    @After
    public void logOut() {
        // Removing every stored login row makes each test start signed out, including after the
        // first test has switched to a different user partway through.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theLetterIsAnsweredPublicly() throws Exception {
        // The approver must be signed in before the detail is built, because the detail loads the
        // letter as the current user.
        SignIn.as("13800000002", "Ls123456");
        Ngmmb2DetailActivity detail = Robolectric.buildActivity(Ngmmb2DetailActivity.class, letter()).setup().get();
        ActivityBaseDetailNgmmbBinding binding = Approval.bindingOf(detail);
        // The hand-over button only appears once the letter has loaded, so waiting for it puts the
        // title check after the server's reply.
        assertTrue(SignIn.await(() -> find(binding.detailBottomLayout, TextView.class, "转办") != null));
        assertEquals("关于班车线路调整的建议 答复", Screen.text(binding.titleValue));

        // Tapping reply starts the submit screen for a result, but Robolectric does not launch it,
        // so the test builds that screen itself from the captured intent.
        Screen.tap(find(binding.detailBottomLayout, TextView.class, "回复"));
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // getNextStartedActivityForResult removes the intent from the queue, so the lambda stores
        // it in the one-element array to keep it for the build below.
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(detail).getNextStartedActivityForResult()) != null));
        Ngmmb2SubmitActivity submit = Robolectric.buildActivity(Ngmmb2SubmitActivity.class, next[0].intent).setup().get();
        AcivityBaseSubmitBinding form = Approval.bindingOf(submit);
        // The option rows come from the server, so the test waits until the row at position 1 is
        // laid out; tapping before then would find no view holder.
        assertTrue(SignIn.await(() -> form.optionsRecycler.findViewHolderForAdapterPosition(1) != null));
        Screen.tap(form.optionsRecycler.findViewHolderForAdapterPosition(1).itemView); // 公开答复
        Screen.type(form.suggestEdit, "已协调增设高新区站点，下周一起运行。");
        Screen.tap(submit.findViewById(R.id.fab));
        // The test waits until the application has sent the to-do close broadcast; assertTrue
        // fails if the wait reports false.
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));

        // The writer now reads it among the public replies.
        HashMap<String, Object> query = new HashMap<>();
        query.put("appCode", "ngmmb2");
        // The query asks for the public replies of the same receipt code the intent carried, so
        // only this letter's replies come back.
        query.put("kv", Map.of("pmInsId", "A33202", "replyType", "publicReply"));
        // The writer zhaoliu signs in on this new device with the SMS code sent to him, in place of his old phone (9001).
        // (The screens started above are still queued; the sign-in would take one for its own main screen.)
        DbHelper.deleteAll(LoginPerson.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MutiLoginActivity login = Robolectric.buildActivity(MutiLoginActivity.class).setup().get();
        LoginNewEvent zhaoliu = new LoginNewEvent(login, "13800000004", "Zl123456", false, null);
        // The first login attempt makes the test backend issue an SMS code, which the test reads
        // back from that backend instead of from a phone.
        zhaoliu.login("login", null);
        assertTrue(SignIn.await(() -> TestApp.backend.lastSmsCode("13800000004") != null));
        // Logging in again with the SMS code and the old device id replaces that device with this
        // one, which lets this sign-in complete.
        zhaoliu.login("deleteDevice", "zhaoliu", TestApp.backend.lastSmsCode("13800000004"), "9001");
        // A screen started by the login activity marks a finished sign-in; only after that is the
        // stored login expected to hold the writer's phone.
        assertTrue(SignIn.await(() -> shadowOf(login).getNextStartedActivity() != null));
        assertEquals("13800000004", DbHelper.getLoginPerson().phone);
        // The reply query runs after the writer's sign-in, and the first public reply must carry
        // exactly the text typed on the submit screen.
        assertEquals("已协调增设高新区站点，下周一起运行。",
                ApiClient.getTokenApi().getNgmmb2ReplyInfo("replyModel$api$getReplyInfo", query).toBlocking().first().data.get(0).replyContent);
    }

    /** As the unified to-do list opens it (FragmentDeal2, sys_id 1072, a url with pmInsId and id; "A" is tab 0). */
    private static Intent letter() {
        // All the process fields are empty strings, so the letter is identified only by its
        // receipt code, id and type A.
        return new Intent(RuntimeEnvironment.getApplication(), Ngmmb2DetailActivity.class)
                .putExtra("processInstId", "").putExtra("processDefName", "").putExtra("location", "").putExtra("workItemId", "")
                .putExtra("pos", 0).putExtra("receiptCode", "A33202").putExtra("id", "332021").putExtra("pmInsType", "A")
                .putExtra("appTitle", "总经理信箱").putExtra("filterStr", "ngmmb20");
    }

    @Test
    public void theLetterIsHandedToALeader() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        Ngmmb2DetailActivity detail = Robolectric.buildActivity(Ngmmb2DetailActivity.class, letter()).setup().get();
        ActivityBaseDetailNgmmbBinding binding = Approval.bindingOf(detail);
        assertTrue(SignIn.await(() -> find(binding.detailBottomLayout, TextView.class, "转办") != null));
        // Screens queued earlier are dropped here, so the next started activity after the tap is
        // the one the hand-over button opens.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screen.tap(find(binding.detailBottomLayout, TextView.class, "转办"));
        Ngmmb2SubmitActivity2 submit = Robolectric.buildActivity(Ngmmb2SubmitActivity2.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        AcivityBaseSubmitBinding form = Approval.bindingOf(submit);
        assertTrue(SignIn.await(() -> form.optionsRecycler.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(form.optionsRecycler.findViewHolderForAdapterPosition(0).itemView);
        // Tapping the first option fills the opinion box with that option's prefilled text, and
        // the test checks that text before submitting.
        assertEquals("请张三阅处。", Screen.text(form.suggestEdit));
        Screen.tap(submit.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
    }
}
