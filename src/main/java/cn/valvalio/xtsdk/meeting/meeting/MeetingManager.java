/*
 * Keeps one process-wide record of the current video meeting and drives the ZegoExpressEngine for
 * it. The record holds the room and meeting ids, the host, the member list, and the mic, camera
 * and screen-share flags. initEngine must run first: it creates the engine and registers a local
 * broadcast receiver. joinRoom then logs in, puts the local user in the member list and starts a
 * RoomStateTask timer, and release undoes both and destroys the engine. Mic, camera and share
 * changes go through setters and openScreenShare/stopScreenShare, which publish or stop engine
 * streams, call ChatApi and announce each change to the UI as EventBus2 MessageEvents. Finish
 * broadcasts and meeting-operate messages feed back into the same state, for example by removing a
 * member or marking the local user as host.
 */
package cn.valvalio.xtsdk.meeting.meeting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.valvalio.xtsdk.meeting.meeting.state.RoomState;
import cn.valvalio.xtsdk.meeting.meeting.state.RoomStateTask;

import cn.valvalio.xtsdk.meeting.meeting.notification.ShareNotifier;

import cn.valvalio.xtsdk.core.AppHolder;
import cn.valvalio.xtsdk.core.MessageEvent;
import cn.valvalio.xtsdk.core.message.EventBus2;
import cn.valvalio.xtsdk.core.message.MessageListener;
import cn.valvalio.xtsdk.core.bean.ModuleInfo;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.core.net.json.JsonUtils;
import cn.valvalio.xtsdk.core.utils.LogUtils;
import cn.valvalio.xtsdk.core.utils.ScreenKeeper;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.core.xlog.XLog;
import cn.valvalio.xtsdk.core.zego.BroadcastMessage;
import cn.valvalio.xtsdk.im.XTImManager;
import cn.valvalio.xtsdk.im.conversation.message.content.MeetingOperateMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.MeetingStateMessageContent;
import cn.valvalio.xtsdk.meeting.R;
import cn.valvalio.xtsdk.meeting.meeting.capture.ScreenCapturer;
import cn.valvalio.xtsdk.meeting.meeting.entity.MeetingUser;
import cn.valvalio.xtsdk.meeting.meeting.entity.PendingInvite;
import cn.valvalio.xtsdk.meeting.meeting.service.ScreenRecorder;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoVideoBufferType;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * Singleton that holds the state of the current meeting and drives the media engine; it also
 * receives room callbacks as an IZegoEventHandler and EventBus2 messages as a MessageListener.
 */
public class MeetingManager extends IZegoEventHandler implements MessageListener {

    /**
     * Log tag passed to the XLog and LogUtils calls in this class.
     */
    private String tag = "MeetingUtils";
    /**
     * Created lazily by getInstance and set to null at the start of release, so the next
     * getInstance after a release builds a new manager, whose constructor adds it to EventBus2
     * again.
     */
    private static MeetingManager instance;
    private String meetingStatus;
    /**
     * Set from callType in joinRoom; isRoomTypeOne tests it against 1.
     */
    private int roomType;
    private String roomId;
    private int hostUserId;
    private String currentSpeakerId;
    private String meetingId;
    /**
     * Set from isOwner in joinRoom; addSelfMember turns it into member type 0 (true) or 1 (false).
     */
    private boolean localFirst;
    /**
     * True from joinRoom until release. While true, a second joinRoom only re-sends UI events and
     * initEngine returns at once.
     */
    private boolean inRoom;
    /**
     * Set true by a status 6 finish broadcast and cleared by joinRoom and initEngine;
     * reportShareState sends it to the server.
     */
    public boolean finished;
    /**
     * After joinRoom, index 0 holds the local user. An id ending in "_s" marks the screen-share
     * stream of the user whose id is the part before the suffix.
     */
    private List<MeetingUser> members = new ArrayList<>();
    public ArrayList<PendingInvite> pendingInvites;
    /**
     * Reset to 0 whenever switchingHost is set to true.
     */
    private int streamIndex;
    /**
     * Capture size read by setupCustomCapture for both the ScreenCapturer and the AUX encode
     * resolution.
     */
    private int width;
    private int height;
    private boolean videoEnabled;
    private boolean micOn;
    private boolean cameraOn;
    /**
     * Set by openScreenShare and by a successful stopScreenShare; every share entry point checks
     * it first.
     */
    private boolean screenShareOpen;
    /**
     * Changed only through its setter; reportShareState reports it as "1" when true and "2" when
     * false.
     */
    private boolean screenSharing;
    private boolean shareEnabled;
    private ZegoExpressEngine engine;
    private boolean permissionGranted;
    /**
     * setupCustomCapture does nothing while this is null, so it must be set before openScreenShare
     * for frames to reach the AUX stream.
     */
    private MediaProjection mediaProjection;
    private boolean cameraPreview;
    /**
     * While true, release returns at once without tearing anything down.
     */
    private boolean releasing;
    private boolean switchingHost;
    private Intent recorderIntent;
    /**
     * Overlay view inflated by openScreenShare. hideFloatingWindow sets it back to null, so the
     * next share inflates a new one.
     */
    private View floatingView;
    private SelfUserInfo selfUserInfo;
    private RoomState roomState = new RoomState();
    private boolean active;
    /**
     * The same config object is used when initEngine enables and when release disables custom
     * capture on the AUX channel.
     */
    private final ZegoCustomVideoCaptureConfig captureConfig = new ZegoCustomVideoCaptureConfig();
    /**
     * Result callback for engine.sendBroadcastMessage; the error code and message id are only
     * logged.
     */
    private final IZegoIMSendBroadcastMessageCallback streamCallback = (errorCode, messageID) -> sendCallback(errorCode, messageID);


