/*
 * Runs the screen for a one-to-one audio or video call. It reads the call parameters from the
 * launching intent, looks up the peer, and then builds either an outgoing layout with only a
 * cancel button or an incoming layout with reject and answer buttons. Answering, or the outgoing
 * path, joins a Zego room named by roomId and turns the camera on or off by call type. Every tap
 * goes through onClick, and every status change is broadcast as JSON by notifyCallStatus and
 * echoed into the info view. initCallView relies on the view fields that findViews assigns.
 */
package cn.valvalio.xtsdk.meeting.voip;

import app.call.CallRoomCallback;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.valvalio.xtsdk.core.base.BaseActivity;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.bean.UserInfoBean;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.rxpermissions.PermissionRequester;
import cn.valvalio.xtsdk.core.session.ConfigCache;
import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.core.cache.UserCache;
import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.utils.ComThreadUtils;
import cn.valvalio.xtsdk.core.net.json.JsonUtils;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.im.viewmodel.CallStatusHandler;
import cn.valvalio.xtsdk.im.ui.SoundPlayer;
import cn.valvalio.xtsdk.meeting.R;
import cn.valvalio.xtsdk.meeting.receiver.call.XTAVCallDirection;
import cn.valvalio.xtsdk.meeting.receiver.call.XTAVCallInfo;
import cn.valvalio.xtsdk.meeting.receiver.call.XTAVCallStatus;
import cn.valvalio.xtsdk.meeting.receiver.call.XTAVCallType;
import cn.wildfirechat.model.Conversation;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.Timer;

/**
 * The activity is its own click listener, so the single onClick switch serves the three bottom
 * buttons, both top icons and both video surfaces registered in initCallView.
 */
public class XTAVCallActivity extends BaseActivity implements View.OnClickListener {
    public TextView nameView;
    public XTextImageView photoView;
    public TextView statusView;
    public TextView voipInfoView;
    public Chronometer callTimer;

    public SurfaceView localVideoView;
    public SurfaceView remoteVideoView;
    public ImageView changeCameraButton;
    public ImageView changeSpeakerButton;

    public ZegoExpressEngine zegoEngine;
    public ZegoCanvas localCanvas;
    public ZegoCanvas remoteCanvas;

    public ImageView micIconView;
    public ImageView speakerIconView;
    public LinearLayout bottomButtonsLayout;
    public RelativeLayout leftButtonLayout;
    public RelativeLayout centerButtonLayout;
    public RelativeLayout rightButtonLayout;
    public TextView leftLabelView;
    public TextView centerLabelView;
    public TextView rightLabelView;

    /**
     * Holds the Zego room id, copied from the call params' peer name. An incoming call with an
     * empty id stops in initCallState, and this value is also sent as the peer name in every
     * broadcast.
     */
    public String roomId = "";
    /**
     * Counts granted results for one permission callback and is reset to zero after each callback,
     * so a repeated request starts from zero.
     */
    public int grantedPermissionCount = 0;
    public boolean isOutgoing;
    public boolean isAudioOnly;

    public static final int NO_CALL_STATE = 0x00;

    public UserInfoBean peerUserInfo;
    public SelfUserInfo selfUserInfo;
    public SoundPlayer ringPlayer;

    /**
     * Cancelled when an unanswered outgoing call hangs up and in onDestroy; a cancelled
     * java.util.Timer accepts no further tasks.
     */
    public Timer timeoutTimer = new Timer();
    /**
     * Holds epoch milliseconds; hangUp subtracts it from the current time to get the call length.
     */
    public long callStartTime = 0;
    /**
     * Together with isStreamPlaying, this gates the surface swap: a tap does nothing until a
     * stream id is set and playback is flagged.
     */
    public String remoteStreamId = "";
    public XTAVCallInfo callParams = null;
    public boolean isCallConnected = false;
    public boolean isStreamPlaying = false;
    /**
     * When true, the next tap plays the remote stream on remoteCanvas and the preview on
     * localCanvas; when false, it puts them the other way round. The flag flips after each swap,
     * so the first swap restores the default placement.
     */
    public boolean isSwapped = true;
    /**
     * Passed to useFrontCamera, so true selects the front camera and false the rear one.
     */
    public boolean isCameraOn = true;
    public boolean isMicOn = true;
    public boolean isSpeakerOn = true;

