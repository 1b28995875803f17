/*
 * Shows a page in a ProgressSysWebView: openPage packs the address and title into the Intent,
 * initViews reads them back, sets the toolbar title and loads the address, and onDestroy releases
 * the web view. Unlike BaseWebActivity it registers no jsBridge.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bilibili.magicasakura.widgets.TintToolbar;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.ui.ProgressSysWebView;
import moa.simbest.ha.chinamobile.com.maip.utils.TransitionUtils;

/**
 * 用系统WebView打开的网页（如登录前的隐私政策），加载"Uri"并以"title"为标题。
 */
public class BaseSysWebActivity extends BaseAct {

    private ProgressSysWebView webView;

    /**
     * With a source view the launch goes through TransitionUtils so that view can animate into the
     * new screen; with a null view it is a plain startActivity.
     */
    public static void openPage(Activity activity, View view, String url, String title) {
        Intent intent = new Intent(activity, BaseSysWebActivity.class);
        intent.putExtra("Uri", url);
        intent.putExtra("title", title);
        if (view == null) {
            activity.startActivity(intent);
        } else {
            TransitionUtils.start(activity, view, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_sys_web);
        initViews();
    }

    @Override
    protected void initViews() {
        setSupportActionBar((TintToolbar) findViewById(R.id.toolbar));
        setTitle(getIntent().getStringExtra("title"));
        webView = findViewById(R.id.web_view);
        // The toolbar back click walks back through web history first and only leaves the screen
        // when the web view has nothing left to go back to.
        setActionBarConfig(false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    performDefaultBack();
                }
            }
        });
        String url = getIntent().getStringExtra("Uri");
        // An empty or absent address leaves the web view blank instead of loading it.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
