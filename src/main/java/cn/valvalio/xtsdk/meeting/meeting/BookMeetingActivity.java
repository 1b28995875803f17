/*
 * Builds a screen for scheduling a meeting: the user sets a title, start and end times from one
 * shared picker, members, a mode, an optional room password and several 0/1 options, then confirms
 * a submit. Submitting packs these into a parameter map for ChatApi, loads the meeting detail by
 * the returned id, hands it to the MeetingManager2 helper if one is set, and closes the screen.
 * Member picks leave through the helper with the action tag "XT_MEETING_ORDER" and return as a
 * MessageEvent on EventBus2, which is resolved through UserCache. The fields selectedUsers,
 * startTime, endTime and the option ints are the state read at submit time.
 */
package cn.valvalio.xtsdk.meeting.meeting;

import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.MessageEvent;
import cn.valvalio.xtsdk.core.base.BaseActivity;
import cn.valvalio.xtsdk.core.bean.ItemInfo;
import cn.valvalio.xtsdk.core.bean.MeetingListBean;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.bean.UserInfoBean;
import cn.valvalio.xtsdk.core.bean.WorkflowInfo;
import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.core.cache.UserCache;
import cn.valvalio.xtsdk.core.dialog.BottomPopupWindow;
import cn.valvalio.xtsdk.core.message.EventBus2;
import cn.valvalio.xtsdk.core.message.MessageListener;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.utils.ComThreadUtils;
import cn.valvalio.xtsdk.core.utils.TimeUtils2;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.core.view.DialogUtils;
import cn.valvalio.xtsdk.core.view.OptionItemView;
import cn.valvalio.xtsdk.core.view.XTSwitchButton;
import cn.valvalio.xtsdk.core.view.list.OnItemClickListener;
import cn.valvalio.xtsdk.core.view.pickview.picker.TimePicker;
import cn.valvalio.xtsdk.meeting.MeetingManager2;
import cn.valvalio.xtsdk.meeting.R;
import cn.valvalio.xtsdk.meeting.meeting.adapter.GridUserAdapter;
import cn.valvalio.xtsdk.meeting.receiver.meeting.XTMeetingInfo;
import cn.valvalio.xtsdk.meeting.receiver.meeting.XTMeetingInviteType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

public class BookMeetingActivity extends BaseActivity implements  View.OnClickListener, MessageListener, TimePicker.OnTimeSelectListener {
    private EditText meetingTitle;
    private ImageView clearButton;
    private OptionItemView startTimeItem;
    private OptionItemView endTimeItem;
    private OptionItemView memberItem;
    private OptionItemView modeItem;
    private RecyclerView memberRecyclerView;
    private RecyclerView fileRecyclerView;
    private XTSwitchButton passwordSwitch;
    private EditText passwordEdit;
    private XTSwitchButton silentSwitch;
    private XTSwitchButton muteSwitch;
    private XTSwitchButton closeVideoSwitch;
    private XTSwitchButton fileSwitch;

    private TimePicker timePicker;
    /**
     * Both times start non-null from initTimePicker; after that they change only through
     * onTimeSelect.
     */
    private Date startTime;
    private Date endTime;
    /**
     * Month and day with the weekday. The picker's day column uses it for any date other than
     * today or tomorrow.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 E", Locale.getDefault());
    /**
     * Same as dateFormat plus hours and minutes; used for the descriptions on the start and end
     * rows.
     */
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM月dd日 E HH:mm", Locale.getDefault());

    private GridUserAdapter memberAdapter;

    private SelfUserInfo currentUser;
    /**
     * Kept as one list instance that is cleared and refilled in place, because the same reference
     * is handed to memberAdapter in initMemberGrid.
     */
    private ArrayList<SelfUserInfo> selectedUsers = new ArrayList<>();