    @Override
    public void setWindowFlags() {
        // Keeps the screen from dimming and hides the status bar for the whole call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void findViews() {
        nameView = (TextView) findViewById(R.id.name);
        photoView = (XTextImageView) findViewById(R.id.photo);
        statusView = (TextView) findViewById(R.id.status);
        localVideoView = (SurfaceView) findViewById(R.id.my_videoView);
        remoteVideoView = (SurfaceView) findViewById(R.id.receive_videoView);
        changeCameraButton = (ImageView) findViewById(R.id.iv_change_camera);
        changeSpeakerButton = (ImageView) findViewById(R.id.iv_change_speaker);
        micIconView = (ImageView) findViewById(R.id.iv_left);
        ImageView centerIconView = (ImageView) findViewById(R.id.iv_center);
        speakerIconView = (ImageView) findViewById(R.id.iv_right);
        bottomButtonsLayout = (LinearLayout) findViewById(R.id.ll_bottom_btn);
        leftButtonLayout = (RelativeLayout) findViewById(R.id.rl_left);
        centerButtonLayout = (RelativeLayout) findViewById(R.id.rl_center);
        rightButtonLayout = (RelativeLayout) findViewById(R.id.rl_right);
        leftLabelView = (TextView) findViewById(R.id.tv_left);
        centerLabelView = (TextView) findViewById(R.id.tv_center);
        rightLabelView = (TextView) findViewById(R.id.tv_right);
        callTimer = (Chronometer) findViewById(R.id.voice_time);
    }

    /**
     * Reads the parcelable call info under "key_xt_call" and finishes when it is absent. Otherwise
     * it starts the peer lookup and fixes direction, type and room id.
     */
    public final void parseIntentParams() {
        Intent intent = getIntent();
        if (intent != null) {
            callParams = intent.getParcelableExtra("key_xt_call");
            if (callParams == null) {
                Log.e("XTAV", "params is empty");
                finish();
                // Returns right after finish because callParams is dereferenced below and would be
                // null.
                return;
            }

            UserCache.getUserByCode(callParams.getPeerId(), XTAVCallActivity.this::showUserInfo);

            // These two flags, set once here, drive every layout branch in initCallState,
            // startZegoRoom and hangUp.
            isOutgoing = callParams.getDirection() == XTAVCallDirection.Send;
            isAudioOnly = callParams.getType() == XTAVCallType.Audio;
            roomId = callParams.getPeerName();
        }
    }

    /**
     * Callback for the peer lookup. A null user finishes the activity. Otherwise peerUserInfo is
     * built only once from user number and name, its phone is overwritten with the IM uid on every
     * call, and the field selfUserInfo ends up holding the peer's info.
     */
    private void showUserInfo(SelfUserInfo userInfo) {
        if (userInfo != null) {
            if (peerUserInfo == null) {
                peerUserInfo = new UserInfoBean(userInfo.getUserNo(), userInfo.getName());
            }
            peerUserInfo.setPhone(userInfo.getImUid());
            selfUserInfo = userInfo;
            photoView.setVisibility(View.VISIBLE);
            nameView.setText(selfUserInfo.getName());
            new Conversation(Conversation.ConversationType.Single, peerUserInfo.getPhone(), 0);
        } else {
            finish();
            Log.e("XTAV", "userinfo is empty");
        }
    }

