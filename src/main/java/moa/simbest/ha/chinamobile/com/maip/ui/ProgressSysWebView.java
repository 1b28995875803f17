/*
 * A WebView that draws its own horizontal progress bar and starts each instance with the cache and
 * all cookies cleared, with JavaScript and DOM storage enabled. It routes navigation, downloads
 * and file uploads through the hosting Activity. MyWebViewClient handles link clicks: it
 * recognises the back and download action URLs, and otherwise loads the page in place or hands the
 * link to another app by intent. MyWebChromeClient handles page file pickers by storing the
 * callback in a field and launching a chooser. The host Activity must forward its onActivityResult
 * here so that stored callback is answered and cleared.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DownloadManagerUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.LogUtil2;
import moa.simbest.ha.chinamobile.com.maip.utils.ScreenUtil;
import moa.simbest.ha.chinamobile.com.maip.view.BaseSysWebActivity;

@SuppressWarnings("deprecation")
public class ProgressSysWebView extends WebView {
    /**
     * Request code that chooseFile passes to startActivityForResult and onActivityResult matches,
     * so the host must forward results with this code unchanged.
     */
    public static final int FILECHOOSER_RESULTCODE = 5173;
    private ProgressBar progressbar;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Callback from onShowFileChooser that is waiting for the chooser result; it is set before
     * chooseFile runs and reset to null once answered.
     */
    private ValueCallback<Uri[]> mUploadMessage5;
    /**
     * When true, loadDataWithBaseURL passes the HTML through without injecting the image style.
     */
    private boolean isAnddoc = false;
    Context mContext;

    public ProgressSysWebView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width and 13 pixels tall, added as a child so it overlays the top of the page.
        progressbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 13));
        addView(progressbar);
        setWebChromeClient(new MyWebChromeClient());
        clearCache(true);// 清理缓存

        CookieSyncManager.createInstance(context);
        // Wipes every cookie in the app-wide CookieManager, not only this view's, so each new view
        // starts without a session.
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().setAcceptCookie(true);

        WebSettings settings = getSettings();
        settings.setSupportZoom(true);// 是否可以缩放
        settings.setBuiltInZoomControls(true);// 显示放大缩小 controler
        settings.setSavePassword(false);

        //与js交互
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setDefaultTextEncodingName("UTF-8");// 设置编码格式
        settings.setDisplayZoomControls(false);// 隐藏缩放按钮
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        settings.setLoadsImagesAutomatically(true);// 自动加载图片
        settings.setAllowFileAccess(false);
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        removeJavascriptInterface("searchBoxJavaBridge_");
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are ignored unless the context is an Activity; the title then decides
                // between an in-app download with cookies and handing the URL to another app.
                if (ProgressSysWebView.this.mContext instanceof Activity) {
                    if ("集团邮箱".equals(((Activity) (ProgressSysWebView.this.mContext)).getTitle())) {
                        String fileName = "邮箱附件";
                        try {
                            // Takes the text between the first and last double quote, e.g.
                            // attachment; filename="a.pdf" gives a.pdf. With no quote,
                            // substring(0, -1) throws and the default name is kept; a null header
                            // is caught the same way.
                            fileName = contentDisposition.substring(contentDisposition.indexOf("\"") + 1, contentDisposition.lastIndexOf("\""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Passes the page's cookies with the request so the download carries the
                        // same session the page used.
                        final String cookie = CookieManager.getInstance().getCookie(url);
                        DownloadManagerUtil.getInstance(ProgressSysWebView.this.mContext).enqueueDownload(url, cookie, userAgent, fileName, mimetype, contentLength);
                    } else {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        setWebViewClient(new MyWebViewClient());
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Context context = view.getContext();
            LogUtil2.log(url);
            // An exact match finishes the host; the cast assumes the context is an Activity.
            if ("http://www.action/?action=back".equals(url)) {
                ((Activity) context).finish();
                return true;
            } else if (url!=null && url.startsWith("http://www.action/?action=download&url=")) {
                String downloadUrl = url.substring(39, url.length());
                try {
                    downloadUrl = URLDecoder.decode(downloadUrl, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    LogUtil2.log("url解码失败::" + downloadUrl);
                    // Returning false lets the WebView try to load the action URL itself.
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
                return true;
            } else {
                // Only BaseSysWebActivity hosts navigate in place; for any other context the
                // link is handed to an app that can view it.
                if (context instanceof BaseSysWebActivity) {
                    // Loads the URL here and returns true so the WebView does not start a second
                    // load of the same URL.
                    view.loadUrl(url);
                    return true;
                } else {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // If no app can open the link, the exception is only printed; returning true
                    // still keeps the WebView on the current page.
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }

            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL error cancels the load, so pages with an invalid certificate are not shown.
            handler.cancel();
        }
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Hides the bar when loading completes; any other value shows it with that percentage,
            // e.g. 40 fills it to 40.
            if (newProgress == 100) {
                progressbar.setVisibility(GONE);
            } else {
                if (progressbar.getVisibility() != VISIBLE) {
                    progressbar.setVisibility(VISIBLE);
                }
                progressbar.setProgress(newProgress);
            }
        }

        //For Android  >= 4.1
        public void openFileChooser(ValueCallback<Uri>
                                            valueCallback, String acceptType, String capture) {
        }


        // For 5.0~
        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            // Only an Activity can launch the chooser; returning false tells the WebView that no
            // chooser was shown.
            if (mContext instanceof Activity) {
                // Answers an earlier unanswered request with null before storing the new one, so
                // the page's previous picker is closed out.
                if (mUploadMessage5 != null) {
                    mUploadMessage5.onReceiveValue(null);
                    mUploadMessage5 = null;
                }
                mUploadMessage5 = filePathCallback;
                chooseFile();

                return true;
            }
            return false;
        }
    }

    /**
     * Asks for any MIME type among openable documents; the Activity cast relies on the check in
     * onShowFileChooser.
     */
    private void chooseFile() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        ((Activity) mContext).startActivityForResult(
                Intent.createChooser(i, "File Browser"),
                FILECHOOSER_RESULTCODE);
    }

    /**
     * Must be called from the host Activity's onActivityResult; results with other request codes
     * are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == ProgressSysWebView.FILECHOOSER_RESULTCODE) {
            if (mUploadMessage == null && mUploadMessage5 == null) {
                return;
            }
            Uri result = null;
            // A cancelled pick or a missing intent leaves result null.
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else {//5.0
                if (mUploadMessage5 != null) {
                    // parseResult turns the result code and intent into a Uri array, or null when
                    // cancelled.
                    mUploadMessage5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    mUploadMessage5 = null;
                }
            }
        }
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (!isAnddoc) {
            // The max width is the screen width converted by CommonUtils.pxToDp, times 0.965; if
            // that conversion gives 360, images are capped at 347.4px.
            int sWidth = ScreenUtil.getScreenSize(getContext()).x;
            float width = 0.965f * CommonUtils.pxToDp(getContext(), sWidth);
            String words = "";
            // The check is case-insensitive, so a fragment without a closing body tag in any case
            // is wrapped in a body first.
            if (!data.toLowerCase().contains("</body>")) {
                data = "<body>" + data + "</body>";
            }
            words = "img{max-width:" + width + "px !important;display:block;}";
            words = "<style>" + words + "</style>";
            // Only all-lowercase or all-uppercase head tags are found, and lowercase wins; replace
            // puts the style before every matching closing tag.
            if (data.contains("</head>") || data.contains("</HEAD>")) {
                String fine = "</head>";
                if (!data.contains("</head>")) {
                    fine = "</HEAD>";
                }
                data = data.replace(fine, words + fine);
            } else {
                // Without a head, a new one holding the style is put before the content.
                data = "<head>" + words + "</head>" + data;
            }
        }
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public boolean isAnddoc() {
        return isAnddoc;
    }

    /**
     * Takes effect for later loadDataWithBaseURL calls only, so set it before loading content.
     */
    public void setAnddoc(boolean anddoc) {
        isAnddoc = anddoc;
    }
}
