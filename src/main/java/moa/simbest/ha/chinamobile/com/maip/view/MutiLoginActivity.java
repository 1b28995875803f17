/*
 * Runs the login screen, which offers password login, a token-based one-key login, a
 * number-authentication login screen and a switch to unlock-key login. initViews builds the secure
 * keyboard, fills loginInfo from stored data, binds it and wires a single click listener. On API
 * 23 and above it then holds checkUpdate back until the phone-state and storage permissions are
 * granted. That permission flow loops through showPermissionRationale, the system request with
 * code 100 and onRequestPermissionsResult, which runs checkUpdate, asks again or sends the user to
 * app settings; refusing at any dialog exits the app. loginInfo is shared state, and its is4A flag
 * goes into both login2 and loginWithToken.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cmic.sso.sdk.auth.TokenListener;

import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityLogin4Binding;
import moa.simbest.ha.chinamobile.com.maip.c.LoginInfo;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.keyboard.SafeKeyboard;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MutiLoginActivity extends LoginBaseActivity<ActivityLogin4Binding> {
    /**
     * False at start, so the first tap on the eye icon switches the password field to visible
     * text; the flag flips on each tap and also picks the icon.
     */
    private boolean passwordVisible;
    /**
     * On-screen keyboard tied to the password field; it is hidden before a password login and
     * consumes the first back press while shown.
     */
    private SafeKeyboard safeKeyboard;

    /**
     * A new instance for each activity creation, bound to the layout in initLoginInfo and read for
     * is4A on every login path.
     */
    LoginInfo loginInfo = new LoginInfo();

    /* 6.0版本左右需要动态申请的权限 ,依次是: 读取设备信息权限，读写SD卡 */
    String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void initViews() {
        super.initViews();
        // Appends the label returned by the base class to the button text.
        binding.accountLoginLayout.loginButton.setText("登录" + getServerLabel());
        LinearLayout safeKeyboardPlace = (LinearLayout) findViewById(R.id.keyboardViewPlace);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_keyboard_containor, null);
        // The inflated view serves only to look up the letter keyboard's id; the keyboard itself
        // is placed into keyboardViewPlace and types into passwordEdit.
        safeKeyboard = new SafeKeyboard(getApplicationContext(), safeKeyboardPlace,
                binding.accountLoginLayout.passwordEdit, R.layout.layout_keyboard_containor, view.findViewById(R.id.safeKeyboardLetter).getId());
        safeKeyboard.setDelDrawable(getResources().getDrawable(R.drawable.icon_del));
        safeKeyboard.setLowDrawable(getResources().getDrawable(R.drawable.icon_capital_default));
        safeKeyboard.setUpDrawable(getResources().getDrawable(R.drawable.icon_capital_selected));
        initLoginInfo();
        setClickListeners();

        //初始化查看更新
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 these two permissions are granted at runtime, so checkUpdate waits for
            // them; older versions grant them at install time and check straight away.
            logMessage("6+系统动态请求前权限");
            initCrashReport();
        } else {
            logMessage("6-系统");
            checkUpdate();
        }

    }

    /**
     * Checks both permissions and maps the four grant combinations to rationale messages: neither
     * granted asks for both, one missing asks for that one, and checkUpdate runs directly only
     * when both are granted.
     */
    private void initCrashReport() {
        /*Android 6.0及以上手机系统需要动态声明权限*/
        boolean havePermissionPhone = ContextCompat.checkSelfPermission(activity, permissions[0]) == PackageManager.PERMISSION_GRANTED;
        boolean havePermissionStorage = ContextCompat.checkSelfPermission(activity, permissions[1]) == PackageManager.PERMISSION_GRANTED;
        logMessage("权限1：" + havePermissionPhone + "  权限2：" + havePermissionStorage);
        if (!havePermissionPhone && !havePermissionStorage) {
            /* 两个权限都没有请求 */
            logMessage("申请2个权限");
            showPermissionRationale("申请2个权限");
        } else if (havePermissionPhone && !havePermissionStorage) {
            /* 只有权限一允许 */
            logMessage("申请权限2");
            showPermissionRationale("申请第2个权限");
        } else if (!havePermissionPhone && havePermissionStorage) {
            /* 申请权限1 */
            logMessage("申请权限1");
            showPermissionRationale("申请第1个权限");
        } else {
            checkUpdate();
        }
    }

    /**
     * The message is never displayed, since the dialog text is fixed; it only chooses, in the
     * grant button, which permissions to request. All requests use code 100 so
     * onRequestPermissionsResult handles the reply, and any other string falls back to requesting
     * both. Refusing exits the whole app.
     */
    private void showPermissionRationale(final String message) {
        DialogInterface.OnClickListener onClickListener1 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if ("申请2个权限".equals(message)) {
                    ActivityCompat.requestPermissions(activity, permissions, 100);
                } else if ("申请第1个权限".equals(message)) {
                    ActivityCompat.requestPermissions(activity, new String[]{permissions[0]}, 100);
                } else if ("申请第2个权限".equals(message)) {
                    ActivityCompat.requestPermissions(activity, new String[]{permissions[1]}, 100);
                } else {
                    ActivityCompat.requestPermissions(activity, permissions, 100);
                }
            }
        };
        DialogInterface.OnClickListener onClickListener2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                App.getInstance().exitApp();
            }
        };
        showConfirmDialogCancelable("掌上协同需要“设备信息”权限，用于安全绑定您的设备；需要“存储”权限，用于存储必要数据、安装包及上传文件；如拒绝，掌上协同将无法为您提供基本服务。", false, "授权", onClickListener1, "拒绝并退出", onClickListener2);
    }

    /**
     * 打开设置-应用设置
     */
    private void showPermissionSettingsDialog() {
        // Opens this package's details page in system settings and exits the app, so the
        // permission check starts over the next time the login screen is created; refusing also
        // exits.
        DialogInterface.OnClickListener onClickListener1 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                App.getInstance().exitApp();
            }
        };
        DialogInterface.OnClickListener onClickListener2 = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                App.getInstance().exitApp();
            }
        };
        showConfirmDialogCancelable("权限不可用，请在-应用设置-权限-中允许程序使用读取设备信息权限和读写文件权限", false, "去设置", onClickListener1, "拒绝并退出", onClickListener2);
    }

    // 设置点击事件
    private void setClickListeners() {
        // One listener serves every clickable view and tells them apart by reference comparison
        // with the bound views; any other view does nothing.
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 登录按钮事件
                if (v == binding.accountLoginLayout.loginButton) {
                    CommonUtils.hideKeyboard(binding.accountLoginLayout.passwordEdit);
                    attemptLogin();
                }
                // 显示密码按钮
                else if (v == binding.accountLoginLayout.clearIcon) {
                    // Example: with passwordVisible false the field is masked, so the first tap
                    // sets the visible-password type, the flag becomes true and icon_eye_close is
                    // shown.
                    if (passwordVisible) {
                        binding.accountLoginLayout.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    } else {
                        binding.accountLoginLayout.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    }
                    passwordVisible = !passwordVisible;
                    binding.accountLoginLayout.clearIcon.setImageResource(passwordVisible ? R.drawable.icon_eye_close : R.drawable.icon_eye);
                    // Changing the input type can reset the cursor, so it is moved back to the end
                    // of the current text.
                    Selection.setSelection(binding.accountLoginLayout.passwordEdit.getText(), binding.accountLoginLayout.passwordEdit.getText().length());
                }
                // 一键登录按钮事件
                else if (v == binding.tvLogin) {
                    // Both quick-login paths require the agreement checkbox; without it the
                    // agreement row shakes and nothing else happens.
                    if (binding.accountLoginLayout.agreementCheck.isChecked()) {
                        CommonUtils.hideKeyboard(binding.accountLoginLayout.passwordEdit);
                        // Mode 1 fetches an operator token inside loginByMode.
                        loginByMode(MutiLoginActivity.this, 1);
                    } else {
                        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.shake);
                        binding.accountLoginLayout.agreementLayout.startAnimation(animation);
                    }
                }
                // 号码认证登录按钮事件
                else if (v == binding.tvRegister) {
                    if (binding.accountLoginLayout.agreementCheck.isChecked()) {
                        CommonUtils.hideKeyboard(binding.accountLoginLayout.passwordEdit);
                        // Mode 2 only opens FastSimLoginActivity.
                        loginByMode(MutiLoginActivity.this, 2);
                    } else {
                        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.shake);
                        binding.accountLoginLayout.agreementLayout.startAnimation(animation);
                    }
                }
                // 解锁登录按钮事件
                else if (v == binding.tvForgotPassword) {
                    // Passes the stored clockkey value, or an empty string when none is saved, and
                    // finishes this screen so that back does not return to it.
                    Intent intent = new Intent(activity, CheckActivity2.class);
                    intent.putExtra("password", SpUtils.get(activity, "clockkey", "").toString());
                    intent.putExtra("isFromSwitch", true);
                    startActivity(intent);
                    finish();
                }
                // 详细用户协议
                else if (v == binding.accountLoginLayout.agreementText) {
                    BaseWebActivity.openPage(activity, null,
                            ApiClient.getMaipBaseUrl() + "html/protocol.html",
                            "中国移动手机快捷登录服务协议");
                }
            }
        });
    }

    // 初始化登录信息，设置标题等
    private void initLoginInfo() {
        setTitle(getString(R.string.app_name));
        // Only ever sets the flag to true; a missing key leaves it at LoginInfo's default.
        if (SpUtils.contains(activity, "clockkey")) {
            loginInfo.hasClockKey = true;
        }
        LoginPerson loginPerson = DbHelper.getLoginPerson();
        // A stored person with an empty phone is ignored entirely, so its is4A flag is not copied
        // either.
        if (loginPerson != null && !TextUtils.isEmpty(loginPerson.phone)) {
            loginInfo.account = loginPerson.phone;
            loginInfo.is4A = loginPerson.is4A;
            loginInfo.hasLoginPerson = true;
        }
        binding.setLogin(loginInfo);
    }

    // 尝试登录，检查输入的手机号码和密码是否为空
    private void attemptLogin() {
        // Values are not trimmed, and TextUtils.isEmpty checks only for null or zero length, so an
        // account of a single space passes. The phone is checked first, and each attempt shows at
        // most one message.
        String phoneNumber = binding.accountLoginLayout.accountEdit.getText().toString();
        String password = binding.accountLoginLayout.passwordEdit.getText().toString();

        if (TextUtils.isEmpty(phoneNumber)) {
            showMessage("请输入手机号");
        } else if (TextUtils.isEmpty(password)) {
            showMessage("请输入密码");
        } else {
            safeKeyboard.hideKeyboard();
            // is4A is whatever initLoginInfo copied from the stored person, or LoginInfo's
            // default.
            login2(phoneNumber, password, loginInfo.is4A);
        }
    }

    /**
     * Mode 1 shows loading and requests a token with argument "3". Only resultCode "103000" goes
     * on to loginWithToken; every other code hides loading and shows resultDesc. Any mode other
     * than 1 opens FastSimLoginActivity without showing loading.
     */
    public void loginByMode(BaseActivity activity, int loginMode) {
        if (loginMode == 1) {
            activity.showDefaultLoading();
            App.authHelper.getTokenImp("3", new TokenListener() {
                @Override
                public void onGetTokenComplete(JSONObject jsonObject) {
                    try {
                        if ("103000".equals(jsonObject.getString("resultCode"))) {
                            // The loading indicator is not hidden on this path.
                            loginWithToken(jsonObject.getString("token"), loginInfo.is4A, 1);
                        } else {
                            activity.hideLoading();
                            showMessage(jsonObject.getString("resultDesc"));
                        }
                    } catch (JSONException e) {
                        // A missing field only hides loading and prints the stack trace; the user
                        // sees no message.
                        activity.hideLoading();
                        e.printStackTrace();
                    }
                }
            }, true);
        } else {
            startActivity(new Intent(activity, FastSimLoginActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only hides the secure keyboard; the next one closes the screen and
        // exits the app.
        if (safeKeyboard.isShow()) {
            safeKeyboard.hideKeyboard();
            return;
        }
        super.onBackPressed();
        App.getInstance().exitApp();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes other than 100 do not come from showPermissionRationale and are ignored.
        if (requestCode != 100) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (permissions.length == 2) {
                boolean permission1 = shouldShowRequestPermissionRationale(permissions[0]);
                boolean permission2 = shouldShowRequestPermissionRationale(permissions[1]);
                // Results follow the order of the requested array, which lists phone state first
                // and storage second.
                boolean havePermissionPhone = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean havePermissionStorage = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                if (havePermissionPhone && havePermissionStorage) {
                    logMessage("两个权限都被允许啦");
                    // A denied permission whose rationale flag is still true can be asked for
                    // again. If a denied permission's flag is false, it was denied with "don't ask
                    // again", so only the settings screen can grant it.
                    checkUpdate();
                } else if ((havePermissionPhone || permission1) && (havePermissionStorage || permission2)) {
                    //显示解释为什么需要此权限的提示弹窗
                    logMessage("其他状况");
                    // Example: phone granted and storage denied with its rationale flag still true
                    // lands here, and the dialog then asks for both permissions again.
                    showPermissionRationale("申请2个权限");
                } else {
                    // Reached when at least one denied permission has a false rationale flag.
                    logMessage("有一个以上权限都被拒绝不再提示");
                    //这里出现，只能通过去手机设置中，手动设置应用管理的权限
                    showPermissionSettingsDialog();
                }
            } else if (permissions.length == 1) {
                //当permissions.length为1，则是只申请了一个权限
                boolean permission1 = shouldShowRequestPermissionRationale(permissions[0]);

                // Even though only one permission was missing, a retry requests both.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED && permission1) {
                    logMessage("就申请一个权限还被拒绝了");
                    showPermissionRationale("申请2个权限");
                } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED && !permission1) {
                    logMessage("就申请一个权限还被拒绝了,不再提示");
                    //这里出现，只能通过去手机设置中，手动设置应用管理的权限
                    showPermissionSettingsDialog();
                } else {
                    // A single request happens only when the other permission was already granted
                    // in initCrashReport, so both are now held and the update check can run.
                    checkUpdate();
                }
            }
        }
    }

    @Override
    TextView finishBack() {
        return binding.tvImei;
    }

    @Override
    protected int showDialog() {
        return R.layout.activity_login4;
    }

    @Override
    public boolean hasAppBar() {
        return false;
    }

}
