/*
 * Shows Guanxin comment entries newest first by reading the backing list from its end, so display
 * position p maps to list index size - 1 - p. Each row shows "userId：message" with the user prefix
 * in the theme color, plus the organization and time. The top row gets a distinct icon and the
 * bottom row hides its connecting line. Both of these depend on display position, not on list
 * index.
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
import moa.simbest.ha.chinamobile.com.maip.model.urmp.guanxin.GuanxinDetail2;

public class GuanxinDetail2Adapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept in source order; getView and getItem reverse it, so the last element is shown first.
     */
    private List<GuanxinDetail2.Data2Entity> suggestions;
    private LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        // The row shown at that position, in the reversed order getView uses.
        return getSuggestion(suggestions.size() - 1 - position);
    }

    public GuanxinDetail2Adapter(Context context, List<GuanxinDetail2.Data2Entity> suggestions) {
        this.mContext = context;
        this.suggestions = suggestions;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swapping the list redraws every row, which also moves the top icon and the hidden line to
     * the new ends.
     */
    public void setSuggestions(List<GuanxinDetail2.Data2Entity> suggestions) {
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return suggestions == null ? 0 : suggestions.size();
    }

    /**
     * Takes a list index, not a display position; getItem does the conversion.
     */
    public GuanxinDetail2.Data2Entity getSuggestion(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the display position, which names a different entry than getSuggestion(position)
        // would.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DetailViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bmdetail_suggest,null);
            viewHolder = new DetailViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DetailViewHolder) convertView.getTag();
        }
        // Checked only after a row has been inflated; because getCount is 0 for a null list, this
        // is a fallback.
        if (suggestions == null) {
            return null;
        }
        // With three entries, position 0 reads index 2 and position 2 reads index 0.
        GuanxinDetail2.Data2Entity suggest = suggestions.get(suggestions.size() - 1 - position);

        viewHolder.contentView.setText(buildSpannedText(suggest.userId + "：",suggest.message));
        viewHolder.subtitleView.setText(suggest.orgName);
        viewHolder.timeView.setText(suggest.time);
        // Position 0 holds the newest entry, which is the list's last element. Both branches set
        // the icon because a recycled row may still carry the other one.
        if(position == 0){
            viewHolder.iconView.setImageResource(R.drawable.bm_icon_suggest_last);
        }else{
            viewHolder.iconView.setImageResource(R.drawable.bm_checkbox_checked);
        }

        // Hides the connector under the last displayed row, which is the oldest entry; other rows
        // must turn it back on because rows are recycled.
        if(position==suggestions.size()-1){
            viewHolder.lineView.setVisibility(View.GONE);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Colors only the prefix: for "u1：" plus "ok", the span covers characters 0 to 3 of "u1：ok".
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from spreading onto text inserted at its edges. A
     * null content is appended as the text "null".
     */
    private SpannableStringBuilder buildSpannedText(String pre, String content){
        String con = pre+content;
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(con);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.theme_color_primary));
        spannableStringBuilder.setSpan(foregroundColorSpan,0,pre.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Caches the row views so recycled rows skip findViewById.
     */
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
