/*
 * Drives the splash screen's first start under Robolectric, where the privacy rule appears in a
 * popup window that the tests find by polling the application's shadow for its latest popup. One
 * test taps the agree text and checks that version "1.0" is stored under the "_rule" key and that
 * the activity is finishing. The other clicks the first clickable span of the rule's text and
 * follows the started intent into the web page activity to read its title. Both tests need
 * privacyPopup to wait, because the popup is not there as soon as setup returns.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.Signature;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.os.Looper;
import android.util.Base64;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.utils.SecondPackageUtilTest;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;

/** First start: the privacy rule comes from the server, agreeing stores its version, then the start checks run. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void agreeingToThePrivacyRuleStoresItsVersionAndRunsTheStartChecks() throws Exception {
        // Signed with a throw-away certificate, not the app's.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).signatures =
                new Signature[]{new Signature(Base64.decode(SecondPackageUtilTest.CERT, Base64.DEFAULT))};
        // setup() runs create, start and resume, so the splash logic has begun before the popup is
        // looked for.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PopupWindow popup = privacyPopup();
        Screen.tapText(popup.getContentView(), "同意");
        // Idling the main looper runs the work the tap posted, so the stored version and the
        // finishing state are in place before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1.0", SpUtils.get(splash, "_rule", ""));
        // The signature check closes the app.
        assertTrue(splash.isFinishing());
    }

    /**
     * Polls up to 50 rounds, each sleeping 100 ms of real time and advancing the paused main
     * looper by 100 ms, so both clocks move about 5 s at most; the loop stops at the first
     * non-null popup.
     */
    private static PopupWindow privacyPopup() throws InterruptedException {
        PopupWindow popup = null;
        for (int i = 0; i < 50 && popup == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        }
        // If no popup shows within the 50 rounds, the test fails here with this message rather
        // than with a null pointer later.
        assertNotNull("privacy rule popup", popup);
        return popup;
    }

    /** The rule's link opens the privacy policy page in the system web view. */
    @Test
    public void thePrivacyRulesLinkOpensThePolicyPage() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView text = Screen.shown(privacyPopup().getContentView().findViewById(R.id.contentTv));
        Spanned rule = (Spanned) text.getText();
        // Index 0 takes the first clickable span anywhere in the text, so the policy link must be
        // the first span.
        rule.getSpans(0, rule.length(), ClickableSpan.class)[0].onClick(text);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(BaseSysWebActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the intent, so the page is built from it here to check the
        // title it shows.
        BaseSysWebActivity page = Robolectric.buildActivity(BaseSysWebActivity.class, next).setup().get();
        assertEquals("示例应用隐私权保护政策", page.getTitle().toString());
    }
}
