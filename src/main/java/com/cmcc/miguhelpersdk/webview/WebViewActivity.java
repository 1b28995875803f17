/*
 * Hosts an H5 page in a WebView taken from the shared WebViewManager and exposes a JavaScript
 * bridge to it. launch starts the activity with url and title extras. onCreate either resets the
 * manager's WebView, configures it and loads the url, or, when the url is empty, moves the
 * manager's existing WebView into this screen's container. Page scripts call
 * NativeBridge.postMessage with a JSON request carrying bridgeName and callbackId. Replies go back
 * through window.JSBridge.receiveMessage, evaluated on the UI thread with the same callbackId, and
 * onDestroy detaches the view and destroys it through the manager only when this activity
 * configured it.
 */
package com.cmcc.miguhelpersdk.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cmcc.miguhelpersdk.Logger2;
import com.cmcc.miguhelpersdk.MiguHelperConfig;
import com.cmcc.miguhelpersdk.NetworkUtils2;
import com.cmcc.miguhelpersdk.R;
import com.cmcc.miguhelpersdk.TrainWebViewClient;
import com.cmcc.miguhelpersdk.WebViewManager;
import com.cmcc.miguhelpersdk.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {
    private static final String TAG = "WebViewActivity";
    public String url;
    public WebView webView;
    public FrameLayout container;
    /**
     * Set only in the url branch of onCreate; onDestroy reads it to decide whether this activity
     * owns the shared WebView and must destroy it.
     */
    public boolean usingCachedWebView = false;
    public TextView titleView;
    public ImageView backButton;


    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // The flag is needed because context may be a non-Activity context, and starting an
        // activity from one without a new task fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static WebView getWebView(WebViewActivity activity) {
        return activity.webView;
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        Logger2.e(TAG, "title = " + title + "\n url = " + url);
        setContentView(R.layout.helper_activity_webview);
        container = findViewById(R.id.container);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(title);
        backButton=findViewById(R.id.imv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.this.finish();
            }
        });
        // With no network the method returns before any WebView is attached, so webView stays
        // null; onKeyDown checks for that.
        if (!NetworkUtils2.isNetworkConnected()) {
            // Hide the container when network is disconnected
            container.setVisibility(View.GONE);
            return;
        }

        // A non-empty url means this screen takes the manager's WebView after reset and configures
        // it fresh; an empty or missing url means showing whatever page the shared WebView already
        // holds.
        boolean isToReuse = !TextUtils.isEmpty(url);
        if (isToReuse) {
            usingCachedWebView = true;
            WebViewManager.getInstance().reset();
            webView = WebViewManager.getInstance().getWebView();
            container.addView(webView);

            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true); //启用JavaScript
            settings.setDomStorageEnabled(true); //启用DOM Storage
            settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
            settings.setUseWideViewPort(true); //设置webview推荐使用的窗口,使html界面自适应屏幕
            settings.setPluginState(WebSettings.PluginState.ON); //设置插件是否启用
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }
            settings.setMediaPlaybackRequiresUserGesture (false);
            settings.setAllowUniversalAccessFromFileURLs (false);
            webView.setWebViewClient(new TrainWebViewClient(this));
            NativeBridge nativeBridge = new NativeBridge();
            // Page scripts reach the bridge as window.nativeBridge, and only its
            // @JavascriptInterface methods are callable from JavaScript.
            webView.addJavascriptInterface(nativeBridge, "nativeBridge");
            webView.loadUrl(url);
        } else {
            webView = WebViewManager.getInstance().getWebView();
            // A View can have only one parent, so the shared WebView is detached from any earlier
            // container first; addView would otherwise throw IllegalStateException.
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(webView);
            }
            container.addView(webView);
        }
    }

    @Override
    public void onDestroy() {
        // Removing the WebView first leaves it without a parent, so the manager can reuse or
        // destroy it apart from this activity's layout.
        container.removeAllViews();
        if (usingCachedWebView) {
            WebViewManager.getInstance().destroyWebView();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history while there is any; only on the first page does the
        // key fall through and close the activity.
        if (webView != null && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissLoading();
    }


    /**
     * This static forwarder, like replyBaseInfo and forwardRecordLog, just calls the matching
     * instance method on the given activity.
     */
    public static void dispatchUnfoldType(WebViewActivity activity, String unfoldType) {
        activity.handleUnfoldType(unfoldType);
    }

    /**
     * 打开富媒体时候的类型：看视频、看直播、听音乐、听有声、看新闻等
     * @param unfoldType 类型名称
     */
    public final void handleUnfoldType(String unfoldType){
        switch (unfoldType){
            case "看新闻":

                break;
            case "听新闻":

                break;
            case "问天气":

                break;
            case "设提醒":

                break;
            case "求百科":

                break;
            case "看视频":

                break;
            case "看直播":

                break;
            case "查星座":

                break;
            case "听音乐":

                break;
            case "听有声":

                break;
            case "看书吧":

                break;
            case "爱运动":

                break;
        }
    }

    /**
     * The WebView invokes these methods on a background thread, not the UI thread, so anything
     * that touches the WebView is posted with runOnUiThread.
     */
    public class NativeBridge {
        /**
         * H5 finish page and back to previous page
         */
        @JavascriptInterface
        public void finishH5Page(){
            finish();
            Logger2.d(TAG,"finishH5Page============");
        }

        @JavascriptInterface
        public void onClickFeedBack(){
            Logger2.d(TAG,"意见反馈入口点击埋点onClickFeedBack============");
        }
        @JavascriptInterface
        public void onFeedBackPage(){
            Logger2.d(TAG,"意见反馈页面访问量埋点onFeedBackPage============");
        }
        @JavascriptInterface
        public void onHelpPage(){
            Logger2.d(TAG,"帮助页面访问埋点onHelpPage============");
        }
        @JavascriptInterface
        public void onShortCut(){
            Logger2.d(TAG,"快捷指令页面访问埋点onShortCut============");
        }

        @JavascriptInterface
        public void postMessage(String msg) {
            try {
                Logger2.d(TAG,"postMessage============" + msg);
                // Expected shape:
                // {"bridgeName":"getUnfoldType","callbackId":7,"data":{"param":"看视频"}}. A
                // malformed string, a missing callbackId, or a missing data object in the branches
                // that read it throws JSONException, which is caught below, and then no reply is
                // sent.
                JSONObject jsonObject = new JSONObject(msg);
                // A missing bridgeName stays empty and matches no branch, but callbackId is still
                // read and must be present.
                String bridgeName = "";
                if (jsonObject.has("bridgeName")) {
                    bridgeName = jsonObject.getString("bridgeName");
                }
                int callbackId = jsonObject.getInt("callbackId");

                if (bridgeName.equals("getAppVersion")) {
                    //版本号
                    replyAppVersion(callbackId);
                }else if (bridgeName.equals("getBaseInfo")) {
                    //用户信息
                    replyBaseInfo(WebViewActivity.this,callbackId);
                }else if (bridgeName.equals("getUnfoldType")) {
                    //打开富媒体时候的类型：看视频、看直播、听音乐、听有声、看新闻等
                    JSONObject data=jsonObject.getJSONObject("data");
                    String param=data.getString("param");
                    dispatchUnfoldType(WebViewActivity.this,param);
                }else if (bridgeName.equals("showMassage")) {
                    //消息
                } else if (bridgeName.equals("recordLog")) {
                    //埋点
                    JSONObject data=jsonObject.getJSONObject("data");
                    forwardRecordLog(WebViewActivity.this,callbackId,msg,data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void postWakeup(boolean isWakeUp) {
            Logger2.d(TAG,"postMessage: isWakeUp=" + isWakeUp);
        }
    }

    public void replyAppVersion(int callbackId){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // callbackId lets the page match this reply to its request; for example, id 7
                // yields receiveMessage({callbackId: 7, ...}) with the fixed version string as
                // result.appVersion.
                String jsString = "window.JSBridge.receiveMessage({callbackId: " + callbackId + ", data: { code: \"success\", result: { appVersion : \"Hippo_SDK_A-V1.0.7\" }}})";
                Logger2.d("BaseActivity","callAppVersion:" + jsString);
                WebViewActivity.this.webView.evaluateJavascript(jsString, null);
            }
        });
    }

    public static void replyBaseInfo(WebViewActivity activity, int callbackId) {
        activity.sendBaseInfo(callbackId);
    }

    public final void sendBaseInfo(int callbackId){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // JSONObject.quote wraps the user id in quotes and escapes its quotes and
                // backslashes, so the id is embedded as a single JS string literal; the version
                // reply needs no quoting because its value is a fixed literal.
                String jsString = "window.JSBridge.receiveMessage({callbackId: " + callbackId + ", data: { code: \"success\", result: { appUser : "
                        + JSONObject.quote(MiguHelperConfig.getInstance().getUserId()) + " }}})";
                Logger2.d("BaseActivity","callGetBaseInfo:" + jsString);
                WebViewActivity.this.webView.evaluateJavascript(jsString, null);
            }
        });
    }

    public static void forwardRecordLog(WebViewActivity activity, int callbackId, String msg, JSONObject data) {
        activity.recordLog(callbackId, msg, data);
    }

    public final void recordLog(int callbackId, String msg, JSONObject data){
    }
}
