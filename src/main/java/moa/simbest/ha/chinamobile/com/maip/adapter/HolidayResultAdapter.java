/*
 * Binds each HMDateResult holiday into the same item_bm_list row the approval list uses. The
 * title, date and department slots hold the holiday name, its day count and its date range.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemBmListBinding;
import moa.simbest.ha.chinamobile.com.maip.model.ndmm.HMDateResult;

public class HolidayResultAdapter extends SelectableRecyclerAdapter<HMDateResult, ItemBmListBinding> {

    public HolidayResultAdapter(Context context, List<HMDateResult> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_bm_list;
    }

    @Override
    protected void bindItem(HMDateResult item, ItemBmListBinding binding, int position) {
        binding.itemPmTitle.setText(item.holidayName);
        // The day count is wrapped in the "共…天" label, so a countDays of 3 shows as "共3天".
        binding.itemPmDate.setText("共" + item.countDays + "天");
        // The start and end dates are joined with "~" and shown as they are stored, with no
        // reformatting.
        binding.itemPmApartment.setText(item.holidayStartDate + "~" + item.holidayEndDate);
    }
}
