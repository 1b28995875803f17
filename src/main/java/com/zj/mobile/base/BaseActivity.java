/*
 * Abstract base activity for the IM screens, which subclasses fill in through initViews,
 * initLogic, processResult and reloadActivity. Before super.onCreate, onCreate registers with
 * EventBus and sets FLAG_SECURE, then runs init. The class adds navigation helpers that build
 * intents with extras, serialized maps or objects and apply transition animations, plus one shared
 * progress dialog in pd that the show and close methods change on the UI thread. loginSuccess
 * loads offline messages and saves the user's own contact row on a background thread, then
 * registers for a push token; loginFailed and the network listener call autoLoginIm again.
 */
package com.zj.mobile.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LogUtils;
import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.IMSDKManage;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.bingo.bean.KeyValuePair;
import com.zj.mobile.bingo.view.MyProgressDialog;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.init.utils.IMConfigItemShowUtils;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.ResultBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.ContactsPeople;
import com.zj.mobile.message.database.entity.RawMessage;
import com.zj.mobile.message.other.SerializableMap;
import com.zj.mobile.message.utils.AppTrackUtil;
import com.zj.mobile.message.utils.ChainTreeMap;
import com.zj.mobile.message.utils.ImMessageProcessTrack;
import com.zj.mobile.message.utils.LogUtil;
import com.zj.mobile.util.NetworkReceiver;
import com.zj.mobile.message.utils.SPUtil;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.push.NotificationMessage;
import com.zj.mobile.push.PushManager;
import com.zj.mobile.push.receiver.PushCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.simple.eventbus.EventBus;

public abstract class BaseActivity extends BaseGaussianBlurActivity {
    /**
     * Prefix built from the runtime subclass name, so a subclass named Foo gets "Foo->".
     */
    protected String Tag = getClass().getSimpleName() + "->";
    /**
     * Closes the screen through onFinish, so the close animation is applied as well.
     */
    protected View.OnClickListener mExitListener = v -> onFinish();
    /**
     * Shared by every show and close method: it is created on the first show and then reused.
     */
    public MyProgressDialog pd = null;
    /**
     * Assigned in onCreate just after super.onCreate; canOpenFloatWindow reads it, so it is null
     * before onCreate.
     */
    private Activity mContext;
    /**
     * Set to true after the first network success and reset by onFailed, so each network recovery
     * triggers at most one auto-login.
     */
    private boolean isLogin = false;
    private int again;
    public boolean canClipboard = true;
    public static boolean showedAgreeClipDialog;


    /**
     * @return 设置是否自动设置状态栏形状
     */
    protected boolean autoStatusBar() {
        return true;
    }

    /**
     * Makes the status bar transparent on API 23 and up and draws the layout behind it.
     * FLAG_TRANSLUCENT_STATUS is added and then cleared, so only the system-bar-background flag
     * stays, with a transparent colour.
     */
    public void initTopHigh(boolean blackTopBg, ImageView iv_top) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 全透明实现,有的状态栏背景是渐变需要这样设置
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        ViewGroup.LayoutParams layoutParams = iv_top.getLayoutParams();
        // Sizes iv_top to the status bar height from the injection, so it works as a spacer under
        // the bar.
        layoutParams.height = InjectionWrapper.getTempInjection().getStatusBarHeight();
        iv_top.setLayoutParams(layoutParams);

