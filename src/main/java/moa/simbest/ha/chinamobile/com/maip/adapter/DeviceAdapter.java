/*
 * Lists login devices with a checkbox each; tapping a row flips that row's selection in the base
 * adapter, and bindItem draws the checked or normal box from isSelected.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemLoginDeviceBinding;
import moa.simbest.ha.chinamobile.com.maip.model.login.DeviceModel;

/**
 * 登录设备管理适配器
 */

public class DeviceAdapter extends SelectableRecyclerAdapter<DeviceModel, ItemLoginDeviceBinding> {
    public DeviceAdapter(Context context, List<DeviceModel> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_login_device;
    }

    @Override
    protected void bindItem(DeviceModel item, ItemLoginDeviceBinding binding, int position) {
        // The model goes to the data-bound layout for its text; only the checkbox image is set
        // here, in both branches because rows are recycled.
        binding.setModel(item);
        if (isSelected(position))
            binding.deviceButton.setImageResource(R.drawable.bm_checkbox_checked);
        else binding.deviceButton.setImageResource(R.drawable.bm_checkbox_normal);
    }

    @Override
    public void onBindHolder(GroupedViewHolder holder, ItemLoginDeviceBinding bind) {
        // The base binding runs before the adapter-wide click listener is replaced.
        super.onBindHolder(holder, bind);
        // The listener is registered again for every new holder; each tap flips only the
        // selection of the tapped position.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                toggleSelect(position);
            }
        });
    }
}
