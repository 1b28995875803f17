package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.sjaqqd.SjaqqdDetailData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** sunqi's safety commitment letter: signed with the signer's and a family member's signature, which the server keeps with the letter. */
@RunWith(RobolectricTestRunner.class)
public class SjaqqdDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theLetterIsSignedWithBothSignatures() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        // The extras the unified to-do list passes (FragmentDeal2, sys_id 1189).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SjaqqdDetailActivity.class)
                .putExtra("pos", 0).putExtra("id", "6241").putExtra("pmInsId", "SJAQQD6141").putExtra("processType", "A").putExtra("year", "2024")
                .putExtra("appTitle", "承诺书签订系统").putExtra("filterStr", "sjaqqd0");
        SjaqqdDetailActivity detail = Robolectric.buildActivity(SjaqqdDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> "2024年度安全生产承诺书".equals(binding.selectableTextTwo.getText().toString())));
        assertTrue(Approve.shows(detail, "孙七"));

        // Sections after the template: the signer's signature, then the family member's; each drawing screen hands back what it uploaded.
        for (int section = 1; section <= 2; section++) {
            binding.firstLinearLayout.getChildAt(section).findViewById(R.id.addImage).performClick();
            ShadowActivity.IntentForResult draw = shadowOf(detail).getNextStartedActivityForResult();
            assertEquals(DrawNameActivity.class.getName(), draw.intent.getComponent().getClassName());
            shadowOf(detail).receiveResult(draw.intent, 2222, new Intent().putExtra("fileName", "sign" + section + ".png").putExtra("id", "F6" + section));
        }
        binding.seventhLinearLayout.findViewById(R.id.decisionTv).performClick();
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));

        HashMap<String, Object> letter = new HashMap<>();
        letter.put("id", "6241");
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "sjaqqd");
        params.put("mapparms", letter);
        SjaqqdDetailData signed = ApiClient.getTokenApi().getSjaqqdDetailData("promiseContent$api$getPromiseContent", params).toBlocking().first().data;
        assertEquals("F61", signed.commitmentUserFile.get(0).id);
        assertEquals("F62", signed.memberUserFile.get(0).id);
    }
}
