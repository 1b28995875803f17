package moa.simbest.ha.chinamobile.com.maip.model.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.bilibili.magicasakura.utils.ThemeUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.helper.ThemeHelper;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.downlaod.HttpDownManager;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.MutiLoginActivity;

/** The login screen fetches the skin in force, downloads and unpacks its pack and switches the app's theme colour to the skin's. */
@RunWith(RobolectricTestRunner.class)
public class ThemeUpdateEventTest {

    @After
    public void logOut() {
        TestApp.backend.enableSkin(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void loginScreenSwitchesToTheServersSkin() throws Exception {
        // Downloads an earlier screen left unfinished would hold the pack's address.
        HttpDownManager.getInstance().stopAllDown();
        // The administrator puts the skin in force.
        TestApp.backend.enableSkin(true);
        MutiLoginActivity login = Robolectric.buildActivity(MutiLoginActivity.class).setup().get();
        int skin = Color.parseColor("#C62F2F");
        assertTrue(SignIn.await(() -> ThemeHelper.getTheme(login) == skin));
        assertTrue(ThemeUpdateEvent.canSwitchSkin(login));
        // Theme colours now resolve to the skin's colour.
        assertEquals(skin, App.getInstance().replaceColorById(login, R.color.theme_color_primary));
    }

    @Test
    public void theAppsBlueTakesTheServersSkinColour() throws Exception {
        HttpDownManager.getInstance().stopAllDown();
        TestApp.backend.enableSkin(true);
        MutiLoginActivity login = Robolectric.buildActivity(MutiLoginActivity.class).setup().get();
        int skin = Color.parseColor("#C62F2F");
        assertTrue(SignIn.await(() -> ThemeHelper.getTheme(login) == skin));
        // A colour given as the app's blue value (not a resource) is drawn in the skin's colour too.
        assertEquals(skin, ThemeUtils.getColor(login, 0xFF48B4FF));
    }
}
