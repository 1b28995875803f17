/*
 * Binds each approval record, held as a map from column names to strings, into the item_bm_list
 * row by overriding the layout id and per-row binding hooks of SelectableRecyclerAdapter.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemBmListBinding;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;

public class ApprovalListAdapter extends SelectableRecyclerAdapter<HashMap<String, String>, ItemBmListBinding>{

    public ApprovalListAdapter(Context context, List<HashMap<String, String>> list){
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_bm_list;
    }

    @Override
    protected void bindItem(HashMap<String, String> item, ItemBmListBinding binding, int position) {
        binding.itemPmTitle.setText(item.get("DOCUMENT_TITLE"));
        // START_TIME goes through DateUtils2.normalizeDateTime before it is shown, so the row
        // displays the normalized form rather than the raw value.
        binding.itemPmDate.setText(DateUtils2.normalizeDateTime(item.get("START_TIME")));
        // HashMap.get returns null for an absent key, and string concatenation prints that as
        // "null", so a record lacking DRAFTER_NAME shows "null - " followed by the activity name.
        binding.itemPmApartment.setText(item.get("DRAFTER_NAME") + " - " + item.get("ACTIVITY_NAME"));
    }
}
