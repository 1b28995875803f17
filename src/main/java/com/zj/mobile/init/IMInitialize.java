/*
 * Holds process-wide settings and hooks for an embedded IM module. A lazily created singleton
 * collects host-app settings through chained setters, and many of those setters write static
 * fields or forward to IMConfigItemShowUtils, IMSDKManage, TitleBarHelper and ContextHolder
 * instead of the instance. Login and logout are handed to IMLoginUtils, and login state is read
 * from MtcImCallback's atomic flags. ModelCallback turns OkGo string responses into typed
 * ResponseBean results, clears those flags on 401 or 402, and notifies mCallBackListener.
 * setContext should run before setLogcatHelper(true) or checkNetworkInfo, which read mContext
 * directly. rsaEncode encrypts a string block by block with a resource public key and returns
 * Base64 text.
 */
package com.zj.mobile.init;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.IMSDKManage;
import com.privatia.imsdk.callback.MtcImCallback;
import com.privatia.imsdk.im.CallBackLoginTypeListener;
import com.privatia.imsdk.im.IMSDKCallback;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.f.ContextHolder;
import com.ixsalio.quicknotify.theme.TitleBarHelper;
import com.evledex.logging.ToastUtil;
import com.zj.mobile.init.listener.CallBackDataTypeListener;
import com.zj.mobile.init.listener.CallBackFriendRequestBadgeListener;
import com.zj.mobile.init.listener.CallBackHomeMessageBadgeListener;
import com.zj.mobile.init.listener.CallBackListener;
import com.zj.mobile.init.listener.CallBackLoginType;
import com.zj.mobile.init.listener.CallBackMessageBadgeListener;
import com.zj.mobile.init.listener.CallBackQuickNotifyMessageBadgeListener;
import com.zj.mobile.init.listener.CallBackRecordListener;
import com.zj.mobile.init.listener.CallBackScanListener;
import com.zj.mobile.init.listener.DecodeCallBackListener;
import com.zj.mobile.init.listener.ExitCallBackListener;
import com.zj.mobile.init.listener.IMCallBackListener;
import com.zj.mobile.init.listener.IMLoginCallBackListener;
import com.zj.mobile.init.listener.IMLoginListener;
import com.zj.mobile.init.listener.IMShouldGetNewAppTokenListener;
import com.zj.mobile.init.listener.LogOutCallBackListener;
import com.zj.mobile.init.listener.NotificationJumpCallBackListener;
import com.zj.mobile.init.utils.IMConfigItemShowUtils;
import com.zj.mobile.init.utils.IMInitUtils;
import com.zj.mobile.init.utils.IMLoginUtils;
import com.zj.mobile.init.utils.IMOffLinePushUtils;
import com.zj.mobile.init.utils.IMShareUtils;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.IMLoginCheck;
import com.zj.mobile.message.bean.ResponseBean;
import com.zj.mobile.message.utils.ToolUtils;
import com.zj.mobile.push.PushManager;
import com.zj.mobile.util.LiveDataBus;
import com.zj.mobile.bingo.util.LogUtil;
import com.zj.mobile.util.LogcatHelper;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.simple.eventbus.EventBus;

public class IMInitialize {

    /**
     * Static, although setMessageFlagSecure assigns it through "this", so every reader sees the
     * same value; it stays at -1 until that setter runs.
     */
    public static int messageFlagSecure = -1;
    public static int contactFlagSecure = -1;


    public static String APPLICATION_ID = "com.mobile.moanew";
    public static String BASE_HEAD_URL = "";
    public static String BASE_HEAD_QUICK_NOTIFY_URL = "";
    public static boolean ENVIR_PRODUCT = true;


    public static final String sdk_version = "imSdk_20230302";
    public static final Boolean ENABLE_DAIBAN_ACT_TRANSLUCENT = false;
    public static String time = "1.0";
    public static Boolean LOG_OPEN = false;
    /**
     * Names of LiveDataBus channels. A poster and its observers meet only by using the same
     * string, so changing one value silently disconnects them.
     */
    public static String ON_SUCCESS_KEY = "onSuccess";
    public static String LOGIN_SUCCESS = "loginSuccess";
    public static String NOTIFICATION_KEY = "notification_jump";
    public static String FOLD_GROUP_BACK = "fold_group_back";
    public static String FROM_MESSAGE_BACK = "from_message_back";
    public static String MESSAGE_CLICK_DOUBLE = "message_tab_click_double";
    public static String MESSAGE_BADGE = "showMessageBadge";
    public static String FRIEND_REQUEST_BADGE = "showFriendRequestBadge";
    public static String ZIP_ON_SUCCESS_KEY = "zip_onSuccess";
    public static String BACK_MESSAGE_LIST = "backMessageList";