        // setSystemUiVisibility replaces the whole flag set, so this overrides the value set
        // above. The light branch asks for dark status bar icons and leaves out LAYOUT_STABLE.
        if (blackTopBg) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /**
     * FLAG_SECURE has two sources. In outside-SDK mode, IMConfigItemShowUtils decides whether to
     * set or clear it. Otherwise it is set only when either intent extra equals "0". For example,
     * recording "1" with screenShot "0" sets it, while two missing extras leave the window
     * unchanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 在super.onCreate之前设置secure状态flag
        EventBus.getDefault().register(this);
        String recording = getIntent().getStringExtra("appDefaultRecording");
        String screenShot = getIntent().getStringExtra("appDefaultScreenshot");
        if (InjectionWrapper.getTempInjection().isOutSDK()) {
            if (!IMConfigItemShowUtils.isFlagSecure()) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }
        } else {
            if ("0".equals(recording) || "0".equals(screenShot)) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
        // init runs after super.onCreate and after mContext is assigned, so the subclass hooks see
        // a created activity.
        super.onCreate(savedInstanceState);
        mContext = this;
        init();
        // Phones are locked to portrait. Pads keep their orientation, and on API 26 the
        // orientation is not changed at all.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            if (!InjectionWrapper.getTempInjection().isPad(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        // The lookup runs after init, so views created in initViews are found. When the layout has
        // no iv_top_main, this step is skipped.
        ImageView iv_top = findViewById(R.id.iv_top_main);
        if (iv_top != null) {
            InjectionWrapper.getTempInjection().setOtherOssUrl(iv_top);
        }
        Log.d("CXP_LOG", getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        // On every resume the activity leaves EventBus. In outside-SDK mode it also re-attaches
        // the network receiver and checks the IM login.
        super.onResume();
        LogUtil.INSTANCE.logDebug("imlogin", "im activity autologin im");
        EventBus.getDefault().unregister(this);
        if (InjectionWrapper.getTempInjection().isOutSDK()) {
            IMInitialize.getInstance().setNetworkReceiver();
            IMInitialize.getInstance().checkLoginIM();
        }
    }

    /**
     * Any exception from the subclass hooks is logged and tracked, and the activity stays open. If
     * initViews throws, initLogic does not run.
     */
    protected void init() {
        try {
            initViews();
            initLogic();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("omg", "init error", e);
            AppTrackUtil.track("base activity init exception :" + Arrays.toString(e.getStackTrace()), 1);
        }
    }


    /**
     * 解析服务器返回的数据
     *
     * @param msg 消息
     */
    public abstract void processResult(Message msg);

    /**
     * 初始话 视图
     */
    public abstract void initViews();

    /**
     * Fades the closing screen out with the none/alpha pair of animations.
     */
    public void onFinish() {
        finish();
        overridePendingTransition(R.anim.my_none_action, R.anim.my_alpha_action);
    }

