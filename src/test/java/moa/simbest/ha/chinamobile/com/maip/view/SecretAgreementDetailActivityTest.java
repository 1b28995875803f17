/*
 * Opens a confidentiality commitment from the extras a to-do list passes and checks its title and
 * text. Pressing the floating button without a signature starts the signature pad for a result.
 * Approve.sign completes the pad and hands its result back, and the test then waits for the to-do
 * close broadcast. Finally it reads the commitment back from the server through bookQuery and
 * compares the stored signature's file name with the pad's.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A confidentiality commitment for lisi: the detail shows the server's text, and signing it sends the signature to the server. */
@RunWith(RobolectricTestRunner.class)
public class SecretAgreementDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Builds the query for the commitment's detail: appCode "bmcn", and a "kv" map with the same
     * id and year extras the detail was opened with, so the read-back finds the book just signed.
     */
    private static HashMap<String, Object> bookQuery() {
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("id", "75020");
        kv.put("createYear", "2024");
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "bmcn");
        params.put("kv", kv);
        return params;
    }

    @Test
    public void detailShowsTheCommitmentAndSigningSendsTheSignature() throws Exception {
        // Signs in as the account whose commitment this is before the detail loads it.
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1070).
        SecretAgreementDetailActivity detail = Approval.openDetail(SecretAgreementDetailActivity.class, new Intent()
                .putExtra("appTitle", "保密承诺").putExtra("id", "75020").putExtra("createYear", "2024").putExtra("pos", 0));
        // The detail uses the shared base detail layout, so its title is read from
        // selectableTextTwo.
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        assertEquals("2024年度员工保密承诺书", Screen.text(binding.selectableTextTwo));
        assertTrue(Approval.shows(binding.getRoot(), "本人承诺严格遵守公司保密管理规定，不泄露工作中知悉的商业秘密和客户信息。"));

        // Without a signature the button asks for one first.
        Approve.tapFab(detail);
        ShadowActivity.IntentForResult[] draw = new ShadowActivity.IntentForResult[1];
        // Polls until the detail starts the pad for a result and keeps that request for the
        // hand-back.
        assertTrue(SignIn.await(() -> (draw[0] = shadowOf(detail).getNextStartedActivityForResult()) != null));
        assertEquals(NzhglDrawNameActivity.class.getName(), draw[0].intent.getComponent().getClassName());
        // The signature is drawn and uploaded on the pad, which hands it back.
        String signature = Approve.sign(detail, draw[0].intent).getStringExtra("fileName");
        // The close broadcast is awaited before the read-back, so the server has the signed
        // commitment when it is queried.
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
        // The first stored signature's fileName must equal the name the pad handed back.
        assertEquals(signature, ApiClient.getTokenApi().getMMDetail("secrecyBook$api$findMyBookDetail", bookQuery()).toBlocking().first()
                .data.onlineSign.get(0).fileName);
    }
}