    @Override
    public void initCallView() {
        voipInfoView = (TextView) findViewById(R.id.xtav_voip_info);
        // The ring sound is loaded only once, under id 0, which is the id playRingtone plays.
        if (ringPlayer == null) {
            ringPlayer = new SoundPlayer(this, AudioManager.STREAM_MUSIC);
            ringPlayer.load(0, R.raw.voip_ring);
        }

        // The info view that shows each broadcast status as JSON is visible only while
        // ConfigCache.darkMode is set.
        if (ConfigCache.darkMode) {
            voipInfoView.setVisibility(View.VISIBLE);
        } else {
            voipInfoView.setVisibility(View.GONE);
        }

        CallStatusHandler callStatusHandler = obtain(CallStatusHandler.class);

        parseIntentParams();
        // When launched with isFromMessage, microphone and camera permissions are requested first,
        // and initCallState runs only after they are granted. Otherwise the call state is set up
        // at once.
        if (getIntent().getBooleanExtra("isFromMessage", false)) {
            requestCallPermissions();
        } else {
            initCallState();
        }

        // The canvases wrap the two surfaces with aspect-fill scaling. startZegoRoom and the swap
        // code need them, and a surface tap returns early while they are null.
        localCanvas = new ZegoCanvas(localVideoView);
        remoteCanvas = new ZegoCanvas(remoteVideoView);
        localCanvas.viewMode = ZegoViewMode.ASPECT_FILL;
        remoteCanvas.viewMode = ZegoViewMode.ASPECT_FILL;

        centerButtonLayout.setOnClickListener(this);
        leftButtonLayout.setOnClickListener(this);
        rightButtonLayout.setOnClickListener(this);
        changeCameraButton.setOnClickListener(this);
        changeSpeakerButton.setOnClickListener(this);
        remoteVideoView.setOnClickListener(this);
        localVideoView.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xt_av_call;
    }

    /**
     * Outgoing calls show only the center cancel button and a loading message, then ask ChatApi
     * for a room; the result goes to CallRoomCallback, which holds this activity. Incoming calls
     * need a non-empty roomId and show reject ("拒绝") and answer ("接听") buttons.
     */
    public final void initCallState() {
        if (isOutgoing) {
            bottomButtonsLayout.setVisibility(View.VISIBLE);
            centerButtonLayout.setVisibility(View.VISIBLE);
            leftButtonLayout.setVisibility(View.GONE);
            rightButtonLayout.setVisibility(View.GONE);
            centerLabelView.setText("取消");
            bottomButtonsLayout.setVisibility(View.GONE);
            statusView.setText(R.string.voip_wait_connect);
            showStatusView();
            showLoading(getString(R.string.voip_getting));
            ChatApi.getRoomByUser(peerUserInfo, new CallRoomCallback(this));
        } else {
            if (TextUtils.isEmpty(roomId)) {
                Toast.makeText(this, getString(R.string.voip_not_get_roomID), Toast.LENGTH_SHORT).show();
                return;
            }
            // The ringtone starts one second (1000 ms) later, on the ComThreadUtils handler.
            ComThreadUtils.postDelayed(XTAVCallActivity.this::playRingtone, 1000L);
            bottomButtonsLayout.setVisibility(View.VISIBLE);
            leftButtonLayout.setVisibility(View.GONE);
            centerButtonLayout.setVisibility(View.VISIBLE);
            rightButtonLayout.setVisibility(View.VISIBLE);
            centerLabelView.setText("拒绝");
            rightLabelView.setText("接听");
            if (isAudioOnly) {
                statusView.setText("邀请你语音通话");
            } else {
                statusView.setText("邀请你视频通话");
            }
            showStatusView();
        }
    }

