package com.cmcc.miguhelpersdk.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcc.miguhelpersdk.MiguHelperApi;
import com.cmcc.miguhelpersdk.MiguHelperApiImpl;
import com.cmcc.miguhelpersdk.MiguHelperConfig;
import com.cmcc.miguhelpersdk.R;
import com.cmcc.miguhelpersdk.WebViewManager;
import com.cmcc.miguhelpersdk.listener.TrainListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import moa.simbest.ha.chinamobile.com.maip.Screen;

import java.util.Collections;
import java.util.Map;

/**
 * The host asks the SDK to train the user's own voice: the SDK opens its training page for that user, the page
 * drives recording through the "android" bridge, and leaving before the training is done is reported to the
 * host as a training error.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainWebViewActivityTest {

    @After
    public void dropSharedWebView() {
        WebViewManager.getInstance().destroyWebView();
    }

    /** A navigation inside the page, as the WebView hands it to its client. */
    static WebResourceRequest navigation(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    @Test
    public void trainingPageOpensForTheUserAndLeavingEarlyIsAnError() {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK keeps the first context it is given for the life of the process; a test is a fresh process.
        MiguHelperConfig.getInstance().setAppContext(app);
        MiguHelperApi api = new MiguHelperApiImpl(app);
        int[] errors = {0};
        api.startIndividualTrainCondition("user-7", new TrainListener() {
            @Override
            public void onTrainFinish(String taskId) {
            }

            @Override
            public void onTrainError() {
                errors[0]++;
            }
        });

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TrainWebViewActivity.class.getName(), next.getComponent().getClassName());
        TrainWebViewActivity train = Robolectric.buildActivity(TrainWebViewActivity.class, next).setup().get();
        WebView web = train.webView;
        ShadowWebView page = shadowOf(web);
        assertEquals(MiguHelperConfig.trainPageUrl, page.getLastLoadedUrl());
        assertEquals("复刻我的声音", Screen.text(train.titleView));
        assertEquals("user-7", train.userId);
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // Web links stay in the page; other schemes are not loaded.
        WebViewClient client = page.getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, navigation("https://train.example/ptts/train_sdk/record.html")));
        assertTrue(client.shouldOverrideUrlLoading(web, navigation("tel:10086")));

        // Without the microphone permission the page is told to ask for it instead of recording.
        TrainWebViewActivity.JsBridge bridge = (TrainWebViewActivity.JsBridge) page.getJavascriptInterface("android");
        bridge.startRecord();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:recordOrFilePermission('1')", page.getLastLoadedUrl());

        Screen.tap(train.findViewById(R.id.imv_back));
        assertTrue(train.isFinishing());
        assertEquals(1, errors[0]);
    }

    @Test
    public void turningTheVolumeDownDuringTrainingIsNoError() {
        Application app = RuntimeEnvironment.getApplication();
        MiguHelperConfig.getInstance().setAppContext(app);
        int[] errors = {0};
        new MiguHelperApiImpl(app).startIndividualTrainCondition("user-7", new TrainListener() {
            @Override
            public void onTrainFinish(String taskId) {
            }

            @Override
            public void onTrainError() {
                errors[0]++;
            }
        });
        TrainWebViewActivity train = Robolectric.buildActivity(TrainWebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        train.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        train.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(0, errors[0]);
        assertFalse(train.isFinishing());
    }
}
