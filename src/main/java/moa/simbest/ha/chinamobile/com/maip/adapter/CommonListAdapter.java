/*
 * Feeds an ExpandableListView with Section groups whose children are SelectPeopleModel entries.
 * Group rows show the section name and an expand arrow that appears only when the section has
 * people; child rows show the person's name, a round badge with getShortName() tinted with the
 * person's rondomColor, and a checkbox image mirroring isChecked. Both row types keep their
 * holders in the view tag, so recycled views reuse the looked-up child views. Ids are plain
 * positions and hasStableIds returns false, so the list view does not rely on ids staying fixed
 * when the data changes.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.Section;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;

public class CommonListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;

    private int selectedGroup = -1;
    private int selectedChild = -1;

    /**
     * Stored by reference from the constructor; must not be null, since getGroupCount calls size
     * on it directly.
     */
    List<Section> sections;

    public CommonListAdapter(Context context, List<Section> sections) {
        this.context = context;
        this.sections = sections;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int i, int i1) {
        return getPeople(i, i1);
    }

    /**
     * Takes group i and child i1 with no null check on peoples; list-driven calls never hit a null
     * list because getChildrenCount reports zero children for it.
     */
    public SelectPeopleModel getPeople(int i, int i1) {
        return sections.get(i).peoples.get(i1);
    }

    @Override
    public Object getGroup(int i) {
        return getSection(i);
    }

    public Section getSection(int i) {
        return sections.get(i);
    }

    @Override
    public int getGroupCount() {
        return sections.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A null people list counts as zero children, so such a section has nothing to expand.
        List<SelectPeopleModel> peoples = sections.get(i).peoples;
        return peoples == null ? 0 : peoples.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // Only the child position is used, so children in different groups share ids; this is
        // allowed since hasStableIds returns false.
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpand, View view, ViewGroup viewGroup) {
        Section section = getSection(groupPosition);
        SectionHolder sectionHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.layout_section, null);
            sectionHolder = new SectionHolder(view);
            view.setTag(sectionHolder);
        } else {
            sectionHolder = (SectionHolder) view.getTag();
        }
        sectionHolder.titleText.setText(section.name);
        // The arrow's visibility is set in both branches because a recycled group view may have
        // had it hidden; when shown, it is icon_sj while expanded and icon_sj_right while
        // collapsed.
        if (section.peoples != null && getChildrenCount(groupPosition) > 0) {
            // A recycled view may have the toggle hidden
            sectionHolder.toggleIcon.setVisibility(View.VISIBLE);
            sectionHolder.toggleIcon.setImageResource(isExpand ? R.drawable.icon_sj : R.drawable.icon_sj_right);
        } else {
            sectionHolder.toggleIcon.setVisibility(View.GONE);
        }
        return view;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        SelectPeopleModel people = getPeople(groupPosition, childPosition);
        PeopleHolder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_select_people, null);
            holder = new PeopleHolder(view);
            view.setTag(holder);
        } else {
            holder = (PeopleHolder) view.getTag();
        }
        holder.titleText.setText(people.name);
        holder.circleText.setText(people.getShortName());

        // ViewCompat applies the tint to the badge background on all API levels, so each person
        // keeps their own color even in a recycled row.
        ViewCompat.setBackgroundTintList(holder.circleText, ColorStateList.valueOf(people.rondomColor));

        // Both branches set the image so a recycled row never keeps the previous person's check
        // state.
        if (people.isChecked) {
            holder.selectPic.setImageResource(R.drawable.bm_checkbox_checked);
        } else {
            holder.selectPic.setImageResource(R.drawable.bm_checkbox_normal);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on people reach the list's child-click listener.
        return true;
    }



    class SectionHolder {

        TextView titleText;

        ImageView toggleIcon;

        public SectionHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.text_section);
            toggleIcon = (ImageView) view.findViewById(R.id.toggle_button_section);
        }
    }

    /**
     * The subtitle view is looked up here but getChildView does not set it.
     */
    class PeopleHolder {

        TextView titleText;

        TextView subtitleText;

        TextView circleText;

        ImageView selectPic;

        public PeopleHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.item_title);
            subtitleText = (TextView) view.findViewById(R.id.item_subtitle);
            circleText = (TextView) view.findViewById(R.id.item_circle);
            selectPic = (ImageView) view.findViewById(R.id.select_pic);
        }
    }
}
