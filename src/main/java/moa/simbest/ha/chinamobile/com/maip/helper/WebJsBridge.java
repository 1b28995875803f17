/*
 * Object exposed to page JavaScript in an X5 WebView; each @JavascriptInterface method is a
 * command the page can send to the hosting BaseAct. It handles file preview and download, closing
 * or finishing the activity, broadcasting a refresh action for the to-do lists, QR scanning and
 * opening a list page. The page-side download reads an access token from the page's sessionStorage
 * through evaluateJavascript. The mode string turns on saving base64 files from a JSON payload.
 */
package moa.simbest.ha.chinamobile.com.maip.helper;

import com.tencent.smtt.sdk.WebView;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.FileUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.LogUtil2;
import moa.simbest.ha.chinamobile.com.maip.utils.SnackbarUtil;
import moa.simbest.ha.chinamobile.com.maip.view.BMImagePreviewActivity;
import moa.simbest.ha.chinamobile.com.maip.view.BMOfficePreviewActivity;
import moa.simbest.ha.chinamobile.com.maip.view.BaseWebActivity;
import moa.simbest.ha.chinamobile.com.maip.view.BlocFragTodoActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ListFragTodoActivity;

import org.json.JSONObject;

public class WebJsBridge {

    /**
     * Every bridge method calls into this activity.
     */
    private BaseAct activity;
    /**
     * Null when the one-argument constructor is used, which makes the four-argument download open
     * links directly.
     */
    private WebView webView;
    /**
     * Only the value "jdydt" is checked; any other value, including null, makes the JSON download
     * do nothing.
     */
    private String mode;

    public WebJsBridge(BaseAct activity) {
        this.activity = activity;
    }

    public WebJsBridge(BaseAct activity, WebView web) {
        this(activity, web, null);
    }

    public WebJsBridge(BaseAct activity, WebView web, String mode) {
        this.activity = activity;
        this.webView = web;
        this.mode = mode;
    }

    @JavascriptInterface
    public void preview(final String url, String fileName, String key, String isDeleteFile) {
        activity.logMessage("------JS-----preview");
        LogUtil2.log(fileName + "  预览返回地址:" + url);
        // The file name decides between the image viewer and the office document viewer.
        if(FileUtils2.isImageFile(fileName)){
            if (!url.contains("//")) {
                BMImagePreviewActivity.start(activity, null, url);
                return;
            }
            String filePreviewPrex = url.split("//")[1];
            String webUrl = ApiClient.serverBaseUrl.split("//")[1];
            filePreviewPrex = filePreviewPrex.substring(0, filePreviewPrex.indexOf("/") + 1);
            BMImagePreviewActivity.start(activity, null, url.replace(filePreviewPrex, webUrl));
        }else{
            BMOfficePreviewActivity.start(activity, null, url);
        }
    }

