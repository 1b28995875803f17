/*
 * Checks that a proposal-promotion detail links to the proposal it promotes. The detail is opened
 * with a to-do row's extras, and the view showing the link text is found. The test climbs to the
 * nearest ancestor that has a click listener and taps it. The screen that the tap starts is then
 * built from its intent and checked for the proposal's title and a category text.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** lisi's proposal-promotion to-do: "查看原提案内容" opens the original proposal the promotion is about. */
@RunWith(RobolectricTestRunner.class)
public class NippfMoreDetailActivityTest {

    @After
    public void logOut() {
        // Clearing the LoginPerson records after the test signs the user out.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void promotionOpensItsOriginalProposal() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // The intent names no target class; Approval.openDetail is given the class separately.
        Intent intent = new Intent().putExtra("processInstId", "7181").putExtra("location", "nippf.dept_manager").putExtra("workItemId", "7282")
                .putExtra("pos", 0).putExtra("pmInsType", "A").putExtra("appTitle", "创新提案推广流程")
                .putExtra("filterStr", "nippf0").putExtra("processDefName", "nippf_motion_promote");
        NippfDetailActivity detail = Approval.openDetail(NippfDetailActivity.class, intent);
        // The search starts at the decor view, so it covers the whole window for the link text.
        View link = Screen.find(detail.getWindow().getDecorView(), "查看原提案内容");
        // The matched view may only be a label inside a clickable row, so the loop moves up
        // through the parents until it reaches a view that has a click listener.
        while (!link.hasOnClickListeners()) {
            link = (View) link.getParent();
        }
        Screen.tap(link);
        // The link starts a plain activity, not one for a result, so getNextStartedActivity is the
        // call that finds it.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(NippfMoreDetailActivity.class.getName(), next.getComponent().getClassName());

        // The proposal screen is built from the started intent, so it loads whatever the detail
        // passed in its extras.
        NippfMoreDetailActivity proposal = Robolectric.buildActivity(NippfMoreDetailActivity.class, next).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(proposal);
        // The wait's result is ignored, and the assertEquals below reports any title mismatch.
        SignIn.await(() -> "营业厅排队叫号优化".equals(binding.selectableTextTwo.getText().toString()));
        assertEquals("营业厅排队叫号优化", Screen.text(binding.selectableTextTwo));
        assertTrue(Approve.shows(proposal, "管理创新"));
    }
}
