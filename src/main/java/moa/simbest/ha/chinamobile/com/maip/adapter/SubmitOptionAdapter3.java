/*
 * Shows the choices for submitting a process step as a checklist: each option's transition name
 * rendered from HTML, a checkbox image from its isChecked flag, and a subtitle for forward or
 * return transitions.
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

public class SubmitOptionAdapter3 extends SelectableRecyclerAdapter<SelectDecisionModel, ItemSubmitOptionBinding> {

    public SubmitOptionAdapter3(Context context, List<SelectDecisionModel> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(SelectDecisionModel item, ItemSubmitOptionBinding binding, int position) {
        binding.title.setText(Html.fromHtml(item.transitionName));
        // The checked state is read from the model, so changing the selection means updating
        // isChecked and rebinding.
        if(item.isChecked) {
            binding.img.setImageResource(R.drawable.bm_checkbox_checked);
        } else {
            binding.img.setImageResource(R.drawable.bm_checkbox_normal);
        }
        binding.line.setVisibility(View.VISIBLE);
        // Type next is labelled as the next process step and back as a return; any other type
        // hides the subtitle.
        if ("next".equals(item.type)) {
            binding.subtitle.setVisibility(View.VISIBLE);
            binding.subtitle.setText("流程下一步");
        } else if("back".equals(item.type)){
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
