/*
 * Lets page JavaScript set the height of its ProgressWebView. resize takes a CSS-pixel height as
 * text, converts it to device pixels and applies it on the UI thread, with the width set to the
 * full screen width.
 */
package moa.simbest.ha.chinamobile.com.maip.helper;

import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.ui.ProgressWebView;

public class WebViewResizer {

    private BaseAct activity;

    private ProgressWebView webView;

    public WebViewResizer(BaseAct activity, ProgressWebView web) {
        this.activity = activity;
        this.webView = web;
    }

    @JavascriptInterface
    public void resize(final String height) {
        // Keeps only the integer part: "523.75" splits on the dot into 523. Text that is not
        // numeric throws here, before any layout change.
        int h = Integer.parseInt(height.split("[.]")[0]);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Converts CSS pixels to device pixels with the screen density. For example, 523
                // at density 3.0 gives 1569 pixels; the width is the full display width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        activity.getResources().getDisplayMetrics().widthPixels, (int) (h * activity.getResources().getDisplayMetrics().density));
                // Replaces the old layout params with new LinearLayout params, which assumes the
                // WebView's parent is a LinearLayout.
                webView.setLayoutParams(params);
            }
        });
    }

}
