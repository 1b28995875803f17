/*
 * Signs in through the main screen's address tab, opens the company directory and clicks down its
 * levels: the top row, a department, then a person. Tapping the person must start the contact
 * detail with that person's user id and org code. Each level's rows arrive from the server later,
 * so rowsOnceLoaded waits for the expected number of bound rows before reading their names. list
 * and click read whatever fragment contact_container holds at the time of the call, so they act on
 * the level currently shown.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.LayoutOnlyRcvBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The company directory walks the server's department tree level by level down to a person. */
@RunWith(RobolectricTestRunner.class)
public class ContactDeptListActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void walksFromTheCompanyToADepartmentsPeople() throws Exception {
        // 通讯录 → 企业通讯录.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.as("13800000001", "Zs123456")).setup().get();
        Screen.tap(main.findViewById(R.id.rbAddress));
        // The 企业通讯录 entry is waited for until it is on the page, and only then tapped by its text.
        assertTrue(SignIn.await(() -> Screen.onPage(Screen.find(main.getWindow().getDecorView(), "企业通讯录"))));
        Screen.tapText(main, "企业通讯录");
        // The directory is built from the intent the tap started.
        ContactDeptListActivity activity = Robolectric.buildActivity(ContactDeptListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(Arrays.asList("省公司"), rowsOnceLoaded(activity, 1));
        // Position 0 is the only top-level row, and clicking it brings up its three departments.
        click(activity, 0);
        assertEquals(Arrays.asList("综合部", "党委办公室", "财务部"), rowsOnceLoaded(activity, 3));
        assertEquals("省公司", activity.getTitle().toString());
        // Position 1 is the second department listed above.
        click(activity, 1);
        // People come before sub-departments; 党委办公室 has no sub-departments.
        assertEquals(Arrays.asList("李四", "王五"), rowsOnceLoaded(activity, 2));
        // Position 1 at this level is the second person row. A person row starts the detail screen
        // rather than opening another level.
        click(activity, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wangwu", next.getStringExtra("userId"));
        assertEquals("D103", next.getStringExtra("orgCode"));
    }

    private static RecyclerView list(ContactDeptListActivity activity) {
        // The fragment is looked up afresh on each call rather than kept, so each call sees the
        // fragment the container holds at that moment.
        View view = activity.getSupportFragmentManager().findFragmentById(R.id.contact_container).getView();
        return ((LayoutOnlyRcvBinding) DataBindingUtil.getBinding(view)).recyclerView;
    }

    /** The names the rows of the shown level show (a row's first text), once it shows count rows. */
    private static List<String> rowsOnceLoaded(ContactDeptListActivity activity, int count) throws InterruptedException {
        // The holder of the last wanted row must exist too, since the loop below reads every
        // holder from 0 to count − 1. The wait's result is not asserted, so a level that never
        // fills ends in a NullPointerException on a null holder.
        SignIn.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.contact_container).getView() != null
                && list(activity).getAdapter().getItemCount() >= count && list(activity).findViewHolderForAdapterPosition(count - 1) != null);
        RecyclerView list = list(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each row's name is taken from the first child of its item view, read as a TextView.
            // A row laid out otherwise fails the cast.
            names.add(Screen.text((TextView) ((ViewGroup) list.findViewHolderForAdapterPosition(i).itemView).getChildAt(0)));
        }
        return names;
    }

    private static void click(ContactDeptListActivity activity, int position) {
        // The holder at that position must be bound. Calling rowsOnceLoaded before each click
        // ensures this for the rows it waited for.
        Screen.tap(list(activity).findViewHolderForAdapterPosition(position).itemView);
    }
}
