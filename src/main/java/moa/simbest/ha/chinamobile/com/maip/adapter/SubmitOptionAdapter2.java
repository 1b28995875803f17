/*
 * Binds each decision row: the transition name parsed as HTML, a check icon from the model's
 * isChecked, an always-visible divider, and the chosen people under the name while the decision is
 * checked.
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
import moa.simbest.ha.chinamobile.com.maip.model.plan.SelectDecisionModel;

/**
 * 计划管理提交的决策列表：勾选图标，以及该决策已选的处理人(结束节点为"结束")。
 */
public class SubmitOptionAdapter2 extends SelectableRecyclerAdapter<SelectDecisionModel, ItemSubmitOptionBinding> {

    public SubmitOptionAdapter2(Context context, List<SelectDecisionModel> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(SelectDecisionModel item, ItemSubmitOptionBinding binding, int position) {
        // Markup in the name is rendered rather than shown literally, so an entity such as "&amp;"
        // displays as "&".
        binding.title.setText(Html.fromHtml(item.transitionName));
        binding.img.setImageResource(item.isChecked ? R.drawable.bm_checkbox_checked : R.drawable.bm_checkbox_normal);
        // Visibility is restored on every bind, whatever state a recycled row had.
        binding.line.setVisibility(View.VISIBLE);
        // The people picked for the checked decision show under its name; rows without a choice
        // hide the line so recycled rows keep no stale names.
        if (item.isChecked && !TextUtils.isEmpty(item.selectedPerson)) {
            binding.subtitle.setVisibility(View.VISIBLE);
            binding.subtitle.setText(item.selectedPerson);
        } else {
            binding.subtitle.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_submit_option;
    }
}
