/*
 * Runs the IM sign-in flow: it fetches login credentials over HTTP, starts the IM SDK with them,
 * and passes each outcome to listeners held on the IMInitialize singleton. Most login paths end
 * the same way. They post an empty value on the ON_SUCCESS_KEY LiveDataBus channel and register a
 * network receiver. When connectivity returns while IMInitialize.isLogin is false, that receiver
 * re-checks the session through isCheckToken, and a passing check leads to autoLoginImAgain. The
 * static counters count and countX are shared across these callbacks. The SDK's
 * MtcImCallback.isIMLoging flag is set back to false on the failure paths.
 */
package com.zj.mobile.init.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.blankj.utilcode.util.NotificationUtils;
import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.IMSDKManage;
import com.privatia.imsdk.callback.IMCallbackManager;
import com.privatia.imsdk.callback.MtcImCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.f.ContextHolder;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.evledex.logging.ToastUtil;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.base.IMLoginCallbackAction;
import com.zj.mobile.bingo.bean.ContactCompanyBean;
import com.zj.mobile.bingo.network.IMApi;
import com.zj.mobile.bingo.network.QuickNotifyApi;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.init.listener.IMCallBackListener;
import com.zj.mobile.init.listener.IMLoginListener;
import com.zj.mobile.message.bean.StringBean;
import com.zj.mobile.message.bean.UserInfoBean;
import com.zj.mobile.message.utils.AppTrackUtil;
import com.zj.mobile.message.utils.ChainTreeMap;
import com.zj.mobile.message.utils.DeviceUtils;
import com.zj.mobile.message.utils.FunctionUtils;
import com.zj.mobile.util.NetworkReceiver;
import com.zj.mobile.message.utils.TimerUtil;
import com.zj.mobile.message.utils.ToolUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import com.zj.mobile.util.ApmUtil;
import com.zj.mobile.util.LiveDataBus;
import com.zj.mobile.bingo.util.LogUtil;
import com.zj.mobile.util.SPUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.simple.eventbus.EventBus;

public class IMLoginUtils {
    /**
     * 联网回调
     */
    protected static NetworkReceiver.NetStatusListener mNetStatusListener = new NetworkReceiver.NetStatusListener() {
        @Override
        public void onSuccess() {
            if (!IMInitialize.getInstance().isLogin){
                LogUtil.logDebug("imLogin-->","NetworkReceiver.NetStatusListener");
                LogUtil.logDebug("imMessage","NetworkReceiver.NetStatusListener");
                // isCheckToken only queues an asynchronous request. isLogin is set to true right
                // after queuing, not when the check succeeds, so repeated connectivity events
                // during the check do not start a second chain.
                isCheckToken();
                IMInitialize.getInstance().isLogin = true;
            }

        }

        @Override
        public void onFailed() {
            IMInitialize.getInstance().isLogin = false;
        }
    };
    /**
     * Set to zero after a successful SDK login in imLogin and after a passing token check in
     * isCheckToken; the shown code never increments it.
     */
    public static int countX = 0;//im重试次数

    /**
     * 日志中隐藏敏感值
     */
    private static String mask(String value) {
        // A null or empty value is logged as it is, so the log still shows whether a value was
        // present; anything else is replaced. For example, mask(null) gives "null", mask("") gives
        // "", and mask("abc") gives "***".
        return TextUtils.isEmpty(value) ? String.valueOf(value) : "***";
    }