    /**
     * 0 means the picker is open for the start time, 1 for the end time; onClick sets it and
     * onTimeSelect reads it.
     */
    private int pickingIndex = 0;
    /**
     * These four ints hold 0 or 1 (mode: 0 free speech, 1 host) and go straight into the submit
     * parameters.
     */
    private int uploadEnabled = 0;
    private int autoSilence = 0;
    private int autoCloseVideo = 0;
    private int meetingMode = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_meeting;
    }

    @Override
    public int getMenuId() {
        return R.menu.toolbar_xt_menus;
    }

    @Override
    public void initViews() {
        // Registered here and removed in onDestroy, so registerMessage only receives events while
        // the screen exists.
        EventBus2.getInstance().addListener(this);
        meetingTitle = findViewById(R.id.meeting_title);
        clearButton = findViewById(R.id.clear_et);
        startTimeItem = findViewById(R.id.start_time);
        endTimeItem = findViewById(R.id.end_time);
        memberItem = findViewById(R.id.meeting_mem);
        modeItem = findViewById(R.id.meetingMode);
        memberRecyclerView = findViewById(R.id.memberRecyclerView);
        fileRecyclerView = findViewById(R.id.fileRecyclerView);
        passwordSwitch = findViewById(R.id.sbPsd);
        passwordEdit = findViewById(R.id.edtPsd);
        silentSwitch = findViewById(R.id.silentSwitchButton);
        muteSwitch = findViewById(R.id.muteSwitchButton);
        closeVideoSwitch = findViewById(R.id.closeVideoSwitchButton);
        fileSwitch = findViewById(R.id.fileSwitchButton);

        // Each switch only flips its matching int; submit reads the ints, not the switches.
        muteSwitch.setOnCheckedChangeListener(this::onAutoSilenceSwitched);
        closeVideoSwitch.setOnCheckedChangeListener(this::onAutoCloseVideoSwitched);
        fileSwitch.setOnCheckedChangeListener(this::onUploadSwitched);
        setTitle("预约会议");
        // initTimePicker must run before any time row is tapped, since onClick calls
        // timePicker.show() without a null check.
        initTimePicker();
        initMemberGrid();
        // By this point initMemberGrid has run mergeUsers, which loads currentUser from InfoCache,
        // so the default title can use the name.
        if (currentUser != null) {
            meetingTitle.setText(currentUser.getName() + "预约的会议");
        }
        bindListeners();
    }

    @Override
    public void onMenuCreated(Menu menu) {
        if (menu == null) return;
        if (menu.findItem(R.id.complete) == null) return;
        // The shared toolbar menu hides this item unless it is enabled, and it is the only way to
        // reach submit.
        menu.findItem(R.id.complete).setVisible(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.complete) {
            // Submitting only happens after the confirm dialog, through confirmSubmit.
            DialogUtils.showConfirm(this, "确认提交当前信息？", this::confirmSubmit);
        }
        return super.onOptionsItemSelected(item);
    }

    public void submit() {
        // A blank title is replaced by the default one built from the current user's name.
        if (meetingTitle.getText().toString().trim().equals("")) {
            if (currentUser != null) {
                meetingTitle.setText(currentUser.getName() + "预约的会议");
            }
        }
        if (endTime == null) {
            showToast("请选择截止时间");
            return;
        }
        // The end must be strictly later: a start of 10:00 and an end of 10:00 are rejected.
        if (!endTime.after(startTime)) {
            showToast("会议结束时间应在开始时间之后");
            return;
        }
        ArrayList<Map<String, String>> users = new ArrayList<>();
        // Each member becomes a map of openId (the user number) and userName; the current user is
        // included when still in the list.
        for (SelfUserInfo userInfo : selectedUsers) {
            Map<String, String> userMap = new HashMap<>();
            userMap.put("openId", userInfo.getUserNo());
            userMap.put("userName", userInfo.getName());
            users.add(userMap);
        }
        // With the password switch on, an empty field blocks submission; with it off, no password
        // keys are sent at all.
        if (passwordSwitch.isChecked() && TextUtils.isEmpty(passwordEdit.getText().toString())) {
            ToastUtils2.show("请输入4位数字密码");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("meetingType", 2);
        params.put("title", meetingTitle.getText().toString().trim());
        // Both times are sent as epoch milliseconds.
        params.put("startTime", startTime.getTime());
        params.put("endTime", endTime.getTime());
        params.put("autoSilence", autoSilence);
        params.put("autoCloseVideo", autoCloseVideo);
        params.put("isUpload", uploadEnabled);
        params.put("userList", users);
        params.put("fileList", null);
        params.put("mod", meetingMode);
        if (passwordSwitch.isChecked()) {
            params.put("roomPwd", passwordEdit.getText().toString());
            params.put("usePwd", 1);
        }
        showLoading("提交中");
        ChatApi.getMeetingListByParams(params, new ResultCallback<MeetingListBean>() {
            @Override
            public void onSuccess(MeetingListBean data) {
                // The response id is used to load the full detail; fetchMeetingDetail closes the
                // screen whether that call succeeds or fails.
                fetchMeetingDetail(data.getId());
                // The success toast and hiding the loader are deferred by 100 ms rather than
                // waiting for the detail call.
                ComThreadUtils.postDelayed(this::finishSubmit, 100);
            }

            @Override
            public void onFailure(String showMsg, String originMsg) {
                hideLoading();
                showToast("提交失败");
            }

            private void finishSubmit() {
                hideLoading();
                showToast("提交成功");
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.meeting_mem) {
            // Member picking is delegated entirely to the helper; without one, a toast is shown
            // and nothing else happens.
            if (MeetingManager2.getInstance().helper == null) {
                ToastUtils2.show("请先实现选人接口");
                return;
            }
            // The current members' user numbers go along as the preselection, and the tag is what
            // registerMessage later filters on.
            MeetingManager2.getInstance().helper.inviteMembers(this, this.selectedUsers.stream().map(SelfUserInfo::getUserNo).collect(Collectors.toList()), "XT_MEETING_ORDER");
        } else if (id == R.id.start_time) {
            pickingIndex = 0;
            timePicker.show();
        } else if (id == R.id.end_time) {
            pickingIndex = 1;
            timePicker.show();
        } else if (id == R.id.meetingMode) {
            this.showModePicker();
        }
    }

    @Override
    public void onTimeSelect(TimePicker picker, Date date) {
        OptionItemView targetItem;
        // Any index other than 0 is treated as the end time.
        if (pickingIndex == 0) {
            startTime = date;
            targetItem = startTimeItem;
        } else {
            endTime = date;
            targetItem = endTimeItem;
        }
        targetItem.setDesc(this.dateTimeFormat.format(date));
        startTime.after(endTime);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus2.getInstance().removeListener(this);
    }

    @Override
    public void registerMessage(Object message, int action) {
        if (message instanceof MessageEvent) {
            MessageEvent event = (MessageEvent) message;
            // Only results of the member picker started in onClick are handled; other events are
            // ignored.
            if (!event.getAction().equals("XT_MEETING_ORDER")) return;
            if (!(event.getMessage() instanceof List))
                return;
            List users = (List) event.getMessage();
            if (users == null || users.isEmpty())
                return;
            // The returned items are UserInfoBean objects; their nicknames, with duplicates
            // dropped, are looked up in UserCache and the result arrives in onMembersChanged.
            UserCache.getUsersByNames((List<String>) users.stream().map(item -> (((UserInfoBean)item).getNickName())).distinct().collect(Collectors.toList()), this::onMembersChanged);
        }
    }

    private void onMembersChanged(List users) {
        // The HashSet drops duplicates by equals and hashCode but loses order; mergeUsers then
        // puts the current user first.
        HashSet set = new HashSet(users);
        // The picker result replaces the earlier selection rather than adding to it, except that
        // the current user is always put back.
        mergeUsers(new ArrayList(set));
        // mergeUsers changed the adapter's list in place, so a refresh is all that is needed here.
        memberAdapter.notifyDataSetChanged();
        memberItem.setDesc(buildMemberDesc());
    }

    private void onUploadSwitched(CompoundButton compoundButton, boolean b) {
        this.uploadEnabled = b ? 1 : 0;
    }

    private void onAutoSilenceSwitched(CompoundButton compoundButton, boolean b) {
        this.autoSilence = b ? 1 : 0;
    }

    private void onAutoCloseVideoSwitched(CompoundButton compoundButton, boolean b) {
        this.autoCloseVideo = b ? 1 : 0;
    }

    private void initTimePicker() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The offset is computed with a 15-minute step, matching the picker's minute interval
        // below.
        int roundOffset = TimeUtils2.getRoundOffset(calendar, 15);
        calendar.add(Calendar.MINUTE, roundOffset);
        startTime = calendar.getTime();
        startTimeItem.setDesc(this.dateTimeFormat.format(startTime));
        // 1800000 ms is 30 minutes, so the default end is half an hour after the start.
        endTime = new Date(startTime.getTime() + 1800000);
        endTimeItem.setDesc(this.dateTimeFormat.format(endTime));
        long startTimeMillis = startTime.getTime();
        timePicker = new TimePicker.Builder(this, 56, this)
                .setCancelable(false)
                .setDate(startTime.getTime())
                .setMinuteInterval(15)
                .setRange(startTimeMillis, startTimeMillis + 180 * 86400 * 1000L)
                .setLabelFormatter(new TimePicker.LabelFormatter() {
                    @Override
                    public CharSequence format(TimePicker picker, int type, int value, long date) {
                        // day column
                        if (type == 32) {
                            // The day difference is measured against the current time each time a
                            // label is drawn, giving "today" for 0 and "tomorrow" for 1.
                            int dayDiff = TimeUtils2.getDayDiff(date, System.currentTimeMillis());
                            if (dayDiff == 0) {
                                return "今天";
                            } else if (dayDiff == 1) {
                                return "明天";
                            } else {
                                return dateFormat.format(date);
                            }
                        }
                        return super.format(picker, type, value, date);
                    }
                })
                .setPickerStyler((view, layoutParams) -> {
                    view.setColor(Color.BLACK, Color.GRAY);
                    view.setDrawIndicator(false);
                    view.setTextSize(14, 18);
                })
                .build();
    }

    private void onPasswordSwitched(CompoundButton compoundButton, boolean b) {
        passwordEdit.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    private void initMemberGrid() {
        memberAdapter = new GridUserAdapter(this);
        // Four avatars per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        memberRecyclerView.setLayoutManager(layoutManager);
        memberRecyclerView.setAdapter(memberAdapter);
        // Passing null leaves the list holding only the current user, who also becomes the default
        // member.
        mergeUsers(null);
        memberAdapter.setUsers(selectedUsers);
        memberItem.setDesc(buildMemberDesc());
        memberAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes selectedUsers directly, so the adapter must show that list
                // in the same order.
                SelfUserInfo user = selectedUsers.get(position);
                DialogUtils.showConfirm(BookMeetingActivity.this, "是否移除该人员（" + user.getName() + "）？", (d, w) -> removeUser(position, d, w));
            }

            @Override
            public void onItemLongClick(int position) {
            }

            private void removeUser(int position, DialogInterface d, int w) {
                // Any entry can be removed, including the current user.
                selectedUsers.remove(position);
                memberAdapter.setUsers(selectedUsers);
                memberItem.setDesc(buildMemberDesc());
            }
        });
    }

    private void mergeUsers(List<SelfUserInfo> users) {
        // currentUser is loaded once and reused; the first call to this method comes from
        // initMemberGrid.
        if (currentUser == null) {
            currentUser = InfoCache.getInstance().getSelfUserInfo();
        }
        selectedUsers.clear();
        selectedUsers.add(currentUser);
        if (users != null && users.size() > 0) {
            selectedUsers.addAll(users);
        }
        ArrayList<SelfUserInfo> newUser = new ArrayList<>();
        newUser.clear();
        newUser.addAll(selectedUsers);
        selectedUsers.clear();
        // distinct keeps the first of equal entries, so the current user added first stays at
        // index 0.
        selectedUsers.addAll(newUser.stream().distinct().collect(Collectors.toList()));
    }

    private String buildMemberDesc() {
        // The list is empty only after every member has been removed from the grid. A single entry
        // shows just that user's name.
        if (selectedUsers.isEmpty()) {
            return "";
        }
        if (selectedUsers.size() == 1) {
            return selectedUsers.get(0).getName();
        }
        // The last member's name plus the count: for [me, A, B] this gives B's name followed by
        // "等3人".
        return selectedUsers.get(selectedUsers.size() - 1).getName() + "等" + selectedUsers.size() + "人";
    }

    private void showModePicker() {
        new BottomPopupWindow(this)
                .build()
                .setTitle("选择会议模式")
                .addItem("自由发言模式", new BottomPopupWindow.ItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        modeItem.setDesc("自由发言模式");
                        // The chosen mode is stored as an int for submit; the row text only
                        // mirrors it.
                        BookMeetingActivity.this.meetingMode = 0;
                    }
                })
                .addItem("主持人模式", new BottomPopupWindow.ItemClickListener() {
                    @Override
                    public void onClick(int position) {
                        modeItem.setDesc("主持人模式");
                        BookMeetingActivity.this.meetingMode = 1;
                    }
                })
                .show();
    }

    private void clearTitle() {
        meetingTitle.setText("");
        clearButton.setVisibility(View.INVISIBLE);
    }

    private void bindListeners() {
        memberItem.setOnClickListener(this);
        startTimeItem.setOnClickListener(this);
        endTimeItem.setOnClickListener(this);
        modeItem.setOnClickListener(this);
        clearButton.setOnClickListener(this::onClearClick);
        // Focus only shows the clear button when the title is not blank; it never hides it.
        meetingTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (meetingTitle.getText().toString().trim().length() != 0) {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
        meetingTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shown on any change, then hidden again when the text has become empty.
                clearButton.setVisibility(View.VISIBLE);
                if (s.length() == 0) {
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Only this switch controls whether the password field is visible; submit reads its
        // checked state directly.
        passwordSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onPasswordSwitched(buttonView, isChecked));
    }

    private void onClearClick(View v) {
        clearTitle();
    }

    private void confirmSubmit(DialogInterface d, int w) {
        submit();
    }

    private void fetchMeetingDetail(String meetingId) {
        ChatApi.getMeetingDetail(meetingId, new ResultCallback<WorkflowInfo>() {
            @Override
            public void onSuccess(WorkflowInfo data) {
                // Each item's title is taken as a user id, and the same list is passed as both
                // user lists to XTMeetingInfo.create.
                List<String> userIds = data.getItems().stream().map(ItemInfo::getTitle).collect(Collectors.toList());
                XTMeetingInfo meetingInfo = XTMeetingInfo.create(
                        String.valueOf(data.getWorkId()),
                        data.getTitle(), String.valueOf(data.getStep()),
                        data.getColor(), data.getSubtitle(),
                        data.getAuthor(), data.getDescription(), data.getUrl(),
                        String.valueOf(data.getOrderNo()),
                        data.getRemark(), userIds, userIds,
                        XTMeetingInviteType.ORDER);
                // Without a helper, the meeting info is built but not handed on, and the screen
                // still closes.
                if (MeetingManager2.getInstance().helper != null)
                    MeetingManager2.getInstance().helper.handleMeetingEvent(
                            BookMeetingActivity.this, meetingInfo);
                finish();
            }

            @Override
            public void onFailure(String showMsg, String originMsg) {
                // The screen closes even when the detail fails to load, since the meeting request
                // itself has already succeeded.
                BookMeetingActivity.this.finish();
            }
        });
    }
}
