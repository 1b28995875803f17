/*
 * Binds SGroupModel names into item_rcv_honer_txt rows whose styling depends on position. The last
 * row is grey and disabled, the others use the primary color and stay enabled, and every row
 * except the first shows its icon.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemRcvHonerTxtBinding;
import moa.simbest.ha.chinamobile.com.maip.model.ccpn.SGroupModel;

public class SGroupAdapter extends SelectableRecyclerAdapter<SGroupModel, ItemRcvHonerTxtBinding> {
    public SGroupAdapter(Context context, List<SGroupModel> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_rcv_honer_txt;
    }

    @Override
    protected void bindItem(SGroupModel item, ItemRcvHonerTxtBinding binding, int position) {
        // Both branches set their values, so recycled rows lose their old styling. For example,
        // with three items, row 0 has no icon, row 1 is normal, and row 2 is grey and disabled. A
        // single item is both first and last.
        if(position == items.size()-1){
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.black_subtitle));
            binding.title.setEnabled(false);
        }else{
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.theme_color_primary));
            binding.title.setEnabled(true);
        }
        if(position == 0){
            binding.icon.setVisibility(View.GONE);
        }else{
            binding.icon.setVisibility(View.VISIBLE);
        }
        binding.title.setText(item.name);
    }
}
