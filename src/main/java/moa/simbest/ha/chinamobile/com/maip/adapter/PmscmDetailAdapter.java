/*
 * Binds each detail entry to a three-text row: a name line, the work type, and completeWork and
 * isremote joined by a slash.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemKqrylbListBinding;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmDetailResult;

public class PmscmDetailAdapter extends SelectableRecyclerAdapter<PmscmDetailResult.DetailBean, ItemKqrylbListBinding> {

    public PmscmDetailAdapter(Context context, List<PmscmDetailResult.DetailBean> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_kqrylb_list;
    }

    @Override
    protected void bindItem(PmscmDetailResult.DetailBean item, ItemKqrylbListBinding binding, int position) {
        // Only the first row shows the bare username; later rows append registrationcodeId in
        // parentheses, e.g. "name(42)".
        if (position == 0) {
            binding.kqbmTv.setText(item.username);
        } else {
            binding.kqbmTv.setText(item.username + "(" + item.registrationcodeId + ")");
        }

        binding.gzlxTv.setText(item.workType);
        binding.kqtsTv.setText(item.completeWork + "/" + item.isremote);
    }

}
