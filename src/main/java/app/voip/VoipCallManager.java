/*
 * Runs a one-to-one voice or video call over the Zego engine, with Wildfire chat messages as the
 * signalling channel. initEngine creates the engine, registers the local broadcast receiver and
 * starts the ringtone. joinRoom logs into the room and publishes a stream; on the caller side it
 * also sends a call-start message, and that message's SendCallback starts timed invite resends on
 * the handler. The handler resends invites up to maxNotifyCount and then sends a cancel status;
 * when the peer's stream arrives, onRoomStreamUpdate stops the resends and starts a one-second
 * call timer. Statuses from both sides go through updateCallStatus, which filters repeats with
 * handledStatuses, notifies MeetingManager's callListener and calls destroy on ending statuses.
 * All of these share the fields of a singleton that destroy resets to null.
 */
package app.voip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.valvalio.xtsdk.core.AppHolder;
import cn.valvalio.xtsdk.core.MessageEvent;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.bean.UserInfoBean;
import cn.valvalio.xtsdk.core.message.EventBus2;
import cn.valvalio.xtsdk.core.session.ConfigCache;
import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.core.utils.ComThreadUtils;
import cn.valvalio.xtsdk.core.net.json.JsonUtils;
import cn.valvalio.xtsdk.core.utils.LogUtils;
import cn.valvalio.xtsdk.core.utils.ScreenKeeper;
import cn.valvalio.xtsdk.core.utils.VoicePlayer;
import cn.valvalio.xtsdk.im.conversation.message.content.FinishCallMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.VoipNotificationMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.VoipStatusUpdateNotification;
import cn.valvalio.xtsdk.meeting.MeetingManager;
import cn.valvalio.xtsdk.meeting.R;
import cn.valvalio.xtsdk.meeting.receiver.call.XTAVCallDirection;
import cn.valvalio.xtsdk.meeting.receiver.call.XTAVCallInfo;
import cn.valvalio.xtsdk.meeting.receiver.call.XTAVCallStatus;
import cn.valvalio.xtsdk.meeting.receiver.call.XTAVCallType;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.SendMessageCallback;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Extends the Zego event handler so that joinRoom can register this instance through
 * setEventHandler and receive room stream updates.
 */
public class VoipCallManager extends IZegoEventHandler {

    public boolean outgoing;

    public boolean audioOnly;

    public ZegoExpressEngine engine;


    /**
     * Names of statuses already passed to the call listener. updateCallStatus drops a repeated
     * nonzero status and everything that comes after Finished. initEngine and joinRoom clear it.
     */
    public List<String> handledStatuses = new ArrayList<>();

    public UserInfoBean remoteUser;

    public String TAG = VoipCallManager.class.getSimpleName();
    /**
     * Seconds since the peer's stream arrived, increased by the notifyWhat tick. Zero means the
     * call never connected: Finished is then not reported, and joinRoom skips its reconnect
     * events.
     */
    public int connectedSeconds = 0;

    /**
     * Room used for login, sent as the channel id in invites and compared numerically with a
     * received channel id when both sides call at once.
     */
    public String roomId = "0";

    public String extraInfo = "";

    /**
     * When true, destroy sends a status message before teardown (2 from the caller, 4 from the
     * callee); setDestroyed resets it.
     */
    public boolean pendingFinish = false;

    /**
     * While true, destroy returns at once without tearing anything down.
     */
    public boolean destroyed = false;
    public boolean inRoom = false;

    /**
     * joinRoom sets this to true for video calls and false for audio calls; applyMuteState uses it
     * as the speaker route, and VoicePlayer.stop receives its negation.
     */
    public boolean muted = false;
    /**
     * Passed to useFrontCamera in joinRoom.
     */
    public boolean autoPublish = true;

    public static VoipCallManager instance;

    /**
     * Creates the shared manager lazily when none exists.
     */
    public static VoipCallManager getInstance() {
        if (instance == null) {
            instance = new VoipCallManager();
        }
        return instance;
    }