    @JavascriptInterface
    public void download(String str) {
        activity.logMessage("------JS-----download---jdydt");
        activity.logMessage("-----------" + str);
        if("jdydt".equals(mode)){
            try {
                // Expects JSON with "url", "fileName" and "uid" keys. A missing key throws and
                // ends in the failure snackbar.
                JSONObject jsonObject = new JSONObject(str);
                String base64 = jsonObject.getString("url");
                String fileName = jsonObject.getString("fileName");
                jsonObject.getString("uid");
                // Removes the data-URI header so that only the base64 content is decoded.
                base64 = base64.replace("data:video/mp4;base64,", "");
                String filePath = Environment.getExternalStorageDirectory() + "/maip/files/";
                // A name that resolves outside the files folder, such as one that contains "../",
                // is dropped with no message.
                if (!isInsideDir(filePath, fileName)) {
                    return;
                }
                boolean res = FileUtils2.saveDecodedFile(base64, filePath, fileName);
                if(res){
                    String savedPath = filePath + fileName;
                    // The open action builds a view intent for the saved file.
                    SnackbarUtil.make(activity.findViewById(android.R.id.content), "下载成功:"+savedPath).setAction("打开", v -> openFile(savedPath, v)).enableAction().setActionTextColor(Color.WHITE).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                SnackbarUtil.make(activity.findViewById(android.R.id.content), "下载失败").show();
            }
        }
    }

    private void openFile(String filePath, View v){
        activity.startActivity(FileUtils2.getOpenFileIntent(activity, filePath));
    }

    /**
     * getCanonicalPath resolves ".." and links, so a name like "../x" is caught. Adding the
     * separator stops a sibling folder whose name starts with the same text, such as "files2",
     * from passing.
     */
    private boolean isInsideDir(String dirPath, String fileName) throws java.io.IOException {
        File dir = new File(dirPath);
        String dirCanonical = dir.getCanonicalPath();
        String targetCanonical = new File(dir, fileName).getCanonicalPath();
        return targetCanonical.startsWith(dirCanonical + File.separator);
    }

    /**
     * 下载
     * 从rms中拿到地址需要转化下
     */
    @JavascriptInterface
    public void download(String url, String title, String key, String isDeleteFile) {
        activity.logMessage("------JS-----download");
        // Links written against the fixed test host are moved to the configured server before they
        // are used.
        url = url.replace("http://h5.test.example/", ApiClient.serverBaseUrl);
        LogUtil2.log("下载返回地址:" + url);
        // Links under /rms/ need the page's access token. Without a WebView the token cannot be
        // read, so such a link is opened as is.
        if (webView != null && this.isRmsUrl(url)) {
            // finalUrl is whatever CommonUtils.removeUrls returns for this url.
            String finalUrl = CommonUtils.removeUrls(url);
            // The WebView is driven from the UI thread, so evaluateJavascript is posted there.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript("window.sessionStorage.getItem('accessToken')", new ValueCallback() {
                        @Override
                        public void onReceiveValue(Object value) {
                            String token = (String) value;
                            // evaluateJavascript returns the value JSON-encoded, so a string comes
                            // back wrapped in quotes, and the quotes are removed here.
                            token = token.replace("\"", "");
                            LogUtil2.log("下载地址url:" + finalUrl);
                            Uri uri = Uri.parse(finalUrl + "?access_token=" + token);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // The token is added as an access_token query parameter, and the link
                            // is handed to whatever app handles ACTION_VIEW.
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
        activity.logMessage("------JS-----close");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread so the activity's own back handling can touch its views.
                activity.performDefaultBack();
            }
        });
    }

    @JavascriptInterface
    public void closeDoc(Map params) {
        activity.logMessage("------JS-----closeDoc");
        // Finishes the page, then broadcasts the to-do close action so listeners can react.
        activity.finish();
        Intent intent = new Intent("com.simbest.maip.todo.close");
        activity.sendBroadcast(intent);
    }

    @JavascriptInterface
    public void closeWin(Object params) {
        activity.logMessage("------JS-----closeWin");
        activity.finish();
    }

    @JavascriptInterface
    public void openWin(String url, boolean isFull) {
        // Only logs; the url and isFull arguments are not used.
        activity.logMessage("------JS-----openWin");
        activity.logMessage("openWin");
    }

    @JavascriptInterface
    public void refreshMOA() {
        activity.logMessage("------JS-----refreshMOA");
        // Sends the same action as closeDoc but leaves this activity open.
        Intent intent = new Intent("com.simbest.maip.todo.close");
        activity.sendBroadcast(intent);
    }

    @JavascriptInterface
    public void returnMoa(boolean isRef) {
        activity.logMessage("------JS-----returnMoa");
        activity.logMessage("returnMoa:" + isRef);
        activity.finish();
        // The broadcast is sent only when the page asks for a refresh.
        if (isRef) {
            Intent intent = new Intent("com.simbest.maip.todo.close");
            activity.sendBroadcast(intent);
        }
    }

    @JavascriptInterface
    public void openLink(String url, String title, String key) {
        activity.logMessage("------JS-----openLink");
        LogUtil2.log("openDoc url:" + url);
        // Shares the download path, so links receive the same host rewrite and token handling.
        download(url, title, key, null);
    }

    @JavascriptInterface
    public void getQRCode(String prefix, String msg) {
        activity.logMessage("------JS-----getQRCode");
        // The two checks are independent; the activity type decides whether the scan request is
        // forwarded to the camera scan or to the QR scan.
        if (activity != null && activity instanceof BaseWebActivity) {
            ((BaseWebActivity) activity).requestCameraScan(prefix, msg);
        }
        if (activity != null && activity instanceof BlocFragTodoActivity) {
            ((BlocFragTodoActivity) activity).forwardQrScan(prefix, msg);
        }
    }

    @JavascriptInterface
    public void goListPage(String flag) {
        activity.logMessage("------JS-----goListPage");
        // Opens the to-do list only for the "btdz" flag and only from a BaseWebActivity. Other
        // flags are ignored.
        if(activity != null && activity instanceof BaseWebActivity && "btdz".equals(flag)){
            ListFragTodoActivity.start(activity, "百团大战", new String[]{"我的待办","我的已办","我的草稿"}, "btdz", false, "", null, false, null);
        }
    }

}
