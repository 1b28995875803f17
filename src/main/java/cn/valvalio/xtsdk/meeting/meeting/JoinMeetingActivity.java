/*
 * Runs a pre-meeting screen that either creates a meeting or joins one by ID, showing a local
 * camera preview through the Zego engine while the user sets mic, camera, speaker and meeting-mode
 * choices. Once permissions are granted, the views and mode selectors are wired and any users
 * passed in the intent become the invite list; results from the user picker arrive later as an
 * EventBus2 "XT_MEETING_CREATE" event. Pressing enter either posts a create request and then
 * enters the new room, or looks up the meeting by ID and enters it, asking for a password when its
 * priority is 1. When entry succeeds, it may send invitations, passes the meeting info to the
 * helper, and starts ZeGoMeetingActivity with the chosen device flags. The static accessors read
 * or write the fields of the activity they are given.
 */
package cn.valvalio.xtsdk.meeting.meeting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;

import cn.valvalio.xtsdk.meeting.meeting.dialog.InputDialog;
import cn.valvalio.xtsdk.core.AppHolder;
import cn.valvalio.xtsdk.core.MessageEvent;
import cn.valvalio.xtsdk.core.message.EventBus2;
import cn.valvalio.xtsdk.core.message.MessageListener;
import cn.valvalio.xtsdk.core.base.NormalBaseActivity;
import cn.valvalio.xtsdk.core.bean.ItemInfo;
import cn.valvalio.xtsdk.core.bean.MeetingListBean;
import cn.valvalio.xtsdk.core.bean.ModuleInfo;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.bean.UserInfoBean;
import cn.valvalio.xtsdk.core.bean.WorkflowInfo;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.rxpermissions.PermissionRequester;
import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.utils.ComThreadUtils;
import cn.valvalio.xtsdk.core.utils.LogUtils;
import cn.valvalio.xtsdk.core.utils.ScreenKeeper;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.core.view.LoadingDialog2;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.meeting.MeetingManager2;
import cn.valvalio.xtsdk.meeting.R;
import cn.valvalio.xtsdk.meeting.receiver.meeting.XTMeetingInfo;
import cn.valvalio.xtsdk.meeting.receiver.meeting.XTMeetingInviteType;
import cn.wildfirechat.remote.ChatManager;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoEngineProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Registers itself with EventBus2 in initViews and unregisters in onDestroy, so picker results are
 * only received once permissions have been granted and the views exist.
 */
public class JoinMeetingActivity extends NormalBaseActivity implements MessageListener {
    public static final String TAG = "JoinMeetingActivity";
    private AppCompatImageButton micButton, cameraButton, speakerButton;
    private ZegoCanvas localCanvas;
    /**
     * May be null. It is read again in readIntentExtras and replaced in handleUserInfo; when it is
     * null, the create path loads the user info first.
     */
    private SelfUserInfo selfUserInfo = InfoCache.getInstance().getSelfUserInfo();
    private LoadingDialog2 loadingDialog;
    private SurfaceView surfaceView;
    private EditText meetingInput;
    /**
     * createMode comes from the "add_or_create" extra and defaults to true. The device flags start
     * with mic on, camera off and speaker on, and are passed to the meeting screen when a room is
     * entered.
     */
    private boolean createMode = true, micOn = true, cameraOn = false, speakerOn = true, previewEnabled = true, inviteFromList = false;
    private ZegoExpressEngine zegoEngine;
    private XTextImageView photoImage;
    private TextView readyInviteText;
    private TextView enterButton;
    /**
     * Set to 1 by the consMeetingMode row and to 0 by consMeetingModeFree. It is sent as "mod" in
     * the create request and as the mode when the new room is entered.
     */
    private int meetingMode = 0; //1：consMeetingMode，0：consMeetingModeFree。默认 0