    /**
     * Creates the engine with an empty event handler, so this class handles no engine callbacks.
     * It then logs into room roomId as the current user, with isUserStatusNotify set so the room
     * reports users joining and leaving.
     */
    public final void startZegoRoom() {
        zegoEngine = ZegoExpressEngine.createEngine(0L,
                "YOUR_ZEGO_APP_SIGN",
                false,
                ZegoScenario.GENERAL,
                getApplication(),
                new IZegoEventHandler() {
                });

        // The id comes from InfoCache and is turned into a string with "" +. The local
        // selfUserInfo hides the field, which holds the peer's info.
        String myUserId = "" + InfoCache.getInstance().getSelfUserInfo().getUserId();
        SelfUserInfo selfUserInfo = InfoCache.getInstance().getSelfUserInfo();
        ZegoUser zegoUser = new ZegoUser(myUserId, selfUserInfo.getName());
        ZegoRoomConfig zegoRoomConfig = new ZegoRoomConfig();
        zegoRoomConfig.isUserStatusNotify = true;
        zegoEngine.loginRoom("" + roomId, zegoUser, zegoRoomConfig);
        if (isOutgoing) {
            // Only the caller starts the local preview here; the answering side does not call
            // startPreview in this method.
            zegoEngine.startPreview(localCanvas);
            if (isAudioOnly) {
                bottomButtonsLayout.setVisibility(View.VISIBLE);
                leftButtonLayout.setVisibility(View.GONE);
                centerButtonLayout.setVisibility(View.VISIBLE);
                rightButtonLayout.setVisibility(View.GONE);
                centerLabelView.setText("取消");
            } else {
                bottomButtonsLayout.setVisibility(View.VISIBLE);
                leftButtonLayout.setVisibility(View.GONE);
                rightButtonLayout.setVisibility(View.GONE);
                centerButtonLayout.setVisibility(View.VISIBLE);
                centerLabelView.setText("取消");
            }
        }

        if (isAudioOnly) {
            // For audio-only calls the camera is disabled and video publishing is muted; video
            // calls reverse both settings.
            zegoEngine.enableCamera(false);
            zegoEngine.mutePublishStreamVideo(true);
        } else {
            zegoEngine.enableCamera(true);
            zegoEngine.mutePublishStreamVideo(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_center) {
            // The center button always ends the call; hangUp decides whether that means cancel,
            // reject or finish.
            hangUp();
        } else if (id == R.id.rl_left) {
            // Flips the flag first, then mutes or unmutes the engine and updates the icon and
            // label to match the new state.
            isMicOn = !isMicOn;
            if (isMicOn) {
                zegoEngine.muteMicrophone(false);
                micIconView.setImageResource(R.mipmap.rtc_mic_y2);
            } else {
                zegoEngine.muteMicrophone(true);
                micIconView.setImageResource(R.mipmap.rtc_mic_n2);
            }
            leftLabelView.setText(isMicOn ? "麦克风已打开" : "麦克风已关闭");
        } else if (id == R.id.rl_right) {
            // The right button's action depends on its current label text, so the labels set
            // elsewhere must match these literals exactly after trimming.
            String rightLabelText = rightLabelView.getText().toString().trim();
            if (rightLabelText.equals("接听")) {
                // Answering stops the ring, joins the room, and broadcasts Answer with a duration
                // of 0.
                cancelRinging();
                startZegoRoom();
                notifyCallStatus(XTAVCallStatus.Answer, 0);
            } else if (rightLabelText.contains("扬声器")) {
                toggleSpeaker();
            } else if (rightLabelText.equals("转语音")) {
                showConnectedUi();
            }
        } else if (id == R.id.iv_change_camera) {
            // Each tap switches between the front and rear camera.
            isCameraOn = !isCameraOn;
            zegoEngine.useFrontCamera(isCameraOn);
        } else if (id == R.id.iv_change_speaker) {
            toggleSpeaker();
        } else if (id == R.id.receive_videoView || id == R.id.my_videoView) {
            if (zegoEngine == null || remoteCanvas == null || localCanvas == null) {
                return;
            }
            if (remoteStreamId.isEmpty() || !isStreamPlaying) {
                return;
            }
            // Swap the surfaces showing the local preview and the remote stream
            if (isSwapped) {
                // Both outputs are stopped before they are restarted on the exchanged canvases, so
                // no surface is bound twice.
                zegoEngine.stopPreview();
                zegoEngine.stopPlayingStream(remoteStreamId);
                zegoEngine.startPlayingStream(remoteStreamId, remoteCanvas);
                zegoEngine.startPreview(localCanvas);
            } else {
                zegoEngine.stopPreview();
                zegoEngine.stopPlayingStream(remoteStreamId);
                zegoEngine.startPlayingStream(remoteStreamId, localCanvas);
                zegoEngine.startPreview(remoteCanvas);
            }
            isSwapped = !isSwapped;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the handler and leaves the room before dropping the reference. destroyEngine runs
        // even when no engine was created here, and ringPlayer.release assumes initCallView has
        // run.
        if (zegoEngine != null) {
            zegoEngine.setEventHandler(null);
            zegoEngine.logoutRoom("" + roomId);
            zegoEngine = null;
        }
        ZegoExpressEngine.destroyEngine(null);
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        ringPlayer.release();
        callTimer.stop();
        isStreamPlaying = false;
    }

    /**
     * Handles three cases. An unanswered outgoing call cancels the timer and broadcasts
     * NoAnswerCancle; an unanswered incoming call broadcasts the same status; a connected call
     * broadcasts Finished with its length in seconds.
     */
    public final void hangUp() {
        if (isOutgoing && !isCallConnected) {
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
            notifyCallStatus(XTAVCallStatus.NoAnswerCancle, 0);
            finish();
        } else if (!isOutgoing && !isCallConnected) {
            notifyCallStatus(XTAVCallStatus.NoAnswerCancle, 0);
            finish();
        }
        if (isCallConnected) {
            isCallConnected = false;
            long callDuration = System.currentTimeMillis() - callStartTime;
            // Integer division truncates, so a call of 125,400 ms is reported as 125 s.
            int duration = (int) (callDuration / 1000);
            notifyCallStatus(XTAVCallStatus.Finished, duration);
            finish();
        }
    }

    public final void toggleSpeaker() {
        // The label is read before it is overwritten, so the bottom speaker icon changes only if
        // the right button already showed a speaker label. The top icon switches between speaker
        // and headset every time.
        String rightLabelText = rightLabelView.getText().toString().trim();
        isSpeakerOn = !isSpeakerOn;
        zegoEngine.setAudioRouteToSpeaker(isSpeakerOn);
        if (isSpeakerOn) {
            changeSpeakerButton.setImageResource(R.mipmap.iv_top_speaker);
            if (rightLabelText.contains("扬声器")) {
                speakerIconView.setImageResource(R.mipmap.rtc_speaker_y2);
            }
        } else {
            changeSpeakerButton.setImageResource(R.mipmap.iv_top_headset);
            if (rightLabelText.contains("扬声器")) {
                speakerIconView.setImageResource(R.mipmap.rtc_speaker_n2);
            }
        }
        rightLabelView.setText(isSpeakerOn ? "扬声器已打开" : "扬声器已关闭");
    }

    /**
     * The empty body swallows the back key, so the screen closes only through hangUp or finish.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every requested permission must be granted. For example, with two requested and one
        // granted the count is 1, not 2, so the error toast shows.
        if (requestCode == 0x1000) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissionCount++;
                }
            }
            if (grantedPermissionCount == permissions.length) {
                initCallState();
            } else {
                Toast.makeText(XTAVCallActivity.this, getString(R.string.rtc_permisson_error_tip), Toast.LENGTH_SHORT).show();
            }
            grantedPermissionCount = 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes scroll events and passes every other action to the default handling.
        if (event.getAction() == MotionEvent.ACTION_SCROLL) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Builds a new XTAVCallInfo with the peer id, type and direction from callParams and roomId as
     * the peer name. For Dialing the duration argument is stored as the retry count. The broadcast
     * is limited to this app's package and carries JSON under the same "key_xt_call" key that the
     * launch intent uses for the parcelable. The same data is then posted to the info view.
     */
    public final void notifyCallStatus(XTAVCallStatus status, int duration) {
        XTAVCallStatus finishedStatus = XTAVCallStatus.Finished;
        XTAVCallInfo callInfo = new XTAVCallInfo();
        callInfo.setPeerId(callParams.getPeerId());
        callInfo.setPeerName(roomId);
        if (status == XTAVCallStatus.Dialing) {
            callInfo.setRetryCount(duration);
        } else {
            callInfo.setDuration(duration);
        }

        callInfo.setStatus(status);
        callInfo.setType(callParams.getType());
        callInfo.setDirection(callParams.getDirection());

        Intent intent = new Intent("cn.valvalio.xtsdk.meeting.broadcast.receiver.avcall");
        intent.putExtra("key_xt_call", JsonUtils.toJson4(callInfo));
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        ComThreadUtils.post(() -> {
            XTAVCallActivity.this.showCallInfo(callInfo);
        });
    }

    /**
     * Switches to the voice-only layout. It hides both surfaces and the top camera and speaker
     * icons, turns the camera off, shows the peer's name and avatar, and shows all three buttons
     * with labels for the current mic and speaker flags. It needs zegoEngine and selfUserInfo to
     * be set.
     */
    public final void showConnectedUi() {
        remoteVideoView.setVisibility(View.GONE);
        localVideoView.setVisibility(View.GONE);
        changeCameraButton.setVisibility(View.GONE);
        changeSpeakerButton.setVisibility(View.GONE);
        zegoEngine.enableCamera(false);
        nameView.setText(selfUserInfo.getName());
        nameView.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.VISIBLE);
        AvatarLoader.loadAvatar(photoView, selfUserInfo.getName(), selfUserInfo.getAvatar());
        statusView.setText("语音通话中");
        statusView.setVisibility(View.VISIBLE);
        bottomButtonsLayout.setVisibility(View.VISIBLE);
        leftButtonLayout.setVisibility(View.VISIBLE);
        centerButtonLayout.setVisibility(View.VISIBLE);
        rightButtonLayout.setVisibility(View.VISIBLE);
        if (isSpeakerOn) {
            speakerIconView.setImageResource(R.mipmap.rtc_speaker_y2);
        } else {
            speakerIconView.setImageResource(R.mipmap.rtc_speaker_n2);
        }
        leftLabelView.setText(isMicOn ? "麦克风已打开" : "麦克风已关闭");
        rightLabelView.setText(isSpeakerOn ? "扬声器已打开" : "扬声器已关闭");
    }

    private void showCallInfo(XTAVCallInfo callInfo) {
        voipInfoView.setText(JsonUtils.toJson4(callInfo));
    }

    /**
     * A single combined result decides: granted sets up the call state, and refusal shows a toast
     * and leaves the screen as it is.
     */
    private void onPermissionResult(Boolean granted) {
        if (granted) {
            initCallState();
        } else {
            ToastUtils2.show(getString(R.string.rtc_permisson_error_tip));
        }
    }

    public final void requestCallPermissions() {
        // Both permissions are requested even for audio-only calls.
        String[] permissions = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA
        };
        PermissionRequester permissionRequester = new PermissionRequester(this);
        permissionRequester
                .request(permissions)
                .subscribe(XTAVCallActivity.this::onPermissionResult);
    }

    public void cancelRinging() {
        if (ringPlayer != null) {
            ringPlayer.stop();
        }
    }

    private void playRingtone() {
        // Plays the sound loaded under id 0 in initCallView.
        ringPlayer.play(0, -1);
    }

    public final void showStatusView() {
        statusView.setVisibility(View.VISIBLE);
    }
}
