/*
 * Lists approval history entries as timeline rows that show the node name, approver, date, opinion
 * and a status icon. The module type given at construction picks how the fourth line and the icon
 * are chosen. Because it never changes afterward, every recycled row goes through the same branch.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;

public class TimelineSuggestAdapter extends BaseAdapter {
    private Context context;
    private List<BMSuggestModel> suggestions;
    private LayoutInflater inflater;
    private String moduleType;

    public TimelineSuggestAdapter(Context context, String moduleType, List<BMSuggestModel> makeSuggestions) {
        this.context = context;
        this.suggestions = makeSuggestions;
        this.moduleType = moduleType;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
        return suggestions == null ? 0 : suggestions.size();
    }

    public BMSuggestModel getSuggestionAt(int i) {
        return suggestions.get(i);
    }

    @Override
    public Object getItem(int i) {
        return getSuggestionAt(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Uses a view holder so that recycled rows skip repeated findViewById lookups.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SuggestViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_timeline_suggest, null);
            viewHolder = new SuggestViewHolder(view);
            view.setTag(viewHolder);
        }
        else {
            viewHolder = (SuggestViewHolder) view.getTag();
        }
        // Only reached when the constructor got a null list, because getCount reports 0 then.
        if (suggestions == null) {
            return null;
        }
        BMSuggestModel suggestion = suggestions.get(i);
        viewHolder.titleView.setText(suggestion.getCurrentNodeName());
        viewHolder.line1View.setText(suggestion.getApproverName());
        // The date line is hidden when the date is empty, so the opinion line moves up. The text
        // is set in both cases, so a recycled row never shows a stale date.
        if (!TextUtils.isEmpty(suggestion.getApprovingDate())) {
            viewHolder.line2View.setText(suggestion.getApprovingDate());
            viewHolder.line2View.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.line2View.setText(suggestion.getApprovingDate());
            viewHolder.line2View.setVisibility(View.GONE);
        }
        viewHolder.line3View.setText(suggestion.getApprovingOpinion());
        // The fourth-line date view is hidden in every branch.
        viewHolder.line4DateView.setVisibility(View.GONE);
        // For this module the status text is shown and tested by its ending. A status ending in
        // the in-progress suffix gets the last-step icon, and any other status gets a checked box.
        // getOptionStatus must not be null in either branch.
        if ("erpContract".equals(moduleType)) {
            viewHolder.line4DptView.setVisibility(View.VISIBLE);
            viewHolder.line4DptView.setText(suggestion.getOptionStatus());
            viewHolder.statusIcon.setImageResource(suggestion.getOptionStatus().endsWith("处理中") ? R.drawable.bm_icon_suggest_last : R.drawable.bm_checkbox_checked);
        }
        else {
            // In every other module the whole fourth line is hidden. Only the exact value
            // "working" selects the in-progress icon.
            viewHolder.line4Layout.setVisibility(View.GONE);
            viewHolder.statusIcon.setImageResource(suggestion.getOptionStatus().equals("working") ? R.drawable.bm_icon_suggest_last : R.drawable.bm_checkbox_checked);
        }
        return view;
    }

    class SuggestViewHolder {
        TextView titleView;
        TextView line1View;
        TextView line2View;
        TextView line3View;
        TextView line4DateView;
        TextView line4DptView;
        LinearLayout line4Layout;
        ImageView statusIcon;

        public SuggestViewHolder(View contentView) {
            titleView = (TextView) contentView.findViewById(R.id.tv_title);
            line1View = (TextView) contentView.findViewById(R.id.tv_line1);
            line2View = (TextView) contentView.findViewById(R.id.tv_line2);
            line3View = (TextView) contentView.findViewById(R.id.tv_line3);
            line4DateView = (TextView) contentView.findViewById(R.id.tv_line4_date);
            line4DptView = (TextView) contentView.findViewById(R.id.tv_line4_dpt);
            line4Layout = (LinearLayout) contentView.findViewById(R.id.layout_line4);
            statusIcon = (ImageView) contentView.findViewById(R.id.temp_icon);
        }
    }
}
