/*
 * Feeds an ExpandableListView with Section groups and their SelectPeopleModel children, shaped
 * like CommonListAdapter but with its own child layout and two extra display rules. A section
 * whose name is null or empty gets a fixed fallback title. Each child shows either an initials
 * badge, when isUser is true, or an icon otherwise, and both views are tinted with the entry's
 * rondomColor. Group rows show an expand arrow only when the section has people, child rows show a
 * checkbox image mirroring isChecked, and holders kept in view tags let recycled rows reuse their
 * looked-up child views.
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

public class GroupPeopleAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;

    private int selectedGroup = -1;
    private int selectedChild = -1;

    List<Section> sections;

    public GroupPeopleAdapter(Context context, List<Section> sections) {
        this.context = context;
        this.sections = sections;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getChild(int i, int i1) {
        return getPeople(i, i1);
    }

    public SelectPeopleModel getPeople(int i, int i1) {
        // No null check on peoples; list-driven calls never reach a null list because
        // getChildrenCount reports zero children for it.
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
        List<SelectPeopleModel> peoples = sections.get(i).peoples;
        // A null people list counts as zero children, so such a section has no rows to expand.
        return peoples == null ? 0 : peoples.size();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // Ids are only the child position, shared across groups, which is allowed because
        // hasStableIds returns false.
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
        // Both null and "" take the fixed fallback title; a name of only spaces is shown as it is.
        if (section.name != null && !"".equals(section.name)) {
            sectionHolder.titleText.setText(section.name);
        } else {
            sectionHolder.titleText.setText("组织架构");
        }
        // Visibility is set in both branches because a recycled group view may have had the arrow
        // hidden; icon_sj marks an expanded group and icon_sj_right a collapsed one.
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
            view = inflater.inflate(R.layout.item_select_people3, null);
            holder = new PeopleHolder(view);
            view.setTag(holder);
        } else {
            holder = (PeopleHolder) view.getTag();
        }
        holder.titleText.setText(people.name);
        // Hidden on every bind, so no row ever shows a subtitle.
        holder.subtitleText.setVisibility(View.GONE);

        // Users get the initials badge and everything else gets the icon; both visibilities are
        // set each time so a recycled row switching between the two kinds shows exactly one.
        if(people.isUser){
            holder.circleIcon.setVisibility(View.GONE);
            holder.circleText.setText(people.getShortName());
            holder.circleText.setVisibility(View.VISIBLE);
        } else {
            holder.circleIcon.setVisibility(View.VISIBLE);
            holder.circleText.setVisibility(View.GONE);
        }

        // Both views are tinted regardless of which is visible, so the visible one always has this
        // entry's color, even in a recycled row.
        ViewCompat.setBackgroundTintList(holder.circleIcon, ColorStateList.valueOf(people.rondomColor));
        ViewCompat.setBackgroundTintList(holder.circleText, ColorStateList.valueOf(people.rondomColor));
        // Both branches set the image so a recycled row never keeps the previous entry's check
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
        // Returning true lets taps on children reach the list's child-click listener.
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

    class PeopleHolder {

        TextView titleText;

        TextView subtitleText;

        TextView circleText;

        ImageView circleIcon;


        ImageView selectPic;

        /**
         * circleIcon comes from iv_item_circle in item_select_people3, the layout this adapter's
         * getChildView inflates.
         */
        public PeopleHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.item_title);
            subtitleText = (TextView) view.findViewById(R.id.item_subtitle);
            circleText = (TextView) view.findViewById(R.id.item_circle);
            selectPic = (ImageView) view.findViewById(R.id.select_pic);
            circleIcon = (ImageView) view.findViewById(R.id.iv_item_circle);
        }
    }
}
