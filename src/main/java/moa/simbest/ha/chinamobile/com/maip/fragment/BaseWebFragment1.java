/*
 * Hosts a web page in a WebView inside a fragment and lets the page use native features. The title
 * and URL come from the fragment arguments, and init derives four flags from them. The link client
 * checks two of those flags to decide whether to rewrite a link before loading it in place.
 * startQrScan stores the page's callback name and id and then obtains the camera permission.
 * onActivityResult later hands the scan result back by calling that JavaScript function, and
 * passes every other result to the WebView.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBmPreviewBinding;
import moa.simbest.ha.chinamobile.com.maip.helper.WebJsBridge;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.LogUtil2;
import moa.simbest.ha.chinamobile.com.maip.utils.SnackbarUtils;
import moa.simbest.ha.chinamobile.com.maip.view.BlocFragTodoActivity;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

public class BaseWebFragment1 extends BaseFragment<ActivityBmPreviewBinding> {


    /**
     * Used when the scanner is started and matched in onActivityResult; any other request code is
     * passed on to the WebView.
     */
    public static final int QRCODE_REQUESTCODE = 3;
    public static final int COMPRESS_REQUEST_CODE = 4;
    /**
     * These flags are set by init from the URL or the title and read through the is... getters and
     * the link client.
     */
    private boolean ISINVOICEASSISTANT = false;
    private boolean isSCM = false;
    private boolean isIhr=false;
    private String Uri;
    private String title;
    private boolean ISZHBZ=false;

    /**
     * The values are read back in handleSaveState under the keys title and url, so the keys in
     * both places must match.
     */
    public static BaseWebFragment1 newInstance(String title, String Uri) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", Uri);
        BaseWebFragment1 classifyFragment = new BaseWebFragment1();
        classifyFragment.setArguments(args);
        return classifyFragment;
    }


    /**
     * Ignores the requested value and always passes false, so this fragment adds no options menu
     * even when a caller asks for one.
     */
    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        super.setHasOptionsMenu(false);
    }


    /**
     * The arguments must be set, as newInstance does, or getArguments() is null here. init has to
     * run after Uri and title are assigned because it reads both.
     */
    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        title = getArguments().getString("title");
        Uri = getArguments().getString("url");
        init();
    }





    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //设置不用系统浏览器打开,直接显示在当前Webview
        binding.previewWebView.setWebViewClient(new UrlInterceptWebViewClient());
    }

    /**
     * The flags are only ever switched on, never off. Once a URL containing invoiceAssistant has
     * been loaded, isFpzs stays true even after reload with another URL. The SCM and iHR flags
     * need an exact match on the whole title.
     */
    private void init()
    {
        if (!TextUtils.isEmpty(Uri)){
            if(Uri.contains("invoiceAssistant")){
                ISINVOICEASSISTANT = true;
            }
        }
        if (!TextUtils.isEmpty(Uri)){
            if(Uri.contains("fullProcess")){
                ISZHBZ = true;
            }
        }



        if ("集团供应链".equals(title)) {
            isSCM = true;
        }
        if ("人力系统".equals(title)) {
            isIhr = true;
        }
    }


    /**
     * The bridge is registered as jsBridge before the first load so that scripts on the page can
     * reach it. Only https URLs get the settings below; an http URL loads with the WebView's
     * default settings.
     */
    @Override
    protected void lazyLoad() {
        binding.previewWebView.addJavascriptInterface(new WebJsBridge(mContext, binding.previewWebView), "jsBridge");
        if (Uri != null && Uri.startsWith("https")) {
            WebSettings settings = binding.previewWebView.getSettings();
            // JavaScript is switched on only from Lollipop upward; the remaining settings apply on
            // any release.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                settings = binding.previewWebView.getSettings();
                settings.setJavaScriptEnabled(true);
            }
            settings.setLoadWithOverviewMode(true);
            settings.setDomStorageEnabled(true);
            settings.setBlockNetworkImage(false);
            settings.setUseWideViewPort(true);
        }
        if (!TextUtils.isEmpty(Uri)) {
            binding.previewWebView.loadUrl(Uri);
        }
    }


    /**
     * Recomputes the flags for the new address, then loads it only when the binding and view
     * exist. Without them, only the stored field changes, and that field is what lazyLoad loads.
     */
    public void reload(String Uri) {
        this.Uri = Uri;
        init();
        if (binding != null && binding.previewWebView != null && !TextUtils.isEmpty(Uri)) {
            binding.previewWebView.loadUrl(Uri);
        }
    }

    /**
     * Set by startQrScan and read when the scan result comes back, so a later scan request
     * overwrites the earlier one's values.
     */
    private String qrCallbackFunc;
    private String abId;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QRCODE_REQUESTCODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // result_type 1 carries the decoded text and 2 marks a failed decode; any other
                // value is ignored.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("abId", abId);
                        jsonObj.put("statusCode", 1);
                        jsonObj.put("result", result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // With qrCallbackFunc onScan, abId a1 and result abc, this runs onScan with an
                    // object holding abId a1, statusCode 1 and result abc. The script's return
                    // value is discarded.
                    binding.previewWebView.evaluateJavascript("javascript:" + qrCallbackFunc + "(" + jsonObj + ")", value -> {
                    });
                } else if (bundle.getInt("result_type") == 2) {
                    SnackbarUtils.showWarning(mContext, "解析二维码失败");
                }
            }
        } else {
            binding.previewWebView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding.previewWebView != null)
            binding.previewWebView.destroy();
    }

    /**
     * 集团供应链访问详情地址要做一次正则替换
     */
    public boolean isScmDetail() {
        return isSCM;
    }


    public boolean isIhrDetail(){
        return isIhr;
    }



    /**
     * The callback name and id are stored first so they are in place whichever permission path
     * runs. With the camera already granted it goes straight to tonext. Otherwise it asks with
     * request code 48, which onRequestPermissionsResult handles, and explains why the camera is
     * needed.
     */
    public void startQrScan(String abId, String qrCallbackFunc) {
        this.qrCallbackFunc = qrCallbackFunc;
        this.abId = abId;
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            tonext();
        } else {
            ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.CAMERA}, 48);
            SnackbarUtils.showWarning(mContext, "需要您的授权同意才能访问相机，用于二维码扫描，否则无法使用扫一扫功能。");
        }
    }

    private void tonext() {
        PermissionHelper.requestCameraPermission(this);
    }


    /**
     * Starts the scanning activity from the host activity with QRCODE_REQUESTCODE, so the result
     * is delivered to that activity's onActivityResult.
     */
    public void checkPermission() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        mContext.startActivityForResult(intent, QRCODE_REQUESTCODE);
    }

    void showDenied() {
        // 处理权限请求失败逻辑
        SnackbarUtils.showWarning(mContext, "获取权限失败，无法使用照相机");
    }

    /**
     * Offers a shortcut to this app's system details page, found by its package name, where the
     * camera permission can be granted by hand.
     */
    void showNeverAskAgain() {
        // 处理权限一直拒绝逻辑
        mContext.showAlertDialogCancelable("权限不可用"
                , "请在-应用设置-权限-中，允许程序使用相机权限"
                , true
                , "立即前往", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                android.net.Uri uri = android.net.Uri.fromParts("package", mContext.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }

    void showWhy(PermissionRequest request) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // For code 48, a grant continues to tonext. A denial with no rationale to show means the
        // user chose never to be asked again, so the settings dialog appears. A denial with a
        // rationale does nothing.
        if (requestCode == 48 && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.CAMERA)) {
                    //拒绝了并且点了,再也不提示了
                    showToSettingDialog();
                }
            } else {
                tonext();
            }
        }
        // Code 48 stops here even with an empty result array, which Android delivers when a
        // request is interrupted. Every other code goes to PermissionHelper.
        if (requestCode == 48) return;
        PermissionHelper.onPermissionResult(this, requestCode, grantResults);
    }

    /**
     * Gives a choice between the app details settings page and simply dismissing the dialog.
     */
    private void showToSettingDialog() {
        mContext.showConfirmDialogCancelable("相机权限被禁用,请在权限管理中打开", false,
                "去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        android.net.Uri uri = android.net.Uri.fromParts("package", mContext.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
    }

    public boolean isFpzs() {
        return ISINVOICEASSISTANT;
    }

    public boolean isZhbz() {
        return ISZHBZ;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bm_preview;
    }

    @Override
    protected void onVisible() {
    }


    private class UrlInterceptWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Context context = view.getContext();
            LogUtil2.log(url);
            // The back action closes the host; this cast requires the WebView's context to be an
            // Activity.
            if ("http://www.action/?action=back".equals(url)) {
                ((Activity)context).finish();
                return true;
            } else if (url != null && url.startsWith("http://www.action/?action=download&url=")) {
                // 去掉前缀,取出编码过的下载地址
                String str = url.substring(39, url.length());
                try {
                    str = URLDecoder.decode(str, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    LogUtil2.log("url解码失败::" + str);
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(str));
                // The decoded address is opened by whichever external app handles it, outside this
                // WebView.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } else if (isScmDetail()) {
                // A link to any of the listed SCM hosts, over http or https and with an optional
                // port 80, has its scheme, host, port and the following slash replaced by
                // ApiClient.serverBaseUrl. That base must therefore supply the slash before the
                // path.
                url = url.replaceAll("http[s]?://(172.16.133.178|scmqas.corp.example|172.16.133.200|scm.corp.example)(:80)?/", ApiClient.serverBaseUrl);
                view.loadUrl(url);
                return true;
            } else if (isIhrDetail()) {
              // Only the http form of this portal host is switched to https, keeping port and
              // path; other links load unchanged.
              url = url.replace("http://m.portal.example:8001","https://m.portal.example:8001");
                view.loadUrl(url);
                return true;
            }else if(context instanceof BlocFragTodoActivity){
                view.loadUrl(url);
                return true;
            }

            else {
                // Returning true means the WebView does not load any link that reaches this
                // branch.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(android.net.Uri.parse(url));
                return true;
            }
        }
    }
}
