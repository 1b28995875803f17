/*
 * Binds each borrowed-archive row to three text views: the title, a line joining the document
 * number and organization, and the borrow date.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemOmMineListBinding;
import moa.simbest.ha.chinamobile.com.maip.model.om.MineModel;

/**
 * 我的档案借阅列表：档案标题、文号与单位、借阅日期。
 */
public class OfficeMineListAdapter extends SelectableRecyclerAdapter<MineModel.RowsMineModel, ItemOmMineListBinding> {

    public OfficeMineListAdapter(Context context, List<MineModel.RowsMineModel> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(MineModel.RowsMineModel item, ItemOmMineListBinding binding, int position) {
        // When DOC_NUM is null, only ORG_NAME shows. Otherwise the two are joined by two spaces,
        // e.g. "N1" and "O" give "N1  O". An empty number still adds the two leading spaces.
        View root = binding.getRoot();
        ((TextView) root.findViewById(R.id.item_pm_title)).setText(item.ARCH_TITLE);
        ((TextView) root.findViewById(R.id.item_pm_apartment)).setText(item.DOC_NUM == null ? item.ORG_NAME : item.DOC_NUM + "  " + item.ORG_NAME);
        ((TextView) root.findViewById(R.id.item_pm_date)).setText(item.BORROW_DATE);
    }

    /**
     * Row layout, whose generated binding class is the adapter's second type argument.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.item_om_mine_list;
    }
}