    /**
     * Does nothing while ScreenKeeper reports an active call. The boolean extra selects between
     * create (true) and join-by-ID (false).
     */
    public static void start(Context context, boolean createMode) {
        if (ScreenKeeper.isInCall()) {
            return;
        }
        Intent intent = new Intent(context, JoinMeetingActivity.class);
        intent.putExtra("add_or_create", createMode);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // During a call this shows a toast and finishes. Otherwise it destroys any existing Zego
        // engine, so the engine built in onResume is a fresh one.
        if (ScreenKeeper.isInCall()) {
            ToastUtils2.show("请先关闭音视频通话或会议");
            finish();
        } else {
            ZegoExpressEngine.destroyEngine(null);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_join_meeting);
        readIntentExtras();//读取传参
        // Views are only wired once all four permissions are granted; onPermissionResult receives
        // a single combined Boolean, and on denial the screen closes.
        new PermissionRequester(this)
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(this::onPermissionResult);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops picker events from reaching this activity after it has been
        // destroyed.
        EventBus2.getInstance().removeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The preview is stopped and the reference cleared, so the next onResume calls
        // initZegoEngine again.
        if (zegoEngine != null) {
            zegoEngine.stopPreview();
            zegoEngine = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (zegoEngine == null) {
            initZegoEngine();
        }
        // 开启图像采集 Start capturing images
        if (cameraOn) {
            zegoEngine.enableCamera(true);
            zegoEngine.startPreview(localCanvas);
        }
        // 开启预览 Open the preview
        if (previewEnabled && cameraOn) {
            zegoEngine.startPreview(localCanvas);
        }
    }

    private void readIntentExtras() {
        ChatManager.Instance().getUserId();
        selfUserInfo = InfoCache.getInstance().getSelfUserInfo();
        inviteFromList = getIntent().getBooleanExtra("add_or_create_type", false);
        createMode = getIntent().getBooleanExtra("add_or_create", true);
        // May yield null when the extra is absent; applyPendingUsers checks for that.
        pendingUsers = getIntent().getExtras().getParcelableArrayList("selected_users_imUid");
    }

    private void onPermissionResult(Boolean granted) {
        if (granted) {
            initViews();
            initModeSelectors();
            applyPendingUsers();
        } else {
            ToastUtils2.show("缺少必要权限");
            finish();
        }
    }

    private void initViews() {
        // Registering here means picker results are only delivered after permissions are granted.
        EventBus2.getInstance().addListener(this);
        surfaceView = findViewById(R.id.ttv);
        localCanvas = new ZegoCanvas(surfaceView);
        localCanvas.viewMode = ZegoViewMode.ASPECT_FILL;
        ImageView backButton = findViewById(R.id.iv_back);
        meetingInput = findViewById(R.id.et_msg);
        enterButton = findViewById(R.id.tv_enter);
        micButton = findViewById(R.id.ib_mic);
        cameraButton = findViewById(R.id.ib_camera);
        speakerButton = findViewById(R.id.ib_speaker);
        photoImage = findViewById(R.id.iv_photo);
        readyInviteText = findViewById(R.id.tv_ready_invite);
        micButton.setSelected(micOn);
        cameraButton.setSelected(cameraOn);
        speakerButton.setSelected(speakerOn);
        micButton.setOnClickListener(v -> onMicClick(v));
        cameraButton.setOnClickListener(v -> onCameraClick(v));
        speakerButton.setOnClickListener(v -> onSpeakerClick(v));
        readyInviteText.setOnClickListener(v -> onReadyInviteClick(v));
        int modeVisibility;
        View meetingModeView;
        // Create mode shows a title hint, the invite link and both mode rows. Join mode shows an
        // ID hint, makes the invite link INVISIBLE so it keeps its layout space, and sets the mode
        // rows to GONE.
        if (createMode) {
            meetingInput.setHint("添加会议标题");
            modeVisibility = View.VISIBLE;
            readyInviteText.setVisibility(View.VISIBLE);
            meetingModeView = findViewById(R.id.consMeetingMode);
        } else {
            meetingInput.setHint("输入会议ID");
            readyInviteText.setVisibility(View.INVISIBLE);
            meetingModeView = findViewById(R.id.consMeetingMode);
            modeVisibility = View.GONE;
        }
        meetingModeView.setVisibility(modeVisibility);
        findViewById(R.id.consMeetingModeFree).setVisibility(modeVisibility);
        backButton.setOnClickListener(v -> onBackClick(v));
        enterButton.setOnClickListener(v -> onEnterClick(v));
        // Tapping the preview surface hides the soft keyboard.
        surfaceView.setOnClickListener(v -> onRootClick(v));
    }

    /**
     * pendingUsers holds the users from the intent. selectedUsers is the working invite list: it
     * is sent in createMeeting and filtered in sendInvitation.
     */
    private List<UserInfoBean> pendingUsers = new ArrayList<>(), selectedUsers = new ArrayList<>();

    public static int getMeetingMode(JoinMeetingActivity activity) {
        return activity.meetingMode;
    }
    /**
     * Each row swaps the two check icons and sets meetingMode. No icon is set up front, so the
     * initial look comes from the layout while meetingMode starts at 0.
     */
    private void initModeSelectors() {
        ImageView selectedIcon = findViewById(R.id.ivSelected);
        ImageView selectedFreeIcon = findViewById(R.id.ivSelectedFree);
        findViewById(R.id.consMeetingModeFree).setOnClickListener(view -> {
            selectedIcon.setImageResource(R.mipmap.icon_select_normal);
            selectedFreeIcon.setImageResource(R.mipmap.icon_selected);
            setMeetingMode(JoinMeetingActivity.this, 0);
        });
        findViewById(R.id.consMeetingMode).setOnClickListener(view -> {
            selectedIcon.setImageResource(R.mipmap.icon_selected);
            selectedFreeIcon.setImageResource(R.mipmap.icon_select_normal);
            setMeetingMode(JoinMeetingActivity.this, 1);
        });
    }

    public static int setMeetingMode(JoinMeetingActivity activity, int meetingMode) {
        activity.meetingMode = meetingMode;
        return meetingMode;
    }

    /**
     * Appends the intent users to selectedUsers rather than replacing them, shows the summary, and
     * clears inviteFromList.
     */
    private void applyPendingUsers() {
        if (pendingUsers != null && !pendingUsers.isEmpty()) {
            selectedUsers.addAll(pendingUsers);
            showSelectedUsers(selectedUsers);
            inviteFromList = false;
        }
    }

    /**
     * The list must not be empty, because element 0 is read. For three users whose first nickname
     * is "A", the text is "已选择:A等3人" ("Selected: A and 3 people"); for one user it is "已选择:A".
     */
    private void showSelectedUsers(List<UserInfoBean> list) {
        readyInviteText.setVisibility(View.VISIBLE);
        String text;
        if (list.size() > 1) {
            text = "已选择:" + list.get(0).getNickName() + "等" + list.size() + "人";
        } else {
            text = "已选择:" + list.get(0).getNickName();
        }
        readyInviteText.setText(text);
    }

    private void onCameraClick(View v) {
        toggleCamera();
    }

    private void onRootClick(View v) {
        hideKeyboard();
    }

    private void onMicClick(View v) {
        toggleMic();
    }

    private void onSpeakerClick(View v) {
        toggleSpeaker();
    }

    private void onReadyInviteClick(View v) {
        openUserPicker();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onEnterClick(View v) {
        joinOrCreate();
    }

    /**
     * Builds a profile with the GENERAL scenario and the application context, then creates the
     * engine with a null event handler. The result is stored in zegoEngine, which the toggle and
     * resume code use.
     */
    private void initZegoEngine() {
        ZegoEngineProfile engineProfile = new ZegoEngineProfile();
        // 项目的AppID，与接入实例相符
        // ZegoAppID: ZEGO-Provided AppID
        engineProfile.appID = 0L;
        // 项目的AppSign，与接入实例相符
        // ZegoAppSign: ASCII character string, ZEGO-Provided AppSign
        engineProfile.appSign = "YOUR_ZEGO_APP_SIGN";
        // 项目使用的场景
        // Scenario: Engine Scenario Enumeration
        engineProfile.scenario = ZegoScenario.GENERAL;
        engineProfile.application = getApplication();
        zegoEngine = ZegoExpressEngine.createEngine(engineProfile, null);
    }

    /**
     * 调整摄像机的开关状态
     */
    private void toggleCamera() {
        // 切换摄像头开关状态 Switch camera switch status
        cameraOn = !cameraOn;
        // Camera on hides the avatar, starts capture and preview, and shows the surface. Camera
        // off shows the avatar, loaded from the user's name when known, stops capture and preview,
        // and makes the surface INVISIBLE.
        cameraButton.setSelected(cameraOn);

        if (cameraOn) {
            photoImage.setVisibility(View.GONE);
            // 开启图像采集 Start capturing images
            zegoEngine.enableCamera(cameraOn);
            // 开启预览 Open the preview
            zegoEngine.startPreview(localCanvas);
            surfaceView.setVisibility(View.VISIBLE);
        } else {
            photoImage.setVisibility(View.VISIBLE);
            if (selfUserInfo != null) {
                AvatarLoader.load(photoImage, selfUserInfo.getName(), null);
            }
            // 停止图像采集 Stop capturing images
            zegoEngine.enableCamera(cameraOn);
            // 结束预览 End the preview
            zegoEngine.stopPreview();
            surfaceView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 切换麦克风状态
     */
    private void toggleMic() {
        // No engine call is made here. The flag only reaches the meeting screen through isMicOn
        // when a room is entered.
        micOn = !micOn;
        micButton.setSelected(micOn);
    }

    /**
     * 调整扬声器的输出状态
     */
    private void toggleSpeaker() {
        // Only the flag and the button state change; the value is passed on through isSpeakerOn
        // when a room is entered.
        speakerOn = !speakerOn;
        speakerButton.setSelected(speakerOn);
    }

    /**
     * 创建会议，或按输入的会议ID加入会议
     */
    private void joinOrCreate() {
        // Creating or joining is refused while another call is active.
        if (ScreenKeeper.isInCall()) {
            ToastUtils2.show("请先结束当前通话");
            return;
        }
        if (createMode) {
            // Create needs the user's name to build the default title. Without it, the user info
            // is loaded asynchronously and the flow continues in handleUserInfo.
            if (selfUserInfo != null && selfUserInfo.getName() != null) {
                createMeetingWithDefaultTitle(selfUserInfo);
            } else {
                AppHolder.getInstance().loadSelfUserInfo(this::handleUserInfo);
            }
        } else {
            String meetingId = meetingInput.getText().toString().trim();
            // The join path needs a trimmed ID that is not empty, so input made only of spaces is
            // rejected with a toast.
            if (TextUtils.isEmpty(meetingId)) {
                Toast.makeText(this, "请输入会议ID", Toast.LENGTH_SHORT).show();
                return;
            }
            joinMeetingById(meetingId);
        }
    }

    private void handleUserInfo(SelfUserInfo userInfo) {
        if (userInfo == null) {
            ToastUtils2.show("用户信息获取失败");
            return;
        }
        this.selfUserInfo = userInfo;
        // The loaded info is cached, so later create attempts skip the load.
        InfoCache.getInstance().setSelfUserInfo(userInfo);
        createMeetingWithDefaultTitle(this.selfUserInfo);
    }

    private void joinMeetingById(String meetingId) {
        // A priority of 1 opens a password dialog. Otherwise the room is entered with an empty
        // password and sure=false, so no invitations are sent. The room code comes from step, the
        // ID from workId and the mode from category.
        ChatApi.getMeetingDetail(meetingId, new ResultCallback<WorkflowInfo>() {
            @Override
            public void onSuccess(WorkflowInfo data) {
                if (1 == data.getPriority()) {
                    final InputDialog dlg = new InputDialog(JoinMeetingActivity.this);
                    dlg.callback = str -> enterRoomWithInput(data, meetingId, dlg, str);
                    dlg.show();
                    return;
                }
                requestEnterRoom(JoinMeetingActivity.this, "" + data.getStep(), "" + data.getWorkId(), data.getTitle(), data.getCategory(), "", false);
            }

            // The dialog text is passed as the password with invitations enabled.
            private void enterRoomWithInput(WorkflowInfo data, String title, InputDialog dlg, String str) {
                requestEnterRoom(JoinMeetingActivity.this, "" + data.getStep(), "" + data.getWorkId(), data.getTitle(),
                        data.getCategory(), str, true);
                dlg.dismiss();
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils2.show("获取会议失败，" + msg);
            }
        });

    }

    private void createMeetingWithDefaultTitle(SelfUserInfo userInfo) {
        String title = meetingInput.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            // With an empty input and a name of "Alex", the title becomes "Alex创建的会议" ("meeting
            // created by Alex").
            title = userInfo.getName() + "创建的会议";
        }
        createMeeting(title);
    }

    public static void requestEnterRoom(JoinMeetingActivity activity, String roomCode, String meetingId, String title, int mode, String pwd, boolean sure) {
        activity.enterRoom(roomCode, meetingId, title, mode, pwd, sure);
    }

    private void enterRoom(String roomCode, String meetingId, String title, int mode, String pwd, boolean sure) {
        // Fixed arguments "1" and "2" are sent with the password. On success it sends invitations
        // when sure is true, shares the meeting, starts the meeting screen with the current device
        // flags, and finishes. On failure it only shows the server message.
        ChatApi.enterMeetingRoomWithPwd(meetingId, "1", "2", pwd, new ResultCallback() {
            @Override
            public void onSuccess(Object o1) {
                ModuleInfo moduleInfo = (ModuleInfo) o1;
                if (sure) {
                    JoinMeetingActivity.inviteUsers(JoinMeetingActivity.this, meetingId);
                }
                LogUtils.logDebug("===================apiRequestEnterRoom=====================");
                JoinMeetingActivity.shareMeetingInvite(JoinMeetingActivity.this, meetingId);
                ZeGoMeetingActivity.start(JoinMeetingActivity.this, isCreateMode(JoinMeetingActivity.this), isMicOn(JoinMeetingActivity.this), isSpeakerOn(JoinMeetingActivity.this), false, isCameraOn(JoinMeetingActivity.this), roomCode, meetingId, title, mode);
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils2.show(msg);
            }
        });
    }

    private void createMeeting(String title) {
        // The current user is added to the invite list if missing. contains relies on UserInfoBean
        // equality.
        if (!selectedUsers.contains(InfoCache.getInstance().getUserInfo())) {
            selectedUsers.add(InfoCache.getInstance().getUserInfo());
        }
        // Request body: meeting type 1, no start or end time, no files, and the auto-silence,
        // auto-close-video and upload flags all 0.
        HashMap<String, Object> map = new HashMap<>();
        map.put("meetingType", 1);
        map.put("title", title);
        map.put("startTime", null);
        map.put("endTime", null);
        map.put("autoSilence", 0);
        map.put("autoCloseVideo", 0);
        map.put("isUpload", 0);
        map.put("userList", selectedUsers);
        map.put("fileList", null);
        map.put("mod", getMeetingMode(this));

        // The loading dialog is dismissed in both callbacks, so it never outlives the request.
        showLoading("提交中");
        ChatApi.getMeetingListByParams(map, new ResultCallback<MeetingListBean>() {
            @Override
            public void onSuccess(MeetingListBean data) {
                dismissLoading();
                // Enters the room after a 100 ms delay, using the room code and ID from the
                // response. It passes sure=true, so the selected users are invited.
                ComThreadUtils.postDelayed(() -> enterRoomAfterCreate(data, title), 100L);
            }

            @Override
            public void onFailure(String code, String s) {
                dismissLoading();
                ToastUtils2.show("创建房间失败，请稍后再试！" + s);
            }

            private void enterRoomAfterCreate(MeetingListBean data, String title) {
                requestEnterRoom(JoinMeetingActivity.this, "" + data.getRoomCode(), "" + data.getId(), title,
                        getMeetingMode(JoinMeetingActivity.this), "", true);
            }
        });
    }

    public static boolean isCreateMode(JoinMeetingActivity activity) {
        return activity.createMode;
    }

    public static boolean isMicOn(JoinMeetingActivity activity) {
        return activity.micOn;
    }

    public static boolean isSpeakerOn(JoinMeetingActivity activity) {
        return activity.speakerOn;
    }

    public static boolean isCameraOn(JoinMeetingActivity activity) {
        return activity.cameraOn;
    }

    //打开选人界面
    private void openUserPicker() {
        // Requires a helper on MeetingManager2. It passes the nicknames of the current selection
        // and the action tag "XT_MEETING_CREATE", which registerMessage matches.
        if (MeetingManager2.getInstance().helper == null) {
            ToastUtils2.show("请先实现选人接口");
            return;
        }
        MeetingManager2.getInstance().helper.inviteMembers(this,
                selectedUsers.stream().map(UserInfoBean::getNickName).collect(Collectors.toList()),
                "XT_MEETING_CREATE");
    }

    public void showLoading(String desc) {
        // The dialog is built once, so its description is fixed by the first call; later calls
        // only show it again.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog2(this, desc);
        }
        loadingDialog.showDialog();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.hideDialog();
        }
    }

    public static void inviteUsers(JoinMeetingActivity activity, String title) {
        activity.sendInvitation(title);
    }

    /**
     * Invites every selected user whose nickname differs from the current user's. The comparison
     * is by nickname, and any server result is ignored.
     */
    private void sendInvitation(String meetingId) {
        List<UserInfoBean> inviteList = new ArrayList<>();
        inviteList.clear();
        List<UserInfoBean> users = this.selectedUsers;
        if (users != null) {
            for (UserInfoBean bean : users) {
                // 不邀请自己
                if (!bean.getNickName().equals(InfoCache.getInstance().getUserInfo().getNickName())) {
                    inviteList.add(bean);
                }
            }
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", meetingId);
        map.put("userList", inviteList);
        ChatApi.inviteUsers(map, new ResultCallback() {
            @Override
            public void onSuccess(Object o1) {
                String result = (String) o1;
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }

    public static void shareMeetingInvite(JoinMeetingActivity activity, String meetingId) {
        activity.shareMeeting(meetingId);
    }

    private void shareMeeting(String meetingId) {
        // Builds an XTMeetingInfo from the meeting detail, using the item titles as the user list
        // for both list arguments. It hands the info to the helper when one is set and finishes
        // the activity whether the lookup succeeds or fails.
        ChatApi.getMeetingDetail(meetingId, new ResultCallback<WorkflowInfo>() {
            @Override
            public void onSuccess(WorkflowInfo data) {
                List userIds = data.getItems().stream().map(ItemInfo::getTitle).collect(Collectors.toList());
                XTMeetingInfo meetingInfo = XTMeetingInfo.create(String.valueOf(data.getWorkId()),
                        data.getTitle(), String.valueOf(data.getStep()), data.getColor(), data.getSubtitle(),
                        data.getAuthor(), String.valueOf(data.getType()), String.valueOf(data.getProgress()),
                        String.valueOf(data.getOrderNo()), data.getRemark(), userIds, userIds,
                        XTMeetingInviteType.CREATE);
                if (MeetingManager2.getInstance().helper != null) {
                    MeetingManager2.getInstance().helper.handleMeetingEvent(JoinMeetingActivity.this, meetingInfo);
                }
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                finish();
            }
        });
    }

    private void hideKeyboard() {
        // Uses the decor view's window token, so the keyboard is hidden whichever field has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public void registerMessage(Object o, int code) {
        if (o instanceof MessageEvent) {
            MessageEvent event = (MessageEvent) o;
            if (event.getAction().equals("XT_MEETING_CREATE")) {
                if (event.getMessage() instanceof List) {
                    List<UserInfoBean> msg = (List<UserInfoBean>) event.getMessage();
                    if (msg != null && !msg.isEmpty()) {
                        HashSet<UserInfoBean> set = new HashSet<>(msg);
                        selectedUsers.clear();
                        selectedUsers.addAll(set);
                        showSelectedUsers(selectedUsers);
                    }
                }
            }
        }
    }
}
