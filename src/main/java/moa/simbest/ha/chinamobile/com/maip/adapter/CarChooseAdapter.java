/*
 * Shows the vehicles offered for choosing, one row per CarInfoModel, on the shared selectable base
 * adapter, which holds the items list and the data-bound row.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCarChooseCarBinding;
import moa.simbest.ha.chinamobile.com.maip.model.car.CarInfoModel;

//选择车辆列表适配器
public class CarChooseAdapter extends SelectableRecyclerAdapter<CarInfoModel, ItemCarChooseCarBinding> {

    public CarChooseAdapter(Context context, List<CarInfoModel> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_car_choose_car;
    }

    @Override
    protected void bindItem(CarInfoModel item, ItemCarChooseCarBinding binding, int position) {
        binding.name.setText(item.code);
        binding.type.setText(item.use_type);
        binding.brand.setText(item.vehicle_name);
        // The seat count gets a seat suffix, e.g. 5 is shown as "5人座".
        binding.seat.setText(item.seat+"人座");
        binding.description.setText(item.description);
        binding.chooseIcon.setVisibility(View.GONE);
        // Rows are recycled, so the divider is set in both branches; only the last row hides it,
        // while still keeping its space.
        if (position == items.size()-1) binding.divider.setVisibility(View.INVISIBLE);
        else binding.divider.setVisibility(View.VISIBLE);
    }
}
