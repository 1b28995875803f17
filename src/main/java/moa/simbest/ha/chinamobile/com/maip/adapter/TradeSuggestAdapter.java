/*
 * Lists comments on a detail record, showing the list from its end, so display position 0 is the
 * last element. getView and getItem share that reversed mapping, while getSuggestion takes a raw
 * list index. Each row colours the "userId：" prefix with the theme colour and shows organisation
 * and time. The top row gets its own icon and the bottom row hides its divider. setSuggestions
 * replaces the shared list reference and asks for a redraw.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.trade.TradeDetail;

/**
 * 待办详情评论
 */
public class TradeSuggestAdapter extends BaseAdapter {

    private Context context;
    /**
     * Caller-owned list held by reference; null is allowed and counts as zero rows.
     */
    private List<TradeDetail.DatasEntity.Data2Entity> suggestions;
    private LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        // Returns the row shown at that position, matching the reversed order used by getView.
        return getSuggestion(suggestions.size() - 1 - position);
    }

    public TradeSuggestAdapter(Context context, List<TradeDetail.DatasEntity.Data2Entity> suggestions) {
        this.context = context;
        this.suggestions = suggestions;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The new list is not copied, so later edits by the caller appear on the next redraw.
     */
    public void setSuggestions(List<TradeDetail.DatasEntity.Data2Entity> suggestions) {
        this.suggestions = suggestions;
        TradeSuggestAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == suggestions ? 0 : suggestions.size();
    }

    /**
     * Takes a raw list index, not a display position. Display position p corresponds to
     * getSuggestion(size-1-p).
     */
    public TradeDetail.DatasEntity.Data2Entity getSuggestion(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestViewHolder holder;
        // A newly inflated row stores its holder in the tag, and a reused row reads it back. This
        // is why each field below is reassigned on every call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bmdetail_suggest, null);
            holder = new SuggestViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SuggestViewHolder) convertView.getTag();
        }

        // Inflation precedes this check. Since getCount is 0 for a null list, this return is
        // reached only if the list becomes null between counting and drawing.
        if(null == suggestions) {
            return null;
        }
        // Reverse mapping: with 4 entries, position 0 reads index 3 and position 3 reads index 0.
        TradeDetail.DatasEntity.Data2Entity suggestion = suggestions.get(suggestions.size() - 1 - position);
        holder.contentView.setText(buildColoredText(suggestion.userId + "：", suggestion.message));
        holder.subtitleView.setText(suggestion.orgName);
        holder.timeView.setText(suggestion.time);
        // Only the top display row, which is the last list element, gets bm_icon_suggest_last; the
        // others show the checked-box image.
        if (position == 0) {
            holder.iconView.setImageResource(R.drawable.bm_icon_suggest_last);
        } else {
            holder.iconView.setImageResource(R.drawable.bm_checkbox_checked);
        }
        // The bottom display row, which is list index 0, hides its divider. Both branches set
        // visibility so a reused row does not keep the wrong state.
        if (position == suggestions.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * 给TextView的内容添加颜色
     * @param subName 名字字符串
     * @param content 评论内容
     */
    private SpannableStringBuilder buildColoredText(String subName, String content) {
        // The colour span runs from 0 to subName.length(), so only the prefix is tinted. For "ab："
        // that is characters 0–2. The exclusive flags stop text inserted at the span's edges from
        // picking up the colour.
        SpannableStringBuilder builder = new SpannableStringBuilder(subName + content);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color_primary));
        builder.setSpan(span, 0, subName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Caches a row's child views so findViewById runs once per inflated row; dividerView is the
     * line hidden on the bottom row.
     */
    class SuggestViewHolder {
        TextView contentView;
        TextView subtitleView;
        TextView timeView;
        ImageView iconView;
        View dividerView;

        public SuggestViewHolder(View view) {
            contentView = (TextView) view.findViewById(R.id.bmdetail_item_content);
            subtitleView = (TextView) view.findViewById(R.id.bmdetail_item_subtitle);
            timeView = (TextView) view.findViewById(R.id.bmdetail_item_time);
            iconView = (ImageView) view.findViewById(R.id.temp_icon);
            dividerView = view.findViewById(R.id.line);
        }
    }
}
