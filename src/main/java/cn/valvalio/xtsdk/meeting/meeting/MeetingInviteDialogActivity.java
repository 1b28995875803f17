/*
 * Shows a full-screen incoming meeting invitation: onCreate reads the invite id from the intent
 * and fetches the meeting detail, then looks up the host, and only then fills the views and wires
 * the accept and refuse buttons. While the invite is pending, a looping ring plays from onResume
 * and a one-second timer closes the screen after about a minute; a local broadcast saying the
 * invite was dealt with elsewhere also closes it. Accepting sends a meeting-state message, asks
 * for camera, microphone and storage permissions, enters the room and opens ZeGoMeetingActivity.
 * The handled flag and ScreenKeeper's in-call flag are kept in step so onStop and onDestroy know
 * whether to clear the call state.
 */
package cn.valvalio.xtsdk.meeting.meeting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvalio.xtsdk.core.AppHolder;
import cn.valvalio.xtsdk.core.MessageEvent;
import cn.valvalio.xtsdk.core.message.EventBus2;
import cn.valvalio.xtsdk.core.base.NormalBaseActivity;
import cn.valvalio.xtsdk.core.bean.ModuleInfo;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.bean.WorkflowInfo;
import cn.valvalio.xtsdk.core.cache.UserCache;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.rxpermissions.PermissionRequester;
import cn.valvalio.xtsdk.core.utils.ActivityStack;
import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.utils.ScreenKeeper;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.core.utils.VoicePlayer;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.im.NotificationHelper;
import cn.valvalio.xtsdk.im.conversation.message.content.MeetingStateMessageContent;
import cn.valvalio.xtsdk.meeting.R;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MeetingInviteDialogActivity extends NormalBaseActivity {

    private String meetingId;
    private String meetingTitle;
    private String hostName;
    private String inviteId;
    /**
     * True once the user accepts or the room is entered; while false, onStop (outside the main
     * process) and onDestroy clear the in-call flag, and onResume keeps the ring playing.
     */
    private boolean handled = false;
    /**
     * Host user ids passed to the user lookup; only the first user returned is shown.
     */
    private List<Integer> userIds = new ArrayList<>();
    /**
     * Cancelled in several places and set to null in onDestroy, so later uses check for null
     * first.
     */
    private Timer countdownTimer = new Timer();
    private WorkflowInfo meetingInfo;

    private ImageView acceptButton;
    private ImageView refuseButton;
    private ImageView retractButton;
    private XTextImageView avatarView;
    private TextView titleView;
    private TextView holderView;

    /**
     * Listens on the app's local broadcast manager for the ready-finish action; it stops the
     * countdown, posts the invite-cancel event to other listeners and closes every open instance
     * of this screen, not only this one.
     */
    private final BroadcastReceiver readyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("cn.work.android.zego.xt-meeting.ready.finish".equals(action)) {
                //取消倒计时
                if (countdownTimer != null)
                    countdownTimer.cancel();
                ToastUtils2.showToast("pc端已处理");
                EventBus2.getInstance().sendMessage(new MessageEvent("xt-meeting.invite.cancel"));
                finish();
                ActivityStack.Companion.getThis().finishActivityOfClass(MeetingInviteDialogActivity.class);
            }
        }
    };

    private void registerReadyReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.work.android.zego.xt-meeting.ready.finish");
        // Registered in onCreate and unregistered in onDestroy, so the receiver is live for the
        // whole life of the screen.
        AppHolder.getInstance().localBroadcastManager.registerReceiver(readyReceiver, filter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationHelper.getInstance().clearNotifications(this);
        ScreenKeeper.setInCall(true);
        // On API 28 and later the layout may extend into a display cutout on the short edges;
        // older versions fall back to a title-less fullscreen window, and requestFeature there has
        // to run before setContentView, which is why this block comes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        } else {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        inviteId = getIntent().getStringExtra("meeting_invite_id");
        // The layout is set before the detail request so that showInvite, which runs from the
        // callback, can find its views.
        setContentView(R.layout.activity_invite_dialog_dd);


        ChatApi.getMeetingDetail(inviteId, meetingInfoCallback);

        registerReadyReceiver();

        //倒计时1分钟
        startCountdown();
    }

    private void startCountdown() {
        // The task runs on the Timer's own thread, so it only counts ticks and posts each count as
        // msg.what to timeoutHandler, which handles it on the thread the activity was constructed
        // on; the first tick comes after one second, then one every second.
        countdownTimer.schedule(new TimerTask() {
            public int timer = 0;

            @Override
            public void run() {
                timer++;
                Message message = new Message();
                message.what = timer;
                Bundle d = new Bundle();
                message.setData(d);
                timeoutHandler.sendMessage(message);
            }
        }, 1000, 1000);
    }

    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closes on the 61st tick, about 61 seconds after onCreate; earlier ticks do nothing.
            if (msg.what > 60) {
                if (countdownTimer != null)
                    countdownTimer.cancel();
                finish();
            }
        }
    };

    /**
     * The workflow's flag is taken as the host's user id and its step as the meeting id passed on
     * when joining; if the user lookup returns nothing, the buttons are never wired and the screen
     * stays until the timer or the broadcast closes it.
     */
    private ResultCallback meetingInfoCallback = new ResultCallback<WorkflowInfo>() {
        @Override
        public void onSuccess(WorkflowInfo workflowInfo) {
            meetingInfo = workflowInfo;
            int userId = workflowInfo.getFlag();
            meetingTitle = workflowInfo.getTitle();
            meetingId = String.valueOf(workflowInfo.getStep());
            userIds.add(userId);
            //获取用户信息
            UserCache.getUsersByIds(
                    userIds,
                    null,
                    userInfo -> {
                        if (userInfo != null && userInfo.size() > 0) {
                            hostName = ((SelfUserInfo) userInfo.get(0)).getName();
                            showInvite(
                                    workflowInfo.getTitle(),
                                    hostName, ((SelfUserInfo) userInfo.get(0)).getAvatar());
                        }
                    });
        }

        @Override
        public void onFailure(String errCode, String errMsg) {
            finish();
        }
    };

    /**
     * Buttons are wired only here, after the detail and the host are known, so meetingInfo,
     * meetingId and meetingTitle are set before accept can lead to joinMeeting; the retract button
     * is hidden even though it gets a listener.
     */
    private void showInvite(String meetingTitle, String hostName, String url) {
        acceptButton = findViewById(R.id.invite_accept);
        refuseButton = findViewById(R.id.invite_refuse);
        retractButton = findViewById(R.id.invite_retract);
        retractButton.setVisibility(View.GONE);

        avatarView = findViewById(R.id.invite_avatar);
        titleView = findViewById(R.id.invite_meeting_title);
        holderView = findViewById(R.id.invite_meeting_holder);

        AvatarLoader.load(avatarView, hostName, url);
        titleView.setText(meetingTitle);
        holderView.setText("主持人：" + hostName);
        refuseButton.setOnClickListener(this::onRefuse);
        retractButton.setOnClickListener(this::onRetract);
        acceptButton.setOnClickListener(this::onAccept);

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
        // Outside the main process, leaving the foreground without accepting ends the invite and
        // clears the in-call flag; in the main process the screen stays open in the background.
        if (!AppHolder.getInstance().isMainProcess()) {
            if (!handled) {
                ScreenKeeper.setInCall(false);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An accepted invite leaves the in-call flag set for the meeting screen that follows.
        if (!handled) {
            ScreenKeeper.setInCall(false);
        }
        VoicePlayer.stop();
        AppHolder.getInstance().localBroadcastManager.unregisterReceiver(readyReceiver);
        if (countdownTimer != null) {
            countdownTimer.cancel();
            // Nulling the timer lets the receiver and the timeout handler skip their cancel if
            // they still run after destruction.
            countdownTimer.purge();
            countdownTimer = null;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the looping ring on every resume until the invite is accepted; onDestroy stops it.
        if (!handled) {
            VoicePlayer.play(R.raw.voip_ring, true);
        }
        ScreenKeeper.setInCall(true);
    }

    /**
     * Refusing sends the same state message as accepting, posts the cancel event and finishes
     * every instance of this screen; handled stays false, so onDestroy clears the in-call flag
     * again.
     */
    private void onRefuse(View view) {
        ScreenKeeper.setInCall(false);
        handled = false;
        EventBus2.getInstance().sendMessage(new MessageEvent("xt-meeting.invite.cancel"));
        sendStateMessage();
        ActivityStack.Companion.getThis().finishActivityOfClass(MeetingInviteDialogActivity.class);
        finish();
    }

    private void onAccept(View view) {
        EventBus2.getInstance().sendMessage(new MessageEvent("xt-meeting.invite.cancel"));
        ScreenKeeper.setInCall(true);
        // Set before the permission request, so that if the activity is stopped while permissions
        // are being asked for, onStop does not finish it.
        handled = true;
        VoicePlayer.stop();
        sendStateMessage();
        PermissionRequester requester = new PermissionRequester(this);
        requester.request(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(this::onPermissionResult);
    }

    private void sendStateMessage() {
        MeetingStateMessageContent content = new MeetingStateMessageContent();
        content.setMeetingState(2);
        // inviteId comes from the launching intent; parseInt throws if it is missing or not a
        // decimal integer.
        content.setMeetingId(Integer.parseInt(inviteId));
        // The state content and a single conversation whose target is the current user's own id
        // are both set on the message, which is sent with no send callback.
        cn.wildfirechat.message.Message m = new cn.wildfirechat.message.Message();
        m.e = content;
        m.b = new Conversation(Conversation.ConversationType.Single, ChatManager.Instance().getUserId());
        ChatManager.Instance().sendMessage(m, null);
    }

    private void onRetract(View view) {
        finish();
    }

    /**
     * Any denial shows a missing-permission toast and finishes all instances of this screen;
     * handled is reset so onDestroy clears the in-call flag.
     */
    private void onPermissionResult(Boolean aBoolean) {
        if (aBoolean) {
            joinMeeting();
        } else {
            handled = false;
            ActivityStack.Companion.getThis().finishActivityOfClass(MeetingInviteDialogActivity.class);
            ToastUtils2.showToast("缺少必要权限");
            finish();
        }
    }

    private void joinMeeting() {
        // The invite id identifies the room here; meetingId, taken from the detail's step, goes to
        // ZeGoMeetingActivity alongside it.
        ChatApi.enterMeetingRoomByType(inviteId, "1", "1", new ResultCallback<ModuleInfo>() {
            @Override
            public void onSuccess(ModuleInfo moduleInfo) {
                handled = true;
                ZeGoMeetingActivity.start(
                        MeetingInviteDialogActivity.this,
                        false,
                        true,
                        true,
                        true,
                        false,
                        meetingId,
                        inviteId,
                        meetingTitle,
                        meetingInfo.getCategory()
                );
                MeetingInviteDialogActivity.this.finish();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                // Reset so onDestroy clears the in-call flag once this screen closes; the server's
                // message is shown as the toast.
                handled = false;
                ToastUtils2.showToast(errMsg);

                //关闭当前activity
                MeetingInviteDialogActivity.this.finish();
            }
        });
    }
}
