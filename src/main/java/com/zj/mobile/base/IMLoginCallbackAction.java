package com.zj.mobile.base;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.IMSDKManage;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.ApiCallback;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.bean.FunctionSwitchBean;
import com.zj.mobile.message.bean.ResultBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.ContactsPeople;
import com.zj.mobile.message.database.entity.RawMessage;
import com.zj.mobile.message.utils.AppTrackUtil;
import com.zj.mobile.message.utils.ChainTreeMap;
import com.zj.mobile.message.utils.SPUtil;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;
import com.zj.mobile.push.NotificationMessage;
import com.zj.mobile.push.PushManager;
import com.zj.mobile.push.receiver.PushCallback;

/**
 * What the app does when the IM login ends, whichever screen is open: on success it loads group
 * chats, the pinned list and the messages missed while offline, refreshes the user's own contact
 * row, registers for push and fetches the message function switches (the read switch); on
 * failure it marks the user logged out of IM and, when the account was signed in elsewhere, tells
 * the server and drops the push token.
 */
public class IMLoginCallbackAction {
    public static final IMLoginCallbackAction INSTANCE = new IMLoginCallbackAction();

    private static final String TAG = "IMLoginCallbackAction";

    private IMLoginCallbackAction() {
    }

    public void imLoginSuccess(String msg, Application application) {
        String myIMPhone = InjectionWrapper.getTempInjection().myIMPhone();
        IMInterface.getGroupChatList(myIMPhone);
        IMInterface.queryTop();
        ToolsUtils.IMLoginStatus = "";
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
            MessageRepository messageRepository = MessageRepository.getInstance(application);
            // Offline messages resume after the last message already resolved into the database,
            // else after the last id kept in the preferences; with neither they load from the
            // start.
            RawMessage resolvedMessage = messageRepository.getRawMessageDao().queryLastResolvedMessage();
            String resolvedMessageId = resolvedMessage != null ? resolvedMessage.getMessageId()
                    : (String) SPUtil.get(application, messageRepository.getLastMessageIdKey(), "");
            if (!TextUtils.isEmpty(resolvedMessageId)) {
                IMInterface.updateMessageId(resolvedMessageId);
            }
            messageRepository.loadOfflineMessage("", resolvedMessageId);

            ContactsPeople contactsPeople = messageRepository.queryContactsPeople(myIMPhone);
            boolean isNew = contactsPeople == null;
            if (isNew) {
                contactsPeople = new ContactsPeople();
            }
            contactsPeople.setUid(myIMPhone);
            contactsPeople.setUserName(InjectionWrapper.getTempInjection().myName());
            contactsPeople.setUserAvatar(InjectionWrapper.getTempInjection().showPhoto() ? InjectionWrapper.getTempInjection().myPhoto() : "");
            contactsPeople.setUpdate_time(System.currentTimeMillis());
            if (isNew) {
                messageRepository.insertContactsPeople(contactsPeople);
            } else {
                messageRepository.updateContactsPeople(contactsPeople);
            }
        });
        PushManager.getInstance().register(application, new PushCallback() {
            @Override
            public void notifyNotification(NotificationMessage notificationMessage) {
                Log.d(TAG, "notifyNotification " + notificationMessage);
            }

            @Override
            public void notifyNotificationClick(NotificationMessage notificationMessage) {
                Log.d(TAG, "notifyNotificationClick " + notificationMessage);
            }

            @Override
            public void onReceivePassThroughMessage(String message) {
                Log.d(TAG, "onReceivePassThroughMessage " + message);
            }

            @Override
            public void onGetPushToken(String token) {
                // The token is kept per user; the IM server gets it only for a known device type
                // and while notification details are on (the default).
                MMKV mmkv = MMKV.mmkvWithID(InjectionWrapper.getTempInjection().newMyUserId(), MMKV.MULTI_PROCESS_MODE);
                mmkv.encode("offlinePushToken", token);
                if (InjectionWrapper.getTempInjection().getDeviceType() != 0
                        && mmkv.getBoolean("show_notify_detail", true)) {
                    IMSDKManage.getInstance().setPushToken(PushManager.getInstance().isHuaweiDevice(), InjectionWrapper.getTempInjection().myIMPhone(), token);
                }
            }
        });
        ToolsUtils.isImLoginSuccess = false;
        InjectionWrapper.getApiInjection().getFunctionSwitch(new ApiCallback<FunctionSwitchBean>() {
            @Override
            public void success(FunctionSwitchBean bean) {
                if (bean.getResult() != null) {
                    MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).putString("readSwitch", bean.getResult().getReadSwitch());
                }
            }

            @Override
            public void failed(String error) {
            }
        });
        AppTrackUtil.trackOperatingLog(new ChainTreeMap<>()
                .puts("operatingId", "msg_login_suc_0001")
                .puts("operatingTitle", "IM登录成功"));
    }

    /**
     * The caller tracks the failure and retries the login itself.
     */
    public void imLoginFailed(String reason) {
        ToolsUtils.IMLoginStatus = "未登录";
        if (TextUtils.equals("您的账号被踢下线", reason)) {
            InjectionWrapper.getApiInjection().fetchResult(new ApiCallback<ResultBean>() {
                @Override
                public void success(ResultBean resultBean) {
                }

                @Override
                public void failed(String error) {
                }
            });
            BaseActivity.deletePushToken();
        }
    }
}
