/*
 * Feeds a grouped contact list to GroupedRecyclerViewAdapter from GroupSection objects. Each
 * section has an optional title, an expanded flag and a list of GroupItem children. A group has a
 * header only when its title is non-null, and it reports children only while expanded, so
 * expandGroup and collapseGroup work by flipping that flag and notifying the base class. Group 0
 * is sticky, draws no top line and gets no child data. Only group 1 shows an expand arrow. Contact
 * rows show the name, phone, an optional job title and an avatar loaded through Glide.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import moa.simbest.ha.chinamobile.com.maip.GlideUtils2;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupItem;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupSection;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedRecyclerViewAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;

public class ContactGroupAdapter extends GroupedRecyclerViewAdapter {
    private ArrayList<GroupSection> groups;

    /**
     * Returns the live list, so the adapter sees a caller's changes on the next notify.
     */
    public ArrayList<GroupSection> getGroups() {
        return groups;
    }

    public ContactGroupAdapter(Context context, ArrayList<GroupSection> groups) {
        super(context);
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        // Only the count accepts a null list; the other methods index groups directly.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public boolean hasHeader(int groupIndex) {
        return groups.get(groupIndex).title != null;
    }

    @Override
    public int getChildrenCount(int groupIndex) {
        // Collapsed groups report zero children, and so do expanded groups whose items list is
        // null.
        return !isExpanded(groupIndex) ? 0 : groups.get(groupIndex).items != null ? groups.get(groupIndex).items.size() : 0;
    }

    @Override
    public void bindGroupHeader(GroupedViewHolder holder, int groupIndex) {
        GroupSection group = groups.get(groupIndex);
        // Hides the separator line above the first header only.
        holder.setVisible(R.id.line_layout, groupIndex == 0 ? false : true);
        holder.setText(R.id.title, group.title);
        ImageView groupArrow = (ImageView) holder.findView(R.id.image);
        // only the second group shows an expand/collapse arrow
        if (groupIndex == 1) {
            groupArrow.setVisibility(View.VISIBLE);
            if (group.expanded) {
                groupArrow.setImageResource(R.drawable.ic_keyboard_arrow_open_white_24dp);
            } else {
                groupArrow.setImageResource(R.drawable.ic_keyboard_arrow_close_white_24dp);
            }
        } else {
            groupArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindGroupFooter(GroupedViewHolder holder, int groupIndex) {
    }

    @Override
    public void bindChildItem(GroupedViewHolder holder, int groupIndex, int childIndex) {
        // Children of group 0 keep their inflated layout and receive no data.
        if (groupIndex == 0) {
            return;
        }
        // Skips holders whose layout has no name view, so only contact item views are filled.
        if (holder.findView(R.id.item_name_con) == null) {
            return;
        }
        GroupItem item = groups.get(groupIndex).items.get(childIndex);
        holder.setText(R.id.item_name_con, item.name);
        holder.setText(R.id.item_phone_con, item.phone);
        // The literal "null" is treated like an empty job title and hides the view. The text is
        // still set, so a recycled view does not keep another contact's title.
        if (!TextUtils.isEmpty(item.jobTitle) && !"null".equals(item.jobTitle)) {
            holder.setVisible(R.id.item_zw_con, true);
            holder.setText(R.id.item_zw_con, item.jobTitle);
        } else {
            holder.setVisible(R.id.item_zw_con, false);
            holder.setText(R.id.item_zw_con, item.jobTitle);
        }
        // RESOURCE caches only the transformed, center-cropped image on disk. The placeholder
        // shows until the load completes.
        GlideUtils2.getGlideRequestManager(context).load(item.avatarUrl).centerCrop().placeholder(R.drawable.icon_dft_avart).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into((ImageView) holder.findView(R.id.item_avart_con));

    }

    @Override
    public boolean isSticky(int groupIndex) {
        return groupIndex == 0 ? true : false;
    }

    @Override
    public int getGroupHeaderLayoutId(int groupIndex) {
        return R.layout.layout_contact_section;
    }

    @Override
    public int getChildLayoutId(int childIndex) {
        return R.layout.layout_contact_item_tree;
    }

    @Override
    public int getPersonItemLayoutId(int viewType) {
        return R.layout.layout_contact_item_person;
    }

    public boolean isExpanded(int groupIndex) {
        return groups.get(groupIndex).expanded;
    }

    public void expandGroup(int groupIndex) {
        expandGroup(groupIndex, false);
    }

    /**
     * With animate, only this group's children are announced as inserted, which lets RecyclerView
     * animate them; otherwise the whole list is refreshed. The flag is set first so that
     * getChildrenCount already reports the children when the notification is handled.
     */
    public void expandGroup(int groupIndex, boolean animate) {
        groups.get(groupIndex).expanded = true;
        if (animate) {
            notifyChildrenInserted(groupIndex);
        } else {
            notifyDataChanged();
        }
    }

    /**
     * Mirrors expandGroup: once the flag is cleared, getChildrenCount reports zero for this group.
     */
    public void collapseGroup(int groupIndex, boolean animate) {
        groups.get(groupIndex).expanded = false;
        if (animate) {
            notifyChildrenRemoved(groupIndex);
        } else {
            notifyDataChanged();
        }
    }

}
