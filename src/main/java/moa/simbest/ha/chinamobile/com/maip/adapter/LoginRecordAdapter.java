/*
 * Lists login records in the generic list row layout: the title slot shows the phone model, the
 * department slot carries the login time, and the date slot is hidden.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemBmListBinding;
import moa.simbest.ha.chinamobile.com.maip.model.application.LoginRecordModel;

//登录记录列表适配器
public class LoginRecordAdapter extends SelectableRecyclerAdapter<LoginRecordModel, ItemBmListBinding>{

    public LoginRecordAdapter(Context context, List<LoginRecordModel> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_bm_list;
    }

    @Override
    protected void bindItem(LoginRecordModel item, ItemBmListBinding binding, int position) {

        binding.itemPmTitle.setText(item.getTelModel());
        // This layout's date slot is unused here, so it is hidden on every bind.
        binding.itemPmDate.setVisibility(View.GONE);
        binding.itemPmApartment.setText(item.getLoginTime());
    }
}
