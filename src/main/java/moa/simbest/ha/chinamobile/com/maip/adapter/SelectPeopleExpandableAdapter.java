/*
 * Feeds an expandable list for picking people: each Section is a group header and its peoples are
 * the child rows with a checkbox. Check state lives on the models themselves, so rebinding just
 * reads section.isChecked and each person's isChecked. A section's select-all button writes the
 * section's new state to every person in it, redraws, and reports the change through the
 * check-change listener when one is present. Views are recycled through holder objects stored as
 * view tags.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.interf.CheckChangeListener;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;

/**
 * 选择人员
 */

public class SelectPeopleExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * The caller's list is kept by reference, so clear() empties it for the caller too.
     */
    private List<Section> sections;
    private LayoutInflater inflater;

    Context context;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getPeople(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getSection(groupPosition);
    }

    public SelectPeopleExpandableAdapter(Context context, List<Section> sections) {
        this.sections = sections;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Call notifyDataSetChanged afterwards; clearing alone does not refresh the list.
     */
    public void clear() {
        sections.clear();
    }

    public SelectPeopleModel getPeople(int groupPosition, int childPosition) {
        return sections.get(groupPosition).peoples.get(childPosition);
    }

    public Section getSection(int groupPosition) {
        return sections.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return sections.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A section with no peoples list counts as zero children.
        final List<SelectPeopleModel> peopleModels = sections.get(groupPosition).peoples;
        return peopleModels == null ? 0 : peopleModels.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are only positions, so they change when the data moves.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        final Section section = getSection(groupPosition);
        SectionHolder holder;
        // First use inflates the layout and stores a holder in the tag; recycled views reuse it.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_section, null);
            holder = new SectionHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SectionHolder) convertView.getTag();
        }

        // 判断是否有全选
        if (section.canSelectAll) {
            holder.selectButton.setVisibility(View.VISIBLE);
            holder.selectButton.setText(section.isChecked ? "取消全选" : "全选");
            // A new listener is bound each time, so it closes over the section now shown in this
            // recycled view.
            holder.selectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    section.isChecked = !section.isChecked;
                    final List<SelectPeopleModel> peoples = section.peoples;
                    if (peoples != null) {
                        Iterator<SelectPeopleModel> iterator = peoples.iterator();
                        while (iterator.hasNext()) {
                            SelectPeopleModel next = iterator.next();
                            // Every person takes the section's new state, e.g. unchecking the
                            // section unchecks everyone, including people checked one by one.
                            next.isChecked = section.isChecked;
                        }
                    }
                    notifyDataSetChanged();
                    if (listener != null)
                        listener.onCheckChanged(groupPosition, section.isChecked);
                }
            });
        } else {
            holder.selectButton.setVisibility(View.GONE);
        }

        holder.title.setText(section.name);

        // Groups with no people still show the arrow, but it always points right.
        if (section.peoples != null && getChildrenCount(groupPosition) > 0) {
            holder.toggle.setVisibility(View.VISIBLE);
            holder.toggle.setImageResource(isExpanded ? R.drawable.icon_sj : R.drawable.icon_sj_right);
        } else {
            holder.toggle.setImageResource( R.drawable.icon_sj_right );
            holder.toggle.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final SelectPeopleModel people = getPeople(groupPosition, childPosition);
        getSection(groupPosition);
        PeopleHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_people, null);
            holder = new PeopleHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PeopleHolder) convertView.getTag();
        }
        // 显示第二行文字
        if (!TextUtils.isEmpty(people.phone) && !people.phone.equals(people.name)) {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(people.phone);
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }

        // The option tag is not used in this adapter, so it is hidden on every bind.
        holder.tag.setVisibility(View.GONE);

        // The display name is preferred, falling back to the plain name when it is empty.
        holder.title.setText(TextUtils.isEmpty(people.showName) ? people.name : people.showName);

        if (people.isChecked)
            holder.checkBox.setImageResource(R.drawable.bm_checkbox_checked);
        else holder.checkBox.setImageResource(R.drawable.bm_checkbox_normal);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so the expandable list delivers child clicks.
        return true;
    }


    /**
     * Caches a header's title, select-all button and arrow.
     */
    class SectionHolder {
        TextView title;
        TextView selectButton;
        ImageView toggle;


        public SectionHolder(View itemView) {
            title = itemView.findViewById(R.id.text_section);
            selectButton = itemView.findViewById(R.id.select_pic);
            toggle = itemView.findViewById(R.id.toggle_button_section);

        }
    }

    /**
     * Caches a person row's name, phone line, tag and checkbox image.
     */
    class PeopleHolder {
        TextView title;
        TextView subtitle;
        TextView tag;
        ImageView checkBox;

        public PeopleHolder(View itemView) {
            title = itemView.findViewById(R.id.item_title);
            subtitle = itemView.findViewById(R.id.item_subtitle);
            tag = itemView.findViewById(R.id.tv1);
            checkBox = itemView.findViewById(R.id.select_pic);
        }
    }

    ///////////////////////////////////////////////////////////
    // 数据被修改校验器
    private CheckChangeListener listener;
    // 数据被修改校验器
    ////////////////////////////////////////////////////////////


}
