/*
 * Binds generic items into item_project_list rows for a selectable RecyclerView adapter, taking
 * the title, subtitle and date text from an ItemInfoProvider. onBindHolder attaches throttled
 * click handlers for the check icon and the row button, which forward to the listener set through
 * setViewClickListener. bindItem fills each row's text, tints its background and shows or hides
 * the checkbox for the current selection mode. setHighlightRes and setFilterType only store values
 * that bindItem reads, so they apply to rows bound after the call.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemProjectListBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemInfoProvider;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

public class ProjectListAdapter<B> extends SelectableRecyclerAdapter<B, ItemProjectListBinding> {

    /**
     * The type that counts as normal. Rows whose pmInsType differs from it get the highlight
     * background.
     */
    private String filterType;
    private ItemInfoProvider<B> provider;
    private int highlightRes;  //其他条目的颜色标识
    /**
     * When non-null, rows show a checkbox and lose their left padding. When null, the checkbox is
     * hidden.
     */
    private SelectModeType selectMode;
    private OnItemClickListener viewClickListener = null;

    public ProjectListAdapter(Context context,
                           List<B> items,
                           ItemInfoProvider<B> itemInfoProvider) {
        super(context, items);
        this.provider = itemInfoProvider;
    }

    /**
     * Subscribes once per holder. Each click handler reads viewClickListener when it fires, so a
     * listener set after binding still gets clicks.
     */
    @Override
    public void onBindHolder(final GroupedViewHolder holder, final ItemProjectListBinding binding) {
        super.onBindHolder(holder, binding);
        // throttleFirst passes the first click and drops any others within the next 500 ms, which
        // guards against double taps.
        RxView.clicks(binding.iconCheckBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (viewClickListener != null) {
                            // Reports the clicked view along with the Integer stored in the
                            // holder's item view tag. The cast needs that tag to be an Integer
                            // when the click happens.
                            viewClickListener.onItemClick(binding.iconCheckBtn, (Integer) holder.itemView.getTag());
                        }
                    }
                });
        RxView.clicks(binding.itemPmButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (viewClickListener != null) {
                            viewClickListener.onItemClick(binding.itemPmButton, (Integer) holder.itemView.getTag());
                        }
                    }
                });
    }

    /**
     * Shared by both buttons. The receiver tells them apart by the view argument.
     */
    public void setViewClickListener(OnItemClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    @Override
    protected void bindItem(B item, ItemProjectListBinding binding, int position) {
        String title = provider.getItemTitle(item);
        binding.itemPmApartment2.setText(title);
        String subtitle = provider.getItemSubTitle(item);
        String date = provider.getItemDate(item);
        // A zero highlightRes or a null filterType leaves every row white, which also resets
        // recycled rows.
        if (highlightRes != 0 && getFilterType() != null
                && !getFilterType().equals(((NCListResult.ContentBean) item).pmInsType)) {
            binding.rootLayout.setBackgroundResource(highlightRes);
        } else {
            binding.rootLayout.setBackgroundResource(R.color.white);
        }
        // The bottom line is hidden only when both subtitle and date are empty. If either has
        // text, both are written.
        if (TextUtils.isEmpty(subtitle) && TextUtils.isEmpty(date)) {
            binding.todoItemBottom.setVisibility(View.GONE);
        } else {
            binding.todoItemBottom.setVisibility(View.VISIBLE);
            binding.itemPmTitle.setText(subtitle);
            binding.itemPmButton.setText("");
            binding.itemPmApartment.setText(date);
        }

        // Converts 12.5 dp to pixels on every bind. The left side drops to 0 in selection mode,
        // leaving room for the checkbox.
        int normalPadding = CommonUtils.dpToPx(context, 12.5f);
        binding.getRoot().setPadding(selectMode != null ? 0 : normalPadding, normalPadding, normalPadding, normalPadding);
        // The checkbox image follows isSelected(position), so each bind redraws the checked state
        // of a recycled row.
        if (selectMode != null) {
            binding.iconCheckBtn.setVisibility(View.VISIBLE);
            binding.iconCheckBtn.setImageResource(isSelected(position) ?
                    R.drawable.bm_checkbox_checked : R.drawable.bm_checkbox_normal);
        } else {
            binding.iconCheckBtn.setVisibility(View.GONE);
        }
    }

    public void setHighlightRes(int highlightRes) {
        this.highlightRes = highlightRes;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_project_list;
    }
}
