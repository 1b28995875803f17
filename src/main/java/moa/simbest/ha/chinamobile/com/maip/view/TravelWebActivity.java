/*
 * Shows a travel H5 page in an embedded com.tencent.smtt WebView for the logged-in user. initViews
 * first requires a stored login person with a non-empty phone; if that is missing it shows an
 * error and finishes before any WebView setup. Otherwise it makes the app-bar back button step
 * through web history and calls setupWebView. setupWebView installs a client that hands some URL
 * schemes to other apps through ACTION_VIEW intents. It then requests a ticket and loads the
 * travel URL with that ticket appended, and onDestroy destroys the WebView.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBmPreviewBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentHome2;
import moa.simbest.ha.chinamobile.com.maip.interf.CallListener;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.LogUtil2;
import moa.simbest.ha.chinamobile.com.maip.utils.SnackbarUtils;

//商旅H5页面
public class TravelWebActivity extends BaseActivity<ActivityBmPreviewBinding> {

    private final String authUrl = "http://travel.example/t100/auth";
    private String userPhone = "";
    private final String defaultPort = "80";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bm_preview;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected void initViews() {
        // 设置页面标题
        setTitle("商旅H5");
        // 校验登录用户手机号
        LoginPerson loginUser = DbHelper.getLoginPerson();
        if (loginUser != null) {
            if (!TextUtils.isEmpty(loginUser.phone)) {
                userPhone = loginUser.phone;
                logMessage("登录用户手机号：" + userPhone);
            } else {
                showMessage("登录用户参数错误");
                // The return is required because finish does not stop this method; without it the
                // back listener and setupWebView would still run for a user who failed the check.
                finish();
                return;
            }
        } else {
            showMessage("登录用户参数错误");
            finish();
            return;
        }

        // 是否显示返回按钮并设置监听事件
        setActionBarConfig(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation goes through the page's own history first, and
                // performDefaultBack runs only when the WebView has nothing left to go back to.
                if (binding.previewWebView != null && binding.previewWebView.canGoBack()) {
                    binding.previewWebView.goBack();
                } else {
                    performDefaultBack();
                }
            }
        });
        // 设置webView
        setupWebView();
    }

    private void setupWebView() {
        WebSettings previewWebSettings = binding.previewWebView.getSettings();
        previewWebSettings.setAppCacheEnabled(true);
        binding.previewWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // url为空时不拦截
                if (TextUtils.isEmpty(url)) {
                    // Returning false lets the WebView handle an empty URL itself.
                    return false;
                }
                // 当url协议为b2bjoy://时，打开外部app，未安装则打开下载页
                if (url.startsWith("b2bjoy://")) {
                    // Returning true keeps the WebView from loading the custom scheme. Passing
                    // true for hasDefaultUrl means that, if no app handles it, the given download
                    // page is opened instead.
                    openExternalUrl(view.getContext(), true, url, "http://download.example/static/downloadHTML/android.html");
                    return true;
                }
                // 当url协议为支付宝
                if (url.startsWith("alipays://") || url.startsWith("alipay://")) {
                    openExternalUrl(view.getContext(), false, url, null);
                    return true;
                } else if (url.startsWith("tel:")) {//当url协议为拨打电话号码时，跳转到拨号界面
                    openExternalUrl(view.getContext(), false, url, null);
                    return true;
                } else if (url.endsWith(".apk")) {
                    // 直接打开外部浏览器进行下载
                    launchViewIntent(view.getContext(), url);
                    return true;
                }
                // Any other URL is left to the default client behaviour and loads inside this
                // WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // 获取ticket后加载页面
        FragmentHome2.getTicketNew(activity, "uni_160_b2b_joy", new CallListener() {
            @Override
            public void onCall(String str) {
                String urlString = "https://travel.example/t100/?ticket=" + str;
                LogUtil2.log("dev:::" + urlString);
                binding.previewWebView.loadUrl(urlString);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (binding.previewWebView != null) {
            binding.previewWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * With hasDefaultUrl true, a missing handler falls back to opening defaultUrl, or shows a
     * warning when defaultUrl is empty. With false, the intent gets FLAG_ACTIVITY_NEW_TASK and a
     * missing handler only shows the warning.
     */
    private static void openExternalUrl(Context context, boolean hasDefaultUrl, String url, String defaultUrl) {
        Uri alipaysUri = Uri.parse(url);
        Intent alipaysIntent = new Intent(Intent.ACTION_VIEW, alipaysUri);
        if (hasDefaultUrl) {
            try {
                context.startActivity(alipaysIntent);
            } catch (ActivityNotFoundException e) {
                if (TextUtils.isEmpty(defaultUrl)) {
                    SnackbarUtils.showWarning(context, "尚未安装该应用");
                } else {
                    launchViewIntent(context, defaultUrl);
                }
            }
        } else {
            alipaysIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(alipaysIntent);
            } catch (ActivityNotFoundException e) {
                SnackbarUtils.showWarning(context, "尚未安装该应用");
            }
        }

    }

    /**
     * Opens any app that can view the URL. An ActivityNotFoundException from startActivity is not
     * caught here and reaches the caller.
     */
    private static void launchViewIntent(Context context, String url) {
        Intent launchBrowser = new Intent();
        launchBrowser.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        launchBrowser.setData(content_url);
        context.startActivity(launchBrowser);
    }
}