    private void sendCallback(int status, long timeStamp) {
        XLog.i(tag, "send call back -> " + status + " <- -> " + timeStamp);
    }

    /**
     * Handles two actions from the app's LocalBroadcastManager: a finish action carrying a meeting
     * id, a status and a user id, and a permission action.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("cn.work.android.zego.xt-meeting.finish".equals(intent.getAction())) {
                String finishMeetingId = intent.getStringExtra("finish_meetingId");
                XLog.getInstance().d(tag, "finishMeetingId:" + finishMeetingId);

                // A missing extra gives 0, which matches no case below, so the broadcast then has
                // no effect.
                int status = intent.getIntExtra("status", 0);

                String userId = intent.getStringExtra("userId");
                XLog.d(MeetingManager.this.tag, "status:" + status);
                XLog.withTag(tag).log("ZEGO_MEETING_HOLDER_FINISH:" + userId + "   " + status + "  " + finishMeetingId);
                // Broadcasts for any meeting other than the current one are ignored.
                if (!finishMeetingId.equals(getMeetingId())) {
                    return;
                }
                // Status 6 marks this meeting finished and asks both the sdk and voip screens to
                // close. Status 5 removes the named user. Every other status does nothing.
                switch (status) {
                    case 6: {
                        ToastUtils2.show("已经在其他设备操作");
                        finished = true;
                        EventBus2.getInstance().sendMessage(new MessageEvent("xt-sdk.finish"));
                        EventBus2.getInstance().sendMessage(new MessageEvent("xt-voip.finish"));
                        break;
                    }
                    case 5: {
                        removeMember(userId);
                        break;
                    }
                }


            } else if ("cn.work.android.zego.xt-meeting.permission".equals(intent.getAction())) {
                // The permission action only forwards a screen-share update event to the UI.
                EventBus2.getInstance().sendMessage(new MessageEvent("xt-meeting.update.room.screen.share"));
                return;
            }
        }
    };
    /**
     * Set true by showFloatingWindow after it adds the overlay and cleared by hideFloatingWindow;
     * hideFloatingWindow returns early while it is false.
     */
    private boolean receiverRegistered;
    private long startTime = 0L;

    /**
     * Defaults to mic on and camera off, loads the local user from InfoCache, and adds this
     * instance to EventBus2. The instance stays a listener until release removes it.
     */
    public MeetingManager() {
        roomType = 0;
        roomId = "";
        localFirst = true;
        screenSharing = false;
        cameraPreview = true;
        videoEnabled = true;
        micOn = true;
        cameraOn = false;
        permissionGranted = false;
        releasing = false;
        switchingHost = false;
        shareEnabled = false;
        active = false;
        screenShareOpen = false;
        meetingStatus = "0";
        currentSpeakerId = "";
        streamIndex = 0;
        pendingInvites = new ArrayList<>();
        hostUserId = -1;
        inRoom = false;
        selfUserInfo = InfoCache.getInstance().getSelfUserInfo();
        EventBus2.getInstance().addListener(this);
    }

