/*
 * Shows one meeting's details and lets the user join it, based on a meeting id passed in the
 * intent. The id is read first, then ChatApi.getMeetingDetail returns a WorkflowInfo, and
 * detailCallback fills the title, times, audio and video flags, mode, password and join button
 * from that object. The member ids in the result are resolved through UserCache into the shared
 * members list shown in a four-column grid. Joining goes through a camera and microphone
 * permission request only while the meeting is running, then enterRoom asks the server for entry
 * and opens ZeGoMeetingActivity.
 */
package cn.valvalio.xtsdk.meeting.meeting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.base.BaseActivity;
import cn.valvalio.xtsdk.core.bean.ItemInfo;
import cn.valvalio.xtsdk.core.bean.ModuleInfo;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.bean.WorkflowInfo;
import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.core.cache.UserCache;
import cn.valvalio.xtsdk.core.callback.DebounceClickListener;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.rxpermissions.PermissionRequester;
import cn.valvalio.xtsdk.core.utils.LogUtils;
import cn.valvalio.xtsdk.core.utils.ScreenKeeper;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.core.view.OptionItemView;
import cn.valvalio.xtsdk.core.view.XTSwitchButton;
import cn.valvalio.xtsdk.core.view.list.OnListItemListener;
import cn.valvalio.xtsdk.meeting.R;
import cn.valvalio.xtsdk.meeting.meeting.adapter.GridUserAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 会议详情
 */
public class MeetingDetailActivity extends BaseActivity{

    private TextView titleView;
    private OptionItemView startTimeView;
    private OptionItemView endTimeView;
    private OptionItemView memberView;
    private RecyclerView rvUsers;
    private XTSwitchButton audioSwitch;
    private XTSwitchButton videoSwitch;
    private Button joinButton;
    private OptionItemView modeView;
    private OptionItemView passwordView;
    private GridUserAdapter userAdapter;

    private String meetingId;
    private SelfUserInfo selfUserInfo;
    /**
     * Filled from the detail result's items and passed to UserCache; nothing in this class clears
     * it, so every detail load appends to it.
     */
    private List<Integer> selectedUserIds = new ArrayList<>();

    /**
     * Output format: two-digit month and day, weekday name in the device locale, then 24-hour hour
     * and minute.
     */
    public SimpleDateFormat displayDateFormat = new SimpleDateFormat("MM月dd日 E HH:mm", Locale.getDefault());
    /**
     * Input format for the server's time strings; text that does not match throws ParseException,
     * which the callback catches so the field keeps its old text.
     */
    public SimpleDateFormat parseDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Backing list handed to the grid adapter; updateMembers appends to it.
     */
    private List<SelfUserInfo> members = new ArrayList<>();

    /**
     * Read from the "editable" extra; only start() leaves it unset, so it falls back to false.
     */
    private boolean editable;

