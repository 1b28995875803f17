/*
 * Opens a filing to-do the way its list fragment does and waits for the server's filing to fill
 * the screen. It then checks the title, applicant, an address line from the form and the first
 * opinion. The floating action button must stay disabled because the screen is read-only.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A social-channel construction filing: the detail shows the server's filing and its opinions, read-only (filed, not approved here). */
@RunWith(RobolectricTestRunner.class)
public class NcbraDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theFilingShowsTheServersFormReadOnly() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // The extras NcbraListFragment passes for a to-do (section 0).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NcbraDetailActivity.class)
                .putExtra("processInstId", "3291").putExtra("processDefName", "ncbra_channel_filing").putExtra("location", "ncbra.check")
                .putExtra("workItemId", "4292").putExtra("receiptCode", "NCBRA3291").putExtra("pos", 0).putExtra("appTitle", "社会渠道建设备案");
        // Built directly, since this screen is opened with an explicit intent rather than through
        // the shared Approval helper.
        NcbraDetailActivity detail = Robolectric.buildActivity(NcbraDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        // The wait's result is ignored; the following assertEquals reports the real text if the
        // filing never loads.
        SignIn.await(() -> "合作厅".equals(binding.selectableTextTwo.getText().toString()));
        assertEquals("合作厅", Screen.text(binding.selectableTextTwo));
        assertEquals("申请人：赵六", Screen.text(binding.selectableTextOne));
        // Searches the whole activity for the address text instead of a named view.
        assertTrue(Approve.shows(detail, "金水路88号"));
        // The opinion at index 0 of the fifth list view must be the applicant's request to review.
        assertEquals("请审核备案", Approve.opinionAt(binding.fifthListView, 0));
        // A disabled floating action button is what makes the filing read-only here: there is no
        // way to reach a submit screen.
        assertFalse(detail.isFabEnabled());
    }
}
