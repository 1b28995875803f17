/*
 * Opens an attachment in a web view. Several static starters fill the same extras (fileUri,
 * islocal, title, needJs) and either start plainly or animate from a view through TransitionUtils.
 * loadPreview reads them, converts remote addresses with BMImagePreviewActivity.buildPreviewUrl
 * with the image flag off, turns off the web view cache and loads the page. With needJs set, each
 * finished page load calls the page's loadNF with user details, platform and app version. The
 * toolbar back steps through web history before leaving, and onDestroy destroys the web view.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBmPreviewBinding;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;

public class BMOfficePreviewActivity extends BaseActivity<ActivityBmPreviewBinding> {


    /**
     * Goes through startLocal with islocal false, then through startWithTitle with the default
     * title "附件详情".
     */
    public static void start(BaseAct context, View startingView, String fileUri) {
        startLocal(context, startingView, fileUri, false);
    }

    public static void startLocal(BaseAct mContext, View startingView, String fileUri, boolean islocal) {
        startWithTitle(mContext, startingView, fileUri, islocal, "附件详情");
    }

    public static void startWithTitle(BaseAct mContext, View startingView, String fileUri, boolean islocal, String title) {
        Intent intent = new Intent(mContext, BMOfficePreviewActivity.class);
        intent.putExtra("fileUri", fileUri);
        intent.putExtra("islocal", islocal);
        intent.putExtra("title", title);
        // A null startingView starts plainly; otherwise TransitionUtils starts the screen from
        // that view.
        if (startingView == null) {
            mContext.startActivity(intent);
        } else {
            TransitionUtils.start(mContext, startingView, intent);
        }
    }

    /**
     * Same as startWithTitle plus needJs; the other starters never set it, so loadPreview reads it
     * as false for them.
     */
    public static void startWithJs(BaseAct mContext, View startingView, String fileUri, boolean islocal, String title, boolean needJs) {
        Intent intent = new Intent(mContext, BMOfficePreviewActivity.class);
        intent.putExtra("fileUri", fileUri);
        intent.putExtra("islocal", islocal);
        intent.putExtra("title", title);
        intent.putExtra("needJs", needJs);
        if (startingView == null) {
            mContext.startActivity(intent);
        } else {
            TransitionUtils.start(mContext, startingView, intent);
        }
    }


    @Override
    protected void initViews() {

        setActionBarConfig(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back steps through the web view's history first and leaves the screen only when
                // no page is left to go back to.
                if (binding.previewWebView != null && binding.previewWebView.canGoBack()) {
                    binding.previewWebView.goBack();
                } else {
                    performDefaultBack();
                }
            }
        });

        loadPreview();
    }


    private void loadPreview() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        setTitle(title);
        String url = intent.getStringExtra("fileUri");
        boolean islocal = getIntent().getBooleanExtra("islocal", false);
        logMessage("原始地址: " + url);

        if (!islocal) {
            // Passes false, so even addresses on the image server are wrapped and authenticated.
            url = BMImagePreviewActivity.buildPreviewUrl(url, false);
        }

        logMessage("转换后地址: " + url);

        // LOAD_NO_CACHE makes the web view fetch the page from the network every time.
        binding.previewWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.previewWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                //针对需要JS的界面
                if (!intent.getBooleanExtra("needJs", false)) {
                    return;
                }
                String userId = AppState.getUserIdLower();
                String userName = AppState.getTrueName();//使用真实姓名
                String phone = AppState.getPhone();
                // Joins the three values with slashes, as "id/name/phone".
                String userInfo = userId + "/" + userName + "/" + phone;
                // Stays empty when the package lookup fails, so loadNF then receives an empty
                // version.
                String version = "";
                try {
                    version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Calls loadNF(userInfo, 'Android', version) in the loaded page, ignoring its
                // result.
                webView.evaluateJavascript("javascript:loadNF('" + userInfo + "','Android','" + version + "')", null);
            }
        });
        binding.previewWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy to release its resources with the
        // screen.
        if (binding.previewWebView != null)
            binding.previewWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bm_preview;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

}
