/*
 * Checks that an achievement-promotion detail links to the achievement it promotes. The detail is
 * opened with a to-do row's extras, and the view showing the link text is found. The test climbs
 * to the nearest clickable ancestor and taps it. The screen the tap starts is built from its
 * intent and checked for the achievement's title and a category text.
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

/** lisi's achievement-promotion to-do: "查看成果内容" opens the achievement being promoted. */
@RunWith(RobolectricTestRunner.class)
public class NirpfMoreDetailActivityTest {

    @After
    public void logOut() {
        // Clearing the LoginPerson records signs the user out so that later tests start fresh.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void promotionOpensItsAchievement() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // This intent carries no target class, because Approval.openDetail receives the class as
        // its own argument.
        Intent intent = new Intent().putExtra("processInstId", "8401").putExtra("location", "nirpf.department_manager1").putExtra("workItemId", "8502")
                .putExtra("pos", 0).putExtra("pmInsType", "A").putExtra("appTitle", "创新成果推广")
                .putExtra("filterStr", "nirpf0").putExtra("processDefName", "nirpf_promotion");
        NirpfDetailActivity detail = Approval.openDetail(NirpfDetailActivity.class, intent);
        // The search starts at the window's decor view, so the link text is found wherever it is
        // drawn.
        View link = Screen.find(detail.getWindow().getDecorView(), "查看成果内容");
        // The view holding the text may be a plain label inside a clickable row, so the loop
        // climbs its parents until one has a click listener.
        while (!link.hasOnClickListeners()) {
            link = (View) link.getParent();
        }
        Screen.tap(link);
        // The link starts an ordinary activity, which getNextStartedActivity returns.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(NirpfMoreDetailActivity.class.getName(), next.getComponent().getClassName());

        // Built from the started intent, the achievement screen loads from the extras the detail
        // gave it.
        NirpfMoreDetailActivity achievement = Robolectric.buildActivity(NirpfMoreDetailActivity.class, next).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(achievement);
        // The wait's result is ignored, and the assertEquals below reports any title that differs.
        SignIn.await(() -> "智能巡检机器人".equals(binding.selectableTextTwo.getText().toString()));
        assertEquals("智能巡检机器人", Screen.text(binding.selectableTextTwo));
        assertTrue(Approve.shows(achievement, "网络运维"));
    }
}
