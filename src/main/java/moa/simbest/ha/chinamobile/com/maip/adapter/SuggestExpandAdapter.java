/*
 * Backs an ExpandableListView of opinion groups. Each NDOCSuggResult is a header with a title, and
 * its items list supplies one child row per opinion. A header shows an open or closed arrow only
 * when its group has children. A child row shows the department, the taster's name with the
 * opinion and date once a date exists, and a timeline whose first entry has its own icon and whose
 * last drops the connecting line. Positions double as ids, and hasStableIds reports false.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.doc.NDOCSuggResult.ItemBean;

public class SuggestExpandAdapter extends BaseExpandableListAdapter {

    Context context;
    private LayoutInflater inflater;
    private List<NDOCSuggResult> items;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    public SuggestExpandAdapter(Context ctx, List<NDOCSuggResult> result) {
        this.items = result;
        this.inflater = LayoutInflater.from(ctx);
        this.context = ctx;
    }

    public ItemBean getChildItem(int groupPosition, int childPosition) {
        // Indexes both lists directly, so callers pass positions within getGroupCount and
        // getChildrenCount.
        return items.get(groupPosition).items.get(childPosition);
    }

    public NDOCSuggResult getGroupItem(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ItemBean> suggestList = items.get(groupPosition).items;
        // A group whose items list is null counts as having no children.
        return suggestList == null ? 0 : suggestList.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        NDOCSuggResult group = getGroupItem(groupPosition);

        SectionViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_section_doc_suggest, null);
            holder = new SectionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SectionViewHolder) convertView.getTag();
        }

        holder.titleView.setText(group.title);

        // A group with no children gets a GONE toggle, so the arrow takes no space; otherwise the
        // icon follows isExpanded.
        if (group.items == null || getChildrenCount(groupPosition) <= 0) {
            holder.toggleView.setVisibility(View.GONE);
        } else {
            holder.toggleView.setVisibility(View.VISIBLE);
            holder.toggleView.setImageResource(isExpanded ? R.drawable.ic_keyboard_arrow_open_white_24dp : R.drawable.ic_keyboard_arrow_close_white_24dp);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final ItemBean itemBean = getChildItem(groupPosition, childPosition);
        if (itemBean == null) {
            return null;
        }
        final NDOCSuggResult group = getGroupItem(groupPosition);

        SuggestViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bmdetail_suggest, null);
            holder = new SuggestViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SuggestViewHolder) convertView.getTag();
        }

        //设置部门
        if (!TextUtils.isEmpty(itemBean.department)) {
            holder.subtitleView.setText(itemBean.department);
        } else {
            holder.subtitleView.setText("");
        }

        //根据当前意见是否划过设置文字
        if (TextUtils.isEmpty(itemBean.date)) {
            holder.contentView.setText(buildSuggestText(itemBean.taster + "：", null));
            holder.timeView.setText("");
        } else {
            holder.contentView.setText(buildSuggestText(itemBean.taster + "：", itemBean.opinion));
            holder.timeView.setText(itemBean.date);
        }

        // Only position 0 gets the bm_icon_suggest_last icon; every later child gets the checked
        // checkbox icon.
        if (childPosition == 0) {
            holder.iconView.setImageResource(R.drawable.bm_icon_suggest_last);
        } else {
            holder.iconView.setImageResource(R.drawable.bm_checkbox_checked);
        }

        //最后一个不显示线段
        if (childPosition == (getChildrenCount(groupPosition) - 1)) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * 构建文字
     */
    private SpannableStringBuilder buildSuggestText(String tastername, String tasteropinion) {
        // A null or empty opinion becomes "" before trimming. For example, a prefix "A：" with the
        // opinion " agreed " gives "A：agreed", and only the first two characters, the prefix, take
        // the theme primary colour.
        if (TextUtils.isEmpty(tasteropinion)) {
            tasteropinion = "";
        }
        tasteropinion = tasteropinion.trim();

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tastername + tasteropinion);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color_primary)), 0, tastername.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are plain positions that change whenever the data shifts, so they are not reported as
     * stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 节点的ViewHolder
     */
    class SectionViewHolder {
        ImageView toggleView;
        TextView titleView;

        public SectionViewHolder(View itemView) {
            this.titleView = (TextView) itemView.findViewById(R.id.text_section);
            this.toggleView = (ImageView) itemView.findViewById(R.id.toggle_button_section);
        }
    }

    /**
     * 子项的ViewHolder
     */
    class SuggestViewHolder {
        TextView contentView;
        TextView subtitleView;
        TextView timeView;
        ImageView iconView;
        View lineView;

        /**
         * Caches the five child views once per inflated row; the line stays a plain View because
         * only its visibility changes.
         */
        public SuggestViewHolder(View v) {
            contentView = (TextView) v.findViewById(R.id.bmdetail_item_content);
            subtitleView = (TextView) v.findViewById(R.id.bmdetail_item_subtitle);
            timeView = (TextView) v.findViewById(R.id.bmdetail_item_time);
            iconView = (ImageView) v.findViewById(R.id.temp_icon);
            lineView = v.findViewById(R.id.line);
        }
    }
}
