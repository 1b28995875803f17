/*
 * Checks the about screen's version check against the test server, for a user who is already up to
 * date and for one who is offered a newer build. Each test signs in, builds the activity and
 * reaches its data binding through the content view, then taps the update text to start the check.
 * The second test follows the offer through the update dialog to the installer intent, then opens
 * the downloaded package to read its version. The @After step clears the app-wide update address,
 * so one test's check cannot carry over into the next.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityAboutUsBinding;

/** About us: the version check asks the server; a user offered a newer version downloads it and is taken to the installer. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    /**
     * Runs after every test. Without it, the address stored by the offering check would still be
     * set when the next test starts.
     */
    @After
    public void forgetTheUpdate() {
        // The update address found by the check is kept app-wide.
        AppState.defaultString = "";
    }

    /**
     * The activity inflates its layout into R.id.content_view, and the bound root is that
     * container's first child. getBinding on that child returns the screen's generated binding, so
     * the tests can reach views through its fields.
     */
    private static AcivityAboutUsBinding open(AboutUsActivity about) {
        ViewGroup content = about.findViewById(R.id.content_view);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    @Test
    public void versionCheckReportsTheNewestVersion() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        AcivityAboutUsBinding binding = open(Robolectric.buildActivity(AboutUsActivity.class).setup().get());
        // Before any check, the label shows the installed build's version, 1.0.
        assertEquals("版本号：1.0", Screen.text(binding.appVersion));
        Screen.tap(binding.updateText);
        // The check answers asynchronously, so SignIn.await polls until the text changes. This
        // user is told the build is already the newest.
        assertTrue(SignIn.await(() -> "已经是最新版本".equals(Screen.text(binding.updateText))));
    }

    /** Wang Wu is offered the pilot 1.1: 升级 downloads its package from the server and hands it to the installer. */
    @Test
    public void theNewVersionIsDownloadedAndInstalled() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        AcivityAboutUsBinding binding = open(about);
        // The first tap runs the check and the second tap, on the same text, opens the update
        // dialog. The second tap only works once the text reads "new version available".
        Screen.tap(binding.updateText);
        assertTrue(SignIn.await(() -> "有新版本可用".equals(Screen.text(binding.updateText))));
        Screen.tap(binding.updateText);
        // getLatestDialog gives the most recently shown dialog, which here is the one the second
        // tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("新版发布(1.1)", Screen.text(dialog.findViewById(R.id.udt_title)));
        Screen.tap(dialog.findViewById(R.id.udt_btn));
        // A one-element array lets the lambda below store the intent it finds, since locals
        // captured by a lambda must be effectively final.
        Intent[] install = new Intent[1];
        // The download runs in the background, and the installer is started only after it
        // finishes. getNextStartedActivity takes each intent off the queue, so the poll keeps the
        // first one it sees.
        assertTrue(SignIn.await(() -> (install[0] = shadowOf(about).getNextStartedActivity()) != null));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // This is the MIME type for Android package archives, which is what routes the intent to
        // the installer.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The package handed over is the server's 1.1.
        try (ZipFile apk = new ZipFile(new File(Environment.getExternalStorageDirectory(), "maip/maip.apk"))) {
            // An APK is a zip archive, so its manifest entry can be read directly and decoded as
            // UTF-8.
            String manifest = new String(apk.getInputStream(apk.getEntry("META-INF/MANIFEST.MF")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(manifest, manifest.contains("Version-Name: 1.1"));
        }
    }
}