    /**
     * im登录
     *
     * @param imPhone im登录的电话号码
     */
    public static void imLogin(String imPhone) {
        LogUtil.logDebug("imMessage", imPhone);
        LogUtil.logDebug("imMessage", "getImAuth:" + IMApi.APP_DOMAIN + IMInitialize.getInstance().NEW_IM_AUTH);
        LogUtil.logDebug("imLogin-->", "getImAuth=" + IMApi.APP_DOMAIN + IMInitialize.getInstance().NEW_IM_AUTH);
        LogUtil.logDebug("imLogin-->", "imPhone=" + imPhone);
        LogUtil.logDebug("imLogin-->", "myToken=" + mask(ToolUtils.myToken()));
        // With a null or empty phone nothing happens: no request, no listener call and no retry.
        if (ToolsUtils.notIsEmpty(imPhone)) {
            LogUtil.logDebug("imLogin-->", "start login at ");
            // The callback runs once the server answers. Its result string is the credential that
            // becomes the third argument to IMInterface.imLogin.
            getImAuth(imPhone, ToolUtils.myToken(), new IMApi.OnApiResponse<StringBean>() {
                @Override
                public void onSuccess(StringBean stringBean) {
                    LogUtil.logDebug("imLogin-->", "onSuccess");
                    // An empty credential counts as a failure, the same as an SDK exception: the
                    // in-progress flag is cleared and the login listener gets onError.
                    if (ToolsUtils.notIsEmpty(stringBean.getResult())) {
                        LogUtil.logDebug("imLogin-->", "stringBean:" + mask(stringBean.getResult()));
                        try {
                            // The SDK is started and logged in with the stored IM phone from
                            // ToolUtils.myIMPhone(), not with the imPhone argument.
                            IMSDKManage.getInstance().initLogin(ToolUtils.myIMPhone(), IMInitialize.getInstance().ENVIR_PRODUCT);
                            IMInterface.imLogin(ToolUtils.myIMPhone(), ToolUtils.myIMPhone(), stringBean.getResult());
                            if (IMInitialize.getInstance().mIMLoginCallBackListener != null) {
                                IMInitialize.getInstance().mIMLoginCallBackListener.onSuccess();
                            }
                            countX = 0;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            // Any Throwable from SDK start-up lands here, so errors as well as
                            // exceptions stop here instead of reaching the HTTP callback.
                            MtcImCallback.isIMLoging.set(false);
                            LogUtil.logDebug("imLogin-->", "IM 初始化异常");
                            //IM 登录回调失败
                            if (IMInitialize.getInstance().mIMLoginCallBackListener != null) {
                                IMInitialize.getInstance().mIMLoginCallBackListener.onError();
                            }
                        }
                    } else {
                        LogUtil.logDebug("imLogin-->", "stringBean.getResult()为空");
                        MtcImCallback.isIMLoging.set(false);
                        //IM 登录回调失败
                        if (IMInitialize.getInstance().mIMLoginCallBackListener != null) {
                            IMInitialize.getInstance().mIMLoginCallBackListener.onError();
                        }
                    }
                    // This runs after both branches, so observers of ON_SUCCESS_KEY are notified
                    // even when the credential was empty or the SDK failed to start.
                    LiveDataBus.INSTANCE.with(IMInitialize.getInstance().ON_SUCCESS_KEY).postData("");
                    setNetworkReceiver();
                }

                @Override
                public void onError(Response<String> response, StringBean stringBean) {
                    super.onError(response, stringBean);
                    MtcImCallback.isIMLoging.set(false);
                    String errorMsg;
                    errorMsg = (response != null) ?
                            (response.headers() + " , " + response.message()) : "null";
                    LogUtil.logDebug("imLogin-->", "getImAuth=onError" + errorMsg);
                    // The receiver is registered before the retry is scheduled, so a reconnect can
                    // also start a session check while the retry is pending.
                    setNetworkReceiver();
                    if (IMInitialize.getInstance().mIMLoginCallBackListener != null) {
                        IMInitialize.getInstance().mIMLoginCallBackListener.onError();
                    }
                    // Each failed auth request schedules one more imLogin after the timer's delay,
                    // again using the stored IM phone. The lambda returns null because the timer
                    // takes a function that returns a value.
                    TimerUtil.INSTANCE.delayLoginIm(() -> {
                        LogUtil.logDebug("imLogin-->", "3, retry im login");
                        imLogin(ToolUtils.myIMPhone());
                        return null;
                    });
                }
            });
        }
    }


