/*
 * Shows every member of one group in a five-column grid. The group arrives as a parcelable extra.
 * initViews builds the adapter around it and asks GroupViewModel for the members, and showMembers
 * turns each member's b value into a UserInfo looked up with groupInfo.a as the group. Avatar taps
 * reach openUserInfo, which starts the profile screen by class name and passes the tapped user's a
 * as "uid".
 */
package cn.valvalio.xtsdk.im.group;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.utils.IntentUtils;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.base.WfcBaseActivity;
import cn.valvalio.xtsdk.im.user.UserInfoRepository;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member of the group passed as "groupInfo", five to a row; tapping an avatar opens that
 * user's profile.
 */
public class GroupMemberListActivity extends WfcBaseActivity {
    /**
     * Read in readGroupInfoFromIntent and dereferenced in initViews and showMembers, so a missing
     * "groupInfo" extra ends in a NullPointerException by the loadMembers call at the latest.
     */
    private GroupInfo groupInfo;
    private RecyclerView memberRecyclerView;
    private GroupMemberAdapter memberAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.group_member_list_activity;
    }

    @Override
    protected void readGroupInfoFromIntent() {
        groupInfo = getIntent().getParcelableExtra("groupInfo");
    }

    @Override
    protected void bindViews() {
        memberRecyclerView = findViewById(R.id.memberRecyclerView);
    }

    @Override
    protected void initViews() {
        initToolbar();
        setTitleText("全部成员");
        memberAdapter = new GroupMemberAdapter(groupInfo);
        memberAdapter.setOnMemberClickListener(this::openUserInfo);
        // Five avatars per row; a group of 12 members fills two full rows and two cells of a
        // third.
        memberRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        memberRecyclerView.setAdapter(memberAdapter);
        GroupViewModel groupViewModel = getViewModel(GroupViewModel.class);
        // loadMembers returns LiveData that already holds the member list, so showMembers runs as
        // soon as this activity is started, with no wait on a network reply; false asks the IM
        // client not to refresh.
        groupViewModel.loadMembers(groupInfo.a, false).observe(this, this::showMembers);
    }

    private void showMembers(List<GroupMember> members) {
        List<String> memberIds = new ArrayList<>();
        for (GroupMember member : members) {
            memberIds.add(member.b);
        }
        // Names are looked up with groupInfo.a as the group, so members show as named in this
        // group; the whole grid is redrawn because the list is replaced, not edited.
        memberAdapter.setMembers(UserInfoRepository.getUserInfos(memberIds, groupInfo.a));
        memberAdapter.notifyDataSetChanged();
    }

    private void openUserInfo(UserInfo userInfo) {
        Bundle bundle = new Bundle();
        // The profile screen is reached by its class name as a string and gets only the user's a
        // value, under the key "uid".
        bundle.putString("uid", userInfo.a);
        IntentUtils.startActivity(this, "cn.valvalio.xtsdk.core.ui.UserInfoActivity", bundle);
    }
}
