/*
 * Shows a full-screen popup, not cancellable by touch or back key, whose body is a tappable image
 * or a web page depending on the popup info's content type. The constructor only stores the popup
 * data and the name, code and event strings. initView uses the views that findView looks up, so
 * findView must run first. In web mode the page URL is built from those strings, and the page can
 * call back through a JavaScript bridge to close the dialog, open the feedback center or read
 * device details. Closing the dialog reaches onStop, which reports a close record.
 */
package ixbevio;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evledex.asrsdk.R;
import com.evledex.asrsdk.bean.ast.PopupInfoEntity;
import com.evledex.asrsdk.bean.ast.ReportPopupRecordRequest;
import com.evledex.asrsdk.utils.AppGotoUtil;

import java.util.HashMap;
import java.util.Map;

public final class PopupDialog extends BaseDialog3 {
    ImageView customImage;
    WebView webView;
    ImageView closeImage;

    ConstraintLayout customLayout;
    private Context context;
    /**
     * May be null: initView then loads neither image nor page, and onStop sends no report.
     */
    PopupInfoEntity popupInfo;
    /**
     * name, code and event are appended unchanged as query parameters of the page URL; event is
     * also the event of the close report.
     */
    String name;
    String code;
    String event;

    public PopupDialog(Context context, PopupInfoEntity popupInfo, String name, String code, String event) {
        super(context);
        this.context = context;
        this.popupInfo = popupInfo;
        this.name = name;
        this.code = code;
        this.event = event;
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.dialog_star_rating;
    }

    @Override
    public void findView(View view) {
        super.findView(view);
        // All four IDs must exist in the layout from getLayoutResID, since initView uses each view
        // without a null check.
        customImage = (ImageView) findViewById(R.id.iv_custom);
        webView = (WebView) findViewById(R.id.main_WebView);
        closeImage = (ImageView) findViewById(R.id.iv_close);
        customLayout = (ConstraintLayout) findViewById(R.id.rl_custom);
    }

    @Override
    protected void setWindow() {
        super.setWindow();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = gravity();
        // Sizing to the display's full width and height makes the window cover the screen instead
        // of wrapping its content.
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        lp.height = getContext().getResources().getDisplayMetrics().heightPixels;
        window.setWindowAnimations(R.style.dialog_no_anim);
        window.setAttributes(lp);
    }

