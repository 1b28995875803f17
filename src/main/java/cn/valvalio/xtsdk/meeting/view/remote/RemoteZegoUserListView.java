/*
 * Shows a meeting's member list as a panel with back, invite and mute-all controls over a
 * RecyclerView driven by RemoteUserAdapter. The host code supplies members through setUsers, the
 * meeting id through setMeetingId and host status through updateSilenceAll, and refreshUsers
 * redraws and re-queries who may speak. The speaker query clears every member's flag, then marks
 * those matched in the server reply. Row menus call back into showUserMenu, whose items send
 * transfer-host, close-screen-share and speak-permission requests keyed by the member id without
 * its "_s" suffix.
 */
package cn.valvalio.xtsdk.meeting.view.remote;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.remote.CloseScreenShareCallback;
import app.remote.HolderSwitchCallback;
import app.remote.ShowToastCallback;
import cn.valvalio.xtsdk.core.bean.UserInfoBean;
import cn.valvalio.xtsdk.core.dialog.BottomPopupWindow;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.net.json.JsonUtils;
import cn.valvalio.xtsdk.core.utils.LogUtils;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.core.xlog.XLogger;
import cn.valvalio.xtsdk.meeting.R;
import cn.valvalio.xtsdk.meeting.meeting.ZeGoMeetingActivity;
import cn.valvalio.xtsdk.meeting.meeting.entity.MeetingUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RemoteZegoUserListView extends ConstraintLayout {
    public static final int DEFAULT_POSITION = 0;
    public RemoteUserAdapter adapter;
    public RecyclerView userListView;
    public List<MeetingUser> users;
    public UserListListener listener;
    public String meetingId;
    public final Context context;
    public TextView backIcon;
    /**
     * Compared against 1 in showUserMenu; only that value offers the allow-speak item.
     */
    public int permissionMode;
    public TextView titleView;

    public interface UserListListener {
    }

    public RemoteZegoUserListView(Context context) {
        this(context, null);
    }

    public RemoteZegoUserListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflates into this view, so the findViewById calls here and in later methods search the
        // inflated layout.
        inflate(context, R.layout.view_meeting_remote_user_list, this);
        initViews(this);
    }

    public final void initViews(View contentView) {
        TextView inviteView = contentView.findViewById(R.id.tv_invite);
        backIcon = contentView.findViewById(R.id.icon_back);
        titleView = contentView.findViewById(R.id.main_title);
        userListView = contentView.findViewById(R.id.rv_user_list);
        backIcon.setOnClickListener(this::onCloseClick);
        //邀请
        inviteView.setOnClickListener(this::onInviteClick);
        findViewById(R.id.llSilenceAll).setOnClickListener(this::onMuteAllClick);
        userListView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new RemoteUserAdapter(context, new RemoteUserItemListener());
        // users is still null during construction, so the adapter has no list until setUsers
        // assigns one.
        adapter.items = users;
        adapter.notifyDataSetChanged();
        userListView.setAdapter(adapter);
        userListView.setHasFixedSize(true);
    }

    private void onMuteAllClick(View view) {
        ChatApi.muteAll(meetingId, new ShowToastCallback(this));
    }

    private void onInviteClick(View view) {
        if (listener != null) {
            // The listener is cast to the activity's listener type to reach the activity; any
            // other implementation throws ClassCastException.
            ZeGoMeetingActivity.showInviteDialog(((ZeGoMeetingActivity.MeetingUserListListener) listener).activity);
        }
    }

    private void onCloseClick(View view) {
        if (listener != null) {
            // Hides the whole panel and restores the meeting-title status bar colour.
            ZeGoMeetingActivity.getUserListPanel(((ZeGoMeetingActivity.MeetingUserListListener) listener).activity).setVisibility(View.GONE);
            ((ZeGoMeetingActivity.MeetingUserListListener) listener).activity.setStatusBarColor(R.color.zego_meeting_title);
        }
    }

    public void refreshUsers() {
        Log.d("RemoteZegoUserListView", "notifyDataSetChanged: ");
        if (adapter != null) {
            Log.d("RemoteZegoUserListView", "notifyDataSetChanged: real notify");
            // The list is shared with the room, which may have added or removed members since.
            adapter.notifyDataSetChanged();
            // With five members the title reads "会议控制(5)".
            titleView.setText("会议控制" + "(" + adapter.items.size() + ")");
            loadSpeakers();//查询可发言用户
        }
    }

    /**
     * <p>
     * 设置远端人员列表
     *
     * @param users          远端人员列表
     * @param permissionMode 负责人身份
     */
    public void setUsers(List<MeetingUser> users, int permissionMode) {
        if (this.users == null)
            this.users = new ArrayList<>();
        // The reference is stored and handed to the adapter, not copied, so both see the caller's
        // later changes once notified.
        this.users = users;
        this.permissionMode = permissionMode;
        if (adapter != null) {
            adapter.items = users;
            adapter.notifyDataSetChanged();
        }
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
        // Speaker flags are first loaded here, since loadSpeakers returns at once while meetingId
        // is null.
        loadSpeakers();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super still runs, but the result is always true, so touches on the panel never reach
        // views beneath it.
        return super.onTouchEvent(event) || true;
    }

    /**
     * Sets the adapter fields without notifying, so rows change only at the next setUsers or
     * refreshUsers; the mute-all row is shown only in host mode.
     */
    public void updateSilenceAll(int uid, boolean showHostControls) {
        if (adapter != null) {
            adapter.localUserId = uid;
            adapter.showHostControls = showHostControls;
        }
        if (showHostControls) {
            findViewById(R.id.llSilenceAll).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.llSilenceAll).setVisibility(View.GONE);
        }
    }

    /**
     * 显示用户菜单
     *
     * @param position          用户在列表中的位置
     * @param showScreenShare   是否显示共享屏幕
     * @param showTransferHost  是否显示"转让主持人"选项
     * @param showForbiddenSpeak 是否显示"禁止发言"选项
     */

    public final void showUserMenu(int position, boolean showScreenShare, boolean showTransferHost, boolean showForbiddenSpeak) {
        // 创建弹窗构建器并配置
        BottomPopupWindow popWindow = new BottomPopupWindow(getContext()).build();
        // 添加"转让主持人"菜单项（当前操作用户作为主持人转让给其他用户）
        if (showTransferHost) {
            // Each item reads users at this index when tapped, so the index must still match the
            // member shown. Transfer-host is offered whenever the local user is host.
            popWindow.addItem("转让主持人", it -> muteUser(position, it));
        }
        // 添加"关闭屏幕共享"菜单项（停止共享操作）
        if (showScreenShare) {
            // Appears only when the tapped member is sharing; setHost sends the close-share
            // request.
            popWindow.addItem("关闭屏幕共享", it -> setHost(position, it));
        }
        // 根据是否允许发言显示不同的操作选项
        if (showForbiddenSpeak) {
            // 显示"禁止发言"选项
            popWindow.addItem("禁止发言", it -> forbidSpeak(position, showForbiddenSpeak, it));
        } else {
            // 判断当前用户权限模式
            if (1 == permissionMode) {
                // 显示"允许发言"选项
                popWindow.addItem("允许发言", it -> allowSpeak(position, showForbiddenSpeak, it));
            }
        }
        // 显示弹窗
        popWindow.show();
    }

    private void setHost(int position, int ignoredUnusedIndex) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", meetingId);
        String userId = toUserId(users.get(position).getUserId());
        params.put("sysuserid", userId);
        ChatApi.closeMemberScreenShare(params, new CloseScreenShareCallback(this));
    }

    /**
     * 转让主持人
     */
    private void muteUser(int position, int ignored) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", meetingId);
        String memberId = toUserId(users.get(position).getUserId());
        params.put("sysuserid", memberId);
        // HolderSwitchCallback receives the stripped id along with this view.
        ChatApi.transferHost(params, new HolderSwitchCallback(this, memberId));

    }

    /**
     * As an inner class, each instance carries the view that created it; the adapter's menu
     * handler casts back to this type to read owner.
     */
    class RemoteUserItemListener implements RemoteUserAdapter.ItemActionListener {
        // 菜单点击时由列表项回调到所属的视图
        final RemoteZegoUserListView owner = RemoteZegoUserListView.this;
    }

    public final void loadSpeakers() {
        if (meetingId == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", meetingId);
        ChatApi.getSpeakableUsers(params, new ResultCallback() {
            @Override
            public void onSuccess(Object userinfo) {
                // Unchecked cast: the reply object must be a list of UserInfoBean.
                List<UserInfoBean> enableSpeakUser = (List<UserInfoBean>) userinfo;
                XLogger.getInstance().info("onResp: success   " + JsonUtils.toJson4(userinfo));

                // Resetting first means members missing from the reply end up not allowed to
                // speak.
                if (users != null) {
                    for (MeetingUser user : users) {
                        user.setSpeakAllowed(false);
                    }
                }
                // An empty or null result returns early, with every flag cleared to false.
                if (enableSpeakUser == null || enableSpeakUser.size() == 0) {
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
                LogUtils.logDebug("onResp: enable Speak User ids:" + enableSpeakUser.size());
                for (MeetingUser user : users) {
                    for (UserInfoBean userInfoBean : enableSpeakUser) {
                        // Matching is by containment, not equality: a remark "1001_s" marks the
                        // member with id "1001".
                        if (userInfoBean.getRemark().contains(user.getUserId())) {
                            user.setSpeakAllowed(true);
                        }
                    }
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String rsCode, String error) {
                // On failure the existing flags stay as they were and only a toast and log line
                // result.
                ToastUtils2.show(error);
                Log.d("RemoteZegoUserListView", "onError: rsCode=" + rsCode + ",error=" + error);
            }
        });
    }

    /**
     * Drops the last two characters whenever "_s" occurs in the id, e.g. "1001_s" becomes "1001";
     * ids without it are returned unchanged.
     */
    public final String toUserId(String memberId) {
        // 去掉末尾的 "_s" 后缀
        if (memberId.contains("_s")) {
            memberId = memberId.substring(0, memberId.length() - 2);
        }
        return memberId;
    }

    /**
     * 允许用户发言
     */
    private void allowSpeak(int position, boolean isForbidden, int ignored) {
        // Reached from the allow-speak item, shown when the member may not speak, so the flag
        // passed is false and setSpeakPermission takes its allow branch.
        setSpeakPermission(position, isForbidden);
    }

    /**
     * 禁止用户发言
     */
    private void forbidSpeak(int position, boolean allowed, int ignored) {
        // Reached from the forbid item, shown when the member may speak, so the flag passed is
        // true: a member with isSpeakAllowed true gets forbidSpeak and, on success, the flag
        // false.
        setSpeakPermission(position, allowed);
    }


    /**
     * The user at position is captured before the request, so the flag lands on that user even
     * if the list changes before the reply arrives.
     */
    public final void setSpeakPermission(int position, boolean isForbiddenSpeak) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", meetingId);
        final MeetingUser target = users.get(position);
        String userId = toUserId(target.getUserId());
        params.put("sysuserid", userId);
        // true sends forbidSpeak and clears the member's flag on success; false sends allowSpeak
        // and sets it. A failure changes no flag.
        if (isForbiddenSpeak) {
            ChatApi.forbidSpeak(params, new ResultCallback() {
                @Override
                public void onSuccess(Object model) {
                    String so = (String) model;
                    Log.d("RemoteZegoUserListView", "onResp: 设置该用户禁止发言");
                    ToastUtils2.show("操作成功");
                    target.setSpeakAllowed(false);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                @Override
                public void onFailure(String rsCode, String error) {
                    ToastUtils2.show(error);
                    Log.d("RemoteZegoUserListView", "onError: rsCode=" + rsCode + ",error=" + error);
                }
            });

        } else {
            ChatApi.allowSpeak(params, new ResultCallback() {
                @Override
                public void onSuccess(Object model) {
                    String so = (String) model;
                    Log.d("RemoteZegoUserListView", "onResp: 设置该用户允许发言");
                    ToastUtils2.show("操作成功");
                    target.setSpeakAllowed(true);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(String rsCode, String error) {
                    ToastUtils2.show(error);
                    Log.d("RemoteZegoUserListView", "onError: rsCode=" + rsCode + ",error=" + error);
                }

            });
        }


    }

    public void setRemoteUserListCallback(UserListListener listener) {
        // Both the invite and back handlers cast this to the activity's MeetingUserListListener.
        this.listener = listener;
    }
}
