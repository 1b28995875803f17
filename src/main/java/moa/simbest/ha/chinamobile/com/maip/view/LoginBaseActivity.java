/*
 * Shared base for the login screens. It makes the window secure, fetches theme data when views are
 * set up and tags the server by matching parts of ApiClient.serverBaseUrl. It offers three login
 * entry points, each building a LoginNewEvent and calling login. Subclasses call checkUpdate once
 * their permission checks pass. It starts crash reporting, sets the title from the subclass's
 * finishBack view and, unless the intent carried isFromSwitch, runs a LoginUpdateEvent whose
 * completion starts fingerprint verification when a stored phone and password exist.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tencent.bugly.crashreport.CrashReport;
import com.zj.mobile.message.utils.ToolsUtils;

import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.helper.finger.FingerprintHelper;
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.login.LoginNewEvent;
import moa.simbest.ha.chinamobile.com.maip.model.login.LoginUpdateEvent;
import moa.simbest.ha.chinamobile.com.maip.model.login.ThemeUpdateEvent;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

public abstract class LoginBaseActivity<T extends ViewDataBinding> extends BaseActivity<T> {

  /**
   * Read from the launching intent in initData; true skips the update check and the fingerprint
   * step that follows it.
   */
  private boolean isFromSwitch;
  /**
   * Created on the first checkUpdate and reused after that, so onActivityResult can reach the same
   * instance.
   */
  private LoginUpdateEvent updateEvent;

  @Override protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    isFromSwitch = getIntent().getBooleanExtra("isFromSwitch", false);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Added before super.onCreate so the flag is set before any content is drawn, blocking
    // screenshots and screen recording of this window.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    super.onCreate(savedInstanceState);
    activity.setSecureMode(true);
  }

  @Override
  protected void initViews() {
    ThemeUpdateEvent.getInstanse(activity).getDataFromServer();
  }

  protected String getServerLabel(){
    // Tested in order and the first match wins: a URL containing both ".211" and ".91" gets
    // "(测试外网)", and a URL matching none gets "(个人服务器)".
    if (ApiClient.serverBaseUrl.contains(".211"))
      return "(测试外网)";
    else if (ApiClient.serverBaseUrl.contains(".136"))
      return "(测试内网)";
    else if (ApiClient.serverBaseUrl.contains(".91"))
      return "(正式内网)";
    else if (ApiClient.serverBaseUrl.contains(".210"))
      return "";
    else if (ApiClient.serverBaseUrl.contains(".44"))
      return "";
    else
      return "(个人服务器)";
  }

  /**
   * 初始化崩溃上报、设置标题，非切换进入时检查版本更新
   */
  protected void checkUpdate() {
    initCrashReport();
    setupTitle(finishBack());
    if (!isFromSwitch) {
      if (updateEvent == null) {
        updateEvent = new LoginUpdateEvent(activity, subscription, new CompleteCallback() {
          @Override public void onComplete(String result) {
            // 如果存储了用户信息，则执行指纹认证
            LoginPerson rec = DbHelper.getLoginPerson();
            // Fingerprint verification needs both a non-empty stored phone and a non-empty
            // password, and runs only on Android 6 or later.
            boolean needFingerVerify = rec != null && !TextUtils.isEmpty(rec.phone)
                && !TextUtils.isEmpty(rec.pwd);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              if (needFingerVerify) {
                FingerprintHelper fhe = new FingerprintHelper(activity);
                fhe.initFingerprint(activity);
              }
            }
          }
        });
      }
      updateEvent.checkUpdate();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 10 with RESULT_OK acts; updateEvent stays null if checkUpdate never ran or
    // isFromSwitch skipped it.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case 10:
          if (this.updateEvent != null){
            this.updateEvent.openFile();
          }
          break;
      }
    }
  }

  /**
   * 若存在可用账户信息，则用户登录
   */
  public void loginWithSavedAccount() {
    LoginPerson rec = DbHelper.getLoginPerson();
    if (rec != null && !TextUtils.isEmpty(rec.phone)) {
      // Saved-account login always asks LoginNewEvent to remember the credentials.
      loginAndRemember(rec.phone, rec.pwd, rec.is4A, true);
    } else {
      showMessage("存储信息获取失败，请使用账号密码登录");
    }
  }

  /**
   * 手机号密码等登录
   */
  protected void loginAndRemember(String user, String password, boolean is4A, boolean remember) {
    new LoginNewEvent(activity, user, password, is4A, remember, subscription).login("login", null,
        remember);
  }

  /**
   * 手机号密码登录
   */
  protected void login2(String user, String password, boolean is4A) {
    new LoginNewEvent(activity, user, password, is4A, subscription).login("login",
        null);
  }

  /**
   * 移动认证后网关登录
   */
  protected void loginWithToken(String token, boolean is4A, int devType) {
    new LoginNewEvent(activity, token, is4A, subscription, devType).login("login", null);
  }

  /**
   * 初始化Bugly崩溃上报
   */
  private void initCrashReport() {
    Context context = getApplicationContext();
    // 获取当前包名
    String packageName = context.getPackageName();
    // 获取当前进程名
    String processName = ToolsUtils.getProcessName(android.os.Process.myPid());
    // 设置是否为上报进程
    CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
    // Crash reports upload only from the main process, whose name equals the package name, or when
    // the process name cannot be read.
    strategy.setUploadProcess(processName == null || processName.equals(packageName));
    // 初始化Bugly
    CrashReport.setIsDevelopmentDevice(context, false);
    CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
  }

  /**
   * Subclasses return the view that checkUpdate passes to setupTitle, whose default here does
   * nothing.
   */
  abstract TextView finishBack();
  protected boolean shouldShowTitle(){ return true;};
  protected void setupTitle(TextView tvTitle) {}
}
