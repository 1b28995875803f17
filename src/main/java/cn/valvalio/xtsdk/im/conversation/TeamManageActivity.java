/*
 * Shows the management screen for a group conversation: a grid of members, the group name, the
 * announcement and a dissolve button for one user. The conversation comes from the launching
 * intent in beforeViews. After views are bound, setupViewModels checks that the current user is
 * still in the group, then calls setLoading. setLoading's observer rebuilds the member grid and
 * toggles the owner-only controls. Changes to the user list, to deleted groups and to this group's
 * info each trigger setLoading(false) again. Adding and removing members go through other screens
 * and come back in onActivityResult, with request codes 100 and 200 telling them apart.
 */
package cn.valvalio.xtsdk.im.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.bean.ChooseResultInfo;
import cn.valvalio.xtsdk.core.bean.FileEntry;
import cn.valvalio.xtsdk.core.cache.TempStore;
import cn.valvalio.xtsdk.core.cache.UserCache;
import cn.valvalio.xtsdk.core.callback.DebounceClickListener;
import cn.valvalio.xtsdk.core.callback.LabeledValue;
import cn.valvalio.xtsdk.core.constant.TargetDataType;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.core.utils.ArrayUtils;
import cn.valvalio.xtsdk.core.utils.ComThreadUtils;
import cn.valvalio.xtsdk.core.utils.IntentUtils;
import cn.valvalio.xtsdk.core.utils.ToastUtils2;
import cn.valvalio.xtsdk.core.view.DialogUtils;
import cn.valvalio.xtsdk.core.view.OptionItemView;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.base.WfcBaseActivity;
import cn.valvalio.xtsdk.im.group.ChangeGroupManageActivity;
import cn.valvalio.xtsdk.im.group.GroupMemberListActivity;
import cn.valvalio.xtsdk.im.group.GroupViewModel;
import cn.valvalio.xtsdk.im.group.RemoveGroupMemberActivity;
import cn.valvalio.xtsdk.im.group.SetGroupAnnouncementNewActivity;
import cn.valvalio.xtsdk.im.group.SetGroupNameNewActivity;
import cn.valvalio.xtsdk.im.user.UserInfoRepository;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The adapter reports member taps and the add and remove cells through MemberClickListener, so
 * those callbacks arrive here.
 */
