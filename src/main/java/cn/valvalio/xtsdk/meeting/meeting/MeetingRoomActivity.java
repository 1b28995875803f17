/*
 * Runs the in-meeting screen for a Zego video room. Nothing is built until screen-capture consent
 * returns. onActivityResult then creates the engine, puts the local user at index 0 of userList,
 * prepares the AUX channel for sharing, wires the views, logs in, publishes and fetches the detail
 * that sets hostUserId. eventHandler adds and removes remote streams in userList and userMap,
 * which the tile pager, member picker and remote-user panel all read. Mic and camera toggles
 * branch on meetingModel and canSpeak, call ChatApi and broadcast local state. EventBus2 events
 * and a local finish broadcast drive host changes, host commands and closing.
 */
package cn.valvalio.xtsdk.meeting.meeting;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.meeting.meeting.timer.MeetingTimer;
import cn.valvalio.xtsdk.meeting.meeting.timer.MeetingTimerTask;

import cn.valvalio.xtsdk.core.MessageEvent;
import cn.valvalio.xtsdk.core.base.NormalBaseActivity;
import cn.valvalio.xtsdk.core.bean.ItemInfo;
import cn.valvalio.xtsdk.core.bean.ModuleInfo;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.bean.UserInfoBean;
import cn.valvalio.xtsdk.core.bean.WorkflowInfo;
import cn.valvalio.xtsdk.core.callback.LoadCallback;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.utils.EnsureDialog;
import cn.valvalio.xtsdk.core.utils.LogUtils;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.core.utils.ScreenKeeper;
import cn.valvalio.xtsdk.core.zego.BroadcastMessage;
import cn.valvalio.xtsdk.im.conversation.message.content.MeetingOperateMessageContent;
import cn.valvalio.xtsdk.meeting.R;
import cn.valvalio.xtsdk.meeting.meeting.adapter.MeetingMessageListAdapter;
import cn.valvalio.xtsdk.meeting.meeting.adapter.MeetingUserAdapter;
import cn.valvalio.xtsdk.meeting.meeting.capture.ScreenCaptureBase;
import cn.valvalio.xtsdk.meeting.meeting.capture.ScreenCapturer;
import cn.valvalio.xtsdk.meeting.meeting.entity.CustomCommand;
import cn.valvalio.xtsdk.meeting.meeting.entity.MeetingMessage;
import cn.valvalio.xtsdk.meeting.meeting.entity.MeetingUser;
import cn.valvalio.xtsdk.meeting.receiver.meeting.XTMeetingInfo;
import cn.valvalio.xtsdk.meeting.receiver.meeting.XTMeetingInviteType;
import cn.valvalio.xtsdk.meeting.view.CustomIndicator;
import cn.valvalio.xtsdk.meeting.view.MeetingHeadBarView;
import cn.valvalio.xtsdk.meeting.view.MeetingMsgView;
import cn.valvalio.xtsdk.meeting.view.page.MeetingPageLayoutManager;
import cn.valvalio.xtsdk.meeting.MeetingManager2;
import cn.valvalio.xtsdk.core.cache.UserCache;
import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.core.utils.ActivityStack;
import cn.valvalio.xtsdk.core.camera.display.ScreenHelper;
import cn.valvalio.xtsdk.core.message.EventBus2;
import cn.valvalio.xtsdk.core.message.MessageListener;
import cn.wildfirechat.remote.ChatManager;

import com.google.gson.Gson;

import cn.valvalio.xtsdk.meeting.meeting.dialog.MemberSelectFragment;
import cn.valvalio.xtsdk.meeting.meeting.dialog.RaiseHandDialog;
import cn.valvalio.xtsdk.meeting.meeting.dialog.ExitMeetingDialog;
import cn.valvalio.xtsdk.meeting.meeting.notification.ShareNotifier;
import cn.valvalio.xtsdk.meeting.view.remote.RemoteZegoUserListView;
import cn.valvalio.xtsdk.meeting.view.page.PageSnapHelper;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoBufferType;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

public class MeetingRoomActivity extends NormalBaseActivity implements MessageListener {

    /**
     * These are defaults until initScreenSize, run from onCreate, overwrites them with the
     * display's pixel size. They then become the screen-capture size and the AUX encode
     * resolution.
     */
    private int screenWidth = 720;
    private int screenHeight = 1280;

    private String roomNo;
    private String meetingTheme;

    private List<String> userIds = new ArrayList<>();

    /**
     * Read from the meeting_invited extra. quitMeeting reports "1" when it is true and "2"
     * otherwise.
     */
    private boolean invitedByOther = false;


    /**
     * Starts true. The head bar's camera-switch button flips it and passes it to useFrontCamera,
     * so here true selects the front camera.
     */
    private boolean speakerOn = true;

    /**
     * Audio route: true sends sound to the loudspeaker. It comes from the speaker_state extra and
     * the head bar's speaker button flips it.
     */
    private boolean speakerState = true;
    /**
     * True while the microphone is open. loginRoom, muteMic and startSpeaking pair true with
     * muteMicrophone(false) and the button text 静音. False pairs with muteMicrophone(true) or, for
     * a non-host in stopSpeaking, with no main publish at all.
     */
    private boolean micMuted = false;
    /**
     * Local camera state, taken from the video_state extra. The toggles flip it before opening or
     * closing the camera, and sendMicCameraState reads it.
     */
    private boolean cameraOn = false;
    /**
     * From the create_room extra. initUserData gives the local user role 0 when it is true and
     * role 1 otherwise.
     */
    private boolean createRoom = true;

    /**
     * Stays -1 until the meeting-detail reply or a host switch sets it. isHost, prepareExitDialog
     * and showRaiseHandDialog compare it with the local user id, so before that nobody counts as
     * host.
     */
    private int hostUserId = -1;

    /**
     * Server-side meeting id from the room_id extra, passed to every ChatApi call. roomNo, by
     * contrast, is the Zego room that login, broadcasts and commands target.
     */
    private String meetingId;

    /**
     * isHostModel tests for exactly 1. Any other value, including the default 0, takes the
     * free-model paths.
     */
    private int meetingModel;//会议模式  自由模式0 和 主持人模式1

    /**
     * Which stream fills the screen: a remote stream id, "-1" for the local preview, or empty
     * while the tile grid shows. minifySingleTv checks its _s suffix to clear the sharer label.
     */
    private String currentStreamId = "";

    private ZegoExpressEngine zegoEngine;
    private final Gson gson = new Gson();
    private boolean portrait = true;

    /**
     * Custom video source for the AUX channel. initScreenCapture builds it from the granted
     * projection, and onDestroy drops it.
     */
    private ScreenCaptureBase screenCapturer = null;

    /**
     * Static, so it outlives this instance. It is set from the consent result and stopped and
     * cleared in onDestroy. toggleScreenShare refuses to share while it is null.
     */
    public static MediaProjection mediaProjection;
    private MediaProjectionManager projectionManager;
    /**
     * Overlay shown while sharing. floatingAdded records whether it is attached to the
     * WindowManager, so hideFloatingWindow removes it only once.
     */
    private View floatingView;
    private boolean floatingAdded = false;


    private SelfUserInfo selfUserInfo;
    private WorkflowInfo meetingInfo;
    /**
     * True from a successful start in startScreenShare until stopScreenShare. toggleScreenShare
     * and closeScreenShare branch on it.
     */
    private boolean sharingScreen = false;
    private boolean sharePending = false;
    private Handler handler = new Handler();
    /**
     * Estimated on every layout pass by onGlobalLayoutChanged. onAddClick reads keyboardShown to
     * hide the keyboard before opening the extras panel.
     */
    public boolean keyboardShown = false;
    private int keyboardHeight = 0;

    public Context context;
    /**
     * Chat history in send order. addMessage appends here and to the adapter, then scrolls the
     * list to the last index.
     */
    public ArrayList<MeetingMessage> messages = new ArrayList<>();
    /**
     * refreshUnreadCount adds one while the message panel is hidden and resets the count to zero
     * while it is shown.
     */
    private int unreadMsgCount = 0;
    /**
     * Whether this participant may speak. It is set by the host's allow command and by
     * applySpeak's 20004 failure branch. Release, refusal and the forbid command clear it. Host
     * checks bypass it everywhere.
     */
    private boolean canSpeak = false;
    /**
     * Pending speak requests, refilled by queryRaiseHandList without the host's own entry. The
     * raise-hand dialog is built from this same list.
     */
    private List<UserInfoBean> raiseHandUsers = new ArrayList<>();

    private boolean queueWaiting = false;
    private Disposable pollDisposable;


    private long lastTime = 0;

    /**
     * Shared by initScreenCapture, which enables custom capture on AUX with it, and onDestroy,
     * which disables custom capture with the same config.
     */
    private final ZegoCustomVideoCaptureConfig captureConfig = new ZegoCustomVideoCaptureConfig();

    /**
     * Result handler for every room broadcast this class sends. It only logs the error code and
     * message id.
     */
    private final IZegoIMSendBroadcastMessageCallback broadcastCallback = (errorCode, messageId) -> onBroadcastSent(errorCode, messageId);

    /**
     * stopScreenShare resets it to "0". showSharingUser drops its last two characters and parses
     * the rest as a user id, so "42_s" yields 42.
     */
    private String sharerInfo = "0";