    /**
     * Logs in to the meeting room and starts the local streams.
     */
    public void joinRoom(String roomId, String meetingId, int callType, boolean isOwner) {
        // The javadoc covers the purpose; a call made while already in the room only refreshes the
        // UI.
        LogUtils.logDebug(MeetingManager.this.tag, "==============================loginRoom===");

        // The meeting-state chat message sent below goes through ChatManager, so the IM connection
        // is reopened first from the cached name and token when it is down.
        if (!XTImManager.getInstance().isConnected()) {
            String uiName = InfoCache.getInstance().getUiName();
            String token = InfoCache.getInstance().getToken();
            XTImManager.getInstance().connect(uiName,token);
        }

        finished = false;
        // A repeat join does not log in again. It only re-announces an open screen share and the
        // user list, so the UI can rebuild from the existing state.
        if (inRoom) {
            if (isScreenShareOpen()) {
                EventBus2.getInstance().sendMessage(new MessageEvent("xt-meeting.update.room.screen.open"));
            }
            EventBus2.getInstance().sendMessage(new MessageEvent("xt-meeting.update.user.add"));
            return;
        }
        LogUtils.logDebug(MeetingManager.this.tag, "==============================loginRoom==2=");
        ScreenKeeper.setInCall(true);
        // The flags must be set before addSelfMember, which reads localFirst, cameraOn and micOn
        // into the self entry.
        this.roomState.reset();
        setLocalFirst(isOwner);
        setRoomType(callType);
        setMeetingId(meetingId);

        addSelfMember();
        inRoom = true;
        this.roomId = roomId;
        // The numeric self id, as a string, is both the room user id and the MAIN stream id that
        // setMicOn and setCameraOn publish. openScreenShare publishes with the same id plus "_s".
        ZegoUser user = new ZegoUser(selfUserInfo.getId() + "", selfUserInfo.getName());
        ZegoRoomConfig config = new ZegoRoomConfig();
        config.isUserStatusNotify = true;
        // The engine comes from initEngine; this line has no null check, so initEngine must have
        // run before the first join.
        engine.startSoundLevelMonitor();
        engine.loginRoom(this.roomId, user, config);
        this.sendMeetingState(meetingId);
        // createEngine already passed this manager as handler; release later clears it with null
        // before logging out.
        engine.setEventHandler(this);
        // micOn is passed as the mute flag, the same mapping setMicOn uses.
        engine.muteMicrophone(isMicOn());
        engine.enableCamera(isCameraOn(), ZegoPublishChannel.MAIN);

        // runs the room state task every 2 seconds
        this.roomState.meetingId = meetingId;
        this.roomState.timer = new Timer();
        // The first run starts with no delay.
        this.roomState.timer.schedule(new RoomStateTask(this.roomState), 0L, 2000L);

        EventBus2.getInstance().sendMessage(new MessageEvent("xt-meeting.invite.cancel"));
    }

    /**
     * Clears the list and inserts a fresh self entry at index 0 with a new SurfaceView, the
     * current mic, camera and video flags, and the cached name, id and avatar.
     */
    private void addSelfMember() {
        members.clear();
        MeetingUser self = new MeetingUser();
        if (isLocalFirst()) {
            self.setType(0);
        } else {
            self.setType(1);
        }
        SurfaceView view = new SurfaceView(AppHolder.getInstance().getContext());
        self.setCamera(cameraOn);
        self.setMic(micOn);
        self.setName(selfUserInfo.getName());
        self.setId(selfUserInfo.getId() + "");
        self.setVideoEnabled(videoEnabled);
        self.setAvatar(selfUserInfo.getAvatar());
        self.setView(view);

        this.members.add(0, self);
    }

