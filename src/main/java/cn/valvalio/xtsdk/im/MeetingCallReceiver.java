/*
 * Routes each batch of received chat messages to meeting and call screens, local broadcasts,
 * EventBus2 events and, last, system notifications. init stores the Application, creates the
 * LocalBroadcastManager and registers the singleton with ChatManager, so every broadcast sent in
 * onReceiveMessage depends on init having run first. onReceiveMessage walks the same list in
 * several passes: meeting operate events, meeting invites, meeting state changes, call signals and
 * call status updates. Some passes return from the whole method, which skips every later pass and
 * the notification stage for that batch. Messages that reach the end are filtered by persist flag
 * and age and then handed to NotificationHelper.notifyMessages.
 */
package cn.valvalio.xtsdk.im;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.valvalio.xtsdk.core.MessageEvent;
import cn.valvalio.xtsdk.core.bean.WorkflowInfo;
import cn.valvalio.xtsdk.core.message.EventBus2;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.core.utils.ActivityStack;
import cn.valvalio.xtsdk.core.utils.IntentUtils;
import cn.valvalio.xtsdk.core.net.json.JsonUtils;
import cn.valvalio.xtsdk.core.utils.LogUtils;
import cn.valvalio.xtsdk.core.utils.ScreenKeeper;
import cn.valvalio.xtsdk.core.utils.TaskUtils;
import cn.valvalio.xtsdk.core.xlog.XLogHelper;
import cn.valvalio.xtsdk.im.conversation.message.content.FinishCallMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.MeetingInviteMessage;
import cn.valvalio.xtsdk.im.conversation.message.content.MeetingMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.MeetingOperateMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.MeetingStateMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.VoipNotificationMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.VoipStatusUpdateNotification;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.OnReceiveMessageListener;
import cn.wildfirechat.remote.OnRecallMessageListener;
import cn.wildfirechat.remote.OnFriendUpdateListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements three listener interfaces, but init registers it only through
 * addOnReceiveMessageListener.
 */
public class MeetingCallReceiver implements OnReceiveMessageListener, OnRecallMessageListener, OnFriendUpdateListener {
    public static final String TAG = "e";
    private static MeetingCallReceiver instance;
    /**
     * Gates both the notification stage of onReceiveMessage and onRecallMessage; it starts as
     * true.
     */
    private boolean enabled = true; // 是否开启通知
    private androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcastManager;
    private Application application;
    private CallHelper callHelper;
    private boolean inCall = false;
    // 与enabled同时为true时才发送新消息通知
    private boolean started = false;

    private List<Integer> pendingIds = new ArrayList<>();

    public boolean isInCall() {
        return inCall;
    }

    public Application getApplication() {
        return application;
    }

    private MeetingCallReceiver() {
    }

    /**
     * Lazily creates the single instance on first use; the private constructor leaves this as the
     * only way to obtain one, and init must then be called on it before messages arrive.
     */
    public static MeetingCallReceiver getInstance() {
        if (instance == null) {
            instance = new MeetingCallReceiver();
        }
        return instance;
    }

    /**
     * Sets the receiver up for the application and registers it for the messages the IM client
     * receives.
     */
    public void init(Application application) {
        this.application = application;
        this.localBroadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(application);
        // started is set only after registration, and the notification stage of onReceiveMessage
        // requires both it and enabled.
        ChatManager.Instance().addOnReceiveMessageListener(this);
        started = true;
    }