    private String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_xt_meeting_detail;
    }

    @Override
    public void initData() {
        super.initData();
        // initView passes this flag to the adapter, so it must already be set by then.
        editable = getIntent().getBooleanExtra("editable", false);
    }

    @Override
    public void initView() {
        super.initView();
        setTitleText("会议详情");
        // The id must be read before loadMeetingDetail, which sends it as the request key; with no
        // intent it stays null.
        readMeetingId();
        selfUserInfo = InfoCache.getInstance().getSelfUserInfo();
        loadMeetingDetail();
        // The two switches only display the meeting's settings, so taps must not toggle them.
        videoSwitch.setClickable(false);
        audioSwitch.setClickable(false);

        userAdapter = new GridUserAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rvUsers.setLayoutManager(layoutManager);
        rvUsers.setAdapter(userAdapter);
        userAdapter.setListener(memberClickListener);
        // When editable, the grid may show delete controls; both listener handlers in this class
        // have empty bodies.
        userAdapter.setDeletable(editable);
    }

    @Override
    public void findViews() {
        titleView = (TextView) findViewById(R.id.dt_meeting_title);
        startTimeView = (OptionItemView) findViewById(R.id.dt_start_time);
        endTimeView = (OptionItemView) findViewById(R.id.dt_end_time);
        memberView = (OptionItemView) findViewById(R.id.dt_meeting_mem);
        rvUsers = (RecyclerView) findViewById(R.id.dt_rl);
        audioSwitch = (XTSwitchButton) findViewById(R.id.dt_switch_a);
        videoSwitch = (XTSwitchButton) findViewById(R.id.dt_switch_v);
        joinButton = (Button) findViewById(R.id.btn_to_meeting);
        modeView = (OptionItemView) findViewById(R.id.meetingMode);
        passwordView = (OptionItemView) findViewById(R.id.meetingPsd);
    }

    /**
     * Opens the page read-only: no "editable" extra is written, so initData falls back to false.
     */
    public static void start(Context context, String meetingId) {
        Intent intent = new Intent(context, MeetingDetailActivity.class);
        intent.putExtra("meeting_id", meetingId);
        context.startActivity(intent);
    }

    /**
     * 打开会议详情
     *
     * @param meetingId
     * @param addOrCreate 是否可编辑
     */
    public static void startEditable(Context context, String meetingId, boolean addOrCreate) {
        Intent intent = new Intent(context, MeetingDetailActivity.class);
        intent.putExtra("meeting_id", meetingId);
        // Stored under the "editable" key that initData reads, so addOrCreate sets whether member
        // deletion is offered.
        intent.putExtra("editable", addOrCreate);
        context.startActivity(intent);
    }

    private void readMeetingId() {
        Intent intent = getIntent();
        if (intent != null) {
            meetingId = intent.getStringExtra("meeting_id");
        }
    }

    private void loadMeetingDetail() {
        // The result or error comes back through detailCallback; a failure closes this activity.
        ChatApi.getMeetingDetail(meetingId, detailCallback);
    }

    /**
     * Raw ResultCallback typed to WorkflowInfo; the server response's generic fields carry meeting
     * data, mapped field by field in onSuccess.
     */
    private ResultCallback detailCallback = new ResultCallback<WorkflowInfo>() {

        @Override
        public void onSuccess(WorkflowInfo workflowInfo) {
            workflowInfo.getFlag();
            // getVersion carries the meeting state: 0 not started, 1 running, 2 ended; for any
            // other value the button keeps its layout text and gets no click handler.
            int status = workflowInfo.getVersion();
            if (status == 0) {
                // 未开始
                joinButton.setText("未开始");
                // For a meeting that has not started, a tap calls enterRoom directly, with no
                // permission request.
                joinButton.setOnClickListener(view -> onEnterClick(workflowInfo, view));
            } else if (status == 1) {
                // 进行中
                joinButton.setText("进行中");
                // While running, taps are debounced before the permission request, so quick repeat
                // taps do not start several requests.
                joinButton.setOnClickListener(new DebounceClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // 前往会议
                        MeetingDetailActivity.this.checkPermissions(workflowInfo);
                    }
                });
            } else if (status == 2) {
                // 已经结束
                joinButton.setText("已结束");
                joinButton.setBackgroundResource(R.drawable.btn_shape_bg_theme_red);
                // An ended meeting only shows a toast; no room request is sent.
                joinButton.setOnClickListener(view -> showEndedMessage(view));
            }
            // Shown as title followed by the work id in parentheses.
            titleView.setText(workflowInfo.getTitle() + "(" + workflowInfo.getWorkId() + ")");
            // The start time comes from getDescription, or from getSubtitle when that is null;
            // both are parsed with parseDateFormat and reformatted with displayDateFormat.
            if (workflowInfo.getDescription() != null) {
                try {
                    startTimeView.setDesc(displayDateFormat.format(parseDateFormat.parse(workflowInfo.getDescription())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (workflowInfo.getSubtitle() != null) {
                try {
                    startTimeView.setDesc(displayDateFormat.format(parseDateFormat.parse(workflowInfo.getSubtitle())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // A running meeting shows "进行中" instead of an end time; otherwise the end time comes
            // from getUrl, falling back to getAuthor, parsed the same way as the start time.
            if (workflowInfo.getVersion() == 1) {
                endTimeView.setDesc("进行中");
            } else if (workflowInfo.getUrl() != null) {
                try {
                    endTimeView.setDesc(displayDateFormat.format(parseDateFormat.parse(workflowInfo.getUrl())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (workflowInfo.getAuthor() != null) {
                try {
                    endTimeView.setDesc(displayDateFormat.format(parseDateFormat.parse(workflowInfo.getAuthor())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // A value of 1 turns the switch on; any other value, including 0, turns it off.
            if (workflowInfo.getProgress() == 1) {
                videoSwitch.setChecked(true);
            }else {
                videoSwitch.setChecked(false);
            }
            if (workflowInfo.getType() == 1) {
                audioSwitch.setChecked(true);
            }else {
                audioSwitch.setChecked(false);
            }
            // 0 means free-speech mode; every other category value shows host mode.
            if(workflowInfo.getCategory()==0){
                modeView.setDesc("自由发言模式");
            }else {
                workflowInfo.getCategory();
                modeView.setDesc("主持人模式");
            }
            // A priority of 1 shows the password row with getRemark as its text; any other value
            // hides the row.
            if(1==workflowInfo.getPriority()){
                passwordView.setDesc(workflowInfo.getRemark());
                passwordView.setVisibility(View.VISIBLE);
            }else {
                passwordView.setVisibility(View.GONE);
            }
            List<ItemInfo> items = workflowInfo.getItems();
            for (ItemInfo itemInfo : items) {
                selectedUserIds.add(itemInfo.getId());
            }
            // Member ids are turned into user objects asynchronously; updateMembers fills the
            // member row and grid with the result.
            UserCache.getUsersByIds(selectedUserIds, null, userInfoList -> updateMembers(userInfoList));
        }

        private void onEnterClick(WorkflowInfo workflowInfo, View view) {
            enterRoom(workflowInfo);

        }

        private void showEndedMessage(View view) {
            showToast("会议已结束");
        }

        @Override
        public void onFailure(String s, String message) {
            // On failure the page shows the server message and closes, since it has nothing to
            // show.
            ToastUtils2.show(message);
            MeetingDetailActivity.this.finish();
        }
    };

    /**
     * 处理人员列表
     *
     * @param userInfos
     */
    private void updateMembers(List<SelfUserInfo> userInfos) {
        // A null or empty result leaves the member row and grid untouched.
        if (userInfos == null || userInfos.size() == 0) {
            return;
        }
        // With three users the row reads the first user's name followed by "等3人"; with one user
        // only that name is shown.
        if (userInfos.size() > 1) {
            memberView.setDesc(userInfos.get(0).getName() + "等" + userInfos.size() + "人");
        } else {
            memberView.setDesc(userInfos.get(0).getName() + "");
        }
        // Appends rather than replaces, so the adapter gets the combined list of every call.
        members.addAll(userInfos);
        userAdapter.setUsers(members);
    }

    /**
     * Asks for camera and microphone together; the single granted flag is handed to
     * onPermissionResult with the meeting it belongs to.
     */
    private void checkPermissions(WorkflowInfo workflowInfo) {
        new PermissionRequester(this)
                .request(permissions)
                .subscribe(granted -> MeetingDetailActivity.this.onPermissionResult(workflowInfo, granted));
    }

    private void onPermissionResult(WorkflowInfo workflowInfo, Boolean granted) {
        // Only a grant continues to enterRoom; a refusal shows a toast and nothing else.
        if (granted) {
            enterRoom(workflowInfo);
        } else {
            ToastUtils2.show("缺少必要权限");
        }
    }

    private void enterRoom(WorkflowInfo workflowInfo) {
        // A call already in progress blocks entry, so two sessions do not run at once.
        if (ScreenKeeper.isInCall()) {
            ToastUtils2.show("请先结束当前通话");
            return;
        }
        // The work id is sent as a string, with two fixed string arguments; the result is handled
        // in the callback below.
        ChatApi.enterMeetingRoomByType(workflowInfo.getWorkId() + "", "1", "2", new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                ModuleInfo moduleInfo = (ModuleInfo) o;
                // checkIn is true only when the returned code is exactly "1", and it is forwarded
                // to the meeting screen.
                boolean checkIn = moduleInfo.getCode().equals("1");
                workflowInfo.getType();
                workflowInfo.getProgress();
                LogUtils.logDebug("===================apiRequestEnterRoom==============2=======");

                // Opens the meeting screen with the step and work id as strings, plus the title
                // and the category that sets the mode.
                ZeGoMeetingActivity.start(MeetingDetailActivity.this, checkIn, true, true, false, false, workflowInfo.getStep() + "", workflowInfo.getWorkId() + "", workflowInfo.getTitle(), workflowInfo.getCategory());

            }

            @Override
            public void onFailure(String s, String message) {
                ToastUtils2.show(message);
            }
        });
    }


    private OnListItemListener memberClickListener = new OnListItemListener() {
        @Override
        public void onItemClick(View view, int position) {

        }

        @Override
        public void onItemDelete(int position) {

        }
    };

}
