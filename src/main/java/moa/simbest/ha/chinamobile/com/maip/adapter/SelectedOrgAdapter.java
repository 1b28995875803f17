/*
 * Lists chosen organisations through data binding. Each row's icon shows only when a click
 * listener is set at bind time.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSelectedOrgBinding;
import moa.simbest.ha.chinamobile.com.maip.model.zxsj.ZxsjOrgListData;

public class SelectedOrgAdapter extends SelectableRecyclerAdapter<ZxsjOrgListData.DataDTO, ItemSelectedOrgBinding> {

    public SelectedOrgAdapter(Context context, List<ZxsjOrgListData.DataDTO> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(ZxsjOrgListData.DataDTO item, ItemSelectedOrgBinding binding, int position) {
        binding.setItem(item);
        // Rows bound before setOnItemClickListener keep the icon hidden until they are bound
        // again, so the listener should be set before data is shown.
        if(getOnItemClickListener() != null) {
            binding.icon.setVisibility(View.VISIBLE);
        } else {
            binding.icon.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_selected_org;
    }
}
