/*
 * Builds and posts the IM app's message notifications and cancels them later. The public builders
 * pick a tap intent, attach a push-data URI and pass it to the ten-argument notify. That method
 * reads per-user display settings, configures one shared channel, chooses the notification slot
 * from the conversation and fills in the builder. Each post appends its tag to notifyList and its
 * numeric id to notifyCodeList, so the two static lists stay index-aligned for cleanMsgNotify. The
 * lists are neither synchronized nor cleared by the posting path.
 */
package com.zj.mobile.message.utils;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.Utils;
import com.privatia.imsdk.IMInterface;
import com.google.gson.Gson;
import com.lzy.okgo.f.ContextHolder;
import com.tencent.mmkv.MMKV;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.init.utils.IMConfigItemShowUtils;
import com.zj.mobile.init.utils.IMUnReadUtils;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.NotificationActivity;
import com.zj.mobile.message.bean.ImChatPushData;
import com.zj.mobile.message.bean.KnowLedgeBean;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

public class NotificationUtil {
    /**
     * Created lazily on the first save. Index i here and in notifyCodeList always describe the
     * same post, because each ten-argument notify call appends to both exactly once.
     */
    private static List<String> notifyList;
    private static List<Integer> notifyCodeList = new ArrayList<>();

    public static void notify(Context context, String id, String title, String content,
                              int chatType, int chat_msg_mode, String conversationId, ResponseMessageDetailsBean.ItemsBean itemsBean) {
        // The tap target is normally the host's splash intent. When running as an external SDK it
        // is replaced by NotificationActivity before the push data is attached.
        Intent intent = InjectionWrapper.getTempInjection().buildSplashIntent(context);
        if (InjectionWrapper.getTempInjection().isOutSDK()) {
            intent = new Intent(context, NotificationActivity.class);
        }
        // Called before setData in both builders, so the data URI is set on the intent that has
        // already passed through IMInterface.
        IMInterface.makeIMPush(intent);
        // Any failure in the getters or in Gson is swallowed, so the notification is still posted,
        // just without a data URI.
        try {
            if (itemsBean.getAnnex() != null) {
                String gName = itemsBean.getAnnex().getgName();
                String sender = itemsBean.getSender();
                String displayName = itemsBean.getAnnex().getDisplayName();
                String availableAvater = itemsBean.getAnnex().getAvailableAvater();
                String gid = null;
                // Only receivers that ToolsUtils recognises as group ids become gid; one-to-one
                // chats leave it null.
                if (ToolsUtils.containsGroupId(itemsBean.getReceiver())) {
                    gid = itemsBean.getReceiver();
                }
                ImChatPushData imChatPushData = ImChatPushData.build(itemsBean.getConversation_id(), gid, gName, sender, displayName, availableAvater, "messageDetail");
                Gson gson = new Gson();
                intent.setData(Uri.parse(IM_PUSH_DATA_PRE + gson.toJson(imChatPushData)));
            }
        } catch (Throwable t) {
            // 捕获异常  不处理
        }
        notify(context, id, 0, title, content, chatType, chat_msg_mode, intent, conversationId, itemsBean.getContent());
    }

    /**
     * Variant for knowledge-assistant messages. It always uses the splash intent, uses the tag id
     * as the conversation id, sends empty group fields, and takes the display name and avatar from
     * knowLedgeBean.
     */
    public static void notifyHelper(Context context, String id, String title, String content,
                                    int chatType, int chat_msg_mode, String conversationId,
                                    ResponseMessageDetailsBean.ItemsBean itemsBean,
                                    KnowLedgeBean knowLedgeBean) {
        Intent intent = InjectionWrapper.getTempInjection().buildSplashIntent(context);
        IMInterface.makeIMPush(intent);
        try {
            String conversation_id = id;
            String gid = "";
            String gName = "";
            String sender = itemsBean.getSender();
            String displayName = knowLedgeBean.getName();
            String avatar = knowLedgeBean.getAssistantOssUrl();
            ImChatPushData imChatPushData = ImChatPushData.build(conversation_id, gid, gName, sender, displayName, avatar, "messageDetail");
            Gson gson = new Gson();
            intent.setData(Uri.parse(IM_PUSH_DATA_PRE + gson.toJson(imChatPushData)));
        } catch (Throwable t) {
            // 捕获异常  不处理
        }
        notify(context, id, 0, title, content, chatType, chat_msg_mode, intent, conversationId, itemsBean.getContent());
    }

    public static void notify(Context context, String id, String title, String content,
                              int chatType, int msgType, Intent intent, String conversationId,
                              ResponseMessageDetailsBean.ItemsBean.ContentBean contentBean) {
        notify(context, id, 0, title, content, chatType, msgType, intent, conversationId, contentBean);
    }

    public static void notify(Context context, String id, int code, String title, String content,
                              int chatType, int msgType, Intent intent, String conversationId,
                              ResponseMessageDetailsBean.ItemsBean.ContentBean contentBean) {
        // The channel id is the app package name, so every message shares one channel. The
        // importance starts at 3 (default) and is raised to 4 (high).
        NotificationUtils.ChannelConfig channelConfig = new NotificationUtils.ChannelConfig(Utils.getApp().getPackageName(), "消息", 3);
        channelConfig.setImportance(4);
        NotificationChannel notificationChannel = channelConfig.getNotificationChannel();
        // Channel sound and vibration setters exist only from API 26, so older devices skip them.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationChannel.setSound(null, null);
            notificationChannel.enableVibration(false);
        }
        Boolean msgSound = (Boolean) SPUtil.get(Utils.getApp(), "msg_sound", true);
        Boolean msgVibration = (Boolean) SPUtil.get(Utils.getApp(), "msg_vibration", true);
        // Settings live in an MMKV store named by the current user id and opened multi-process.
        // When nothing is stored, details are shown.
        boolean showDetail = MMKV.mmkvWithID(InjectionWrapper.getTempInjection().newMyUserId(), MMKV.MULTI_PROCESS_MODE).getBoolean("show_notify_detail", true);
        boolean mute = MMKV.mmkvWithID(InjectionWrapper.getTempInjection().newMyUserId(), MMKV.MULTI_PROCESS_MODE).getBoolean("PC_mute", false);

