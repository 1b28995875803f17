/*
 * Binds Guanxin comment entries to list rows in reverse order, so the last element of the list is
 * drawn at the top. Each row colors the "userId：" prefix of the message, shows the organization
 * and time, marks the top row with its own icon and hides the connector under the bottom row. All
 * fields are read through the getters of GuanxinDetail.Data2Entity, and rows are recycled through
 * a holder kept in the view tag.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinDetail;

public class GuanxinDetailAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Stored in source order; rows show it from the end.
     */
    private List<GuanxinDetail.Data2Entity> suggestions;
    private LayoutInflater inflater;

    public GuanxinDetailAdapter(Context context, List<GuanxinDetail.Data2Entity> suggestions) {
        this.mContext = context;
        this.suggestions = suggestions;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replacing the list redraws all rows, so the top-row icon and bottom-row line follow the new
     * ends.
     */
    public void setSuggestions(List<GuanxinDetail.Data2Entity> suggestions) {
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list means no rows, which keeps getView's null check from being reached in normal
        // use.
        return suggestions == null ? 0 : suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the list backwards like getView, so the item returned is the row shown at that
        // position.
        return suggestions.get(suggestions.size() - 1 - position);
    }

    @Override
    public long getItemId(int position) {
        // The display position, not the list index that getItem reads.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DetailViewHolder viewHolder = null;
        // Inflates only when no recycled row is offered; otherwise the holder cached in the tag is
        // reused.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bmdetail_suggest,null);
            viewHolder = new DetailViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DetailViewHolder) convertView.getTag();
        }
        if (suggestions == null) {
            return null;
        }

        // Position p reads index size - 1 - p; with four entries, position 1 reads index 2.
        final GuanxinDetail.Data2Entity suggest = suggestions.get(suggestions.size() - 1 - position);

        // The full-width colon is part of the colored prefix, and a null message prints as "null"
        // through string concatenation.
        viewHolder.contentView.setText(buildSpannedText(suggest.getUserId() + "：",suggest.getMessage()));
        viewHolder.subtitleView.setText(suggest.getOrgName());
        viewHolder.timeView.setText(suggest.getTime());
        // The top row holds the newest entry and gets the distinct icon; the icon is set in both
        // branches because the row may be recycled.
        if(position == 0){
            viewHolder.iconView.setImageResource(R.drawable.bm_icon_suggest_last);
        }else{
            viewHolder.iconView.setImageResource(R.drawable.bm_checkbox_checked);
        }

        // Only the last displayed row, the oldest entry, hides its connector line; the line is
        // re-shown elsewhere to undo recycled state.
        if(position==suggestions.size()-1){
            viewHolder.lineView.setVisibility(View.GONE);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Spans characters 0 through pre.length() in the theme's primary color, so only the user
     * prefix is colored.
     */
    private SpannableStringBuilder buildSpannedText(String pre,String content){
        String con = pre+content;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(con);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color_primary));
        spannableStringBuilder.setSpan(foregroundColorSpan,0,pre.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    class DetailViewHolder{
        TextView contentView;
        TextView subtitleView;
        TextView timeView;
        ImageView iconView;
        View lineView;

        public DetailViewHolder(View convertView){
            contentView = (TextView)convertView.findViewById(R.id.bmdetail_item_content);
            subtitleView = (TextView)convertView.findViewById(R.id.bmdetail_item_subtitle);
            timeView = (TextView)convertView.findViewById(R.id.bmdetail_item_time);
            iconView = (ImageView)convertView.findViewById(R.id.temp_icon);
            lineView = convertView.findViewById(R.id.line);
        }
    }
}
