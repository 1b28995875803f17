/*
 * Runs the full-screen one-to-one voice or video call screen, keeping the call itself in the
 * shared VoipCallManager singleton and the media in the Zego engine. initWindow copies the launch
 * extras into the manager and starts the engine, and initView binds the controls. initData
 * registers for bus events, builds the two render canvases and looks up the peer, whose result
 * flows through applyUserInfo into refreshCallUi: an outgoing call fetches a room and joins it,
 * while an incoming call waits for acceptCall. Call progress then arrives as actions in
 * registerMessage, which switch the layout between ringing, audio and video states. Two exit paths
 * exist: minimizeToFloat sends a status message and ends the call, and minimizeToFloatWindow hands
 * the call to VoipService once the overlay permission is granted.
 */
package cn.valvalio.xtsdk.meeting.voip.zego;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.voip.VoipCallManager;

import cn.valvalio.xtsdk.core.MessageEvent;
import cn.valvalio.xtsdk.core.base.BaseActivity;
import cn.valvalio.xtsdk.core.bean.RoomBean;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.bean.UserInfoBean;
import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.core.cache.UserCache;
import cn.valvalio.xtsdk.core.message.EventBus2;
import cn.valvalio.xtsdk.core.message.MessageListener;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.permissions.PermissionHelper;
import cn.valvalio.xtsdk.core.utils.ComThreadUtils;
import cn.valvalio.xtsdk.core.utils.EnsureDialog;
import cn.valvalio.xtsdk.core.utils.VoicePlayer;
import cn.valvalio.xtsdk.core.utils.LogUtils;
import cn.valvalio.xtsdk.core.utils.ScreenKeeper;
import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.view.DialogUtils;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.im.conversation.message.content.FinishCallMessageContent;
import cn.valvalio.xtsdk.im.conversation.message.content.VoipNotificationMessageContent;
import cn.valvalio.xtsdk.im.NotificationHelper;
import cn.valvalio.xtsdk.meeting.R;
import cn.valvalio.xtsdk.meeting.voip.utils.VoipService;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.SendMessageCallback;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCanvas;

/**
 * Receives call events through registerMessage once initData adds it to EventBus2, and is removed
 * from the bus again by the finish event or by releaseCall.
 */
public class ImZegoVoipActivity2 extends BaseActivity implements MessageListener {

    /**
     * View references are filled once in initView; the handlers below assume they are non-null.
     */
    private TextView nameText;
    private XTextImageView photoView;
    private TextView statusText;
    private SurfaceView myVideoView;
    private SurfaceView receiveVideoView;
    /**
     * localCanvas wraps myVideoView and remoteCanvas wraps receiveVideoView, and both are created
     * in initData. Which canvas shows the camera preview and which shows the played peer stream
     * changes at runtime: refreshCallViews and the stream event put the preview on remoteCanvas,
     * and swapCanvases exchanges them on each tap.
     */
    private ZegoCanvas localCanvas;
    private ZegoCanvas remoteCanvas;
    private TextView voiceTimeText;
    private TextView micText;
    private TextView connectText;
    private TextView hangupText;
    private TextView audioText;
    private TextView speakerText;
    private ImageView micIcon;
    private ImageView connectIcon;
    private ImageView hangupIcon;
    private ImageView audioIcon;
    private ImageView speakerIcon;
    private ImageView changeSpeakerIcon;
    private ImageView changeCameraIcon;

