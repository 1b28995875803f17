/*
 * Shows web pages with a thin horizontal progress bar along the top, and sets up JavaScript, DOM
 * storage, no caching and cleared cookies when it is built. Its clients intercept navigation,
 * cancel loads on certificate errors, send downloads to the download manager or another app, and
 * answer page file-upload requests with either the system file picker or an image picker. The
 * hosting Activity must pass its onActivityResult calls to this view for request codes 5173 and 4.
 * Those results go to whichever of the two pending upload callbacks is set, and that callback is
 * then cleared. loadDataWithBaseURL adds CSS that limits image width, chosen by the flags set
 * through setAnddoc and setDictXL before loading.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DownloadManagerUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.LogUtil2;
import moa.simbest.ha.chinamobile.com.maip.utils.ScreenUtil;
import moa.simbest.ha.chinamobile.com.maip.view.BMOfficePreviewActivity;
import moa.simbest.ha.chinamobile.com.maip.view.BaseWebActivity;
import moa.simbest.ha.chinamobile.com.maip.view.BlocFragTodoActivity;
import moa.simbest.ha.chinamobile.com.maip.view.KFWebActivity;

public class ProgressWebView extends WebView {
    /**
     * Kept from construction; its runtime type (Activity, BaseWebActivity and others) decides how
     * downloads, pickers and links behave.
     */
    Context mContext;
    private ProgressBar progressbar;
    /**
     * Pending callback from openFileChooser, which takes one Uri; it is set to null as soon as it
     * gets an answer, so the page is answered only once.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser, which takes a Uri array; it follows the same
     * answer-then-clear rule as mUploadMessage.
     */
    private ValueCallback<Uri[]> mUploadMessage5;
    /**
     * Together with isDictXL, this flag replaces the screen-width image style in
     * loadDataWithBaseURL; when isDictXL is set as well, its style is used.
     */
    private boolean isAnddoc = false;//是否显示的是doc文档
    private boolean isDictXL = false;

    /**
     * Request code for the system file chooser; onActivityResult uses it to tell these results
     * apart from the image picker's code 4.
     */
    public static final int FILECHOOSER_RESULTCODE = 5173;

    /**
     * Undoes the zoom support turned on in the constructor, so it only has an effect when called
     * after construction.
     */
    public void zoomUnable() {
        WebSettings setting = getSettings();
        setting.setSupportZoom(false);
        setting.setBuiltInZoomControls(false);
        setting.setDisplayZoomControls(false);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Full width and a fixed height of 13 px; it is added as a child view, so it sits over the
        // top edge of the page.
        progressbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 13));
        addView(progressbar);

        setWebChromeClient(new MyWebChromeClient());
        // 下面部分主要是js处理,文件上传文件处理、及其他参数设置
        CookieSyncManager.createInstance(context);
        // The cookie manager is shared, so building any instance removes every stored cookie and
        // pages start without earlier sessions.
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().setAcceptCookie(true);

        WebSettings webSetting = this.getSettings();
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setSavePassword(false);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        // 设置自适应屏幕
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setDisplayZoomControls(false);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setAllowFileAccess(false);
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        removeJavascriptInterface("searchBoxJavaBridge_");
        // Only acts when the context is an Activity. Pages under the fixed mailbox title are
        // queued with the download manager, and all others are handed to another app through
        // ACTION_VIEW.
        this.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                LogUtil2.debug("------webView-----onDownloadStart");
                if (mContext instanceof Activity) {
                    CharSequence actTitle = ((Activity)mContext).getTitle();
                    // contentDisposition参数：inline;filename*=utf-8''%E9%99%84%E4%BB%B6%281%29.jpg
                    // contentDisposition参数：attachment; filename="---.docx"; filename*=utf-8''20171123135642682.docx
                    if ("集团邮箱".equals(actTitle)) {
                        String name = "邮箱附件";
                        try {
                            // Takes the text between the first and last double quote. For
                            // attachment; filename="a.docx"; filename*=... the name is a.docx.
                            // With no quotes, substring(0, -1) throws, the exception is caught and
                            // the default name is kept.
                            name = contentDisposition.substring(contentDisposition.indexOf("\"") + 1,
                                    contentDisposition.lastIndexOf("\""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The page's cookie for this URL goes with the request, so the download
                        // runs in the same session as the page.
                        String cookie = CookieManager.getInstance().getCookie(url);
                        DownloadManagerUtil.getInstance(mContext).enqueueDownload(url, cookie,
                                userAgent, name, mimetype, contentLength);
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

    /**
     * False for any context that is not a BaseWebActivity, so callers can check it without casting
     * first.
     */
    private boolean isZhzs() {
        return mContext instanceof BaseWebActivity
                && ((BaseWebActivity) mContext).isZhzs();
    }

    /**
     * 选择对话框
     */
    private void showDialog() {
        ((BaseWebActivity)mContext).showSingleChoiceDialogCancelable("",
                new String[]{"选择图片(拍照)", "选择文件" + (isZhzs() ? "(长按多选)" : ""), "取消"},
                false, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            boolean isCut = isZhzs();
                            // Several images may be picked only when isZhzs is true; the picker
                            // reports back under request code 4.
                            BoxingConfig singleImgConfig = new BoxingConfig(isCut? BoxingConfig.Mode.MULTI_IMG:BoxingConfig.Mode.SINGLE_IMG)
                                    .needCamera(R.drawable.ic_boxing_camera_white).withMediaPlaceHolderRes(R.drawable.pic_loading);
                            Boxing.of(singleImgConfig).withIntent(mContext, BoxingActivity.class).start((Activity)mContext, 4);
                        } else if (which == 1) {
                            chooseFile();
                        } else {
                            ((BaseWebActivity)mContext).dismissDialog();
                            try {
                                if (mUploadMessage != null) {
                                    mUploadMessage.onReceiveValue(null);
                                    mUploadMessage = null;
                                } else if (mUploadMessage5 != null) {
                                    // The array callback gets the result of parseResult for result
                                    // code 0 with no intent, which is how a cancel is reported.
                                    mUploadMessage5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(0, null));
                                    mUploadMessage5 = null;
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                });

    }

    /**
     * Multiple selection is allowed only when isZhzs is true; the result comes back under
     * FILECHOOSER_RESULTCODE.
     */
    private void chooseFile() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (isZhzs()) {
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }


        // Any MIME type may be chosen.
        i.setType("*/*");
        ((Activity) mContext).startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // On cancel, every pending callback is answered with null and cleared, so the page is
            // not left waiting.
            if (resultCode == Activity.RESULT_CANCELED) {
                onFileCancel();
                return;
            }
            // Nothing is waiting for a result, so the data is dropped.
            if (null == mUploadMessage && null == mUploadMessage5) {
                return;
            }
            // A result other than OK, or no intent, gives a null Uri.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            if (mUploadMessage != null) {// openFileChooser的回调
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            } else if (mUploadMessage5 != null) {// onShowFileChooser的回调
                // One file comes back in getData and several in getClipData. A null intent, or one
                // with neither, gives the callback a null answer before it is cleared.
                if (intent == null || intent.getData() != null) {// 选择单文件
                    mUploadMessage5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                } else {// 选择多文件
                    ClipData clipdata = intent.getClipData();
                    if (clipdata != null) {
                        // Each clip item fills one slot; three chosen files give a three-element
                        // array.
                        Uri[] uris = new Uri[clipdata.getItemCount()];
                        for (int i = 0; i < clipdata.getItemCount(); i++) {
                            ClipData.Item item = clipdata.getItemAt(i);
                            uris[i] = item.getUri();
                        }
                        mUploadMessage5.onReceiveValue(uris);
                    } else {
                        mUploadMessage5.onReceiveValue(null);
                    }
                }
                mUploadMessage5 = null;
            }
        } else if (requestCode == 4) {
            List<BaseMedia> medias = Boxing.getResult(intent);
            Uri[] uris = null;
            if (medias != null && medias.size() != 0) {
                // 支持多选
                uris = new Uri[medias.size()];
                for (int i=0; i<medias.size(); i++) {
                    BaseMedia media = medias.get(i);
                    String path = media.getPath();
                    File uploadTempFile = new File(path);
                    // A path that no longer exists leaves a null entry at that index.
                    if (uploadTempFile.exists()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri mUri = FileProvider.getUriForFile(mContext,
                                    "moa.simbest.ha.chinamobile.com.maip.file.provider", uploadTempFile);
                            uris[i] = mUri;
                        } else {
                            uris[i] = Uri.fromFile(uploadTempFile);
                        }
                    }
                }
            }
            if (mUploadMessage != null) {// openFileChooser的回调
                // The single-Uri callback gets only the first image, or null when nothing was
                // picked.
                mUploadMessage.onReceiveValue(uris != null ? uris[0] : null);
                mUploadMessage = null;
            } else if (mUploadMessage5 != null){
                if (uris != null) {
                    mUploadMessage5.onReceiveValue(uris);
                } else {
                    // When nothing was picked, the array callback gets an empty array rather than
                    // null.
                    mUploadMessage5.onReceiveValue(new Uri[]{});
                }
                mUploadMessage5 = null;
            }
        }
    }

    private void onFileCancel() {
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
        if (mUploadMessage5 != null) {
            mUploadMessage5.onReceiveValue(null);
            mUploadMessage5 = null;
        }
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType,
                                    String encoding, String failUrl) {
        // When either document flag is set, only isDictXL adds a style: the screen-width rule
        // below is skipped for both.
        if (isAnddoc || isDictXL) {//是显示doc文档
            if (isDictXL) {
                // The body check ignores case, but the head check below only matches </head> and
                // </HEAD>.
                if (!data.toLowerCase().contains("</body>")) {
                    data = "<body>" + data + "</body>";
                }
                if (data.contains("</head>") || data.contains("</HEAD>")) {
                    String keyword = "</head>";
                    if (!data.contains("</head>")) {
                        keyword = "</HEAD>";
                    }
                    String styleTag = "<style>img{ max-width: 100%!important;height: auto!important;}</style>";
                    // The style goes in just before the closing head tag, so it is applied after
                    // any styles the page already has.
                    data = data.replace(keyword, styleTag + keyword);
                } else {
                    data = "<head><style>img{ max-width: 100%!important;height: auto!important;}</style></head>" + data;
                }
            }
        } else {
            // Images are capped a little under the screen width. For example, if pxToDp gives 360
            // for the screen width, max-width becomes 360 * 0.965 = 347.4px.
            int width = ScreenUtil.getScreenSize(this.getContext()).x;
            //留着与图片一定的距离
            float dp = CommonUtils.pxToDp(this.getContext(), width) * 0.965f;
            if (!data.toLowerCase().contains("</body>")) {
                data = "<body>" + data + "</body>";
            }
            String style4tab = "<style>img{max-width:" + dp + "px !important;display:block;}</style>";
            if (data.contains("</head>") || data.contains("</HEAD>")) {//如果存在headtag标签，直接在标签内追加style
                String keyword = "</head>";
                if (!data.contains("</head>")) {
                    keyword = "</HEAD>";
                }
                data = data.replace(keyword, style4tab + keyword);
            } else {
                //不存在headtag标签，直接加上
                data = "<head>" + style4tab + "</head>" + data;
            }
        }
        // Every branch ends here with the rewritten data.
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, failUrl);
    }

    public boolean isAnddoc() {
        return isAnddoc;
    }

    public void setAnddoc(boolean anddoc) {
        isAnddoc = anddoc;
    }

    public void setDictXL(boolean dictXL) {
        isDictXL = dictXL;
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            Context context = view.getContext();
            LogUtil2.info(url);
            // This URL is not loaded; instead it closes the hosting Activity.
            String backAction = "http://www.action/?action=back";
            if (backAction.equals(url)) {
                ((Activity) context).finish();
                return true;
            }
            // The rest of the URL after this prefix is URL-decoded and opened by another app; for
            // example, a suffix of %2Fa%20b decodes to /a b.
            String downloadAction = "http://www.action/?action=download&url=";
            if (null != url && url.startsWith(downloadAction)) {
                int startIndex = downloadAction.length();
                String downloadUrl = url.substring(startIndex, url.length());
                try {
                    downloadUrl = URLDecoder.decode(downloadUrl, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    LogUtil2.info("url解码失败::" + downloadUrl);
                    // Returning false lets the WebView load the original URL itself.
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                // NEW_TASK lets the intent start from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
                return true;
            }

            // Order matters: these checks run first, so a BaseWebActivity that reports finishBack
            // or isHumanResource never reaches the general http branch.
            if (context instanceof BaseWebActivity
                    && ((BaseWebActivity) mContext).finishBack()) {
                // 将scm站点地址替换为服务器地址
                String replaceUrl = url.replaceAll("http[s]?://(10.217.246.192|supplyqa.portal.example|172.16.133.200|10.217.246.200|supply.portal.example)(:80)?/",
                        ApiClient.serverBaseUrl);
                view.loadUrl(replaceUrl);
                return true;
            } else if (context instanceof BaseWebActivity
                    && ((BaseWebActivity) mContext).isHumanResource()) {
                // Only this one host is switched from http to https before loading.
                url = url.replace("http://m.portal.example:8001", "https://m.portal.example:8001");
                view.loadUrl(url);
                return true;
            } else if (context instanceof BlocFragTodoActivity
                    || context instanceof BaseWebActivity
                    || context instanceof KFWebActivity
                    || context instanceof BMOfficePreviewActivity) {
                HitTestResult hitTestResult = view.getHitTestResult();
                String source = hitTestResult.getExtra();
                if (!TextUtils.isEmpty(source)) {// 网页中图片的url
                    hitTestResult.getType();
                }
                // http(s)链接在当前WebView中打开，其他协议交给系统处理
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            } else {
                // For other hosts, the link is handed to an app that can view it.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse(url);
                intent.setData(uri);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Any certificate error stops the load; the page is never shown.
            handler.cancel(); // 证书校验失败时取消加载
        }

    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // At 100 the bar is hidden; any lower value shows it again and moves it, so it
            // reappears when the next page starts.
            if (newProgress == 100) {
                progressbar.setVisibility(GONE);
            } else {
                if (progressbar.getVisibility() != VISIBLE) {
                    progressbar.setVisibility(VISIBLE);
                }
                progressbar.setProgress(newProgress);
            }
        }

        //js上传文件
        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // The single-Uri callback is only stored when the context is an Activity.
            if (mContext instanceof Activity) {
                mUploadMessage = uploadMsg;
                boolean isInvoiceAssistant = mContext instanceof BaseWebActivity
                        && ((BaseWebActivity) mContext).isInvoiceAssistant();
                if (isInvoiceAssistant) {
                    showDialog();
                } else {
                    chooseFile();
                }
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView,ValueCallback<Uri[]> filePathCallback,WebChromeClient.FileChooserParams fileChooserParams){
            if (mContext instanceof Activity) {
                // Only one array callback is held, so an unanswered earlier one gets null before
                // it is replaced.
                if (mUploadMessage5 != null) {
                    mUploadMessage5.onReceiveValue(null);
                    mUploadMessage5 = null;
                }
                mUploadMessage5 = filePathCallback;
                boolean isInvoiceAssistant = mContext instanceof BaseWebActivity
                        && ((BaseWebActivity) mContext).isInvoiceAssistant();
                if (isInvoiceAssistant || isZhzs()) {
                    showDialog();
                } else {
                    chooseFile();
                }
                // Returning true means this view answers filePathCallback itself; false, for a
                // context that is not an Activity, leaves it to the default handling.
                return true;
            }
            return false;
        }

    }

}
