/*
 * Shows a web page in an activity launched through start with a title and a URL. initData loads
 * the intent's "content" extra as inline HTML when present, otherwise the URL. It then sets the
 * title, configures the WebView, registers a JavaScript bridge named XtoaJSBridge and installs a
 * chrome client that copies page titles to the activity title. initData uses the webView found by
 * bindViews, so bindViews must run first.
 */
package cn.valvalio.xtsdk.im;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.valvalio.xtsdk.core.utils.LogUtils;
import cn.valvalio.xtsdk.im.base.WfcBaseActivity;

public class WfcWebViewActivity extends WfcBaseActivity {
    private String url;
    private WebView webView;

    /**
     * Only url and title are added; the "content" extra read by initData has to be supplied by
     * callers that build their own intent.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WfcWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra("url");
        String content = getIntent().getStringExtra("content");
        // Inline content takes precedence over the URL and is loaded with an empty base URL and an
        // empty history URL.
        if (!TextUtils.isEmpty(content)) {
            webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
        } else {
            webView.loadUrl(url);
        }

        String title = getIntent().getStringExtra("title");
        // An empty title leaves the current title until the page reports one.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        // 支持javascript
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true); // 显示放大缩小 controler
        webSettings.setDisplayZoomControls(false); // 隐藏原生的缩放控件

        // Cached resources are used when available, even if expired, before the network is tried.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        // Page script reaches the bridge as window.XtoaJSBridge; only methods annotated with
        // @JavascriptInterface are exposed to it.
        webView.addJavascriptInterface(new WebJsBridge(), "XtoaJSBridge");
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 适应内容大小
        webSettings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title1) {
                // Empty page titles never overwrite the current title.
                if (TextUtils.isEmpty(title1)) {
                    return;
                }

                // 已有标题时忽略 about:blank
                if (!TextUtils.isEmpty(title) && TextUtils.equals(title1, "about:blank")) {
                    return;
                }

                // Any other page title replaces the intent title, so the header follows
                // navigation.
                setTitle(title1);
            }
        });
    }

    @Override
    protected void bindViews() {
        webView = findViewById(R.id.webview);
    }

    public class WebJsBridge {
        /**
         * Page script calls this method to close the activity.
         */
        @JavascriptInterface
        public void XTOA_birdge_back_workbench() {
            LogUtils.logWarning(TAG, "XTOA_birdge_back_workbench");
            WfcWebViewActivity.this.finish();
        }
    }
}