    /**
     * When true, requestOverlayPermission and showOverlayPermissionPrompt return at once. It is
     * cleared in onUserLeaveHint, in the settings result, and 100 ms after either overlay dialog
     * closes.
     */
    public boolean overlayDialogShown = false;
    /**
     * Set just before the overlay settings page is launched, so the onStop caused by that page
     * does not minimize the call. It is cleared when the result comes back.
     */
    private boolean awaitingOverlayResult = false;
    /**
     * Registered as a field initializer because an activity-result launcher has to be registered
     * before the activity is started. Its result always goes to onOverlayPermissionResult.
     */
    private final ActivityResultLauncher<Intent> overlayPermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::onOverlayPermissionResult
            );
    /**
     * Set by the "connect.deal" event. minimizeToFloat reads it to choose status 4 instead of 2,
     * and clears it before sending.
     */
    private boolean connected = false;
    /**
     * True from the "connect.deal" event until releaseCall. swapCanvases does nothing while it is
     * false.
     */
    private boolean inCall = false;
    /**
     * Flips on every swap. When true, the next swap plays the peer stream on remoteCanvas and the
     * preview on localCanvas; when false, it does the reverse.
     */
    private boolean switchView = true;

    /**
     * Callback of the UserCache lookup started in initData. It turns the looked-up SelfUserInfo
     * into the manager's selfInfo and also builds remoteUser from the same object: name goes into
     * headImage, userNo into nickName, imUid into phone and id into remark. A null result shows a
     * dialog whose button ends the call through minimizeToFloat.
     */
    private void applyUserInfo(SelfUserInfo userInfo){
        if (userInfo!=null){
            UserInfoBean userInfo1 = new UserInfoBean();
            userInfo1.setHeadImage(userInfo.getName());
            userInfo1.setNickName(userInfo.getUserNo());
            VoipCallManager.getInstance().selfInfo = userInfo;
            userInfo1.setPhone(userInfo.getImUid());
            userInfo1.setRemark(String.valueOf(userInfo.getId()));
            VoipCallManager.getInstance().remoteUser = userInfo1;
            VoipCallManager.getInstance().conversation = new Conversation(Conversation.ConversationType.Single, userInfo.getImUid(), 0);
            AvatarLoader.load(photoView, VoipCallManager.getInstance().selfInfo.getName(), VoipCallManager.getInstance().selfInfo.getAvatar());
            // showRemoteUser overwrites this text with remoteUser.getHeadImage(), which holds the
            // same name copied in above, so the label ends up unchanged.
            nameText.setText(VoipCallManager.getInstance().selfInfo.getName());
            showRemoteUser();
            refreshCallUi();
        }else{
            LogUtils.logInfo("afterViews--------------用户信息获取失败------------------");
            showUserInfoErrorDialog();
        }
    }

    /**
     * Joins whatever room id the manager holds. Publishing starts only when the argument is false:
     * acceptCall always passes false, and fetchRoomCode passes inRoom, so a call that is already
     * in a room rejoins without restarting the preview.
     */
    private void enterRoom(boolean audioPublish){
        LogUtils.logInfo("enterRoom--------------音视频通话进入房间-------------");
        VoipCallManager.getInstance().joinRoom(VoipCallManager.getInstance().roomId);
        if (!audioPublish){
            startPublishing();
        }
    }

    /**
     * The speaker state lives in the manager's muted flag, which the toggles pass directly to
     * setAudioRouteToSpeaker. So muted == true means audio goes to the loudspeaker and the "on"
     * icon is shown. With enabled false, both controls are hidden.
     */
    private void updateSpeakerUi(boolean enabled){
        if (enabled) {
            speakerIcon.setVisibility(View.VISIBLE);
            speakerText.setVisibility(View.VISIBLE);
            if (VoipCallManager.getInstance().muted) {
                speakerIcon.setImageResource(R.mipmap.rtc_speaker_y2);
                speakerText.setText("扬声器已开");
            } else {
                speakerIcon.setImageResource(R.mipmap.rtc_speaker_n2);
                speakerText.setText("扬声器已关");
            }
        }else{
            speakerIcon.setVisibility(View.GONE);
            speakerText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zego_voip2;
    }

    @Override
    public void initWindow() {
        NotificationHelper.getInstance().clearNotifications(this);
        // From Android P, the window extends into the display cutout on the short edges. Older
        // versions drop the title and use the fullscreen flag instead; requestFeature only takes
        // effect before the content view is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(params);
        }else{
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View decorView = getWindow().getDecorView();
        // Lays the content out behind the system bars while keeping a stable layout, so the video
        // surfaces fill the screen.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The launch extras are copied into the manager before the engine is created, so the
        // engine starts with the manager's call state already settled.
        readIntentExtras();

        VoipCallManager.getInstance().initEngine();

    }

    /**
     * Fresh call state is read from the intent only when the manager is not already in a room. A
     * screen reopened for a running call keeps the manager's existing direction, media type and
     * notification. A missing "isAudioOnly" extra defaults to an audio call.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        if (!VoipCallManager.getInstance().inRoom) {
            VoipCallManager.getInstance().outgoing = intent.getBooleanExtra("isInitiative", false);
            VoipCallManager.getInstance().audioOnly = intent.getBooleanExtra("isAudioOnly", true);
            VoipCallManager.getInstance().lastNotification = intent.getParcelableExtra("voip_notification");
        }
        // Only incoming calls that carry a notification take their room id and call id from it. An
        // outgoing call gets its room later from fetchRoomCode.
        if (!VoipCallManager.getInstance().outgoing && VoipCallManager.getInstance().lastNotification != null) {
            VoipCallManager.getInstance().roomId = VoipCallManager.getInstance().lastNotification.getChannelId();
            if (!VoipCallManager.getInstance().inRoom) {
                // Action 0 marks a video invitation: the call becomes video, and muted is set
                // true, which routes audio to the loudspeaker. Any other action makes an audio
                // call that uses the earpiece. Running calls keep their current values.
                if (VoipCallManager.getInstance().lastNotification.getAction() == 0) {
                    VoipCallManager.getInstance().audioOnly = false;
                    VoipCallManager.getInstance().muted = true;
                } else {
                    VoipCallManager.getInstance().audioOnly = true;
                    VoipCallManager.getInstance().muted = false;
                }
            }
            VoipCallManager.getInstance().messageUid = VoipCallManager.getInstance().lastNotification.getCallId();
        }
    }

    @Override
    public void initData() {
        getIntent().getBooleanExtra("isFromMessage",false);
        // From here on registerMessage can receive call events. Listeners are removed only in
        // releaseCall and in the finish event.
        EventBus2.getInstance().addListener(this);

        localCanvas = new ZegoCanvas(myVideoView);
        remoteCanvas = new ZegoCanvas(receiveVideoView);
        // ASPECT_FILL fills each surface and crops rather than letterboxes when the aspect ratios
        // differ.
        localCanvas.viewMode = remoteCanvas.viewMode = ZegoViewMode.ASPECT_FILL;
        // Without a "user_id" extra no lookup runs, so applyUserInfo and refreshCallUi are never
        // reached from this screen.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("user_id"))) {
            UserCache.getUserByAccount(getIntent().getStringExtra("user_id"), this::applyUserInfo);
        }

    }

    /**
     * Outgoing calls show the waiting text and fetch a room asynchronously, then fall through to
     * refreshCallViews straight away. Incoming calls need a room id from the notification; an
     * empty one shows a toast and returns before any views are refreshed. A fresh incoming call
     * joins only after acceptCall.
     */
    private void refreshCallUi() {
        if (VoipCallManager.getInstance().outgoing) {
            statusText.setText(R.string.voip_wait_connect);
            showStatus();
            fetchRoomCode();
        } else {
            if (TextUtils.isEmpty(VoipCallManager.getInstance().roomId)) {
                Toast.makeText(this,getString(R.string.voip_not_get_roomID),Toast.LENGTH_SHORT).show();
                LogUtils.logDebug("----------------未获取到房间号------------");
                return;
            }
            if (VoipCallManager.getInstance().inRoom){
                VoipCallManager.getInstance().joinRoom(VoipCallManager.getInstance().roomId);
            }
        }
        refreshCallViews();
    }

    private void fetchRoomCode(){
        LogUtils.logInfo("getRoomCode--------------音视频通话进入房间-------------");
        ChatApi.getRoomByUser(VoipCallManager.getInstance().remoteUser, new ResultCallback<RoomBean>() {
            @Override
            public void onSuccess(RoomBean data) {
                // a screen hung up (closed, the call not shrunk to its float window) while its room was
                // looked up does not join the room again
                if (isFinishing() && !VoipCallManager.getInstance().destroyed) {
                    return;
                }
                // The numeric room code is stored as its decimal string, so code 12345 becomes
                // roomId "12345".
                VoipCallManager.getInstance().roomId = String.valueOf(data.getRoomCode());
                enterRoom(VoipCallManager.getInstance().inRoom);
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed lookup only shows the server message; the screen stays in the waiting
                // state.
                Toast.makeText(ImZegoVoipActivity2.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the caller starts the local preview here, on localCanvas, and hides the audio/speaker
     * buttons until the call counts at least one connected second. For both directions the camera
     * and outgoing video are then set from audioOnly: an audio call disables the camera and mutes
     * published video, and a video call enables both.
     */
    private void startPublishing() {
        LogUtils.logInfo("enterRoom--------videoPublish------音视频通话进入房间-------------");
        if (VoipCallManager.getInstance().outgoing) {
            ZegoExpressEngine.getEngine().startPreview(localCanvas);
            if (VoipCallManager.getInstance().audioOnly) {
                speakerText.setVisibility(View.GONE);
                speakerIcon.setVisibility(View.GONE);
                audioText.setVisibility(View.GONE);
                audioIcon.setVisibility(View.GONE);
                changeSpeakerIcon.setVisibility(View.GONE);
                changeCameraIcon.setVisibility(View.GONE);
                // A running audio call (connectedSeconds > 0) shows the speaker toggle again after
                // it was hidden just above.
                if (VoipCallManager.getInstance().connectedSeconds > 0) {
                    updateSpeakerUi(true);
                }
            }else{
                speakerText.setVisibility(View.GONE);
                speakerIcon.setVisibility(View.GONE);
                audioText.setVisibility(View.GONE);
                audioIcon.setVisibility(View.GONE);
                changeSpeakerIcon.setVisibility(View.VISIBLE);
                myVideoView.setVisibility(View.VISIBLE);
                receiveVideoView.setVisibility(View.VISIBLE);
                if (VoipCallManager.getInstance().connectedSeconds > 0) {
                    audioText.setVisibility(View.VISIBLE);
                    audioIcon.setVisibility(View.VISIBLE);
                }
            }
        }
        if (VoipCallManager.getInstance().audioOnly) {
            ZegoExpressEngine.getEngine().enableCamera(false);
            ZegoExpressEngine.getEngine().mutePublishStreamVideo(true);
        } else {
            ZegoExpressEngine.getEngine().enableCamera(true);
            ZegoExpressEngine.getEngine().mutePublishStreamVideo(false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Bringing the screen back stops the floating-window service that minimizeToFloatWindow
        // started, so the call is never shown both here and in the float window.
        stopService(new Intent(this, VoipService.class));
        ScreenKeeper.setVoip(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onStart() {
        super.onStart();
        LogUtils.logInfo("ImZegoVoipActivity2-------onStart()------------");
        ScreenKeeper.setVoip(true);
        // Clears the flag that minimizeToFloatWindow sets. The flag is read by the room-lookup
        // callback in fetchRoomCode.
        VoipCallManager.getInstance().setDestroyed(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen during an active room converts the call into the float window, unless
        // the overlay settings page was opened from this screen. Outside a room, nothing happens.
        if (VoipCallManager.getInstance().inRoom && !awaitingOverlayResult){
            LogUtils.logInfo("minFloat---------切换到小窗口-----2-----"+VoipCallManager.getInstance().destroyed);
            minimizeToFloatWindow();
        }
    }

    /**
     * Runs when the user leaves by their own choice, for example with Home. It acts only once the
     * call has run for more than one second (connectedSeconds ≥ 2), and only if the overlay
     * permission is already held. In that case requestOverlayPermission moves straight to the
     * float window. Without the permission nothing happens here, and onStop handles an active
     * room.
     */
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (VoipCallManager.getInstance().connectedSeconds > 1) {
            overlayDialogShown = false;
            if (hasOverlayPermission()) {
                requestOverlayPermission();
            }
        }
    }

    @Override
    public void initView() {
        nameText = findViewById(R.id.name);
        photoView = findViewById(R.id.photo);
        statusText = findViewById(R.id.status);
        myVideoView = findViewById(R.id.my_videoView);
        receiveVideoView = findViewById(R.id.receive_videoView);
        voiceTimeText = findViewById(R.id.voice_time);
        micText = findViewById(R.id.tv_mic);
        micIcon = findViewById(R.id.iv_mic);
        hangupText = findViewById(R.id.tv_hangup);
        hangupIcon = findViewById(R.id.iv_hangup);
        connectText = findViewById(R.id.tv_connect);
        connectIcon = findViewById(R.id.iv_connect);
        audioText = findViewById(R.id.tv_audio);
        audioIcon = findViewById(R.id.iv_audio);
        speakerText = findViewById(R.id.tv_speak);
        speakerIcon = findViewById(R.id.iv_speak);

        findViewById(R.id.iv_change_min).setOnClickListener(this::onFloatPermissionClick);
        // The hang-up button calls minimizeToFloat, which sends the end-of-call status message and
        // finishes; it does not start the float window.
        hangupIcon.setOnClickListener(this::onMinimizeClick);
        micIcon.setOnClickListener(this::onMicClick);
        connectIcon.setOnClickListener(this::acceptCall);
        audioIcon.setOnClickListener(this::onSwitchToAudioClick);
        speakerIcon.setOnClickListener(this::toggleSpeakerOutput);
        changeSpeakerIcon = findViewById(R.id.iv_change_speaker);
        changeSpeakerIcon.setOnClickListener(this::toggleSpeakerIcon);

        changeCameraIcon = findViewById(R.id.iv_change_camera);
        // The camera toggle touches only manager state and the engine, so a static method
        // reference is used.
        changeCameraIcon.setOnClickListener(ImZegoVoipActivity2::toggleCamera);

        receiveVideoView.setOnClickListener(this::onRemoteViewClick);
        myVideoView.setOnClickListener(this::onLocalViewClick);

        // The hang-up label is chosen from the direction known at this point. "connect.deal" later
        // replaces it with the hang-up text.
        if (VoipCallManager.getInstance().outgoing){
            hangupText.setText("取消");
        }else{
            hangupText.setText("拒绝");
        }
    }

    /**
     * Both video surfaces perform the same swap when tapped.
     */
    private void onRemoteViewClick(View v) {
        swapCanvases();
    }

    private void onLocalViewClick(View v){
        swapCanvases();
    }

    private void onFloatPermissionClick(View v) {
        requestOverlayPermission();
    }

    private void onMinimizeClick(View v) {
        minimizeToFloat();
    }

    /**
     * The microphone state is read back from the engine each time, so this toggles whatever the
     * engine currently has, and the label is then refreshed from that state.
     */
    private void onMicClick(View v) {
        if ( ZegoExpressEngine.getEngine().isMicrophoneMuted()){
           ZegoExpressEngine.getEngine().muteMicrophone(false);
        }else{
            ZegoExpressEngine.getEngine().muteMicrophone(true);
        }
        updateMicUi(true);
    }

    /**
     * The result code is ignored; whether the permission was granted is read from canDrawOverlays
     * instead. If it was, the call moves to the float window. Otherwise the second, cancellable
     * prompt is shown.
     */
    private void onOverlayPermissionResult(ActivityResult result) {
        overlayDialogShown = false;
        awaitingOverlayResult = false;
        if (Settings.canDrawOverlays(this)) {
            minimizeToFloatWindow();
        } else {
            showOverlayPermissionPrompt();
        }
    }

    private void onPromptDismissed(DialogInterface dialog) {
        // The flag is cleared 100 ms after the dismiss runs, on a delayed callback.
        ComThreadUtils.runDelayed(this::clearOverlayFlagAfterDialog, 100L);
    }

    /**
     * Positive action of the first prompt. awaitingOverlayResult is set before launching so that
     * the onStop caused by the settings page does not minimize the call.
     */
    private void openOverlaySettingsFromPrompt(DialogInterface dialog, int which) {
        awaitingOverlayResult = true;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        overlayPermissionLauncher.launch(intent);
    }

    private void onOverlayDialogDismissed(DialogInterface dialog) {
        ComThreadUtils.runDelayed(this::clearOverlayFlagDelayed, 100L);
    }

    /**
     * Positive action of the second prompt. Unlike the first prompt's action, it dismisses the
     * dialog itself before opening the settings page.
     */
    private void openOverlaySettings(DialogInterface dialog, int which) {
        dialog.dismiss();
        awaitingOverlayResult = true;
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        overlayPermissionLauncher.launch(intent);
    }

    private void onUserInfoErrorConfirmed(EnsureDialog dialog, View v) {
        dialog.dismiss();
        minimizeToFloat();
    }

    private void onSwitchToAudioClick(View v) {
        switchToAudioOnly();
    }

    /**
     * With enabled false, both microphone controls are hidden; refreshCallViews does this while
     * the call has not connected yet.
     */
    private void updateMicUi(boolean enabled){
        if (enabled) {
            micIcon.setVisibility(View.VISIBLE);
            micText.setVisibility(View.VISIBLE);
            if ( ZegoExpressEngine.getEngine().isMicrophoneMuted()) {
                micIcon.setImageResource(R.mipmap.rtc_mic_n2);
                micText.setText("麦克风已关");
            } else {
                micIcon.setImageResource(R.mipmap.rtc_mic_y2);
                micText.setText("麦克风已开");
            }
        }else{
            micIcon.setVisibility(View.GONE);
            micText.setVisibility(View.GONE);
        }
    }

    /**
     * The requested permissions depend on the call type: an audio call asks only for RECORD_AUDIO,
     * a video call also asks for CAMERA. When granted, the callee joins the manager's room, starts
     * publishing and sends the manager's notification. When denied, a dialog ends the call through
     * minimizeToFloat.
     */
    private void acceptCall(View v) {
        LogUtils.logInfo("----------接听音视频通话--------------");
        String[] permissions;
        if (VoipCallManager.getInstance().audioOnly){
            permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        }else {
            permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
        }
        PermissionHelper.with(this).permissions(permissions)
                .request((granted, deniedPermissions, blockedPermissions) -> {
                    if (granted) {
                        LogUtils.logInfo("ivConnect--------------音视频通话进入房间-------------");
                        enterRoom(false);
                        VoipCallManager.getInstance().sendNotification();
                    } else {
                        LogUtils.logInfo("-------无麦克风或摄像头权限------------");
                        showPermissionDialog();
                    }
                });
    }


    private void hideAvatar(){
        photoView.setVisibility(View.GONE);
    }
    private void showAvatar(){
        photoView.setVisibility(View.VISIBLE);
    }

    /**
     * Lays out the screen from the manager's state. audioOnly decides the video surfaces and top
     * icons, outgoing decides the status text, and connectedSeconds > 0 decides whether the call
     * is already running (for example when reopened from the float window) or still ringing.
     */
    public void refreshCallViews() {
            if (VoipCallManager.getInstance().audioOnly) {
                receiveVideoView.setVisibility(View.GONE);
                myVideoView.setVisibility(View.GONE);
                changeSpeakerIcon.setVisibility(View.GONE);
                changeCameraIcon.setVisibility(View.GONE);
            } else {
                receiveVideoView.setVisibility(View.VISIBLE);
                changeSpeakerIcon.setVisibility(View.VISIBLE);
                changeCameraIcon.setVisibility(View.VISIBLE);

                myVideoView.setVisibility(View.VISIBLE);
            }
            if (VoipCallManager.getInstance().outgoing){
                statusText.setText("等待对方接通");
            }else{
                if (VoipCallManager.getInstance().audioOnly){
                    statusText.setText("邀请你语音通话");
                }else{
                    statusText.setText("邀请你视频通话");
                }
            }
            showStatus();
            // For a running video call the preview goes onto remoteCanvas and the peer stream,
            // whose id is extraInfo, plays on localCanvas. This matches the first state that
            // swapCanvases expects when switchView is true.
            if (VoipCallManager.getInstance().connectedSeconds > 0) {
                connectText.setVisibility(View.GONE);
                connectIcon.setVisibility(View.GONE);
                updateMicUi(true);
                updateSpeakerUi(VoipCallManager.getInstance().audioOnly);
                if (VoipCallManager.getInstance().audioOnly) {
                    audioText.setVisibility(View.GONE);
                    audioIcon.setVisibility(View.GONE);
                    showStatus();
                    statusText.setText("语音通话中");
                } else {
                    audioText.setVisibility(View.VISIBLE);
                    audioIcon.setVisibility(View.VISIBLE);
                    ZegoExpressEngine.getEngine().startPreview(remoteCanvas);
                    ZegoExpressEngine.getEngine().startPlayingStream(VoipCallManager.getInstance().extraInfo, localCanvas);
                    LogUtils.logInfo("ImZegoVoipActivity2-------startPlayingStream()------------"+VoipCallManager.getInstance().extraInfo);
                    hideStatus();
                }
            }else{
                // Before connection the microphone controls stay hidden. Only the callee gets the
                // answer button; the caller keeps the waiting text.
                updateMicUi(false);
                if (!VoipCallManager.getInstance().outgoing){
                    connectText.setVisibility(View.VISIBLE);
                    connectIcon.setVisibility(View.VISIBLE);
                }else{
                    statusText.setText("等待对方接通");
                }
                showStatus();
            }


    }


    private void hideStatus() {
        statusText.setVisibility(View.GONE);
    }

    private void showStatus(){
        statusText.setVisibility(View.VISIBLE);
    }

    private void showTimer(){
        voiceTimeText.setVisibility(View.VISIBLE);
    }

    /**
     * Ends the call from this screen. The status sent is 2, or 4 when the call had connected;
     * connected is cleared first so later events see a finished call. If the q() check fails, the
     * screen is torn down without sending anything.
     */
    private void minimizeToFloat() {
        int deal = 2;
        if (connected){
            connected = false;
            VoipCallManager.getInstance().setDestroyed(false);
            deal = 4;
        }
        // When this check fails, the call is released and the activity finished at once, and no
        // status message is sent.
        if (!ChatManager.Instance().q()) {
            LogUtils.logInfo("minFloat---------切换到小窗口-----3-----"+VoipCallManager.getInstance().destroyed);
            releaseCall();
            finish();
            return;
        }
        // deal is reassigned above, so the anonymous callback cannot capture it; mode is the
        // effectively-final copy it reads.
        int mode = deal;
        VoipCallManager.getInstance().sendStatusMessage(deal, new SendMessageCallback() {
            @Override
            public void onSuccess(long l, long l1) {
                // The branches pick the recorded outcome: mode 4 records status 4. An unconnected
                // caller records 2. An unconnected callee records 7 and also sends the manager's
                // notification.
                if (mode == 4){
                    VoipCallManager.getInstance().updateCallStatus(4,0,false);
                }else if(VoipCallManager.getInstance().outgoing && !connected){
                    VoipCallManager.getInstance().updateCallStatus(2,0,false);
                }else if(!VoipCallManager.getInstance().outgoing && !connected){
                    VoipCallManager.getInstance().updateCallStatus(7,0,false);
                    VoipCallManager.getInstance().sendNotification();
                }
                VoipCallManager manager = VoipCallManager.getInstance();
                // The call record message named by messageUid is rewritten only if it exists and
                // holds FinishCallMessageContent. Its callId becomes the start time in seconds: at
                // 1,000,000 s with 65 connected seconds it is set to 999,935. callType is 1 for
                // audio and 0 for video, and status is 2.
                if (manager.messageUid != null && !manager.messageUid.isEmpty()){
                    Message message = ChatManager.Instance().getMessageByUid(Long.parseLong(manager.messageUid));
                    if (message != null) {
                        if (message.e instanceof FinishCallMessageContent){
                            FinishCallMessageContent content = (FinishCallMessageContent) message.e;
                            content.setIdentifier("" + InfoCache.getInstance().getSelfUserInfo().getId());
                            content.setCallId(System.currentTimeMillis() / 1000L - manager.connectedSeconds);
                            if (VoipCallManager.getInstance().audioOnly) {
                                content.setCallType(1);
                            } else {
                                content.setCallType(0);
                            }
                            content.setStatus(2);
                            ChatManager.Instance().updateMessage(message.a, content);
                        }
                    }
                }
                // On success the float flag is cleared before release, so this exit is not treated
                // as a float-window hand-off.
                VoipCallManager.getInstance().setDestroyed(false);
                LogUtils.logInfo("minFloat---------切换到小窗口-------4---"+VoipCallManager.getInstance().destroyed);
                releaseCall();
                finish();
            }

            @Override
            public void onPrepare(long l, long l1) {

            }

            @Override
            public void onFail(int i) {
                LogUtils.logDebug("------------onFail----------errorCode="+i);
                releaseCall();
                finish();
            }
        });
    }


    /**
     * The avatar starts visible, is hidden when the manager is already in a room, and is shown
     * again for audio calls. So it is hidden only for a video call that is already running.
     */
    public void showRemoteUser() {
        showAvatar();
        if (VoipCallManager.getInstance().inRoom) {
            hideAvatar();
        }
        if (VoipCallManager.getInstance().audioOnly) {
            showAvatar();
        }
        AvatarLoader.load(photoView, VoipCallManager.getInstance().remoteUser.getHeadImage(), "");
        nameText.setText(VoipCallManager.getInstance().remoteUser.getHeadImage());

    }

    /**
     * Maps bus actions to screen states. Only the timer tick is posted to the UI thread here; the
     * other branches change views directly on the thread that delivers the event.
     */
    @Override
    public void registerMessage(Object objEvent, int code) {
        if (objEvent instanceof MessageEvent) {
            MessageEvent event = (MessageEvent) objEvent;
            switch (event.getAction()) {
                case "xt-voip.connect.notify":
                    ComThreadUtils.runOnUiThread(this::tickTimer);
                    break;
                // The call is answered: the timer, microphone controls and hang-up label appear,
                // and inCall enables canvas swapping.
                case "xt-voip.connect.deal":
                    showTimer();
                    connected = true;
                    inCall = true;
                    hangupText.setText("挂断");
                    updateMicUi(true);
                    connectText.setVisibility(View.GONE);
                    connectIcon.setVisibility(View.GONE);
                    nameText.setText(VoipCallManager.getInstance().selfInfo.getName());
                    break;
                case "xt-voip.connect.video":
                    hideAvatar();
                    hideStatus();
                    receiveVideoView.setVisibility(View.VISIBLE);
                    myVideoView.setVisibility(View.VISIBLE);
                    audioText.setVisibility(View.VISIBLE);
                    audioIcon.setVisibility(View.VISIBLE);
                    changeCameraIcon.setVisibility(View.VISIBLE);
                    changeSpeakerIcon.setVisibility(View.VISIBLE);
                    updateSpeakerUi(false);

                    //设置渲染的view
                    if (VoipCallManager.getInstance().outgoing) {
                        ZegoExpressEngine.getEngine().startPreview(localCanvas);
                    }else{
                        ZegoExpressEngine.getEngine().startPreview(remoteCanvas);
                    }
                    break;

                case "xt-voip.connect.video.to.audio":
                    switchToAudioOnly();
                    break;

                case "xt-voip.connect.audio":
                    showAvatar();
                    receiveVideoView.setVisibility(View.INVISIBLE);
                    myVideoView.setVisibility(View.INVISIBLE);
                    statusText.setText(R.string.voip_audioing);
                    showStatus();
                    this.audioText.setVisibility(View.GONE);
                    audioIcon.setVisibility(View.GONE);
                    updateSpeakerUi(true);
                    AvatarLoader.load(photoView, VoipCallManager.getInstance().selfInfo.getName(), "");
                    break;

                // Closes the screen on a remote finish. It unregisters and finishes without
                // calling releaseCall.
                case "xt-voip.finish":
                    LogUtils.logInfo("-----------------------");
                    LogUtils.logInfo("----------resetPage----------------");
                    ScreenKeeper.setVoip(false);
                    VoipCallManager.getInstance().setDestroyed(false);
                    EventBus2.getInstance().removeListener(this);
                    finish();
                    break;

                case "xt-voip.connect.deal.stream":
                    // Only the caller moves its preview to remoteCanvas here. Both sides then play
                    // the peer stream, id extraInfo, on localCanvas.
                    if (VoipCallManager.getInstance().outgoing) {
                        ZegoExpressEngine.getEngine().startPreview(remoteCanvas);
                    }
                    ZegoExpressEngine.getEngine().startPlayingStream(VoipCallManager.getInstance().extraInfo, localCanvas);
                    break;
            }
        }
    }

    /**
     * Bottom speaker button: it flips the shared route flag and redraws the bottom control. The
     * top icon's image is not updated.
     */
    private void toggleSpeakerOutput(View view) {
        VoipCallManager.getInstance().muted = !VoipCallManager.getInstance().muted;
        ZegoExpressEngine.getEngine().setAudioRouteToSpeaker(VoipCallManager.getInstance().muted);
        updateSpeakerUi(true);
    }

    /**
     * Top speaker icon: it flips the same flag as toggleSpeakerOutput but redraws only this icon,
     * so pressing one button leaves the other button's image behind.
     */
    private void toggleSpeakerIcon(View v) {
        VoipCallManager.getInstance().muted = !VoipCallManager.getInstance().muted;
        ZegoExpressEngine.getEngine().setAudioRouteToSpeaker(VoipCallManager.getInstance().muted);
        if ( VoipCallManager.getInstance().muted){
            changeSpeakerIcon.setImageResource(R.mipmap.iv_top_speaker);
        }else{
            changeSpeakerIcon.setImageResource(R.mipmap.iv_top_headset);
        }

    }

    /**
     * The manager's autoPublish flag holds the camera choice here: true selects the front camera,
     * and each tap flips it.
     */
    private static void toggleCamera(View v) {
        VoipCallManager.getInstance().autoPublish = !VoipCallManager.getInstance().autoPublish;
        ZegoExpressEngine.getEngine().useFrontCamera(VoipCallManager.getInstance().autoPublish);
    }

    private void showUserInfoErrorDialog() {
        EnsureDialog ensureDialog = new EnsureDialog(this).initDefault().setTitle("温馨提示");
        // The dialog cannot be dismissed by tapping outside, so the only way out is the button,
        // which ends the call.
        ensureDialog.setSubTitle("用户信息获取失败，无法正常通话。").setOkButton("我知道了",v -> onUserInfoErrorConfirmed(ensureDialog, v)).setCanceledOnTouchOutside(false).show();
    }

    private void showPermissionDialog() {
        EnsureDialog ensureDialog = new EnsureDialog(this).initDefault().setTitle("权限提示");
        ensureDialog.setSubTitle("当前设备未授予通话所必要的麦克风或摄像头权限，请在手机设置中开启必要的权限。").setOkButton("我知道了", v -> {
            ensureDialog.dismiss();
            minimizeToFloat();
        }).setCanceledOnTouchOutside(false).show();
    }

    /**
     * Used both by the local button and by the remote "video.to.audio" event. It sets audioOnly,
     * turns the camera off, hides every video control and shows the self name and avatar with the
     * speaker toggle.
     */
    private void switchToAudioOnly() {
        VoipCallManager.getInstance().audioOnly = true;
        audioText.setVisibility(View.GONE);
        audioIcon.setVisibility(View.GONE);
        receiveVideoView.setVisibility(View.GONE);
        myVideoView.setVisibility(View.GONE);
        changeCameraIcon.setVisibility(View.GONE );
        changeSpeakerIcon.setVisibility(View.GONE);
        ZegoExpressEngine.getEngine().enableCamera(false);
        nameText.setText(VoipCallManager.getInstance().selfInfo.getName());
        nameText.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.VISIBLE);
        AvatarLoader.load(photoView, VoipCallManager.getInstance().selfInfo.getName(), VoipCallManager.getInstance().selfInfo.getAvatar());
        statusText.setText("语音通话中");
        statusText.setVisibility(View.VISIBLE);
        updateSpeakerUi(true);
    }

    private void tickTimer() {
        updateCallTimer();
    }

    /**
     * Releases the manager's call and stops bus delivery. Every exit path that calls finish in
     * minimizeToFloat and minimizeToFloatWindow calls this first.
     */
    public void releaseCall() {
        LogUtils.logInfo("ImZegoVoipActivity2-------destroy()--------isMin:"+VoipCallManager.getInstance().destroyed+"---isVoip:"+ScreenKeeper.isVoip());
        inCall = false;
        VoipCallManager.getInstance().destroy();
        EventBus2.getInstance().removeListener(this);
    }

    /**
     * Formats connectedSeconds as minutes and seconds with no hours field. For example, 125 gives
     * "02:05", 3725 gives "62:05", and zero or less gives "00:00".
     */
    public void updateCallTimer() {
        if (voiceTimeText != null) {
            voiceTimeText.setVisibility(View.VISIBLE);
            int totalSeconds = VoipCallManager.getInstance().connectedSeconds;
            String formatted;
            if (totalSeconds <= 0) {
                formatted = "00:00";
            } else {
                int seconds = totalSeconds % 60;
                int minutes = totalSeconds / 60;
                String minuteText = minutes < 10 ? ("0" + minutes) : String.valueOf(minutes);
                String secondText = seconds < 10 ? ("0" + seconds) : String.valueOf(seconds);
                formatted = minuteText + ":" + secondText;
            }
            voiceTimeText.setText(formatted);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.logInfo("ImZegoVoipActivity2-------onDestroy()--------isMin:"+VoipCallManager.getInstance().destroyed+"---isVoip:"+ScreenKeeper.isVoip());
        // Only stops playback here; the call was already released on the exit path that finished
        // the screen.
        VoicePlayer.stop();
    }

    @Override
    public void onBackPressed() {
        // 不做任何操作
    }

    /**
     * With the permission held, the call moves straight to the float window. Otherwise a prompt
     * explains the need and opens the settings page through the launcher.
     */
    private void requestOverlayPermission() {
        LogUtils.logInfo("----===showOverlaysDialog2=============");
        if (overlayDialogShown) return;

        if (Settings.canDrawOverlays(this)) {
            minimizeToFloatWindow();
        } else {
            DialogUtils.showDialog(
                    this,
                    "权限提醒",
                    "音视频通话需要获取您的悬浮窗权限，用于显示通话小窗口",
                    this::openOverlaySettingsFromPrompt
            ).setOnDismissListener(this::onPromptDismissed);
        }
    }

    /**
     * The destroyed flag is set before the service starts and the call is released. Because of
     * that flag, a room lookup still pending in fetchRoomCode joins the room even though this
     * screen is finishing.
     */
    public void minimizeToFloatWindow() {
        VoipCallManager.getInstance().setDestroyed(true);
        startService(new Intent(this, VoipService.class));
        LogUtils.logInfo("minFloat---------切换到小窗口----------"+VoipCallManager.getInstance().destroyed);
        releaseCall();
        finish();
    }

    private boolean hasOverlayPermission() {
        // Below Android M the overlay permission is granted at install time, so it counts as held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(this);
        } else {
            return true;
        }
    }

    /**
     * The second, cancellable prompt, shown after the settings page returned without the
     * permission. Closing it without going to settings leaves the call on screen.
     */
    public void showOverlayPermissionPrompt() {
        if (overlayDialogShown) return;

        DialogUtils.showDialog(
                this,
                "权限提醒",
                "悬浮窗权限未授予，通话最小化窗口功能无法正常启用",
                "取消",
                "去设置",
                this::openOverlaySettings
        ).setOnDismissListener(this::onOverlayDialogDismissed);
    }

    // 辅助方法：清除标记
    private void clearOverlayFlagDelayed() {
        overlayDialogShown = false;
    }

    private void clearOverlayFlagAfterDialog() {
        overlayDialogShown = false;
    }

    /**
     * Does nothing until the engine, both canvases and a non-empty peer stream id exist, and while
     * no call is connected. Preview and playback are both stopped first, then each is restarted on
     * the other canvas, so each tap exchanges the two surfaces.
     */
    private void swapCanvases(){
        if (ZegoExpressEngine.getEngine()==null|| remoteCanvas == null || localCanvas == null || VoipCallManager.getInstance().extraInfo.isEmpty()){
            return;
        }
        if (inCall){
            if (switchView){
                ZegoExpressEngine.getEngine().stopPreview();
                ZegoExpressEngine.getEngine().stopPlayingStream(VoipCallManager.getInstance().extraInfo);
                ZegoExpressEngine.getEngine().startPlayingStream(VoipCallManager.getInstance().extraInfo,remoteCanvas);
                ZegoExpressEngine.getEngine().startPreview(localCanvas);
            }else{
                ZegoExpressEngine.getEngine().stopPreview();
                ZegoExpressEngine.getEngine().stopPlayingStream(VoipCallManager.getInstance().extraInfo);
                ZegoExpressEngine.getEngine().startPlayingStream(VoipCallManager.getInstance().extraInfo,localCanvas);
                ZegoExpressEngine.getEngine().startPreview(remoteCanvas);
            }
            switchView = !switchView;
        }
    }

    /**
     * Scroll actions that reach the activity are consumed; every other touch goes to the default
     * handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_SCROLL) {
            // 返回 true 表示已消费
            return true;
        }
        return super.onTouchEvent(event);
    }

}
