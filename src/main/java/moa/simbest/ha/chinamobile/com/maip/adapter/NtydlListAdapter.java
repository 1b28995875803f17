/*
 * Binds each row through an ItemCheckProvider. A row shows its title and an agent button labelled
 * with the chosen agent's name. It also has a check icon, shown only when a selection mode is set,
 * and a background chosen by comparing the row's other data with insType. Selection state lives in
 * the parent selectable adapter, and rows whose check value is "1" are added to it on bind. Taps
 * on the check icon and the agent button go to a separate child listener.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemNtydlListBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemCheckProvider;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;

/**
 * 代理设置列表：每行一个应用，左侧勾选框，右侧选择代理人的按钮(已选时显示代理人姓名)。
 */
public class NtydlListAdapter<B> extends SelectableRecyclerAdapter<B, ItemNtydlListBinding> {

    private final ItemCheckProvider<B> provider;
    /**
     * A null value hides the check icon on every row. Otherwise its value is not read here.
     */
    private SelectModeType selectMode;
    private OnItemClickListener childClickListener;
    /**
     * 0 means no special background, so every row gets white.
     */
    private int backgroundRes;
    private String insType;

    public NtydlListAdapter(Context context, List<B> items, ItemCheckProvider<B> provider) {
        super(context, items);
        this.provider = provider;
    }

    public void setSelectMode(SelectModeType selectMode) {
        this.selectMode = selectMode;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setInsType(String insType) {
        this.insType = insType;
    }

    /**
     * Taps on a row's check box and on its agent button; the position comes from the row tag.
     */
    public void setOnItemChildClickListener(OnItemClickListener listener) {
        this.childClickListener = listener;
    }

    @Override
    public void onBindHolder(final GroupedViewHolder holder, ItemNtydlListBinding binding) {
        super.onBindHolder(holder, binding);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childClickListener != null) {
                    // The item view's tag must hold the row's position as an Integer when the tap
                    // arrives.
                    childClickListener.onItemClick(v, (Integer) holder.itemView.getTag());
                }
            }
        };
        binding.getRoot().findViewById(R.id.icon_check_btn).setOnClickListener(click);
        binding.getRoot().findViewById(R.id.item_ntydl_button).setOnClickListener(click);
    }

    @Override
    protected void bindItem(B item, ItemNtydlListBinding binding, int position) {
        View root = binding.getRoot();
        // Rows the server marks as chosen are selected again on every bind, so the model wins.
        if ("1".equals(provider.getIsCheck(item))) {
            // This only adds a selection. A row whose value is not "1" keeps whatever selection
            // state it already had.
            selectQuiet(position);
        }
        ((TextView) root.findViewById(R.id.item_pm_title)).setText(provider.getItemTitle(item));
        String person = provider.getSeletePerson(item);
        ((TextView) root.findViewById(R.id.item_ntydl_button)).setText(TextUtils.isEmpty(person) ? "选择代理人" : person);
        ImageView check = root.findViewById(R.id.icon_check_btn);
        check.setVisibility(selectMode != null ? View.VISIBLE : View.GONE);
        // The icon is read after the possible selectQuiet, so a row the server marks as chosen is
        // drawn checked on this same bind.
        check.setImageResource(isSelected(position) ? R.drawable.bm_checkbox_checked : R.drawable.bm_checkbox_normal);
        // Rows whose type differs from the adapter's type get the special background.
        if (backgroundRes != 0 && insType != null && !insType.equals(provider.getOtherdata(item))) {
            root.setBackgroundResource(backgroundRes);
        } else {
            root.setBackgroundResource(R.color.white);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_ntydl_list;
    }
}