    /**
     * Brings the app to the front, then starts the intent from the best context available: the
     * given Activity with a fade transition, else the current activity from ActivityStack, else
     * the given context with FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startActivityFromContext(Context ctx, Intent it, String className) {
        LogUtils.logDebug("-------------startActivity--------------isVoip："+ ScreenKeeper.isVoip());
        TaskUtils.bringAppToFront();
        LogUtils.logDebug("startActivity: ");
        if (ctx instanceof Activity) {
            LogUtils.logDebug("startActivity: is Activity");
            ctx.startActivity(it);
            ((Activity) ctx).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            // The top activity is preferred so the new screen can start inside the existing task
            // without adding the NEW_TASK flag.
            if (ActivityStack.Companion.getThis().currentActivity() != null && ActivityStack.Companion.getThis().currentActivity() instanceof Activity) {
                ActivityStack.Companion.getThis().currentActivity().startActivity(it);
            } else {
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity, such as the application context the callers
                // here pass.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(it);
            }
        }
    }

    @Override
    public void onReceiveMessage(List<Message> list, boolean b) {
        ChatManager.Instance().j();

        XLogHelper.getInstance().log(Build.MANUFACTURER + "======onReceiveMessage======" + JsonUtils.toJson4(list));
        if (list != null && !b) {
            for (Message message : list) {
                // First pass: calls clearUnreadStatus with message.b for every message in the
                // batch, whatever its type.
                ChatManager.Instance().clearUnreadStatus(message.b);
                if (message.e != null && message.e instanceof MeetingOperateMessageContent) {
                    MeetingOperateMessageContent meetingOperateMessageContent = (MeetingOperateMessageContent) message.e;
                    // Each MeetingOperateMessageContent is published on Meeting_Operate_Status;
                    // this pass never stops early, so every one of them in the batch is sent.
                    EventBus2.getInstance().sendMessage(new MessageEvent("Meeting_Operate_Status", meetingOperateMessageContent));
                }
            }
        }
        // Second pass: a MeetingInviteMessage always ends it, with a break when it has a meeting
        // id and a return from the method when it has none, while a MeetingMessageContent with an
        // id lets the loop go on, so several of those can each start a lookup.
        if (list != null && !b) {
            LogUtils.logDebug("=======收到会议邀请消息："+ ScreenKeeper.isVoip());
            for (Message message : list) {
                if (message.e != null) {
                    if (message.e instanceof MeetingMessageContent) {
                        ChatManager.Instance().clearUnreadStatus(message.b);
                        // When message.f is MessageDirection.Send the ready.finish broadcast goes
                        // out and the method returns, skipping state, call and notification
                        // handling for the rest of the batch.
                        if(message.f== MessageDirection.Send){
                            Intent intent = new Intent("cn.work.android.zego.xt-meeting.ready.finish");
                            localBroadcastManager.sendBroadcast(intent);
                            return;
                        }
                        LogUtils.logDebug("=======收到会议邀请消息：00000");
                        // During a call the invite is dropped and the method returns; the same
                        // check is repeated in onSuccess because the call state can change before
                        // the callback runs.
                        if(ScreenKeeper.isVoip()){
                            return;
                        }
                        MeetingMessageContent meetingMessageContent = (MeetingMessageContent) message.e;
                        if(TextUtils.isEmpty(meetingMessageContent.getMeetingId())){
                            return;
                        }
                        LogUtils.logDebug("=======收到会议邀请消息：0000011111   "+meetingMessageContent.getMeetingTheme()+"   "+InfoCache.getInstance().isCurrentUser(meetingMessageContent.getMeetingHolder()));
                        // 通过接口查询会议状态
                        ChatApi.getMeetingDetail(meetingMessageContent.getMeetingId(), new ResultCallback<WorkflowInfo>() {
                            @Override
                            public void onSuccess(WorkflowInfo workflowInfo) {
                                LogUtils.logDebug("=======收到会议邀请消息：00000111112222");
                                if(ScreenKeeper.isVoip()){
                                    return;
                                }
                                // 弹出会议邀请接听页面
                                if(workflowInfo.getVersion()==1){
                                    LogUtils.logDebug("=======收到会议邀请消息：000002222222");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("meeting_invite_id",String.valueOf(workflowInfo.getWorkId()));
                                    Intent intent = IntentUtils.newIntent(ChatManager.Instance().getApplicationContext(),"cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivity",bundle);
                                    // The application context is passed, so
                                    // startActivityFromContext takes the ActivityStack path or the
                                    // NEW_TASK path, never the fade transition.
                                    startActivityFromContext(ChatManager.Instance().getApplicationContext(),intent,"cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivity");
                                    EventBus2.getInstance().sendMessage(new MessageEvent("xt-meeting.invite.notify", String.valueOf(workflowInfo.getWorkId())));
                                }
                            }

                            @Override
                            public void onFailure(String s, String s1) {

                            }
                        });
                    } else if (message.e instanceof MeetingInviteMessage) {
                        MeetingInviteMessage meetingInviteMessage = (MeetingInviteMessage) message.e;
                        ChatManager.Instance().clearUnreadStatus(message.b);
                        if(message.f==MessageDirection.Send){
                            LogUtils.logDebug("=======收到会议邀请消息：111111");
                            Intent intent = new Intent("cn.work.android.zego.xt-meeting.ready.finish");
                            localBroadcastManager.sendBroadcast(intent);
                            return;
                        }
                        if(ScreenKeeper.isVoip()){
                            LogUtils.logDebug("=======收到会议邀请消息：222222");
                            return;
                        }
                        // Same lookup, call check and version check as the MeetingMessageContent
                        // branch above.
                        if(meetingInviteMessage.getMeetingId()!=null&&!TextUtils.isEmpty(meetingInviteMessage.getMeetingId())){
                            LogUtils.logDebug("=======打开会议邀请接听界面："+ ScreenKeeper.isVoip());
                            ChatApi.getMeetingDetail(meetingInviteMessage.getMeetingId(), new ResultCallback<WorkflowInfo>() {
                                @Override
                                public void onSuccess(WorkflowInfo workflowInfo) {
                                    LogUtils.logDebug("=======收到会议邀请消息：00000111112222");
                                    if(ScreenKeeper.isVoip()){
                                        return;
                                    }
                                    // 弹出会议邀请接听页面
                                    if(workflowInfo.getVersion()==1){
                                        LogUtils.logDebug("=======收到会议邀请消息：000002222222");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("meeting_invite_id",String.valueOf(workflowInfo.getWorkId()));
                                        Intent intent = IntentUtils.newIntent(ChatManager.Instance().getApplicationContext(),"cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivity",bundle);
                                        startActivityFromContext(ChatManager.Instance().getApplicationContext(),intent,"cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivity");
                                        EventBus2.getInstance().sendMessage(new MessageEvent("xt-meeting.invite.notify", String.valueOf(workflowInfo.getWorkId())));
                                    }
                                }

                                @Override
                                public void onFailure(String s, String s1) {

                                }
                            });
                            // The break ends only this pass, so the state, call and notification
                            // stages still see the whole batch.
                            break;
                        }
                        LogUtils.logDebug("=======收到会议邀请消息：4444444");
                        // An invite without a meeting id ends the whole method, so nothing later
                        // in the batch is handled or notified.
                        return;
                    }
                }
            }
        }
        // Third pass: publishes every MeetingStateMessageContent in the batch. States 1 and 5
        // always send the finish broadcast and event, state 6 only when
        // getMeetingDealWithPlatform() is "1", and any other state, 2 included, sends nothing.
        if (list != null && !b) {
            //收到会议状态变更消息
            for (Message message : list) {
                if (message.e != null) {
                    if (message.e instanceof MeetingStateMessageContent) {
                        LogUtils.logDebug("=======收到会议状态消息");
                        MeetingStateMessageContent meetingStateMessageContent = ((MeetingStateMessageContent) message.e);
                        XLogHelper.getInstance().log("收到会议状态消息"+JsonUtils.toJson4(message));
                        if(meetingStateMessageContent.getMeetingState()==1){
                            Intent intent = new Intent("cn.work.android.zego.xt-meeting.finish");
                            // Appending an empty string turns the meeting id into a String extra
                            // whatever its type, so receivers read finish_meetingId as a string.
                            intent.putExtra("finish_meetingId",meetingStateMessageContent.getMeetingId() + "");
                            intent.putExtra("status",meetingStateMessageContent.getMeetingState());
                            localBroadcastManager.sendBroadcast(intent);
                            EventBus2.getInstance().sendMessage(new MessageEvent("cn.work.android.zego.xt-meeting.finish", meetingStateMessageContent));
                        }else if(meetingStateMessageContent.getMeetingState()==2){
                        }else if(meetingStateMessageContent.getMeetingState() == 6){
                            if("1".equals(meetingStateMessageContent.getMeetingDealWithPlatform())){
                                Intent intent = new Intent("cn.work.android.zego.xt-meeting.finish");
                                intent.putExtra("finish_meetingId",meetingStateMessageContent.getMeetingId() + "");
                                intent.putExtra("status",meetingStateMessageContent.getMeetingState());
                                localBroadcastManager.sendBroadcast(intent);
                                EventBus2.getInstance().sendMessage(new MessageEvent("cn.work.android.zego.xt-meeting.finish", meetingStateMessageContent));

                            }
                        }else if(meetingStateMessageContent.getMeetingState() == 5){
                            Intent intent = new Intent("cn.work.android.zego.xt-meeting.finish");
                            intent.putExtra("finish_meetingId",meetingStateMessageContent.getMeetingId() + "");
                            intent.putExtra("status",meetingStateMessageContent.getMeetingState());
                            // Only state 5 also carries userId in the broadcast.
                            intent.putExtra("userId",meetingStateMessageContent.getUserId());
                            localBroadcastManager.sendBroadcast(intent);
                            EventBus2.getInstance().sendMessage(new MessageEvent("cn.work.android.zego.xt-meeting.finish", meetingStateMessageContent));
                        }
                    }
                }
            }
        }
        // 只处理第一条收到的通话透传消息，遇到自己发送的消息即停止
        if (list != null && !b) {
            // Fourth pass: the first own sent message stops the scan; if it is a call signal
            // handled on PC (status 1, notify type 1) the call screen is told so.
            for (Message message : list) {
                if (message.f == MessageDirection.Send) {
                    if (message.e instanceof VoipNotificationMessageContent && message.g != MessageStatus.Send_Failure) {
                        VoipNotificationMessageContent voipMessageContent = (VoipNotificationMessageContent) message.e;
                        // 已被PC端处理
                        if (voipMessageContent.getStatus() == 1 && voipMessageContent.getNotifyType() == 1) {
                            LogUtils.logDebug("onReceiveMessage---------------当前通话PC端已处理----------------");
                            Intent intent = new Intent("cn.work.android.voip.isvoip");
                            intent.putExtra("content", message);
                            localBroadcastManager.sendBroadcast(intent);
                            EventBus2.getInstance().sendMessage(new MessageEvent("cn.work.android.voip.isvoip", message));
                        }
                    }
                    break;
                }
                // Messages that are not VoipNotificationMessageContent, or whose g is
                // MessageStatus.Send_Failure, are passed over; the first one that qualifies is
                // handled and the loop then breaks, whichever branch runs.
                if (!(message.e instanceof VoipNotificationMessageContent) || message.g == MessageStatus.Send_Failure) {
                    continue;
                }
                VoipNotificationMessageContent voipMessageContent = (VoipNotificationMessageContent) message.e;
                LogUtils.logDebug("onReceiveMessage--------------1002透传消息-----------------");
                // When ScreenKeeper.isVoip() reports a call in progress the new signal opens no
                // screen; it is forwarded as the isvoip broadcast and event instead.
                if (ScreenKeeper.isVoip()) {
                    LogUtils.logDebug("onReceiveMessage--------------1002透传消息-----------------当前用户通话中");
                    Intent intent = new Intent("cn.work.android.voip.isvoip");
                    intent.putExtra("content", message);
                    localBroadcastManager.sendBroadcast(intent);
                    EventBus2.getInstance().sendMessage(new MessageEvent("cn.work.android.voip.isvoip", message));
                    break;
                }
                // 根据通话记录消息判断是否弹出通话页面
                long id = Long.parseLong(voipMessageContent.getCallId());
                // The call id doubles as a message uid, used to look up a stored
                // FinishCallMessageContent for this call.
                Message endMsg = ChatManager.Instance().getMessageByUid(id);
                if (endMsg != null && endMsg.e instanceof FinishCallMessageContent) {
                    int s = ((FinishCallMessageContent) endMsg.e).getStatus();
                    LogUtils.logDebug("onReceiveMessage--------------1006通话记录消息1-----------------s=" + s);
                    // With a FinishCallMessageContent found, the call screen opens only for status
                    // 0; any other status shows nothing. With no message or one of another type,
                    // the else branch always opens it.
                    if (s == 0) {
                        LogUtils.logDebug("onReceiveMessage--------------1006通话记录消息2-----------------s=0");
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id", message.c);
                        // getAction() of 0 gives isAudioOnly false; any other value, for example
                        // 1, gives true.
                        bundle.putBoolean("isAudioOnly", voipMessageContent.getAction() == 0 ? false : true);
                        bundle.putParcelable("voip_notification", voipMessageContent);
                        Intent intent = IntentUtils.newIntent(ChatManager.Instance().getApplicationContext(), "cn.valvalio.xtsdk.meeting.voip.zego.ImZegoVoipActivity2", bundle);
                        startActivityFromContext(ChatManager.Instance().getApplicationContext(), intent, "cn.valvalio.xtsdk.meeting.voip.zego.ImZegoVoipActivity2");
                    }
                } else {
                    LogUtils.logDebug("onReceiveMessage--------------非1006通话记录消息-----------------" + JsonUtils.toJson4(list));
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id", message.c);
                    bundle.putBoolean("isAudioOnly", voipMessageContent.getAction() == 0 ? false : true);
                    bundle.putParcelable("voip_notification", voipMessageContent);
                    Intent intent = IntentUtils.newIntent(ChatManager.Instance().getApplicationContext(), "cn.valvalio.xtsdk.meeting.voip.zego.ImZegoVoipActivity2", bundle);
                    startActivityFromContext(ChatManager.Instance().getApplicationContext(), intent, "cn.valvalio.xtsdk.meeting.voip.zego.ImZegoVoipActivity2");
                }
                break;
            }
        }
        // Fifth pass: sends the disconnect broadcast for the first VoipStatusUpdateNotification
        // whose g is not Send_Failure.
        if (list != null && !b) {
            for (Message message : list) {
                // 遇到自己发送的消息时不再继续处理，也不发送通知
                if (message.f == MessageDirection.Send) {
                    return;
                }
                if (!(message.e instanceof VoipStatusUpdateNotification) || message.g == MessageStatus.Send_Failure) {
                    continue;
                }
                LogUtils.logDebug("onReceiveMessage--------------10011通话状态更新-----------------");
                Intent intent = new Intent("cn.work.android.voip.disconnect");
                intent.putExtra("content", message);
                localBroadcastManager.sendBroadcast(intent);
                break;
            }
        }

        // From here on the stage runs even when b is true; only enabled, started and a null list
        // stop it.
        if (!enabled || !started) return;

        if (list == null) return;
        // 复制一份，避免改动原有的数据
        List<Message> messages = new ArrayList<>(list);
        long now = System.currentTimeMillis();
        // A message is dropped when now minus (message.i minus start) exceeds 10 000 ms; for
        // example, with start 0 and message.i 15 000 ms before now the difference is 15 000 and it
        // is removed, while at 5 000 ms it is kept. No_Persist messages are dropped regardless of
        // age.
        long start = ChatManager.Instance().getServerDeltaTime();

        Iterator<Message> iterator = messages.iterator();
        while (iterator.hasNext()) {
            Message message = iterator.next();
            // 收到10秒以前的消息不通知
            if (message.e.getPersistFlag() == PersistFlag.No_Persist || now - (message.i - start) > 10 * 1000) {
                iterator.remove();
            }
        }

        // The filtered copy may be empty, and notifyMessages then posts nothing.
        NotificationHelper.getInstance().notifyMessages(this.application, messages);
    }

    @Override
    public void onRecallMessage(Message message) {
        // Only enabled is checked here, not started; notifyMessage wraps the message in a
        // one-element list, so all filters in notifyMessages still apply.
        if (!enabled) return;
        NotificationHelper.getInstance().notifyMessage(application, message);
    }

    public CallHelper getCallHelper() {
        return callHelper;
    }

    @Override
    public void onFriendListUpdate(List<String> list) {

    }

    @Override
    public void onFriendRequestUpdate(List<String> list) {

    }
}
