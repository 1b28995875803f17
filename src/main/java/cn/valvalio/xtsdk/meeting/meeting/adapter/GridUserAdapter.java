package cn.valvalio.xtsdk.meeting.meeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.core.view.list.OnItemClickListener;
import cn.valvalio.xtsdk.core.view.list.OnListItemListener;
import cn.valvalio.xtsdk.meeting.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of meeting members (avatar and name). While deletable, a tap asks the listener to delete
 * the member; otherwise it reports a click.
 */
public class GridUserAdapter extends RecyclerView.Adapter<GridUserAdapter.Holder> {

    private final Context context;
    private List<SelfUserInfo> users = new ArrayList<>();
    private OnItemClickListener listener;
    private boolean deletable;

    public GridUserAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows the given list itself, so later changes to it show after notifyDataSetChanged.
     */
    public void setUsers(List<SelfUserInfo> users) {
        this.users = users == null ? new ArrayList<>() : users;
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.adapter_item_meeting_select_member, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SelfUserInfo user = users.get(position);
        AvatarLoader.load(holder.avatar, user.getName(), user.getAvatar());
        holder.name.setText(user.getName());
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (listener == null || pos == RecyclerView.NO_POSITION) {
                return;
            }
            if (deletable && listener instanceof OnListItemListener) {
                ((OnListItemListener) listener).onItemDelete(pos);
            } else {
                listener.onItemClick(v, pos);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemLongClick(holder.getAdapterPosition());
            }
            return listener != null;
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final XTextImageView avatar;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.portraitImageView);
            name = itemView.findViewById(R.id.nameTextView);
        }
    }
}
