/*
 * Drives one special-check work item end to end under Robolectric: sign in, open it from the 待办
 * list, edit its single item in a separately built editor, hand the editor's result back by hand,
 * then archive and wait for the to-do close broadcast. The detail and editor share nothing but the
 * intent and result the test passes between them.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySfBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.DpreventListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A team's special check from the 待办 list: the leader checks the item as normal and archives the check. */
@RunWith(RobolectricTestRunner.class)
public class MyZxjcTeamDetailActivityTest {

    @After
    public void logOut() {
        // Removes every stored LoginPerson row so the next test's SignIn.as starts with no saved
        // login.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theLeaderChecksTheItemAndArchives() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        MyZxjcTeamDetailActivity detail = Approve.openFromList(new String[]{"待办", "已办"}, DpreventListFragment::newInstance, MyZxjcTeamDetailActivity.class);
        ActivitySfBaseDetailBinding binding = Approve.bindingOf(detail);
        // The title is filled only after the detail loads its data, so it is polled; assertTrue
        // turns a condition that never comes true into a failure.
        assertTrue(SignIn.await(() -> Approve.shows(binding.titleValue, "6月消防安全专项检查")));
        assertTrue(Approve.shows(detail, "排查隐患清单(1/1)"));

        // The item's editor: 正常, saved back into the list.
        Screen.tapText(detail, "消防通道");
        // Tapping the item starts the editor for a result; this pops that request so its intent
        // can build the editor and later address the reply.
        ShadowActivity.IntentForResult toEdit = shadowOf(detail).getNextStartedActivityForResult();
        MyZxjcTeamEditActivity edit = Robolectric.buildActivity(MyZxjcTeamEditActivity.class, toEdit.intent).setup().get();
        Screen.tapText(edit, "排查结果：");
        // Index 1 picks the second row of the dialog's list.
        Approve.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 1);
        shadowOf(edit).clickMenuItem(R.id.ab_save);
        // The editor and detail are built apart, so Robolectric does not carry the result between
        // them; it is delivered here so the item's change reaches the detail before archiving.
        shadowOf(detail).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());

        Screen.tapText(detail, "确认归档");
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
        assertTrue(detail.isFinishing());
    }
}
