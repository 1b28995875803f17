/*
 * Object exposed to page JavaScript in a platform WebView. It lets the page preview and download
 * files, close or finish the hosting BaseAct, broadcast the to-do close action, ask for a QR scan
 * and open a list page. Downloads under /rms/ read an access token from the page's sessionStorage
 * before the link is opened.
 */
package moa.simbest.ha.chinamobile.com.maip.helper;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.tencent.smtt.sdk.ValueCallback;

import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.LogUtil2;
import moa.simbest.ha.chinamobile.com.maip.view.BMImagePreviewActivity;
import moa.simbest.ha.chinamobile.com.maip.view.BMOfficePreviewActivity;
import moa.simbest.ha.chinamobile.com.maip.view.BaseWebActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ListFragTodoActivity;

public class WebViewJsBridge {

    private BaseAct activity;

    /**
     * Needed for the token lookup in download; when it is null, rms links are opened without a
     * token.
     */
    private WebView webView;

    public WebViewJsBridge(BaseAct activity, WebView web) {
        this.activity = activity;
        this.webView = web;
    }

    @JavascriptInterface
    public void preview(String url, String title, String filePath, String isDeleteFile) {
        LogUtil2.log(title + "  预览返回地址:" + url);
        if (FileUtils2.isImageFile(title)) {
            if (!url.contains("//")) {
                BMImagePreviewActivity.start(activity, null, url);
                return;
            }
            String filePreviewPrex = url.split("//")[1];
            BMImagePreviewActivity.start(activity, null, url.replace(filePreviewPrex.substring(0, filePreviewPrex.indexOf("/")), "http://203.0.113.10".split("//")[1] + ":8088"));
        } else {
            BMOfficePreviewActivity.start(activity, null, url);
        }
    }

    /**
     * 下载
     * 从rms中拿到地址需要转化下
     */
    @JavascriptInterface
    public void download(String url, String title, String filePath, String isDeleteFile) {
        // Moves links that point at the fixed test host onto the configured server base URL.
        url = url.replace("http://h5.test.example/", ApiClient.serverBaseUrl);
        LogUtil2.log("下载返回地址:" + url);
        if (webView != null && this.isRmsUrl(url)) {
            // For rms links, a fixed internal host prefix is also rewritten to the server base URL
            // before the token is added.
            String finalUrl = url.replace("http://172.21.136.193", ApiClient.serverBaseUrl);
            // evaluateJavascript must be called on the WebView's UI thread, so it is posted there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("window.sessionStorage.getItem('accessToken')", new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object value) {
                            String token = (String) value;
                            // The value is returned as a JSON string literal, so the surrounding
                            // quotes are removed before it goes into the query.
                            token = token.replace("\"", "");
                            LogUtil2.log("下载地址url:" + finalUrl);
                            Uri uri = Uri.parse(finalUrl + "?access_token=" + token);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(intent);
                        }
                    });
                }
            });
        } else {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
    }

    private boolean isRmsUrl(String url) {
        if (url.contains("/rms/")) {
            return true;
        } else {
            return false;
        }
    }

    @JavascriptInterface
    public void close() {
        // Back handling touches views, so it is posted to the UI thread.
        activity.logMessage("close");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.performDefaultBack();
            }
        });
    }

    @JavascriptInterface
    public void closeDoc(Map params) {
        // Finishes the page, then sends the to-do close broadcast.
        activity.finish();
        Intent intent = new Intent("com.simbest.maip.todo.close");
        activity.sendBroadcast(intent);
    }

    @JavascriptInterface
    public void closeWin(Object params) {
        activity.finish();
    }

    @JavascriptInterface
    public void openWin(String url, boolean isFull) {
        // Only logs; the url and isFull arguments are not used.
        activity.logMessage("openWin");
    }

    @JavascriptInterface
    public void refreshMOA() {
        // Sends the close broadcast without finishing this activity.
        Intent intent = new Intent("com.simbest.maip.todo.close");
        activity.sendBroadcast(intent);
    }

    @JavascriptInterface
    public void returnMoa(boolean isRef) {
        activity.logMessage("returnMoa:" + isRef);
        activity.finish();
        // Listeners are told to refresh only when the page passes true.
        if (isRef) {
            Intent intent = new Intent("com.simbest.maip.todo.close");
            activity.sendBroadcast(intent);
        }
    }

    @JavascriptInterface
    public void openLink(String url, String title, String filePath) {
        LogUtil2.log("openDoc url:" + url);
        // Reuses download so that links get the same host rewrite and token handling.
        download(url, title, filePath, null);
    }

    @JavascriptInterface
    public void getQRCode(String prefix, String msg) {
        // Only a BaseWebActivity host can start a camera scan; other hosts ignore the request.
        if (activity != null && activity instanceof BaseWebActivity) {
            ((BaseWebActivity) activity).requestCameraScan(prefix, msg);
        }
    }

    @JavascriptInterface
    public void goListPage(String flag) {
        // Acts only for the "btdz" flag from a BaseWebActivity.
        if(activity != null && activity instanceof BaseWebActivity && "btdz".equals(flag)){
            ListFragTodoActivity.start(activity, "百团大战", new String[]{"我的待办","我的已办","我的草稿"}, "btdz", false, "", null, false, null);
        }
    }

}
