/*
 * Keeps one process-wide WebView, created on demand from the app context. reset() blanks it for
 * reuse, and destroyWebView() tears it down.
 */
package com.cmcc.miguhelpersdk;

import android.view.ViewGroup;
import android.webkit.WebView;

public class WebViewManager {

    public WebView webView;

    public volatile static WebViewManager instance;

    /**
     * Double-checked locking on a volatile field creates at most one manager.
     */
    public static WebViewManager getInstance() {
        if (instance == null) {
            synchronized (WebViewManager.class) {
                if (instance == null) {
                    instance = new WebViewManager();
                }
            }
        }
        return instance;
    }

    public WebView getWebView(){
        // Created from MiguHelperConfig's app context, not an Activity, and reused until
        // destroyWebView clears the field.
        if (webView == null) {
            webView = new WebView(MiguHelperConfig.getInstance().getAppContext());
        }
        return webView;
    }

    public void reset() {
        if (null != webView) {
            webView.stopLoading();
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
        }
    }

    public void destroyWebView() {
        if (webView != null) {
            try {
                webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                webView.clearHistory();
                // The view is detached from its parent first, so the destroyed view does not stay
                // in a layout.
                if (webView.getParent() != null) {
                    ((ViewGroup) webView.getParent()).removeView(webView);
                }
                webView.clearCache(true);
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
