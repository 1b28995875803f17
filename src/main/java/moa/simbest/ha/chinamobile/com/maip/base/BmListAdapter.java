/*
 * A recycler adapter for to-do style rows. An ItemInfoProvider supplies the title, subtitle and
 * date for any item type, and the item's bean type decides the title colour. Click and selection
 * handling come from SelectableRecyclerAdapter, and each created holder also gets one throttled
 * click stream on its checkbox icon. When selectMode is non-null, the checkbox shows the row's
 * selection state and the row loses its left padding.
 */
package moa.simbest.ha.chinamobile.com.maip.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.List;
import java.util.concurrent.TimeUnit;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemBmListBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemInfoProvider;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;
import moa.simbest.ha.chinamobile.com.maip.model.scm.CmbsToDoListResult;
import moa.simbest.ha.chinamobile.com.maip.model.scm.Scm2ToDoListResult;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

public class BmListAdapter<B> extends SelectableRecyclerAdapter<B, ItemBmListBinding> {

    private SelectModeType selectMode;
    private ItemInfoProvider<B> itemProvider;

    public BmListAdapter(Context context, List<B> items, ItemInfoProvider<B> itemProvider) {
        super(context, items);
        this.itemProvider = itemProvider;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_bm_list;
    }

    @Override
    public void onBindHolder(GroupedViewHolder holder, ItemBmListBinding binding) {
        super.onBindHolder(holder, binding);
        // The position is read from the itemView tag when the click happens, not captured here.
        // bindHolder rewrites that tag on every bind, so a recycled holder reports the position it
        // currently shows.
        com.jakewharton.rxbinding.view.RxView.clicks(binding.iconCheckBtn).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1() {   //处理事件防抖动
            @Override
            public void call(Object o) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(binding.iconCheckBtn, (int) holder.itemView.getTag());
                }
            }
        });
    }

    /*
    * For item click events.
    */
    private OnItemClickListener itemClickListener = null;

    @Override
    protected void bindItem(B p, ItemBmListBinding binding, int position) {
        String title = itemProvider.getItemTitle(p);
        binding.itemPmTitle.setText(title);
        String apartment = itemProvider.getItemSubTitle(p);
        String date = itemProvider.getItemDate(p);

        // The background is reset on every bind, so a recycled row never keeps a colour from an
        // earlier item.
        binding.itemRoot.setBackgroundResource(R.color.white);
        // Only the two known bean types choose a title colour: rows their canAct accepts get the
        // title colour, the rest get the subtitle colour. Any other item type keeps whatever
        // colour the recycled view already had.
        if (p instanceof Scm2ToDoListResult.ContentBean) {
            if (Scm2ToDoListResult.canAct((Scm2ToDoListResult.ContentBean) p)) {
                binding.itemPmTitle.setTextColor(context.getResources().getColor(R.color.black_title));
            } else {
                binding.itemPmTitle.setTextColor(context.getResources().getColor(R.color.black_subtitle));
            }
        } else if (p instanceof CmbsToDoListResult.ContentBean) {
            if (CmbsToDoListResult.canAct((CmbsToDoListResult.ContentBean) p)) {
                binding.itemPmTitle.setTextColor(context.getResources().getColor(R.color.black_title));
            } else {
                binding.itemPmTitle.setTextColor(context.getResources().getColor(R.color.black_subtitle));
            }
        }



        // The bottom line is hidden only when both subtitle and date are empty. If either one is
        // set, both texts are written and the other may show empty.
        if (TextUtils.isEmpty(apartment) && TextUtils.isEmpty(date)){
            binding.todoItemBottom.setVisibility(View.GONE);
        } else {
            binding.todoItemBottom.setVisibility(View.VISIBLE);
            binding.itemPmApartment.setText(apartment);
            binding.itemPmDate.setText(date);
        }
        int px = CommonUtils.dpToPx(context, 12.5F);
        // In select mode the left padding is 0 so the checkbox sits at the edge. Otherwise all
        // four sides use the same 12.5dp value converted to pixels.
        binding.getRoot().setPadding(selectMode != null ? 0 : px, px, px, px);

        if (selectMode != null) {
            binding.iconCheckBtn.setVisibility(View.VISIBLE);
            // isSelected looks the position up in the shared selection map, so the icon changes
            // when a selection call re-binds this row.
            binding.iconCheckBtn.setImageResource(isSelected(position) ? R.drawable.bm_checkbox_checked : R.drawable.bm_checkbox_normal);
        } else {
            binding.iconCheckBtn.setVisibility(View.GONE);
        }
    }
}
