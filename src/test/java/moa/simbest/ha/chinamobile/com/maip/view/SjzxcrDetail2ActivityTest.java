/*
 * Opens a data-centre access to-do from list extras and taps the company link beside a person's
 * name in the entry list. The person-detail activity that tap starts is then built and checked for
 * the person's name and company.
 */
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

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A data-centre access to-do of lisi: tapping a person of the entry list opens that person's details. */
@RunWith(RobolectricTestRunner.class)
public class SjzxcrDetail2ActivityTest {

    @After
    public void logOut() {
        // Clears the stored login after the test.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void tappingAPersonShowsTheirDetails() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        Intent intent = new Intent().putExtra("processInstId", "7631").putExtra("location", "sjzxcr.dept_manager").putExtra("workItemId", "7732")
                .putExtra("pos", 0).putExtra("receiptCode", "SJZXCR7631").putExtra("pmInsType", "A").putExtra("appTitle", "数据中心出入")
                .putExtra("filterStr", "sjzxcr0").putExtra("processDefName", "sjzxcr_access_apply");
        // Approval.openDetail builds the detail from the extras; the view search below depends on
        // the form having loaded.
        SjzxcrDetailActivity detail = Approval.openDetail(SjzxcrDetailActivity.class, intent);
        // The person's row: name, then the company as a link.
        Screen.tap(((android.view.ViewGroup) Screen.find(detail.getWindow().getDecorView(), "赵六：").getParent()).getChildAt(1));
        // The tap starts the person screen without a result, so getNextStartedActivity returns its
        // intent.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(SjzxcrDetail2Activity.class.getName(), next.getComponent().getClassName());

        // Built from the captured intent, which carries whatever the detail put there for this
        // person.
        SjzxcrDetail2Activity person = Robolectric.buildActivity(SjzxcrDetail2Activity.class, next).setup().get();
        // Both texts are awaited together, since the person's data loads asynchronously after
        // setup.
        assertTrue(SignIn.await(() -> Approve.shows(person, "赵六") && Approve.shows(person, "省公司")));
    }
}
