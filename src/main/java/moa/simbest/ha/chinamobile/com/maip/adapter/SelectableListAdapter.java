/*
 * Binds generic items of type B into rows of a selectable RecyclerView list, reading each
 * displayed text through an ItemDateProvider. B itself is looked at only by the highlight check.
 * The base SelectableRecyclerAdapter supplies the layout and holder hooks and the selection state
 * (isSelected, isSingleSelected). This class fills each row and attaches a throttled handler to
 * the check icon. Select mode, highlight color and insType are read during binding, so a change
 * shows up on the next bind.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.List;
import java.util.concurrent.TimeUnit;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemFxbsjpjListBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemDateProvider;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

import com.jakewharton.rxbinding.view.RxView;

import rx.functions.Action1;

public class SelectableListAdapter<B> extends SelectableRecyclerAdapter<B, ItemFxbsjpjListBinding> {

    /**
     * Null means no selection: the check icon is hidden and the row keeps its full left padding.
     */
    private SelectModeType selectMode;
    private ItemDateProvider<B> dataProvider;
    /**
     * 0 turns highlighting off; any other value is passed to setBackgroundResource as a resource
     * id.
     */
    private int highlightColor;
    /**
     * When null, no row is highlighted and the item cast in bindItem is skipped.
     */
    private String insType;

    public SelectableListAdapter(Context context, List<B> list, ItemDateProvider<B> dataProvider) {
        super(context, list);
        this.dataProvider = dataProvider;
    }

    public void setSelectMode(SelectModeType selectMode) {
        this.selectMode = selectMode;
    }


    /**
     * Receives check-icon taps; while null, taps are ignored.
     */
    private OnItemClickListener itemClickListener2 = null;

    @Override
    protected int getLayoutId() {
        return R.layout.item_fxbsjpj_list;
    }

    @Override
    public void onBindHolder(GroupedViewHolder holder, final ItemFxbsjpjListBinding binding) {
        super.onBindHolder(holder, binding);
        // throttle repeated taps on the check icon to one per 500 ms
        RxView.clicks(binding.iconCheckButton)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    public void handleClick(Void aVoid) {
                        if (SelectableListAdapter.this.itemClickListener2 != null) {
                            // The row position comes from the item view's tag, which must hold an
                            // Integer when the tap arrives or the cast fails.
                            SelectableListAdapter.this.itemClickListener2.onItemClick(binding.iconCheckButton, (Integer) holder.itemView.getTag());
                        }
                    }

                    @Override
                    public void call(Void aVoid) {
                        // RxJava calls call for each click that passes the throttle; it forwards
                        // to handleClick.
                        handleClick(aVoid);
                    }
                });
    }

    /**
     * Replaces any earlier listener; passing null stops tap delivery.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener2 = itemClickListener;
    }

    @Override
    protected void bindItem(B item, ItemFxbsjpjListBinding binding, int position) {

        String title1 = dataProvider.getItemTitle(item);
        String title2 = dataProvider.getItemTitle2(item);
        binding.titleText.setText(title1);
        binding.title2Text.setText(title2);

        String subTitle = dataProvider.getItemSubTitle(item);
        String date = dataProvider.getItemDate(item);
        String thirdTitle = dataProvider.getThirdTitle(item);

        // With a color set and insType "A", an item whose pmInsType is "B" gets the highlight and
        // one with "A" stays white. With insType null, every row stays white.
        if (highlightColor != 0) {
            // The cast to NCListResult.ContentBean runs only when both highlightColor and insType
            // are set, so B must be that type in that case or binding throws ClassCastException. A
            // null pmInsType fails equals and is highlighted.
            if (getInsType() == null || getInsType().equals(((NCListResult.ContentBean)item).pmInsType)) {
                binding.rootLayout.setBackgroundResource(R.color.white);
            } else {
                binding.rootLayout.setBackgroundResource(highlightColor);
            }
        } else {
            binding.rootLayout.setBackgroundResource(R.color.white);
        }
        // The third line appears only for a non-empty thirdTitle; TextUtils.isEmpty treats null as
        // empty.
        if(!TextUtils.isEmpty(thirdTitle)){
            binding.todoItemThird.setVisibility(View.VISIBLE);
            binding.thirdTitleText.setText(thirdTitle);
        } else {
            binding.todoItemThird.setVisibility(View.GONE);
        }
        // The bottom line is hidden only when both subtitle and date are empty; if either has
        // text, both views are set and one may show blank.
        if (TextUtils.isEmpty(subTitle) && TextUtils.isEmpty(date)) {
            binding.todoItemBottom.setVisibility(View.GONE);
        } else {
            binding.todoItemBottom.setVisibility(View.VISIBLE);
            binding.subTitleText.setText(subTitle);
            binding.dateText.setText(date);
        }

        // 12.5 dp converted to pixels for the current screen by CommonUtils.dpToPx.
        int padding = CommonUtils.dpToPx(context,12.5f);
        // Left padding drops to 0 whenever a select mode is set; top, right and bottom always keep
        // the full value.
        binding.getRoot().setPadding(!(this.selectMode!=null) ? padding:0 , padding, padding, padding);
        if (this.selectMode != null) {
            // SINGLE reads single-selection state from the base class, and any other non-null mode
            // reads multi-selection state.
            if (SelectModeType.SINGLE.equals(selectMode)) {
                binding.iconCheckButton.setVisibility(View.VISIBLE);
                binding.iconCheckButton.setImageResource(isSingleSelected(position) ? R.drawable.bm_checkbox_checked : R.drawable.bm_checkbox_normal);
            } else {
                binding.iconCheckButton.setVisibility(View.VISIBLE);
                binding.iconCheckButton.setImageResource(isSelected(position) ? R.drawable.bm_checkbox_checked : R.drawable.bm_checkbox_normal);
            }
        } else {
            binding.iconCheckButton.setVisibility(View.GONE);
        }
    }

    /**
     * Read on each bind, so set it before the list draws or refresh the list afterwards.
     */
    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public String getInsType() {
        return insType;
    }

    public void setInsType(String insType) {
        this.insType = insType;
    }
}
