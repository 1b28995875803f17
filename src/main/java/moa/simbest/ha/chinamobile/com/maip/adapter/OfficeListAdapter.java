/*
 * Binds each archive row to three text views: the title, a line joining the document number and
 * unit, and the archive date.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemOmListBinding;
import moa.simbest.ha.chinamobile.com.maip.model.om.OfficeListModel;

/**
 * 文书档案列表：标题、文号与所属单位、归档日期。
 */
public class OfficeListAdapter extends SelectableRecyclerAdapter<OfficeListModel.RowsBean, ItemOmListBinding> {

    public OfficeListAdapter(Context context, List<OfficeListModel.RowsBean> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(OfficeListModel.RowsBean item, ItemOmListBinding binding, int position) {
        // When the document number is null, only the unit shows. Otherwise number and unit are
        // joined by two spaces, e.g. "N1" and "U" give "N1  U". An empty number still adds the two
        // leading spaces.
        View root = binding.getRoot();
        ((TextView) root.findViewById(R.id.item_pm_title)).setText(item.archTitle);
        ((TextView) root.findViewById(R.id.item_pm_apartment)).setText(item.archDocNum == null ? item.archUnit : item.archDocNum + "  " + item.archUnit);
        ((TextView) root.findViewById(R.id.item_pm_date)).setText(item.archDate);
    }

    /**
     * Row layout, whose generated binding class is the adapter's second type argument.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.item_om_list;
    }
}
