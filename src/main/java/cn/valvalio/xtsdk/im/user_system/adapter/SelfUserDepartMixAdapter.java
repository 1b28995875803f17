/*
 * Shows a mixed organisation list in which view type 0 is a user row (item_self_user_choose) and
 * view type 1 is a department row (item_depart_choose). convert dispatches on the holder's view
 * type and hands each binder the item's index from getItemPosition, which the click lambdas
 * capture. Taps on user rows and department rows both reach onItemClick of the shared listener. In
 * multi-choice mode the department's check area reports onItemChildClick instead, so the listener
 * gets a separate call for the check area. keyword and depart arrive with the data and control
 * name highlighting and the company line on user rows.
 */
package cn.valvalio.xtsdk.im.user_system.adapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.valvalio.xtsdk.core.base.baseadapter.BaseMultiItemAdapter;
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder;
import cn.valvalio.xtsdk.core.bean.DepartInfo;
import cn.valvalio.xtsdk.core.bean.OrgItem;
import cn.valvalio.xtsdk.core.bean.SelfUserInfo;
import cn.valvalio.xtsdk.core.org.HighlightUtils;
import cn.valvalio.xtsdk.core.utils.KeyboardUtils;
import cn.valvalio.xtsdk.core.view.list.OnItemClickListener;
import cn.valvalio.xtsdk.im.R;

import java.util.List;

public class SelfUserDepartMixAdapter extends BaseMultiItemAdapter<OrgItem, BaseViewHolder> {

    private String keyword;
    /**
     * Holds the same list that setData passes to setNewData.
     */
    private List<OrgItem> items;

    private boolean multiChoice;
    /**
     * Its name labels the company line of every user row. When it is null, or its name is null,
     * each user's own department ids are shown instead.
     */
    private DepartInfo depart;

    private OnItemClickListener itemClickListener;

    public SelfUserDepartMixAdapter(List<OrgItem> items) {
        super(items);
        addItemType(0,R.layout.item_self_user_choose);
        addItemType(1,R.layout.item_depart_choose);
    }

    /**
     * keyword and depart are assigned before setNewData receives the list, so rows bound from the
     * new data read the new values.
     */
    public void setData(String keyword, DepartInfo depart, List<OrgItem> data) {
        this.keyword = keyword;
        this.depart = depart;
        this.items = data;
        setNewData(items);
    }

    /**
     * Sends no notification. It takes effect for rows as they are next bound.
     */
    public void setMultiChoice(boolean multiChoice) {
        this.multiChoice = multiChoice;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrgItem item) {
        // A view type other than 0 or 1 matches no case, and the row is left unbound.
        int itemType = holder.getItemViewType();
        switch (itemType){
            case 0:
                // The index is looked up at bind time and captured by the listeners, so it stays
                // as it was until the row is bound again.
                bindUserItem(item.getSelfUserInfo(),holder,getItemPosition(item));
                break;
            case 1:
                bindDepartItem(item.getDepartInfo(),holder,getItemPosition(item));
                break;
        }
    }

