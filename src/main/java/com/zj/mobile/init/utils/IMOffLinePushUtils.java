/*
 * Recognises notification intents whose data URI carries a JSON chat payload after the
 * NotificationUtil prefix, and opens the matching chat. A payload counts only when Gson parses it
 * into ImChatPushData and validate() accepts it. isPushMessage stores an accepted payload in the
 * shared static IM_PUSH_MESSAGE, which jumpMessageChatActivity later parses again, so the former
 * must run first. parseImPush and tryNormalMessage parse and jump in one step. An empty groupId
 * opens a one-to-one chat; otherwise a group chat opens.
 */
package com.zj.mobile.init.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.privatia.imsdk.IMInterface;
import com.google.gson.Gson;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.bean.ImChatPushData;
import com.zj.mobile.message.utils.ImMessageProcessTrack;
import com.zj.mobile.message.utils.NotificationUtil;
import com.zj.mobile.bingo.util.LogUtil;

public class IMOffLinePushUtils {
    /**
     * Written by isPushMessage and read by jumpMessageChatActivity. Nothing here clears it, so a
     * later jump reuses the last stored payload.
     */
    public static String IM_PUSH_MESSAGE = "";

    /**
     * 是否为离线推送消息
     */
    public static boolean isPushMessage(Intent intent) {
        if (intent != null && intent.getData() != null) {
            // replace removes every occurrence of the prefix, not just a leading one; what remains
            // is parsed as JSON.
            String imPushData = intent.getData().toString().replace(NotificationUtil.IM_PUSH_DATA_PRE, "");
            try {
                ImChatPushData imPushData2 = new Gson().fromJson(imPushData, ImChatPushData.class);
                if (imPushData2 != null && imPushData2.validate()) {
                    IM_PUSH_MESSAGE = imPushData;
                    LogUtil.logDebug("imPush", "是离线推送消息");
                    return true;
                }
            } catch (Throwable e) {
                LogUtil.logDebug("imPush", "不是离线推送消息");
                return false;
            }
        }
        LogUtil.logDebug("imPush", "不是离线推送消息");
        return false;
    }

    /**
     *跳转消息聊天页面
     */
    public static void jumpMessageChatActivity(Activity activity){
        if (IM_PUSH_MESSAGE!=null){
            try {
                ImChatPushData imPushData2 = new Gson().fromJson(IM_PUSH_MESSAGE, ImChatPushData.class);
                if (imPushData2 != null && imPushData2.validate()) {
                    LogUtil.logDebug("imPush", "跳转会话页");
                    // The avatar gets IMInterface.HARD_CODE_AVA_PRE only when it is present;
                    // otherwise an empty string is passed.
                    if (TextUtils.isEmpty(imPushData2.groupId)) {
                        //单聊
                        MessageChatActivity.openPersonChat(activity, imPushData2.mobile, imPushData2.name, TextUtils.isEmpty(imPushData2.avater) ? "" : IMInterface.HARD_CODE_AVA_PRE + imPushData2.avater, imPushData2.conversationId,true);
                    } else {
                        //群聊
                        MessageChatActivity.openGroupChat(activity, imPushData2.conversationId, imPushData2.groupId, imPushData2.groupName, "",true);
                    }
                }
            } catch (Throwable e) {
                LogUtil.logDebug("imPush", "跳转会话页异常");
            }
        }
    }

    public static void setData(Activity activity, Intent intent){
        LogUtil.logDebug("imPush", "开始进行离线推送intent值传递");
        // Copies the data URI from the activity's launching intent onto the given intent, so the
        // target intent carries the same payload for isPushMessage or parseImPush.
        intent.setData(activity.getIntent().getData());
    }

    /**
     * 解析IM推送
     */
    public static boolean parseImPush(Activity activity, Intent intent) {
        if (intent != null && intent.getData() != null) {
            String imPushData = intent.getData().toString().replace(NotificationUtil.IM_PUSH_DATA_PRE, "");
            LogUtil.logDebug("imPush", "imPushData= " + imPushData);
            //直接进行普通消息处理
            if (tryNormalMessage(activity, imPushData)) {
                // The event is tracked only after a successful jump. On false, callers can handle
                // the intent some other way.
                ImMessageProcessTrack.trackEvent("", "action", "  im message push data:");
                return true;
            }
            LogUtil.logDebug("imPush", "intent值为空");
        }
        return false;
    }

    /**
     * 是否为离线消息
     */
    public static boolean isOffLinMessage(Intent intent){
        if (intent != null && intent.getData() != null) {
            String imPushData = intent.getData().toString().replace(NotificationUtil.IM_PUSH_DATA_PRE, "");
            // Same test as isPushMessage, but the payload is not stored and parse errors are not
            // caught here.
            ImChatPushData imPushData2 = new Gson().fromJson(imPushData, ImChatPushData.class);
            if (imPushData2 != null && imPushData2.validate()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 普通消息处理
     */
    public static boolean tryNormalMessage(Activity activity, String data) {
        try {
            ImChatPushData imPushData2 = new Gson().fromJson(data, ImChatPushData.class);
            if (imPushData2 != null && imPushData2.validate()) {
                LogUtil.logDebug("imPush", "跳转会话页");
                if (TextUtils.isEmpty(imPushData2.groupId)) {
                    //单聊
                    MessageChatActivity.openPersonChat(activity, imPushData2.mobile, imPushData2.name, TextUtils.isEmpty(imPushData2.avater) ? "" : IMInterface.HARD_CODE_AVA_PRE + imPushData2.avater, imPushData2.conversationId,true);
                } else {
                    //群聊
                    MessageChatActivity.openGroupChat(activity, imPushData2.conversationId, imPushData2.groupId, imPushData2.groupName, "",true);
                }
                return true;
            }
        } catch (Throwable e) {
            LogUtil.logDebug("imPush", "跳转会话页异常");
            // Parse or jump failures are logged and tracked with the raw payload and the error
            // message, then reported as false.
            ImMessageProcessTrack.trackEvent("", "action",
                    " validate  im chat push data error :" + data + " error :" + e.getMessage());
        }
        return false;
    }

}
