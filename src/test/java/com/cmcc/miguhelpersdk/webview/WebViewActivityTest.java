package com.cmcc.miguhelpersdk.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cmcc.miguhelpersdk.MiguHelperApiImpl;
import com.cmcc.miguhelpersdk.MiguHelperConfig;
import com.cmcc.miguhelpersdk.WebViewManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import moa.simbest.ha.chinamobile.com.maip.Screen;

/**
 * A help page opened through the SDK: the page is loaded with its title, answers the page's bridge calls
 * (here its requests for the SDK version and the user) through window.JSBridge, and closes when the page asks to.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @After
    public void dropSharedWebView() {
        WebViewManager.getInstance().destroyWebView();
    }

    @Test
    public void helpPageLoadsAndAnswersThePagesBridgeCalls() {
        Application app = RuntimeEnvironment.getApplication();
        // The SDK keeps the first context it is given for the life of the process; a test is a fresh process.
        MiguHelperConfig.getInstance().setAppContext(app);
        new MiguHelperApiImpl(app).setAppUser("user");
        WebViewActivity.launch(app, "https://help.example/helper/index.html", "帮助");

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity help = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        ShadowWebView page = shadowOf(help.webView);
        assertEquals("https://help.example/helper/index.html", page.getLastLoadedUrl());
        assertEquals("帮助", Screen.text(help.titleView));

        WebViewActivity.NativeBridge bridge = (WebViewActivity.NativeBridge) page.getJavascriptInterface("nativeBridge");
        bridge.postMessage("{\"bridgeName\":\"getAppVersion\",\"callbackId\":7}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.JSBridge.receiveMessage({callbackId: 7, data: { code: \"success\", result: { appVersion : \"Hippo_SDK_A-V1.0.7\" }}})",
                page.getLastEvaluatedJavascript());
        bridge.postMessage("{\"bridgeName\":\"getBaseInfo\",\"callbackId\":8}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window.JSBridge.receiveMessage({callbackId: 8, data: { code: \"success\", result: { appUser : \"dXNlcg==\" }}})",
                page.getLastEvaluatedJavascript());

        bridge.finishH5Page();
        assertTrue(help.isFinishing());
    }
}
