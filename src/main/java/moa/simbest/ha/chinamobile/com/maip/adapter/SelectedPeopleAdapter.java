/*
 * Lists selected people via data binding. The delete icon is hidden for people whose haveChecked
 * flag is set, so those entries show no removal control, while every other row shows it.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSelectedPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;

public class SelectedPeopleAdapter extends SelectableRecyclerAdapter<SelectPeopleModel, ItemSelectedPeopleBinding> {

    public SelectedPeopleAdapter(Context context, List<SelectPeopleModel> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(SelectPeopleModel item, ItemSelectedPeopleBinding binding, int position) {
        binding.setItem(item);
        // The flag is read on each bind, so changing haveChecked takes a rebind to update the
        // icon.
        binding.iconDelete.setVisibility(item.haveChecked ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_selected_people;
    }

}