    /**
     * Registered in loginRoom and cleared in onDestroy before logout. Only stream add and delete
     * updates are handled here.
     */
    private IZegoEventHandler eventHandler = new IZegoEventHandler() {
        /** Other members' streams came into the room (each a tile, played) or left it (their tiles go). */
        @Override
        public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
            for (ZegoStream stream : streamList) {
                // A delete goes through removeMemberById, which also drops the same id's _s screen
                // tile when one exists.
                if (updateType == ZegoUpdateType.DELETE) {
                    removeMemberById(stream.streamID);
                } else if (getMemberById(stream.streamID) == null) {
                    // Only ids not already tracked get a tile, so a repeated add for the same
                    // stream is ignored. Every new tile starts with cameraOn true, so
                    // playRemoteStreams will play it.
                    MeetingUser user = new MeetingUser();
                    user.setUserId(stream.streamID);
                    // Ids ending in _s are screen shares, published by startScreenShare. Their
                    // tile name gets 的屏幕 appended, which showSingleStream strips again for its
                    // label.
                    user.setName(stream.user.userName + (stream.streamID.endsWith("_s") ? "的屏幕" : ""));
                    user.setCameraOn(true);
                    user.setScreenSharing(stream.streamID.endsWith("_s"));
                    user.setView(new SurfaceView(MeetingRoomActivity.this));
                    addUser(user);
                    // The inserted index is size - 1 because addUser always appends.
                    listAdapter.notifyItemInserted(userList.size() - 1);
                }
            }
            refreshMemberCount();
            if (remoteUserView != null) remoteUserView.refreshUsers();
            // Plays from the first tile of the current page through three tiles later, clipped to
            // the last index. For example, first 4 with 6 tiles plays 4..5. Index 0 is skipped
            // inside playRemoteStreams.
            int first = pageLayoutManager.getFirstPositionOfPage(pageLayoutManager.getCurrentPage());
            playRemoteStreams(first, Math.min(first + 3, userList.size() - 1));
        }
    };

    /**
     * Set in initMsgView to onCommandSent, which clears the input box only when the send succeeds.
     */
    public IZegoIMSendCustomCommandCallback commandCallback;

    public int state = 0;
    public boolean enabled = false;


    //head bar view
    private MeetingHeadBarView headBarView;
    //user list
    private RecyclerView listView;
    /**
     * Pages the tile grid. initUserList sets canScroll false and routes page events to
     * pageListener.
     */
    private MeetingPageLayoutManager pageLayoutManager;
    //user list's adapter
    private MeetingUserAdapter listAdapter;
    //video data , user data
    private Vector<MeetingUser> userList;
    /**
     * Lookup from user or stream id to tile. addUser and removeMemberById keep it in step with
     * userList. Keys ending in _s are screen-share tiles.
     */
    private Map<String, MeetingUser> userMap;
    private ExitMeetingDialog exitDialog;

    /**
     * prepareExitDialog hides both for non-hosts, so only the host sees the end-meeting choice.
     */
    private TextView endMeetingText;
    private View bgLine;


    /**
     * Picks the target of a chat message. Its listener sets or clears selectedUser.
     */
    private MemberSelectFragment memberDialog;

    private MeetingMessageListAdapter msgAdapter;
    private MeetingMsgView msgView;
    private EditText msgEdit;
    private TextView msgNumText;
    private RecyclerView msgRecycler;
    private TextView selectMemberText;
    private TextView privateTagText;
    private ImageView picImage;
    private LinearLayout otherLayout;
    private RaiseHandDialog queueDialog;
    /**
     * Runs a MeetingTimerTask every 2 s from loginRoom until onDestroy cancels it.
     */
    private MeetingTimer refreshTimer;

    private LocalBroadcastManager localBroadcastManager;


    //单个流播放布局
    private FrameLayout singleContainer;
    /**
     * Full-screen surface. showSingleStream and showLocalStream each create it anew, and a tap on
     * it nulls it after the grid returns.
     */
    private TextureView textureView;
    private CustomIndicator indicator;
    private TextView meetingNumsText;
    private TextView sharedNameText;
    private Button videoButton;
    private Button audioButton;
    private Button shareButton;
    private Button controlButton;
    private ImageView raiseHandImage;
    private ImageView rotateImage;
    private ViewStub userViewStub;
    private ViewStub barrageViewStub;

    /**
     * Null until the control button first inflates userViewStub, so every use checks for null.
     */
    private RemoteZegoUserListView remoteUserView;
    private TextView voiceText;

    /**
     * Private chat target. Null means sendCustomCommand addresses everyone in userList.
     */
    private MeetingUser selectedUser;

    /**
     * Acts only on broadcasts for this meetingId. Status 6 opens the PC-join screen and then
     * finishes. Status 1 finishes. Status 5 removes the given user and stays. Any other status is
     * ignored.
     */
    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("cn.work.android.zego.xt-meeting.finish".equals(intent.getAction())) {
                String finishMeetingId = intent.getStringExtra("finish_meetingId");
                LogUtils.logInfo("ZeGoMeetingActivity", "finishMeetingId:" + finishMeetingId);
                LogUtils.logInfo("ZeGoMeetingActivity", "meetingId:" + meetingId);
                int status = intent.getIntExtra("status", 0);
                String userId = intent.getStringExtra("userId");
                LogUtils.logInfo("ZeGoMeetingActivity", "status:" + status);
                if (finishMeetingId.equals(meetingId)) {
                    if (status == 6) {
                        Intent pcIntent = new Intent(MeetingRoomActivity.this, PcJoinMeetingActivity.class);
                        MeetingRoomActivity.this.startActivity(pcIntent);
                    } else if (status != 1) {
                        if (status == 5) {
                            removeMemberById(userId);
                        }
                        return;
                    }
                    MeetingRoomActivity.this.finish();
                }
            }
        }
    };


    /**
     * Called once from onActivityResult. It must run after initUserData, because the adapter and
     * member picker are handed userList here, and before loginRoom, which sets the head bar's
     * headset image.
     */
    private void initViews() {
        //初始化View及事件监听
        headBarView = findViewById(R.id.head_bar_zego);
        listView = findViewById(R.id.rv_list_zego);
        videoButton = findViewById(R.id.mute_video_zego);
        audioButton = findViewById(R.id.mute_audio_zego);
        shareButton = findViewById(R.id.share_zego);
        controlButton = findViewById(R.id.control_zego);
        voiceText = findViewById(R.id.voice_person);
        sharedNameText = findViewById(R.id.tv_show_shared_name);
        indicator = findViewById(R.id.ll_indicator);
        meetingNumsText = findViewById(R.id.tv_meeting_nums);
        singleContainer = findViewById(R.id.singleSurfaceContainer);
        raiseHandImage = findViewById(R.id.ivRaiseHand);
        rotateImage = findViewById(R.id.iv_change_screen_rotation);

        userViewStub = findViewById(R.id.view_stub_user);
        barrageViewStub = findViewById(R.id.view_stub_barrage);

        // initButtons labels the mic and video buttons from the intent's pre-join state before any
        // toggle runs.
        initExitMeetingDialog();
        initUserList();
        initButtons();

        audioButton.setOnClickListener(this::onAudioClick);
        videoButton.setOnClickListener(this::onVideoClick);
        shareButton.setOnClickListener(this::onShareClick);
        controlButton.setOnClickListener(this::onControlClick);
        raiseHandImage.setOnClickListener(this::onRaiseHandClick);

        headBarView.setHeadBarCallback(headBarCallback);

        rotateImage.setOnClickListener(this::onRotateClick);
        findViewById(R.id.ivCancelQueue).setOnClickListener(this::onCancelQueueClick);

        initMemberDialog();
        initMsgView();
        initKeyboardListener();
    }

    /**
     * Stops the AUX publish, removes the overlay and the share notification, restores the share
     * button and resets sharerInfo. It does nothing once the activity is destroyed.
     */
    private void stopScreenShare() {

        if (!isDestroyed()) {
            zegoEngine.stopPublishingStream(ZegoPublishChannel.AUX);
            hideFloatingWindow();
            ShareNotifier.from(this).cancel();
            Drawable drawable = getResources().getDrawable(R.mipmap.meeting_share_screen);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            shareButton.setCompoundDrawables(null, drawable, null, null);
            shareButton.setText("共享屏幕");
            sharingScreen = false;
            sharerInfo = "0";
        }
    }

    /**
     * Choosing one member sets selectedUser and shows the private tag. Choosing all clears it, so
     * the next message goes to every member.
     */
    private void initMemberDialog() {
        memberDialog = new MemberSelectFragment();
        memberDialog.setMembers(userList);
        memberDialog.listener = new MemberSelectFragment.OnMemberSelectListener() {
            @Override
            public void onMemberSelected(MeetingUser user) {
                selectedUser = user;
                privateTagText.setVisibility(View.VISIBLE);
                selectMemberText.setText(selectedUser.getName());
            }

            @Override
            public void onAllSelected() {
                selectedUser = null;
                privateTagText.setVisibility(View.GONE);
                selectMemberText.setText("所有人");
            }
        };
    }

    /**
     * Joins roomNo as the local user and publishes the main stream under the user's numeric id.
     * Remote tiles, removeMemberById and startSpeaking use that same id. isUserStatusNotify asks
     * the SDK for user join and leave notices.
     */
    private void loginRoom() {

        ZegoUser user = new ZegoUser(selfUserInfo.getUserId() + "", selfUserInfo.getName());
        ZegoRoomConfig config = new ZegoRoomConfig();
        config.isUserStatusNotify = true;

        zegoEngine.loginRoom(roomNo, user, config);

        zegoEngine.setEventHandler(eventHandler);

        zegoEngine.startSoundLevelMonitor();
        zegoEngine.startPublishingStream(selfUserInfo.getUserId() + "", ZegoPublishChannel.MAIN);

        // Applies the pre-join mic and speaker choices from the intent before any button press.
        if (micMuted) {
            zegoEngine.muteMicrophone(false);
        } else {
            zegoEngine.muteMicrophone(true);
        }


        if (speakerState) {
            zegoEngine.setAudioRouteToSpeaker(true);
        } else {
            zegoEngine.setAudioRouteToSpeaker(false);
        }

        headBarView.setHeadsetImg(speakerState);

        // The timer task runs at once and then every 2000 ms.
        refreshTimer = new MeetingTimer();
        refreshTimer.meetingId = meetingId;
        (refreshTimer.timer = new Timer()).schedule(new MeetingTimerTask(refreshTimer), 0L, 2000L);
    }

    /**
     * Builds a bottom-anchored sheet with exit, end-meeting and cancel actions. prepareExitDialog
     * later hides the end action for non-hosts.
     */
    private void initExitMeetingDialog() {
        View view = LayoutInflater.from(MeetingRoomActivity.this).inflate(R.layout.dialog_exit_meeting, null);
        ExitMeetingDialog dialog = new ExitMeetingDialog(MeetingRoomActivity.this, 0);
        if (view != null) {
            dialog.setContentView(view);
        }
        dialog.setCancelable(true);

        // 获取 window
        Window window = dialog.getWindow();
        // 获取 window 的布局参数
        WindowManager.LayoutParams wlp = window.getAttributes();
        // 设置对齐方式
        wlp.gravity = Gravity.BOTTOM;
        // 设置符合宽度
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Full-width layout plus zero decor padding makes the sheet span edge to edge. A dim
        // amount of 0 leaves the meeting behind it undarkened.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setDimAmount(0f);
        window.setAttributes(wlp);

        exitDialog = dialog;
        TextView exitMeeting = view.findViewById(R.id.exit_meeting);
        endMeetingText = view.findViewById(R.id.end_meeting);

        TextView cancel = view.findViewById(R.id.tv_cancel);
        bgLine = view.findViewById(R.id.bg_line);
        exitMeeting.setOnClickListener(this::onExitMeetingClick);

        endMeetingText.setOnClickListener(this::onEndMeetingClick);

        cancel.setOnClickListener(this::onCancelExitClick);
    }


    /**
     * The first press inflates the stub and hands the panel the host flag, meetingId, userList and
     * meetingModel. Later presses only show or hide it.
     */
    private void toggleRemoteUserView() {

        if (remoteUserView == null) {
            userViewStub.inflate();
            remoteUserView = findViewById(R.id.view_remote_zego_user);
            remoteUserView.setRemoteUserListCallback(new ZeGoMeetingActivity.MeetingUserListListener(this));
            remoteUserView.updateSilenceAll(hostUserId, hostUserId == selfUserInfo.getUserId());
            remoteUserView.setMeetingId(meetingId);
            remoteUserView.setUsers(userList, meetingModel);
            remoteUserView.refreshUsers();
        } else if (remoteUserView.isShown()) {
            remoteUserView.setVisibility(View.GONE);
        } else {
            remoteUserView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tiles are paged by MeetingPageLayoutManager(2, 2, 1), and PageSnapHelper snaps to whole
     * pages. The indicator follows pages through pageListener.
     */
    private void initUserList() {
        pageLayoutManager = new MeetingPageLayoutManager(2, 2, 1);
        listAdapter = new MeetingUserAdapter();
        listAdapter.setNewData(userList);
        listAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(position));
        // Item animations are off, so stream inserts and removals redraw at once.
        listView.setItemAnimator(null);
        pageLayoutManager.canScroll = false;
        pageLayoutManager.pageListener = pageListener;
        listView.setLayoutManager(pageLayoutManager);
        listView.setAdapter(listAdapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        new PageSnapHelper().attachToRecyclerView(listView);
    }


    private final MeetingPageLayoutManager.PageChangeListener pageListener = new MeetingPageLayoutManager.PageChangeListener() {
        @Override
        public void onPageSelected(int pos) {
            indicator.setSelectIndicator(pos);
        }

        @Override
        public void onPageIdle(int pos) {
        }

        @Override
        public void onVisibleRangeChanged(int startPos, int endPos) {
            // Index 0 is the local user, whose view gets the local preview instead of a played
            // stream. Remote refresh and playback therefore start at index 1.
            if (startPos == 0) {
                refreshLocalPreview();
                refreshVisibleUsers(1, endPos);
            } else {
                refreshVisibleUsers(startPos, endPos);
            }
            playRemoteStreams(startPos, endPos);
        }
    };

    private MeetingHeadBarView.HeadBarCallback headBarCallback = new MeetingHeadBarView.HeadBarCallback() {
        @Override
        public void onTitleClick() {
        }

        @Override
        public void onSpeakerClick() {
            speakerState = !speakerState;
            zegoEngine.setAudioRouteToSpeaker(speakerState);
            headBarView.setHeadsetImg(speakerState);
        }

        @Override
        public void onCameraSwitchClick() {
            // Switching cameras does nothing while the camera is off.
            if (cameraOn) {
                speakerOn = !speakerOn;
                zegoEngine.useFrontCamera(speakerOn);
            }
        }

        @Override
        public void onExitClick() {
            // Hides the end-meeting option for non-hosts before the sheet shows.
            prepareExitDialog();
            exitDialog.show();
        }
    };

    /**
     * With only the local tile there is nothing to enlarge. Tiles reporting unavailable are
     * ignored. Position 0 opens the local preview full-screen, and any other position plays that
     * member's stream full-screen.
     */
    private void onItemClick(int position) {
        if (userList.size() > 1) {
            MeetingUser user = userList.get(position);
            if (!user.isAvailable()) {
                return;
            }
            if (position == 0) {
                showLocalStream();
            } else {
                showSingleStream(user.getUserId());
            }
        }
    }


    private void refreshVisibleUsers(int startPos, int endPos) {
    }


    private void onAudioClick(View view) {
        if (isHostModel()) {
            toggleMicHostModel();
        } else {
            toggleMicFreeModel();
        }
    }


    /**
     * In host model an open mic can always be closed, but opening one needs canSpeak or host
     * rights. For example, a non-host with canSpeak false and the mic closed gets the
     * no-permission toast.
     */
    private void toggleMicHostModel() {
        if (canSpeak || isHost() || micMuted) {
            micMuted = !micMuted;
            if (micMuted) {
                muteMic();
            } else {
                unmuteMic();
            }
        } else {
            notifyNotAllowed();
        }
    }

    /**
     * Opens the microphone, records micOn false on the local tile, labels the button 静音 and
     * broadcasts the new state. This is the converse of unmuteMic.
     */
    private void muteMic() {
        if (!isDestroyed()) {
            micMuted = true;
            MeetingUser user = userList.get(0);
            user.setMicOn(false);
            zegoEngine.muteMicrophone(false);

            Drawable drawable = getResources().getDrawable(R.mipmap.meeting_phone);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            audioButton.setCompoundDrawables(null, drawable, null, null);
            audioButton.setText("静音");

            sendMicCameraState();
        }
    }

    /**
     * Closes the microphone, records micOn true on the local tile, labels the button 取消静音 and
     * broadcasts the new state.
     */
    private void unmuteMic() {
        if (!isDestroyed()) {
            micMuted = false;
            MeetingUser user = userList.get(0);
            user.setMicOn(true);

            zegoEngine.muteMicrophone(true);

            Drawable drawable = getResources().getDrawable(R.mipmap.meeting_phone_mute);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            audioButton.setCompoundDrawables(null, drawable, null, null);
            audioButton.setText("取消静音");
            sendMicCameraState();
        }
    }

    /**
     * In free model, talking needs a speak grant. Without canSpeak or host rights, a press applies
     * for one. With rights, an open mic is released: the host just stops speaking, while others
     * force-release the grant on the server and stop queue polling. A closed mic is opened.
     */
    private void toggleMicFreeModel() {

        if (canSpeak || isHost()) {
            if (micMuted) {
                if (isHost())
                    stopSpeaking();
                else
                    releaseMic(true);
                stopQueuePolling();//关闭雷达
            } else {
                muteMic();
            }
        } else {

            applySpeak();
        }
    }

    /**
     * Opens the microphone like muteMic.
     */
    private void startSpeaking() {
        if (!isDestroyed()) {
            micMuted = true;
            MeetingUser user = userList.get(0);
            user.setMicOn(false);
            zegoEngine.muteMicrophone(false);
            // A non-host resumes publishing the main stream, because stopSpeaking stops it for
            // non-hosts.
            if (!this.isHost()) {
                zegoEngine.startPublishingStream(user.getUserId(), ZegoPublishChannel.MAIN);
            }
            Drawable drawable = getResources().getDrawable(R.mipmap.meeting_phone);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            audioButton.setCompoundDrawables(null, drawable, null, null);
            audioButton.setText("静音");

            sendMicCameraState();
        }
    }


    /**
     * The host only mutes and keeps publishing, while a non-host stops the main publish
     * altogether.
     */
    private void stopSpeaking() {
        if (!isDestroyed()) {
            micMuted = false;
            MeetingUser user = userList.get(0);
            user.setMicOn(true);

            if (isHost()) {
                zegoEngine.muteMicrophone(true);
            } else {
                zegoEngine.stopPublishingStream(ZegoPublishChannel.MAIN);
            }

            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.meeting_phone_mute);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            audioButton.setCompoundDrawables(null, drawable, null, null);
            audioButton.setText("取消静音");

            //当前用户摄像头与麦克风状态变更广播
            BroadcastMessage msg = new BroadcastMessage("1", "4");
            // Sends the same code sendMicCameraState uses for camera off and mic closed, without
            // reading cameraOn.
            zegoEngine.sendBroadcastMessage(roomNo, gson.toJson(msg), broadcastCallback);
        }
    }

    /**
     * Called on a host switch. It closes both mic and camera, stops the preview, refreshes tile 0
     * and broadcasts, so every member restarts from off under the new host.
     */
    private void resetMicAndCamera() {
        if (!isDestroyed()) {
            micMuted = false;
            MeetingUser user = userList.get(0);
            user.setMicOn(true);

            zegoEngine.muteMicrophone(true);

            Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.meeting_phone_mute);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            audioButton.setCompoundDrawables(null, drawable, null, null);
            audioButton.setText("取消静音");

            cameraOn = false;

            user.setCameraOn(false);

            Drawable drawable1 = ContextCompat.getDrawable(this, R.mipmap.meeting_video_colse);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            videoButton.setCompoundDrawables(null, drawable1, null, null);
            videoButton.setText("打开视频");

            zegoEngine.stopPreview();
            zegoEngine.enableCamera(false);
            listAdapter.notifyItemChanged(0, "camera_mic");

            sendMicCameraState();
        }
    }

    /**
     * The server is told first, with opt 1 to start and 0 to stop. The share button stays disabled
     * until it answers, and only a successful reply changes the local share state.
     */
    private void toggleScreenShare() {
        if (!isDestroyed()) {

            if (sharePending) {
                showSharingUser();
                return;
            }

            // Without a granted projection the AUX capturer was never installed, so sharing is
            // refused.
            if (mediaProjection == null) {
                sharingScreen = false;
                ToastUtils2.show("缺少屏幕录制的权限！");
                return;
            }

            if (sharingScreen) {
                HashMap params = new HashMap();
                params.put("id", meetingId);
                params.put("opt", "0");
                shareButton.setEnabled(false);
                ChatApi.updateScreenShare(params, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        shareButton.setEnabled(true);
                        stopScreenShare();
                        ToastUtils2.show("已关闭屏幕共享");
                    }

                    @Override
                    public void onFailure(String rsCode, String error) {
                        shareButton.setEnabled(true);
                        ToastUtils2.show(error);
                    }
                });
            } else {
                HashMap params = new HashMap();
                params.put("id", meetingId);
                params.put("opt", "1");
                shareButton.setEnabled(false);
                ChatApi.updateScreenShare(params, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        shareButton.setEnabled(true);
                        startScreenShare();
                    }

                    @Override
                    public void onFailure(String rsCode, String error) {
                        shareButton.setEnabled(true);
                        ToastUtils2.show(error);
                    }
                });
            }
        }
    }

    /**
     * Toasts the current sharer's name, or a generic busy message when the profile lookup returns
     * null.
     */
    private void showSharingUser() {
        int userId = Integer.parseInt(sharerInfo.substring(0, sharerInfo.length() - 2));
        UserCache.getUserDetail(userId, null, info -> showSharingToast(info));
    }

    private static void showSharingToast(SelfUserInfo info) {
        ToastUtils2.show(info != null ? "已有成员[" + info.getName() + "]在进行屏幕共享" : "其他人正在共享,请稍后再试！");
    }

    /**
     * Publishes the AUX channel, fed by the capturer from initScreenCapture, under the local id
     * plus _s. Other members use that suffix to label and count screen tiles.
     */
    private void startScreenShare() {
        if (floatingView == null) {
            floatingView = LayoutInflater.from(this).inflate(R.layout.meeting_screen_capture_floating, null, false);
            floatingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        // The overlay appears only when overlay permission is granted. Sharing itself does not
        // depend on it.
        zegoEngine.startPublishingStream(selfUserInfo.getUserId() + "_s", ZegoPublishChannel.AUX);
        if (canDrawOverlays()) {
            showFloatingWindow();
        }

        ToastUtils2.show("已开启屏幕共享！");
        ShareNotifier.from(this).show();
        Drawable drawable = getResources().getDrawable(R.mipmap.meeting_share_screen_cancel);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        shareButton.setCompoundDrawables(null, drawable, null, null);
        shareButton.setText("取消共享");
        sharingScreen = true;
    }

    private void initButtons() {
        if (cameraOn) {
            Drawable drawable = getResources().getDrawable(R.mipmap.meeting_video);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            videoButton.setCompoundDrawables(null, drawable, null, null);
            videoButton.setText("关闭视频");
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.meeting_video_colse);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            videoButton.setCompoundDrawables(null, drawable, null, null);
            videoButton.setText("打开视频");
        }

        if (micMuted) {
            Drawable drawable = getResources().getDrawable(R.mipmap.meeting_phone);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            audioButton.setCompoundDrawables(null, drawable, null, null);
            audioButton.setText("静音");
        } else {
            Drawable drawable = getResources().getDrawable(R.mipmap.meeting_phone_mute);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            audioButton.setCompoundDrawables(null, drawable, null, null);
            audioButton.setText("取消静音");
        }
    }

    /**
     * Draws the local camera into tile 0's SurfaceView with aspect fill, or disables the camera
     * and stops the preview when cameraOn is false.
     */
    private void refreshLocalPreview() {
        if (cameraOn) {
            SurfaceView view = userList.get(0).getView();
            ZegoCanvas cv = new ZegoCanvas(view);
            cv.viewMode = ZegoViewMode.ASPECT_FILL;
            zegoEngine.enableCamera(cameraOn);
            zegoEngine.startPreview(cv);
        } else {
            zegoEngine.enableCamera(false);
            zegoEngine.stopPreview();
        }
    }

    private void stopQueuePolling() {
        //关闭雷达
        if (pollDisposable != null) {
            pollDisposable.dispose();
            queueWaiting = false;
        }
    }

    /**
     * Encodes camera and mic as one code, where mic open means micMuted is true: camera on with
     * mic open is 1, camera off with mic open is 2, camera on with mic closed is 3, and both off
     * is 4. For example, cameraOn true and micMuted false gives "3".
     */
    private void sendMicCameraState() {
        boolean isCameraOn = cameraOn;
        boolean isMicMute = micMuted;

        String combine = "";
        if (isCameraOn && isMicMute) {
            combine = "1";
        } else if (isCameraOn && !isMicMute) {
            combine = "3";
        } else if (!isCameraOn && isMicMute) {
            combine = "2";
        } else if (!isCameraOn && !isMicMute) {
            combine = "4";
        }


        //当前用户状态变更广播
        BroadcastMessage msg = new BroadcastMessage("1", combine);
        zegoEngine.sendBroadcastMessage(roomNo, gson.toJson(msg), broadcastCallback);
    }

    private static void onBroadcastSent(int errorCode, long messageId) {
        Log.i("broadcast", "send call back -> " + errorCode + " <- -> " + messageId);
    }

    /**
     * Counts people, not tiles, by subtracting one for a screen-share key. The loop stops at the
     * first _s key, so at most one is subtracted. For example, 4 tiles including one _s shows
     * 共3人参与会议.
     */
    private void refreshMemberCount() {
        int members = userList.size();
        Iterator<String> iterator = userMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.endsWith("_s")) {
                members -= 1;
                break;
            }
        }


        // The indicator still gets the full tile count, since screen tiles take page slots.
        indicator.setTotalNumbers(userList.size());
        meetingNumsText.setText("共" + (members) + "人参与会议");
    }

    /**
     * The hand-raise button shows only for the host in host model. Its count badge shows while
     * requests are pending.
     */
    private void refreshRaiseHand() {
        //举手申请
        if (isHostModel() && isHost()) {
            raiseHandImage.setVisibility(View.VISIBLE);
            if (raiseHandUsers.size() != 0) {
                findViewById(R.id.rvRaiseHandNum).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.rvRaiseHandNum).setVisibility(View.GONE);
            }
        } else {
            raiseHandImage.setVisibility(View.GONE);
            findViewById(R.id.rvRaiseHandNum).setVisibility(View.GONE);
        }
    }

    /**
     * Reports leaving with type "2" and "1" if invited or "2" otherwise. Success does nothing,
     * because onExitMeetingClick has already finished the activity.
     */
    private void quitMeeting() {
        ChatApi.enterMeetingRoomByType(meetingId, "2", invitedByOther ? "1" : "2", new ResultCallback<ModuleInfo>() {
            @Override
            public void onSuccess(ModuleInfo moduleInfo) {
            }

            @Override
            public void onFailure(String rsCode, String error) {
                if (!isDestroyed()) ToastUtils2.show(error);
            }
        });
    }

    /**
     * Closes the activity only after the server confirms the end. On failure the user stays in the
     * room with a toast.
     */
    private void finishMeeting() {
        ChatApi.endMeeting(meetingId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String status) {
                finish();
            }

            @Override
            public void onFailure(String rsCode, String error) {
                ToastUtils2.show(error);
            }
        });
    }

    /**
     * Before API 23, overlay permission is granted at install, so the check returns true.
     */
    private boolean canDrawOverlays() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(this);
        }
        return true;
    }

    /**
     * Picks the overlay window type by API level: APPLICATION_OVERLAY from O, TYPE_PHONE above N,
     * TYPE_TOAST otherwise. The window is not focusable, so keys still reach the app beneath.
     */
    private void showFloatingWindow() {
        View view = floatingView;
        if (view == null) {
            return;
        }
        WindowManager wm = (WindowManager) view.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return;
        }
        int permissionFlag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            permissionFlag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            permissionFlag = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            permissionFlag = WindowManager.LayoutParams.TYPE_TOAST;
        }
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(permissionFlag);
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.RIGHT;
        wm.addView(floatingView, params);
        floatingAdded = true;

    }

    /**
     * Returns early unless the overlay was attached.
     */
    private void hideFloatingWindow() {
        //close floating window
        if (!floatingAdded) {
            return;
        }
        View view = floatingView;
        if (view == null) {
            return;
        }
        WindowManager wm = (WindowManager) view.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.removeViewImmediate(floatingView);
        }
        // Nulling the view makes the next share inflate a fresh overlay.
        floatingView = null;
        floatingAdded = false;
    }

    /**
     * Loads selfUserInfo lazily if onCreate has not set it yet.
     */
    private boolean isHost() {// 是否是主持人
        if (selfUserInfo == null) {
            selfUserInfo = InfoCache.getInstance().getSelfUserInfo();
        }
        return hostUserId == selfUserInfo.getUserId();
    }

    private void showRaiseHandDialog() {
        //主持人直接绘制队列列表
        if (hostUserId == selfUserInfo.getUserId()) {
            queueDialog = new RaiseHandDialog(this, meetingId, raiseHandUsers);
            queueDialog.show();
        } else {
            notifyNotAllowed();
        }
    }

    /**
     * Applies the host's forbid command. A non-host gets the mic closed and the camera turned off,
     * while the host only loses the flag.
     */
    private void cannotSpeak() {
        canSpeak = false;
        if (!isHost()) {
            ToastUtils2.show("您已被主持人禁止发言");
            unmuteMic();
            closeCamera();
        }
    }

    /**
     * Applies the host's allow command. In host model it opens the mic and toasts only on a new
     * grant, since canSpeak is updated afterwards. In free model it opens the mic and hides the
     * waiting bar. The host is unaffected.
     */
    private void letMeSpeak() {
        if (!isHost()) {
            if (isHostModel()) {
                if (!canSpeak) {
                    ToastUtils2.show("主持人已允许您发言");
                }
                muteMic();
            } else {
                resetSpeakState();
            }
            canSpeak = true;
        }
    }

    private void closeScreenShare() {
        if (sharingScreen) {
            stopScreenShare();
            ToastUtils2.show("您的屏幕共享已被主持人关闭");
        }
    }

    /**
     * Registers for EventBus2 events, which onDestroy removes. It also keeps the screen on and
     * goes full-screen.
     */
    private void initWindow() {
        EventBus2.getInstance().addListener(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//设置常亮
        // Must run before setContentView below, as the platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_meeting_room);
        //设置背景透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    private void resetSpeakState() {
        startSpeaking();
        findViewById(R.id.rlQueue).setVisibility(View.GONE);
    }

    private void notifyNotAllowed() {
        ToastUtils2.show("您暂无此操作权限");
    }

    /**
     * Only for the host in host model. The list is rebuilt on each reply, the badge shows the
     * filtered count, and an open queue dialog is refreshed with the same data or cleared.
     */
    private void queryRaiseHandList() {
        if (isHost() && isHostModel()) {
            TextView countView = findViewById(R.id.rvRaiseHandNum);
            HashMap params = new HashMap();
            params.put("id", meetingId);
            ChatApi.queryRaiseList(params, new ResultCallback<List<UserInfoBean>>() {
                @Override
                public void onSuccess(List<UserInfoBean> userInfoBeans) {
                    Log.d("ZeGoMeetingActivity", "onResp: queryRaiseData");
                    raiseHandUsers.clear();
                    if (userInfoBeans != null && userInfoBeans.size() > 0) {
                        Log.d("ZeGoMeetingActivity", "onResp: queryRaiseData size=" + userInfoBeans.size());
                        //过滤主持人自己的数据
                        List<UserInfoBean> resultData = new ArrayList<>(userInfoBeans);
                        // Iterating from the end removes by index from the copy, so the remaining
                        // indexes stay valid. Entries whose remark contains the host's own id are
                        // dropped.
                        for (int i = userInfoBeans.size() - 1; i >= 0; i--) {
                            if (userInfoBeans.get(i).getRemark().contains(String.valueOf(selfUserInfo.getUserId()))) {
                                resultData.remove(i);
                            }
                        }

                        raiseHandUsers.addAll(resultData);
                        countView.setVisibility(View.VISIBLE);
                        countView.setText(String.valueOf(resultData.size()));
                        if (queueDialog != null && queueDialog.isShowing()) {
                            queueDialog.setUsers(resultData);
                        }
                    } else {
                        countView.setVisibility(View.GONE);
                        if (queueDialog != null && queueDialog.isShowing()) {
                            queueDialog.setUsers(null);
                        }
                    }
                    if (remoteUserView != null) remoteUserView.refreshUsers();
                }

                @Override
                public void onFailure(String rsCode, String error) {
                    Log.d("ZeGoMeetingActivity", "onError: resCOde=" + rsCode + ",error=" + error);
                }
            });
        }
    }

    /**
     * Runs after the server accepts a release. It closes an open mic and clears the speaking and
     * waiting flags.
     */
    private void onSpeakReleased() {
        if (micMuted) {
            stopSpeaking();
        }
        canSpeak = false;
        queueWaiting = false;
    }


    /**
     * Both buttons stay disabled until the server replies. Success means the request is queued, so
     * the waiting bar shows.
     */
    private void applySpeak() {
        //申请发言
        HashMap params = new HashMap();
        params.put("id", meetingId);
        params.put("sysuserid", selfUserInfo.getUserId());
        audioButton.setEnabled(false);
        videoButton.setEnabled(false);
        ChatApi.applySpeakRequest(params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.d("ZeGoMeetingActivity", "onResp: applySpeakAndOpenMic 设置该用户允许发言");
                audioButton.setEnabled(true);
                videoButton.setEnabled(true);
                findViewById(R.id.rlQueue).setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String rsCode, String error) {
                audioButton.setEnabled(true);
                videoButton.setEnabled(true);
                Log.d("ZeGoMeetingActivity", "onError: rsCode=" + rsCode + ",error=" + error);
                // Failure code 20004 is treated as an immediate grant: canSpeak becomes true and
                // the mic opens without queueing.
                if ("20004".equals(rsCode)) {
                    canSpeak = true;
                    resetSpeakState();
                } else {
                    ToastUtils2.show(error);
                }
            }
        });
    }

    /**
     * force "1" locks the buttons until the reply and hides the waiting bar afterwards. force "0"
     * shows the waiting bar again after success. Both then reset the speak flags through
     * onSpeakReleased.
     */
    private void releaseMic(boolean force) {
        HashMap params = new HashMap();
        params.put("id", meetingId);
        params.put("sysuserid", selfUserInfo.getUserId());
        String forceFlag;
        if (force) {
            audioButton.setEnabled(false);
            videoButton.setEnabled(false);
            forceFlag = "1";
        } else {
            forceFlag = "0";
        }
        params.put("force", forceFlag);
        ChatApi.releaseSpeak(params, new ResultCallback<String>() {
            @Override
            public void onSuccess(String s) {
                findViewById(R.id.rlQueue).setVisibility(View.GONE);
                if (force) {
                    Log.d("ZeGoMeetingActivity", "delayCloseMic onResp: 用户点击关闭麦克风强制释放令牌");
                } else {
                    Log.d("ZeGoMeetingActivity", "delayCloseMic onResp: 系统检测到5s内未发言强制释放令牌");
                    findViewById(R.id.rlQueue).setVisibility(View.VISIBLE);
                }
                onSpeakReleased();
                audioButton.setEnabled(true);
                videoButton.setEnabled(true);
            }

            @Override
            public void onFailure(String rsCode, String error) {
                Log.d("ZeGoMeetingActivity", "onError: rsCode=" + rsCode + ",error=" + error);
                queueWaiting = false;
                audioButton.setEnabled(true);
                videoButton.setEnabled(true);
                // Code 20005 is only logged. Other failures toast only for forced releases.
                if ("20005".equals(rsCode)) {
                    Log.d("ZeGoMeetingActivity", "delayCloseMic onResp: 系统检测到5s内未发言但令牌足够不释放令牌");
                } else if (force) {
                    ToastUtils2.show(error);
                }
            }
        });
    }


    private void cancelApplySpeak() {
        //撤销申请
        HashMap map = new HashMap<>();
        map.put("id", meetingId);
        ChatApi.cancelApplySpeak(map, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                findViewById(R.id.rlQueue).setVisibility(View.GONE);
                ToastUtils2.show("取消排队等待");
            }

            @Override
            public void onFailure(String rsCode, String error) {
                ToastUtils2.show(error);
                Log.d("ZeGoMeetingActivity", "onError: rsCode=" + rsCode + ",error=" + error);
            }
        });
    }

    /**
     * Binds the chat panel views to the shared messages adapter and routes the IME send action to
     * sendCustomCommand through onEditorAction.
     */
    private void initMsgView() {
        msgView = findViewById(R.id.meetingMsg);
        msgNumText = findViewById(R.id.tv_msg_num);
        findViewById(R.id.btnMsg).setOnClickListener(this::onMsgClick);
        msgEdit = msgView.findViewById(R.id.et_msg);
        msgRecycler = msgView.findViewById(R.id.rvMsg);
        selectMemberText = msgView.findViewById(R.id.tv_select_member);
        picImage = msgView.findViewById(R.id.iv_meeting_pic);
        privateTagText = msgView.findViewById(R.id.private_tag);
        otherLayout = msgView.findViewById(R.id.ll_other);
        msgView.findViewById(R.id.btnClose).setOnClickListener(this::onCloseMsgClick);
        msgAdapter = new MeetingMessageListAdapter(context);
        msgRecycler.setLayoutManager(new LinearLayoutManager(context));
        msgRecycler.setAdapter(msgAdapter);

        // 消息发送成功回调
        commandCallback = this::onCommandSent;

        // 输入框焦点处理
        msgEdit.setOnFocusChangeListener((view, hasFocus) -> onMsgEditFocusChanged(view, hasFocus));

        //消息类型选择面板
        selectMemberText.setOnClickListener(this::onSelectMemberClick);
        ((ImageView) msgView.findViewById(R.id.bt_add)).setOnClickListener(this::onAddClick);
        picImage.setOnClickListener(this::onPicClick);

        msgEdit.setOnEditorActionListener(this::onEditorAction);

    }

    /**
     * Every layout pass of the content root re-estimates the keyboard through
     * onGlobalLayoutChanged.
     */
    private void initKeyboardListener() {

        //设置键盘监听
        View decorView = getWindow().getDecorView();
        View activityRoot = decorView.findViewById(android.R.id.content);

        activityRoot.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> onGlobalLayoutChanged(activityRoot)
        );
    }

    private void refreshUnreadCount() {
        //消息计数
        //隐藏就+1 显示就清0
        if (msgView != null && msgView.getVisibility() == View.VISIBLE) {
            unreadMsgCount = 0;
        } else {
            unreadMsgCount += 1;
        }
        if (msgNumText == null) return;
        // For example, 100 unread shows 99+, and a count of zero hides the badge.
        msgNumText.setText(unreadMsgCount > 99 ? "99+" : unreadMsgCount + "");
        msgNumText.setVisibility(unreadMsgCount <= 0 ? View.GONE : View.VISIBLE);
    }

    private void initMsgPanel() {
    }


    /**
     * Missing extras fall back to defaults: create_room and speaker_state true; meeting_invited,
     * audio_state and video_state false; meeting_model 0.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            roomNo = intent.getStringExtra("room_no");
            meetingTheme = intent.getStringExtra("meeting_theme");
            createRoom = intent.getBooleanExtra("create_room", true);
            speakerState = intent.getBooleanExtra("speaker_state", true);
            invitedByOther = intent.getBooleanExtra("meeting_invited", false);
            meetingId = intent.getStringExtra("room_id");
            meetingModel = intent.getIntExtra("meeting_model", 0);
            micMuted = intent.getBooleanExtra("audio_state", false);
            cameraOn = intent.getBooleanExtra("video_state", false);
            Log.d("ZeGoMeetingActivity", "isHostModel: meetingModel=" + meetingModel);
        }
    }

    private void loadSelfUserInfo() {
        selfUserInfo = InfoCache.getInstance().getSelfUserInfo();
    }

    /**
     * An in-process broadcast, unregistered in onDestroy.
     */
    private void registerFinishReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.work.android.zego.xt-meeting.finish");
        localBroadcastManager.registerReceiver(finishReceiver, filter);
    }

    /**
     * The raise-hand query runs once the detail reply has set hostUserId, so the host sees the
     * requests made before the room knew its host.
     */
    private void loadMeetingDetail(String notification) {
        Log.i("meetingHolder", notification + " <- meetingId -> ");
        ChatApi.getMeetingDetail(notification, new ResultCallback<WorkflowInfo>() {
            @Override
            public void onSuccess(WorkflowInfo info) {
                meetingInfo = info;
                // The detail's flag field carries the host's user id.
                hostUserId = info.getFlag();
                MeetingManager.getInstance().setHostUserId(hostUserId);
                refreshMeeting(false);
                queryRaiseHandList();
            }

            @Override
            public void onFailure(String rsCode, String error) {
                Log.e("ZeGoMeetingActivity", "onError: rsCode=" + rsCode + ",error=" + error);
            }
        });
    }

    /**
     * Does nothing before the detail arrives. hostChanged true skips the head-time refresh. For
     * the host, an end time in the author field that is earlier than now closes the activity, and
     * unparsable text is only logged.
     */
    private void refreshMeeting(boolean hostChanged) {
        if (meetingInfo == null) {
            return;
        }
        if (!hostChanged) {
            headBarView.setHeadTime(meetingInfo.getDescription());
        }
        refreshRaiseHand();
        // The text is read as yyyy-MM-dd HH:mm:ss in the default locale and time zone.
        if (isHost() && meetingInfo.getAuthor() != null && !meetingInfo.getAuthor().isEmpty()) {
            Calendar instance = Calendar.getInstance();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                //会议结束时间已过则退出
                if (format.parse(meetingInfo.getAuthor()).before(instance.getTime())) {
                    ToastUtils2.show("会议已结束");
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //主持人切换
    private void setHost(int userId) {
        // The shared manager gets the new host too. Host-only UI is then re-evaluated: the
        // raise-hand button, the expiry check, and the remote panel's silence-all control.
        hostUserId = userId;
        MeetingManager.getInstance().setHostUserId(hostUserId);
        refreshMeeting(true);
        //主持人详情页的远端用户列表
        if (remoteUserView != null) {
            remoteUserView.updateSilenceAll(hostUserId, hostUserId == selfUserInfo.getUserId());
            remoteUserView.refreshUsers();

        }
    }

    private void onHostChanged(int userId) {
        if (selfUserInfo.getUserId() == userId) {
            ToastUtils2.show("您被设为主持人");
            queryRaiseHandList();
        } else {
            ArrayList<Integer> userIdList = new ArrayList<>();
            userIdList.add(userId);
            UserCache.getUsersByIds(userIdList, null, new LoadCallback<List<SelfUserInfo>>() {
                @Override
                public void onLoad(List<SelfUserInfo> list) {
                    if (list != null && list.size() > 0) {
                        ToastUtils2.show(list.get(0).getName() + "被设为主持人");
                    }
                }
            });
        }
        setHost(userId);
    }


    /**
     * Status codes from the host's operate message: 1 is a new speak request (the host refreshes
     * the queue), 2 allow, 3 forbid, 4 close screen share, 5 refusal, 6 remove the member named by
     * the hold id. Unknown codes are ignored.
     */
    private void handleOperateMessage(MeetingOperateMessageContent operateMessageContent) {
        switch (operateMessageContent.getMeetingOperateStatus()) {
            case "1":
                if (isHost()) {
                    queryRaiseHandList();
                }
                break;
            case "2":
                letMeSpeak();
                break;
            case "3":
                cannotSpeak();
                break;
            case "4":
                closeScreenShare();
                break;
            case "5":
                canSpeak = false;
                ToastUtils2.show("您的发言申请已被主持人拒绝");
                break;
            case "6":
                removeMemberById(String.valueOf(operateMessageContent.getMeetingHoldId()));
                break;
            default:
                break;
        }
    }


    /**
     * A null lookup result adds nobody. Otherwise the users are invited and the remote panel is
     * hidden.
     */
    private void onUsersLoaded(List<SelfUserInfo> list) {
        if (list != null) {
            addMembers(list);
            if (remoteUserView != null) remoteUserView.setVisibility(View.GONE);
        }
    }


    /**
     * Nothing is sent for an empty selection or an empty meeting id. The same params go to
     * addMembers and sendInvite, and a successful add then triggers inviteMembers with the
     * collected IM ids.
     */
    private void addMembers(List<SelfUserInfo> selfUserInfoList) {
        if (!selfUserInfoList.isEmpty() && !meetingId.isEmpty()) {
            List<String> outerIds = new ArrayList<>();
            HashMap params = new HashMap<>();
            // This local list shadows the member field and holds only the request maps.
            List<Map> userList = new ArrayList();
            for (SelfUserInfo info : selfUserInfoList) {
                Map copy = new HashMap();
                // Users with id 0 are looked up by user number, and collectInviteUser adds them
                // when a profile comes back. Others are added straight away by id.
                if (info.getUserId() == 0) {
                    UserCache.getUserDetail(0, info.getUserNo(), info1 -> collectInviteUser(copy, outerIds, info, userList, info1));
                } else {
                    outerIds.add(info.getImUid());
                    copy.put("userId", info.getUserId());
                    userList.add(copy);
                }
            }
            params.put("id", meetingId);
            params.put("userList", userList);
            ChatApi.addMembers(params, new ResultCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Log.i("apiSendInviteMessage", "addUser " + s);
                    inviteMembers(meetingId, outerIds);
                }

                @Override
                public void onFailure(String rsCode, String error) {
                    Log.i("apiSendInviteMessage", "addUser " + " rsCode " + rsCode + " error " + " " + error);
                }
            });
            //发送邀请消息
            ChatApi.sendInvite(params, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    Log.i("apiSendInviteMessage", "invite in meeting" + (String) o);
                }

                @Override
                public void onFailure(String rsCode, String error) {
                    Log.i("apiSendInviteMessage", rsCode + " invite in meeting " + "error" + error);
                }
            });
        }
    }


    /**
     * Skips a user whose profile lookup returned null.
     */
    private static void collectInviteUser(Map copy, List<String> outerIds, SelfUserInfo info, List<Map> userList, SelfUserInfo info1) {
        if (info1 != null) {
            copy.put("userId", info1.getUserId());
            outerIds.add(info.getImUid());
            userList.add(copy);
        }
    }


    private boolean onEditorAction(TextView view1, int actionId, KeyEvent event) {
        LogUtils.logDebug("Edittext setOnEditorActionListener->actionId :" + actionId);
        switch (actionId) {
            // Action id 4 is EditorInfo.IME_ACTION_SEND. Returning false leaves the IME's default
            // handling in place.
            case 4://send

                String content = msgEdit.getText().toString();
                sendCustomCommand(CustomCommand.TYPE_MESSAGE, content, 0, 0);
                break;
        }
        return false;
    }

    /**
     * Serializes a CustomCommand to JSON and sends it to the chosen Zego users. It returns early
     * without an engine or room number.
     */
    private void sendCustomCommand(int type, String msg, int x, int y) {
        if (zegoEngine == null || roomNo == null || roomNo.isEmpty()) return;
        otherLayout.setVisibility(View.GONE);
        CustomCommand customCommand = new CustomCommand();

        customCommand.setType(type);

        // Only type 2 carries coordinates.
        if (type == 2) {
            customCommand.setX((float) x);
            customCommand.setY((float) y);
        }


        customCommand.setContent(msg);

        ArrayList<ZegoUser> users = new ArrayList<>();
        // Everyone means target type 0 and every tile in userList, the local user included. A
        // private message means type 1 and the one selected user.
        if (selectedUser == null) {//所有人
            customCommand.setTargetName("所有人");
            customCommand.setTargetType(0);
            for (MeetingUser user : userList) {
                users.add(new ZegoUser(user.getUserId(), user.getName()));
            }
        } else {
            customCommand.setTargetType(1);
            customCommand.setTargetName(selectedUser.getName());
            users.add(new ZegoUser(selectedUser.getUserId(), selectedUser.getName()));
        }

        customCommand.setTimestamp(System.currentTimeMillis());

        Gson gson = new Gson();
        String content = gson.toJson(customCommand);

        zegoEngine.sendCustomCommand(roomNo, content, users, commandCallback);
        LogUtils.logDebug("sendCustomCommand ->mRoomNo :" + roomNo + " command :" + content);

        // The message joins the local list at once, before the send result. A successful send only
        // clears the input.
        addMessage(new MeetingMessage(1, customCommand));

    }

    private void onCommandSent(int errorCode) {
        LogUtils.logDebug("messageCallback-> errorCode :" + errorCode);
        if (errorCode == 0) {
            msgEdit.setText("");
        }
    }

    private void addMessage(MeetingMessage meetingMessage) {
        messages.add(meetingMessage);
        if (msgAdapter != null) {
            msgAdapter.addData(meetingMessage);
        }
        if (msgRecycler != null) {
            msgRecycler.scrollToPosition(messages.size() - 1);
        }
    }


    /**
     * Keyboard height is the screen height minus the visible frame's bottom. For example, a 2340
     * px screen with a bottom of 1500 gives 840, which counts as shown. The local screenHeight
     * shadows the field and comes from ScreenHelper.
     */
    private void onGlobalLayoutChanged(View root) {

        Rect r = new Rect();

        root.getWindowVisibleDisplayFrame(r);

        //获取屏幕的高度
        int screenHeight = ScreenHelper.getScreenHeight();
        //计算键盘的大致高度
        keyboardHeight = screenHeight - r.bottom;

        // Anything over 200 px counts as a keyboard. It also hides the extras panel.
        keyboardShown = keyboardHeight > 200;
        if (keyboardShown) {
            otherLayout.setVisibility(View.GONE);
        }

        LogUtils.logDebug("OnGlobalLayout-> screenHeight: " + screenHeight + " r.bottom : " + r.bottom);

    }

    /**
     * Hides the IME from whichever view has focus. Without a focused view, or for a non-Activity
     * context, nothing happens.
     */
    private void hideKeyboard(Context ctx) {
        if (ctx instanceof Activity) {
            InputMethodManager inputMethodManager = (InputMethodManager) ctx.getSystemService(INPUT_METHOD_SERVICE);
            View currentFocus = ((Activity) ctx).getCurrentFocus();
            if (currentFocus != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    private static void onMsgEditFocusChanged(View view, boolean hasFocus) {
        LogUtils.logDebug("hasFocus : " + hasFocus);
    }

    /**
     * Index 0 is the local user, so playback starts at 1. end is inclusive and must be a valid
     * index. Tiles with cameraOn false are skipped.
     */
    private void playRemoteStreams(int start, int end) {
        if (start == 0) start = 1;
        for (int i = start; i <= end; i++) {
            MeetingUser user = userList.get(i);
            if (user.isCameraOn()) {
                SurfaceView view = user.getView();
                ZegoCanvas canvas = new ZegoCanvas(view);
                canvas.viewMode = ZegoViewMode.ASPECT_FILL;
                startPlaying(user.getUserId(), canvas);
            }
        }
    }

    /**
     * Replaces the grid with a fresh full-screen TextureView in singleContainer. The old one is
     * removed first, so only one view plays at a time.
     */
    private void showSingleStream(String userId) {
        //拉取当前用户流，将该流绘制在主屏幕
        textureView = new TextureView(MeetingRoomActivity.this);
        textureView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        singleContainer.removeAllViews();
        singleContainer.addView(textureView);
        textureView.setOnClickListener(p2 -> onSingleStreamClick(p2));
        ZegoCanvas canvas = new ZegoCanvas(textureView);
        canvas.viewMode = ZegoViewMode.ASPECT_FILL;
        textureView.setVisibility(View.VISIBLE);

        singleContainer.setVisibility(View.VISIBLE);
        rotateImage.setVisibility(View.VISIBLE);

        // For a _s tile, the three-character 的屏幕 suffix is cut to build the label 名字正在分享屏幕.
        if (userId.endsWith("_s")) {
            MeetingUser usr = userMap.get(userId);
            if (usr != null) {
                sharedNameText.setVisibility(View.VISIBLE);
                String username = usr.getName();
                if (username.endsWith("的屏幕")) {
                    username = username.substring(0, username.length() - 3);
                }
                sharedNameText.setText(username + "正在分享屏幕");
            }
        } else {
            sharedNameText.setVisibility(View.INVISIBLE);
            sharedNameText.setText("");
        }

        indicator.setVisibility(View.INVISIBLE);
        meetingNumsText.setVisibility(View.INVISIBLE);

        startPlaying(userId, canvas);
        // Playing starts again on the same canvas after 200 ms. startPlaying ignores the call if
        // the activity is gone by then.
        handler.postDelayed(() -> startPlayingDelayed(userId, canvas), 200);
        listView.setVisibility(View.GONE);
        voiceText.setVisibility(View.INVISIBLE);
        currentStreamId = userId;

    }

    /**
     * The local preview goes full-screen, and currentStreamId "-1" marks it.
     */
    private void showLocalStream() {
        //将本地预览绘制在主屏幕
        textureView = new TextureView(this);
        textureView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        singleContainer.removeAllViews();
        singleContainer.addView(textureView);
        textureView.setOnClickListener(p1 -> onLocalStreamClick(p1));
        ZegoCanvas canvas = new ZegoCanvas(textureView);
        canvas.viewMode = ZegoViewMode.ASPECT_FILL;
        textureView.setVisibility(View.VISIBLE);
        singleContainer.setVisibility(View.VISIBLE);
        rotateImage.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        voiceText.setVisibility(View.INVISIBLE);
        // Turns the camera on for this preview regardless of cameraOn.
        zegoEngine.enableCamera(true);
        zegoEngine.startPreview(canvas);
        currentStreamId = "-1";
    }

    /**
     * Returns to the tile grid and clears currentStreamId.
     */
    private void minifySingleTv() {
        Log.d("ZeGoMeetingActivity", "minifySingleTv: ");
        if (currentStreamId.endsWith("_s")) {
            sharedNameText.setVisibility(View.INVISIBLE);
            sharedNameText.setText("");
        }
        rotateImage.setVisibility(View.INVISIBLE);
        // The grid always comes back in portrait, even after toggleOrientation chose landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        portrait = true;
        textureView.setVisibility(View.GONE);
        singleContainer.setVisibility(View.GONE);
        voiceText.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
        meetingNumsText.setVisibility(View.VISIBLE);
        currentStreamId = "";
    }

    private void toggleOrientation() {
        if (portrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        portrait = !portrait;
    }

    private void prepareExitDialog() {
        //非主持人不显示结束会议
        if (hostUserId != selfUserInfo.getUserId()) {
            if (endMeetingText != null) {
                endMeetingText.setVisibility(View.GONE);
            }
            if (bgLine != null) {
                bgLine.setVisibility(View.GONE);
            }
        }
    }

    private void onEndMeetingClick(View view1) {
        exitDialog.dismiss();
        finishMeeting();
    }

    /**
     * The activity finishes before the quit request returns. quitMeeting's failure handler checks
     * isDestroyed before toasting.
     */
    private void onExitMeetingClick(View view) {
        exitDialog.dismiss();
        finish();
        quitMeeting();
    }

    private void onCancelExitClick(View view) {
        exitDialog.dismiss();
    }

    /**
     * A tap on the full-screen view returns to the grid and drops the view. The next show creates
     * a new one.
     */
    private void onLocalStreamClick(View p1) {
        minifySingleTv();
        textureView.setDrawingCacheEnabled(false);
        textureView.destroyDrawingCache();
        textureView = null;
    }

    private void onSingleStreamClick(View p1) {
        minifySingleTv();
        textureView.setDrawingCacheEnabled(false);
        textureView.destroyDrawingCache();
        textureView = null;
    }

    private void onMsgClick(View view) {
        msgView.setVisibility(View.VISIBLE);
        refreshUnreadCount();
    }

    private void onCloseMsgClick(View p1) {
        msgView.setVisibility(View.GONE);
    }

    /**
     * The picker gets the current userList on each open, so members who joined since are listed.
     */
    private void onSelectMemberClick(View view) {
        memberDialog.setMembers(this.userList);
        memberDialog.show(getSupportFragmentManager(), "Msg");
    }

    /**
     * Toggles the extras panel, hiding the keyboard first so the two don't overlap.
     */
    private void onAddClick(View view) {
        if (otherLayout.getVisibility() == View.VISIBLE) {
            otherLayout.setVisibility(View.GONE);
        } else {
            if (keyboardShown) {
                hideKeyboard(context);
            }
            otherLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onPicClick(View view) {
        initMsgPanel();
    }

    /**
     * Created only after consent, in onActivityResult. onDestroy destroys it.
     */
    private void initEngine() {
        //初始化 Zego 引擎
        zegoEngine = ZegoExpressEngine.createEngine(0L, "YOUR_ZEGO_APP_SIGN", false, ZegoScenario.GENERAL, getApplication(), null);


    }

    /**
     * Only window, intent, user info, finish receiver and screen size are set up here. Engine,
     * views and room login wait for the screen-capture consent handled in onActivityResult.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        context = this;
        ScreenKeeper.setInCall(true);
        initWindow();
        readIntent();
        loadSelfUserInfo();
        registerFinishReceiver();
        initScreenSize();
        requestScreenCapture();
    }

    /**
     * Back closes, in this order, the message panel, the remote-user panel and the full-screen
     * view. Only when none is open does it offer the exit sheet.
     */
    @Override
    public void onBackPressed() {
        //是否全屏，是退出全屏播放
        if (msgView != null && msgView.getVisibility() == View.VISIBLE) {
            msgView.setVisibility(View.GONE);
        } else if (remoteUserView != null && remoteUserView.isShown()) {
            remoteUserView.setVisibility(View.GONE);
        } else if (singleContainer != null && singleContainer.isShown()) {
            minifySingleTv();
        } else {
            prepareExitDialog();
            if (exitDialog != null) {
                exitDialog.show();
            }
        }
    }

    /**
     * Request code 1001 is matched in onActivityResult. The re-authorize button sends it again
     * after a refusal.
     */
    private void requestScreenCapture() {

        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        startActivityForResult(projectionManager.createScreenCaptureIntent(), 1001);
    }

    /**
     * Used by initScreenCapture for both the capture size and the AUX encode resolution.
     */
    private void initScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        screenWidth = width;
        screenHeight = height;
    }

    /**
     * Uses SURFACE_TEXTURE buffers on the AUX channel and encodes at the full screen size. Without
     * a projection, no capturer is installed and the AUX config is left unchanged.
     */
    private void initScreenCapture() {
        captureConfig.bufferType = ZegoVideoBufferType.SURFACE_TEXTURE;

        if (mediaProjection != null) {
            screenCapturer = new ScreenCapturer(mediaProjection, screenWidth, screenHeight, zegoEngine);
            zegoEngine.enableCustomVideoCapture(true, captureConfig, ZegoPublishChannel.AUX);
            zegoEngine.setCustomVideoCaptureHandler(screenCapturer);

            ZegoVideoConfig config = ZegoExpressEngine.getEngine().getVideoConfig(ZegoPublishChannel.AUX);
            config.setEncodeResolution(screenWidth, screenHeight);
            ZegoExpressEngine.getEngine().setVideoConfig(config, ZegoPublishChannel.AUX);
        }
    }

    /**
     * Creates the shared list and map and puts the local user first with its pre-join state. Many
     * methods rely on userList.get(0) being that user.
     */
    private void initUserData() {
        userList = new Vector<>();
        userMap = new ConcurrentHashMap<>();
        MeetingUser user = new MeetingUser();
        // Role 0 when this device created the room, 1 when it joined.
        user.setRole(createRoom ? 0 : 1);
        user.setCameraOn(cameraOn);
        user.setMicMuted(micMuted);
        user.setName(selfUserInfo.getName());
        user.setId(selfUserInfo.getId() + "");
        user.setUserId(selfUserInfo.getUserId() + "");
        user.setSpeakerOn(speakerState);
        SurfaceView view = new SurfaceView(this);
        user.setView(view);
        addUser(user);
        // MeetingManager (the member panel's host check, the notices it handles) reads the room's
        // host and its local user first, as when it joins the room itself
        MeetingManager.getInstance().setHostUserId(hostUserId);
        MeetingManager.getInstance().getMembers().clear();
        MeetingManager.getInstance().getMembers().add(user);
    }


    /**
     * Appends, so the local user, added first, stays at index 0.
     */
    private void addUser(MeetingUser user) {
        userList.add(user);
        userMap.put(user.getUserId(), user);
    }

    private MeetingUser getMemberById(String userId) {
        MeetingUser meetingUser = null;
        meetingUser = userMap.get(userId);

        return meetingUser;
    }

    /**
     * Removes both the member tile and its _s screen tile and stops their streams.
     * notifyItemRemoved uses the index taken before removal. Only the member tile gets a leave
     * toast.
     */
    private void removeMemberById(String userId) {//移除用户及其屏幕共享流
        MeetingUser meetingUser = getMemberById(userId);
        if (meetingUser != null) {
            zegoEngine.stopPlayingStream(meetingUser.getUserId());
            int indexNum = userList.indexOf(meetingUser);
            userMap.remove(meetingUser.getUserId());
            userList.remove(meetingUser);
            listAdapter.notifyItemRemoved(indexNum);
            if (remoteUserView != null) {
                remoteUserView.refreshUsers();
            }
            ToastUtils2.show(meetingUser.getName() + " 已退出视频会议");
        }
        // The screen tile is looked up independently, so a share tile goes even when the member
        // tile was already gone.
        meetingUser = getMemberById(userId + "_s");
        if (meetingUser != null) {
            zegoEngine.stopPlayingStream(meetingUser.getUserId());
            int indexNum = userList.indexOf(meetingUser);
            userMap.remove(meetingUser.getUserId());
            userList.remove(meetingUser);
            listAdapter.notifyItemRemoved(indexNum);
            if (remoteUserView != null) {
                remoteUserView.refreshUsers();
            }
        }
        // The count is refreshed even when nothing was found.
        refreshMemberCount();
    }

    /**
     * Reloads the meeting detail and hands it, with the invited IM ids and the ONGOING invite
     * type, to MeetingManager2's helper when one is set. Failures are silent.
     */
    private void inviteMembers(String notificationId, List<String> outerIds) {//加人
        ChatApi.getMeetingDetail(notificationId, new ResultCallback<WorkflowInfo>() {
            @Override
            public void onSuccess(WorkflowInfo wfInfo) {
                // Item urls become the grant list passed on. Item titles replace userIds.
                List<String> resumeGrantNo = wfInfo.getItems().stream().map(ItemInfo::getUrl).collect(Collectors.toList());
                userIds = wfInfo.getItems().stream().map(ItemInfo::getTitle).collect(Collectors.toList());
                XTMeetingInfo meetingInfo = XTMeetingInfo.create("" + wfInfo.getWorkId(), wfInfo.getTitle(), String.valueOf(wfInfo.getOrderNo()), wfInfo.getColor(), String.valueOf(wfInfo.getStep()), wfInfo.getRemark(), wfInfo.getSubtitle(), wfInfo.getAuthor(), String.valueOf(wfInfo.getVersion()), wfInfo.getRemark(), resumeGrantNo, outerIds, XTMeetingInviteType.ONGOING);
                if (MeetingManager2.getInstance().helper != null) {
                    MeetingManager2.getInstance().helper.handleMeetingEvent(MeetingRoomActivity.this, meetingInfo);
                }
            }

            @Override
            public void onFailure(String rsCode, String error) {
            }
        });

    }

    /**
     * Ignored once the activity is destroyed, which also covers the delayed call from
     * showSingleStream.
     */
    private void startPlaying(String userId, ZegoCanvas canvas) {
        if (!isDestroyed()) zegoEngine.startPlayingStream(userId, canvas);
    }

    private void startPlayingDelayed(String userId, ZegoCanvas canvas) {
        startPlaying(userId, canvas);
    }

    /**
     * On consent, setup runs in dependency order: engine, user data (needed by views), capture
     * (needs engine and projection), views, login (needs the head bar), then the meeting detail.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001 && resultCode == RESULT_OK) {
            mediaProjection = projectionManager.getMediaProjection(resultCode, data);
            initEngine();
            initUserData();
            initScreenCapture();
            initViews();
            loginRoom();
            loadMeetingDetail(meetingId);
        }

        // A refusal offers to quit or to ask again. Nothing else has been built at that point.
        if (requestCode == 1001 && resultCode == RESULT_CANCELED) {
            EnsureDialog dialog = new EnsureDialog(context).initDefault().setTitle("是否确定退出会议");
            dialog.setSubTitle("取消授权将无法使用视频会议功能")
                    .setCancelButton("退出", this::onQuitClick)
                    .setSureButton("去授权", view -> onReauthorizeClick(dialog, view))
                    .setCanceledOnTouchOutside(false)
                    .show();
        }

        //捕获图片回调
        if (requestCode == 1086 && resultCode == RESULT_OK && data != null) {
            // Results for request 1086 are posted to the main handler.
            ChatManager.Instance().getMainHandler().post(() -> onPictureResult());
        }
    }

    private static void onPictureResult() {

    }

    private void onReauthorizeClick(EnsureDialog dialog, View view1) {
        dialog.dismiss();
        requestScreenCapture();
    }

    private void onQuitClick(View view) {
        finish();
    }

    private void onCancelQueueClick(View view) {//取消排队等待
        cancelApplySpeak();
    }

    private void onRaiseHandClick(View view) {
        showRaiseHandDialog();
    }

    private void onControlClick(View view) {
        toggleRemoteUserView();
    }

    private void onShareClick(View view) {
        toggleScreenShare();
    }

    private void onRotateClick(View view) {
        toggleOrientation();
    }

    private void onVideoClick(View view) {
        toggleCamera();
    }


    private void toggleCamera() {
        if (isHostModel()) {
            toggleCameraHostModel();
        } else {
            toggleCameraFreeModel();
        }
    }


    private boolean isHostModel() {
        return 1 == meetingModel;
    }

    /**
     * A participant without the right to speak may turn the camera off but not on.
     */
    private void toggleCameraHostModel() {
        if (!canSpeak && !isHost() && !cameraOn) {
            notifyNotAllowed();
            return;
        }
        cameraOn = !cameraOn;
        if (cameraOn) {
            openCamera();
        } else {
            closeCamera();
        }
    }

    /**
     * No rights check here. openCameraFreeModel decides from canSpeak whether the camera really
     * runs.
     */
    private void toggleCameraFreeModel() {
        cameraOn = !cameraOn;
        if (cameraOn) {
            openCameraFreeModel();
        } else {
            closeCamera();
        }
    }

    /**
     * Marks tile 0 on, starts the preview into its SurfaceView, refreshes that tile with the
     * camera payload and broadcasts the state.
     */
    private void openCamera() {
        if (!isDestroyed()) {
            MeetingUser user = userList.get(0);
            user.setCameraOn(true);
            Drawable drawable = getResources().getDrawable(R.mipmap.meeting_video);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            videoButton.setCompoundDrawables(null, drawable, null, null);
            videoButton.setText("关闭视频");
            zegoEngine.enableCamera(true);
            zegoEngine.startPreview(new ZegoCanvas(user.getView()));
            listAdapter.notifyItemChanged(0, "camera");
            Log.d("ZeGoMeetingActivity", "openCamera: sendCurrentMicAndCameraStateBroadcast");
            sendMicCameraState();
        }
    }

    /**
     * The button and tile always show the camera as on.
     */
    private void openCameraFreeModel() {
        if (!isDestroyed()) {
            MeetingUser user = userList.get(0);
            user.setCameraOn(true);
            Drawable drawable = getResources().getDrawable(R.mipmap.meeting_video);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            videoButton.setCompoundDrawables(null, drawable, null, null);
            videoButton.setText("关闭视频");

            // Without canSpeak the camera stays disabled and no state is broadcast, although the
            // preview is still started on tile 0.
            if (canSpeak) {
                zegoEngine.enableCamera(true);
                zegoEngine.startPreview(new ZegoCanvas(user.getView()));
                listAdapter.notifyItemChanged(0, "camera");
                sendMicCameraState();
            } else {
                zegoEngine.enableCamera(false);
                zegoEngine.startPreview(new ZegoCanvas(user.getView()));
                listAdapter.notifyItemChanged(0, "camera");
            }

        }
    }

    /**
     * Also used by cannotSpeak, so it sets cameraOn false itself instead of relying on the
     * caller's toggle.
     */
    private void closeCamera() {
        if (!isDestroyed()) {
            cameraOn = false;
            userList.get(0).setCameraOn(false);
            Drawable drawable = getResources().getDrawable(R.mipmap.meeting_video_colse);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            videoButton.setCompoundDrawables(null, drawable, null, null);
            videoButton.setText("打开视频");
            zegoEngine.stopPreview();
            zegoEngine.enableCamera(false);
            listAdapter.notifyItemChanged(0, "camera");
            sendMicCameraState();
        }

    }

    /**
     * Read by BarrageCallback, which returns early while it is null.
     */
    public ZegoExpressEngine getZegoEngine() {
        return zegoEngine;
    }

    public String getRoomNo() {
        return roomNo;
    }

    /**
     * Clears the call flag, listener, receiver, timer and overlay, then shuts down the engine and
     * stops the projection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        ScreenKeeper.setInCall(false);
        ActivityStack.Companion.getThis().finishActivityOfClass(MeetingRoomActivity.class);

        EventBus2.getInstance().removeListener(this);
        if (finishReceiver != null) {
            localBroadcastManager.unregisterReceiver(finishReceiver);
        }

        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        //关闭浮窗
        hideFloatingWindow();

        // The event handler is cleared before logout, so no stream callbacks reach a dying
        // activity.
        if (zegoEngine != null) {
            //回调置空
            zegoEngine.setEventHandler(null);
            zegoEngine.logoutRoom(roomNo);
            zegoEngine.enableCamera(false);
            zegoEngine.stopPublishingStream();
            zegoEngine.stopPreview();
            zegoEngine.enableCustomVideoCapture(false, captureConfig, ZegoPublishChannel.AUX);
        }
        // Stopping the static projection here means a new activity must ask for consent again.
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        screenCapturer = null;
        ZegoExpressEngine.destroyEngine(null);
    }

    /**
     * Handles four EventBus2 actions: a host switch (set host, then reset mic and camera), a
     * speak-request change (refresh the queue), an operate status (see handleOperateMessage), and
     * a user list to invite. Other actions are ignored.
     */
    @Override
    public void registerMessage(Object data, int flag) {
        if (data instanceof MessageEvent) {
            MessageEvent event = (MessageEvent) data;
            switch (event.getAction()) {
                case "MEETING_HOLDER_SWITCH":
                    setHost((int) event.getMessage());
                    resetMicAndCamera();
                    break;
                case "APPLY_SPEAK_ACTION_CHANGE":
                    queryRaiseHandList();
                    break;
                case "Meeting_Operate_Status":
                    MeetingOperateMessageContent operateMessageContent = (MeetingOperateMessageContent) event.getMessage();
                    Log.d("ZeGoMeetingActivity", "onMessageEvent: operateMessageContent:" + operateMessageContent.toString());
                    handleOperateMessage(operateMessageContent);
                    break;
                case "XT_MEETING_ING":
                    List<UserInfoBean> infoBeans = (List<UserInfoBean>) event.getMessage();
                    // Users are resolved by distinct nick name before being invited.
                    UserCache.getUsersByNames(infoBeans.stream().map(UserInfoBean::getNickName).distinct().collect(Collectors.toList()), p -> onUsersLoaded(p));
                    break;
                default:
                    break;
            }
        }
    }

    public String getMeetingId() {
        return meetingId;
    }

    /**
     * User ids of everyone in the room, local user first.
     */
    public List<String> getMemberUserIds() {
        List<String> ids = new ArrayList<>();
        for (MeetingUser user : userList) {
            ids.add(user.getUserId());
        }
        return ids;
    }

    /**
     * Takes a color resource id and resolves it through ContextCompat, not a raw color value.
     */
    public void setStatusBarColor(int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
    }
}
