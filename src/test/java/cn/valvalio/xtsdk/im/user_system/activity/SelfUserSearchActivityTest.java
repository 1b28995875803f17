/*
 * Checks the user search of the people chooser against the server's user list. The test turns
 * meetings on, signs in through MainActivity and waits for a session token before it opens the
 * search page on its own. It then types a query until results arrive, expects a single match and
 * taps it to open a profile. The teardown resets the meeting switch and the stored login so later
 * tests start signed out.
 */
package cn.valvalio.xtsdk.im.user_system.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.valvalio.xtsdk.core.AppHolder;
import cn.valvalio.xtsdk.core.org.SearchView;
import cn.valvalio.xtsdk.core.ui.UserInfoActivity;
import cn.valvalio.xtsdk.im.R;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/**
 * The user search of the people chooser finds colleagues from the server's user list by name and
 * opens the profile of the one tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfUserSearchActivityTest {

    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void searchFindsAColleagueByNameAndOpensTheProfile() throws Exception {
        // The meeting switch and the video meeting manager are set up before MainActivity is
        // built, so the activity is created with meetings enabled.
        IMInitialize.getInstance().setOpenMeeting(true);
        VideoMeetingManager.INSTANCE.init(RuntimeEnvironment.getApplication(), "");
        Robolectric.buildActivity(MainActivity.class, SignIn.as("13800000001", "Zs123456")).setup();
        // The search page is opened only after a non-empty token shows that sign-in has finished.
        assertTrue(SignIn.await(() -> !AppHolder.getInstance().getToken().isEmpty()));

        SelfUserSearchActivity search = Robolectric.buildActivity(SelfUserSearchActivity.class).setup().get();
        SearchView query = search.findViewById(R.id.search_view);
        RecyclerView rows = search.findViewById(R.id.user_list_rv);
        // typed again until the user list has come from the server
        assertTrue(SignIn.await(() -> {
            query.setQuery("李");
            return rows.getAdapter().getItemCount() > 0;
        }));
        // The wait only needed a non-empty result; this checks separately that the query matches
        // exactly one user.
        assertEquals(1, rows.getAdapter().getItemCount());
        Screen.shown(rows);
        assertEquals("李四", Screen.text(rows.getChildAt(0).findViewById(R.id.nameTextView)));

        Screen.tap(rows.getChildAt(0));
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile is addressed by the uid extra, which carries the account id, not the display
        // name shown in the row.
        assertEquals("lisi", profile.getStringExtra("uid"));
    }
}