    public static void autoLoginIm() {
        LogUtil.logDebug("imLogin-->", "isLoginOut:" + IMInitialize.getInstance().isLoginOut);
        // Auto-login needs both a stored app token and no explicit logout. loginOutIM sets
        // isLoginOut to true, so auto-login stays off after a logout until that flag is cleared.
        if (ToolsUtils.notIsEmpty(ToolUtils.myToken()) && !IMInitialize.getInstance().isLoginOut) {
            LogUtil.logDebug("imLogin-->", "autoLoginIm:autoLoginImAgain");
            // The callbacks are installed first so that the SDK login started by autoLoginImAgain
            // has handlers in place.
            isListener();
            autoLoginImAgain();
        }
    }

    /**
     * 是否登录
     */
    public static boolean isUserLogin() {
        // Login state is judged only by whether a stored app token exists; IM state is not
        // consulted.
        return ToolsUtils.notIsEmpty(ToolUtils.myToken());
    }


    /**
     * 退出登录IM
     */
    public static void loginOutIM() {
        LogUtil.logDebug("imLogin-->", "----------loginOutIM--------");
        // The flags are cleared first so that an auto-login or reconnect check that runs during
        // teardown sees the user as logged out.
        IMInitialize.getInstance().isLoginOut = true;
        IMInitialize.getInstance().isLoginIM = false;
        IMInitialize.getInstance().isDoLoginIM = false;
        IMInitialize.getInstance().isLogoutDialog = false;
        ApmUtil.clearLoginUserName();
        SPUtils.getSharedPreferences().removeValueForKey("portalToken");
        //消息自动上报
        QuickNotifyApi.Companion.clearQuickNotifyInfo();
        //清除远程会议登出
        VideoMeetingManager.INSTANCE.logout();
        // The SDK exit and credential wiping run only when an IM phone is stored; otherwise only
        // the flags, the portal token, quick-notify data and the meeting session are cleared.
        if (!TextUtils.isEmpty(ToolUtils.myIMPhone())) {
            IMInterface.imExitLogin(ToolUtils.myIMPhone());
            // A NullPointerException from any step in this block is swallowed, and every step
            // after the one that threw is skipped.
            try {
                // Reads "uid" from the default MMKV store in mode 2, then blanks "password" in
                // that user's store; face unlock is turned off in the store keyed by the new user
                // id.
                MMKV.mmkvWithID(MMKV.defaultMMKV(2, null).getString("uid", ""), 2).encode("password", "");
                MMKV.mmkvWithID(ToolUtils.newMyUserId(), 2).encode("face_unlock", false);
                IMInitialize.getInstance().deletePushToken();
                IMInitialize.getInstance().clearLoginInfo();
                NotificationUtils.cancelAll();
            } catch (NullPointerException ignored) {
            }
        }
    }

    /**
     * Builds the JSON {"msisdn": phone, "token": token}, encrypts it with IMInitialize.rsaEncode
     * and posts it as the body to APP_DOMAIN + NEW_IM_AUTH. The token is also sent as a header,
     * together with the client header. The casts are there because OkGo's builder methods return a
     * generic request type.
     */
    public static void getImAuth(String IMPhone, String token, IMApi.OnApiResponse<StringBean> callback) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("msisdn", IMPhone);
        map.put("token", token);

        PostRequest request =
                (PostRequest) ((PostRequest) OkGo.post(IMApi.APP_DOMAIN + IMInitialize.getInstance().NEW_IM_AUTH)
                        .headers("client", IMApi.getAndroidClient())
                        .headers("token", token))
                        .upJson(IMInitialize.getInstance().rsaEncode(gson.toJson(map)));

