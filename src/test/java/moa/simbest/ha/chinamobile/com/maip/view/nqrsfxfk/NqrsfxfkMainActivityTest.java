package moa.simbest.ha.chinamobile.com.maip.view.nqrsfxfk;

import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The risk-prevention manual's to-do tabs: the refresh button builds the tabs again and the to-do list loads anew. */
@RunWith(RobolectricTestRunner.class)
public class NqrsfxfkMainActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void refreshingBuildsTheTabsAgainAndTheToDoListShows() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        NqrsfxfkMainActivity main = Robolectric.buildActivity(NqrsfxfkMainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        assertTrue(SignIn.await(() -> Screen.find(root, "采购评审环节个性化廉洁风险") != null));

        // The pages are built anew and the to-do tab loads its list again (the old pages came back blank).
        Screen.tap(root.findViewById(R.id.refresh_button));
        assertTrue(SignIn.await(() -> Screen.find(root, "采购评审环节个性化廉洁风险") != null));
    }
}
