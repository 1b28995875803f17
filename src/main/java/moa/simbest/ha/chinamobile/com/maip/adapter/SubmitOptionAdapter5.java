/*
 * Renders CarPreNextModel choices as checkbox rows in a selectable data-bound list. A checked row
 * shows flow_map_name followed by ": " and selectedPeopleName when that name is non-empty, so "X"
 * with "Y" reads "X: Y". Unchecked rows show only the name, and the last row hides its separator
 * line.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSubmitOptionBinding;
import moa.simbest.ha.chinamobile.com.maip.model.car.CarPreNextModel;

public class SubmitOptionAdapter5 extends SelectableRecyclerAdapter<CarPreNextModel, ItemSubmitOptionBinding> {

    public SubmitOptionAdapter5(Context context, List<CarPreNextModel> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_submit_option;
    }

    @Override
    protected void bindItem(CarPreNextModel item, ItemSubmitOptionBinding binding, int position) {
        if (item.isChecked) {
            binding.img.setImageResource(R.drawable.bm_checkbox_checked);
            // Both a null name and an empty name fall back to the bare flow name.
            if (item.selectedPeopleName != null && !"".equals(item.selectedPeopleName)) {
                binding.title.setText(item.flow_map_name + ": " + item.selectedPeopleName);
            } else {
                binding.title.setText(item.flow_map_name);
            }

        } else {
            binding.img.setImageResource(R.drawable.bm_checkbox_normal);
            binding.title.setText(item.flow_map_name);
        }
        // Compared with the adapter's current count, so only the final row drops its line.
        if (position == getItemCount() - 1) {
            binding.line.setVisibility(View.GONE);
        } else {
            binding.line.setVisibility(View.VISIBLE);
        }
    }
}
