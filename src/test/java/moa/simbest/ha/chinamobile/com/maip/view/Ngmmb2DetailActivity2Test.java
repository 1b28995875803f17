package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailNgmmbBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A letter to the manager's mailbox (new flow) handed to lisi's department: he writes the reply and sends it on to the mailbox manager. */
@RunWith(RobolectricTestRunner.class)
public class Ngmmb2DetailActivity2Test {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** The first view under v of this type (and with this text, if text is not null). */
    static <V extends TextView> V find(View v, Class<V> type, String text) {
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theLetterIsAnsweredAndSentToTheMailboxManager() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens a letter of the new flow (FragmentDeal2, sys_id 1072, a url with receiptCode).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Ngmmb2DetailActivity2.class)
                .putExtra("processInstId", "33201").putExtra("processDefName", "ngmmb2_letter").putExtra("location", "ngmmb2.department_manager")
                .putExtra("workItemId", "332012").putExtra("pos", 20).putExtra("pmInsType", "E").putExtra("businessKey", "")
                .putExtra("appTitle", "总经理信箱").putExtra("receiptCode", "E33201").putExtra("filterStr", "ngmmb220");
        Ngmmb2DetailActivity2 detail = Robolectric.buildActivity(Ngmmb2DetailActivity2.class, intent).setup().get();
        ActivityBaseDetailNgmmbBinding binding = Approval.bindingOf(detail);
        SignIn.await(() -> "关于员工食堂就餐环境的建议 答复".equals(binding.titleValue.getText().toString()));
        assertEquals("关于员工食堂就餐环境的建议 答复", Screen.text(binding.titleValue));
        assertTrue(Approval.shows(binding.getRoot(), "食堂午餐高峰排队较长，建议增加窗口并延长供餐时间。"));

        Screen.type(find(binding.detailMoreinfoLayout, EditText.class, null), "已增开两个窗口，供餐延长至13:30。");
        Screen.tap(find(binding.detailBottomLayout, TextView.class, "下一步"));
        // Taken from the list the people picker is looked up in later (every start is recorded there too).
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(detail).getNextStartedActivityForResult()) != null));
        Ngmmb2SubmitActivity3 submit = Robolectric.buildActivity(Ngmmb2SubmitActivity3.class, next[0].intent).setup().get();
        assertTrue(Approval.decide(submit, "答复完毕，送信箱管理员审核"));

        List<MMSuggResult> opinions = Approval.opinions("ngmmb2", "33201");
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
        assertEquals("答复完毕，送信箱管理员审核", opinions.get(opinions.size() - 1).WORKITEMAPPROVERUSE);
        // The reply went with the decision into the letter.
        HashMap<String, Object> query = new HashMap<>();
        query.put("appCode", "ngmmb2");
        query.put("kv", Map.of("pmInsId", "E33201"));
        Map<?, ?> letter = (Map<?, ?>) ApiClient.getTokenApi().getNgmmb2Detail("letterModel$api$getFormDetail", query).toBlocking().first().data;
        assertEquals("已增开两个窗口，供餐延长至13:30。", letter.get("replyContent"));
    }
}
