/*
 * Runs the login flow for a hosting activity. It sends the encrypted phone and password (or a
 * quick-login token) together with device and app-version fields to get an authorization code,
 * then swaps that code for access and refresh tokens. Server replies that need the user to act
 * (outdated app, SMS code, too many bound devices) become numbered messages to a Handler, which
 * shows an update dialog, an SMS-code dialog that calls login again with type "checkCode", or the
 * unbind-devices screen. On success the person is saved, an IM token is fetched, crash-report data
 * is set, and the person is saved again before MainActivity opens.
 */
package moa.simbest.ha.chinamobile.com.maip.model.login;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import moa.simbest.ha.chinamobile.com.maip.App;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;
import moa.simbest.ha.chinamobile.com.maip.model.AppResponse;
import moa.simbest.ha.chinamobile.com.maip.model.FakeToken;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.news.AllNews;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.ui.gridPwdView.GridPasswordView;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.RomUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.utils.DesEdeCipher;
import moa.simbest.ha.chinamobile.com.maip.utils.DeviceInfo;
import moa.simbest.ha.chinamobile.com.maip.utils.LogUtil2;
import moa.simbest.ha.chinamobile.com.maip.utils.EncryptUtils;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MutiLoginActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UnbindDevicesActivity;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class LoginNewEvent {
    /**
     * Hosting activity, used for the loading indicator, dialogs, toasts, starting screens and as
     * the Context.
     */
    private BaseAct mContext;
    private String phoneNum;
    /**
     * pwd may be replaced by the stored password in the main constructor; phoneToken is set only
     * by the token quick-login constructor and is sent only when loginType is "login".
     */
    private String pwd, phoneToken;
    private boolean is4A;
    /**
     * Replaced by the subscription of each login() call.
     */
    private Subscription subscription;
    private boolean isQuickLogin; //是否是快速登陆
    /**
     * A value of 1 sends source "fast"; any other value sends "sim".
     */
    private int quickLoginType; //快速登陆类型

    /**
     * Filled from the code and token responses, then read by savePerson, the Handler cases and
     * getImToken, so these steps share this state.
     */
    private String token, username, encodeRSAPwd, encodeRSAPhone, trueName, userType, avart, company, department, refreshToken, a4Name;
    private boolean isLeader; //是否是班子成员
    /**
     * Built from the first response and passed to MainActivity as an extra.
     */
    private AllNews allNews;
    private Gson gson = new Gson();
    /**
     * Both start empty and are reset on each getImToken call; when the IM token can't be fetched,
     * imToken holds "vendor-" plus the error text instead.
     */
    private String imToken = "", suffix = "";

    /**
     * Password login; delegates with isMultiple false.
     */
    public LoginNewEvent(BaseAct context, String phoneNum, String pwd, boolean is4A, Subscription subscription) {
        this(context, phoneNum, pwd, is4A, false, subscription);
    }

    /**
     * Quick login by phone number with an empty password. The flag is set after delegation because
     * the main constructor leaves it false. Unless loginType is "login", the encrypted phone is
     * sent as phoneToken.
     */
    public LoginNewEvent(BaseAct context, String phone, boolean isMultiple, boolean is4A, Subscription subscription, int quickLoginType) {
        this(context, phone, "", is4A, false, subscription);
        isQuickLogin = true;
        this.quickLoginType = quickLoginType;
    }

    /**
     * Quick login by token. phoneNum is empty, so the main constructor loads the stored password.
     */
    public LoginNewEvent(BaseAct context, String phoneToken, boolean is4A, Subscription subscription, int quickLoginType) {
        this(context, "", "", is4A, false, subscription);
        isQuickLogin = true;
        this.phoneToken = phoneToken;
        this.quickLoginType = quickLoginType;
    }

    /**
     * isMultiple is not stored.
     */
    public LoginNewEvent(BaseAct context, String phoneNum, String pwd, boolean is4A, boolean isMultiple, Subscription subscription) {
        this.mContext = context;
        this.phoneNum = phoneNum;
        this.pwd = pwd;
        // With no phone number given (token quick login), the password comes from the saved
        // LoginPerson, if one exists; otherwise the given pwd is kept.
        if (TextUtils.isEmpty(phoneNum)) {
            LoginPerson lp = DbHelper.getLoginPerson();
            if (lp != null) this.pwd = lp.pwd;
        }
        this.is4A = is4A;
        this.subscription = subscription;
    }

    /**
     * Same as the main login with is4aChecked false; checkCode carries the extra values that some
     * login types need.
     */
    public void login(String loginType, String username, String... checkCode) {
        login(loginType, username, false, checkCode);
    }

    public void login(final String loginType, final String username, boolean is4aChecked, final String... checkCode) {
        // The loading indicator stays up until a Handler case, the error callback, a failed token
        // reply or getImToken hides it.
        mContext.showLoading();
        // Both are encrypted on every call, even for quick login, because the encrypted phone can
        // stand in as phoneToken.
        encodeRSAPhone = EncryptUtils.encrypt(phoneNum);
        encodeRSAPwd = EncryptUtils.encrypt(pwd);

        final Map<String, String> phoneCodeMap = new HashMap<>();
        if (isQuickLogin) {
            // Example: quickLoginType 1 with loginType "login" sends source "fast" and the stored
            // phoneToken; type 2 with "checkCode" sends "sim" and the encrypted phone as
            // phoneToken.
            phoneCodeMap.put("source", 1 == quickLoginType ? "fast" : "sim");
            phoneCodeMap.put("phoneToken", "login".equals(loginType) ? phoneToken : encodeRSAPhone);
        } else {
            phoneCodeMap.put("phoneNumber", encodeRSAPhone);
            phoneCodeMap.put("password", encodeRSAPwd);
        }

        phoneCodeMap.put("client_id", "YOUR_CLIENT_ID");

        phoneCodeMap.put("client_secret", "YOUR_CLIENT_SECRET");

        phoneCodeMap.put("response_type", "code");

        //通过DeviceInfo获取IMEI手机码
        LogUtil2.debug("imei: " + DeviceInfo.getDeviceId(mContext));
        phoneCodeMap.put("imei", EncryptUtils.encrypt(DeviceInfo.getDeviceId(mContext)));
        // The current time is appended to the device id, so this value differs from one request to
        // the next.
        phoneCodeMap.put("preventHijack", EncryptUtils.encrypt(DeviceInfo.getDeviceId(mContext) + System.currentTimeMillis()));
        // is4A chooses which account system ("4a" or "oa") the server checks.
        phoneCodeMap.put("oaOr4a", is4A ? "4a" : "oa");
        /*
         * Android手机的型号
         */
        phoneCodeMap.put("telModel", android.os.Build.MODEL);

        phoneCodeMap.put("systemVersion", android.os.Build.VERSION.RELEASE);

        phoneCodeMap.put("system", "android");

        phoneCodeMap.put("loginType", loginType);
        phoneCodeMap.put("manufacturer", android.os.Build.BRAND);

        // "checkCode" needs checkCode[0] (the SMS code). "deleteDevice" needs two entries, the SMS
        // code and the device ids; with fewer, the array access throws.
        if ("checkCode".equals(loginType)) {
            phoneCodeMap.put("smsCode", checkCode[0]);
            phoneCodeMap.put("mainLoginName", username);
        } else if ("deleteDevice".equals(loginType)) {
            phoneCodeMap.put("smsCode", checkCode[0]);
            phoneCodeMap.put("deviceInfoIds", checkCode[1]);
            phoneCodeMap.put("mainLoginName", username);
            mContext.debugLog(checkCode[0] + "   " + checkCode[1] + "    " + username);
        }

        //版本控制参数
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The version fields let the server answer with the "oldVersion" failure type handled
        // below.
        phoneCodeMap.put("versionCode", pi.versionCode + "");
        phoneCodeMap.put("versionName", pi.versionName);
        // Body for the second request; its "code" entry is added only after the first request
        // succeeds.
        final Map<String, String> codeTokenMap = new HashMap<>();
        codeTokenMap.put("client_id", "YOUR_CLIENT_ID");
        codeTokenMap.put("client_secret", "YOUR_CLIENT_SECRET");
        codeTokenMap.put("grant_type", "authorization_code");
        codeTokenMap.put("redirect_uri", "empty");

        // Quick login and password login use different endpoints, but both return an AppResponse
        // that the flatMap turns into the token request.
        subscription = (isQuickLogin ? ApiClient.getLoginApi().quickLogin(phoneCodeMap) : ApiClient.getLoginApi().getCode(phoneCodeMap))
                .flatMap(new Func1<AppResponse, Observable<AppResponse<FakeToken>>>() {
                    @Override
                    public Observable<AppResponse<FakeToken>> call(final AppResponse appResponse) {
                        // responseid 1 means success: data is parsed as LoginSuccessResult, change
                        // sets AppState.isFirstRun, and each news table is taken only when its
                        // wrapper is present.
                        if (appResponse.responseid == 1) {
                            final LoginBean loginBean = gson.fromJson(appResponse.data.toString(), LoginSuccessResult.class).login;
                            AppState.isFirstRun = gson.fromJson(appResponse.data.toString(), LoginSuccessResult.class).change;
                            allNews = new AllNews(gson.fromJson(appResponse.data.toString(), LoginSuccessResult.class).imageNews != null ?
                                    gson.fromJson(appResponse.data.toString(), LoginSuccessResult.class).imageNews.table : null,
                                    gson.fromJson(appResponse.data.toString(), LoginSuccessResult.class).noticeList != null ?
                                            gson.fromJson(appResponse.data.toString(), LoginSuccessResult.class).noticeList.table : null);
                            // The authorization code from the first reply is exchanged for tokens
                            // by code2Token, whose result goes to the success callback below.
                            codeTokenMap.put("code", appResponse.code);
                            trueName = loginBean.user.truename;
                            LoginNewEvent.this.username = loginBean.user.uid;
                            LoginNewEvent.this.userType = loginBean.user.userType;
                            avart = loginBean.user.photo;
                            LoginNewEvent.this.company = loginBean.user.company;
                            LoginNewEvent.this.department = loginBean.user.department;
                            // Token-only quick login has no phone number, so it is taken from the
                            // profile's handset.
                            if (TextUtils.isEmpty(phoneNum))
                                phoneNum = loginBean.user.handset;
                            // Any string other than "true" (ignoring case), including null, gives
                            // false.
                            isLeader = Boolean.parseBoolean(loginBean.user.isLeader);
                            if (loginBean.a4 != null)
                                a4Name = loginBean.a4.MAINLOGINNAME;
                            return ApiClient.getLoginApi().code2Token(codeTokenMap);
                        } else {
                            // data is written back to JSON and read as LoginFailResult; its type
                            // field picks the branch.
                            LoginFailResult failResult = gson.fromJson(gson.toJson(appResponse.data), LoginFailResult.class);
                            // Message 9 carries the server message and download URL for the update
                            // dialog.
                            if (failResult != null && "oldVersion".equals(failResult.type)) {
                                Message message = new Message();
                                message.what = 9;
                                Bundle bundle = new Bundle();
                                bundle.putString("msg", appResponse.message);
                                bundle.putString("url", failResult.url);
                                message.setData(bundle);
                                handler.sendMessage(message);
                            } else if (failResult != null && "sendSms".equals(failResult.type)) {
                                LoginNewEvent.this.username = failResult.mainLoginName;
                                if (TextUtils.isEmpty(phoneNum)) phoneNum = failResult.phoneNumber;
                                handler.sendEmptyMessage(5);
                            } else if (failResult != null && "deleteDevice".equals(failResult.type)) {
                                LoginNewEvent.this.username = failResult.mainLoginName;
                                if (TextUtils.isEmpty(phoneNum)) phoneNum = failResult.phoneNumber;
                                // An empty device list only gets a toast (message 7); otherwise
                                // message 8 opens the unbind screen with the list.
                                if (CommonUtils.isListEmpty(failResult.listDevice)) {
                                    handler.sendEmptyMessage(7);
                                } else {
                                    mContext.debugLog(failResult.listDevice.toString());
                                    Message message = new Message();
                                    message.what = 8;
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelableArrayList("listDevice", failResult.listDevice);
                                    message.setData(bundle);
                                    handler.sendMessage(message);
                                }
                            } else {
                                // Unhandled types become an error with code -500: "invalid_client"
                                // maps to a fixed message, and an empty message maps to a generic
                                // unknown-error text.
                                String resultMsg = appResponse.message;
                                return Observable.error("invalid_client".equals(resultMsg) ? new APIException(-500, "非法客户端") : new APIException(-500, TextUtils.isEmpty(resultMsg) ? "未知异常" : resultMsg));
                            }
                        }
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<AppResponse<FakeToken>>() {
                    @Override
                    public void call(AppResponse<FakeToken> appResponse) {
                        // A token reply with responseid 1 stores both tokens and continues to
                        // onLoginSuccess; any other id shows the message and may send the user
                        // back to log in.
                        if (appResponse.responseid == 1) {
                            token = appResponse.data.accessToken;
                            refreshToken = appResponse.data.refreshToken;
                            mContext.debugLog("token=" + token);

                            onLoginSuccess();
                        } else {
                            mContext.showToast(appResponse.message);
                            mContext.hideLoading();
                            toLoginAct();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only an APIException whose message is non-empty and does not mention the
                        // verification code sends the user back to log in, so a wrong SMS code
                        // keeps the current screen.
                        mContext.hideLoading();
                        APIException.handleException(mContext, throwable);
                        if (throwable != null && throwable instanceof APIException) {
                            String errMsg = throwable.getMessage();
                            if (!TextUtils.isEmpty(errMsg) && !errMsg.contains("验证码"))
                                toLoginAct();
                        }
                    }
                });
    }

    /**
     * When the host is the multi-login screen nothing happens; otherwise the app closes other
     * activities with a re-login message.
     */
    private void toLoginAct() {
        if (!(mContext instanceof MutiLoginActivity))
            App.getInstance().logoutOtherActivities("授权信息失效，请重新登陆");
    }

    /**
     * savePerson runs first so configBugly can read the stored phone; getImToken is asynchronous
     * and finishes the login itself through doRealLogin.
     */
    private void onLoginSuccess() {
        savePerson();
        getImToken();
        configBugly();
    }

    /**
     * Saves the person a second time, now with imToken and suffix, then opens MainActivity and
     * finishes the host so Back doesn't return to it.
     */
    private void doRealLogin() {
        savePerson();

        try {
            // userType "100" also passes that value to MainActivity; every other type gets only
            // allNews.
            if ("100".equals(userType)) {
                mContext.startActivityWithAnim(new Intent(mContext, MainActivity.class).putExtra("allNews", allNews).putExtra("userType", "100"));
                mContext.finish();
            } else {
                mContext.startActivityWithAnim(new Intent(mContext, MainActivity.class).putExtra("allNews", allNews));
                mContext.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getImToken() {
        mContext.hideLoading();
        // Cleared so a value from an earlier attempt is never saved with this login.
        imToken = "";
        suffix = "";
        Map<String, Object> phoneCodeMap = new HashMap<>();
        PackageManager pm = mContext.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        phoneCodeMap.put("versionCode", pi.versionCode);
        phoneCodeMap.put("versionName", pi.versionName);
        phoneCodeMap.put("username", EncryptUtils.encrypt(username));
        //获取imToken
        ApiClient.getLoginApi().getImToken(phoneCodeMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A reply code of 200 gives the app token and suffix; any other outcome stores
                    // "vendor-" plus the server or exception message.
                    if (result != null && result.data != null) {
                        if (result.data.code == 200) {
                            imToken = result.data.result.appToken;
                            suffix = result.data.suffix;
                            LogUtil2.info("从服务器获取到的imToken=" + imToken);
                        } else {
                            imToken = "vendor-" + result.data.message;
                        }
                    } else {
                        imToken = "vendor-" + result.message;
                    }
                    // The person is saved with the token only once it has arrived.
                    doRealLogin();
                }, e -> {
                    imToken = "vendor-" + e.getMessage();
                    doRealLogin();
                });
    }

    private void savePerson() {
        // All saved persons are deleted first, so at most one LoginPerson is stored.
        DbHelper.deleteAll(LoginPerson.class);
        LoginPerson person = null;
        try {
            // Username, password, phone and real name are stored DesEde-encrypted; tokens, avatar
            // and org fields are stored as is.
            person = new LoginPerson(DesEdeCipher.encrypt(username));
            person.pwd = DesEdeCipher.encrypt(pwd);
            person.phone = DesEdeCipher.encrypt(phoneNum);
            person.truename = DesEdeCipher.encrypt(trueName);
            person.avart = avart;
            person.isLeader = isLeader;
            person.is4A = is4A;
            person.refreshToken = refreshToken;
            person.token = token;
            person.company = company;
            person.department = department;
            // Both token timestamps start at the save time.
            person.updateTokenTime = person.updateRefreshTokenTime = System.currentTimeMillis();
            person.imToken = imToken;
            person.suffix = suffix;
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil2.info("保存imToken=" + imToken);
        DbHelper.save(person);
        AppState.setUserId(username);
        AppState.setToken(token);
    }

    /**
     * Message code that focuses the SMS-code input.
     */
    private static final int split = 4;

    /**
     * Handler codes: 4 focuses the input, 5 opens the SMS dialog, 6 submits a code, 7 reports an
     * empty device list, 8 opens the unbind screen, 9 shows the update dialog. Built without a
     * Looper, it uses the looper of the thread that creates this object, so messages posted from
     * the io thread in the flatMap run there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case split:
                    // Sent 100 ms after the dialog is shown, once the input view exists.
                    editText.forceInputViewGetFocus();
                    break;
                case 5:
                    mContext.hideLoading();
                    showVerfyCodeDialog(username);
                    break;
                case 6:
                    // The dialog is closed before login runs again with type "checkCode".
                    mContext.dismissDialog();
                    Bundle bundle = message.getData();
                    String psw = bundle.getString("psw");
                    String mainLoginName = bundle.getString("mainLoginName");
                    checkVerfycode(psw, mainLoginName);
                    break;
                case 7:
                    mContext.hideLoading();
                    mContext.showToast("服务器返回解绑但设备列表为空");
                    break;
                case 8:
                    mContext.hideLoading();
                    mContext.showToast("设备已达上限,请先解除绑定");
                    Bundle b = message.getData();
                    final ArrayList devices = b.getParcelableArrayList("listDevice");
                    // Credentials and the quick-login flags go to the unbind screen so it can log
                    // in again after devices are removed.
                    TempIntentLoginModel person = new TempIntentLoginModel();
                    person.phoneNum = phoneNum;
                    person.pwd = pwd;
                    person.is4A = is4A;
                    person.mainLoginName = username;
                    mContext.startActivity(new Intent(mContext, UnbindDevicesActivity.class)
                            .putParcelableArrayListExtra("listDevice", devices)
                            .putExtra("isQuickLogin", isQuickLogin)
                            .putExtra("quickLoginType", quickLoginType)
                            .putExtra("person", person));
                    break;
                case 9:
                    mContext.hideLoading();
                    Bundle bundle9 = message.getData();
                    String msg = bundle9.getString("msg");
                    String url = bundle9.getString("url");
                    mContext.showAlertDialog("提示", msg, false, "去浏览器下载", (dialogInterface, i) -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // An empty URL falls back to a fixed download page.
                        intent.setData(Uri.parse(TextUtils.isEmpty(url) ? "https://download.example:8001/download.html" : url));
                        mContext.startActivity(intent);
                    });
                    break;
            }
        }
    };

    //***************************************************** 弹出验证码逻辑 ***********************************

    GridPasswordView editText;

    /**
     * Cancel only closes the dialog. Confirm rejects an empty code with a toast. Filling every
     * cell submits on its own, so both routes call checkCode2Server with the same main login name.
     */
    private void showVerfyCodeDialog(final String mainLoginName) {
        View logout_view = mContext.getLayoutInflater().inflate(R.layout.view_dialog_edit, null);
        editText = (GridPasswordView) logout_view.findViewById(R.id.et_code);
        editText.setPasswordVisibility(true);

        TextView cancel = (TextView) logout_view.findViewById(R.id.code_cancel);
        TextView confirm = (TextView) logout_view.findViewById(R.id.code_submit);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.dismissDialog(); //为了验证码弹框关闭
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String varfyCode = editText.getPassWord();
                if (TextUtils.isEmpty(varfyCode)) {
                    mContext.showToast("验证码不可为空");
                    return;
                }
                checkCode2Server(varfyCode, mainLoginName);
            }
        });
        editText.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                checkCode2Server(psw, mainLoginName);
            }
        });
        mContext.showViewDialog(logout_view, false);
        handler.sendEmptyMessageDelayed(split, 100);
    }

    /**
     * The code is posted as message 6 instead of being checked at once, so closing the dialog and
     * the new login run as a Handler case.
     */
    private void checkCode2Server(String psw, String mainLoginName) {
        Message msg = new Message();
        msg.what = 6;
        Bundle bundle = new Bundle();
        bundle.putString("psw", psw);
        bundle.putString("mainLoginName", mainLoginName);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /*
        验证短信验证码是否正确
     */
    private void checkVerfycode(String checkCode, String username) {
        // Repeats the whole login with type "checkCode", so the request also carries smsCode and
        // mainLoginName; this username parameter hides the field.
        login("checkCode", username, false, checkCode);
    }

    /**
     * Tags crash reports with device id, model, user id, phone, ROM, hardware and Android version.
     * The phone comes from the LoginPerson that savePerson just stored. Exceptions are caught so
     * crash-report setup can't stop the login.
     */
    private void configBugly() {
        try {
            CrashReport.setDeviceId(mContext, DeviceInfo.getDeviceId(mContext));
            CrashReport.setDeviceModel(mContext, android.os.Build.MODEL);
            CrashReport.setUserId(mContext, AppState.getUserIdLower());
            CrashReport.putUserData(mContext, "imei", DeviceInfo.getDeviceId(mContext));
            CrashReport.putUserData(mContext, "phoneNo", DbHelper.getLoginPerson().phone);

            CrashReport.putUserData(mContext, "Rom", RomUtils.getRomName(android.os.Build.BRAND) + " " + RomUtils.getRomVersion(android.os.Build.BRAND));
            CrashReport.putUserData(mContext, "device_model", android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL);
            CrashReport.putUserData(mContext, "android_version", "Android " + android.os.Build.VERSION.RELEASE);
            CrashReport.putUserData(mContext, "hardware", android.os.Build.HARDWARE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
