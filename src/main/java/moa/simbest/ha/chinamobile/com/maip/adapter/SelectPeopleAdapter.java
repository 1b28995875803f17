/*
 * Drives a grouped people-picker list in which each Section is a group with a header and its
 * peoples as children. Headers show an expand arrow chosen from isExpand and the section name.
 * Children show a name and a checkbox image chosen from isChecked. No group has a footer. Display
 * only mirrors these model flags, so changes to them appear after the affected items are rebound.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.GroupedRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;

public class SelectPeopleAdapter extends GroupedRecyclerAdapter<Section, SelectPeopleModel> {

    public SelectPeopleAdapter(Context context, List<Section> groups) {
        super(context, groups);
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group gets a header, so the section name and arrow always show.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        // No group has a footer, so getFooterLayout's 0 and the empty footer binding are never
        // used.
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        // The same header layout is used whatever the viewType.
        return R.layout.layout_section_iht;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        // One child layout serves every person row.
        return R.layout.layout_sltpep_iht;
    }

    @Override
    public void onBindGroupHolder(GroupedViewHolder holder, int groupPosition) {
        Section section = getGroup(groupPosition);
        // The arrow points down when the section is expanded and right when collapsed.
        holder.setImageResource(R.id.toggle_button_section, section.isExpand
                ? R.drawable.icon_sj : R.drawable.icon_sj_right);
        holder.setText(R.id.text_section, section.name);
        // The header's select_pic is set unchecked on every bind, whatever its children's state.
        holder.setChecked(R.id.select_pic, false);
    }

    @Override
    public void onBindChildHolder(GroupedViewHolder holder, int groupPosition, int childPosition) {
        SelectPeopleModel people = getChild(groupPosition, childPosition);
        holder.setText(R.id.item_title, people.name);
        // Checkbox state is drawn as an image from isChecked, not held by a widget, so a toggle
        // shows only after a rebind.
        holder.setImageResource(R.id.select_pic, people.isChecked ? R.drawable.bm_checkbox_checked
                : R.drawable.bm_checkbox_normal);
    }

    @Override
    public void onBindFooterHolder(GroupedViewHolder holder, int groupPosition) {

    }

    @Override
    public List<SelectPeopleModel> getChildren(Section group) {
        // Children come straight from the section's peoples list.
        return group.peoples;
    }

}
