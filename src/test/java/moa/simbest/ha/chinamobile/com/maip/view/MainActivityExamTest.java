/*
 * Builds MainActivity with the intent that SignIn.as returns and waits for the floating exam entry
 * to be shown. It taps the entry's parent, then checks that the next started activity is
 * BaseWebActivity with an exam URL carrying an access token and the examCode parameter, and with
 * the expected title.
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

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The floating exam entry: shown to a user the server has an exam for; tapping it opens the exam page with the server's token. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityExamTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void examEntryOpensTheExamWithAToken() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.as("13800000003", "Ww123456")).setup().get();
        // Reading the next started activity once discards whatever setup started, so the later
        // poll sees only the activity the tap starts.
        shadowOf(main).getNextStartedActivity();
        View[] entry = new View[1];
        assertTrue(SignIn.await(() -> (entry[0] = main.findViewById(R.id.iv_shine)) != null && entry[0].isShown()));
        Screen.tap((View) entry[0].getParent());
        Intent[] next = new Intent[1];
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(BaseWebActivity.class.getName(), next[0].getComponent().getClassName());
        String url = next[0].getStringExtra("Uri");
        // Passing url as the message shows the full URL when either check fails. Only the path,
        // the token prefix and the suffix are checked, never the token value itself.
        assertTrue(url, url.contains("maip/html/exam/index.html?access_token="));
        assertTrue(url, url.endsWith("&examCode=xczg"));
        assertEquals("安全知识答题", next[0].getStringExtra("title"));
    }
}
