/*
 * Builds the audio import guide screen, taps its entry for importing from other apps, and builds
 * the help screen from the intent the guide started. It then reads the URL the help screen's
 * WebView last loaded. It opens that same page from the app's assets to check that the file is
 * packaged and contains the text 本地音频.
 */
package com.evledex.asrsdk.ui.audiopicker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.evledex.asrsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import moa.simbest.ha.chinamobile.com.maip.Screen;

/** The audio import guide's 从其他APP导入 opens the help page the module ships among its assets. */
@RunWith(RobolectricTestRunner.class)
public class ImportAudioFormOtherAppGuideActivityTest {

    @Test
    public void otherAppGuideShowsItsPage() throws Exception {
        LocalAudioFilePickerImportGuideActivity guide = Robolectric.buildActivity(LocalAudioFilePickerImportGuideActivity.class).setup().get();
        Screen.tap(guide.findViewById(R.id.llImportAudioFormOtherApp));
        // Robolectric does not launch started activities, so the help screen is built from the
        // intent the guide left as its next started activity.
        ImportAudioFormOtherAppGuideActivity help = Robolectric.buildActivity(ImportAudioFormOtherAppGuideActivity.class,
                shadowOf(guide).getNextStartedActivity()).setup().get();

        String url = shadowOf((WebView) help.findViewById(R.id.wvContent)).getLastLoadedUrl();
        assertEquals("file:///android_asset/guide/audio_import/import_audio_form_other_app_guide.html", url);
        try (InputStream page = help.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("本地音频"));
        }
    }
}
