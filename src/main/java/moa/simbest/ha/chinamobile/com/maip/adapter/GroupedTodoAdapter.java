/*
 * Shows to-do documents grouped by file type, with a header per group and one row per document.
 * Each group's open state and limit switch live on the group object and also, keyed by filetype,
 * in an external map as "expand_limit" strings of 1 and 0. Headers and resolveExpandState read the
 * map back into the group, while header taps and the expand and collapse callbacks write it. In
 * select mode rows lose their indent, and documents of work type "5" get a check box that reports
 * taps to a listener.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.bilibili.magicasakura.widgets.TintTextView;

import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.basenew.GroupedRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDealTodoResult;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;

/*
 * 描述：群组recyclerview的adapter的实现类
 */

public class GroupedTodoAdapter extends GroupedRecyclerAdapter<NDealTodoResult, MainDealTodoListModel> {
    /**
     * Maps a filetype to a string such as "1_0", meaning expanded with the limit switch off; the
     * callbacks write to it only when it is non-null.
     */
    private Map<String, String> expandStates;
    private OnChildClickListener onChildSelectListener;

    public Map<String, String> getExpandStates() {
        if (expandStates == null) {
            return null;
        }
        return expandStates;
    }

    public GroupedTodoAdapter(Context context, List<NDealTodoResult> groups, boolean selectMode) {
        super(context, groups, selectMode);
    }

    public void setExpandStates(Map<String, String> expandStates) {
        this.expandStates = expandStates;
    }

    /**
     * In select mode a tap on a row's check box calls this listener with the row's group and child
     * positions.
     */
    public void setOnChildSelectListener(OnChildClickListener listener) {
        this.onChildSelectListener = listener;
    }


    @Override
    public void bindChild(final GroupedViewHolder holder, final int group, final int child) {
        final MainDealTodoListModel childInfo = getChildData(group, child);
        // The cast expects margin layout params; select mode drops the 25dp left indent used
        // otherwise, and requestLayout makes the new margin take effect on a recycled row.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        if (selectMode) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(CommonUtils.dp2px(context, 25), 0, 0, 0);
        }
        holder.itemView.requestLayout();

        holder.setText(R.id.item_pm_title, childInfo.title);
        holder.setText(R.id.item_pm_apartment, childInfo.doc_type);
        String sub_type = childInfo.start_time;
        // The create time is shown when present, otherwise the start time.
        if (TextUtils.isEmpty(childInfo.create_time)) {
            sub_type = childInfo.start_time;
        } else {
            sub_type = childInfo.create_time;
        }
        holder.setTextColor(R.id.item_pm_title, childInfo.hasRead ? context.getResources().getColor(R.color.black_subtitle) : context.getResources().getColor(R.color.black_title));

        // When normalizeDateTime throws NumberFormatException, the string is parsed as a long and
        // formatted by roundTripDateTime instead; a string that is neither still throws from
        // parseLong.
        try {
            holder.setText(R.id.item_pm_date, DateUtils2.normalizeDateTime(sub_type));
        } catch (NumberFormatException e) {
            holder.setText(R.id.item_pm_date, DateUtils2.roundTripDateTime(Long.parseLong(sub_type)));
        }

