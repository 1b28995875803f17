/*
 * Shows opinions in a ListView, one CarDetailSuggestModel per row, with the speaker's name and the
 * opinion in one TextView. The name and its trailing colon are coloured with the theme's primary
 * colour through a span, and the opinion keeps the default colour. Department and date fill two
 * more text views. The first row gets its own icon and the last row hides its connecting line.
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
import moa.simbest.ha.chinamobile.com.maip.model.car.CarDetailSuggestModel;

public class SuggestAdapter extends BaseAdapter {
    private Context context;
    private List<CarDetailSuggestModel> suggestions;
    private LayoutInflater inflater;

    /**
     * suggestions must be non-null, because getCount reads its size directly.
     */
    public SuggestAdapter(Context context, List<CarDetailSuggestModel> suggestions, LayoutInflater inflater) {
        this.context = context;
        this.suggestions = suggestions;
        this.inflater = inflater;
    }

    /**
     * Swaps in the new list and lets the ListView rebuild its rows.
     */
    public void setSuggestions(List<CarDetailSuggestModel> suggestions) {
        this.suggestions = suggestions;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int position) {
        return getSuggestion(position);
    }

    public CarDetailSuggestModel getSuggestion(int position){
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bmdetail_suggest, null);
            viewHolder = new SuggestViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder =(SuggestViewHolder) convertView.getTag();
        }
        CarDetailSuggestModel model = suggestions.get(position);
        // The full-width colon is part of the speaker string, so it is coloured along with the
        // name.
        viewHolder.contentView.setText(buildSpannableText(model.truename + "：", model.opinion_content));
        viewHolder.departmentView.setText(model.department);
        viewHolder.timeView.setText(model.opinion_date_str);

        // Position 0 uses the bm_icon_suggest_last image, and every later row uses the checked
        // checkbox image.
        if (position == 0) {
            viewHolder.iconView.setImageResource(R.drawable.bm_icon_suggest_last);
        } else {
            viewHolder.iconView.setImageResource(R.drawable.bm_checkbox_checked);
        }
        // The final row hides its line with GONE, so no line runs below it.
        if (position == suggestions.size() - 1) {
            viewHolder.lineView.setVisibility(View.GONE);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class SuggestViewHolder {
        TextView contentView;
        TextView departmentView;
        TextView timeView;
        ImageView iconView;
        View lineView;

        public SuggestViewHolder(View view) {
            contentView = view.findViewById(R.id.bmdetail_item_content);
            departmentView = view.findViewById(R.id.bmdetail_item_subtitle);
            timeView = view.findViewById(R.id.bmdetail_item_time);
            iconView = view.findViewById(R.id.temp_icon);
            lineView = view.findViewById(R.id.line);
        }
    }

    /**
     * Colours characters 0 up to speaker.length(), so a speaker string "AB：" of length 3 colours
     * exactly those three characters. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
     * of that range from taking the colour.
     */
    private SpannableStringBuilder buildSpannableText(String speaker, String content){
        SpannableStringBuilder builder = new SpannableStringBuilder(speaker + content);
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.theme_color_primary)),
                0, speaker.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
