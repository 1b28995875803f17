/*
 * Hosts an H5 page in a ProgressWebView with a script bridge named jsBridge, started through
 * open(), which stores address, title and closeEnabled as extras. initData reads those extras into
 * fields that initViews then uses for the title, the toolbar back behaviour and the first load.
 * Pages ask for a QR scan through requestCameraScan, which keeps abId and the callback name, gets
 * camera permission if needed and starts CaptureActivity; onActivityResult then hands the decoded
 * text back to the page by evaluating script.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.bilibili.magicasakura.widgets.TintToolbar;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.helper.WebJsBridge;
import moa.simbest.ha.chinamobile.com.maip.ui.ProgressWebView;
import moa.simbest.ha.chinamobile.com.maip.utils.SnackbarUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用H5页面：加载"Uri"并以"title"为标题，页面通过jsBridge调用预览、下载、扫码等。
 * 集团供应链、人力系统、发票助手、综合保障等页面由ProgressWebView按下面的判断做地址改写或多选。
 */
public class BaseWebActivity extends BaseAct {

    /**
     * Request code for the scanner result; any other code reaching onActivityResult is handed to
     * the web view.
     */
    public static final int QRCODE_REQUESTCODE = 3;
    /**
     * Tells the camera permission answer apart from other permission requests in
     * onRequestPermissionsResult.
     */
    private static final int CAMERA_PERMISSION_CODE = 48;

    protected ProgressWebView webView;
    private String url;
    private String title;
    private boolean closeEnabled;
    /**
     * Set by requestCameraScan and read when the scanner returns, because the result arrives in a
     * later callback.
     */
    private String qrCallbackFunc;
    private String abId;

    public static void openPage(Context context, View view, String url, String title) {
        startWithFlag(context, view, url, title, false);
    }

    public static void start(Context context, View view, String url, String title) {
        startWithFlag(context, view, url, title, false);
    }

    public static void openPageWithToolBar(Context context, View view, String url, String title, boolean closeEnabled) {
        startWithFlag(context, view, url, title, closeEnabled);
    }

    public static void openPageWithAppCode(Context context, View view, String url, String title, boolean closeEnabled, String appCode) {
        open(context, view, new Intent(context, BaseWebActivity.class).putExtra("appCode", appCode), url, title, closeEnabled);
    }

    /**
     * @param closeEnabled 标题栏返回键显示为关闭图标，点击直接关闭页面
     */
    public static void startWithFlag(Context context, View view, String url, String title, boolean closeEnabled) {
        open(context, view, new Intent(context, BaseWebActivity.class), url, title, closeEnabled);
    }

    /**
     * A non-Activity context or a null view falls back to plain startActivity, because
     * TransitionUtils takes an Activity.
     */
    protected static void open(Context context, View view, Intent intent, String url, String title, boolean closeEnabled) {
        intent.putExtra("Uri", url);
        intent.putExtra("title", title);
        intent.putExtra("closeEnabled", closeEnabled);
        if (view == null || !(context instanceof android.app.Activity)) {
            context.startActivity(intent);
        } else {
            TransitionUtils.start((android.app.Activity) context, view, intent);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // These fields must be read before initViews runs, because it uses title, url and
        // closeEnabled directly.
        url = getIntent().getStringExtra("Uri");
        title = getIntent().getStringExtra("title");
        closeEnabled = getIntent().getBooleanExtra("closeEnabled", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        initViews();
    }

    @Override
    protected void initViews() {
        setSupportActionBar((TintToolbar) findViewById(R.id.toolbar));
        setTitle(title);
        webView = findViewById(R.id.web_view);
        // With closeEnabled true the click always leaves the page, skipping any web history.
        setActionBarConfig(closeEnabled, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先在网页历史中后退，没有历史时才关闭页面
                if (!closeEnabled && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    performDefaultBack();
                }
            }
        });
        // The bridge is registered before loadUrl so scripts on the first page already see
        // jsBridge.
        webView.addJavascriptInterface(new WebJsBridge(activity, webView), "jsBridge");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 集团供应链页面：详情地址需替换为服务器地址
     */
    public boolean finishBack() {
        // Exact match on the title extra; any other wording, even with extra spaces, returns
        // false.
        return "集团供应链".equals(title);
    }

    public boolean isHumanResource() {
        return "人力系统".equals(title);
    }

    public boolean isInvoiceAssistant() {
        // Substring test on the starting address only; a null address gives false, and later
        // navigation inside the page does not change the answer.
        return url != null && url.contains("invoiceAssistant");
    }

    public boolean isZhzs() {
        return url != null && url.contains("fullProcess");
    }

    /**
     * 网页请求扫码：扫码结果以{abId, statusCode, result}回调网页的callbackFunc
     */
    public void requestCameraScan(String abId, String callbackFunc) {
        // Both values are saved before the permission check so they are still there when the
        // scanner result comes back, even after a permission dialog.
        this.abId = abId;
        this.qrCallbackFunc = callbackFunc;
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(new Intent(activity, CaptureActivity.class), QRCODE_REQUESTCODE);
        } else {
            // Without permission the scan is not started here; onRequestPermissionsResult starts
            // it once the user grants access.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_CODE);
            SnackbarUtils.showWarning(activity, "需要您的授权同意才能访问相机，用于二维码扫描，否则无法使用扫一扫功能。");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_CODE) {
            // An empty grantResults, as when the dialog is dismissed, is handled the same way as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(activity, CaptureActivity.class), QRCODE_REQUESTCODE);
            } else {
                SnackbarUtils.showWarning(activity, "获取权限失败，无法使用照相机");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == QRCODE_REQUESTCODE) {
            // A null Intent or one without extras ends here, so the page's callback is never
            // called.
            Bundle bundle = data == null ? null : data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 1 is a decoded code and 2 a failed decode; any other value is ignored.
            if (bundle.getInt("result_type") == 1) {
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("abId", abId);
                    jsonObj.put("statusCode", 1);
                    jsonObj.put("result", bundle.getString("result_string"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // For example, abId a1, scanned text XYZ and callback onScan run onScan with an
                // object whose abId is a1, statusCode 1 and result XYZ.
                webView.evaluateJavascript("javascript:" + qrCallbackFunc + "(" + jsonObj + ")", null);
            } else if (bundle.getInt("result_type") == 2) {
                SnackbarUtils.showWarning(activity, "解析二维码失败");
            }
        } else {
            // Every other request code is passed on to the web view's own onActivityResult.
            webView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity closed before initViews assigned webView.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