        // The TypeToken supplies the StringBean type that ModelCallback parses the response into;
        // "imAuth" is the tag passed to that callback.
        request.execute(
                new IMApi.ModelCallback<StringBean>("imAuth", true, gson, callback,
                        new TypeToken<StringBean>() {
                        }.getType()) {
                });

    }

    /**
     * 获取im登录用的token
     */
    public static void getIMToken() {
        //添加之前先判断证书是否存在
        IMFileUtils.licenseFileIsExists();
        // Collects the app token, login name, app id and IMEI that IMApi.IMLogin sends to get the
        // IM account.
        String appToken = ToolUtils.getAppToken();
        String loginName = ToolUtils.getLoginName();
        String gAppId = ToolUtils.getAppId();
        String imei = DeviceUtils.getImei();
        LogUtil.logDebug("imMessage", "imei=" + imei + " , apptoken=" + mask(appToken) + " , loginName=" + loginName);

        IMApi.IMLogin(imei, appToken, loginName, gAppId, new IMApi.OnApiResponse<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean getImMSISDN) {
                // Both flags are set on any success callback, before the bean is checked for null
                // or isSuccess.
                IMInitialize.getInstance().isLoginIM = true;
                IMInitialize.getInstance().isDoLoginIM = true;
                LogUtil.logDebug("imLogin-->", "IMApi.IMLogin:myToken-->" + mask(getImMSISDN != null && getImMSISDN.getResult() != null ? getImMSISDN.getResult().getToken() : null));
                LogUtil.logDebug("imMessage", "getImLoginToken Result = " + (getImMSISDN != null && getImMSISDN.isSuccess()));
                if (getImMSISDN != null) {
                    if (getImMSISDN.isSuccess()) {
                        // Order on success: store the returned account, keep its token, log in to
                        // meetings with the encrypted "newUId" preference, then start the SDK with
                        // the returned IM phone and log in through the temp injection.
                        ToolUtils.toIMSave(getImMSISDN);
                        IMInitialize.getInstance().setToken(getImMSISDN.getResult().getToken());
                        String newUId = SPUtils.getEncryStringPreference("Data", "newUId", "");
                        //meeting登录
                        VideoMeetingManager.INSTANCE.login(newUId);
                        String imPhone = getImMSISDN.getResult().getImPhoneNumber();
                        try {
                            IMSDKManage.getInstance().initLogin(imPhone, IMInitialize.getInstance().ENVIR_PRODUCT);
                            InjectionWrapper.getTempInjection().imLogin();
                        } catch (Throwable e) {
                            ToastUtil.show("IM 初始化异常");
                            e.printStackTrace();
                            MtcImCallback.isIMLoging.set(false);
                        }
                    }
                }
                // The listener is called and the success channel posted even when the bean is null
                // or reports failure.
                if (IMInitialize.getInstance().mIMLoginListener != null) {
                    IMInitialize.getInstance().mIMLoginListener.onSuccess(getImMSISDN);
                }
                LiveDataBus.INSTANCE.with(IMInitialize.getInstance().ON_SUCCESS_KEY).postData("");
                setNetworkReceiver();
            }

            @Override
            public void onError(Response<String> response, UserInfoBean getImMSISDN) {
                super.onError(response, getImMSISDN);
                IMInitialize.getInstance().isLoginIM = false;
                // The bean's message is read only when a bean came back; a bare HTTP failure skips
                // straight to the listener.
                if (getImMSISDN != null) {
                    LogUtil.logDebug("imMessage",
                            "onError:" + getImMSISDN.getMessage()
                    );
                    LogUtil.logDebug("imLogin-->", "getIMToken:onError->" + getImMSISDN.getMessage());
                    //应用认证标识错误
                    if (getImMSISDN.getMessage().contains("应用认证标识错误") && IMInitialize.getInstance().mIMShouldGetNewAppTokenListener != null) {
                        IMInitialize.getInstance().mIMShouldGetNewAppTokenListener.onShouldGetNewAppToken();
                    }
                }
                if (IMInitialize.getInstance().mIMLoginListener != null) {
                    IMInitialize.getInstance().mIMLoginListener.onError(response, getImMSISDN);
                }
                setNetworkReceiver();
            }
        });
    }

    /**
     * 通过手机号登录IM
     */
    public static void getIMPhoneToken(String phoneNumber) {
        // When offline, the user sees a toast and the method returns without telling
        // mIMLoginListener.
        if (!FunctionUtils.checkNetworkInfo()) {
            ToastUtil.show("网络连接失败");
            return;
        }
        // params is a TreeMap, so its keys go to loginByPhone in sorted order (imei, phoneNumber).
        // map is a separate HashMap: the tracking marker plus a copy of params, used only for
        // AppTrackUtil.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("phoneNumber", phoneNumber);
        //数据埋点
        Map<String, String> map = new HashMap<>();
        map.put("loginByPhone", "newPhoneLogin");
        params.put("imei", DeviceUtils.getImei());
        map.putAll(params);
        LogUtil.logDebug("imLogin-->", "loginByPhone");
        IMApi.loginByPhone(params, new IMApi.OnApiResponse<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean getImMSISDN) {
                // State updates, listener calls and receiver registration happen only when the
                // bean reports success. The tracking log, with the bean's toString added under
                // "onSuccess", is sent either way.
                if (getImMSISDN.isSuccess()){
                    IMInitialize.getInstance().isLoginIM = true;
                    IMInitialize.getInstance().isDoLoginIM = true;
                    LogUtil.logDebug("imLogin-->", "IMApi.IMLogin:myToken-->" + mask(getImMSISDN.getResult().getToken()));
                    LogUtil.logDebug("imMessage", "getImLoginToken Result = " + getImMSISDN.isSuccess());
                    if (getImMSISDN != null) {
                        if (getImMSISDN.isSuccess()) {
                            ToolUtils.toIMSave(getImMSISDN);
                            IMInitialize.getInstance().setToken(getImMSISDN.getResult().getToken());
                            String newUId = SPUtils.getEncryStringPreference("Data", "newUId", "");
                            //meeting登录
                            VideoMeetingManager.INSTANCE.login(newUId);
                            String imPhone = getImMSISDN.getResult().getImPhoneNumber();
                            try {
                                IMSDKManage.getInstance().initLogin(imPhone, IMInitialize.getInstance().ENVIR_PRODUCT);
                                InjectionWrapper.getTempInjection().imLogin();
                            } catch (Throwable e) {
                                ToastUtil.show("IM 初始化异常");
                                e.printStackTrace();
                                MtcImCallback.isIMLoging.set(false);
                            }
                        }
                    }
                    if (IMInitialize.getInstance().mIMLoginListener != null) {
                        IMInitialize.getInstance().mIMLoginListener.onSuccess(getImMSISDN);
                    }
                    LiveDataBus.INSTANCE.with(IMInitialize.getInstance().ON_SUCCESS_KEY).postData("");
                    setNetworkReceiver();
                }
                map.put("onSuccess", getImMSISDN.toString());
                AppTrackUtil.trackOperatingLog(map);
            }

            @Override
            public void onError(Response<String> response, UserInfoBean getImMSISDN) {
                super.onError(response, getImMSISDN);
                IMInitialize.getInstance().isLoginIM = false;
                LogUtil.logDebug("imLogin-->", "loginByPhone-onError" + (getImMSISDN != null ? getImMSISDN.getMessage() : ""));
                // On error the tracking log is sent with just the marker and the request
                // parameters. The toast shows "IM" followed by the server message, or by nothing
                // when there is no bean.
                AppTrackUtil.trackOperatingLog(map);
                ToastUtil.show("IM" + (getImMSISDN != null ? getImMSISDN.getMessage() : ""));
                if (IMInitialize.getInstance().mIMLoginListener != null) {
                    IMInitialize.getInstance().mIMLoginListener.onError(response, getImMSISDN);
                }
            }
        });
    }

    /**
     * IM 登录
     *
     * @param getImMSISDN IM 信息实体类
     */
    public static void toLoginOnSuccess(UserInfoBean getImMSISDN) {
        // Runs the same success sequence as getIMToken for a bean the caller already has. A bean
        // that reports failure is ignored completely: no flags, no listener call, no broadcast.
        if (getImMSISDN.isSuccess()) {
            IMInitialize.getInstance().isLoginIM = true;
            IMInitialize.getInstance().isDoLoginIM = true;
            LogUtil.logDebug("imLogin-->", "IMApi.IMLogin:myToken-->" + mask(getImMSISDN.getResult().getToken()));
            LogUtil.logDebug("imMessage", "getImLoginToken Result = " + getImMSISDN.isSuccess());
            if (getImMSISDN != null) {
                if (getImMSISDN.isSuccess()) {
                    ToolUtils.toIMSave(getImMSISDN);
                    IMInitialize.getInstance().setToken(getImMSISDN.getResult().getToken());
                    String newUId = SPUtils.getEncryStringPreference("Data", "newUId", "");
                    //meeting登录
                    VideoMeetingManager.INSTANCE.login(newUId);
                    String imPhone = getImMSISDN.getResult().getImPhoneNumber();
                    try {
                        IMSDKManage.getInstance().initLogin(imPhone, IMInitialize.getInstance().ENVIR_PRODUCT);
                        // The flags are set again only once SDK start-up has not thrown. If it
                        // throws, they keep the true values set at the top of the method.
                        IMInitialize.getInstance().isLoginIM = true;
                        IMInitialize.getInstance().isDoLoginIM = true;
                        InjectionWrapper.getTempInjection().imLogin();
                    } catch (Throwable e) {
                        ToastUtil.show("IM 初始化异常");
                        e.printStackTrace();
                        MtcImCallback.isIMLoging.set(false);
                    }
                }
            }
            if (IMInitialize.getInstance().mIMLoginListener != null) {
                IMInitialize.getInstance().mIMLoginListener.onSuccess(getImMSISDN);
            }
            LiveDataBus.INSTANCE.with(IMInitialize.getInstance().ON_SUCCESS_KEY).postData("");
            // Registers the receiver through IMInitialize instead of this class's
            // setNetworkReceiver.
            IMInitialize.getInstance().setNetworkReceiver();
        }
    }

    /**
     * 发生错误回调
     *
     * @param response    内容
     * @param getImMSISDN 响应结果
     */
    public static void toLoginOnError(Response<String> response, UserInfoBean getImMSISDN) {
        // Forwards the outcome only; no flag or SDK state changes here.
        if (IMInitialize.getInstance().mIMLoginListener != null) {
            IMInitialize.getInstance().mIMLoginListener.onError(response, getImMSISDN);
        }
    }

    //定义一个int计数值，做判断
    public static int count = 0;

    /**
     * 获取用户/登录IM 监听回调
     */
    public static void isListener() {
        // Makes sure an IM callback and a login listener are installed. Stored ones are reused;
        // otherwise placeholders whose methods do nothing are set, so SDK results always have a
        // receiver.
        if (IMInitialize.getInstance().imCallBackListener != null) {
            IMInitialize.getInstance().doImLoginCallBack(IMInitialize.getInstance().imCallBackListener);
        } else {
            IMInitialize.getInstance().doImLoginCallBack(new IMCallBackListener() {
                @Override
                public void loginSuccess(Object data, String errorMsg) {

                }

                @Override
                public void loginFailed(String errorMsg) {

                }
            });
        }
        if (IMInitialize.getInstance().imLoginListener != null) {
            IMInitialize.getInstance().setIMLoginListener(IMInitialize.getInstance().imLoginListener);
        } else {
            IMInitialize.getInstance().setIMLoginListener(new IMLoginListener() {
                @Override
                public void onSuccess(UserInfoBean getImMSISDN) {

                }

                @Override
                public void onError(Response<String> response, UserInfoBean getImMSISDN) {
                }
            });
        }
    }

    /**
     * Called after every login attempt. The else branch runs only if mNetStatusListener has been
     * set to null, and registers a listener with the same gate logic on isLogin.
     */
    public static void setNetworkReceiver() {
        if (mNetStatusListener != null) {
            NetworkReceiver.registerNetworkReceiver(ContextHolder.getInstance().getApplication(), mNetStatusListener);
        } else {
            NetworkReceiver.registerNetworkReceiver(ContextHolder.getInstance().getApplication(), new NetworkReceiver.NetStatusListener() {
                @Override
                public void onSuccess() {
                    if (!IMInitialize.getInstance().isLogin){
                        LogUtil.logDebug("imLogin-->","NetworkReceiver.NetStatusListener");
                        LogUtil.logDebug("imMessage","NetworkReceiver.NetStatusListener");
                        isCheckToken();
                        IMInitialize.getInstance().isLogin = true;
                    }
                }
                @Override
                public void onFailed() {
                    IMInitialize.getInstance().isLogin = false;
                }
            });
        }
    }

    /**
     * Uses the contact-company request as a probe of the session. A failure message containing
     * "令牌" ("token") skips retrying and fetches a new IM token through IMInitialize.
     */
    public static void doInspection() {
        InjectionWrapper.getApiInjection().getContactCompany(new ApiCallback<ContactCompanyBean>() {

            @Override
            public void success(ContactCompanyBean bean) {
                count = 0;

            }

            @Override
            public void failed(String msg) {
                if (!TextUtils.isEmpty(msg) && msg.contains("令牌")) {
                    count = 0;
                    IMInitialize.getInstance().getIMToken();
                    return;
                }
                // Allows one retry. The first failure makes count 1, which is below 2, so it tries
                // again; the second failure makes count 2, so the counter is reset and the method
                // stops.
                count++;
                LogUtil.logDebug("doInspection-->", "msg-->" + msg + ", count-- > " + count);
                if (count < 2) {
                    doInspection();
                    return;
                }
                count = 0;
                com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                // After giving up, the network warning toast appears only when the user is logged
                // in and the network is down.
                if (!TextUtils.isEmpty(ToolUtils.myToken())) {
                    if (!IMNetWorkUtils.checkNetworkAvailable()) {
                        ToastUtil.show("请检查网络是否连接");
                    }
                }

            }
        });
    }

    /**
     * 检查登录token是否有效
     */
    private static void isCheckToken() {
        LogUtil.logDebug("imLogin-->", "isCheckToken?");
        InjectionWrapper.getApiInjection().getContactCompany(new ApiCallback<ContactCompanyBean>() {
            @Override
            public void success(ContactCompanyBean bean) {
                countX = 0;
                count =0;
                LogUtil.logDebug("imLogin-->", "isCheckToken=false");
                IMLoginUtils.autoLoginImAgain();
            }

            @Override
            public void failed(String msg) {
                if (!TextUtils.isEmpty(msg) && msg.contains("令牌")) {
                    count = 0;
                    IMInitialize.getInstance().getIMToken();
                    return;
                }
                count++;
                LogUtil.logDebug("imLogin-->", "isCheckTokenPost=failed(" + count + " )=" + msg);
                LogUtil.logDebug("doInspection-->", "msg-->" + msg + ", count-- > " + count);
                // Starting from zero, failures 1 to 5 retry and the sixth gives up, so there are
                // at most six requests. Because count is shared, a value left by doInspection
                // means fewer retries.
                if (count < 6) {
                    isCheckToken();
                    return;
                }
                count = 0;
                com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                if (!TextUtils.isEmpty(ToolUtils.myToken())) {
                    if (!IMNetWorkUtils.checkNetworkAvailable()) {
                        ToastUtil.show("请检查网络是否连接");
                    }
                }
            }
        });
    }


    /**
     * 再次自动登录IM
     */
    private static void autoLoginImAgain() {
        //登录IM监听
        IMLoginUtils.isListener();
        // The SDK is started with ToolUtils' stored IM phone, while the cookie login uses the temp
        // injection's phone. A full imLogin through the injection runs only when imLoginCookie
        // returns false.
        String imPhone = ToolUtils.myIMPhone();
        try {
            IMSDKManage.getInstance().initLogin(imPhone, IMInitialize.getInstance().ENVIR_PRODUCT);
            if (!IMInterface.imLoginCookie(InjectionWrapper.getTempInjection().myIMPhone())) {
                InjectionWrapper.getTempInjection().imLogin();
            }
        } catch (Throwable e) {
            ToastUtil.show("IM 初始化异常");
            LogUtil.logDebug("imLogin-->", "IM 初始化异常");
            e.printStackTrace();
            MtcImCallback.isIMLoging.set(false);
            LogUtil.logDebug("loginSuccess-->", "set->false9");
        }
        // The success channel is posted and the receiver registered even when SDK start-up threw.
        LogUtil.logDebug("imLogin-->", "postData");
        LiveDataBus.INSTANCE.with(IMInitialize.getInstance().ON_SUCCESS_KEY).postData("");
        setNetworkReceiver();
    }
    /**
     * 登录IM监听
     *
     * @param imCallBackListener 登录IM接口监听
     */
    public static void doImLoginCallBack(IMCallBackListener imCallBackListener) {
        // Replaces the SDK's single login callback, so the most recent call to this method decides
        // who hears results.
        IMCallbackManager.getInstance().setImLoginCallBack(new IMCallbackManager.ImLoginCallBack() {

            @Override
            public void loginSuccess(Object obj, String errorMsg) {
                // IMLoginCallbackAction handles success first. LOGIN_SUCCESS is posted only when a
                // listener was given, but unread message and friend badge counts are fetched in
                // every case.
                IMLoginCallbackAction.INSTANCE.imLoginSuccess(errorMsg, IMInitialize.getInstance().getApplication());
                if (imCallBackListener != null) {
                    imCallBackListener.loginSuccess(obj, errorMsg);
                    LiveDataBus.INSTANCE.with(IMInitialize.LOGIN_SUCCESS).postData("");
                }
                IMUnReadUtils.getInstance().getAllUnReadMsgCountDirect();//获取未读消息数量
                IMUnReadUtils.getInstance().getAllUnReadFriendBadge();

            }

            @Override
            public void loginFailed(String s) {
                LogUtil.logDebug("imLogin-->", "loginFailed:" + s);
                LogUtil.logDebug("loginSuccess-->", "set->false" + "loginFailed-" + s);
                if (imCallBackListener != null) {
                    // A failure whose reason equals "正常原因" ("normal reason") is not passed to the
                    // listener, but IMLoginCallbackAction and the "msg_login_failed_0002" tracking
                    // event still get the reason.
                    if (!TextUtils.equals("正常原因", s)) {
                        imCallBackListener.loginFailed(s);
                    }
                }
                IMLoginCallbackAction.INSTANCE.imLoginFailed(s);
                AppTrackUtil.trackOperatingLog(new ChainTreeMap<String, String>()
                        .puts("operatingId", "msg_login_failed_0002")
                        .puts("operatingTitle", "IM登录失败")
                        .puts("LoginFailedReason", s)
                );
            }
        });
    }

    /**
     * Returns true only when an active network exists, is available and is connected. Any false
     * result, or an exception such as a missing context, posts an empty "closeProgressDialog"
     * event on EventBus before returning.
     */
    public static boolean checkNetworkInfo() {
        boolean hasNet = false;
        try {
            ConnectivityManager manager = (ConnectivityManager) IMInitialize.getInstance().mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                NetworkInfo info = manager.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    if (info.isConnected()) {
                        hasNet = true;
                    }
                }
            }
        } catch (Throwable throwable) {
            hasNet = false;
            EventBus.getDefault().post("", "closeProgressDialog");
            return hasNet;
        }
        if (!hasNet) {
            EventBus.getDefault().post("", "closeProgressDialog");
        }
        return hasNet;
    }
}