    @Override
    protected void initView() {
        // 外部点击不取消
        setCanceledOnTouchOutside(false);
        // With outside touches and the back key both unable to cancel, this class closes the popup
        // only from the close button, an image tap, the page bridge or the load-error checks
        // below.
        setCancelable(false);
        WebSettings webSetting = webView.getSettings();
        // JavaScript must be on, or the page could not call the bridge added further down.
        webSetting.setJavaScriptEnabled(true);
        //支持缩放
        webSetting.setSupportZoom(true);
        //支持DOM存储与插件
        webSetting.setDomStorageEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);

        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        //其他细节操作
        webSetting.setLoadsImagesAutomatically(true); //支持自动加载图片
        webView.requestFocusFromTouch();
        webSetting.setAllowFileAccess(false); //不允许访问本地文件
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //适配安卓5.0，直接用MIXED模式
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 开启 database storage API 功能
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        // The client keeps navigation on the popup's own host and closes the popup on the load
        // errors it can detect.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                //这里是覆盖请求
                return super.shouldOverrideUrlLoading(view, request);
            }

            /**
             * The AiOffice bridge stays attached to whatever the popup loads, so it loads only pages on
             * the host of its own H5 URL. The request form above hands its URL here through super.
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the navigation, so any path on the H5 URL's host loads in
                // place while a link to another host is dropped. A URL without a host, such as a
                // javascript: link, is also dropped unless the H5 URL lacks a host too, since two
                // null hosts compare equal.
                return !TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(popupInfo.getH5Url()).getHost());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //页面加载结束
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // getStatusCode exists from API 21, hence the version check around it.
                    int statusCode = errorResponse.getStatusCode();
                    "加载错误---------->onReceivedHttpError:".concat(String.valueOf(statusCode));
                    // This callback fires for every request the page makes, so a 404 or 500 on an
                    // image or script closes the popup just as one on the page itself does; other
                    // codes leave it open.
                    if (404 == statusCode || 500 == statusCode) {
                        dismiss();
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            /**
             * 根据页面标题判断是否加载出错，出错时关闭弹窗
             */
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                "加载错误---------->onReceivedTitle:".concat(String.valueOf(title));
                // A match anywhere in the title closes the popup, so a title such as "HTTP 404" or
                // one containing "Error" both qualify.
                if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("找不到网页") || title.contains("网页无法打开")) {
                    dismiss();
                }
            }
        });
        // Both calls clear the view's background, so areas the page leaves unpainted show what
        // lies behind the dialog.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setBackground(context.getResources().getDrawable(R.color.transparent));
        webView.getBackground().setAlpha(2);
        // Pages call the AppJsBridge methods through the global object named here; on API 17 and
        // above only its @JavascriptInterface methods are reachable.
        webView.addJavascriptInterface(new AppJsBridge(), "AiOffice");


        if (popupInfo != null) {
            // 0 selects the image layout; every other value, not just one specific web type,
            // selects the web view.
            if (popupInfo.getContentType() == 0) {
                //组合图片
                customLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                // With an empty image URL nothing is loaded into the image, which still takes
                // taps.
                if (!TextUtils.isEmpty(popupInfo.getImageUrl())) {
                    Glide.with(context).load(popupInfo.getImageUrl()).into(customImage);
                }
            } else {
                customLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(popupInfo.getH5Url())) {
                    String webUrl = popupInfo.getH5Url();
                    // The user name is added as the ticket parameter only when it is set and not
                    // already found anywhere in the URL, with "&" or "?" chosen by whether a query
                    // already exists.
                    if (!TextUtils.isEmpty(AsrUtils.getUserName()) && !webUrl.contains(AsrUtils.getUserName())) {
                        webUrl = webUrl + (webUrl.contains("?") ? "&" : "?") + "ticket=" + AsrUtils.getUserName();
                    }
                    // Example with H5 URL "page", name n, code c, event e and config ID 7: with no
                    // user name the result is "page?name=n&code=c&event=e&appPopupConfigId=7";
                    // with user name u the ticket step adds the "?", giving
                    // "page?ticket=u&name=n&code=c&event=e&appPopupConfigId=7".
                    if (webUrl.contains("?")) {
                        webUrl = webUrl + "&name=" + name;
                    } else {
                        webUrl = webUrl + "?name=" + name;
                    }

                    // After the name step the URL always holds a "?", so the remaining parameters
                    // are joined with "&" unconditionally.
                    webUrl = webUrl + "&code=" + code;
                    webUrl = webUrl + "&event=" + event;
                    webUrl = webUrl + "&appPopupConfigId=" + popupInfo.getAppPopupConfigId();

                    webView.loadUrl(webUrl);
                    "webUrl---->".concat(String.valueOf(webUrl));
                }
            }
        }

        customImage.setOnClickListener(view -> onCustomImageClicked(view));
        closeImage.setOnClickListener(view -> onCloseClicked(view));
    }

    public static class ActionCallback {

    }

    /**
     * Only its presence is checked: while it is null, an image tap, actionToActivity and
     * gotoFeedbackCenter each return without acting or dismissing.
     */
    public ActionCallback callback;

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onCustomImageClicked(View view) {
        if (callback != null) {
            popupInfo.getTitle();
            popupInfo.getImageJumpUrl();
            handleAction(1, popupInfo.getTitle(), popupInfo.getImageJumpUrl(), "");
            dismiss();
        }
    }

    /**
     * Dispatches on type: 1 passes url and title to WebViewActivity.start, 2 opens the feedback
     * center with title, and 4 starts the activity class named by actionPath with an empty Bundle.
     * Other types do nothing.
     */
    private void handleAction(int type, String title, String url, String actionPath) {
        if (type == 1) {
            WebViewActivity.start(context, url, title);
        } else if (type == 2) {
            AppGotoUtil.gotoFeedbackCenter(context, title);
        } else if (type == 4) {
            Class clazz = null;
            try {
                clazz = Class.forName(actionPath);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            Bundle bundle = new Bundle();

            AsrUtils.startActivityWithBundle(context, clazz, bundle);
        }
    }


    /**
     * Inner class, so its methods can reach dismiss and handleAction of the owning dialog. WebView
     * calls these methods on a background thread, and Dialog.dismiss hands the work to the
     * dialog's own thread when called from another one.
     */
    public final class AppJsBridge {


        /**
         * 关闭当前的 H5 页面
         */
        @JavascriptInterface
        public final void finish() {
            dismiss();
        }

        /**
         * 跳转到应用原生页面
         */
        @JavascriptInterface
        public final void actionToActivity(String parameter) {

            if (callback != null) {
                handleAction(3, "", "", "");
                dismiss();
            }
        }

        /**
         * 跳转到反馈中心
         *
         */
        @JavascriptInterface
        public final void gotoFeedbackCenter(String dialogType) {

            // dialogType becomes the title argument of handleAction, which type 2 forwards to the
            // feedback center.
            if (callback != null) {
                handleAction(2, dialogType, "", "");
                dismiss();
            }
        }

        /**
         * 获取设备与 App 信息
         */
        @android.webkit.JavascriptInterface
        public final String getPhoneInfo() {
            // Returns a JSON object of four strings. sdkDetails joins four ";"-separated fields,
            // the third being the current session ID, and model is the manufacturer and model
            // separated by a space.
            Map map = new HashMap();
            map.put("appVersion", "244_AndroidSupper");
            map.put("model", android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL);
            map.put("systemVersion", "android " + android.os.Build.VERSION.RELEASE);
            map.put("sdkDetails", "1;AndroidSupper;" + AsrUtils.getSessionId() + ";244");
            return new Gson().toJson(map);
        }


    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dialog runs onStop as part of dismissing, so each dismissal in this class leads here and
        // sends one close record with the stored event and the popup's config ID.
        if (popupInfo != null) {
            ReportPopupRecordRequest requestBody = new ReportPopupRecordRequest();
            requestBody.setEvent(event);
            requestBody.setSonEvent("APP_POPUP_CLOSE");
            requestBody.setAppPopupConfigId(popupInfo.getAppPopupConfigId());
            AsrUtils.reportPopupRecord(requestBody);
        }

    }
}
