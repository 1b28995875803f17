/*
 * Binds each meeting member in a shared list to a row showing avatar, name, a holder badge and,
 * for a host, a menu button. The owning list view sets items, localUserId and showHostControls
 * directly on the adapter, and each bind reads them again. Row 0 is treated as the local user.
 * Tapping a menu button gathers the member's screen-share and speak flags and whether the local
 * user is host, then asks the owning list view to open the per-user menu.
 */
package cn.valvalio.xtsdk.meeting.view.remote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.meeting.R;
import cn.valvalio.xtsdk.meeting.meeting.MeetingManager;
import cn.valvalio.xtsdk.meeting.meeting.entity.MeetingUser;

import java.util.List;

public class RemoteUserAdapter extends RecyclerView.Adapter<RemoteUserAdapter.UserViewHolder> {
    public int localUserId;
    public ItemActionListener itemListener;
    /**
     * Must be assigned before the RecyclerView asks for the count, because getItemCount reads its
     * size.
     */
    public List<MeetingUser> items;
    public boolean showHostControls;

    public RemoteUserAdapter(Context context, ItemActionListener itemActionListener) {
        itemListener = itemActionListener;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_meeting_remote_user_list, parent, false);
        return new UserViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        // The local-user flag comes from position alone, so only the row at DEFAULT_POSITION (0)
        // gets the "(我)" suffix.
        holder.bind(items.get(position), position == RemoteZegoUserListView.DEFAULT_POSITION, itemListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public XTextImageView avatarView;
        public TextView nameView;
        public TextView holderView;
        public ImageView menuView;//禁言操作

        public UserViewHolder(View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        public final void bindViews(View itemView) {
            avatarView = itemView.findViewById(R.id.xiv_img_head);
            nameView = itemView.findViewById(R.id.tv_user_name);
            holderView = itemView.findViewById(R.id.tv_meeting_holder);
            menuView = itemView.findViewById(R.id.ivMenu);
        }

        /**
         * In host mode the local row shows the holder badge and hides the menu, and every other
         * row shows the menu. Otherwise no row has a menu, and the badge goes by id: with
         * localUserId 42 it appears on the row whose user id is the string "42".
         */
        public void bind(MeetingUser item, boolean isLocalUser, ItemActionListener listener) {
            AvatarLoader.load(avatarView, item.getNickName(), item.getHeadImage());
            if (showHostControls) {
                if (isLocalUser) {
                    nameView.setText(item.getNickName() + "(我)");
                    holderView.setVisibility(View.VISIBLE);
                    menuView.setVisibility(View.GONE);
                } else {
                    nameView.setText(item.getNickName());
                    holderView.setVisibility(View.GONE);
                    menuView.setVisibility(View.VISIBLE);
                    boolean speakPermission = item.isSpeakAllowed();
                    MeetingManager.getInstance().isSelfHost();
                    // speakPermission is read at bind time, so the menu reflects the flag as of
                    // the last notify.
                    menuView.setOnClickListener(view -> onMenuClick(listener, item, speakPermission, view));
                }
            } else {//非主持人
                menuView.setVisibility(View.GONE);
                nameView.setText(isLocalUser ? item.getNickName() + "(我)" : item.getNickName());
                if (item.getUserId().equals(localUserId + "")) {
                    holderView.setVisibility(View.VISIBLE);
                } else {
                    holderView.setVisibility(View.GONE);
                }
            }
        }

        private void onMenuClick(ItemActionListener itemActionListener, MeetingUser item, boolean speakPermission, View view) {
            // The layout position at tap time is used by the list view as an index into its own
            // users list.
            int position = getLayoutPosition();
            boolean screenShared = item.isScreenSharing();
            boolean showTransferHost = MeetingManager.getInstance().isSelfHost();
            // Works only when the listener is the list view's RemoteUserItemListener; any other
            // implementation throws ClassCastException here.
            RemoteZegoUserListView userListView = ((RemoteZegoUserListView.RemoteUserItemListener) itemActionListener).owner;
            userListView.showUserMenu(position, screenShared, showTransferHost, speakPermission);
        }
    }

    public interface ItemActionListener {

    }
}