    private void bindUserItem(SelfUserInfo userInfo, BaseViewHolder holder,int position) {
        holder.setFilletHeader(R.id.portraitImageView, userInfo.getName(), userInfo.getAvatar());

        TextView nameView = holder.getView(R.id.nameTextView);
        if (TextUtils.isEmpty(keyword)) {
            nameView.setText(userInfo.getName() == null ? "" : userInfo.getName());
        } else {
            HighlightUtils.highlightText(userInfo.getName(), keyword, nameView);
        }
        TextView layerTagView = holder.getView(R.id.layerTag);
        // The tag appears only when orgId is above 0. Its text is set on every bind, whether or
        // not it is shown.
        layerTagView.setVisibility(userInfo.getOrgId() > 0 ? View.VISIBLE : View.GONE);
        layerTagView.setText("外");

        TextView companyView = holder.getView(R.id.companyTextView);
        // For example, with depart null the line shows userInfo.getDepartIds(). With a depart
        // named "Sales" every user row shows "Sales".
        companyView.setText(depart == null || depart.getName() == null ? userInfo.getDepartIds() : depart.getName());

        CheckBox checkBox = holder.getView(R.id.checkbox);
        if (multiChoice) {
            if (!userInfo.isSelectable()) {
                holder.itemView.setClickable(false);
                checkBox.setButtonDrawable(R.mipmap.checkbox_checked_disable);
                holder.itemView.setBackgroundResource(R.color.white);
            } else {
                holder.itemView.setClickable(true);
                checkBox.setButtonDrawable(R.drawable.checkbox_style);
                checkBox.setChecked(userInfo.isChecked());
                holder.itemView.setSelected(userInfo.isChecked());
                holder.itemView.setBackgroundResource(userInfo.isChecked() ? R.color.item_choose_color : R.color.white);
            }
        } else {
            // Single-choice mode hides the checkbox and keeps the row white.
            checkBox.setVisibility(View.GONE);
            holder.itemView.setBackgroundResource(R.color.white);
        }

        // Both listeners are set again on every bind, so they capture this bind's position rather
        // than one left from a recycled row.
        holder.itemView.setOnTouchListener((v, event) -> onTouch(v, event));
        holder.itemView.setOnClickListener(v -> onUserClick(position,v));
    }

    /**
     * Hides the keyboard on touch-down and returns false, so the click still goes through.
     */
    private boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboard(getContext());
        }
        return false;
    }

    private void onUserClick(int position,View v){
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }
    private void bindDepartItem(DepartInfo depart, BaseViewHolder holder,int position){
        // For example, name "Sales" with depth 2 gives "Sales(2)", and a null name with depth 2
        // gives "(2)". Highlighting then runs over that combined text.
        String departName = (depart.getName() == null ? "" : depart.getName()) + "(" + depart.getDepth() + ")";
        TextView nameView = holder.getView(R.id.depart_name_tv);
        if (TextUtils.isEmpty(keyword)) {
            nameView.setText(departName);
        } else {
            HighlightUtils.highlightText(departName, keyword, nameView);
        }

        ImageView iconView = holder.getView(R.id.iconDepart);
        // findViewById-style lookup can yield null when the layout has no iconDepart view, so the
        // icon is set only when it exists. A type above 0 picks the layer icon.
        if (null != iconView)
            iconView.setImageResource(depart.getType() > 0 ? R.drawable.icon_contacts_structure_layer : R.drawable.icon_contacts_structure);

        holder.setText(R.id.select_digest_tv, depart.getSelectStateText());

        CheckBox checkBox = holder.getView(R.id.checkbox);
        // A department the check area can tick (one with users or sub-departments) shows the
        // checkbox, others only reserve its space; single-choice mode then hides it fully.
        if (depart.hasUsers() || depart.getChildren().size() > 0) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.INVISIBLE);
        }
        if (multiChoice) {
            checkBox.setChecked(depart.isChecked());
            holder.itemView.setSelected(depart.isChecked());
            holder.itemView.setBackgroundResource(depart.isChecked() ? R.color.item_choose_color : R.color.white);
        } else {
            // Single-choice mode overrides the visibility chosen above with GONE and keeps the row
            // white.
            checkBox.setVisibility(View.GONE);
            holder.itemView.setBackgroundResource(R.color.white);
        }

        // The check area gets its own listener only in multi-choice mode. A tap on the rest of the
        // row goes through onDepartClick.
        if (multiChoice) {
            View checkLayout=holder.getView(R.id.check_layout);
            checkLayout.setOnClickListener(v -> onCheckLayoutClick(checkLayout,position,v));
        }
        holder.itemView.setOnClickListener(v -> onDepartClick(position,v));
    }

    /**
     * view and v are the same check layout. The listener receives it together with the position
     * captured at bind time.
     */
    private void onCheckLayoutClick(View view,int position,View v){
        if (null != itemClickListener) {
            itemClickListener.onItemChildClick(view, position);
        }
    }

    /**
     * Opening a department is reported through onItemClick, kept apart from the check area's
     * onItemChildClick.
     */
    private void onDepartClick(int position,View v){
        if (null != itemClickListener) {
            itemClickListener.onItemClick(position);
        }
    }
}
