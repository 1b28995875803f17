/*
 * Shows people and departments as collapsible sections in a grouped RecyclerView. Each
 * GroupSection gives an optional header and, while it is expanded, its GroupItem children. The
 * section list passed to the constructor is held, not copied, and the add, insert and clear
 * methods change it without redrawing, so a refresh has to follow them. Expand and collapse flip a
 * section's expanded flag, which getChildrenCount reads, and then notify the base adapter.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupItem;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupSection;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedRecyclerViewAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

public class PeopleDpmtAdapter extends GroupedRecyclerViewAdapter {
    private ArrayList<GroupSection> groups;

    public PeopleDpmtAdapter(Context context, ArrayList<GroupSection> groups) {
        super(context);
        this.groups = groups;
    }
    public void clearGroups(){
        // Also clears the caller's list, because it is the same object.
        this.groups.clear();
    }
    public void addGroup(GroupSection groupSection) {
        if (groups != null) {
            groups.add(groupSection);
        }
    }
    public void addGroups(ArrayList<GroupSection> groupsection) {
        if (groups != null) {
            groups.addAll(groupsection);
        }
    }
    public void insertGroup(int position,GroupSection groupSection) {
        if (groups != null) {
            groups.add(position,groupSection);
        }
    }
    public ArrayList<GroupSection> getGroups() {
        return groups;
    }
    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int group) {
        // A collapsed section reports no children, so only its header is drawn. An expanded
        // section with null children also reports 0.
        return !isGroupExpanded(group) ? 0 : groups.get(group).children != null ? groups.get(group).children.size() : 0;
    }

    @Override
    public boolean hasHeader(int group) {
        // A section with a null title has no header row, and its children appear without one.
        return groups.get(group).title != null;
    }

    @Override
    public void onBindHeaderViewHolder(GroupedViewHolder holder, int group) {
        GroupSection groupSection = groups.get(group);
        holder.setText(R.id.text_section, groupSection.title);
        ImageView imageView = (ImageView) holder.getView(R.id.toggle_button_section);
        // The arrow follows the expanded flag: icon_sj when the section is open and icon_sj_right
        // when it is closed.
        if (groupSection.expanded) {
            imageView.setImageResource(R.drawable.icon_sj);
        } else {
            imageView.setImageResource(R.drawable.icon_sj_right);
        }
    }

    @Override
    public void onBindChildViewHolder(GroupedViewHolder holder, int group, int child) {
        // The bounds check skips binding when group or child lies past the current lists, leaving
        // the row's views as they were.
        if(groups.size()>group&&groups.get(group).children.size()>child){
            GroupItem groupItem = groups.get(group).children.get(child);
            GroupSection groupSection = groups.get(group);
            String userName = groupItem.name;
            holder.setText(R.id.item_title, userName);
            // A non-empty type hides the text avatar and the spacer and picks an icon by code.
            // "-2" and "-4" share one drawable, and unknown codes get the same drawable as "-1".
            if(!TextUtils.isEmpty(groupItem.type)){
                holder.setVisible(R.id.item_text, false);
                holder.setVisible(R.id.item_img, true);
                holder.setVisible(R.id.space, false);
                String type = groupItem.type;
                if("-1".equals(type)){
                    holder.setImageResource(R.id.item_img,R.drawable.vector_drawable_department);
                }else if("-2".equals(type)){
                    holder.setImageResource(R.id.item_img,R.drawable.vector_drawable_ic_dpmt);
                }else if("-5".equals(type)){
                    holder.setImageResource(R.id.item_img,R.drawable.vector_drawable_ic_contact);
                }else if("-4".equals(type)){
                    holder.setImageResource(R.id.item_img,R.drawable.vector_drawable_ic_dpmt);
                }else{
                    holder.setImageResource(R.id.item_img,R.drawable.vector_drawable_department);
                }
            }else{
                // Without a type, the row shows a text avatar of the name's last two characters,
                // tinted by CommonUtils.getColorForName. The spacer appears only in sections that
                // have a header.
                holder.setVisible(R.id.item_text, true);
                holder.setVisible(R.id.item_img, false);
                holder.setVisible(R.id.space, groupSection.title != null);
                holder.setText(R.id.item_text, lastTwoChars(userName));
                ViewCompat.setBackgroundTintList(holder.getView(R.id.item_text), ColorStateList.valueOf(CommonUtils.getColorForName(context,userName)));
            }

        }
    }

    @Override
    public void onBindFooterViewHolder(GroupedViewHolder holder, int group) {

    }

    @Override
    public boolean hasFooter(int group) {
        // Footers are off for every group; the 0 returned by getFooterLayout and the empty footer
        // bind go with that.
        return false;
    }

    @Override
    public int getHeaderLayout(int group) {
        return R.layout.layout_section;
    }

    @Override
    public int getFooterLayout(int group) {
        return 0;
    }

    @Override
    public int getChildLayout(int group) {
        return R.layout.item_select_peopleordpmt;
    }
    /***
     *
     * 取名字后两个字符
     * */
    private String lastTwoChars(String str) {
        // Returns the last two characters; for example, "ABCD" gives "CD". A single character is
        // returned unchanged, and a null or empty name gives the text "null".
        if (TextUtils.isEmpty(str)) {
            return "null";
        } else if (str.length() < 2) {
            return str;
        } else {
            return str.substring(str.length() - 2, str.length());
        }
    }
    /**
     * 查看是否展开状态
     */
    public boolean isGroupExpanded(int group) {
        return groups.get(group).expanded;
    }

    /**
     * 展开列表
     */
    public void expandGroup(int group) {
        expandGroup(group, false);
    }

    /**
     * 展开列表
     */
    public void expandGroup(int group, boolean animate) {
        // The flag is set before notifying, so getChildrenCount already returns the section's real
        // size when the base adapter reacts. animate chooses an insert notification over a full
        // refresh.
        groups.get(group).expanded = true;
        if (animate) {
            notifyChildrenInserted(group);
        } else {
            notifyData();
        }
    }

    /**
     * 折叠列表
     */
    public void collapseGroup(int group) {
        collapseGroup(group, false);
    }

    /**
     * 折叠列表
     */
    public void collapseGroup(int group, boolean animate) {
        // After the flag clears, getChildrenCount returns 0 for this section, which is what the
        // removal notification relies on.
        groups.get(group).expanded = false;
        if (animate) {
            notifyChildrenRemoved(group);
        } else {
            notifyData();
        }
    }

}
