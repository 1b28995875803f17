/*
 * Lists pending vehicle requests; each row shows the request name, the sender with the current
 * state, and a start-time label built by DateUtils2. updateData swaps in a new list and redraws
 * every row.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemFragmentCarDaibanBinding;
import moa.simbest.ha.chinamobile.com.maip.model.car.CarHomeModel;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;

//车辆申请待办列表适配器
public class CarDaibanAdapter extends SelectableRecyclerAdapter<CarHomeModel, ItemFragmentCarDaibanBinding> {
    public CarDaibanAdapter(Context context, List<CarHomeModel> items) {
        super(context, items);
    }

    public void updateData(List<CarHomeModel> list) {
        // The adapter keeps the caller's list itself, so later changes to it show up on the next
        // bind.
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(CarHomeModel item, ItemFragmentCarDaibanBinding binding, int position) {
        binding.describeText.setText(item.name);
        binding.timeFrameText.setText(item.from_truename + "  " + item.state_name);
        binding.workDateText.setText(DateUtils2.relativeTimeLabel(item.start_date_str, DateUtils2.minuteFormat));
        // The last row drops its divider entirely (GONE); recycled rows get it back explicitly.
        if (position == items.size()-1) binding.dividerImage.setVisibility(View.GONE);
        else binding.dividerImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_fragment_car_daiban;
    }
}
