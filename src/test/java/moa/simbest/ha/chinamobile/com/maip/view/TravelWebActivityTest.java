/*
 * Checks that the travel web screen loads its page with a single sign-on ticket for the signed-in
 * user. The page sits in the SDK's WebView, which is unwrapped to the platform WebView so
 * Robolectric's shadow can report the last loaded URL. That URL is polled until set and then
 * matched against the expected host and path and a 32-digit lowercase hex ticket.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The travel web system opens signed in: the page is loaded with a single sign-on ticket the server issued for it. */
@RunWith(RobolectricTestRunner.class)
public class TravelWebActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void loadsTheTravelPageWithATicket() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        TravelWebActivity travel = Robolectric.buildActivity(TravelWebActivity.class).setup().get();
        // getView's result is cast to the platform WebView because only that class has a
        // Robolectric shadow that records loaded URLs.
        ShadowWebView web = shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) travel.findViewById(R.id.preview_web_view)).getView());
        assertTrue(SignIn.await(() -> web.getLastLoadedUrl() != null));
        // The URL itself is the assertion message, so a mismatch shows what was actually loaded.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().matches("https://travel\\.example/t100/\\?ticket=ST-[0-9a-f]{32}"));
        Screen.shown(travel.findViewById(R.id.preview_web_view));
    }
}
