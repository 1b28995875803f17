/*
 * Binds team rows from GroupListBean.GroupItem and forwards row and manage taps to
 * itemClickListener. The text set by setFilter is applied to each name when its row is bound, and
 * setData replaces the whole list.
 */
package cn.valvalio.xtsdk.im.group;

import android.widget.TextView;

import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter2;
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder;
import cn.valvalio.xtsdk.core.bean.GroupListBean;
import cn.valvalio.xtsdk.core.org.HighlightUtils;
import cn.valvalio.xtsdk.im.R;

import java.util.List;

/**
 * Team rows: avatar, name (the filter text highlighted), member count and a manage entry. A tap
 * on the row opens the team, a tap on the manage entry its management.
 */
public class TeamListAdapter extends BaseAdapter2<GroupListBean.GroupItem, BaseViewHolder> {
    /**
     * Checked for null at tap time, not at bind time, so it may be set or replaced after rows are
     * already on screen.
     */
    public OnTeamItemClickListener itemClickListener;
    private String filter;

    public interface OnTeamItemClickListener {
        void onTeamClick(GroupListBean.GroupItem item);

        void onTeamManageClick(GroupListBean.GroupItem item);
    }

    public TeamListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setData(List<GroupListBean.GroupItem> groups) {
        setList(groups);
    }

    /**
     * Only stores the text; rows already shown keep their old highlighting until they are bound
     * again, for example after setData.
     */
    public void setFilter(String filter) {
        this.filter = filter;
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupListBean.GroupItem item) {
        holder.setFilletHeader(R.id.ivGroupAvatar, item.getGroupName(), item.getGroupAvatar(), R.mipmap.ic_group_cheat);
        holder.setText(R.id.tvGroupName, item.getGroupName());
        HighlightUtils.highlightText(item.getGroupName(), filter, holder.<TextView>getView(R.id.tvGroupName));
        // A count of 12 reads as "(12人)".
        holder.setText(R.id.tv_member_count, "(" + item.getMemberCount() + "人)");
        // Both listeners are set again on every bind because holders are recycled; each lambda
        // captures the item of this bind.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onTeamClick(item);
            }
        });
        holder.getView(R.id.tv_manage).setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onTeamManageClick(item);
            }
        });
    }
}