    /**
     * The transition is overridden after both startActivity and the optional finish.
     */
    public void skipPage(Intent intent, boolean finishself) {
        startActivity(intent);
        if (finishself) {
            finish();
        }
        overridePendingTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Same as the plain skipPage, but the activity is started for a result with the given request
     * code, and the animation is set before the optional finish.
     */
    public void skipPage(Intent intent, boolean finishself, int requestcode) {
        startActivityForResult(intent, requestcode);
        overridePendingTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
        if (finishself) {
            finish();
        }
    }

    /**
     * 跳转页面
     *
     * @param context  要跳转的页面
     * @param finished 是否finish
     */
    public void skipPage(Class<?> context, boolean finished, int enterAnim, int exitAnim) {
        startActivity(new Intent(BaseActivity.this, context));
        if (finished) {
            finish();
        }
        overridePendingTransition(enterAnim, exitAnim);

    }

    /**
     * 根据需要需不需要finish
     * 是否带数据
     *
     * @param context  目标页面
     * @param finished 是否finish
     * @param list     需要数据
     */
    public void skipPage(Class<?> context, boolean finished, ArrayList<KeyValuePair> list, int enterAnim, int exitAnim) {
        // Both branches behave the same: the animation is overridden only when both ids are
        // non-zero, so passing 0 for either keeps the system's default transition. A null list
        // sends no extras.
        Intent intent = new Intent(BaseActivity.this, context);
        if (null != list) {
            for (int i = 0, size = list.size(); i < size; i++) {
                intent.putExtra(list.get(i).getKey(), list.get(i).getValue());
            }
        }
        startActivity(intent);
        if (finished) {
            finish();
            if (enterAnim != 0 && exitAnim != 0) {
                overridePendingTransition(enterAnim, exitAnim);
            }
        } else {
            if (enterAnim != 0 && exitAnim != 0) {
                overridePendingTransition(enterAnim, exitAnim);
            }
        }
    }

    /**
     * 带intent 的跳转
     *
     * @param context  目标
     * @param finished 是否finish
     * @param intent   intent
     */
    public void skipPageIntent(Class<?> context, boolean finished, Intent intent, int enterAnim, int exitAnim) {
        // Copies the extras of the given intent onto a new explicit intent for the target class,
        // along with its type and data.
        Intent target_inten = new Intent(BaseActivity.this, context);
        target_inten.putExtras(intent);
        target_inten.setType(intent.getType());
        target_inten.setData(intent.getData());
        startActivity(target_inten);
        if (finished) {
            finish();
            if (enterAnim != 0 && exitAnim != 0) {
                overridePendingTransition(enterAnim, exitAnim);
            }
        } else {
            if (enterAnim != 0 && exitAnim != 0) {
                overridePendingTransition(enterAnim, exitAnim);
            }
        }
    }

    /**
     * 初始化 MainLoopLogic
     */
    public abstract void initLogic();

    /**
     * Forces fontScale back to 1 on each call, so the system font size setting does not scale this
     * activity's text. The returned Resources share the configuration object edited here.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != (float) 1) {
            config.fontScale = (float) 1;  //设置正常字体大小的倍数
        }
        res.updateConfiguration(null, null); //设置字体大小
        return res;
    }

    /**
     * 重新加载
     */
    public abstract void reloadActivity();

    /**
     * 展示进度条
     */
    public void showCancelProgressDialog() {
        // Returns when the activity is finishing or destroyed. The first call creates a cancelable
        // dialog and sets its cancel listener. Later calls show pd again only if it is hidden, and
        // the listener is attached only at creation.
        if (isFinishing() || isDestroyed())
            return;
        BaseActivity.this.runOnUiThread(() -> {
            if (pd == null) {
                pd = new MyProgressDialog(BaseActivity.this);
                pd.show();
                pd.setCancelable(true);
                pd.setOnCancelListener(dialog -> dialog.cancel());
            } else {
                if (!pd.isShowing()) {
                    pd.show();
                    pd.setCancelable(true);
                }
            }
        });
    }

    /**
     * Same flow as showCancelProgressDialog, but the user cannot cancel the dialog. If pd is
     * already showing, its existing cancelable setting is kept.
     */
    public void showProgressDialog() {
        if (isFinishing() || isDestroyed())
            return;
        BaseActivity.this.runOnUiThread(() -> {
            if (pd == null) {
                pd = new MyProgressDialog(BaseActivity.this);
                pd.show();
                pd.setCancelable(false);
            } else {
                if (!pd.isShowing()) {
                    pd.show();
                    pd.setCancelable(false);
                }
            }
        });
    }

    /**
     * The cancelable flag takes effect only when this call shows the dialog; a dialog that is
     * already visible keeps its previous setting.
     */
    public void showProgressDialog(boolean cancelable) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        BaseActivity.this.runOnUiThread(() -> {
            if (pd == null) {
                pd = new MyProgressDialog(BaseActivity.this);
                pd.show();
                pd.setCancelable(cancelable);
            } else {
                if (!pd.isShowing()) {
                    pd.show();
                    pd.setCancelable(cancelable);
                }
            }
        });
    }

    /**
     * 关闭进度条
     */
    public void closeProgressDialog() {
        // pd is cancelled but not set to null, so the next show reuses the same dialog. The
        // destroyed check runs inside the posted task, and any Throwable is swallowed.
        BaseActivity.this.runOnUiThread(() -> {
            try {
                if (isDestroyed()) {
                    return;
                }
                if (pd != null && pd.isShowing()) {
                    pd.cancel();
                }
            } catch (Throwable throwable) {
            }
        });

    }


