/*
 * Shows a list of GroupInfo records in a RecyclerView, one contact_item_contact row per group,
 * each filled by a GroupViewHolder. setGroups only stores the list reference, and getItemCount
 * treats a null list as empty. Taps on a row's contactLinearLayout go through onGroupItemClick to
 * the optional OnGroupClickListener, which receives the group that holder currently shows.
 */
package cn.valvalio.xtsdk.im.group;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.valvalio.xtsdk.im.R;
import cn.wildfirechat.model.GroupInfo;

import java.util.List;

public class GroupInfoAdapter extends RecyclerView.Adapter {
    private List<GroupInfo> groups;
    private Fragment fragment;
    private OnGroupClickListener groupClickListener;

    public GroupInfoAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Keeps the caller's list as given, without copying it and without notifying the adapter of
     * the change.
     */
    public void setGroups(List<GroupInfo> groups) {
        this.groups = groups;
    }

    public void setOnGroupClickListener(OnGroupClickListener groupClickListener) {
        this.groupClickListener = groupClickListener;
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createGroupViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindGroupViewHolder((GroupViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    public GroupViewHolder createGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_item_contact, parent, false);
        GroupViewHolder groupViewHolder = new GroupViewHolder(fragment, this, view);
        // The listener is attached once per created holder and reads the group only at click time,
        // so a recycled holder reports whichever group it was last bound to.
        view.findViewById(R.id.contactLinearLayout).setOnClickListener(v -> onGroupItemClick(groupViewHolder, v));
        return groupViewHolder;
    }

    private void onGroupItemClick(GroupViewHolder holder, View view) {
        // With no listener set, taps do nothing.
        if (groupClickListener == null){
            return;
        }
        groupClickListener.onGroupClick(holder.getGroup());
    }

    public void bindGroupViewHolder(GroupViewHolder holder, int position) {
        holder.bind(groups.get(position));
    }

}
