/*
 * Opens the copied request from the to-read tab, reads it through the submit screen's single
 * option, and checks for the to-do close broadcast and a 已阅 opinion. The request is then opened
 * again from a list showing only the read tab. There the floating action button is disabled.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.YytzxListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

import static org.robolectric.Shadows.shadowOf;

/** A store decoration request copied to wangwu, on the list's to-read tab: reading it (阅知) moves it to the read tab, where it opens read-only. */
@RunWith(RobolectricTestRunner.class)
public class YytzxReadListTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void aCopyIsReadAndMovesToTheReadTab() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // Tabs 2 and 3 of the system's list: 待阅, 已阅.
        YytzxDetailActivity copy = Approve.openFromList(new String[]{"待阅", "已阅"}, p -> YytzxListFragment.newInstance(p + 2), YytzxDetailActivity.class);
        ActivityBaseDetailBinding binding = Approve.bindingOf(copy);
        SignIn.await(() -> "二七路营业厅装修申请".equals(binding.selectableTextTwo.getText().toString()));
        assertEquals("二七路营业厅装修申请", Screen.text(binding.selectableTextTwo));

        YytzxSubmitActivity submit = Approval.openSubmit(copy, YytzxSubmitActivity.class);
        RecyclerView options = ((AcivityBaseSubmitBinding) Approve.bindingOf(submit)).optionsRecycler;
        // A copy offers only one option. The wait also needs that row laid out so its itemView can
        // be tapped.
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 1 && options.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        // R is not imported in this file, so the fab id is written with its full package name.
        Screen.tap(submit.findViewById(moa.simbest.ha.chinamobile.com.maip.R.id.fab));
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
        // No opinion is typed before the send, yet the newest opinion's content must be 已阅.
        List<MMSuggResult> opinions = Approval.opinions("yytzx", "31103");
        assertEquals("已阅", opinions.get(opinions.size() - 1).CONTENT);

        // The factory ignores the position and always asks for list type 3, the read list, for its
        // single tab.
        YytzxDetailActivity read = Approve.openFromList(new String[]{"已阅"}, p -> YytzxListFragment.newInstance(3), YytzxDetailActivity.class);
        SignIn.await(() -> "二七路营业厅装修申请".equals(((ActivityBaseDetailBinding) Approve.bindingOf(read)).selectableTextTwo.getText().toString()));
        assertEquals("二七路营业厅装修申请", Screen.text(((ActivityBaseDetailBinding) Approve.bindingOf(read)).selectableTextTwo));
        // A disabled floating action button is the read-only sign checked for a request that has
        // already been read.
        assertFalse(read.isFabEnabled());
    }
}