    /**
     * 打开一个页面
     *
     * @param pClass Class
     */
    public void startActivity(Class pClass) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
    }

    /**
     * 打开一个页面
     *
     * @param pClass
     * @param s
     */
    public void startActivity(Class pClass, String s) {
        Intent intent = new Intent(this, pClass);
        // The target screen must read the string under the key "str".
        intent.putExtra("str", s);
        startActivity(intent);
    }


    /**
     * 打开页面 并传递数据
     *
     * @param pClass  Class
     * @param bundles Bundle
     */
    public void startActivity(Class pClass, Bundle bundles) {
        Intent intent = new Intent(this, pClass);
        intent.putExtras(bundles);
        startActivity(intent);
    }

    /**
     * 打开页面 并传递数据 返回值RequestCode
     *
     * @param pClass      Class
     * @param bundles     Bundle
     * @param requestCode requestCode
     */
    public void startActivity(Class pClass, Bundle bundles, int requestCode) {
        Intent intent = new Intent(this, pClass);
        intent.putExtras(bundles);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 传递HashMap类型的数据的跳转方式
     *
     * @param pClass
     * @param map
     */
    public void startActivity(Class pClass, Map<String, Object> map) {
        // The map is wrapped in a SerializableMap and put in the bundle under the key "map", which
        // is where the receiving screen must look for it.
        Intent intent = new Intent(this, pClass);
        SerializableMap tmpmap = new SerializableMap();
        tmpmap.setMap(map);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", tmpmap);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 传递HashMap类型的数据的跳转方式
     *
     * @param pClass
     * @param map
     * @param requestCode
     */
    public void startActivity(Class pClass, Map<String, Object> map, int requestCode) {
        Intent intent = new Intent(this, pClass);
        SerializableMap tmpmap = new SerializableMap();
        tmpmap.setMap(map);
        Bundle bundle = new Bundle();
        bundle.putSerializable("map", tmpmap);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 通过Activity传递dto type：BeanDto
     *
     * @param pClass
     * @param serializable
     */
    public void startActivitySerlizable(Class pClass, Serializable serializable) {
        // The object travels under the key "serializable".
        Intent intent = new Intent(this, pClass);
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializable", serializable);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * Right away, it requests the group chat list and the pinned list for the injected IM phone
     * and clears IMLoginStatus. The database work then runs on a new thread, so exceptions thrown
     * there are not caught by the try below. The operating log is tracked even when the try fails.
     */
    public void loginSuccess(Object object, String phone) {
        IMInterface.getGroupChatList(InjectionWrapper.getTempInjection().myIMPhone());
        IMInterface.queryTop(); // 查询置顶列表
        try {
            ToolsUtils.IMLoginStatus = "";
            new Thread(() -> {
                MessageRepository messageRepository = MessageRepository.getInstance(BaseActivity.this);
                RawMessage resolvedMessage = messageRepository.getRawMessageDao().queryLastResolvedMessage();
                String resolvedMessageId;
                // The resume point is the last resolved message in the database. If there is none,
                // the id saved in SharedPreferences under the repository's key is used, with "" as
                // the default.
                if (resolvedMessage != null) {
                    resolvedMessageId = resolvedMessage.getMessageId();
                } else {
                    resolvedMessageId = (String) SPUtil.get(Utils.getApp(), messageRepository.getLastMessageIdKey(), "");
                }

                // A non-empty id is passed to IMInterface.updateMessageId before offline messages
                // are loaded. An empty id loads without that step.
                if (TextUtils.isEmpty(resolvedMessageId)) {
                    messageRepository.loadOfflineMessage("", resolvedMessageId);
                } else {
                    IMInterface.updateMessageId(resolvedMessageId);
                    messageRepository.loadOfflineMessage("", resolvedMessageId);
                }

                ImMessageProcessTrack.trackEvent(resolvedMessageId, "action", " continue load cause login success and message id    ");
                Log.e("omg", "login successed request messages" + resolvedMessageId);
                ContactsPeople contactsPeople = messageRepository.queryContactsPeople(InjectionWrapper.getTempInjection().myIMPhone());
                long current = System.currentTimeMillis();
                // Inserts or updates the user's own contact row with the current time. The avatar
                // is "" unless showPhoto is on.
                if (contactsPeople == null) {
                    contactsPeople = new ContactsPeople();
                    contactsPeople.setUid(InjectionWrapper.getTempInjection().myIMPhone());
                    contactsPeople.setUserName(InjectionWrapper.getTempInjection().myName());
                    contactsPeople.setUserAvatar(InjectionWrapper.getTempInjection().showPhoto() ? InjectionWrapper.getTempInjection().myPhoto() : "");
                    contactsPeople.setUpdate_time(current);
                    messageRepository.insertContactsPeople(contactsPeople);
                } else {
                    contactsPeople.setUid(InjectionWrapper.getTempInjection().myIMPhone());
                    contactsPeople.setUserName(InjectionWrapper.getTempInjection().myName());
                    contactsPeople.setUserAvatar(InjectionWrapper.getTempInjection().showPhoto() ? InjectionWrapper.getTempInjection().myPhoto() : "");
                    contactsPeople.setUpdate_time(current);
                    messageRepository.updateContactsPeople(contactsPeople);
                }
            }).start();
            Log.e("omg", "get push token start");
            PushManager.getInstance().register(getApplication(), new PushCallback() {
                public void notifyConnectStatusChanged(int connected) {
                    LogUtils.a("PushManager-notifyNotification", connected);
                }

                @Override
                public void notifyNotification(NotificationMessage notificationMessage) {
                    LogUtils.a("PushManager-notifyNotification", notificationMessage);
                }

                @Override
                public void notifyNotificationClick(NotificationMessage notificationMessage) {
                    LogUtils.a("PushManager-notifyNotificationClick", notificationMessage);
                }

                @Override
                public void onReceivePassThroughMessage(String message) {
                    LogUtils.a("PushManager-onReceivePassThroughMessage", message);
                }

                @Override
                public void onGetPushToken(String token) {
                    LogUtils.a("PushManager-onGetPushToken", token);
                    Log.e("omg", "get push token success:" + token);
                    // The token is always stored in the user's MMKV store. It is sent to the IM
                    // server only when the device type is not 0 and show_notify_detail is true,
                    // which is its default.
                    MMKV.mmkvWithID(InjectionWrapper.getTempInjection().newMyUserId(), 2).encode("offlinePushToken", token);
                    if (InjectionWrapper.getTempInjection().getDeviceType() != 0) {
                        if (MMKV.mmkvWithID(InjectionWrapper.getTempInjection().newMyUserId(), 2).getBoolean("show_notify_detail", true)) {
                            IMSDKManage.getInstance().setPushToken(PushManager.getInstance().isHuaweiDevice(), InjectionWrapper.getTempInjection().myIMPhone(), token);
                        }
                    }
                }
            });

            // Whichever branch runs, isImLoginSuccess is false after this check.
            if (ToolsUtils.utilsMessageDetail != null || ToolsUtils.isImLoginSuccess) {
                ToolsUtils.isImLoginSuccess = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppTrackUtil.trackOperatingLog(new ChainTreeMap<>()
                .puts("operatingId", "msg_login_suc_0001")
                .puts("operatingTitle", "IM登录成功")
        );
    }

    /**
     * A kicked-offline reason calls fetchResult and deletes the push token. Any other reason
     * retries the login only when the network is up and the user has not logged out. In both
     * cases imLogin is called afterwards.
     */
    public void loginFailed(String reason) {
        try {
            ToolsUtils.IMLoginStatus = "未登录";
            // errorMsg is only printed. It becomes the reason text when the account was kicked
            // offline.
            String errorMsg = "您的账号登录超时";
            if (TextUtils.equals("您的账号被踢下线", reason)) {
                InjectionWrapper.getApiInjection().fetchResult(new ApiCallback<ResultBean>() {
                    @Override
                    public void success(ResultBean serviceResult) {

                    }

                    @Override
                    public void failed(String errorStr) {

                    }
                });
                errorMsg = reason;
                deletePushToken();
            } else if (InjectionWrapper.getTempInjection().checkNetworkInfo()) {
                if (!InjectionWrapper.getTempInjection().isLogOut()) {
                    autoLoginIm();
                }
            }
            System.out.println("BaseActivity loginFailed ====:" + reason + ":" + errorMsg);
            InjectionWrapper.getTempInjection().imLogin();
        } catch (Exception e) {

        }
        // Tracked even when the try block above threw.
        AppTrackUtil.trackOperatingLog(new ChainTreeMap<>()
                .puts("operatingId", "msg_login_failed_0002")
                .puts("operatingTitle", "IM登录失败")
                .puts("LoginFailedReason_immodule", reason));

    }


    public static void deletePushToken() {
        // Removes the push token registered for the injected IM phone, using the same device-type
        // flag as registration.
        IMSDKManage.getInstance().deletePushToken(PushManager.getInstance().isHuaweiDevice(), InjectionWrapper.getTempInjection().myIMPhone());
    }

    /**
     * Returns null here; subclasses can override it to return edit-text ids.
     */
    public int[] hideSoftByEditViewIds() {
        return null;
    }

    /**
     * Returns true when the touch falls outside the EditText's bounds in the window. The edges
     * count as outside because the comparisons are strict. For example, with left 100 and width
     * 200, x=100 and x=300 are outside and x=150 is inside. A null view or a view that is not an
     * EditText gives false.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    public void autoLoginIm() {
        // Runs only when a token exists. It tries a cookie login first and falls back to a full
        // imLogin when that returns false. Exceptions from initLogin reach the caller.
        if (ToolsUtils.notIsEmpty(InjectionWrapper.getTempInjection().myToken())) {
            //要先初始化 不然无法调用IMSDKManage相关接口
            IMSDKManage.getInstance().initLogin(InjectionWrapper.getTempInjection().myIMPhone(),
                    InjectionWrapper.getTempInjection().isProductEnv());
            if (!IMInterface.imLoginCookie(InjectionWrapper.getTempInjection().myIMPhone())) {
                InjectionWrapper.getTempInjection().imLogin();
            }
        }
    }

    /**
     * Reports whether overlays may be drawn. Before API 23 it returns true; from API 23 on, the
     * overlay permission decides. It needs mContext, so it must be called after onCreate.
     */
    public boolean canOpenFloatWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(mContext)) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Clears focus when v's id matches any of the ids given. A null view or an empty id list does
     * nothing.
     */
    public void clearViewFocus(View v, int... resId) {
        if (v == null || resId == null || resId.length <= 0) {
            return;
        }
        for (int i : resId) {
            if (v.getId() == i) {
                v.clearFocus();
                return;
            }
        }
    }

    /**
     * Returns true only for an EditText whose id is in the list; an empty list gives false.
     */
    public boolean isFocusEditText(View v, int... resId) {
        if (resId == null || !(v instanceof EditText)) {
            return false;
        }
        EditText editText = (EditText) v;
        for (int i : resId) {
            if (editText.getId() == i) {
                return true;
            }
        }
        return false;
    }


    /**
     * Reacts to the network receiver's connectivity callbacks.
     */
    protected NetworkReceiver.NetStatusListener mNetStatusListener = new NetworkReceiver.NetStatusListener() {
        @Override
        public void onSuccess() {
            if (!isLogin) {
                // A failed IM open or start throws (IMSDKManage.initLogin), as the other callers expect.
                try {
                    autoLoginIm();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set even when autoLoginIm threw, so a failed attempt is not retried until
                // onFailed resets the flag.
                isLogin = true;
            }
        }

        @Override
        public void onFailed() {
            isLogin = false;
        }
    };
}
