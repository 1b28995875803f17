/*
 * Signs in, builds the check list activity with the title and pos extras that the opening tab
 * passes, waits for its one row and checks the date range shown on it. Tapping the row starts
 * MyZxjcDetailActivity for a result. The test builds that activity from the recorded intent, waits
 * for the title value, then checks that the date range and a check item appear in the detail.
 */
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

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySfBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The special checks overview (专项/综合检查查询): an order from the list shows its dates, teams' check and work list. */
@RunWith(RobolectricTestRunner.class)
public class MyZxjcDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void aSpecialCheckIsReadFromTheOverview() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // As the dprevent home's third tab (SfFragmentThird) opens 专项/综合检查查询.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RcjcListActivity.class).putExtra("title", "专项/综合检查查询").putExtra("pos", 4);
        RcjcListActivity list = Robolectric.buildActivity(RcjcListActivity.class, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
        // The list joins the dates with a tilde, while the detail below uses a different
        // separator, so each screen's format is checked on its own.
        assertTrue(Approve.shows(rows, "2024-06-12 ~ 2024-06-20"));
        Screen.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        // The row starts the detail for a result, so the intent is read from the for-result
        // record.
        Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(MyZxjcDetailActivity.class.getName(), next.getComponent().getClassName());

        MyZxjcDetailActivity detail = Robolectric.buildActivity(MyZxjcDetailActivity.class, next).setup().get();
        ActivitySfBaseDetailBinding binding = Approve.bindingOf(detail);
        // The detail loads asynchronously, so the title is polled first. The checks that follow
        // then read the loaded screen without waiting.
        assertTrue(SignIn.await(() -> Approve.shows(binding.titleValue, "6月消防安全专项检查")));
        assertTrue(Approve.shows(detail, "2024-06-12至2024-06-20"));
        assertTrue(Approve.shows(detail, "消防通道是否畅通"));
    }
}
