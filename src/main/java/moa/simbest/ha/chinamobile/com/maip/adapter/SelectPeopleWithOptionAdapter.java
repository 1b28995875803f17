/*
 * Feeds an expandable people picker with a per-person option tag: when a section's param3 is set,
 * each row shows a tag whose tap flips the person's hasSelectOther and rewrites the ending of the
 * person's param5 with the section's param3 or param4. Section select-all sets every person's
 * isChecked to the section's new state, redraws, and reports through the listener registered with
 * setListener. Check and option state live on the models, so each bind rebuilds the row from them.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Iterator;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.interf.CheckChangeListener;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;

/**
 * 选择人员,带有回报信息
 */

public class SelectPeopleWithOptionAdapter extends BaseExpandableListAdapter {
    /**
     * Kept by reference; changes the caller makes appear after notifyDataSetChanged.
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

    public SelectPeopleWithOptionAdapter(Context context, List<Section> sections) {
        this.sections = sections;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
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
        // Ids are positions only, so they are not stable across data changes.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        final Section section = getSection(groupPosition);
        SectionHolder holder;
        // First use inflates and tags a holder; recycled views reuse the tagged one.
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
            holder.selectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    section.isChecked = !section.isChecked;
                    final List<SelectPeopleModel> peoples = section.peoples;
                    // A null peoples list skips the loop, but the section still toggles and
                    // notifies.
                    Iterator<SelectPeopleModel> iterator = peoples == null ? null : peoples.iterator();
                    while (iterator != null && iterator.hasNext()) {
                        SelectPeopleModel next = iterator.next();
                        next.isChecked = section.isChecked;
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

        // Groups with no people hide the arrow entirely.
        if (section.peoples != null && getChildrenCount(groupPosition) > 0) {
            holder.toggle.setVisibility(View.VISIBLE);
            holder.toggle.setImageResource(isExpanded ? R.drawable.icon_sj : R.drawable.icon_sj_right);
        } else {
            holder.toggle.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final SelectPeopleModel people = getPeople(groupPosition, childPosition);
        // The section supplies param3 and param4 for the option tag.
        final Section section = getSection(groupPosition);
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

        if (!TextUtils.isEmpty(section.param3)) {
            holder.tag.setVisibility(View.VISIBLE);
            // The label is param3 without its last character, e.g. "xyz" shows "xy"; the emptiness
            // check above keeps param3 non-empty here.
            holder.tag.setText(section.param3.substring(0, section.param3.length() - 1));
            // Red with white text marks a person whose option is chosen; otherwise the plain shape
            // with subtitle-colored text.
            if (people.hasSelectOther) {
                holder.tag.setBackgroundResource(R.drawable.shape_corner_red);
                holder.tag.setTextColor(Color.WHITE);
            } else {
                holder.tag.setBackgroundResource(R.drawable.shape_corner);
                holder.tag.setTextColor(ContextCompat.getColor(context, R.color.black_subtitle));
            }
            holder.tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flip happens before param5 is rebuilt, so the new state picks which
                    // suffix is written.
                    people.hasSelectOther = !people.hasSelectOther;
                    String param5 = people.param5;
                    if (people.hasSelectOther) {
                        // Only the last three characters are replaced, e.g. param5 "abcdef" with
                        // param3 "XYZ" becomes "abcXYZ"; a null param5, or one of three characters
                        // or fewer, is replaced wholly by the suffix.
                        if (param5 != null && param5.length() > 3) {
                            people.param5 = param5.substring(0, param5.length() - 3) + section.param3;
                        } else {
                            people.param5 = section.param3;
                        }
                    } else {
                        // Turning the option off writes param4 the same way, e.g. "abcXYZ" with
                        // param4 "UVW" becomes "abcUVW".
                        if (param5 != null && param5.length() > 3) {
                            people.param5 = param5.substring(0, param5.length() - 3) + section.param4;
                        } else {
                            people.param5 = section.param4;
                        }
                    }
                    // Redraw so the tag's colors follow the new state.
                    notifyDataSetChanged();
                }
            });
        } else {
            // Sections without param3 have no option, so the tag is hidden on recycled rows too.
            holder.tag.setVisibility(View.GONE);
        }

        // The display name comes first, the plain name when it is empty.
        holder.title.setText(TextUtils.isEmpty(people.showName) ? people.name : people.showName);

        if (people.isChecked)
            holder.checkBox.setImageResource(R.drawable.bm_checkbox_checked);
        else
            holder.checkBox.setImageResource(R.drawable.bm_checkbox_normal);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children stay selectable, so the expandable list delivers child clicks.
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
     * Caches a person row's name, phone line, option tag and checkbox.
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

    /**
     * Registers the callback told of each select-all change, with the group index and new state;
     * null turns reporting off.
     */
    public void setListener(CheckChangeListener listener) {
        this.listener = listener;
    }
    // 数据被修改校验器
    ////////////////////////////////////////////////////////////
}
