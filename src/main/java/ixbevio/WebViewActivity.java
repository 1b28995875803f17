/*
 * Hosts a single WebView page opened through the start helpers, which pass the URL and an optional
 * header title as intent extras. parseArgs reads those extras into fields, initPresenter binds the
 * header views and buttons, and initData applies the title, configures the WebView and loads the
 * URL. parseArgs and initPresenter must therefore run before initData. Two JavaScript bridges let
 * the page close the activity and read device details, and the back button walks the WebView
 * history before leaving.
 */
package ixbevio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evledex.asrsdk.R;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity2 implements View.OnClickListener {


    /**
     * Sends no title extra, so the header is left blank.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("TARGETURL", url);
        context.startActivity(intent);
    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("TARGETURL", url);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }


    @Override
    public void initData() {

        // The header is cleared first, so a missing or empty title shows nothing instead of
        // keeping the text the layout defines.
        titleView.setText("");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // Without a URL nothing else is set up. The header stays visible even if hiding was
        // requested, and the WebView loads nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (hideTitle) {
            titleLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        };


        // onReceivedTitle is left empty, so the page's own title never replaces the header text.
        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        };

        // After the two clients, two bridges are registered: NavigationJsInterface under the name
        // control, and AppJsInterface under a second name.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        //control访问名
        webView.addJavascriptInterface(new NavigationJsInterface(), "control");
        //AiOffice访问名
        webView.addJavascriptInterface(new AppJsInterface(), "AiOffice");

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Loads ignore cached responses and go to the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 允许混合内容（兼容模式），通过反射调用
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Method setMixedContentMode = WebSettings.class.getMethod("setMixedContentMode", int.class);
                if (null != setMixedContentMode) {
                    setMixedContentMode.invoke(webView.getSettings(), 0x0002);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder().append("Error calling setMixedContentMode: ").append(e.getMessage());
        }

        webView.requestFocus();
        Log.i("WebView", "----loadUrl---->" + url);
        webView.loadUrl(url);
    }


    @Override
    public void initPresenter() {

        // Binds views and click handlers only. The right-hand confirm button starts hidden, and
        // when it is visible it just finishes the activity.
        webView = findViewById(R.id.mainWebView);
        titleLayout = findViewById(R.id.layTitle);
        divider = findViewById(R.id.line);

        backView = findViewById(R.id.ivBack);
        backView.setOnClickListener(this);

        titleView = findViewById(R.id.tvTitle);
        confirmView = findViewById(R.id.tvRightConfirm);
        confirmView.setVisibility(View.GONE);
        confirmView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_center_webview;
    }

    @Override
    public void parseArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("TYPE");
            url = intent.getStringExtra("TARGETURL");
            title = intent.getStringExtra("TITLE");
            // hideTitle stays false when the extra is absent. TYPE and IS_HIDDEN_TITLE are read
            // here, but neither start overload sets them.
            hideTitle = intent.getBooleanExtra("IS_HIDDEN_TITLE", false);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back first steps through the WebView's own history and finishes the activity only once
        // there is nothing left to go back to.
        if (id == R.id.ivBack) {
            // 返回上页
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (id == R.id.tvRightConfirm) {
            finish();
        }
    }

    protected WebView webView;
    private String type;
    String title;
    private String url;
    private boolean hideTitle = false;
    private View titleLayout;
    private View divider;
    protected ImageView backView;
    private TextView titleView;
    private TextView confirmView;

    private Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
    }


    /**
     * Exposed to page scripts as control. Bridge methods are called off the main thread, so work
     * on the activity is posted to the UI thread.
     */
    public final class NavigationJsInterface {
        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public final void goBack() {
            // Posting through titleView moves finish onto the main thread. The delay is 2000 ms
            // when the loaded URL contains the literal checked here, and 0 otherwise.
            titleView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    finish();
                }
            }, url != null && url.contains("cmmo_feedback") ? 2000 : 0);
        }

    }


    /**
     * Second bridge, giving the page device information and a direct way to close the activity.
     */
    public final class AppJsInterface {

        /**
         * 获取手机信息
         */
        @JavascriptInterface
        public final String getPhoneInfo() {
            // Returns a JSON object string with four keys. model is the manufacturer and model
            // joined by a space, systemVersion is "android " plus the release string, and
            // sdkDetails is always empty. Because HashMap keeps no order, the key order in the
            // JSON is not fixed.
            Map<String, String> phoneInfoMap = new HashMap<>();
            phoneInfoMap.put("appVersion", AsrUtils.getVersionName(AppContext.getContext()));
            phoneInfoMap.put("model", Build.MANUFACTURER + " " + Build.MODEL);
            phoneInfoMap.put("systemVersion", "android " + Build.VERSION.RELEASE);
            phoneInfoMap.put("sdkDetails", "");
            return new Gson().toJson(phoneInfoMap);
        }

        @JavascriptInterface
        public final void finish() {
            // Qualified with WebViewActivity.this, because an unqualified finish() here would call
            // this method itself.
            WebViewActivity.this.finish();
        }

    }
}