        if (selectMode) {
            // Rows of other work types hide the box with INVISIBLE, so it still takes room.
            // Outside select mode the box's visibility is left untouched.
            if("5".equals(childInfo.work_type)) {
                holder.findView(R.id.icon_check_btn).setVisibility(View.VISIBLE);
                holder.setImageResource(R.id.icon_check_btn, childInfo.haveSeleted ? R.drawable.bm_checkbox_checked : R.drawable.bm_checkbox_normal);
                // The listener is read at click time, so one set after binding still gets taps;
                // group and child are the positions captured at this bind.
                holder.findView(R.id.icon_check_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onChildSelectListener != null) {
                            onChildSelectListener.onChildClick(GroupedTodoAdapter.this, holder, group, child);
                        }
                    }
                });
            }else {
                holder.findView(R.id.icon_check_btn).setVisibility(View.INVISIBLE);
            }
        }

    }


    @Override
    public List<MainDealTodoListModel> getChildList(NDealTodoResult firstEntity) {
        return firstEntity.list;
    }

    @Override
    public int getChildViewType(int groupPosition) {
        return 0;
    }

    @Override
    public int resolveExpandState(int group) {
        NDealTodoResult group_data = getGroupData(group);
        // For example, a stored "1_0" sets isExpand true and limitSwitch false. A value that does
        // not split into exactly two parts is ignored, and the group keeps its fields. This runs
        // before the superclass call.
        if (expandStates.get(group_data.filetype) != null) {
            String[] strings = expandStates.get(group_data.filetype).split("_");
            if (strings.length == 2) {
                group_data.isExpand = parseFlag(strings[0]);
                group_data.limitSwitch = parseFlag(strings[1]);
            }
        }
        return super.resolveExpandState(group);
    }

    @Override
    public int getGroupLayoutId(int viewType) {
        return R.layout.layout_section_doc;
    }

    @Override
    public int getChildLayoutId(int viewType) {
        return R.layout.item_bm_list;
    }

    @Override
    public boolean hasFooter(int section) {
        return false;
    }

    @Override
    public void bindGroup(GroupedViewHolder holder, final int group) {
        NDealTodoResult group_data = getGroupData(group);
        if (group_data.limitSwitch && group_data.limit == 0)
            holder.setImageResource(R.id.toggle_button_section, R.drawable.icon_sj_right);
        else
            holder.setImageResource(R.id.toggle_button_section, R.drawable.icon_sj);
        holder.setText(R.id.text_section, group_data.filetype + "(" + group_data.size + ")");
        // Restores the saved flags before drawing, so the arrow and label below follow the map
        // rather than older group fields.
        if (expandStates.get(group_data.filetype) != null) {
            String[] strings = expandStates.get(group_data.filetype).split("_");
            if (strings.length == 2) {
                group_data.isExpand = parseFlag(strings[0]);
                group_data.limitSwitch = parseFlag(strings[1]);
            }
        }
        holder.setImageResource(R.id.toggle_button_section, group_data.isExpand ? R.drawable.icon_sj : R.drawable.icon_sj_right);
        holder.setText(R.id.text_section, group_data.filetype + "(" + group_data.size + ")");
        TintTextView mViewById = (TintTextView) holder.findView(R.id.text_section);
        mViewById.setTextColor(ThemeUtils.getColorById(context, R.color.theme_color_primary));
        // The select_pic toggle appears only when the group holds more documents than its limit; a
        // null list hides it.
        if (group_data.list != null && group_data.list.size() > group_data.limit) {
            holder.setVisible(R.id.select_pic, true);
        } else {
            holder.setVisible(R.id.select_pic, false);
        }
        holder.setText(R.id.select_pic, group_data.limitSwitch ? "显示更多" : "显示部分");
            holder.findView(R.id.select_pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with limit 0 and the switch off, a tap turns the switch on and
                    // isExpand off, stored as "0_1"; a second tap gives "1_0". With a nonzero
                    // limit the group stays expanded and only the switch flips. The state is saved
                    // before refresh so the rebind reads it back.
                    group_data.limitSwitch = !group_data.limitSwitch;
                    group_data.isExpand = !(group_data.limit == 0 && group_data.limitSwitch);
                    if (expandStates != null) {
                        expandStates.put(group_data.filetype, toFlag(group_data.isExpand) + "_" + toFlag(group_data.limitSwitch));
                    }
                    refresh();
                }
            });
    }

    /**
     * Only "1" yields true; "0", any other text or null yields false.
     */
    private Boolean parseFlag(String s) {
        return "1".equals(s);
    }

    @Override
    public void bindGroupFooter(GroupedViewHolder holder, int group) {

    }

    @Override
    public boolean isGroupExpandable(int groupPosition) {
        return true;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        NDealTodoResult group_data = getGroupData(groupPosition);
        // Expanding or collapsing also flips the limit switch, and the entry stores the new open
        // state with the flipped switch; for example, a group with the switch off expands and is
        // saved as "1_1".
        group_data.limitSwitch = !group_data.limitSwitch;
        if (expandStates != null) {
            expandStates.put(group_data.filetype, toFlag(true) + "_" + toFlag(group_data.limitSwitch));
        }
        super.onGroupExpand(groupPosition);
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        NDealTodoResult group_data = getGroupData(groupPosition);
        group_data.limitSwitch = !group_data.limitSwitch;
        if (expandStates != null) {
            expandStates.put(group_data.filetype, toFlag(false) + "_" + toFlag(group_data.limitSwitch));
        }
        super.onGroupCollapse(groupPosition);
    }

    /**
     * The inverse of parseFlag: true becomes "1" and false "0".
     */
    private String toFlag(boolean isExpand) {
        return isExpand ? "1" : "0";
    }
}
