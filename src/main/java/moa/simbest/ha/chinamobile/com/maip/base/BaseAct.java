package moa.simbest.ha.chinamobile.com.maip.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.SensorEvent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.privatia.imsdk.callback.MtcImCallback;
import com.google.gson.JsonNull;
import com.evledex.asrsdk.AsrInit;
import com.evledex.asrsdk.utils.AppGotoUtil;
import com.zj.mobile.init.IMInitialize;

import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.helper.ViewHelper;
import moa.simbest.ha.chinamobile.com.maip.interf.ActionCallback;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;
import moa.simbest.ha.chinamobile.com.maip.ui.tuyaAndAudioRecorder.ShakeSensor;
import moa.simbest.ha.chinamobile.com.maip.utils.DeviceInfo;
import moa.simbest.ha.chinamobile.com.maip.utils.LogUtil2;
import moa.simbest.ha.chinamobile.com.maip.utils.ScreenUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.SnackbarUtils;
import moa.simbest.ha.chinamobile.com.maip.view.FeedbackEditActivity;
import moa.simbest.ha.chinamobile.com.maip.view.LoginBaseActivity;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Activity基类，处理屏幕适配、摇一摇反馈、ActionBar返回等公用逻辑
 */
public abstract class BaseAct extends CustomTouchEventActivity {
    /**
     * Holds the Rx subscription of the most recent submitBiEvent or closeTodoItem call; each call
     * overwrites it, and onDestroy cancels whatever it holds if it is still running.
     */
    public Subscription subscription;

    /**
     * Set by setActionBarConfig; when true, the up button exits through the parent's back handling
     * instead of this class's onBackPressed.
     */
    private boolean closeIconEnabled;

    /**
     * When non-null, onBackPressed calls it instead of the default back behavior; setting it to
     * null restores the default.
     */
    protected View.OnClickListener backClickListener;

    /**
     * Assigned to this in onCreate; used as the Context for snackbars, toasts, the shake sensor
     * and theme refreshes.
     */
    protected BaseAct activity;

