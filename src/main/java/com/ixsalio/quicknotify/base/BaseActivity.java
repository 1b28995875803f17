/*
 * Base activity that sets up the window, screen orientation and header image in onCreate, calls
 * the subclass's initView, and offers a lazily created progress dialog plus keyboard and close
 * helpers. Handler messages reach the subclass through onHandleMessage, by way of a handler that
 * holds the activity only weakly. The eventBusEnabled flag is read right after initView to
 * register and again in onDestroy to unregister. It can therefore be set in a field initializer or
 * inside initView, and should not change afterwards.
 */
package com.ixsalio.quicknotify.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.ixsalio.quicknotify.R;
import com.ixsalio.quicknotify.dialog.MyProgressDialog;
import com.ixsalio.quicknotify.other.HelperHolder;
import com.ixsalio.quicknotify.util.ClickUtils;
import com.ixsalio.quicknotify.util.EventBusHelper;

import java.lang.ref.WeakReference;

public abstract class BaseActivity extends AppCompatActivity {
    protected final String tag = getClass().getSimpleName();

    /**
     * Holds the application context, not the activity, so it outlives the activity; the progress
     * dialog is built with the activity itself instead.
     */
    protected Context context;
    protected WeakActivityHandler handler;

    protected MyProgressDialog progressDialog = null;

    protected int pendingCount = 0;

    protected int pageSize = 20;

    protected boolean autoStatusBar = true;

    private boolean isPaused = true;
    protected boolean eventBusEnabled = false;

    /**
     * Keeps only a weak reference, so a message still queued after the activity has been collected
     * is dropped rather than keeping the activity alive.
     */
    protected static class WeakActivityHandler extends Handler {
        private WeakReference<BaseActivity> activityRef;

        public WeakActivityHandler(BaseActivity activity) {
            activityRef = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            activityRef.get().onHandleMessage(msg);
        }
    }

    /**
     * 处理Handler消息
     *
     * @param msg Msg
     */
    public abstract void onHandleMessage(Message msg);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QuickNotifyApplication.init(getApplication());
        context = this.getApplicationContext();
        // The no-argument Handler constructor binds to the calling thread's looper, here the main
        // thread, so onHandleMessage runs on the UI thread.
        handler = new WeakActivityHandler(this);

        // Applied only on API levels above M (23); on API 23 and below the status bar flags are
        // left untouched here.
        if (Build.VERSION.SDK_INT>Build.VERSION_CODES.M){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initView();
        if (eventBusEnabled) {
            EventBusHelper.Companion.register(this);
        }
        // Portrait is forced except on API 26 (O) exactly or on devices ClickUtils reports as a
        // pad; for example an API 28 phone is locked to portrait, an API 26 phone is not.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            if (!ClickUtils.isPad(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        // Looked up after initView, so the subclass must have set its content view there for the
        // header image to be found; layouts without this id skip the load.
        ImageView iv_background = (ImageView) findViewById(R.id.iv_top_main);
        if (iv_background != null) {
            HelperHolder.getInstance().loadImage(iv_background);
        }
    }

    public abstract void initView();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        ClickUtils.setLastClickTime(0L);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity's
        // window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
        if (eventBusEnabled) {
            EventBusHelper.Companion.unregister(this);
        }
    }

    public void closeWithAnimation() {
        this.finish();
        // Called right after finish so the given animations replace the default closing
        // transition.
        this.overridePendingTransition(R.anim.my_none_action, R.anim.my_alpha_action);

    }

    public void hideKeyboard(View view) {
        // Uses the app-wide context from Utils; if the input method service is unavailable the
        // call does nothing.
        InputMethodManager imm = (InputMethodManager) Utils.getApp().getSystemService(INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示loading对话框
     */
    public void showProgressDialog() {
        showProgressDialog(true);
    }

    /**
     * Returns without showing anything once the activity is finishing; otherwise posts to the UI
     * thread, so it may be called from any thread.
     */
    public void showProgressDialog(final boolean cancelable) {
        if (this.isFinishing()) {
            return;
        }
        runOnUiThread(() -> showProgress(cancelable));
    }

    private void showProgress(final boolean cancelable) {
        // The cancelable flag is applied only when the dialog is first created; later calls reuse
        // the same dialog and keep its original setting, so a first call with false makes every
        // later showProgressDialog(true) non-cancelable too.
        if (progressDialog == null) {
            progressDialog = new MyProgressDialog(BaseActivity.this);
            progressDialog.show();
            progressDialog.setCancelable(cancelable);
        } else if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * 关闭loading对话框
     */
    public void dismissProgressDialog() {
        // Posted to the UI thread; the dialog is cancelled but kept, so the next show reuses it.
        runOnUiThread(() -> hideProgress());
    }

    private void hideProgress() {
        // Skipped once the activity is destroyed, since onDestroy has already dismissed the
        // dialog.
        if (!BaseActivity.this.isDestroyed()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.cancel();
            }
        }
    }

}