    public static final String MOA_TOKEN = "token";
    public static final String MOA_CLIENT = "client";
    public static final String MOA_CLIENT_ANDROID = "Android_";
    public static boolean isDoLoginIM = false;
    public static boolean isLoginIM = false;
    public static boolean isLogoutDialog = false;
    /**
     * These titles are static, so setRecordTitle and setScanTitle change them for every reader,
     * not only for the instance the setter was called on.
     */
    public static String RECORD_TITLE = "你说我记";
    public static String SCAN_TITLE = "云扫描";
    public static int NOTIFICATION = 0;
    public static boolean isShowYun = false;
    /**
     * Starts as an empty array and is replaced wholesale by setFineLocation with the caller's
     * array reference.
     */
    public static String[] permission = {};
    public static boolean isPad = false;
    public IMLoginCallBackListener mIMLoginCallBackListener;
    public IMShouldGetNewAppTokenListener mIMShouldGetNewAppTokenListener;
    public NotificationJumpCallBackListener mNotificationJumpCallBackListener;
    public ExitCallBackListener mExitCallBackListener;
    public CallBackScanListener mCallBackScanListener;
    public CallBackRecordListener mCallBackRecordListener;
    /**
     * Should be set before any request can receive code 401, 402 or 503. ModelCallback.onSuccess
     * dereferences it without a null check, while ModelCallback.onError checks for null first.
     */
    public CallBackListener mCallBackListener;
    public CallBackQuickNotifyMessageBadgeListener mCallBackQuickNotifyMessageBadgeListener;
    public CallBackHomeMessageBadgeListener mCallBackHomeMessageBadgeListener;
    public CallBackMessageBadgeListener mCallBackMessageBadgeListener;
    public CallBackFriendRequestBadgeListener mCallBackFriendRequestBadgeListener;
    public DecodeCallBackListener mDecodeCallBackListener;
    public LogOutCallBackListener mLogOutCallBackListener;
    public IMLoginListener mIMLoginListener;
    public String messageListTitle = "";
    public String contactTitle = "";
    public String appName = "";
    public String VERSION_NAME = "1.0";
    public Boolean openQuickNotify = false;
    /**
     * Duplicates mIMLoginListener. IMLogin fills both fields, but IMPhoneLogin fills only
     * mIMLoginListener, so this field keeps whatever an earlier IMLogin stored.
     */
    public IMLoginListener imLoginListener;
    public IMCallBackListener imCallBackListener;
    public Class[] notShowNotifyActivityList = null;
    public static boolean isBackground;
    public static boolean isDoFold;
    public static boolean isOutSDk = true;
    public static String NEW_IM_AUTH = "interface/v1/api/im/authPrivate";
    public String mToken;
    public String mFontSize = "2";
    public String meetingKey = "";
    /**
     * Copied from IMConfigItemShowUtils.showMeeting once, when the singleton is built.
     * getOpenMeeting and setOpenMeeting use the static directly and never touch this field.
     */
    public boolean openMeeting = IMConfigItemShowUtils.showMeeting;
    public boolean isLoginOut = false;
    public boolean isLogin = false;
    private int topBarBackground = 0;
    private boolean isShowLogOutDialog = true;
    private int myAppIcon;
    private int isBlackIcon = 0;
    public Context mContext;
    private Application mApplication;
    private Intent mIntent;

    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * object to other threads.
     */
    private volatile static IMInitialize instance;

    /**
     * The first check avoids locking once the instance exists. The second check, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static IMInitialize getInstance() {
        if (instance == null) {
            synchronized (IMInitialize.class) {
                if (instance == null) {
                    instance = new IMInitialize();
                }
            }
        }
        return instance;
    }

    public IMInitialize setFineLocation(String[] permission) {
        IMInitialize.permission = permission;
        return this;
    }

    public String getMessageListTitle() {
        return messageListTitle;
    }

    public IMInitialize setMessageListTitle(String messageListTitle) {
        this.messageListTitle = messageListTitle;
        return this;
    }

    public String getContactTitle() {
        return contactTitle;
    }

    public IMInitialize setContactTitle(String contactTitle) {
        this.contactTitle = contactTitle;
        return this;
    }

    public IMInitialize setOutSDK(boolean isOutSDk) {
        IMInitialize.isOutSDk = isOutSDk;
        return this;
    }

    public IMInitialize setRecordTitle(String recordTitle) {
        RECORD_TITLE = recordTitle;
        return this;
    }

    public IMInitialize setScanTitle(String scanTitle) {
        SCAN_TITLE = scanTitle;
        return this;
    }


//----------------------------消息页 x 标题点击两次 --------

    /**
     * 消息页 x 标题监听双击
     *
     * @param context
     */
    public void setListenerDoubleClickMessageTab(Context context) {
        GestureDetector mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Only the arrival of the event matters to observers; the payload is an empty
                // string.
                LiveDataBus.INSTANCE.with(MESSAGE_CLICK_DOUBLE).postData("");
                return super.onDoubleTap(e);
            }

        });
    }

    /**
     * 发送消息页 x 标题双击事件
     */
    public void sendDoDoubleClickMessageTab() {
        // Lets a caller raise the same double-tap event without a gesture, on the same channel the
        // listener above uses.
        LiveDataBus.INSTANCE.with(MESSAGE_CLICK_DOUBLE).postData("");
    }

