/*
 * Keeps its own copy of the UserInfo list and lays out member tiles first, then the optional add
 * and remove tiles, all from one tile layout. getItemViewType's position-to-type mapping and
 * getItemCount must agree. Each holder stores the type and user it was last bound to, and its
 * click handler dispatches on that type to the single MemberClickListener. removeMembers edits the
 * copy in place and redraws the whole grid.
 */
package cn.valvalio.xtsdk.im.conversation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.im.R;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Member grid of a conversation: one tile per member, then an add tile and a remove tile when the
 * caller may add or remove members.
 */
public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberViewHolder> {
    private static final int TYPE_MEMBER = 0;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_REMOVE = 2;

    private final ConversationInfo conversationInfo;
    /**
     * Fixed at construction, so the tile count changes only with the member list.
     */
    private final boolean enableAddMember;
    private final boolean enableRemoveMember;
    private List<UserInfo> members = new ArrayList<>();
    private MemberClickListener memberClickListener;

    public interface MemberClickListener {
        void onUserMemberClick(UserInfo userInfo);

        void onAddMemberClick();

        void onRemoveMemberClick();
    }

    public MemberAdapter(ConversationInfo conversationInfo, boolean enableAddMember, boolean enableRemoveMember) {
        this.conversationInfo = conversationInfo;
        this.enableAddMember = enableAddMember;
        this.enableRemoveMember = enableRemoveMember;
    }

    public void setMembers(List<UserInfo> members) {
        // Copying keeps later changes to the caller's list out of the grid. It also lets
        // removeMembers delete from the list even when the caller passed an immutable one.
        this.members = members == null ? new ArrayList<>() : new ArrayList<>(members);
        notifyDataSetChanged();
    }

    /**
     * Drops the members whose id is in the list.
     */
    public void removeMembers(List<String> memberIds) {
        // Null or empty ids leave the list as is and skip the redraw.
        if (memberIds == null || memberIds.isEmpty()) {
            return;
        }
        // The iterator's own remove is used because removing from an ArrayList inside a for-each
        // loop throws ConcurrentModificationException.
        Iterator<UserInfo> iterator = members.iterator();
        while (iterator.hasNext()) {
            // Each member whose a is contained in memberIds is removed; ids with no matching
            // member are ignored.
            if (memberIds.contains(iterator.next().a)) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }

    public void setMemberClickListener(MemberClickListener memberClickListener) {
        this.memberClickListener = memberClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 3 members and both flags on: positions 0 to 2 are members, 3 is the add
        // tile and 4 the remove tile. With only removal enabled, position 3 is the remove tile.
        if (position < members.size()) {
            return TYPE_MEMBER;
        }
        if (position == members.size() && enableAddMember) {
            return TYPE_ADD;
        }
        // Any position past the members that is not the add tile is the remove tile; getItemCount
        // keeps positions from going further.
        return TYPE_REMOVE;
    }

    @Override
    public int getItemCount() {
        return members.size() + (enableAddMember ? 1 : 0) + (enableRemoveMember ? 1 : 0);
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type inflates the same tile layout, and bind decides what it shows.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_item_member_info, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Only member tiles get a user; add and remove tiles are bound with null.
        holder.bind(type, type == TYPE_MEMBER ? members.get(position) : null);
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {
        private final XTextImageView portraitImageView;
        private final TextView nameTextView;
        private int type;
        private UserInfo user;

        MemberViewHolder(View itemView) {
            super(itemView);
            portraitImageView = itemView.findViewById(R.id.portraitImageView);
            nameTextView = itemView.findViewById(R.id.nameTextView);
            // The listener is set once per holder and reads type and user at click time, so it
            // follows whatever the holder was last bound to.
            itemView.setOnClickListener(v -> onTileClick());
        }

        private void onTileClick() {
            // Taps before a listener is set do nothing.
            if (memberClickListener == null) {
                return;
            }
            if (type == TYPE_ADD) {
                memberClickListener.onAddMemberClick();
            } else if (type == TYPE_REMOVE) {
                memberClickListener.onRemoveMemberClick();
            } else if (user != null) {
                memberClickListener.onUserMemberClick(user);
            }
        }

        void bind(int type, UserInfo info) {
            this.type = type;
            this.user = info;
            if (type == TYPE_ADD) {
                // Action tiles show only an icon.
                nameTextView.setVisibility(View.GONE);
                portraitImageView.setImageResource(R.mipmap.ic_add_team_member);
            } else if (type == TYPE_REMOVE) {
                nameTextView.setVisibility(View.GONE);
                portraitImageView.setImageResource(R.mipmap.ic_remove_team_member);
            } else {
                nameTextView.setVisibility(View.VISIBLE);
                Conversation conversation = conversationInfo.conversation;
                // In a group the name is the member's name in that group.
                if (conversation.a == Conversation.ConversationType.Group) {
                    nameTextView.setText(ChatManager.Instance().getGroupMemberDisplayName(conversation.b, info.a));
                } else {
                    // Outside groups the name is ChatManager's display name for the UserInfo
                    // itself.
                    nameTextView.setText(ChatManager.Instance().getUserDisplayName(info));
                }
                // The avatar is loaded from info.displayName and info.portrait, not from the group
                // name shown above.
                AvatarLoader.load(portraitImageView, info.displayName, info.portrait);
            }
        }
    }
}