public class TeamManageActivity extends WfcBaseActivity implements MemberAdapter.MemberClickListener {
    private String placeholderId = "0";
    private ConversationInfo conversationInfo;
    private ProgressBar progressBar;
    private NestedScrollView contentScrollView;
    private RecyclerView memberRecyclerView;
    private LinearLayout groupLayout;
    private TextView groupNoticeText;
    private TextView announcementText;
    private OptionItemView groupNameItem;
    private TextView quitButton;
    /**
     * The current user's membership in this group. It is read once in setupViewModels and again on
     * every member refresh in showMembers. Its e value is compared with Owner and Manager to
     * decide editing rights and private-chat access.
     */
    private GroupMember selfMember;
    private View groupNameView;
    private View groupNoticeView;
    private View quitView;
    private LinearLayout changeManagerLayout;
    private View manageDivider;
    private LinearLayout groupNoticeLayout;
    private Button showAllMemberButton;
    private View showAllMemberView;
    /**
     * Holds the full id list of the last loaded members, not the truncated grid list.
     * onAddMemberClick passes it on so existing members are excluded from the chooser.
     */
    private List<String> memberIds = new ArrayList<>();
    private GroupInfo groupInfo;
    private ConversationViewModel conversationViewModel;
    private GroupViewModel groupViewModel;
    private UserInfoRepository userViewModel;
    private MemberAdapter memberAdapter;
    /**
     * Kept apart from the chooser's code 100 so onActivityResult can tell a removal result from an
     * add result.
     */
    private final int removeMemberRequestCode = 200;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_manage;
    }

    @Override
    protected void bindViews() {
        progressBar = findViewById(R.id.progressBar);
        contentScrollView = findViewById(R.id.contentNestedScrollView);

        groupLayout = findViewById(R.id.groupLinearLayout_0);
        groupNameItem = findViewById(R.id.groupNameOptionItemView);

        // 绑定群公告布局
        groupNoticeLayout = findViewById(R.id.groupNoticeLinearLayout);
        groupNoticeText = findViewById(R.id.groupNoticeTextView);

        manageDivider = findViewById(R.id.groupManageDividerLine);
        showAllMemberButton = findViewById(R.id.showAllMemberButton);
        quitButton = findViewById(R.id.quitButton);

        announcementText = findViewById(R.id.tvGroupAnnouncement);

        // 绑定成员RecyclerView
        memberRecyclerView = findViewById(R.id.memberRecyclerView);

        // Uses the same view id as groupNameItem, so the click listener sits on that same option
        // item.
        groupNameView = findViewById(R.id.groupNameOptionItemView);
        // 设置群名称 OptionItemView 的点击监听
        groupNameView.setOnClickListener(v -> onGroupNameClick(v));

        groupNoticeView = findViewById(R.id.groupNoticeLinearLayout);

        // 设置群公告的点击监听
        groupNoticeView.setOnClickListener(v -> onNoticeClick(v));

        // Same view as showAllMemberButton, looked up again only to attach the listener.
        showAllMemberView = findViewById(R.id.showAllMemberButton);
        // 设置查看全部成员的点击监听
        showAllMemberView.setOnClickListener(v -> onShowAllMembersClick(v));

        // Same view as quitButton; whether a tap does anything depends on confirmDissolve's own
        // check.
        quitView = findViewById(R.id.quitButton);
        // 设置解散团队的点击监听
        quitView.setOnClickListener(v -> onQuitClick(v));
    }

    // 跳转到群名称编辑页面的方法
    private void onGroupNameClick(View view) {
        editGroupName();
    }

    private void onNoticeClick(View view) {
        editAnnouncement();
    }

    private void onShowAllMembersClick(View view) {
        openMemberList();
    }

    private void onQuitClick(View view) {
        confirmDissolve();
    }

    @Override
    protected void afterViews() {
        // setupViewModels must run first because it looks up changeManagerLayout. Calling
        // setupChangeManagerClick before it would dereference a null field.
        super.afterViews();
        setupViewModels();
        setupChangeManagerClick();
    }

    @Override
    protected void beforeViews() {
        super.beforeViews();
        setTitleText("团队管理");
        // Later steps read conversationInfo.conversation.b, so the launching intent must carry
        // this extra.
        conversationInfo = getIntent().getParcelableExtra("conversationInfo");
    }


    private void setupViewModels() {
        changeManagerLayout = findViewById(R.id.groupChangeManagerLinearLayout);
        conversationViewModel = getViewModel(ConversationViewModel.class);
        userViewModel = getViewModel(UserInfoRepository.class);
        groupLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        groupViewModel = getViewModel(GroupViewModel.class);
        // The result may be null. In that case selfMember stays null and the check below ends
        // setup.
        groupInfo = groupViewModel.getGroupInfo(conversationInfo.conversation.b, true);
        if (groupInfo != null) {
            selfMember = ChatManager.Instance().getGroupMember(groupInfo.a, ChatManager.Instance().getUserId());
        }

        // On this early return no observers or member loads are set up. The progress bar, already
        // made visible above, is never hidden.
        if (selfMember == null || selfMember.e == GroupMember.GroupMemberType.Removed) {
            Toast.makeText(this, "你不在群组或发生错误, 请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }

        // The first load passes true; every later reload from an observer passes false.
        setLoading(true);

        // Any emission of the user list triggers a fresh member load, not just the first one.
        userViewModel.getUserListLiveData().observe(this, userInfos -> {
            setLoading(false);
        });

        observeGroupInfo();
        observeMembers();
    }


    private void setupChangeManagerClick() {
        // Reads the groupInfo field when clicked, so the manager screen gets the copy most
        // recently replaced by observeGroupInfo.
        changeManagerLayout.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intent intent = new Intent(TeamManageActivity.this, ChangeGroupManageActivity.class);
                intent.putExtra("groupInfo", groupInfo);
                startActivity(intent);
            }
        });
    }


    private void observeGroupInfo() {
        // Scans the emitted list for the entry whose a equals the current group's a. It replaces
        // the field, updates the name row and reloads members, stopping at the first match.
        groupViewModel.getGroupInfoLiveData().observe(this, groupInfos -> {
            for (GroupInfo info : groupInfos) {
                if (info.a.equals(groupInfo.a)) {
                    groupInfo = info;
                    groupNameItem.setDesc(info.b);
                    setLoading(false);
                    break;
                }
            }
        });
    }

    private void observeMembers() {
        // Each emission of deleted groups only logs the count and reloads the member list.
        groupViewModel.getDeletedGroups().observe(this, groupInfos -> {
            Log.d("deleteData", groupInfos.size() + "");
            setLoading(false);
        });
    }

    /**
     * Every call starts loadMembers and observes its result. The observer hides the progress bar,
     * rebuilds the grid, updates the owner controls and then reveals the scrolling content.
     */
    private void setLoading(boolean clear) {
        groupViewModel.loadMembers(conversationInfo.conversation.b, clear).observe(this, groupMembers -> {
            Log.d("deleteData", groupMembers.size() + "");
            progressBar.setVisibility(View.GONE);
            showMembers(groupMembers);
            updateOwnerControls();
            contentScrollView.setVisibility(View.VISIBLE);
        });
    }

    // 根据当前用户是否为群主更新按钮
    private void updateOwnerControls() {
        // 刷新群名称
        groupNameItem.setDesc(groupInfo.b);

        // 检查当前用户是否是群主
        if (groupInfo != null && ChatManager.Instance().getUserId().equals(groupInfo.d)) {
            // 显示解散团队按钮
            quitButton.setText("解散团队");
            quitButton.setVisibility(View.VISIBLE);
        } else {
            // 隐藏解散按钮和修改群主按钮
            quitButton.setVisibility(View.GONE);
            changeManagerLayout.setVisibility(View.GONE);
            quitButton.setText(R.string.delete_and_exit);
        }
    }

    // 显示当前群成员，可以在此处更新RecyclerView的Adapter
    private void showMembers(List<GroupMember> members) {
        // A null or empty list returns early, leaving the previous grid and memberIds untouched.
        if (members == null || members.isEmpty()) {
            return;
        }
        List<String> memberIds = new ArrayList<>();
        for (GroupMember member : members) {
            memberIds.add(member.b);
        }

        // The field is set before the truncation below. The subList call reassigns only the local
        // variable, so the field keeps every id.
        this.memberIds = memberIds;

        selfMember = ChatManager.Instance().getGroupMember(groupInfo.a, ChatManager.Instance().getUserId());
        boolean manager = false, owner = false;
        // Both flags become true together for either role, so an owner and a manager lose the same
        // two grid cells.
        if (selfMember.e == GroupMember.GroupMemberType.Owner || selfMember.e == GroupMember.GroupMemberType.Manager) {
            owner = true;
            manager = true;
        }
        // 为添加、移除按钮留出位置
        int memberDisplayLimit = 20;
        if (owner) {
            memberDisplayLimit -= 1;
        }
        if (manager) {
            memberDisplayLimit -= 1;
        }

        if (memberIds.size() > memberDisplayLimit) {
            showAllMemberButton.setVisibility(View.VISIBLE);
            memberIds = memberIds.subList(0, memberDisplayLimit);
        }

        // A new adapter is built on every refresh, so the role flags always follow the latest
        // selfMember.
        memberAdapter = new MemberAdapter(conversationInfo, owner, manager);
        List<UserInfo> userInfos = UserInfoRepository.getUserInfos(memberIds, groupInfo.a);
        memberAdapter.setMembers(userInfos);
        memberAdapter.setMemberClickListener(this);

        memberRecyclerView.setAdapter(memberAdapter);
        // Five columns: 18 members plus the two action cells fill exactly four rows.
        memberRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        memberRecyclerView.setNestedScrollingEnabled(false);
        memberRecyclerView.setHasFixedSize(true);
        memberRecyclerView.setFocusable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the announcement screen shows the current notice
        // text.
        updateAnnouncement();
    }

    // 编辑群名称的方法
    private void editGroupName() {
        // 检查当前用户是否为群管理员或群主
        if (selfMember.e == GroupMember.GroupMemberType.Manager ||
                selfMember.e == GroupMember.GroupMemberType.Owner) {


            Intent intent = new Intent(this, SetGroupNameNewActivity.class);
            intent.putExtra("groupInfo", groupInfo);
            startActivity(intent);
        }
    }

    // 编辑公告的方法
    private void editAnnouncement() {
        // 检查当前用户是否为群管理员或群主
        boolean isManage = selfMember.e == GroupMember.GroupMemberType.Manager ||
                selfMember.e == GroupMember.GroupMemberType.Owner;

        // Unlike the name editor, this opens for every member; isManage tells the target screen
        // whether editing is allowed.
        Intent intent = new Intent(this, SetGroupAnnouncementNewActivity.class);
        intent.putExtra("groupInfo", groupInfo);  // 传递 groupInfo
        intent.putExtra("isManage", isManage);
        startActivity(intent);

    }

    private void openMemberList() {
        Intent intent = new Intent(this, GroupMemberListActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        startActivity(intent);
    }

    /**
     * 确认解散团队
     */
    private void confirmDissolve() {
        // The confirmation dialog appears only when the self user id equals groupInfo.d; otherwise
        // the tap is silently ignored.
        if (groupInfo != null && userViewModel.getSelfUserId().equals(groupInfo.d)) {
            DialogUtils.showConfirm(this, "确认解散当前团队？", (dialog, which) -> {
                dissolveGroup();
            });
        }
    }

    void dissolveGroup() {
        groupViewModel.dissolve(conversationInfo.conversation.b).observe(this, operateResult -> {
            // A label of "0" counts as success. The next screen is chosen by an implicit action
            // made from the package name plus ".team" or ".main", depending on
            // TempStore.isTempTeam(). Any other label shows the result's value as the message.
            if (operateResult.getLabel().equals("0")) {
                ToastUtils2.show("团队解散成功");

                Intent intent = TempStore.isTempTeam() ? new Intent(getPackageName() + ".team") :
                        new Intent(getPackageName() + ".main");
                startActivity(intent);
            } else {
                ToastUtils2.show(operateResult.getValue());
            }
        });
    }

    @Override
    public void onUserMemberClick(UserInfo userInfo) {
        // 群禁止成员私聊时，只有群主、群管理可以点击，普通成员只能点击群主
        if (groupInfo != null && groupInfo.privateChat == 1) {
            if (selfMember.e != GroupMember.GroupMemberType.Owner && selfMember.e != GroupMember.GroupMemberType.Manager) {
                if (!userInfo.a.equals(groupInfo.d)) {
                    Toast.makeText(this, "禁止群成员私聊", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        // Owners and managers always reach this point. The profile screen is started by class name
        // with the tapped user's a as "uid".
        Bundle bundle = new Bundle();
        bundle.putString("uid", userInfo.a);
        IntentUtils.startActivity(this, "cn.valvalio.xtsdk.core.ui.UserInfoActivity", bundle);
    }

    @Override
    public void onAddMemberClick() {
        // 查询已在团队中的成员，选择时排除
        UserCache.getUsersByIds(null, memberIds, this::chooseMembers);
    }

    private void chooseMembers(List excludeUserList) {
        ArrayList<TargetDataType> targetDataTypes = new ArrayList<>(Arrays.asList(TargetDataType.Branch, TargetDataType.Single));
        Bundle bundle = new Bundle();
        // The exclusion list is copied with ArrayUtils.copyOf, or stored as null when the cache
        // returns none.
        bundle.putSerializable("excludeUserList", excludeUserList == null ? null : ArrayUtils.copyOf(excludeUserList));
        bundle.putSerializable("dataTypes", targetDataTypes);

        // Request code 100 pairs with the check at the top of onActivityResult, which also expects
        // result code 100.
        IntentUtils.startActivityForResult(this, "cn.valvalio.xtsdk.im.user_system.activity.SelfUserChooseActivity", bundle, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100) {
            // A missing or empty selection shows a failure toast before any loading indicator
            // appears.
            ArrayList<ChooseResultInfo> chooseResultInfos = (ArrayList<ChooseResultInfo>) data.getSerializableExtra("data");
            if (chooseResultInfos == null || chooseResultInfos.size() == 0) {
                Toast.makeText(this, "添加失败", Toast.LENGTH_SHORT).show();
                return;
            }
            showLoading("添加中...");
            // This local list shadows the memberIds field. It collects each selection's getName()
            // value only for onMembersAdded, while addMembers receives the full ChooseResultInfo
            // list.
            ArrayList<String> memberIds = new ArrayList<>(chooseResultInfos.size());
            for (ChooseResultInfo chooseResultInfo : chooseResultInfos) {
                memberIds.add(chooseResultInfo.getName());
            }
            groupViewModel.addMembers(groupInfo, chooseResultInfos).observe(this, operateResult -> {
                onMembersAdded(memberIds, operateResult);
            });
        }
        if (requestCode == removeMemberRequestCode && resultCode == 2) {
            // After a 500 ms delay the removed ids are read from the result. runOnUiThread then
            // makes the adapter change happen on the main thread, whatever thread runDelayed uses.
            ComThreadUtils.runDelayed(new Runnable() {
                @Override
                public void run() {
                    List<String> removeMemberIds = data.getStringArrayListExtra("memberIds");
                    TeamManageActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("deleteData", removeMemberIds.toString());
                            memberAdapter.removeMembers(removeMemberIds);
                        }
                    });
                }
            }, 500);

        }
    }

    private void onMembersAdded(ArrayList<String> memberIds, LabeledValue operateResult) {
        // Closes the indicator opened by showLoading in onActivityResult, whatever the outcome.
        dismissLoading();
        Intent intent = new Intent();
        //没有异常显示以下信息
        if (operateResult.getLabel().equals("0")) {
            intent.putStringArrayListExtra("memberIds", memberIds);
            ToastUtils2.show(operateResult.getValue());
        } else {
            //有异常时显示异常信息
            ToastUtils2.show(operateResult.getValue());
        }
    }


    @Override
    public void onRemoveMemberClick() {
        if (groupInfo != null) {
            Intent intent = new Intent(this, RemoveGroupMemberActivity.class);
            intent.putExtra("groupInfo", groupInfo);
            intent.putExtra("isRemoveMember", true);
            // Uses removeMemberRequestCode so the result is routed to the delayed adapter removal
            // in onActivityResult.
            startActivityForResult(intent, removeMemberRequestCode);
        }
    }

    private void updateAnnouncement() {
        // The notice text comes from the returned FileEntry's fileName. An empty value or a failed
        // call hides the notice view instead of showing stale text.
        ChatApi.getGroupInfo(conversationInfo.conversation.b, new ResultCallback<FileEntry>() {

            @Override
            public void onSuccess(FileEntry data) {
                if (TextUtils.isEmpty(data.fileName)) {
                    groupNoticeText.setVisibility(View.GONE);
                } else {
                    groupNoticeText.setText(data.fileName);
                    groupNoticeText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                groupNoticeText.setVisibility(View.GONE);
            }
        });
    }

}
