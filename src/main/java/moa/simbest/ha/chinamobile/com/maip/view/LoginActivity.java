/*
 * Drives the login screen: setup labels the login button with the server tag, attaches a custom
 * on-screen keyboard to the password field, fills the form from the stored login record and wires
 * the click and radio-group listeners. On Android 6 and later it checks two runtime permissions
 * first. It calls the base class's checkUpdate only once both are granted, either right away or
 * after onRequestPermissionsResult handles request code 100. Older systems go straight to
 * checkUpdate. Refusing in either permission dialog exits the app. Login goes either by account
 * and password through login2, or by a token from App.authHelper through loginWithToken.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cmic.sso.sdk.auth.TokenListener;

import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityLogin2Binding;
import moa.simbest.ha.chinamobile.com.maip.c.LoginInfo;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.ui.keyboard.SafeKeyboard;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends LoginBaseActivity<ActivityLogin2Binding> {

  /**
   * Bound to the layout in loadLoginParams, and its is4A flag is rewritten by the radio group, so
   * doLogin and loginByToken always read the currently selected login mode from here.
   */
  LoginInfo loginParams = new LoginInfo();
  /**
   * True while the password field shows plain text; each click on the eye icon flips it.
   */
  private boolean isPasswordVisible;
  private SafeKeyboard keyboard;
  /**
   * Index order matters: checkPermissions and showPermissionDialog call index 0 "permission 1"
   * (device info) and index 1 "permission 2" (storage).
   */
  String[] permissions = {Manifest.permission.READ_PHONE_STATE,
      Manifest.permission.WRITE_EXTERNAL_STORAGE};

  @Override protected int getLayoutId() {
    return R.layout.activity_login2;
  }

  @Override protected void initViews() {
    super.initViews();

    // getServerLabel can return an empty suffix, leaving just the base button text.
    binding.btnRegister.setText("登录" + getServerLabel());

    // Lets the remember hint scroll when its text overflows the view.
    binding.tvRememberHint.setMovementMethod(ScrollingMovementMethod.getInstance());

    LinearLayout llContainer = findViewById(R.id.keyboardViewPlace);
    // Inflated without a parent only so the letter keyboard view's id can be read and handed to
    // SafeKeyboard.
    View viewParent = LayoutInflater.from(this).inflate(R.layout.layout_keyboard_containor, null);
    keyboard = new SafeKeyboard(getApplicationContext(), llContainer, binding.etPassword,
        R.layout.layout_keyboard_containor, viewParent.findViewById(R.id.safeKeyboardLetter).getId());
    keyboard.setDelDrawable(getResources().getDrawable(R.drawable.icon_del));
    keyboard.setLowDrawable(getResources().getDrawable(R.drawable.icon_capital_default));
    keyboard.setUpDrawable(getResources().getDrawable(R.drawable.icon_capital_selected));

    loadLoginParams();
    setupListeners();

    // From Android 6 (API 23) these permissions are granted at runtime, so checkUpdate must wait
    // for them; earlier versions grant them at install.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      logMessage("6+系统动态请求前权限");
      checkPermissions();
    } else {
      logMessage("6-系统");
      checkUpdate();
    }
  }

  /**
   * 检查权限，未授权时弹框申请
   */
  private void checkPermissions() {
    // Each of the four grant combinations maps to one dialog type string; for example, phone state
    // granted but storage denied gives "申请第2个权限", which later requests only permissions[1]. Only
    // when both are already granted does the flow continue to checkUpdate.
    boolean permission1 =
        ContextCompat.checkSelfPermission(LoginActivity.this.activity, permissions[0])
            == PackageManager.PERMISSION_GRANTED;
    boolean permission2 =
        ContextCompat.checkSelfPermission(LoginActivity.this.activity, permissions[1])
            == PackageManager.PERMISSION_GRANTED;
    logMessage("权限1："+permission1+"  权限2："+permission2);
    if (!permission1 && !permission2){// 权限1、2都未授权
      logMessage("申请2个权限");
      showPermissionDialog("申请2个权限");

    } else if (permission1 && !permission2) {
      logMessage("申请权限2");
      showPermissionDialog("申请第2个权限");

    } else if (!permission1 && permission2) {
      logMessage("申请权限1");
      showPermissionDialog("申请第1个权限");

    } else {
      checkUpdate();
    }
  }

  /**
   * 申请权限、拒绝退出
   */
  private void showPermissionDialog(final String type) {
    // The type string selects which permissions go to requestPermissions; an unknown type requests
    // both. Every request uses code 100, which onRequestPermissionsResult handles. The refuse
    // button exits the whole app.
    showConfirmDialogCancelable("示例应用需要“设备信息”权限，用于安全绑定您的设备；需要“存储”权限，用于存储必要数据、安装包及上传文件；如拒绝，示例应用将无法为您提供基本服务。", false, "授权", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialogInterface, int i) {
        if ("申请2个权限".equals(type)) {
          ActivityCompat.requestPermissions(activity, permissions, 100);
        } else if ("申请第1个权限".equals(type)) {
          ActivityCompat.requestPermissions(activity, new String[]{permissions[0]}, 100);
        } else if ("申请第2个权限".equals(type)) {
          ActivityCompat.requestPermissions(activity, new String[]{permissions[1]}, 100);
        } else {
          ActivityCompat.requestPermissions(activity, permissions, 100);
        }
      }
    }, "拒绝并退出", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        App.getInstance().exitApp();
      }
    });
  }

  private void showGoToSettingsDialog() {
    // Shown after a permission was denied with "don't ask again", when the system will not prompt
    // again; the grant button opens this app's system details page and then exits, so the app
    // starts fresh after the user changes permissions. Both buttons end the app.
    showConfirmDialogCancelable("权限不可用，请在-应用设置-权限-中允许程序使用读取设备信息权限和读写文件权限",
        false, "去设置", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialogInterface, int i) {
            Intent mIntent = new Intent();
            mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", LoginActivity.this.getPackageName(), null);
            mIntent.setData(uri);
            startActivity(mIntent);
            App.getInstance().exitApp();
          }
        },
        "拒绝并退出", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            App.getInstance().exitApp();
          }
        });
  }

  private void setupListeners() {
    // One listener serves every view registered through viewHelper and dispatches by comparing the
    // clicked view with the binding's views.
    viewHelper.setClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (view == binding.btnRegister) {
          CommonUtils.hideKeyboard(binding.etPassword);
          doLogin();
        } else if (view == binding.tvRememberHint) {
          Intent intent = new Intent(activity, CheckActivity.class);
          // Passes the stored "clockkey" value, or an empty string if absent, along with the
          // isFromSwitch extra that LoginBaseActivity.initData reads.
          intent.putExtra("password", SpUtils.getValue(activity, "clockkey", "").toString());
          intent.putExtra("isFromSwitch", true);
          startActivity(intent);
        } else if (view == binding.ivPasswordToggle) {
          // Switches between the hidden and visible password variations; the selection step
          // afterwards puts the cursor back at the end of the text.
          if (isPasswordVisible) {
            binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
          } else {
            binding.etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
          }
          isPasswordVisible = !isPasswordVisible;
          binding.ivPasswordToggle.setImageResource(
              isPasswordVisible ? R.drawable.icon_eye_close : R.drawable.icon_eye);
          Selection.setSelection(binding.etPassword.getText(),
              binding.etPassword.getText().length());
        } else if (view == binding.btnLogin) {
          CommonUtils.hideKeyboard(binding.etPassword);
          loginByToken();
        }
      }
    });
    binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        //切换登录方式时调整账号输入框的提示与输入方式
        if (checkedId == R.id.cb4a) {
          loginParams.is4A = true;
          binding.etAccount.setHint("请输入4A账号");
          binding.etAccount.setInputType(InputType.TYPE_CLASS_TEXT);
          binding.etAccount.setFilters(new InputFilter[]{});
        } else {
          loginParams.is4A = false;
          binding.etAccount.setHint("请输入手机号");
          binding.etAccount.setInputType(InputType.TYPE_CLASS_PHONE);
          binding.etAccount.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(11) });
        }
      }
    });
  }

  /**
   * 加载登录账号密码配置
   */
  private void loadLoginParams() {
    setTitle(getString(R.string.app_name));
    // Only the presence of the "clockkey" key counts, whatever its value.
    if (SpUtils.contains(activity, "clockkey")) {
      loginParams.rememberPassword = true;
    }
    LoginPerson rec = DbHelper.getLoginPerson();
    // A record with an empty phone is treated as no record, leaving account, password and mode at
    // the LoginInfo defaults.
    if (rec != null && !TextUtils.isEmpty(rec.phone)) {
      loginParams.account = rec.phone;
      loginParams.password = rec.pwd;
      loginParams.is4A = rec.is4A;
    }

    // Bound after all fields are set so the layout shows the loaded values.
    binding.setLogin(loginParams);
  }

  private void doLogin() {
    String user = binding.etAccount.getText().toString();
    String password = binding.etPassword.getText().toString();

    // The account is checked first, so with both fields empty only the account prompt appears; the
    // same prompt is used in 4A mode too.
    if (TextUtils.isEmpty(user)) {
      showMessage("请输入手机号");
    } else if (TextUtils.isEmpty(password)) {
      showMessage("请输入密码");
    } else {
      login2(user, password, loginParams.is4A);
    }
  }

  /**
   * 使用token登录
   */
  private void loginByToken() {
    // The token arrives asynchronously in onGetTokenComplete. Only resultCode "103000" counts as
    // success and passes the token on with devType 1. Any other code shows the raw JSON. A missing
    // key throws JSONException, which is only printed.
    App.authHelper.getTokenImp("3", new TokenListener() {
      @Override public void onGetTokenComplete(JSONObject jsonObject) {
        try {
          if ("103000".equals(jsonObject.getString("resultCode"))){
            loginWithToken(jsonObject.getString("token"), loginParams.is4A, 1);
          } else {
            showMessage(jsonObject.toString());
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }, true);
  }

  /**
   * Supplies tvImei as the view that checkUpdate passes to setupTitle.
   */
  @Override TextView finishBack() {
    return binding.tvImei;
  }

  @Override public void onBackPressed() {
    // Back first closes the safe keyboard if it is showing; only with the keyboard hidden does it
    // leave the screen and exit the whole app.
    if (keyboard.isShow()) {
      keyboard.hideKeyboard();
    } else {
      super.onBackPressed();
      App.getInstance().exitApp();
    }
  }

  @Override
  public boolean hasAppBar() {
    return false;
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case 100: {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          // The array length tells which request this answers: two when both were asked for, one
          // when checkPermissions found only one missing.
          if (permissions.length == 2) {
            boolean showRequestPermission1 =
                shouldShowRequestPermissionRationale(permissions[0]);
            boolean showRequestPermission2 =
                shouldShowRequestPermissionRationale(permissions[1]);
            boolean per1 = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean per2 = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (per1 && per2) {// 两个权限都被允许
              logMessage("两个权限都被允许啦");
              checkUpdate();
            } else if ((per1 || showRequestPermission1) && (per2 || showRequestPermission2)) {//提示用户对两个权限重新授权
              logMessage("其他状况");
              showPermissionDialog("申请2个权限");
            } else {
              logMessage("有一个以上权限都被拒绝不再提示");
              showGoToSettingsDialog();
            }
          } else if (permissions.length == 1) {// 申请一个权限时
            boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[0]);
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED
                && showRequestPermission == false) {// 只申请权限一时， 如若权限被拒绝并且不再提示
              logMessage("就申请一个权限还被拒绝了,不再提示");
              showGoToSettingsDialog();
            } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED
                && showRequestPermission == true) {// 只申请权限一时， 如若权限被拒绝，但是未选择不再提示，需提示重新授权
              logMessage("就申请一个权限还被拒绝了");
              // The re-prompt uses the dialog type that requests both permissions.
              showPermissionDialog("申请2个权限");
            } else {
              // Granted here means both are now held, since this single request is only made when
              // the other was already granted.
              checkUpdate();
            }
          }
        }
      }
    }
  }
}
