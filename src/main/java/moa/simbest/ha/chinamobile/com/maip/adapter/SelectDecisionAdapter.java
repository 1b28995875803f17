/*
 * Binds selectable decision options into item_submit_option rows. Each row shows the option's name
 * rendered from HTML, a checked or unchecked checkbox image taken from the model's isChecked flag,
 * and a subtitle chosen by the option's type.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSubmitOptionBinding;
import moa.simbest.ha.chinamobile.com.maip.model.plan.SelectDecisionModel;

public class SelectDecisionAdapter extends SelectableRecyclerAdapter<SelectDecisionModel, ItemSubmitOptionBinding> {

    public SelectDecisionAdapter(Context context, List<SelectDecisionModel> arrays) {
        super(context, arrays);
    }

    @Override
    protected void bindItem(SelectDecisionModel item, ItemSubmitOptionBinding binding, int position) {
        // Html.fromHtml parses transitionName as markup, so any tags in the name are rendered
        // rather than shown as text.
        binding.title.setText(Html.fromHtml(item.transitionName));

        // The image is picked only from item.isChecked, so the checkbox state shown always follows
        // the model field at bind time.
        if (item.isChecked) {
            binding.img.setImageResource(R.drawable.bm_checkbox_checked);
        } else {
            binding.img.setImageResource(R.drawable.bm_checkbox_normal);
        }
        binding.line.setVisibility(View.VISIBLE);
        // Every branch sets the subtitle's visibility explicitly, so a binding that is bound again
        // does not keep a previous row's label. The literal-first equals sends a null type to the
        // hidden case.
        if ("next".equals(item.type)) {
            binding.subtitle.setVisibility(View.VISIBLE);
            binding.subtitle.setText("流程下一步");
        } else if ("back".equals(item.type)) {
            binding.subtitle.setVisibility(View.VISIBLE);
            binding.subtitle.setText("退回");
        } else {
            binding.subtitle.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_submit_option;
    }
}
