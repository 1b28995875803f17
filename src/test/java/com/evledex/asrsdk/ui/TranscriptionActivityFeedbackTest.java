/*
 * Checks the speech module's rating popup and its feedback centre against the test server. The
 * first test opens the transcription screen on tab 1, waits for the popup dialog, and checks the
 * URL it loads and which links its WebViewClient keeps in the WebView. It then calls the page's
 * JavaScript bridge to open the feedback centre, and checks that the server no longer returns the
 * popup. The second test opens the feedback centre directly and checks that its back icon finishes
 * the screen. @After destroys any screen held in controller and deletes the signed-in person.
 */
package com.evledex.asrsdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evledex.asrsdk.R;
import com.evledex.asrsdk.utils.AppGotoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ixbevio.ApiConfig;
import ixbevio.AsrApiClient;
import ixbevio.AsrUtils;
import ixbevio.PopupDialog;
import ixbevio.WebViewActivity;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AboutUsActivity;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Speech: the transcription screen shows the speech server's rating popup once; its page's feedback link opens the feedback centre. */
@RunWith(RobolectricTestRunner.class)
public class TranscriptionActivityFeedbackTest {

    /**
     * Set only by the first test; the second leaves it null, so signOut skips the teardown.
     */
    private ActivityController<TranscriptionActivity> controller;

    @After
    public void signOut() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void ratingPopupLeadsToTheFeedbackCentre() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));
        // Granted before the transcription screen is built, so checks it makes while being created
        // already see them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The speech home's "recording" entry: AppGotoUtil.gotoTranscription(1).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranscriptionActivity.class).putExtra("position", 1);
        controller = Robolectric.buildActivity(TranscriptionActivity.class, intent).setup();
        TranscriptionActivity screen = controller.get();
        // The popup follows a server call made after the screen is created, so the test polls
        // until the latest dialog is a PopupDialog.
        assertTrue(SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof PopupDialog));
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.main_WebView);
        String url = shadowOf(page).getLastLoadedUrl();
        // The user's ticket must follow ticket= directly, and the URL must end with the event and
        // popup config id; on failure the assertion message prints the URL.
        assertTrue(url, url.startsWith(ApiConfig.baseUrl + "cmmo_popup/#/rating?ticket=" + AsrUtils.getUserName()) && url.endsWith("&event=APP_POPUP_ZYYZL_INDEX&appPopupConfigId=3201"));
        // The page's links stay on its own server: a page elsewhere is not loaded under the AiOffice bridge.
        WebViewClient client = shadowOf(page).getWebViewClient();
        // By Android's contract, false lets the WebView load the URL itself and true means the
        // client takes over; pages on the base URL load, and others are kept out of the WebView.
        assertFalse(client.shouldOverrideUrlLoading(page, ApiConfig.baseUrl + "cmmo_popup/#/thanks"));
        assertTrue(client.shouldOverrideUrlLoading(page, "https://elsewhere.example/"));

        // The page's feedback link (AiOffice.gotoFeedbackCenter).
        ((PopupDialog.AppJsBridge) shadowOf(page).getJavascriptInterface("AiOffice")).gotoFeedbackCenter("使用体验");
        Intent feedback = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), feedback.getComponent().getClassName());
        // imglist holds the UTF-8 percent-encoded form of the label passed to the bridge above,
        // appended after the user's ticket.
        assertEquals(ApiConfig.baseUrl + "cmmo_feedback/#/home?ticket=" + AsrUtils.getUserName() + "&imglist=%E4%BD%BF%E7%94%A8%E4%BD%93%E9%AA%8C",
                feedback.getStringExtra("TARGETURL"));
        // Shown once: the server offers it no more.
        assertNull(AsrApiClient.getApi().getPopup(RequestBody.create(MediaType.get("application/json"), "{\"event\":\"APP_POPUP_ZYYZL_INDEX\"}"))
                .blockingFirst().getResult());
    }

    @Test
    public void feedbackCentresBackIconLeavesIt() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        host.startAsrActivity();
        assertTrue(SignIn.await(() -> shadowOf(host).getNextStartedActivity() != null));

        // Opens the centre straight from the About screen, with no popup; the resulting intent is
        // read back and built by hand.
        AppGotoUtil.gotoFeedbackCenter(host, "");
        Intent feedback = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), feedback.getComponent().getClassName());
        WebViewActivity centre = Robolectric.buildActivity(WebViewActivity.class, feedback).setup().get();
        // The page has no earlier page of its own: the back icon closes the screen.
        Screen.tap(centre.findViewById(R.id.ivBack));
        // isFinishing turns true once finish() has been called on the screen.
        assertTrue(centre.isFinishing());
    }
}
