/*
 * Reads a ConversationInfo from the intent, builds a UserInfo list for its conversation and shows
 * it in a five-column MemberAdapter grid, with this activity as the click listener. When
 * conversation.a equals Group, the member ids come from GroupViewModel and their UserInfo from
 * UserInfoRepository. Otherwise the list holds the one user ChatManager returns for
 * conversation.b. Add and remove tiles are turned off, so only member taps reach the listener.
 */
package cn.valvalio.xtsdk.im.conversation;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.utils.IntentUtils;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.base.WfcBaseActivity;
import cn.valvalio.xtsdk.im.group.GroupViewModel;
import cn.valvalio.xtsdk.im.user.UserInfoRepository;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Details of the conversation passed as "conversationInfo": the members of a group, or the other
 * user of a single chat; tapping one opens that user's profile.
 */
public class ConversationInfoActivity extends WfcBaseActivity implements MemberAdapter.MemberClickListener {
    private ConversationInfo conversationInfo;
    private RecyclerView memberRecyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.group_member_list_activity;
    }

    @Override
    protected void readIntentExtras() {
        // The extra is the one ConversationActivity fills from ChatManager.getConversation under
        // the same key.
        conversationInfo = getIntent().getParcelableExtra("conversationInfo");
    }

    @Override
    protected void bindViews() {
        memberRecyclerView = findViewById(R.id.memberRecyclerView);
    }

    @Override
    protected void initViews() {
        initToolbar();
        setTitleText("聊天信息");
        Conversation conversation = conversationInfo.conversation;
        List<UserInfo> members;
        if (conversation.a == Conversation.ConversationType.Group) {
            List<String> memberIds = new ArrayList<>();
            // Only member.b of each GroupMember is kept, and those ids go to UserInfoRepository
            // together with conversation.b.
            for (GroupMember member : getViewModel(GroupViewModel.class).getGroupMembers(conversation.b, false)) {
                memberIds.add(member.b);
            }
            members = UserInfoRepository.getUserInfos(memberIds, conversation.b);
        } else {
            // singletonList is immutable, but MemberAdapter.setMembers copies it before use.
            members = Collections.singletonList(ChatManager.Instance().getUserInfo(conversation.b, false));
        }
        // Both flags are false, so the grid has exactly one tile per member and never calls
        // onAddMemberClick or onRemoveMemberClick.
        MemberAdapter memberAdapter = new MemberAdapter(conversationInfo, false, false);
        memberAdapter.setMembers(members);
        memberAdapter.setMemberClickListener(this);
        memberRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        memberRecyclerView.setAdapter(memberAdapter);
    }

    @Override
    public void onUserMemberClick(UserInfo userInfo) {
        Bundle bundle = new Bundle();
        // The profile screen is started by class name through IntentUtils, with userInfo.a under
        // "uid".
        bundle.putString("uid", userInfo.a);
        IntentUtils.startActivity(this, "cn.valvalio.xtsdk.core.ui.UserInfoActivity", bundle);
    }

    /**
     * Left empty because initViews disables the add and remove tiles.
     */
    @Override
    public void onAddMemberClick() {
    }

    @Override
    public void onRemoveMemberClick() {
    }
}
