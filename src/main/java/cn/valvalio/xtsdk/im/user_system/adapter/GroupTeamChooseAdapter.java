/*
 * Shows groups as rows of item_group_team_choose, each with its avatar and name and, in
 * multi-choice mode, a status checkbox image and a background that follow the item's own checked
 * flag. A tap flips that flag on the GroupItem itself, repaints the row through refreshItemState
 * and reports the adapter position to the listener. Because the selection lives in the items,
 * getSelectedItems rebuilds it by scanning the data list. convert reads multiChoice on every bind,
 * so setMultiChoice has to run before rows are bound.
 */
package cn.valvalio.xtsdk.im.user_system.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter2;
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder;
import cn.valvalio.xtsdk.core.bean.GroupListBean;
import cn.valvalio.xtsdk.im.R;

import java.util.ArrayList;
import java.util.List;

public class GroupTeamChooseAdapter extends BaseAdapter2<GroupListBean.GroupItem, BaseViewHolder> {

    private OnItemClickListener itemClickListener;
    /**
     * Defaults to false. It is read on every bind and on every tap, and it decides whether rows
     * whose check is not valid are shown disabled and ignored.
     */
    private boolean multiChoice;

    public GroupTeamChooseAdapter() {
        super(R.layout.item_group_team_choose);
    }

    public void setMultiChoice(boolean multiChoice) {
        this.multiChoice = multiChoice;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GroupListBean.GroupItem item) {
        ImageView status=(ImageView)helper.getView(R.id.ivStatus);
        LinearLayout root=(LinearLayout)helper.getView(R.id.llRootView);
        helper.setFilletHeader(R.id.ivGroupAvatar, item.getGroupName(), item.getGroupAvatar(), R.mipmap.ic_group_cheat);
        helper.setText(R.id.depart_name_tv, item.getGroupName());

        if (multiChoice) {
            // In multi-choice mode a row whose check is not valid gets the disabled image and a
            // white background and never goes through refreshItemState.
            if (!item.isCheckValid()) {
                root.setClickable(false);
                status.setImageResource(R.mipmap.checkbox_checked_disable);
                root.setBackgroundResource(R.color.white);
            } else {
                refreshItemState(item,helper);
            }
        } else {
            // Single-choice mode hides the status image entirely and keeps every row white.
            status.setVisibility(View.GONE);
            root.setBackgroundResource(R.color.white);
        }
        // The root is always given a click listener; onItemClicked ignores taps on rows whose check
        // is not valid in multi-choice mode.
        root.setOnClickListener(v -> onItemClicked(item, helper, v));
    }



    /**
     * In single-choice mode the flag still toggles. For example, a first tap sets checked to true
     * and refreshItemState paints the row item_choose_color until the next bind.
     */
    private void onItemClicked(GroupListBean.GroupItem item, BaseViewHolder helper, View v) {
        if (multiChoice && !item.isCheckValid()) {
            return;
        }
        item.setChecked(!item.isChecked());
        refreshItemState(item,helper);
        if(null!=itemClickListener){
            // The position is read when the tap happens, not captured at bind time, so it reflects
            // where the row is now.
            itemClickListener.onItemClick(helper.getAdapterPosition());
        }

    }

    /**
     * Sets only the root's clickability, the status image and the background from
     * item.isChecked(). It never changes visibility, so convert's GONE in single-choice mode stays
     * in place.
     */
    private void refreshItemState(GroupListBean.GroupItem item,BaseViewHolder helper){
        LinearLayout root=(LinearLayout) helper.getView(R.id.llRootView);
        ImageView status=(ImageView) helper.getView(R.id.ivStatus);
        root.setClickable(true);
        if(item.isChecked()){
            status.setImageResource(R.mipmap.checkbox_checked);
        }else{
            status.setImageResource(R.mipmap.checkbox_normal_black);
        }
        root.setBackgroundResource(item.isChecked() ? R.color.item_choose_color : R.color.white);
    }

    /**
     * Walks the whole data list in order, so the result keeps adapter order. It returns an empty
     * list when nothing is checked.
     */
    public List<GroupListBean.GroupItem> getSelectedItems() {
        List<GroupListBean.GroupItem> result = new ArrayList<>();
        List<GroupListBean.GroupItem> items = this.getData();
        for (GroupListBean.GroupItem item : items) {
            if (item.isChecked()) {
                result.add(item);
            }
        }
        return result;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