//----------------------------消息页 x 标题点击两次 --------

    /**
     * 发送 onSuccess 与 loginSuccess 事件
     */
    public void LiveDataBusPostData() {
        // Both channels receive an empty payload. checkLoginIM calls this instead of logging in
        // again when the SDK already reports a successful login.
        LiveDataBus.INSTANCE.with(ON_SUCCESS_KEY).postData("");
        LiveDataBus.INSTANCE.with(LOGIN_SUCCESS).postData("");
    }

    public IMInitialize setIsShowYun(boolean isShowYun) {
        IMInitialize.isShowYun = isShowYun;
        return this;
    }

    public boolean getIsShowYun() {
        return isShowYun;
    }

    public IMInitialize setPad(boolean isPad) {
        IMInitialize.isPad = isPad;
        return this;
    }

    public IMInitialize setMessageListTopBar(boolean currentActivity) {
        IMConfigItemShowUtils.getInstance().setMessageListTopBar(currentActivity);
        return this;
    }

    public IMInitialize setContactListToBar(boolean currentActivity) {
        IMConfigItemShowUtils.getInstance().setContactListToBar(currentActivity);
        return this;
    }

    /**
     * 整个IM页面这个配置标识是否截屏
     *
     * @param isFlag true 该页面不允许截屏  false 该页面允许截屏
     */
    public IMInitialize setFlagSecure(boolean isFlag) {
        IMConfigItemShowUtils.getInstance().setFlagSecure(isFlag);
        return this;
    }


    public IMInitialize setMessageFlagSecure(int messageFlagSecure) {
        // "this" resolves to the static field here, so the value is shared rather than stored per
        // instance.
        this.messageFlagSecure = messageFlagSecure;
        return this;
    }

    public IMInitialize setContactFlagSecure(int contactFlagSecure) {
        this.contactFlagSecure = contactFlagSecure;
        return this;
    }

    /**
     * 添加云录单按钮回调监听
     */
    public void setCallBackRecordListener(CallBackRecordListener mCallBackRecordListener) {
        this.mCallBackRecordListener = mCallBackRecordListener;
    }


    /**
     * 添加云扫描按钮回调监听
     */
    public void setCallBackScanListener(CallBackScanListener mCallBackScanListener) {
        this.mCallBackScanListener = mCallBackScanListener;
    }

    /**
     * 云小窗消息模块监听回调
     */
    public void setCallBackQuickNotifyMessageBadgeListener(CallBackQuickNotifyMessageBadgeListener mCallBackQuickNotifyMessageBadgeListener) {
        this.mCallBackQuickNotifyMessageBadgeListener = mCallBackQuickNotifyMessageBadgeListener;
    }


    /**
     * 首页底部导航栏 消息模块的小红点
     */
    public void setCallBackHomeMessageBadgeListener(CallBackHomeMessageBadgeListener mCallBackHomeMessageBadgeListener) {
        this.mCallBackHomeMessageBadgeListener = mCallBackHomeMessageBadgeListener;
    }


    /**
     * 需要重新获取 App token 时的回调
     */
    public IMInitialize setIMShouldGetNewAppTokenListener(IMShouldGetNewAppTokenListener mIMShouldGetNewAppTokenListener) {
        this.mIMShouldGetNewAppTokenListener = mIMShouldGetNewAppTokenListener;
        return this;
    }

    public String getToken() {
        return mToken;
    }

    public IMInitialize setToken(String token) {
        this.mToken = token;
        return this;
    }


    public IMInitialize setFontSize(String fontSize) {
        this.mFontSize = fontSize;
        return this;
    }


    public String getMeetingKey() {
        return meetingKey;
    }

    public IMInitialize setMeetingKey(String key) {
        this.meetingKey = key;
        return this;
    }


    public boolean getOpenMeeting() {
        return IMConfigItemShowUtils.showMeeting;
    }

    public IMInitialize setOpenMeeting(boolean open) {
        IMConfigItemShowUtils.showMeeting = open;
        return this;
    }


    /**
     * IM登录回调
     */
    public IMInitialize setIMLoginCallBackListener(IMLoginCallBackListener mIMLoginCallBackListener) {
        this.mIMLoginCallBackListener = mIMLoginCallBackListener;
        return this;
    }


    /**
     * 监听点击通知栏消息
     */
    public IMInitialize setNotificationJumpCallBackListener(NotificationJumpCallBackListener mNotificationJumpCallBackListener) {
        this.mNotificationJumpCallBackListener = mNotificationJumpCallBackListener;
        return this;
    }

    /**
     * 监听退出登录消息
     */
    public IMInitialize setExitCallBackListener(ExitCallBackListener mExitCallBackListener) {
        this.mExitCallBackListener = mExitCallBackListener;
        return this;
    }


    public IMInitialize setIMLoginListener(IMLoginListener mIMLoginListener) {
        this.mIMLoginListener = mIMLoginListener;
        return this;
    }

    public IMInitialize setLogOutCallBackListener(LogOutCallBackListener mLogOutCallBackListener) {
        this.mLogOutCallBackListener = mLogOutCallBackListener;
        return this;
    }

    public IMInitialize setCallBackListener(CallBackListener mCallBackListener) {
        this.mCallBackListener = mCallBackListener;
        return this;
    }

    /**
     * 设置云小窗
     *
     * @param openQuickNotify 是否开启云小窗
     */
    public IMInitialize setOpenQuickNotify(Boolean openQuickNotify) {
        this.openQuickNotify = openQuickNotify;
        return this;
    }

    /**
     * 设置移动端终端类型
     *
     * @see com.privatia.imsdk.IMSDKManage.ImSetTerminalType
     */
    public IMInitialize setImSetTerminalType(IMSDKManage.ImSetTerminalType imSetTerminalType) {
        IMSDKManage.getInstance().setImSetTerminalType(imSetTerminalType);
        return this;
    }

    public IMInitialize setParty(boolean isParty) {
        IMSDKManage.getInstance().setParty(isParty);
        return this;
    }

    /**
     * 扫描发起回调
     */
    public IMInitialize setDecodeCallBackListener(DecodeCallBackListener mDecodeCallBackListener) {
        this.mDecodeCallBackListener = mDecodeCallBackListener;
        return this;
    }

    /**
     * 是否 已经登录
     */
    public boolean isImLogin() {
        // Reads the SDK's atomic login flag. ModelCallback resets that flag to false on a 401, and
        // on a 402 when the token has not changed.
        return MtcImCallback.isIMLoging.get();
    }

    /**
     * 查询指定类型的设备是否在线
     *
     * @param deviceType
     * @param callBackLoginType
     */
    public void getImDeviceLoginType(int deviceType, CallBackLoginType callBackLoginType) {
        // The listener is registered before the query is sent, so the asynchronous reply has a
        // receiver. The JSON reply is parsed into IMLoginCheck, and the device counts as online
        // only when online_state is exactly "1"; for example "0" reports false.
        IMSDKCallback.getInstance().setCallBackLoginTypeListener(new CallBackLoginTypeListener() {
            @Override
            public void mtcLoginStateCheck(int i, String s) {
                IMLoginCheck imLoginCheck = new Gson().fromJson(s, IMLoginCheck.class);
                callBackLoginType.backDeviceLogin(imLoginCheck.getOnline_state().equals("1"));
            }
        });
        IMInterface.queryDeviceLoginStatus(deviceType);
    }


    public Context getContext() {
        return this.mContext;
    }

    public Application getApplication() {
        return this.mApplication;
    }

    public int getTopBarBackground() {
        return topBarBackground;
    }

    public IMInitialize setTopBarBackground(int topBarBackground) {
        this.topBarBackground = topBarBackground;
        // Besides keeping the value for getTopBarBackground, the style is pushed into
        // TitleBarHelper so the shared title bar uses it.
        TitleBarHelper.getInstance().setStyle(topBarBackground);
        return this;
    }

    public boolean getShowLogOutDialog() {
        return isShowLogOutDialog;
    }

    public IMInitialize setShowLogOutDialog(boolean showLogOutDialog) {
        isShowLogOutDialog = showLogOutDialog;
        return this;
    }


    public int getIsBlackIcon() {
        return isBlackIcon;
    }

    public IMInitialize setIsBlackIcon(int isBlackIcon) {
        this.isBlackIcon = isBlackIcon;
        // Same pattern as the background: the stored mode is also handed to TitleBarHelper.
        TitleBarHelper.getInstance().setMode(isBlackIcon);
        return this;
    }

    public IMInitialize setLogcatHelper(boolean isOpen) {
        if (isOpen) {
            // Uses mContext as it is at this moment, so setContext should come earlier in the
            // builder chain.
            LogcatHelper.newInstance(mContext).start();
        }
        return this;
    }

    public IMInitialize setLogOpen(boolean logOpen) {
        // Assigns the static flag and then passes that same flag to LogUtil, so the two always
        // agree after this call.
        this.LOG_OPEN = logOpen;
        LogUtil.setSwitchLog(LOG_OPEN);
        return this;
    }

    public int getMyAppIcon() {
        return myAppIcon;
    }

    public IMInitialize setMyAppIcon(int myAppIcon) {
        this.myAppIcon = myAppIcon;
        return this;
    }

    public Intent getIntent() {
        return mIntent;
    }

    public IMInitialize setNotificationJump(Intent mIntent) {
        this.mIntent = mIntent;
        return this;
    }

    public static String getPackageName() {
        String packageName = "";
        try {
            // Any exception while reaching the holder's application is swallowed, and the caller
            // gets an empty string instead.
            packageName = ContextHolder.getInstance().getApplication().getPackageName();
        } catch (Exception e) {
        }
        return packageName;

    }

    public String getAppName() {
        return appName;
    }

    public IMInitialize setMessageShowTopLayout(boolean isShow) {
        IMConfigItemShowUtils.messageTopBar = isShow;
        return this;
    }

    public IMInitialize setContactShowTopLayout(boolean isShow) {
        IMConfigItemShowUtils.contactTopBar = isShow;
        return this;
    }


    public IMInitialize setAppName(String appName) {
        this.appName = appName;
        return this;
    }


    /**
     * The application is passed on twice, once as the holder's application and once as its
     * context.
     */
    public IMInitialize setApplication(Application application) {
        // If called after setContext, the holder's context is overwritten with the application,
        // while mContext keeps the value setContext gave it.
        this.mApplication = application;
        ContextHolder.getInstance().setApplication(application);
        ContextHolder.getInstance().setContext(application);
        return this;
    }

    public IMInitialize setContext(Context context) {
        this.mContext = context;
        ContextHolder.getInstance().setContext(this.mContext);
        return this;
    }

    //------------------------ 以下正式环境测试环境 初始化开关 -------------
    public IMInitialize InitStart(boolean env) {
        IMInitUtils.initStart(env);
        return this;
    }


    public static void initBaseURL(boolean isZjPro) {
        IMInitUtils.initBaseURL(isZjPro);
    }
    //------------------------ 以上正式环境测试环境 初始化开关 -------------

    public IMInitialize setNotShowNotifyActivityList(Class[] notShowNotifyActivityList) {
        this.notShowNotifyActivityList = notShowNotifyActivityList;
        return this;
    }

    /**
     * 是否通知角标
     */
    public IMInitialize setBadger(boolean shouldShortcutBadger) {
        IMConfigItemShowUtils.getInstance().shouldShortcutBadger = shouldShortcutBadger;
        return this;
    }

    public IMInitialize setTxWebView(boolean shouldWebX) {
        IMConfigItemShowUtils.getInstance().shouldWebX = shouldWebX;
        return this;
    }


    public static String myAppName(Context context) {
        // A non-empty name from setAppName wins. Otherwise the manifest label resource is used,
        // and "IM_SDK" is the fallback. For example, with no appName and a literal (non-resource)
        // label, labelRes is 0 and the result is "IM_SDK".
        if (!TextUtils.isEmpty(IMInitialize.getInstance().getAppName())) {//优先取用户外界设置的值
            return IMInitialize.getInstance().getAppName();
        } else {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                int labelRes = pi.applicationInfo.labelRes;
                if (labelRes != 0) {
                    return context.getResources().getString(labelRes);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return ("IM_SDK");
    }


    /**
     * 消息模块监听回调
     *
     * @param integerObserver
     */
    public void setMessageBadgeLiveDataCallBack(LifecycleOwner lifecycleOwner, Observer<Integer> integerObserver) {
        // Subscribes the raw observer to the MESSAGE_BADGE channel, with its registration tied to
        // lifecycleOwner.
        LiveDataBus.INSTANCE.<Integer>with(MESSAGE_BADGE).observe(lifecycleOwner, integerObserver);
    }

    /**
     * 消息模块监听回调
     *
     * @param mCallBackMessageBadgeListener
     */
    public void setMessageBadgeCallBack(LifecycleOwner lifecycleOwner, CallBackMessageBadgeListener mCallBackMessageBadgeListener) {
        // Subscribes a lambda that forwards each badge count to the listener, and also stores the
        // listener. The overload below only stores it and subscribes nothing.
        LiveDataBus.INSTANCE.<Integer>with(MESSAGE_BADGE).observe(lifecycleOwner, integer -> mCallBackMessageBadgeListener.showMessageBadge(integer));
        this.mCallBackMessageBadgeListener = mCallBackMessageBadgeListener;
    }

    public void setMessageBadgeCallBack(CallBackMessageBadgeListener mCallBackMessageBadgeListener) {
        this.mCallBackMessageBadgeListener = mCallBackMessageBadgeListener;
    }

    /**
     * 好友申请模块监听回调
     *
     * @param mCallBackFriendRequestBadgeListener
     */
    public void setFriendRequestBadgeCallBack(LifecycleOwner lifecycleOwner, CallBackFriendRequestBadgeListener mCallBackFriendRequestBadgeListener) {
        // Same arrangement as the message badge, but on the FRIEND_REQUEST_BADGE channel; the
        // listener method called is still showMessageBadge.
        LiveDataBus.INSTANCE.<Integer>with(FRIEND_REQUEST_BADGE).observe(lifecycleOwner, integer -> mCallBackFriendRequestBadgeListener.showMessageBadge(integer));
        this.mCallBackFriendRequestBadgeListener = mCallBackFriendRequestBadgeListener;
    }

    public void setFriendRequestBadgeCallBack(CallBackFriendRequestBadgeListener mCallBackFriendRequestBadgeListener) {
        this.mCallBackFriendRequestBadgeListener = mCallBackFriendRequestBadgeListener;
    }


    public void clearLoginInfo() {
        ToolUtils.clearAll();
    }

    //--------------------------登出----------------------


    public void loginOutIM() {
        IMLoginUtils.loginOutIM();
    }

    public void autoLoginIm() {
        IMLoginUtils.autoLoginIm();
    }

    public void getIMToken() {
        IMLoginUtils.getIMToken();
    }


    /**
     * IM登录
     *
     * @param bingoUrl           nms 地址
     * @param userName           用户名
     * @param userPassword       用户密码
     * @param imLoginCallBack    imsdk监听回调
     * @param imCallBackListener im登录监听回调
     */
    public void IMLogin(String bingoUrl, String userName, String userPassword, IMLoginListener imLoginCallBack, IMCallBackListener imCallBackListener) {

        // Any existing session is ended first. The credentials are saved, the retry counter and
        // logout flag are reset, and the listeners are registered. The token request runs last,
        // after all of that state is in place.
        loginOutIM();

        ToolUtils.toSaveGetLoginToken(bingoUrl, userName, userPassword);

        IMLoginUtils.count = 0;
        isLoginOut = false;
        doImLoginCallBack(imCallBackListener);
        this.setIMLoginListener(imLoginCallBack);
        this.imLoginListener = imLoginCallBack;
        this.imCallBackListener = imCallBackListener;
        getIMToken();
    }


    /**
     * IM登录
     *
     * @param bingoUrl           nms 地址
     * @param userName           用户名
     * @param userPassword       用户密码
     * @param imLoginCallBack    imsdk监听回调
     * @param imCallBackListener im登录监听回调
     */
    public void IMPhoneLogin(String bingoUrl, String userName, String userPassword, IMLoginListener imLoginCallBack, IMCallBackListener imCallBackListener) {


        // Unlike IMLogin, this does not log out first and does not fill imLoginListener or
        // imCallBackListener. userPassword is passed on as the verification code.
        ToolUtils.toSaveGetLoginToken(bingoUrl, userName, userPassword);

        IMLoginUtils.count = 0;
        isLoginOut = false;
        doImLoginCallBack(imCallBackListener);
        this.setIMLoginListener(imLoginCallBack);

        getIMPhoneToken(userPassword);

    }

    private void getIMPhoneToken(String code) {
        IMLoginUtils.getIMPhoneToken(code);
    }


    public void doImLoginCallBack(IMCallBackListener imCallBackListener) {
        IMLoginUtils.doImLoginCallBack(imCallBackListener);
    }

    public static void deletePushToken() {
        // Passes the push manager's device check and the stored IM phone number to the SDK, which
        // uses them to remove the push token.
        IMSDKManage.getInstance().deletePushToken(PushManager.getInstance().isHuaweiDevice(), ToolUtils.myIMPhone());
    }

    /**
     * 检查登录
     */
    public void checkLoginIM() {
        // An SDK that is not logged in triggers an automatic re-login. Otherwise the success
        // events are simply re-posted for observers.
        if (!MtcImCallback.loginSuccess.get()) {//重新登录IM SDK
            getInstance().autoLoginIm();
        } else {
            getInstance().LiveDataBusPostData();
        }
    }

    public void imLogin(String mImToken) {
        IMLoginUtils.imLogin(mImToken);
    }


    /**
     * onError has an empty default, so subclasses override only what they need. Its result
     * argument is null when the request failed at network level or parsing threw.
     */
    public static abstract class OnApiResponse<T extends ResponseBean> {

        public abstract void onSuccess(T result);

        public void onError(com.lzy.okgo.model.Response<String> response, T result) {

        }

    }


    /**
     * Turns a raw response into a ResponseBean of the given type. Codes 401 and 402 (except for
     * tags in ignore401or402) and 503 are handled before the normal success or error branch.
     */
    public static class ModelCallback<T extends ResponseBean> extends AbsCallback {

        /**
         * gson turns the body into the given type, and the result is then treated as a
         * ResponseBean. The type therefore has to describe a ResponseBean subclass matching T.
         */
        private Gson gson;
        private OnApiResponse<T> onApiResponse;
        private String tag = "";
        private boolean isTip = true;
        private Type type;
        /**
         * Snapshot of the token when this callback was built, that is when the request was set up.
         * A 402 uses it to tell whether a newer login has happened since.
         */
        private String initToken;

        public ModelCallback(String tag, boolean tip, Gson gson, OnApiResponse<T> ResultApiResponseCallback, Type type) {
            this.gson = gson;
            this.onApiResponse = ResultApiResponseCallback;
            this.tag = tag;
            isTip = tip;
            this.type = type;
            initToken = IMInitialize.getInstance().mToken;
        }

        @Override
        public void onCacheSuccess(com.lzy.okgo.model.Response<String> response) {
            super.onCacheSuccess(response);
        }


        /**
         * Requests with these tags, such as "loginByPassword", skip the 401/402 handling. Those
         * codes then go through the ordinary isSuccess branch and reach onApiResponse.onError as
         * plain failures.
         */
        private boolean ignore401or402(String tag) {
            return TextUtils.equals("getWaterMarkInfo", tag) || TextUtils.equals("isNotUpgrade", tag) || TextUtils.equals("saveOperatingLog", tag) || TextUtils.equals("loginByPassword", tag) || TextUtils.equals("loginByPhone", tag) || TextUtils.equals("isNotUpgradeBeforeLogin", tag);
        }

        /**
         * Tags listed here never show a failure toast, even when isTip is true and the network is
         * down.
         */
        private boolean ignoreTips(String tag) {
            return TextUtils.equals("getWaterMarkInfo", tag) || TextUtils.equals("saveOperatingLog", tag) || TextUtils.equals("imAuth", tag) || TextUtils.equals("isNotUpgrade", tag) || TextUtils.equals("getAppUnreadSingle", tag) || TextUtils.equals("loginByPassword", tag) || TextUtils.equals("loginByPhone", tag) || TextUtils.equals("isNotUpgradeBeforeLogin", tag);
        }


        @Override
        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
            try {
                // A null body makes contains throw. The catch below turns that into
                // onApiResponse.onError(response, null).
                String origin = response.body();
                if (origin.contains("令牌")) {
                    LogUtil.logDebug("令牌", ">>>> >>>> onSuccess url = " + response.url());
                }
                // Gson yields null for an empty body. That case goes to this class's onError, so
                // the global listener, the toasts and the caller's error callback all run.
                ResponseBean result = gson.fromJson(origin, type);
                if (result == null) {
                    onError(response);
                    return;
                }
                // A 401 ends the session locally: all three SDK login flags are cleared (login
                // time becomes -1), the caller gets the error with the parsed result, and the
                // global listener receives the code and message.
                if (result.getCode() == 401 && !ignore401or402(tag)) {
                    MtcImCallback.isIMLoging.set(false);
                    MtcImCallback.loginSuccess.set(false);
                    MtcImCallback.loginTime.set(-1L);
                    onApiResponse.onError(response, (T) result);
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        result.getMessage();
                    }
                    com.zj.mobile.bingo.util.LogUtil.logDebug("令牌", ">>>> >>>> 401 url = " + response.url());

                    IMInitialize.getInstance().mCallBackListener.onSuccess(result.getCode(), result.getMessage());
                } else if (result.getCode() == 402 && !ignore401or402(tag)) {
                    IMInitialize.getInstance().mCallBackListener.onSuccess(result.getCode(), result.getMessage());
                    // 仅当 token 未在请求期间更新时才按被踢出处理
                    if (TextUtils.equals(IMInitialize.getInstance().mToken, initToken)) {
                        MtcImCallback.isIMLoging.set(false);
                        MtcImCallback.loginSuccess.set(false);
                        MtcImCallback.loginTime.set(-1L);
                        com.zj.mobile.bingo.util.LogUtil.logDebug("tokenLogin", "moa_error 异手机登录 被踢出");
                        onApiResponse.onError(response, (T) result);
                        if (!TextUtils.isEmpty(result.getMessage())) {
                            result.getMessage();
                        }
                    }
                } else if (result.getCode() == 503) {
                    IMInitialize.getInstance().mCallBackListener.onSuccess(result.getCode(), result.getMessage());
                } else {
                    // Any other code is decided by the bean's own success check.
                    if (result.isSuccess()) {
                        onApiResponse.onSuccess((T) result);
                    } else {
                        onApiResponse.onError(response, (T) result);
                    }
                }
            } catch (Exception e) {
                onApiResponse.onError(response, null);
            }

        }

        @Override
        public void onError(com.lzy.okgo.model.Response<String> response) {

            // The global listener is notified first when present. Then a toast is chosen: with no
            // connection, the network message shows whatever isTip says; with a connection, the
            // generic message shows only when isTip is true. Tags in ignoreTips suppress both. The
            // caller's onError always runs last with a null result.
            if (IMInitialize.getInstance().mCallBackListener != null) {
                IMInitialize.getInstance().mCallBackListener.onError(response);
            }
            super.onError(response);
            if (!checkNetworkInfo()) {
                if (!ignoreTips(tag)) {
                    ToastUtil.show("网络异常，请您检查网络");
                }
            } else {
                if (isTip) {
                    if (!ignoreTips(tag)) {
                        ToastUtil.show("加载失败，请您稍后再试");
                    }
                }
            }
            onApiResponse.onError(response, null);
        }
    }

    public static boolean checkNetworkInfo() {
        boolean isConnected = false;
        try {
            // If mContext is null or the lookup throws, the catch reports no connection, the same
            // as a real outage.
            ConnectivityManager conn = (ConnectivityManager) IMInitialize.getInstance().mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn != null) {//可能会有异常
                NetworkInfo net = conn.getActiveNetworkInfo();
                // Only an active network that is both available and connected counts. A missing
                // active network leaves the result false.
                if (net != null && net.isAvailable() && net.isConnected()) {
                    isConnected = true;
                }
            }
        } catch (Throwable e) {
            EventBus.getDefault().post("", "closeProgressDialog");
            return false;
        }
        if (!isConnected) {
            // Each false result also posts a "closeProgressDialog" event, so a caller's progress
            // dialog can close alongside the error.
            EventBus.getDefault().post("", "closeProgressDialog");
        }
        return isConnected;
    }

    /**************************动态更新无网络提示   网络已打开提示  开始*********************************/

    public static void setNetworkReceiver() {
        IMLoginUtils.setNetworkReceiver();
    }
    /**************************动态更新无网络提示   网络已打开提示  end*********************************/

    public void setParseAndroidIntent(Intent intent, Intent sourceIntent, Activity activity, CallBackDataTypeListener listener) {
        // Only a non-null sourceIntent leads to a callback. A share intent has its extras, type
        // and data copied, gets OPEN_TAB_MESSAGE_LIST set to the string "true", and stops there.
        // Anything else is treated as an offline push.
        if (sourceIntent != null) {
            if (IMShareUtils.isFromShare(sourceIntent)) {
                intent.putExtras(sourceIntent);
                intent.setType(sourceIntent.getType());
                intent.setData(sourceIntent.getData());
                intent.putExtra("OPEN_TAB_MESSAGE_LIST", Boolean.toString(true));
                listener.isShareFile();
                return;
            }
            IMOffLinePushUtils.setData(activity, intent);
            listener.isOffLinePush();
        }
    }

    public void getParseAndroidIntent(Intent intent, Activity activity, CallBackDataTypeListener listener) {
        if (intent != null) {
            // An intent carrying data is tried only as an offline push. If parseImPush declines
            // it, share parsing is not attempted, because that check sits in the else branch.
            if (intent.getData() != null) {
                if (IMOffLinePushUtils.parseImPush(activity, intent)) {
                    listener.isOffLinePush();
                    return;
                }
            } else if (IMShareUtils.parseAndroidShare(activity, intent)) {
                listener.isShareFile();
            }
        }
    }

    public static final String SOURCEID = "YOUR_SOURCE_ID";
    public static final String SOURCEKEY = "YOUR_SOURCE_KEY";

    /**
     * Used with KeyFactory to rebuild the public key from its encoded bytes.
     */
    public static final String KEY_ALGORITHM = "RSA";
    // 数字签名，密钥算法
    public static final String SIGNATURE_ALGORITHM = "MD5withRSA";

    /**
     * RSA 单次加密的最大明文长度
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;
    /**
     * RSA 单次解密的最大密文长度
     */
    private static final int MAX_DECRYPT_BLOCK = 256;


    public static String rsaEncode(String time) {
        long start = System.currentTimeMillis();
        try {
            // The UTF-8 bytes of the argument are encrypted and Base64-encoded. Any failure,
            // including a bad key resource, is printed and yields an empty string.
            String content = time;
            byte[] data = content.getBytes(StandardCharsets.UTF_8);
            byte[] encodedData = encryptByPublicKey(data, ContextHolder.getInstance().getContext().getResources().getString(R.string.publickey100));
            long middle = System.currentTimeMillis();
            return encode(encodedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 公钥加密
     *
     * @param data      源数据
     * @param publicKey 公钥(BASE64编码)
     */
    public static byte[] encryptByPublicKey(byte[] data, String publicKey)
            throws Exception {
        // The key text is Base64-decoded and read as an X.509 SubjectPublicKeyInfo structure.
        byte[] keyBytes = Base64.decode(publicKey.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PublicKey publicK = keyFactory.generatePublic(x509KeySpec);

        // PKCS#1 v1.5 padding takes 11 bytes of each block. That is why a plaintext block is
        // limited to 117 bytes, which fits a 1024-bit key.
        Cipher cipher = Cipher.getInstance(PKCS1Padding);
        cipher.init(Cipher.ENCRYPT_MODE, publicK);

        // PKCS1 填充下每段明文最多 117 字节
        int inputLen = data.length;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        //对数据分段加密
        while (inputLen - offSet > 0) {
            // Each doFinal encrypts one block on its own and leaves the cipher ready for the next.
            // Every block produces output the size of the key's modulus.
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the block count. For a 250-byte input the blocks are
            // 117, 117 and 16 bytes, and the loop ends when the offset reaches 351.
            offSet = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }

    private static final String PKCS1Padding = "RSA/ECB/PKCS1Padding";


    /**
     * 加密数据进行转换
     */
    public static String encode(byte[] btyeData) throws Exception {
        // Base64.DEFAULT wraps lines and appends a newline, so the returned string contains line
        // breaks.
        return new String(Base64.encode(btyeData, Base64.DEFAULT));
    }

    private static final String PUBLIC_KEY = "RSAPublicKey";
    private static final String PRIVATE_KEY = "RSAPrivateKey";


}