    /**
     * Handed to the page's data binding by BaseActivity.bindViews.
     */
    protected ViewHelper viewHelper = new ViewHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so the window decor and views built there
        // use it.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        // Runs before initData and before any subclass inflates its layout, so every view measured
        // afterwards uses the rescaled density.
        adaptScreenDensity(this, getApplication());
        activity = this;
        App.getInstance().addActivity(activity);
        // initData runs before setupShakeSensor and, in BaseActivity, before the content view
        // exists, so overrides must not touch views.
        initData(savedInstanceState);
        setupShakeSensor();

    }

    /**
     * Captured once from the application's original metrics; zero means nothing has been captured
     * yet, so the first adaptScreenDensity call records them and registers the font-change
     * callback.
     */
    private static float baseDensity;
    private static float baseScaledDensity;

    /**
     * 适配机型与字体
     */
    public static void adaptScreenDensity(Activity activity, final Application application) {
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        if (baseDensity == 0) {
            baseDensity = appDisplayMetrics.density;
            baseScaledDensity = appDisplayMetrics.scaledDensity;

            application.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // Keeps the new font size for later calls, because tsd is recomputed from
                    // baseScaledDensity on the next adaptScreenDensity.
                    if (newConfig != null && newConfig.fontScale > 0) {
                        baseScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
        }

        // Density is chosen so the screen width measures 411.42856 dp on any device: a 1080 px
        // wide screen gives td = 2.625 and td_dpi = 420.
        float td = appDisplayMetrics.widthPixels / 411.42856f;
        // Keeps the user's font scale: with original density 3.0 and scaledDensity 3.3 (ratio
        // 1.1), td 2.625 gives tsd = 2.8875.
        float tsd = (baseScaledDensity / baseDensity) * td;
        int td_dpi = (int) (160 * td);


        // Both the application's and the activity's metrics are overwritten, since resources may
        // be resolved through either one.
        appDisplayMetrics.density = td;
        appDisplayMetrics.scaledDensity = tsd;
        appDisplayMetrics.densityDpi = td_dpi;

        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = td;
        activityDisplayMetrics.scaledDensity = tsd;
        activityDisplayMetrics.densityDpi = td_dpi;
    }

    /**
     * Authenticates the ASR SDK with the phone number from AppState. On success it opens the ASR
     * screen only when startAfterInit is true; errors are ignored, so nothing visible happens on
     * failure.
     */
    protected void initAsr(final boolean startAfterInit) {
        int networkMode = 3;
        AsrInit.init(getApplication(), "YOUR_ASR_APP_KEY", "YOUR_ASR_APP_SECRET", networkMode, AppState.getPhone(),
                new AsrInit.AuthenticationListener() {
                    @Override
                    public void onSuccess() {
                        if (startAfterInit) {
                            AppGotoUtil.gotoAstActivity(BaseAct.this);
                        }
                    }

                    @Override
                    public void onError(String code) {

                    }
                });

    }


    /**
     * Opens the ASR screen at once if the SDK is already initialised; otherwise it initialises the
     * SDK and opens the screen from the success callback.
     */
    public void startAsrActivity() {
        boolean init = AsrInit.isInit();
        if (init) {
            AppGotoUtil.gotoAstActivity(this);
        } else {
            initAsr(true);
        }
    }

    private ShakeSensor shakeSensor = null;

    /**
     * Builds the sensor without registering it; registration happens in onResume through
     * registerShake. A completed shake opens FeedbackEditActivity only when
     * ScreenUtil.canShowFeedback allows it for this activity.
     */
    private void setupShakeSensor() {
        shakeSensor = new ShakeSensor(activity, 2200);
        shakeSensor.setShakeListener(new ShakeSensor.OnShakeListener() {
            @Override
            public void onShakeComplete(SensorEvent event) {
                if (ScreenUtil.canShowFeedback(activity)) {
                    startActivity(new Intent(activity, FeedbackEditActivity.class));
                }
            }
        });

    }

    /**
     * 初始化数据，提供给子类覆写
     */
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        // Login pages never listen for shakes; other pages also need AppState.isLoggedIn, which
        // registerShake checks.
        if (!(this instanceof LoginBaseActivity)) {
            registerShake();
        }

        if (!MtcImCallback.loginSuccess.get()) {// IM未登录时自动重新登录
            IMInitialize.getInstance().autoLoginIm();
        }

        super.onResume();
    }

    /**
     * The null check covers calls made before onCreate has built the sensor.
     */
    public void registerShake() {
        if (AppState.isLoggedIn) {
            if (shakeSensor != null) {
                shakeSensor.register();
            }
        }
    }

    @Override
    protected void onPause() {
        // Unregisters unconditionally so the sensor never stays active while the page is not in
        // the foreground, whichever path registered it.
        unregisterShake();
        super.onPause();
    }

    public void unregisterShake() {
        if (shakeSensor != null) {
            shakeSensor.unregister();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same instance added in onCreate, then cancels the pending request so its
        // callbacks do not run on a destroyed page.
        App.getInstance().removeActivity(activity);
        unsubscribeRequests();
    }

    private void unsubscribeRequests() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }


    /**
     * Calls setActionBarConfig(false, null), which clears the back listener and close-icon mode so
     * back and up use the default behavior; the up button stays shown with its current icon.
     */
    public void resetActionBar() {
        setBackListener(null);
    }

    /**
     * The action bar reset under the name list fragments call.
     */
    public void initTitleBar() {
        resetActionBar();
    }

    public void setBackListener(View.OnClickListener callback) {
        setActionBarConfig(false, callback);
    }

    /**
     * closeEnabled swaps the up indicator for the close icon and makes onSupportNavigateUp bypass
     * the back listener; callback becomes the handler that onBackPressed uses. Without a support
     * action bar, only the two fields are updated.
     */
    public void setActionBarConfig(boolean closeEnabled, View.OnClickListener callback) {
        this.closeIconEnabled = closeEnabled;
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);

            if (closeEnabled) {
                ab.setHomeAsUpIndicator(R.drawable.icon_browser_close);
            }
        }

        this.backClickListener = callback;
    }

    /**
     * Null intents are ignored. The slide transition must be set right after startActivity to
     * apply to this launch; startPage does the same without the null check.
     */
    public void startActivityWithAnim(Intent intent) {
        if (intent == null) {
            return;
        }
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void startPage(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void showMessage(String message) {
        SnackbarUtils.showWarning(activity, message);
    }

    public void showToast(String message) {
        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showPromptMessage(String message, Prompt type) {
        SnackbarUtils.showSnackbarWithPrompt(activity, message, type);
    }

    /**
     * The prompt snackbar under its other name.
     */
    public void showPrompt(String message, Prompt type) {
        showPromptMessage(message, type);
    }

    public void logMessage(String message) {
        LogUtil2.log(message);
    }

    /**
     * 统一提交大数据
     */
    public void submitBiEvent(String optType, String sysId, String detailId) {
        // Builds the BI payload: the encrypted user id, local IP, operation type and system code
        // are always sent, and detailId is added only when optType is not "跳转".
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AppState.getEncryptedUserId());
        params.put("ip", DeviceInfo.getLocalIpAddress());
        params.put("optType", optType); // 操作类型
        if (!"跳转".equals(optType)) {
            params.put("optObjectId", detailId); // 操作对象
        }
        params.put("optObjectSys", sysId); // 系统编码

        // The request runs on the io scheduler and both its result and its error are discarded;
        // storing it in subscription lets onDestroy cancel it.
        subscription = ApiClient.getTokenApi().submitBIEvent(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<JsonNull>() {
                    @Override
                    public void call(JsonNull x) {
                        // 无需处理回调
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // 无需处理异常
                    }
                });
    }

    public void closeTodo(int SYS_ID, String targetWorkId, String DOC_ID, final ActionCallback callback) {
        closeTodoItem(false, SYS_ID, targetWorkId, DOC_ID, callback);
    }

    /**
     * With an empty targetWorkId or DOC_ID, no request is made and callback runs at once.
     * Otherwise callback runs on the main thread after the request succeeds or fails, so callers
     * continue either way; callback must not be null.
     */
    public void closeTodoItem(boolean isBatchWorkId, int SYS_ID, String targetWorkId, String DOC_ID, final ActionCallback callback) {
        // Sent as maip_secretField to name the parameter that carries the encrypted user id.
        final String secretField = "U_ID";
        if (TextUtils.isEmpty(targetWorkId) || TextUtils.isEmpty(DOC_ID)) {
            callback.execute();
            return;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("SOURCE_ID", "PR");
        params.put("U_ID", AppState.getEncryptedUserId());
        if (isBatchWorkId) {
            // Batch work ids get a "B" prefix, so "1024" becomes "B1024".
            targetWorkId = "B" + targetWorkId;
        }
        params.put("WORK_ID", targetWorkId);
        params.put("SYS_ID", SYS_ID);
        params.put("DOC_ID", DOC_ID);
        params.put("maip_secretField", secretField);

        subscription = ApiClient.getTokenApi().maipCloseTodo(params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object objects) {
                        callback.execute();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callback.execute();
                    }
                });

    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // From Lollipop on, the window draws its own status bar background in the themed
        // primary-dark color with translucent status cleared, and the recents entry uses the
        // theme's colorPrimary.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            final int statusBarColor = ThemeUtils.getColorById(this, R.color.theme_color_primary_dark);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(statusBarColor);

            ActivityManager.TaskDescription task = new ActivityManager.TaskDescription(null, null,
                    ThemeUtils.getThemeAttrColor(this, android.R.attr.colorPrimary));
            setTaskDescription(task);
        }
    }

    public void applyImmersiveStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            final int statusBarColor = ThemeUtils.getColorById(this, R.color.theme_color_primary_dark);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(statusBarColor);

            View decorView = window.getDecorView();
            // Setting the visible flag resets all system UI visibility flags, clearing any
            // fullscreen or light-status-bar flags set earlier.
            int option = View.SYSTEM_UI_FLAG_VISIBLE;
            decorView.setSystemUiVisibility(option);

            ActivityManager.TaskDescription task = new ActivityManager.TaskDescription(null, null,
                    ThemeUtils.getThemeAttrColor(this, android.R.attr.colorPrimary));
            setTaskDescription(task);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The close icon exits via the parent's onBackPressed, skipping hideLoading and
        // backClickListener; otherwise it goes through this class's onBackPressed so page-level
        // back handling applies. Returning true marks the up event handled.
        if (closeIconEnabled) {
            // 关闭整个Activity
            super.onBackPressed();
        } else {
            // 关闭当前所在页面
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Hides the loading indicator first, then lets backClickListener take over when set; the
        // listener receives a null View.
        hideLoading();
        if (backClickListener != null) {
            backClickListener.onClick(null);
        } else {
            performDefaultBack();
        }

    }

    /**
     * Lets a back listener fall back to the system behavior without recursing into onBackPressed.
     */
    public void performDefaultBack() {
        super.onBackPressed();
    }

    protected int getLayoutId() { // 页面布局资源ID
        // Asks getLayoutResId first and uses showDialog only when it returns 0; if both return 0,
        // the result is 0.
        int id = getLayoutResId();
        return id != 0 ? id : showDialog();
    }

    /**
     * The page layout under its other hook names (getLayoutResId, showDialog); a subclass
     * overrides one of the three.
     */
    protected int getLayoutResId() {
        return 0;
    }

    protected int showDialog() {
        return 0;
    }

    protected abstract void initViews(); // 提供给子类覆写，用于初始化UI

    public void refreshTheme(final boolean transformWindowsColor) {
        // Reapplies theme colors to this activity's views. From Lollipop, the recents color is set
        // to colorPrimary, and the status bar is set too when transformWindowsColor is true.
        ThemeUtils.refreshUI(activity, new ThemeUtils.ExtraRefreshable() {
                    @Override
                    public void refreshGlobal(final Activity activity) {
                        //for Activity
                        final int color = ThemeUtils.getThemeAttrColor(BaseAct.this.activity, android.R.attr.colorPrimary);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            ActivityManager.TaskDescription taskDescription = new ActivityManager.TaskDescription(null, null, color);
                            BaseAct.this.setTaskDescription(taskDescription);
                            if (transformWindowsColor)
                                BaseAct.this.getWindow().setStatusBarColor(color);
                        }
                    }

                    @Override
                    public void refreshSpecificView(View view) {

                    }
                }

        );
    }

    public void showErrorMessage(Throwable e, TextView tvError) {
        // Only an APIException with a non-empty message changes tvError, showing the retry prompt
        // with the message on a second line; any other error leaves the text as it was.
        if (e != null && e instanceof APIException && !TextUtils.isEmpty(e.getMessage())) {
            tvError.setText("请求出错，点击重试" + '\n' + e.getMessage());
        }
    }

}
