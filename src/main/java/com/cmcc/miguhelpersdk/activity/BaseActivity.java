package com.cmcc.miguhelpersdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.cmcc.miguhelpersdk.LoadingDialog2;
import com.cmcc.miguhelpersdk.MiguHelperConfig;
import com.cmcc.miguhelpersdk.StatusBarTint;

/**
 * Base of the SDK's screens: a loading dialog, toasts and the transparent status bar. A screen
 * opened before the host set up the SDK gives the SDK the application context.
 */
public class BaseActivity extends Activity {
    private LoadingDialog2 loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MiguHelperConfig.getInstance().getAppContext() == null) {
            MiguHelperConfig.getInstance().setAppContext(getApplicationContext());
        }
    }

    public void setStatusBarTranslucent() {
        StatusBarTint.create(this).apply();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