    /**
     * Registers with the app's LocalBroadcastManager, so only in-process broadcasts reach
     * finishReceiver. initEngine calls this and release unregisters it.
     */
    private void registerFinishReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.work.android.zego.xt-meeting.finish");
        filter.addAction("cn.work.android.zego.xt-meeting.permission");
        AppHolder.getInstance().localBroadcastManager.registerReceiver(finishReceiver, filter);
    }

    /**
     * Creates the manager on the first call and again after release has cleared the field.
     */
    public static MeetingManager getInstance() {
        if (null == instance) {
            instance = new MeetingManager();
        }
        return instance;
    }

    /**
     * Before API 23 overlay permission is not a runtime setting, so this returns true.
     */
    private boolean canDrawOverlay() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? Settings.canDrawOverlays(AppHolder.getInstance().getContext()) : true;
    }

    /**
     * Sends the finished flag, the meeting id, "2", and the share state ("1" or "2") to the
     * server. Success resets roomState; a failure is ignored. release calls this before it clears
     * the meeting id, which is read here at call time.
     */
    private void reportShareState() {
        ChatApi.enterMeetingRoomSimple(finished, this.getMeetingId(), "2", isScreenSharing() ? "1" : "2", new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                ModuleInfo info = (ModuleInfo) data;

                roomState.reset();

            }

            @Override
            public void onFailure(String errCode, String errMsg) {
            }
        });
    }

    /**
     * Only acts while the local user's share is open; the share is closed through the server and a
     * toast follows.
     */
    private void onHostStoppedShare() {
        if (getInstance().isScreenShareOpen()) {
            stopScreenShare();
            ToastUtils2.show("您的屏幕共享已被主持人关闭");
        }
    }

    public void setCurrentSpeakerId(String currentSpeakerId) {
        this.currentSpeakerId = currentSpeakerId;
    }

    /**
     * Returns a new list without "_s" entries and marks the owner of the last "_s" entry found as
     * visible. Example: members 7, 9 and 9_s give a list of 7 and 9, with 9 visible and 7 not.
     */
    public List<MeetingUser> getVisibleMembers() {
        List<MeetingUser> visibleMembers = new ArrayList<>();
        visibleMembers.clear();
        String share = "";
        for (MeetingUser item : members) {
            if (item.getId().endsWith("_s")) {
                share = item.getId();
            }
        }
        // screen-share entries ("_s") are left out; their owner gets flagged instead
        for (MeetingUser item : members) {
            if (!item.getId().endsWith("_s")) {
                if (share.equals(item.getId() + "_s")) {
                    item.setVisible(true);
                } else {
                    item.setVisible(false);
                }
                visibleMembers.add(item);
            }
        }
        return visibleMembers;
    }

    /**
     * Maps the camera and mic flags to a status: camera on and mic off gives "1", both on gives
     * "3", both off gives "2", camera off and mic on gives "4". The status is sent to the room as
     * JSON in a BroadcastMessage with type "1". Nothing is sent while there is no engine.
     */
    public void broadcastMicCameraState() {

        String statusMic = "4";
        if (this.cameraOn && !this.micOn) {
            statusMic = "1";
        } else if (this.cameraOn && this.micOn) {
            statusMic = "3";
        } else if (!this.cameraOn && !this.micOn) {
            statusMic = "2";
        } else if (!this.cameraOn) {
            statusMic = "4";
        }
        LogUtils.logDebug("========sendCurrentMicAndCameraStateBroadcast=============" + statusMic);

        BroadcastMessage broadcastMessage = new BroadcastMessage("1", statusMic);
        if (engine != null) {
            engine.sendBroadcastMessage(roomId, JsonUtils.toJson4(broadcastMessage), streamCallback);
        }

    }

    /**
     * Reloads the local user from InfoCache if it is missing and compares its id with hostUserId.
     * hostUserId stays -1 until setHostUserId runs, so this is false until then.
     */
    public boolean isSelfHost() {
        if (selfUserInfo == null) {
            selfUserInfo = InfoCache.getInstance().getSelfUserInfo();
        }
        return this.getHostUserId() == selfUserInfo.getId();
    }


    public boolean isRoomTypeOne() {

        return 1 == getRoomType();
    }


    /**
     * Asks the server to close the share with opt "0". Only on success are the overlay, the AUX
     * stream, the recorder service and the open flag torn down. On failure the share stays open
     * and errMsg is shown.
     */
    public void stopScreenShare() {
        if (getInstance().isScreenShareOpen()) {
            HashMap<String, Object> map = new HashMap<>();

            map.put("id", meetingId);
            map.put("opt", "0");
            ChatApi.closeShare(map, new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    String s = (String) data;
                    hideFloatingWindow();
                    ZegoExpressEngine.getEngine().stopPublishingStream(ZegoPublishChannel.AUX);
                    ScreenRecorder.stop(AppHolder.getInstance().getContext());
                    ToastUtils2.show("已关闭屏幕共享");
                    getInstance().setScreenShareOpen(false);

                    EventBus2.getInstance().sendMessage(new MessageEvent("xt-meeting.update.room.screen.close"));
                }

                @Override
                public void onFailure(String errCode, String errMsg) {
                    ToastUtils2.show(errMsg);
                }
            });
        }
    }

    /**
     * Runs only for a non-host and needs members to be non-empty, since it takes index 0.
     * setCameraOn(false) and then setMicOn(true) each run their engine paths. With an engine
     * present, setMicOn(true) always reaches its micOn && !cameraOn branch, which stops the MAIN
     * stream and calls requestLeave before the UI events go out.
     */
    public void switchToHost() {
        if (!isSelfHost()) {
            if (!isMicOn() || isCameraOn()) {
                ToastUtils2.show("您已被主持人禁止发言");
            }

            MeetingUser user = getMembers()
                    .get(0);

            setCameraOn(false);
            setMicOn(true);
            setActive(false);
            user.setHost(true);
            user.setCamera(false);
            // updateMember replaces the list entry with the same id, which is the self entry here.
            updateMember(user);
            EventBus2.getInstance().sendMessage(new MessageEvent("MEETING_HOLDER_SWITCH_Notify"));
            EventBus2.getInstance().sendMessage(new MessageEvent("xt-meeting.update.room.notify.ui", 0, user.getId()));

        }

    }

    /**
     * Removing the local user clears releasing so that release runs fully, then closes the sdk
     * screen. For anyone else, the user entry and the "userId_s" share entry are each stopped and
     * removed with a delete event, and a room notify event is sent even when neither entry was
     * found.
     */
    private void removeMember(String userId) {
        String selfUserId = InfoCache.getInstance().getSelfUserInfo().getId() + "";

        // the local user was removed: leave the meeting
        if (userId.equals(selfUserId)) {
            ToastUtils2.show("当前会议房间已断开连接，请重新入会。");
            setReleasing(false);

            release();
            EventBus2.getInstance().sendMessage(new MessageEvent("xt-sdk.finish"));
            return;
        }

        // The user entry and the share entry are looked up separately, so one can be removed when
        // the other does not exist.
        MeetingUser member = findMember(userId);
        if (member != null) {
            engine.stopPlayingStream(member.getId());
            members.remove(member);
            EventBus2.getInstance().sendMessage(new MessageEvent("xt-meeting.update.user.delete", member.getId()));
            ToastUtils2.show(member.getName() + " 已退出视频会议");
        }

        MeetingUser shareMember = findMember(userId + "_s");
        if (shareMember != null) {
            engine.stopPlayingStream(shareMember.getId());
            members.remove(shareMember);
            EventBus2.getInstance().sendMessage(new MessageEvent("xt-meeting.update.user.delete", shareMember.getId()));
        }

        EventBus2.getInstance().sendMessage(new MessageEvent("xt-meeting.update.room.notify", userId));
    }

    /**
     * Sends meeting state 2 for this meeting as a chat message.
     */
    private void sendMeetingState(String meetingId) {
        MeetingStateMessageContent meetingStateMessageContent = new MeetingStateMessageContent();
        meetingStateMessageContent.setMeetingState(2);
        // The state message is sent to a single chat addressed by ChatManager.Instance().getUserId(); meetingId
        // must be numeric.
        meetingStateMessageContent.setMeetingId(Integer.parseInt(meetingId));
        Message message1 = new Message();
        message1.e = meetingStateMessageContent;
        Conversation conversation = new Conversation(Conversation.ConversationType.Single, ChatManager.Instance().getUserId());
        message1.b = conversation;
        // Sent with a null callback, so the send result is not observed here.
        ChatManager.Instance().sendMessage(message1, null);
    }

    /**
     * Asks the server to let the local user leave, with force "1" when isPermit is true; every
     * call in this class passes true. Success clears permissionGranted and a failure is ignored.
     * meetingId is read when the call is made.
     */
    private void requestLeave(boolean isPermit) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", meetingId);
        map.put("sysuserid", selfUserInfo.getId());
        map.put("force", isPermit ? "1" : "0");

        ChatApi.leaveMeeting(map, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                String s = (String) data;
                LogUtils.logDebug(tag, s);
                getInstance().setPermissionGranted(false);

            }

            @Override
            public void onFailure(String errCode, String errMsg) {

            }
        });
    }

    /**
     * Adds floatingView as a system overlay. The window type depends on the API level: API 26 and
     * up use TYPE_APPLICATION_OVERLAY, API 25 uses TYPE_PHONE, and older levels use TYPE_TOAST.
     * The window takes no focus, watches outside touches, wraps its content and sits at the right
     * edge.
     */
    public void showFloatingWindow() {
        if (this.floatingView == null) {
            return;
        }

        Context context = this.floatingView.getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return;
        }

        final int type;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(type);
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.RIGHT;

        // A view that is already attached has a window token. It is removed first, since
        // WindowManager rejects adding a view that is already added.
        if (this.floatingView.getWindowToken() != null) {
            wm.removeView(this.floatingView);
        }

        wm.addView(this.floatingView, params);

        this.receiverRegistered = true;
    }

    /**
     * Only acts after showFloatingWindow has added the overlay. It removes the overlay at once and
     * drops the view, so the next share inflates a new one.
     */
    public void hideFloatingWindow() {
        if (!this.receiverRegistered) {
            return;
        }

        if (this.floatingView == null) {
            return;
        }

        Context context = this.floatingView.getContext();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.removeViewImmediate(this.floatingView);
        }
        this.floatingView = null;

        this.receiverRegistered = false;
    }

    /**
     * Does nothing if the share is already open. setupCustomCapture runs before the AUX publish so
     * the capture handler is in place first. The stream id "<selfId>_s" follows the suffix rule
     * that getVisibleMembers and removeMember rely on.
     */
    public void openScreenShare() {
        if (getInstance().isScreenShareOpen()) {
            return;
        }

        LogUtils.logDebug("==============openShareScreen====================");
        getInstance().setupCustomCapture();

        if (this.floatingView == null) {
            this.floatingView = LayoutInflater.from(AppHolder.getInstance().getContext()).inflate(R.layout.meeting_screen_capture_floating, null, false);
            this.floatingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        ZegoExpressEngine.getEngine().startPublishingStream(selfUserInfo.getId() + "_s", ZegoPublishChannel.AUX);

        // Without overlay permission the share still starts; only the floating window is skipped.
        if (canDrawOverlay()) {
            this.showFloatingWindow();
        }
        ToastUtils2.show("已开启屏幕共享！");
        ShareNotifier.from(AppHolder.getInstance().getContext())
                .show();

        // The open flag and the UI event come last, after publishing, the overlay and the
        // notification.
        getInstance().setScreenShareOpen(true);
        EventBus2.getInstance().sendMessage(new MessageEvent("xt-meeting.update.room.screen.open"));
    }

    /**
     * Skipped entirely while releasing is true. Order matters here: the shared instance is cleared
     * first, the event handler is removed before logoutRoom so no room callbacks arrive during
     * teardown, and reportShareState and requestLeave both run before the meeting id is cleared.
     */
    public void release() {
        if (isReleasing()) {
            return;
        }

        instance = null;
        inRoom = false;

        EventBus2.getInstance().removeListener(this);
        AppHolder.getInstance().localBroadcastManager.unregisterReceiver(finishReceiver);

        hideFloatingWindow();
        ScreenRecorder.stop(AppHolder.getInstance().getContext());
        ScreenKeeper.setInCall(false);
        getInstance().setMediaProjection(null);

        // The member list and the room state are cleared before any engine teardown.
        members.clear();
        this.roomState.reset();

        reportShareState();

        if (this.engine != null) {
            this.engine.setEventHandler(null);

            this.engine.logoutRoom(roomId);
            this.engine.enableCamera(false, ZegoPublishChannel.MAIN);
            this.engine.stopPublishingStream();
            requestLeave(true);
            this.engine.stopPreview();
            this.engine.enableCustomVideoCapture(false, captureConfig, ZegoPublishChannel.AUX);
        }


        setMeetingId("");
        // Destroys the engine, with no callback; the next initEngine creates it again.
        ZegoExpressEngine.destroyEngine(null);

    }

    public void initEngine() {
        // Does nothing while in a room, so the live engine is not replaced. Otherwise it registers
        // the finish receiver, which release unregisters again.
        if (inRoom) {
            // Returning here also skips a second receiver registration while in the room.
            return;
        }
        finished = false;
        inRoom = false;
        registerFinishReceiver();

        ZegoEngineConfig engineConfig = new ZegoEngineConfig();

        // Engine config values are strings; this config is applied before createEngine below.
        engineConfig.advancedConfig.put("max_channels", "24");
        ZegoExpressEngine.setEngineConfig(engineConfig);

        // ZEGO app id and app sign
        ZegoEngineProfile profile = new ZegoEngineProfile();
        profile.appID = 0L;
        profile.appSign = "YOUR_APP_SIGN";
        profile.scenario = ZegoScenario.GENERAL;
        profile.application = AppHolder.getInstance().getApplication();

        // This manager is passed as the event handler at creation, so room callbacks reach it
        // before joinRoom sets it again.
        engine = ZegoExpressEngine.createEngine(profile, this);
        engine.enableHeadphoneMonitor(false);
        engine.enableHeadphoneAEC(false);

        // Custom capture on AUX uses SURFACE_TEXTURE buffers; screen frames come from the handler
        // that setupCustomCapture installs.
        captureConfig.bufferType = ZegoVideoBufferType.SURFACE_TEXTURE;

        engine.enableCustomVideoCapture(true, captureConfig, ZegoPublishChannel.AUX);
    }

    /**
     * Needs mediaProjection, width and height to be set first. Example: width 720 and height 1280
     * give a ScreenCapturer of 720x1280 and an AUX encode resolution of 720x1280.
     */
    public void setupCustomCapture() {
        if (mediaProjection != null) {
            ScreenCapturer capturer = new ScreenCapturer(getMediaProjection(), getWidth(), getHeight(), engine);
            ZegoVideoConfig config = engine.getVideoConfig(ZegoPublishChannel.AUX);
            config.setEncodeResolution(getWidth(), getHeight());
            engine.setVideoConfig(config, ZegoPublishChannel.AUX);
            engine.setCustomVideoCaptureHandler(capturer);
        }
    }

    public void setMeetingId(String id) {
        meetingId = id;
    }

    /**
     * A null or empty id is returned as "".
     */
    public String getMeetingId() {
        return TextUtils.isEmpty(meetingId) ? "" : meetingId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setLocalFirst(boolean localFirst) {
        this.localFirst = localFirst;
    }

    public boolean isLocalFirst() {
        return localFirst;
    }

    public void setHostUserId(int hostUserId) {
        this.hostUserId = hostUserId;
    }

    public int getHostUserId() {
        return hostUserId;
    }

    /**
     * Also routes audio to the speaker when video is on and away from it when video is off, once
     * an engine exists.
     */
    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
        if (engine==null){
            return;
        }
        this.engine.setAudioRouteToSpeaker(videoEnabled);
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    /**
     * The field is stored even with no engine; engine work follows only once one exists. false
     * unmutes in the engine's terms, broadcasts, and starts the MAIN publish. true with the camera
     * off stops MAIN, clears permissionGranted, requests leave and sends a stream.delete event.
     * true with the camera on only updates the mute and the broadcast.
     */
    public void setMicOn(boolean micOn) {
        this.micOn = micOn;
        if (engine==null){
            return;
        }
        this.engine.muteMicrophone(micOn);
        broadcastMicCameraState();

        if (!micOn) {
            engine.startPublishingStream(selfUserInfo.getId() + "", ZegoPublishChannel.MAIN);
        }

        if (micOn && !cameraOn) {
            getInstance().setPermissionGranted(false);
            broadcastMicCameraState();
            engine.stopPublishingStream(ZegoPublishChannel.MAIN);
            requestLeave(true);
            EventBus2.getInstance().sendMessage(new MessageEvent("xt-meeting.update.stream.delete", String.valueOf(selfUserInfo.getId())));

        }
    }

    public boolean isMicOn() {
        return micOn;
    }

    /**
     * true enables the camera, broadcasts and starts the MAIN publish. false with micOn true
     * disables the camera, stops MAIN, clears permissionGranted, sends stream.delete and requests
     * leave. false with micOn false only disables the camera and broadcasts.
     */
    public void setCameraOn(boolean cameraOn) {
        this.cameraOn = cameraOn;
        if (engine==null){
             return;
        }

        this.engine.enableCamera(cameraOn, ZegoPublishChannel.MAIN);
        broadcastMicCameraState();


        if (cameraOn) {
            engine.startPublishingStream(selfUserInfo.getId() + "", ZegoPublishChannel.MAIN);
        }

        if (micOn && !cameraOn) {
            getInstance().setPermissionGranted(false);
            broadcastMicCameraState();
            engine.stopPublishingStream(ZegoPublishChannel.MAIN);
            EventBus2.getInstance().sendMessage(new MessageEvent("xt-meeting.update.stream.delete", String.valueOf(selfUserInfo.getId())));
            requestLeave(true);

        }

    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    public void setScreenShareOpen(boolean screenShareOpen) {
        this.screenShareOpen = screenShareOpen;
    }

    public boolean isScreenShareOpen() {
        return screenShareOpen;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public void setPermissionGranted(boolean passed) {
        permissionGranted = passed;
    }

    public boolean isPermissionGranted() {
        return permissionGranted;
    }

    public void setMediaProjection(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
    }

    public MediaProjection getMediaProjection() {
        return mediaProjection;
    }

    public boolean isCameraPreview() {
        return cameraPreview;
    }

    public void setCameraPreview(boolean cameraPreview) {
        this.cameraPreview = cameraPreview;
    }

    /**
     * Setting this also clears switchingHost.
     */
    public void setReleasing(boolean releasing) {
        this.releasing = releasing;
        setSwitchingHost(false);
    }

    public boolean isReleasing() {
        return releasing;
    }

    /**
     * Setting it to true also resets streamIndex to 0; false leaves streamIndex unchanged.
     */
    public void setSwitchingHost(boolean switchingHost) {
        this.switchingHost = switchingHost;
        if (switchingHost) {
            setStreamIndex(0);
        }
    }

    public void setScreenSharing(boolean screenSharing) {
        this.screenSharing = screenSharing;
    }

    public boolean isScreenSharing() {
        return screenSharing;
    }


    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public List<MeetingUser> getMembers() {
        return members;
    }

    /**
     * Linear search for the first entry whose id equals userId exactly; a null id or no match
     * returns null.
     */
    public MeetingUser findMember(String userId) {
        if (null == userId) {
            return null;
        }

        for (MeetingUser member : members) {
            if (userId.equals(member.getId())) {
                return member;
            }
        }

        return null;
    }

    public ArrayList<PendingInvite> getPendingInvites() {
        return pendingInvites;
    }

    public void addPendingInvite(PendingInvite invite) {
        pendingInvites.add(invite);
    }

    public void setStreamIndex(int streamIndex) {
        this.streamIndex = streamIndex;
    }

    public int getStreamIndex() {
        return streamIndex;
    }

    public void setMeetingStatus(String meetingStatus) {
        this.meetingStatus = meetingStatus;
    }

    public String getMeetingStatus() {
        return meetingStatus;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getRoomType() {
        return roomType;
    }

    public String getCurrentSpeakerId() {
        return currentSpeakerId;
    }


    /**
     * The recorder intent is kept in a field and passed to the ScreenRecorder service.
     */
    public void startScreenCapture(int resultCode, Intent data) {
        this.recorderIntent = new Intent(AppHolder.getInstance().getContext(), ScreenRecorder.class);
        recorderIntent.putExtra("code", resultCode);
        recorderIntent.putExtra("data", data);
        // startForegroundService needs API 26 or higher, so older devices use startService; the
        // ScreenRecorder service receives the projection result under the "code" and "data" extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppHolder.getInstance().getContext().startForegroundService(recorderIntent);
        } else {
            AppHolder.getInstance().getContext().startService(recorderIntent);
        }

    }

    /**
     * Despite the method name, this plays the remote stream userId into the given canvas; without
     * an engine nothing happens.
     */
    public void publishStream(String userId, ZegoCanvas canvas) {
        if (engine != null) {
            engine.startPlayingStream(userId, canvas);
        }
    }

    /**
     * Replaces each entry whose id matches the given member. A null member changes nothing, and an
     * id that is not in the list changes nothing.
     */
    public void updateMember(MeetingUser member) {
        for (MeetingUser memberItem : members) {
            if (member != null) {
                if (member.getId().equals(memberItem.getId())) {
                    members.set(members.indexOf(memberItem), member);
                }
            }
        }
    }


    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Only the "Meeting_Operate_Status" action is handled, and its message is cast to
     * MeetingOperateMessageContent. The operate status strings "1" to "6" map to 0 to 5, and any
     * other string gives -1, which does nothing. Only 2 (switchToHost) and 3 (onHostStoppedShare)
     * change state. For 0, a host returns early and everyone else falls through to no action.
     */
    @Override
    public void registerMessage(Object message, int tag) {

        if (message instanceof MessageEvent) {
            MessageEvent event = (MessageEvent) message;
            String action = event.getAction();
            switch (action) {
                case "Meeting_Operate_Status": {
                    MeetingOperateMessageContent content = (MeetingOperateMessageContent) event.getMessage();
                    int status = -1;
                    switch (content.getMeetingOperateStatus()) {
                        case "1": {
                            status = 0;
                            break;
                        }
                        case "2": {
                            status = 1;
                            break;
                        }
                        case "3": {
                            status = 2;
                            break;
                        }
                        case "4": {
                            status = 3;
                            break;
                        }
                        case "5": {
                            status = 4;
                            break;
                        }
                        case "6": {
                            status = 5;
                            break;
                        }

                    }
                    switch (status) {
                        case 0: {
                            MeetingManager meetingManager = getInstance();
                            if (meetingManager.isSelfHost()) {
                                return;
                            }
                            break;
                        }
                        case 1: {
                            break;
                        }
                        case 2: {
                            switchToHost();
                            break;
                        }
                        case 3: {
                            onHostStoppedShare();
                            break;
                        }
                        case 4: {
                            break;
                        }
                        case 5: {
                            break;
                        }
                    }

                }
                break;
            }
        }

    }
}
