/*
 * Lists a group's members in a RecyclerView, each row showing an avatar and a name. setMembers
 * builds its own filtered copy of the given list, and the row count and binding both come from
 * that copy. The GroupInfo passed to the constructor is kept for the adapter's life and supplies
 * its field a to every name lookup. Tapping a row's avatar hands the holder's last bound UserInfo
 * to the optional OnUserMemberClickListener.
 */
package cn.valvalio.xtsdk.im.group;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.im.R;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberAdapter extends RecyclerView.Adapter {
    private List<UserInfo> members;
    private OnUserMemberClickListener memberClickListener;

    public interface OnUserMemberClickListener {
        void onUserMemberClick(UserInfo userInfo);
    }

    private GroupInfo groupInfo;

    public GroupMemberAdapter(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setMembers(List<UserInfo> members) {
        // A new list is built instead of keeping the argument, so later changes to the caller's
        // list do not reach the adapter; for example, three members where one has a equal to
        // "XTRB_1" give getItemCount 2.
        List<UserInfo> list = new ArrayList<>();
        // Members whose id starts with "XTRB_" are not listed
        for (UserInfo member : members) {
            if (!member.a.startsWith("XTRB_")) {
                list.add(member);
            }
        }
        this.members = list;
    }

    public void setOnMemberClickListener(OnUserMemberClickListener memberClickListener) {
        this.memberClickListener = memberClickListener;
    }

    @NonNull
    @Override
    public MemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createMemberViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindMemberViewHolder((MemberViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Before setMembers is first called, the adapter shows no rows.
        if (members == null) {
            return 0;
        }
        return members.size();
    }

    public MemberViewHolder createMemberViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.conversation_item_member_info, parent, false);
        return new MemberViewHolder(view);
    }

    public void bindMemberViewHolder(MemberViewHolder holder, int position) {
        holder.bind(members.get(position));
    }

    /**
     * Inner rather than static, so it can read memberClickListener and groupInfo from the
     * enclosing adapter.
     */
    class MemberViewHolder extends RecyclerView.ViewHolder {
        XTextImageView portraitImageView;
        TextView nameTextView;

        /**
         * Set only when bind receives a non-null UserInfo; onAvatarClick reads it.
         */
        private UserInfo user;

        public MemberViewHolder(View itemView) {
            super(itemView);
            portraitImageView = itemView.findViewById(R.id.portraitImageView);
            nameTextView = itemView.findViewById(R.id.nameTextView);

            // Only the avatar is clickable, not the whole row.
            portraitImageView.setOnClickListener(v -> onAvatarClick(v));
        }

        private void onAvatarClick(View view) {
            if (memberClickListener == null) {
                return;
            }

            // No click is reported until a non-null user has been bound to this holder.
            if (user != null) {
                memberClickListener.onUserMemberClick(user);
            }
        }

        public void bind(UserInfo info) {
            // A null entry shows an empty name and the avatar_def placeholder.
            if (info == null) {
                nameTextView.setText("");
                portraitImageView.setImageResource(R.mipmap.avatar_def);
            } else {
                this.user = info;
                // Forces the name visible whatever state the view was left in.
                nameTextView.setVisibility(View.VISIBLE);
                // The shown name comes from ChatManager.Instance().getGroupMemberDisplayName for this group and member id, not
                // from the user record directly.
                nameTextView.setText(ChatManager.Instance().getGroupMemberDisplayName(groupInfo.a, info.a));
                // The avatar is drawn from the user's own displayName and portrait, while the text
                // above uses the group-specific name.
                AvatarLoader.load(portraitImageView,user.displayName,user.portrait);
            }
        }
    }
}
