/*
 * Opens the notice list as a signed-in user and reads the list from the fragment that the screen
 * holds in its container. The test waits until at least two rows are present and then requires two
 * given notice titles to be found and shown in that list.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.HomeNewsFragment1;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The notice screen lists the notices tab of the news server. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListActivityTest {

    @After
    public void logOut() {
        // Removing the LoginPerson records signs the user out after the test.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void listsTheNotices() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        NoticeListActivity activity = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        // The list lives in the fragment placed in the lay_fragment container, and getRcv returns
        // that fragment's RecyclerView.
        RecyclerView list = ((HomeNewsFragment1) activity.getSupportFragmentManager().findFragmentById(R.id.lay_fragment)).getRcv();
        // The two notices of the notices tab (the footer row comes after them).
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2));
        Screen.shown(Screen.find(list, "关于五一假期值班安排的通知"));
        Screen.shown(Screen.find(list, "关于开展办公设备清查的通知"));
    }
}
