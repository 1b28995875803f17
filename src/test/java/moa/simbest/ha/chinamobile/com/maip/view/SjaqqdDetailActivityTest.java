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
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.sjaqqd.SjaqqdDetailData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** sunqi's safety commitment letter, opened from the system's list: signed on the pad by the signer and a family member, whose signatures the server keeps with the letter under their names. */
@RunWith(RobolectricTestRunner.class)
public class SjaqqdDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theLetterIsSignedWithBothSignatures() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        // The letter to sign, on the first tab of the system's list.
        SjaqqdListActivity list = Robolectric.buildActivity(SjaqqdListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("6241", intent.getStringExtra("id"));
        SjaqqdDetailActivity detail = Robolectric.buildActivity(SjaqqdDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        SignIn.await(() -> "2024年度安全生产承诺书".equals(binding.selectableTextTwo.getText().toString()));
        assertEquals("2024年度安全生产承诺书", Screen.text(binding.selectableTextTwo));
        assertTrue(Approve.shows(detail, "孙七"));

        // Sections after the template: the signer's signature, then the family member's; each is drawn on the pad, which uploads it under the name the letter gives it.
        for (int section = 1; section <= 2; section++) {
            Screen.tap(binding.firstLinearLayout.getChildAt(section).findViewById(R.id.addImage));
            ShadowActivity.IntentForResult draw = shadowOf(detail).getNextStartedActivityForResult();
            assertEquals(DrawNameActivity.class.getName(), draw.intent.getComponent().getClassName());
            Approve.sign(detail, draw.intent);
        }
        Screen.tap(binding.seventhLinearLayout.findViewById(R.id.decisionTv));
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));

        HashMap<String, Object> letter = new HashMap<>();
        letter.put("id", "6241");
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "sjaqqd");
        params.put("mapparms", letter);
        SjaqqdDetailData signed = ApiClient.getTokenApi().getSjaqqdDetailData("promiseContent$api$getPromiseContent", params).toBlocking().first().data;
        assertEquals("承诺人签字.png", signed.commitmentUserFile.get(0).fileName);
        assertEquals("家属签字.png", signed.memberUserFile.get(0).fileName);
    }

    /** A title searched on the to-do tab that no letter of sunqi's has leaves the tab empty. */
    @Test
    public void aSearchedTitleFiltersTheList() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        SjaqqdListActivity list = Robolectric.buildActivity(SjaqqdListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
        list.todoFragment.searchData("2023年度", "");
        assertTrue(SignIn.await(() -> list.todoFragment.getView().findViewById(R.id.tv_nodata).getVisibility() == android.view.View.VISIBLE));
    }
}
