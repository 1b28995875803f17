/*
 * Launch screen. It sets a background from the theme's splash image or the default drawable,
 * applies a stored custom host, and then fetches the privacy rule. If the server's rule version
 * differs from the stored accepted one, or the fetch fails with nothing stored, a popup asks for
 * consent. Accepting stores the version and runs checkEnvironment; refusing closes the app.
 * checkEnvironment runs signature, task-root and device checks. If they pass, it posts message 0
 * for one second later and reads the version code, and the handler then opens the intro on the
 * first run of that version, or else the gesture check or the login screen.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.dialog.PrivacyRulePopup;
import moa.simbest.ha.chinamobile.com.maip.model.login.ThemeUpdateEvent;
import moa.simbest.ha.chinamobile.com.maip.model.privacyrule.PrivacyRule;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DeviceInfo;
import moa.simbest.ha.chinamobile.com.maip.utils.ScreenUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.SecondPackageUtil;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 启动页
 */

public class SplashActivity extends Activity {
    // handler启动
    private Handler handler = new Handler() {
        // Only message 0 is handled, and only checkEnvironment posts it.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                navigateNext();
            }
        }
    };

    /**
     * Read from preferences under the version-code key, defaulting to true. loadVersionCode sets
     * it right after the delayed message is posted, well before that message fires.
     */
    boolean isFirstRun;
    private String versionCode;
    private Subscription privacySubscription;

    private void goToIntro() {
        Intent intent = new Intent(this, IntroActivity.class);
        intent.putExtra("appVersion", versionCode);
        startActivity(intent);
        finish();
    }

    private void goToLogin() {
        // The gesture screen is used only when the gesture flag is on and a stored key exists;
        // otherwise the login screen opens.
        if ((boolean) SpUtils.get(this, "openGestureSecret", false) && SpUtils.contains(this, "clockkey")) {
            Intent intent = new Intent(this,
                    CheckActivity2.class);
            intent.putExtra("password", SpUtils.getString(SplashActivity.this, "clockkey", "12369").toString());
            startActivity(intent);
            finish();
        } else {
            startActivity(new Intent(this, MutiLoginActivity.class));
            finish();
        }
    }

    /**
     * 这里处理一些初始化操作
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ScreenUtil.adaptScreen(this);
        super.onCreate(savedInstanceState);
        // A plain View serves as the whole content and only shows the background.
        View decorView = new View(this);
        if (!ThemeUpdateEvent.canSwitchSkin(this)) {
            decorView.setBackgroundResource(R.drawable.bg_splash);
        } else {
            String _bgPath = (String) SpUtils.get(SplashActivity.this, "themePath", "");
            String path = _bgPath + "/splash.jpg";
            // createFromPath returns null when the image is missing or unreadable, which falls
            // back to the default drawable.
            Drawable bg = Drawable.createFromPath(path);
            if (bg == null) {
                decorView.setBackgroundResource(R.drawable.bg_splash);
            } else {
                decorView.setBackground(bg);
            }
        }
        setContentView(decorView);
        // The stored host is applied before fetchPrivacyRule makes its request.
        if (SpUtils.contains(this, "custom_host")) {
            App.applyHost((String) SpUtils.get(this, "custom_host", ""));
        }
        // Every later step continues from the privacy callbacks.
        fetchPrivacyRule();
    }

    private void checkEnvironment() {
        App.getInstance().initX5();
        SecondPackageUtil spu = new SecondPackageUtil(this,
                "56:66:B1:8C:0E:EE:90:A9:B2:05:4B:30:63:CD:79:96:AB:79:97:80");
        // A signature mismatch closes the screen without any message.
        if (!spu.matchesSignature()) {
            finish();
            return;
        }
        // Opening the app from the launcher while a task already exists closes this extra splash
        // instead of starting a second flow.
        if (!isTaskRoot()) {
            Intent mainintent = getIntent();
            String action = mainintent.getAction();
            if (mainintent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        String deviceId = DeviceInfo.getDeviceId(this);
        // The listed device ids skip the three checks below and go straight to navigation.
        boolean pass = "99001377824830".equals(deviceId)
                || "63d429bc-79bd-3d28-8ce8-29d217d9844c".equals(deviceId)
                || "99001379067731".equals(deviceId)
                || "864841041254634".equals(deviceId)
                || "864841041254642".equals(deviceId);
        if (!pass) {
            // If any check returns true, a dialog is shown and navigation is never scheduled.
            if (com.lahm.library.c_2.a(this, null)) {
                showWarningDialog("本程序禁止运行在模拟器设备");
            } else if (com.lahm.library.c_2.a()) {
                showWarningDialog("本程序禁止运行在root设备");
            } else if (com.lahm.library.c_2.b()) {
                showWarningDialog("检测到Xposed，禁止运行");
            } else {
                // Navigation waits one second while the splash stays on screen.
                handler.sendEmptyMessageDelayed(0, 1000);
                loadVersionCode();
            }
        } else {
            handler.sendEmptyMessageDelayed(0, 1000);
            loadVersionCode();
        }
    }

    private void showWarningDialog(String msg) {
        // The dialog cannot be cancelled and back is disabled, so its button is the only way out.
        new android.app.AlertDialog.Builder(this).setTitle("警告").setMessage(msg)
                .setCancelable(false).setPositiveButton("关闭程序", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SplashActivity.this.finish();
                    }
                }).show();
    }

    /**
     * 获取当前版本号
     */
    private void loadVersionCode() {
        PackageInfo packageInfo = null;
        PackageManager pm = this.getPackageManager();
        try {
            packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The version code string becomes the preference key. For example, version code 25 reads
        // key "25", which defaults to true until something stores it.
        versionCode = packageInfo.versionCode + "";
        isFirstRun = (boolean) SpUtils.get(this, versionCode, true);
    }

    private void fetchPrivacyRule() {
        privacySubscription = ApiClient.getCustomApi(ApiClient.serverBaseUrl).getPrivacyRule()
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        handleRule((PrivacyRule) o);
                    }

                    public void handleRule(PrivacyRule privacyRule) {
                        String ruleVersion = (String) SpUtils.get(SplashActivity.this, "_rule", "");
                        // Any mismatch shows the popup for the server's version. This includes the
                        // first launch, where the stored value is "".
                        if (ruleVersion == null || !ruleVersion.equals(privacyRule.data.version)) {
                            showPrivacyRule(privacyRule.data.version);
                        } else {
                            checkEnvironment();
                        }
                    }
                }, new Action1() {
                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }

                    public void handleError(Throwable throwable) {
                        // When the fetch fails, a user who has never agreed sees the popup with
                        // "1.0"; one who agreed before continues.
                        if (TextUtils.isEmpty((String) SpUtils.get(SplashActivity.this, "_rule", ""))) {
                            showPrivacyRule("1.0");
                        } else {
                            checkEnvironment();
                        }
                    }
                });
    }

    private void showPrivacyRule(final String version) {
        new PrivacyRulePopup(this, new PrivacyRulePopup.PrivacyChoiceListener() {
            @Override
            public void onResult(boolean agreed) {
                if (agreed) {
                    // An empty version is not stored, so the popup appears again on the next
                    // launch.
                    if (!TextUtils.isEmpty(version)) {
                        SpUtils.put(SplashActivity.this, "_rule", version);
                    }
                    checkEnvironment();
                } else {
                    finish();
                }
            }
        }).show();
    }

    private void navigateNext() {
        if (isFirstRun) {
            goToIntro();
        } else {
            goToLogin();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending message stops navigateNext from running after the activity is
        // destroyed.
        handler.removeMessages(0);
        if (privacySubscription != null && !privacySubscription.isUnsubscribed()) {
            privacySubscription.unsubscribe();
        }
    }

    /**
     * The empty body keeps the splash from being dismissed while the checks or the popup are
     * running.
     */
    @Override
    public void onBackPressed() {
        //禁用返回
    }
}
