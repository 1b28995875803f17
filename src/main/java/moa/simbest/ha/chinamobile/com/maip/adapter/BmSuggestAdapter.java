/*
 * Feeds a ListView with an approval trail made of BMSuggestModel entries, one
 * item_bmdetail_suggest row per entry. Recycled rows reuse the SuggestViewHolder kept in the
 * view's tag. For each position, getView fills in the node name, the approver text, the time, the
 * status icon and the divider, and it takes the colored approver text from buildApproverText. The
 * list reference given to the constructor or to setItems is read directly, so the caller's later
 * changes to that list show up on the next redraw.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;

public class BmSuggestAdapter extends BaseAdapter {

    private Context context;
    private List<BMSuggestModel> items;
    private LayoutInflater inflater;

    /**
     * When this is true and an entry has no current status, row 0 gets the last-step icon instead
     * of the checked box. The two-argument constructor turns it on.
     */
    private boolean firstHighlight = true;

    /**
     * 构造方法
     */
    public BmSuggestAdapter(Context context, List<BMSuggestModel> items) {
        this(context, items, true);
    }

    public BmSuggestAdapter(Context context, List<BMSuggestModel> items, boolean firstHighlight) {
        this.context = context;
        this.items = items;
        this.firstHighlight = firstHighlight;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置数据
     */
    public void setItems(List<BMSuggestModel> items) {
        // Replaces the reference rather than copying it, then asks the ListView to redraw with the
        // new count.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public BMSuggestModel getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SuggestViewHolder suggestViewHolder;

        // Only a fresh row is inflated and given a holder. A recycled row brings its holder back
        // through getTag, and the writes below overwrite what the previous entry left in those
        // views.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_bmdetail_suggest, null);

            suggestViewHolder = new SuggestViewHolder(convertView);

            convertView.setTag(suggestViewHolder);

        } else {

            suggestViewHolder = (SuggestViewHolder) convertView.getTag();
        }

        if (items == null) {
            return null;
        }

        BMSuggestModel item = items.get(position);

        // 节点信息（当前状态）

        if (!TextUtils.isEmpty(item.getCurrentNodeName())) {
            suggestViewHolder.subtitleView.setText(item.getCurrentNodeName());
        }else{
            suggestViewHolder.subtitleView.setText("");
        }

        // 审批意见

        if(TextUtils.isEmpty(item.getApprovingDate())){
            // An empty approving date selects the option status as the text and clears the time. A
            // present date shows the approving opinion together with that date.
            suggestViewHolder.contentView.setText(buildApproverText(item.getApproverName()+"："
                    ,item.getOptionStatus()));
            suggestViewHolder.timeView.setText("");
        }else{
            suggestViewHolder.contentView.setText(buildApproverText(item.getApproverName()+"："
                    ,item.getApprovingOpinion()));
            suggestViewHolder.timeView.setText(item.getApprovingDate());
        }

        // 当前节点操作状态
        if(TextUtils.isEmpty(item.getCurStatus())){
            // Without a current status, the icon depends on position. For example, with
            // firstHighlight true, row 0 gets the last-step icon and rows 1, 2 and so on get the
            // checked box.
            if (position == 0&&firstHighlight) {
                suggestViewHolder.iconView.setImageResource(R.drawable.bm_icon_suggest_last);
            } else {
                suggestViewHolder.iconView.setImageResource(R.drawable.bm_checkbox_checked);
            }
        }else{
            // A status of "1" picks the last-step icon and a status of "2" picks the checked box.
            if("1".equals(item.getCurStatus())){
                suggestViewHolder.iconView.setImageResource(R.drawable.bm_icon_suggest_last);
            }else if("2".equals(item.getCurStatus())){
                suggestViewHolder.iconView.setImageResource(R.drawable.bm_checkbox_checked);
            }
        }

        // 末尾不显示短分隔线
        if (position == items.size() - 1) {
            // Both branches set the visibility, so a recycled row that used to be last gets its
            // divider back when it shows an earlier entry.
            suggestViewHolder.dividerView.setVisibility(View.GONE);
        }else{
            suggestViewHolder.dividerView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Joins the approver prefix with the trimmed opinion, treating a null or empty opinion as "",
     * and colors only the prefix. For example, prefix "AB：" (length 3) and opinion " ok " give
     * "AB：ok", with the color span covering characters 0 to 3.
     */
    private SpannableStringBuilder buildApproverText(String apprver, String approvingOpinion) {
        if (TextUtils.isEmpty(approvingOpinion)) {
            approvingOpinion = "";
        } else {
            approvingOpinion = approvingOpinion.trim();
        }

        SpannableStringBuilder approverText = new SpannableStringBuilder(apprver
                + approvingOpinion);

        approverText.setSpan(new ForegroundColorSpan(
                context.getResources().getColor(R.color.theme_color_primary)), 0, apprver.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return approverText;
    }

    /**
     * Caches the five child views of a row, so each inflated row looks them up once instead of on
     * every getView call.
     */
    class SuggestViewHolder {

        TextView contentView;  // 内容
        TextView subtitleView;  // 小标题（当前节点名称）
        TextView timeView;  // 时间
        ImageView iconView;  // 选择框|箭头
        View dividerView;  // 底部分隔线

        public SuggestViewHolder(View contentView) {

            this.contentView = (TextView) contentView.findViewById(R.id.bmdetail_item_content);

            subtitleView = (TextView) contentView.findViewById(R.id.bmdetail_item_subtitle);

            timeView = (TextView) contentView.findViewById(R.id.bmdetail_item_time);

            iconView = (ImageView) contentView.findViewById(R.id.temp_icon);

            dividerView = contentView.findViewById(R.id.line);
        }

    }
}
