/*
 * Shows submit options (OptionModel) as checkbox rows. Each row has an HTML-formatted title, a
 * checked or unchecked icon, an optional subtitle, and a divider that is hidden on the last row.
 * The three subtitle methods change the model in the shared items list and then call
 * notifyItemChanged, so only that row is rebound.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSubmitOptionBinding;
import moa.simbest.ha.chinamobile.com.maip.model.oa.OptionModel;

public class SubmitOptionAdapter extends SelectableRecyclerAdapter<OptionModel, ItemSubmitOptionBinding> {

    public SubmitOptionAdapter(Context context, List<OptionModel> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_submit_option;
    }

    @Override
    protected void bindItem(OptionModel item, ItemSubmitOptionBinding binding, int position) {
        // The title goes through Html.fromHtml, so markup in it is rendered rather than shown as
        // text.
        binding.title.setText(Html.fromHtml(item.title));
        if (item.isChecked)
            binding.img.setImageResource(R.drawable.bm_checkbox_checked);
        else
            binding.img.setImageResource(R.drawable.bm_checkbox_normal);
        // With four items, position 3 hides its divider and positions 0 to 2 show theirs.
        if (position == getItemCount() - 1) {
            binding.line.setVisibility(View.GONE);
        } else {
            binding.line.setVisibility(View.VISIBLE);
        }
        // A null or empty subtitle hides the view, so clearing the subtitle removes the line from
        // the row.
        if (!TextUtils.isEmpty(item.subtitle)) {
            binding.subtitle.setText(item.subtitle);
            binding.subtitle.setVisibility(View.VISIBLE);
        } else {
            binding.subtitle.setVisibility(View.GONE);
        }
    }

    /**
     * The position must be a valid index into items. The new text replaces any existing subtitle.
     */
    public void setSubtitle(int position, String text) {
        items.get(position).subtitle = text;
        notifyItemChanged(position);
    }

    public void appendSubtitle(int position, String text) {
        String preText = items.get(position).subtitle;
        // An existing "A" plus "B" gives "AB". A null or empty previous subtitle is replaced
        // instead of concatenated, which avoids a leading "null".
        if (TextUtils.isEmpty(preText))
            items.get(position).subtitle = text;
        else
            items.get(position).subtitle = preText + text;
        notifyItemChanged(position);
    }

    public void clearSubtitle(int position) {
        // Setting the subtitle to null makes the next bind hide the subtitle view.
        items.get(position).subtitle = null;
        notifyItemChanged(position);
    }
}
