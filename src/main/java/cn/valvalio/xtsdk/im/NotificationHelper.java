/*
 * Posts system notifications for incoming call signals and meeting invites, each opening the call
 * or invite screen when tapped. notifyMessages filters the batch, picks a text and a target intent
 * per message, wraps that intent in a PendingIntent and passes it to postNotification, which
 * creates the channel and posts under one fixed tag. The conversations list is shared state: a
 * conversation's position in it serves as both notification id and PendingIntent request code, so
 * a newer message in the same conversation replaces the earlier notification. clearNotifications
 * cancels everything and empties that list together.
 */
package cn.valvalio.xtsdk.im;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import cn.valvalio.xtsdk.core.AppHolder;
import cn.valvalio.xtsdk.core.MessageEvent;
import cn.valvalio.xtsdk.core.message.EventBus2;
import cn.valvalio.xtsdk.core.utils.IntentUtils;
import cn.valvalio.xtsdk.core.utils.ScreenKeeper;
import cn.valvalio.xtsdk.im.conversation.message.content.FinishCallMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.MeetingMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.VoipNotificationMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.message.notification.RecallMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotificationHelper {
    private static NotificationHelper instance;
    /**
     * Grows by one entry per newly seen conversation and is emptied only by clearNotifications, so
     * each index stays tied to its conversation until then.
     */
    private List<cn.wildfirechat.model.Conversation> conversations = new ArrayList<>();

    private NotificationHelper() {
    }

    public static synchronized NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    public void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification the app has posted, not only the ones from here, and clears
        // the list so the next conversation notified again gets id 0.
        notificationManager.cancelAll();
        conversations.clear();
    }

    private void postNotification(Context context,
                                  String tag,
                                  int id,
                                  String title,
                                  String text,
                                  PendingIntent pendingIntent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "wfc_notification";
        // Recreating a channel that already exists does not reset the user's settings for it, so
        // this runs on every post; below Android O there are no channels and the builder's
        // priority applies instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "聊天消息通知", NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(AppHolder.getInstance().getAppIconResId())
                .setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(NotificationCompat.DEFAULT_ALL);

        builder.setContentIntent(pendingIntent);
        builder.setContentTitle(title);
        builder.setContentText(text);

        // Reusing the same tag and id replaces the previous notification for that conversation
        // instead of adding another one.
        notificationManager.notify(tag, id, builder.build());
    }

    public void notifyMessage(Context context, Message message) {
        this.notifyMessages(context, Collections.singletonList(message));
    }

    /**
     * Returns without posting while ChatManager.Instance().isMuteNotificationWhenPcOnline() is true; null or empty lists do nothing.
     */
    public void notifyMessages(Context context, List<Message> messages) {
        if (messages != null && !messages.isEmpty()) {
            if (ChatManager.Instance().isMuteNotificationWhenPcOnline()) return;

            for (Message message : messages) {
                // Skips own sent messages, messages that do not count as unread (except recalls),
                // and conversations whose ChatManager.Instance().getConversation(...).isSilent is set.
                if (message.f != MessageDirection.Send
                        && (message.e.getPersistFlag() == PersistFlag.Persist_And_Count || message.e instanceof RecallMessageContent)
                        && !ChatManager.Instance().getConversation(message.b).isSilent) {
                    // The default text is the meeting invite text and is replaced only for call
                    // signals; when no branch below sets contentIntent it stays null and nothing
                    // is posted for the message.
                    Intent contentIntent = null;
                    String text = "您有一个会议邀请";
                    if ((message.e instanceof VoipNotificationMessageContent) && message.g != MessageStatus.Send_Failure) {
                        VoipNotificationMessageContent voipMessageContent = (VoipNotificationMessageContent) message.e;
                        // A call id that Long.parseLong cannot read throws here and stops the rest
                        // of the batch.
                        Message endMsg = ChatManager.Instance().getMessageByUid(Long.parseLong(voipMessageContent.getCallId()));
                        if (endMsg != null && endMsg.e instanceof FinishCallMessageContent) {
                            int type = ((FinishCallMessageContent) endMsg.e).getCallType();
                            // Call type 1 reads as a voice invite; any other value, 0 included,
                            // reads as a video invite.
                            if (type == 1) {
                                text = "您有一个语音邀请";
                            } else {
                                text = "您有一个视频邀请";
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", message.c);
                            // Same mapping as in MeetingCallReceiver: an action of 0 means not
                            // audio-only, anything else means audio-only.
                            bundle.putBoolean("isAudioOnly", voipMessageContent.getAction() != 0);
                            bundle.putParcelable("voip_notification", voipMessageContent);
                            contentIntent = IntentUtils.newIntent(ChatManager.Instance().getApplicationContext(), "cn.valvalio.xtsdk.meeting.voip.zego.ImZegoVoipActivity2", bundle);
                        }
                    } else if (message.e instanceof MeetingMessageContent) {
                        MeetingMessageContent meetingMessageContent = (MeetingMessageContent) message.e;
                        Bundle bundle = new Bundle();
                        bundle.putString("meeting_invite_id", meetingMessageContent.getMeetingId());
                        contentIntent = IntentUtils.newIntent(ChatManager.Instance().getApplicationContext(), "cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivity", bundle);
                        // During a call the invite notification is still posted, but the
                        // invite.notify event is not sent; here the event carries the meeting id
                        // from the message.
                        if (!ScreenKeeper.isVoip()) {
                            EventBus2.getInstance().sendMessage(new MessageEvent("xt-meeting.invite.notify", meetingMessageContent.getMeetingId()));
                        }
                    }

                    // 只有通话和会议邀请才弹出通知
                    if (contentIntent != null) {
                        contentIntent.setAction(Intent.ACTION_MAIN);
                        contentIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        Intent intent = new Intent(context.getPackageName() + ".main");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);

                        String tag = "wfc notification tag";
                        // For example, the first conversation notified gets id 0 and a second gets
                        // 1; a later message in the first again uses id 0 and replaces its
                        // notification.
                        int id = conversationIndex(message.b);
                        PendingIntent pendingIntent;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // The notification id is the request code, so each conversation keeps
                            // its own PendingIntent and its extras are refreshed on every post.
                            pendingIntent = PendingIntent.getActivity(context, id, contentIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                        } else {
                            // Before Android S the PendingIntent is one-shot, so it can be used
                            // once, while FLAG_UPDATE_CURRENT still refreshes its extras on every
                            // post.
                            pendingIntent = PendingIntent.getActivity(context, id, contentIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                        }
                        postNotification(context, tag, id, "企业智信", text, pendingIntent);
                    }
                }
            }
        }
    }

    /**
     * contains and indexOf rely on Conversation.equals, and both scan the list linearly over every
     * conversation seen since the last clear.
     */
    private int conversationIndex(cn.wildfirechat.model.Conversation conversation) {
        if (!conversations.contains(conversation)) {
            conversations.add(conversation);
        }
        return conversations.indexOf(conversation);
    }

}