        // With details hidden, a generic title replaces the sender or group name, and the content
        // text below is skipped.
        if (!showDetail) {
            title = "新通知";
        }
        saveNotification(id);
        // A notification is identified by the pair (tag id, id_code). Messages in one conversation
        // share conversationId.hashCode(), so a new one replaces the previous one. An empty
        // conversationId maps every such message to slot 0.
        int id_code = 0;
        if (!TextUtils.isEmpty(conversationId)) {
            id_code = conversationId.hashCode();
        }
        notifyCodeList.add(id_code);

        // 5: recalled message, cancel the notification of the original message
        if (msgType == 5 && null != contentBean && !TextUtils.isEmpty(contentBean.getRecall_id())) {
            cancel(id, contentBean.getRecall_id().hashCode());
        }
        // The builder lambda can only capture effectively final locals, and title was reassigned
        // above.
        String finalTitle = title;
        NotificationUtils.notify(id, id_code, channelConfig, builder -> {
            if (InjectionWrapper.getTempInjection().isOutSDK()) {
                // Request code 0 with FLAG_UPDATE_CURRENT means intents that compare equal (same
                // component and data URI) share one PendingIntent whose extras are overwritten by
                // the latest post.
                builder.setSmallIcon(IMInitialize.getInstance().getMyAppIcon())
                        .setContentTitle(finalTitle)
                        .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                        .setAutoCancel(true);     //点击后自动删除

            } else {
                builder.setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(finalTitle)
                        .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                        .setAutoCancel(true);     //点击后自动删除
            }

            if (showDetail) {
                // For chatType 100, only the title is shown.
                if (chatType != 100) {
                    // Media, recall, merged-history, encrypted and burn-after-reading types show a
                    // fixed placeholder; every other type shows content as given. For example,
                    // msgType 7 displays "[语音]".
                    String text = content;
                    if (msgType == 2) {
                        text = "[图片]";
                    } else if (msgType == 3) {
                        text = "[视频]";
                    } else if (msgType == 4) {
                        text = "[文件]";
                    } else if (msgType == 7) {
                        text = "[语音]";
                    } else if (msgType == 5) {
                        text = "撤回了一条消息";
                    } else if (msgType == 9) {
                        text = "[聊天记录]";
                    } else if (msgType == 27) {
                        text = "[加密图片]";
                    } else if (msgType == 28) {
                        text = "[加密视频]";
                    } else if (msgType == 29) {
                        text = "[加密文件]";
                    } else if (msgType == 30) {
                        text = "这是一条阅后即焚消息";
                    }
                    // Returning only ends this builder callback. The notification keeps its title
                    // and intent but gets no text, and the badge counter is not advanced.
                    if (TextUtils.isEmpty(text)) {
                        return;
                    }
                    if (TextUtils.isEmpty(text.trim())) {
                        return;
                    }
                    if (InjectionWrapper.getTempInjection().isOutSDK()) {
                        // The counter rises once per notification that gets text. The launcher
                        // badge is set to it only when shouldShortcutBadger is on.
                        IMInitialize.getInstance().NOTIFICATION++;
                        IMUnReadUtils.getInstance().getAllUnReadMsgCountDirect();
                        IMConfigItemShowUtils imConfigItemShowUtils = IMConfigItemShowUtils.getInstance();
                        if (IMConfigItemShowUtils.shouldShortcutBadger) {
                            ShortcutBadger.applyCount(InjectionWrapper.getTempInjection().getApplication(), IMInitialize.getInstance().NOTIFICATION);
                        }
                    }
                    // BigTextStyle lets long text be read in full when the notification is
                    // expanded.
                    builder.setContentText(text)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(text));
                }

            }

        });
    }

    private static void saveNotification(String id) {
        if (null == notifyList) {
            notifyList = new ArrayList<>();
        }
        notifyList.add(id);
    }

    /**
     * notifyId is not used; every saved tag is cancelled with the numeric id it was posted under.
     */
    public synchronized static void cleanMsgNotify(int notifyId) {
        if (null == notifyList || notifyList.size() == 0) {
            return;
        }
        // Walks backwards and cancels each saved tag with the numeric id stored at the same index
        // in notifyCodeList.
        for (int i = notifyList.size() - 1; i >= 0; i--) {
            String id = notifyList.get(i);
            NotificationUtils.cancel(id, notifyCodeList.get(i));
        }
    }

    public static void cancel(int notifyId) {
        // A null tag only matches notifications posted without a tag. Notifications from notify
        // above carry the id as their tag, so they need the two-argument form.
        cancel(null, notifyId);
    }

    public static void cancel(String id, int notifyId) {
        NotificationUtils.cancel(id, notifyId);
    }

    /**
     * The scheme and host come from the package name at class load, so ContextHolder.getInstance().getApplication() must return a
     * context before this class is first touched.
     */
    public static final String IM_PUSH_DATA_PRE = "pushscheme://" + ContextHolder.getInstance().getApplication().getPackageName() + "/moa?data=";

}
