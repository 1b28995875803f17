/*
 * Shows a list of users as checkable rows, each with an avatar, a display name and a robot label,
 * and keeps each row's checked state in a public map keyed by position. setData replaces the list
 * and, on its first call only, seeds every position with false; later calls keep whatever states
 * callers have written into the map. Binding reads that map to set both the checkbox and the row's
 * selected state. Row clicks go, with the row's current adapter position, to a listener that must
 * be set before the rows are bound.
 */
package cn.valvalio.xtsdk.im.conversation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.core.utils.AvatarLoader;
import cn.valvalio.xtsdk.core.view.XTextImageView;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.ui.OnItemClickListener;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import java.util.HashMap;
import java.util.List;

/**
 * 群成员选择列表，按位置记录勾选状态
 */

public class GroupAtAdapter extends RecyclerView.Adapter<GroupAtAdapter.MemberViewHolder> {

    /**
     * Keys are list positions, not users, so a state stays tied to an index across later setData
     * calls; callers change it here directly and then rebind the row to show it.
     */
    public HashMap<Integer, Boolean> checkedStates;
    Context context;
    private OnItemClickListener clickListener;
    private List<UserInfo> users;
    /**
     * Starts at 1 and is raised to 2 after the first seeding, which makes the seeding in setData a
     * one-time step.
     */
    private int dataVersion;


    public GroupAtAdapter(Context context) {
        this.context = context;
        this.dataVersion = 1;
        checkedStates = new HashMap<>();
    }

    public void setData(List<UserInfo> users) {
        this.users = users;
        notifyDataSetChanged();
        // 只在第一次设置数据时初始化勾选状态
        if (dataVersion == 1) {
            Log.i("TeamSelectAdapter", "setData: ");
            // With three users, keys 0, 1 and 2 map to false; a later list of five users leaves
            // keys 3 and 4 absent, which bindItem reads as unchecked.
            for (int i = 0; i < users.size(); i++) {
                checkedStates.put(i, false);
            }
            dataVersion++;
        }
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return createItemView(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(MemberViewHolder memberViewHolder, int i) {
        bindItem(memberViewHolder, i);
    }

    public MemberViewHolder createItemView(ViewGroup parent, int viewType) {
        return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.itme_teamselect, parent, false));
    }

    public void bindItem(MemberViewHolder holder, int position) {
        // If info is null, reading info.a below still dereferences it; only a non-null entry with
        // an empty displayName is refetched through ChatManager.
        UserInfo info = users.get(position);
        if (info == null || TextUtils.isEmpty(info.displayName)) {
            info = ChatManager.Instance().getUserInfo(info.a, false);
        }
        AvatarLoader.loadAvatar(holder.portraitView, info.displayName, info.portrait);
        holder.nameView.setText(info.displayName);
        // get returns a Boolean that may be missing, so a position never seeded by setData reads
        // as unchecked.
        holder.checkBox.setChecked(Boolean.TRUE.equals(checkedStates.get(position)));
        holder.itemView.setSelected(Boolean.TRUE.equals(checkedStates.get(position)));
        // The company line is hidden on every binding, whatever the user.
        holder.companyView.setVisibility(View.GONE);

        // Ids that begin with XTRB_ show the robot label and any other id hides it, so a recycled
        // row does not keep the label from an earlier binding.
        if (info.a.startsWith("XTRB_")) {
            holder.robotLabel.setVisibility(View.VISIBLE);
        } else {
            holder.robotLabel.setVisibility(View.GONE);
        }

        // A listener set after a row was bound reaches that row only once it is bound again.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                handleItemClick(holder, view);
            });
        }
    }


    private void handleItemClick(MemberViewHolder holder, View v) {
        // The position is read at click time, so it reflects where the row is now; it can be
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        clickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        // Before the first setData the list is null, and the adapter reports no rows.
        return users == null ? 0 : users.size();
    }

    public void setItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public long getItemId(int i) {
        return i;
    }

    public static class MemberViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final XTextImageView portraitView;
        private final TextView companyView;
        private final CheckBox checkBox;
        private final LinearLayout robotLabel;


        public MemberViewHolder(View itemView) {
            super(itemView);
            portraitView = itemView.findViewById(R.id.portraitImageView);
            nameView = itemView.findViewById(R.id.nameTextView);
            companyView = itemView.findViewById(R.id.companyTextView);
            checkBox = itemView.findViewById(R.id.checkbox);
            robotLabel = itemView.findViewById(R.id.llRobotLabel);
        }

    }

}