    /**
     * Bound to the looper of the thread that builds the manager. timeoutWhat messages carry an
     * invite to resend in the "notification" bundle entry, and notifyWhat messages drive the call
     * timer.
     */
    public Handler handler = new Handler(Looper.myLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == timeoutWhat) {
                VoipNotificationMessageContent content = msg.getData().getParcelable("notification");
                // Next retry number, one more than the count carried by the message; the first
                // scheduled message carries 0, so its resend is retry 1.
                int type = content.getNotifyType() + 1;
                // With maxNotifyCount 3, retries 1, 2 and 3 resend the invite, and retry 4 cancels
                // the call with status 1.
                if (type <= ConfigCache.getInstance().getConfig().maxNotifyCount) {
                    LogUtils.logInfo("-----------继续发送通话邀请透传消息1002 s=0------------------");
                    //继续发送透出消息
                    updateCallStatus(0, type, false);
                    content.setNotifyType(type);
                    sendMessageAsync(conversation, content);
                    // Each resend schedules the next one 3000 ms later, because type is now above
                    // 0, so the chain goes on until the limit is reached or the timeout messages
                    // are removed.
                    scheduleNotification(type);
                } else {
                    LogUtils.logInfo("-----------对方无响应，取消拨打，发送10011 s=1-------------------");
                    //对方无响应，取消拨打，发送10011 s=1
                    content.setNotifyType(type);
                    sendStatusMessage(1, null);
                    updateCallStatus(1, type, false);
                    // Drops any timeout message still queued so that no further resend fires after
                    // the cancel.
                    handler.removeMessages(timeoutWhat);
                }
            } else if (msg.what == notifyWhat) {
                //通话计时，每秒一次
                connectedSeconds++;
                EventBus2.getInstance().sendMessage(new MessageEvent("xt-voip.connect.notify"));
                // The tick posts itself again every second, so the timer runs until destroy clears
                // all handler messages.
                Message message = new Message();
                message.what = notifyWhat;
                handler.sendMessageDelayed(message, 1000);
            }
            return false;
        }
    });

    /**
     * Maps a numeric status to an XTAVCallInfo for the call listener and tears the call down on
     * ending statuses; fromOther marks statuses received from the peer. It returns early for a
     * repeated nonzero status, for anything after Finished, and for Finished with no connected
     * time.
     */
    public void updateCallStatus(int status, int type, boolean fromOther) {
        LogUtils.logInfo("=======notifyUpdateMsg================="+ status);
        XTAVCallInfo avCallInfo = new XTAVCallInfo();
        if (remoteUser != null) {
            avCallInfo.setPeerId(remoteUser.getNickName());
        }
        avCallInfo.setDirection(outgoing ? XTAVCallDirection.Send : XTAVCallDirection.Receive);
        avCallInfo.setPeerName(roomId);
        XTAVCallStatus callStatus = XTAVCallStatus.callStatus(status);
        // Status 0 may repeat, because each invite resend reports it with a new retry count.
        if (status != 0 && handledStatuses.contains(callStatus.name())) {
            LogUtils.logInfo("=======notifyUpdateMsg=====1============" + status);
            return;
        }
        // Once Finished has been reported, no later status is passed on or acted on.
        if (handledStatuses.contains(XTAVCallStatus.Finished.name())) {
            LogUtils.logInfo("=======notifyUpdateMsg==========2======="+ status);
            return;
        }
        LogUtils.logInfo("=======notifyUpdateMsg=====3============"+ status);
        switch (callStatus) {
            case Dialing:
                avCallInfo.setRetryCount(type);
                break;
            case Finished:
                if (connectedSeconds > 0) {
                    avCallInfo.setDuration(connectedSeconds);
                } else {
                    // A call that never connected reports no Finished event and also skips the
                    // teardown that follows.
                    return;
                }
                break;
            case Answer:

                break;
            case NoAnswerCancle:
                // A no-answer cancel that the peer sends for an outgoing call is reported as
                // RefuseAnswer.
                if (fromOther && outgoing) {
                    callStatus = XTAVCallStatus.RefuseAnswer;
                }
                break;
            default:
        }
        avCallInfo.setStatus(callStatus);
        avCallInfo.setType(audioOnly ?XTAVCallType.Audio:XTAVCallType.Video);
        // The status is recorded as handled only when a listener exists, so without one repeats
        // are not filtered, although teardown below still runs.
        if (MeetingManager.getInstance().callListener != null) {
            handledStatuses.add(callStatus.name());
            MeetingManager.getInstance().callListener.onCallEvent(avCallInfo);
        }
        switch (callStatus) {
            case BusyNow:
            case RefuseAnswer:
            case NoAnswer:
            case NoAnswerCancle:
            case Finished:
                // setDestroyed(false) clears both pendingFinish and the destroyed flag, so destroy
                // below performs its teardown without sending a further status message.
                setDestroyed(false);
                handler.removeMessages(timeoutWhat);
                LogUtils.logDebug("notifyUpdateMsg---------setVoip FALSE---------------");
                ScreenKeeper.setVoip(false);
                EventBus2.getInstance().sendMessage(new MessageEvent("xt-voip.finish"));
                destroy();
                break;
            // For a call handled elsewhere, teardown runs only when this side has not joined a
            // room; an active call goes on.
            case AnotherDealtWith:
                if (!inRoom) {
                    pendingFinish = true;
                    setDestroyed(false);
                    handler.removeMessages(timeoutWhat);
                    ScreenKeeper.setVoip(false);
                    EventBus2.getInstance().sendMessage(new MessageEvent("xt-voip.finish"));
                    destroy();
                }
                break;
        }
    }

    public SelfUserInfo selfInfo;

    public SelfUserInfo getSelfInfo() {
        return selfInfo;
    }


    /**
     * Handles the two local broadcasts registered in initEngine. "isvoip" carries a message whose
     * content is a VoipNotificationMessageContent, and "disconnect" carries the peer's status
     * update.
     */
    public BroadcastReceiver voipReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("cn.work.android.voip.isvoip".equals(intent.getAction())) {
                //----pc自己接听
                LogUtils.logInfo("====-----------PC 端已处理---11-------");
                cn.wildfirechat.message.Message message = intent.getParcelableExtra("content");
                VoipNotificationMessageContent content = (VoipNotificationMessageContent) message.content;
                LogUtils.logInfo("====-----------PC 端已处理----------");
                // Status 1 with duration 1 marks an invite handled on another client: the stored
                // call message found by the call id is set to status 5, and status 5 is reported
                // as coming from the peer.
                if (content.getStatus() == 1 && content.getDuration() == 1) {

                    LogUtils.logInfo("-----------PC 端已处理----------");

                    ScreenKeeper.setVoip( false);
                    // Long.parseLong throws if the call id is not a plain decimal number.
                    cn.wildfirechat.message.Message message1 = ChatManager.Instance().getMessageByUid(Long.parseLong(content.getCallId()));
                    if (message1 != null) {
                        FinishCallMessageContent content1 = (FinishCallMessageContent) message1.content;
                        // Stamps the message with the user's own id and sets the call type to 1
                        // for audio action 1, or 0 otherwise.
                        content1.setIdentifier("" + InfoCache.getInstance().getSelfUserInfo().getId());
                        if (content.getAction() == 1) {
                            content1.setCallType(1);
                        }else{
                            content1.setCallType(0);
                        }
                        content1.setStatus(5);
                        ChatManager.Instance().updateMessage(message1.messageId, content1);
                    }
                    VoipCallManager.this.updateCallStatus(5, 0, true);

                } else if (remoteUser != null && !message.sender.equals(remoteUser.getPhone())) {
                    //非当前对话人
                    content.setStatus(1);
                    content.setDuration(0);
                    content.setNotifyType(content.getNotifyType());
                    String fileContent = JsonUtils.toJson4(message);
                    LogUtils.logInfo("=================================content==========" + fileContent);
                    // An invite from someone other than the current peer is answered with status
                    // 3, with the incoming call id as description and the user's own id as callId.
                    VoipStatusUpdateNotification contentNotification = new VoipStatusUpdateNotification();
                    contentNotification.setMediaType(content.getAction());
                    contentNotification.setDescription(""+ content.getCallId());
                    contentNotification.setStatus(3);
                    contentNotification.setCallId(""+ InfoCache.getInstance().getSelfUserInfo().getId());
                    handler.removeMessages(timeoutWhat);
                    cn.wildfirechat.message.Message messageup = new cn.wildfirechat.message.Message();
                    messageup.conversation = message.conversation;
                    messageup.content = contentNotification;
                    String fileContentData = JsonUtils.toJson4(messageup);
                    LogUtils.logInfo("=================================updateMessage==========" + fileContentData);
                    ChatManager.Instance().sendMessage(messageup, null);
                } else {
                    // When both sides call each other, the side whose room id is numerically
                    // smaller joins the other room as the callee. For example, local "a100" parses
                    // to 100 and remote "200" to 200, so this side switches rooms.
                    if (getInstance().outgoing) {
                        long remoteRoom = parseNumericId(content.getChannelId());
                        long localRoom = parseNumericId(roomId);
                        if (remoteRoom > localRoom && remoteRoom > 0) {
                            //重新加入
                            setInRoom(VoipCallManager.this,false);
                            handler.removeMessages(timeoutWhat);
                            getInstance().outgoing = false;
                            getInstance().lastNotification = content;
                            getInstance().audioOnly = content.getAction() == 1 ? true : false;
                            joinRoom(content.getChannelId());
                        }
                        // Sent whether or not the room was switched; it carries the fields of
                        // lastNotification when one is stored.
                        sendNotification();
                    }
                }

            } else if ("cn.work.android.voip.disconnect".equals(intent.getAction())) {
                //是否挂断
                cn.wildfirechat.message.Message message = intent.getParcelableExtra("content");
                MessageContent messageContent = message.content;
                if (messageContent instanceof VoipStatusUpdateNotification) {
                    VoipStatusUpdateNotification contentNotification = (VoipStatusUpdateNotification) messageContent;
                    int status = contentNotification.getStatus();
                    // The description holds the uid of the stored call message; parsing throws if
                    // it is not numeric.
                    long description = Long.parseLong(contentNotification.getDescription());
                    long timestamp = contentNotification.getTimestamp();
                    String callId = contentNotification.getCallId();
                    int mediaType = contentNotification.getMediaType();

                    cn.wildfirechat.message.Message message1 = ChatManager.Instance().getMessageByUid(description);
                    if (message1 != null) {
                        MessageContent messageContent1 = message1.content;
                        if (messageContent1 instanceof FinishCallMessageContent) {
                            FinishCallMessageContent content = (FinishCallMessageContent) messageContent1;
                            content.setIdentifier(callId);
                            content.setCallId(timestamp);
                            content.setCallType(mediaType);
                            LogUtils.logInfo("ReceiverParams.VOIP_DISCONNECT--------------s:"+content.getStatus());
                            // Copies statuses 0 to 5 onto the stored message; any other value
                            // leaves its status as it was.
                            switch (status) {
                                case 0:
                                    content.setStatus(0);
                                    break;
                                case 1:
                                    content.setStatus(1);
                                    break;
                                case 2:
                                    content.setStatus(2);
                                    break;
                                case 3:
                                    content.setStatus(3);
                                    break;
                                case 4:
                                    content.setStatus(4);
                                    break;
                                case 5:
                                    content.setStatus(5);
                                    break;
                            }
                           ChatManager.Instance().updateMessage(message1.messageId, content);

                        }
                    }
                    // Status 0 only updates the stored message, and a callee ignores status 3;
                    // every other status goes to updateCallStatus.
                    if (status != 0) {
                        if (!outgoing && status == 3) {
                            return;
                        }
                        updateCallStatus(status, 0, true);
                    }
                }
            }
        }
    };



    /**
     * Does nothing while in a room. Otherwise it rebuilds the engine from scratch, resets per-call
     * state, registers the receiver and starts the looping ringtone with a callback that applies
     * the speaker route.
     */
    public void initEngine() {
        if (inRoom)
            return;

        // Destroys any earlier engine before createEngine, so that only one engine exists.
        ZegoExpressEngine.destroyEngine(null);

        handledStatuses.clear();
        connectedSeconds = 0;
        inRoom = false;

        ZegoEngineProfile profile = new ZegoEngineProfile();
        profile.appID = 0L;
        profile.appSign = "YOUR_ZEGO_APP_SIGN";
        profile.scenario = ZegoScenario.GENERAL;
        profile.application = AppHolder.getInstance().getApplication();

        engine = ZegoExpressEngine.createEngine(profile, null);
        engine.enableHeadphoneMonitor(false);
        engine.enableHeadphoneAEC(false);
        engine.muteMicrophone(false);

        IntentFilter voipFilter = new IntentFilter();
        voipFilter.addAction("cn.work.android.voip.isvoip");//创建电话邀请
        voipFilter.addAction("cn.work.android.voip.disconnect");//接通、挂断电话
        // Paired with the unregister in destroy.
        AppHolder.getInstance().localBroadcastManager.registerReceiver(voipReceiver, voipFilter);
        VoicePlayer.play(R.raw.voip_ring, true, ()->{
            applyMuteState();
        });

    }

    private void applyMuteState() {
        // A value of true sends audio to the speaker; joinRoom sets it to true for video calls.
        engine.setAudioRouteToSpeaker(muted);
    }


    /**
     * Stops the ringtone and the screen keeper and clears every handler message, which covers both
     * the resends and the timer. It then sends the pending status if one is set, unregisters the
     * receiver, logs out of the room and destroys the engine.
     */
    public void destroy() {
        LogUtils.logDebug("destroy------------destroy-----start-----"+destroyed);
        if (destroyed) {
            return;
        }
        VoicePlayer.stop();
        LogUtils.logDebug("destroy------------destroy----------");
        ScreenKeeper.setVoip(false);
        handler.removeCallbacksAndMessages(null);
        inRoom = false;
        if (pendingFinish) {
            // The caller sends 2 and the callee sends 4; in sendStatusMessage, status 4 also
            // attaches the connected seconds.
            sendStatusMessage(outgoing ? 2 : 4, null);
        }


        if (voipReceiver != null) {
            AppHolder.getInstance().localBroadcastManager.unregisterReceiver(voipReceiver);
        }
        if (engine != null) {
            engine.setEventHandler(null);
            engine.logoutRoom(getInstance().roomId);
            engine = null;
        }
        ZegoExpressEngine.destroyEngine(null);
        // Drops the singleton after cleanup, so later getInstance() calls create a new manager.
        instance = null;
    }




    /**
     * Sends a status-1, duration-0 notification to the single conversation named by InfoCache's UI
     * name. It copies action, call id and channel id from lastNotification when one is set, and
     * only logs the send result.
     */
    public  void sendNotification() {
        VoipNotificationMessageContent contentOne = new VoipNotificationMessageContent();
        contentOne.setStatus(1);
        contentOne.setDuration(0);
        if (getInstance().lastNotification != null) {
            contentOne.setAction(getInstance().lastNotification.getAction());
            contentOne.setCallId(getInstance().lastNotification.getCallId());
            contentOne.setChannelId(getInstance().lastNotification.getChannelId());
        }

        cn.wildfirechat.message.Message message = new cn.wildfirechat.message.Message();
        message.conversation = new Conversation(Conversation.ConversationType.Single,InfoCache.getInstance().getUiName(),0);
        message.content = contentOne;
        ChatManager.Instance().sendMessage(message, new SendMessageCallback() {
            @Override
            public void onPrepare(long l, long l1) {
                Log.i("dealMessage", "onPrepare messageUid -> " + l + "  -> " + l1);
            }

            @Override
            public void onSuccess(long l, long l1) {
                Log.i("dealMessage", "onSuccess messageUid -> " + l + "  -> " + l1);
            }

            @Override
            public void onFail(int i) {
                Log.i("dealMessage", "onFail errorCode -> " + i + "  -> ");
            }
        });


    }

    public String  messageUid;

    /**
     * Static setter that returns the value it stored.
     */
    public static boolean setInRoom(VoipCallManager voipCallManager, boolean b) {
        voipCallManager.inRoom = b;
        return b;
    }

    public void setDestroyed(boolean destroyed) {
        // Resetting pendingFinish here means any caller that wants the pending status sent must
        // set it after this call.
        pendingFinish = false;
        this.destroyed = destroyed;
    }


    /**
     * Conversation with the peer, used by the invite resends, by sendStatusMessage and by
     * joinRoom's call-start message.
     */
    public Conversation conversation;

    /**
     * Builds the invite for retry number type from the current messageUid, media type and roomId,
     * then posts it as a timeoutWhat message. Retry 0 is delayed 500 ms and later retries 3000 ms;
     * the handler resends it and schedules the next one.
     */
    public void scheduleNotification(int type) {
        VoipNotificationMessageContent content = new VoipNotificationMessageContent();
        content.setCallId("" + messageUid);
        content.setAction(getInstance().audioOnly ? 1 : 0);
        //通道id
        content.setChannelId(getInstance().roomId);
        content.setNotifyType(type);
        Message message = new Message();
        message.what = timeoutWhat;
        Bundle data = new Bundle();
        data.putParcelable("notification", content);
        message.setData(data);
        if (handler != null) {
            handler.sendMessageDelayed(message, type == 0 ? 500 : 3000);
        }

    }

    /**
     * Sends a VoipStatusUpdateNotification whose description is the call-start message uid and
     * whose callId is the user's own id. Status 7 is sent as 2, and status 4 adds the connected
     * seconds as its timestamp and is reported locally before the send.
     */
    public void sendStatusMessage(int status, SendMessageCallback callback) {
        VoipStatusUpdateNotification content1 = new VoipStatusUpdateNotification();
        content1.setDescription("" + messageUid);
        if (getInstance().audioOnly) {
            content1.setMediaType(1);
        } else {
            content1.setMediaType(0);
        }
        if (status == 7) {
            status = 2;
        }
        content1.setStatus(status);
        if (status == 4) {
            content1.setTimestamp((long)connectedSeconds);
            updateCallStatus(4, 0, false);
        }
        content1.setCallId("" + InfoCache.getInstance().getSelfUserInfo().getId());

        cn.wildfirechat.message.Message message = new cn.wildfirechat.message.Message();
        message.conversation = conversation;
        message.content = content1;
        ChatManager.Instance().sendMessage(message, callback);
    }


    public final void sendMessageAsync(Conversation conversation, MessageContent content) {
        // Builds and sends the message on the UI thread, stamping the current chat user as sender,
        // with no result callback.
        ComThreadUtils.runOnUiThread(() -> {
            final cn.wildfirechat.message.Message message = new cn.wildfirechat.message.Message();
            message.conversation = conversation;
            message.content = content;
            message.sender = ChatManager.Instance().getUserId();
            ChatManager.Instance().sendMessage(message, null);
        });
    }

    /**
     * When already in a room, it only repeats the connected events, and only if the timer has run.
     * Otherwise it creates the engine if needed, marks the call as in a room, logs into roomid as
     * the current user and publishes a stream named after the user id. The caller then sends the
     * call-start message whose SendCallback begins the invite resends, while the callee stops the
     * ringtone.
     */
    public void joinRoom(String roomid) {
        if (inRoom) {
            if (connectedSeconds > 0) {
                if (audioOnly) {
                    EventBus2.getInstance().sendMessage(new MessageEvent("xt-voip.connect.audio"));
                } else {
                    EventBus2.getInstance().sendMessage(new MessageEvent("xt-voip.connect.video"));
                }
                EventBus2.getInstance().sendMessage(new MessageEvent("xt-voip.connect.deal"));
                EventBus2.getInstance().sendMessage(new MessageEvent("xt-voip.connect.deal.stream"));
            }
            return;
        }
        if(engine == null) {
            initEngine();
        }
        // Registers this manager so that the engine delivers onRoomStreamUpdate to it.
        engine.setEventHandler(this);

        // Clears earlier statuses, so a new room starts with an empty filter in updateCallStatus.
        handledStatuses.clear();
        inRoom = true;
        ScreenKeeper.setVoip(true);
        LogUtils.logInfo("loginRoom-----------setVoip true----------");

        roomId = roomid;
        SelfUserInfo info = InfoCache.getInstance().getSelfUserInfo();
        ZegoUser user = new ZegoUser(String.valueOf(info.getId()),info.getName());
        // Leaves every earlier room before logging in, which matters when switching rooms after
        // both sides called at once.
        engine.logoutAllRooms();
        engine.enableHeadphoneMonitor(false);
        engine.enableHeadphoneAEC(false);
        ZegoRoomConfig roomConfig = new ZegoRoomConfig();
        roomConfig.isUserStatusNotify = true;
        this.engine.loginRoom(roomId, user,roomConfig);
        engine.startPublishingStream(user.userID, ZegoPublishChannel.MAIN);

        engine.useFrontCamera(autoPublish);
        // Video calls use the speaker route and audio calls do not.
        muted = !audioOnly;
        if (outgoing) {
            FinishCallMessageContent content = new FinishCallMessageContent();
            content.setStatus(0);
            if (getInstance().audioOnly) {
                content.setCallType(1);
            } else {
                content.setCallType(0);
            }
            final cn.wildfirechat.message.Message message = new cn.wildfirechat.message.Message();
            message.conversation = conversation;
            message.content = content;
            ChatManager.Instance().sendMessage(message, new SendCallback(this));
        } else {
            VoicePlayer.stop(!muted);
        }
    }

    /**
     * The other side's stream came into the room: the call is connected. The invite resends stop,
     * the ring stops, the call timer starts and the call screen shows the call with that stream.
     */
    @Override
    public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
        // Ignores removals, and ignores any addition once the timer has started or its first tick
        // is queued, so the connect events fire once per call.
        if (updateType != ZegoUpdateType.ADD || connectedSeconds > 0 || handler.hasMessages(notifyWhat)) {
            return;
        }
        // Keeps the id of the first stream in the update.
        extraInfo = streamList.get(0).streamID;
        handler.removeMessages(timeoutWhat);
        VoicePlayer.stop(!muted);
        handler.sendEmptyMessageDelayed(notifyWhat, 1000);
        EventBus2.getInstance().sendMessage(new MessageEvent(audioOnly ? "xt-voip.connect.audio" : "xt-voip.connect.video"));
        EventBus2.getInstance().sendMessage(new MessageEvent("xt-voip.connect.deal"));
        EventBus2.getInstance().sendMessage(new MessageEvent("xt-voip.connect.deal.stream"));
    }

    //提取字符串中的数字
    public long parseNumericId(String str) {
        // Removes every non-digit and parses what is left; for example, "room-12a3" gives 123.
        // Null, empty or digit-free input gives 0, and a digit string too large for a long makes
        // Long.valueOf throw.
        if (!TextUtils.isEmpty(str)) {
            Pattern pattern = Pattern.compile("[^0-9]");
            Matcher mat = pattern.matcher(str);
            str = mat.replaceAll("");
            str = str.trim();
            if (TextUtils.isEmpty(str))
                return 0;
            return Long.valueOf(str);
        } else {
            return 0;
        }
    }

    /**
     * Handler message codes that the handler compares against, so the two values must stay
     * distinct.
     */
    public int timeoutWhat = 1;
    public int notifyWhat = 2;

    /**
     * Invite stored when this side switched rooms after both sides called at once;
     * sendNotification copies its action, call id and channel id.
     */
    public VoipNotificationMessageContent lastNotification;
}
