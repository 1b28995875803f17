/*
 * Shows document to-do items grouped by file type: each NDOCTodoResult is a header with its own
 * list of DOCListItem rows, and no group has a footer. Tapping the switch label in a header flips
 * the group's limitSwitch and forces it expanded, then asks the grouped base adapter to rebuild;
 * how many rows a limited group shows is left to that base class.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.bilibili.magicasakura.widgets.TintTextView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.basenew.GroupedRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCListResult.DOCListItem;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCTodoResult;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;

/**
 * 文档管理首页适配器
 */
public class DocTodoAdapter extends GroupedRecyclerAdapter<NDOCTodoResult, NDOCListResult.DOCListItem> {

    public DocTodoAdapter(Context context, List<NDOCTodoResult> groups) {
        super(context, groups);
    }

    @Override
    public int getGroupLayout(int groupPosition) {
        return R.layout.layout_section_doc;
    }

    @Override
    public int getChildLayout(int groupPosition) {
        return R.layout.item_bm_list;
    }

    @Override
    public int getFooterLayout(int groupPosition) {
        return 0;
    }


    @Override
    public void bindGroup(GroupedViewHolder holder, int groupPosition) {
        final NDOCTodoResult section = (NDOCTodoResult) getGroupItem(groupPosition);
        // The arrow points down when the group is expanded, right otherwise.
        holder.setImageResource(R.id.toggle_button_section,
                section.isExpand ? R.drawable.icon_sj : R.drawable.icon_sj_right);
        // The header text is the type followed by its size in brackets, e.g. size 7 gives
        // "filetype(7)".
        holder.setText(R.id.text_section, section.filetype + "(" + section.size+ ")");
        TintTextView textView = (TintTextView) holder.findView(R.id.text_section);
        textView.setTextColor(ThemeUtils.getColorById(context, R.color.theme_color_primary));
        // The switch label appears only when the group holds more than three documents, e.g. 4
        // rows show it, 3 do not.
        holder.setVisible(R.id.select_pic, section.list != null && section.list.size() > 3);
        holder.setText(R.id.select_pic, section.limitSwitch ? "显示更多" : "显示部分");
        holder.findView(R.id.select_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                section.limitSwitch = !section.limitSwitch;
                // Expanding here keeps the rows visible after the switch, even if the group was
                // collapsed.
                section.isExpand = true;
                notifyDataChanged();
            }
        });
    }

    @Override
    public void bindChild(GroupedViewHolder holder, int groupPosition, int childPosition) {
        final DOCListItem item = (DOCListItem) getChildItem(groupPosition, childPosition);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Margins are set on every bind, indenting child rows by 25dp under their header.
        marginLayoutParams.setMargins(CommonUtils.dpToPx(context, 25.0F), 0, 0, 0);
        holder.itemView.requestLayout();
        holder.setText(R.id.item_pm_title, item.title);
        holder.setText(R.id.item_pm_apartment, TextUtils.isEmpty(item.node) ? "" : item.node);
        // The sent time is preferred; items without one show their finish time instead.
        holder.setText(R.id.item_pm_date, DateUtils2.normalizeDateTime(TextUtils.isEmpty(item.sendtime) ?
                item.finishTime : item.sendtime));
    }

    @Override
    public void bindFooter(GroupedViewHolder holder, int groupPosition) {
        // do noting
    }

    @Override
    public boolean hasChildren(int groupPosition) {
        // Every group is treated as having children; getChildren returns the group's list as is.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public List<DOCListItem> getChildren(NDOCTodoResult group) {
        return group.list;
    }
}
