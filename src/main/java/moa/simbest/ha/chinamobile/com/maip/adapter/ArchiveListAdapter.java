/*
 * Binds generic list items into a card with two title lines, an optional subtitle pair, optional
 * third and fourth lines, an optional checkbox and up to four action buttons. All row text comes
 * from the ItemTextProvider, so the adapter itself only decides visibility, background and layout.
 * Taps on the checkbox, the second subtitle and the four buttons all go to one listener. That
 * listener gets the tapped view and the row position read from the item view's tag at click time.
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
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemIarchiveListBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

public class ArchiveListAdapter<B> extends SelectableRecyclerAdapter<B, ItemIarchiveListBinding> {
    private ItemTextProvider<B> itemProvider;
    private SelectModeType selectMode;
    private OnItemClickListener itemClickListener3 = null;
    /**
     * A background resource id. 0 turns highlighting off.
     */
    private int highlightColor;
    private String pmInsType;

    public ArchiveListAdapter(Context context, List<B> threads, ItemTextProvider<B> itemProvider) {
        super(context, threads);
        this.itemProvider = itemProvider;
    }

    /**
     * Click streams are attached when a holder is bound to a binding, and the position is read
     * from the tag only when a tap arrives. Because of this, a recycled holder reports the row it
     * currently shows. throttleFirst passes the first tap and drops any further taps within 500
     * ms, which blocks double submissions.
     */
    @Override
    public void onBindHolder(final GroupedViewHolder holder, final ItemIarchiveListBinding binding) {
        super.onBindHolder(holder, binding);
        RxView.clicks(binding.imgCheckbox).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void nil) {
                if (itemClickListener3 != null) {
                    // Relies on the item view's tag holding an Integer position. Any other tag
                    // type makes the cast fail.
                    itemClickListener3.onItemClick(binding.imgCheckbox, (Integer) holder.itemView.getTag());
                }
            }
        });
        RxView.clicks(binding.tvSubtitle2).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void nil) {
                if (itemClickListener3 != null) {
                    itemClickListener3.onItemClick(binding.tvSubtitle2, (Integer) holder.itemView.getTag());
                }
            }
        });
        RxView.clicks(binding.btnFirst).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void nil) {
                if (itemClickListener3 != null) {
                    itemClickListener3.onItemClick(binding.btnFirst, (Integer) holder.itemView.getTag());
                }
            }
        });
        RxView.clicks(binding.btnSecond).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void nil) {
                if (itemClickListener3 != null) {
                    itemClickListener3.onItemClick(binding.btnSecond, (Integer) holder.itemView.getTag());
                }
            }
        });
        RxView.clicks(binding.btnThird).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void nil) {
                if (itemClickListener3 != null) {
                    itemClickListener3.onItemClick(binding.btnThird, (Integer) holder.itemView.getTag());
                }
            }
        });
        RxView.clicks(binding.btnFourth).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void nil) {
                if (itemClickListener3 != null) {
                    itemClickListener3.onItemClick(binding.btnFourth, (Integer) holder.itemView.getTag());
                }
            }
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener3) {
        this.itemClickListener3 = itemClickListener3;
    }

    /**
     * All optional parts are set both ways, to visible or to gone, on each bind. This keeps a
     * recycled row from carrying over the state of its previous item.
     */
    @Override
    protected void bindItem(B item, ItemIarchiveListBinding binding, int position) {
        String line1 = itemProvider.getItemTitle(item);
        String line2 = itemProvider.getItemTitle2(item);// 用来区分信件流转状态
        binding.tvTitle.setText(line1);
        binding.tvTitle2.setText(line2);
        String threeLabel = itemProvider.getItemSubTitle(item);
        String fourLabel = itemProvider.getItemSubTitle2(item);
        String line3Text = itemProvider.getItemLine3(item);
        String line4Text = itemProvider.getItemLine4(item);
        List<String> buttons = itemProvider.getItemButtonList(item);

        // A row is highlighted only when a colour is set, a pmInsType filter is set and the item's
        // pmInsType differs from it. When both are set, items must be NCListResult.ContentBean or
        // the cast throws.
        if(highlightColor != 0 && getPmInsType() !=null && !getPmInsType().equals(((NCListResult.ContentBean) item).pmInsType)){
            binding.layoutContent.setBackgroundResource(highlightColor);
        }else{
            binding.layoutContent.setBackgroundResource(R.color.white);// 复用时重置背景
        }

        // The subtitle row is hidden only when both labels are empty. If one is filled, both text
        // views are set.
        if (TextUtils.isEmpty(threeLabel) && TextUtils.isEmpty(fourLabel)) {
            binding.layoutSubtitle.setVisibility(View.GONE);
        }
        else {
            binding.layoutSubtitle.setVisibility(View.VISIBLE);
            binding.tvSubtitle.setText(threeLabel);
            binding.tvSubtitle2.setText(fourLabel);
        }

        //第三行如果内容为空则移除
        if (CommonUtils.isStringEmpty(line3Text)) {
            binding.layoutLine3.setVisibility(View.GONE);
        }else{
            binding.layoutLine3.setVisibility(View.VISIBLE);
            binding.tvLine3.setText(line3Text);
        }

        //第四行如果内容为空则移除
        if (CommonUtils.isStringEmpty(line4Text)) {
            binding.layoutLine4.setVisibility(View.GONE);
        }else{
            binding.layoutLine4.setVisibility(View.VISIBLE);
            binding.tvLine4.setText(line4Text);
        }
        int padding = CommonUtils.dpToPx(context, 12.5f);
        // In select mode the left padding is dropped to 0. The other three sides keep 12.5dp
        // converted to pixels.
        binding.getRoot().setPadding(selectMode != null ? 0 : padding, padding, padding, padding);

        if (selectMode != null) {
            binding.imgCheckbox.setVisibility(View.VISIBLE);
            // Outside these three status values the checkbox is drawn gray and made unclickable,
            // so such rows cannot be picked.
            if("未分派".equals(line2) || "未发送".equals(line2) || "待发布".equals(line2)){//只有未分派、未发送、待发布 状态才能分派
                binding.imgCheckbox.setImageResource(isSelected(position) ? R.drawable.bm_checkbox_checked : R.drawable.bm_checkbox_normal);
                binding.imgCheckbox.setClickable(true);
            }else{
                binding.imgCheckbox.setImageResource(R.drawable.bm_checkbox_gray);
                binding.imgCheckbox.setClickable(false);
            }
        }else{
            binding.imgCheckbox.setVisibility(View.GONE);
        }

        // Only the first four labels are used. Later entries are ignored.
        if (buttons != null && buttons.size() > 0) {
            for (int i = 0; i < buttons.size(); i++) {
                if(i==0){
                    binding.layoutButtons.setVisibility(View.VISIBLE);
                    binding.btnFirst.setText(buttons.get(i));
                    binding.btnFirst.setVisibility(View.VISIBLE);
                }else if(i==1){
                    binding.btnSecond.setText(buttons.get(i));
                    binding.btnSecond.setVisibility(View.VISIBLE);
                }else if(i==2){
                    binding.btnThird.setText(buttons.get(i));
                    binding.btnThird.setVisibility(View.VISIBLE);
                }else if(i==3){
                    binding.btnFourth.setText(buttons.get(i));
                    binding.btnFourth.setVisibility(View.VISIBLE);
                }
            }
            // Unused buttons are set INVISIBLE rather than GONE, so they keep their space. For
            // example, with 2 labels buttons 3 and 4 take up room but show nothing. With 4 or more
            // labels the loop has already made all four visible.
            if(buttons.size() == 1){
                binding.btnFirst.setVisibility(View.VISIBLE);
                binding.btnSecond.setVisibility(View.INVISIBLE);
                binding.btnThird.setVisibility(View.INVISIBLE);
                binding.btnFourth.setVisibility(View.INVISIBLE);
            }else if(buttons.size() == 2){
                binding.btnFirst.setVisibility(View.VISIBLE);
                binding.btnSecond.setVisibility(View.VISIBLE);
                binding.btnThird.setVisibility(View.INVISIBLE);
                binding.btnFourth.setVisibility(View.INVISIBLE);
            }else if(buttons.size() == 3){
                binding.btnFirst.setVisibility(View.VISIBLE);
                binding.btnSecond.setVisibility(View.VISIBLE);
                binding.btnThird.setVisibility(View.VISIBLE);
                binding.btnFourth.setVisibility(View.INVISIBLE);
            }
        }
        else {
            // A null or empty button list hides the whole button bar.
            binding.layoutButtons.setVisibility(View.GONE);
        }
    }

    public void setHighlightColor(int resid) {
        highlightColor = resid;
    }

    public String getPmInsType() {
        return pmInsType;
    }

    public void setPmInsType(String pmInsType) {
        this.pmInsType = pmInsType;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_iarchive_list;
    }
}
