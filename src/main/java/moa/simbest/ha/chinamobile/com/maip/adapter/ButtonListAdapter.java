/*
 * Binds to-do list rows whose text comes from an ItemTitleProvider rather than from fields of B,
 * so one adapter can serve different bean types. bindItem fills in the title, subtitle and date,
 * sets the row background by comparing the bean's type with selectedType, shows a checkbox when a
 * selection mode is set, and lays out up to four action buttons from the provider's button list.
 * onBindHolder routes the checkbox and the four buttons to one OnItemClickListener with the
 * clicked view and the row position, so callers tell actions apart by which view arrives.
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
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemBmListNccpnBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTitleProvider;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

/**
 * <pre>
 *     desc   : 待办列表适配器
 * </pre>
 */
public class ButtonListAdapter<B> extends SelectableRecyclerAdapter<B, ItemBmListNccpnBinding> {
    
    /**
     * Supplies all row text and the button labels; bindItem calls it on every row, so it must be
     * non-null.
     */
    private ItemTitleProvider<B> selectListener3; // 查询具体字段的监听器

    /**
     * Background resource for rows whose type differs from selectedType; 0 turns highlighting off
     * and every row stays white.
     */
    private int highlightRes; // 高亮颜色
    /**
     * Compared with each bean's pmInsType; while null, no row is highlighted.
     */
    private String selectedType;
    /**
     * When non-null, rows enter selection mode: checkbox a is shown with its checked state and the
     * left padding drops to 0.
     */
    private SelectModeType selectMode;

    public ButtonListAdapter(Context context, List<B> list, ItemTitleProvider<B> listener) {
        super(context, list);
        this.selectListener3 = listener;
    }



    @Override
    public void onBindHolder(final GroupedViewHolder holder, final ItemBmListNccpnBinding binding) {
        // The base binding runs first. Clicks on checkbox a and on buttons e–h are each throttled
        // to the first tap in any 500 ms window, so a quick double tap reaches the listener once.
        super.onBindHolder(holder, binding);
        RxView.clicks(binding.a)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (itemClickListener5 != null) {
                            // The position is read from the item view's tag when the click fires,
                            // not at bind time, so the tag must hold an Integer by then or the
                            // cast fails.
                            itemClickListener5.onItemClick(binding.a, (Integer) holder.itemView.getTag());
                        }
                    }
                });
        // Buttons e, f, g and h go to the same listener as the checkbox; the listener gets the
        // button view, which maps to label index 0–3 as set in bindItem.
        RxView.clicks(binding.e)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (itemClickListener5 != null) {
                            itemClickListener5.onItemClick(binding.e, (Integer) holder.itemView.getTag());
                        }
                    }
                });
        RxView.clicks(binding.f)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (itemClickListener5 != null) {
                            itemClickListener5.onItemClick(binding.f, (Integer) holder.itemView.getTag());
                        }
                    }
                });
        RxView.clicks(binding.g)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (itemClickListener5 != null) {
                            itemClickListener5.onItemClick(binding.g, (Integer) holder.itemView.getTag());
                        }
                    }
                });
        RxView.clicks(binding.h)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (itemClickListener5 != null) {
                            itemClickListener5.onItemClick(binding.h, (Integer) holder.itemView.getTag());
                        }
                    }
                });
    }

    /**
     * Shared by the checkbox and all four buttons; while it is null, clicks are dropped.
     */
    private SelectableRecyclerAdapter.OnItemClickListener itemClickListener5 = null; // 点击回调

    /**
     * Each click reads the field when it fires, so setting or replacing the listener after rows
     * are bound still takes effect.
     */
    public void setOnItemClickListener3(SelectableRecyclerAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener5 = itemClickListener;
    }



    @Override
    protected void bindItem(B bean, final ItemBmListNccpnBinding binding, final int pos) {
        // The provider is queried for the buttons, title, subtitle and date of this bean on every
        // bind.
        List<String> theItemButtonList = selectListener3.getItemButtonList(bean);
        String theItemTitle = selectListener3.getItemTitle1(bean);
        binding.d.setText(theItemTitle);

        final String theItemFrom = selectListener3.getItemSubTitle1(bean);
        String theItemTime = selectListener3.getItemDate1(bean);
        
        // The row is white when highlighting is off, when no type is selected, or when the bean's
        // type equals selectedType; only a different type gets highlightRes. Because of
        // short-circuiting, the cast runs only when highlightRes is nonzero and selectedType is
        // set, and in that case the bean must be an NCListResult.ContentBean.
        if(highlightRes==0 || getSelectedType()==null || getSelectedType().equals(((NCListResult.ContentBean)bean).pmInsType)){
        	binding.i.setBackgroundResource(R.color.white);//设置为白色
        }else{
        	binding.i.setBackgroundResource(highlightRes);//根据当前代办类型进行背景高亮
        }
        
        // Subtitle row j is hidden only when both subtitle and date are null or empty; if just one
        // is present, the other TextView gets the empty value.
        if(TextUtils.isEmpty(theItemFrom) && TextUtils.isEmpty(theItemTime)){
            binding.j.setVisibility(View.GONE);
        }else{
            binding.j.setVisibility(View.VISIBLE);
            binding.b.setText(theItemFrom);
            binding.c.setText(theItemTime);
        }

        // 12.5 dp converted to pixels, e.g. 25 px at density 2.0. In selection mode the left
        // padding is 0 and checkbox a sits at the left edge.
        int padding = CommonUtils.dpToPx(context, 12.5f);
        binding.getRoot().setPadding(selectMode != null ? 0 : padding, padding, padding, padding);
        if (selectMode != null) {
            binding.a.setVisibility(View.VISIBLE);
            binding.a.setImageResource(isSelected(pos) ? R.drawable.bm_checkbox_checked : R.drawable.bm_checkbox_normal);
        } else {
            binding.a.setVisibility(View.GONE);
        }

        // Button row k is shown for a non-empty list and hidden for a null or empty one. Label i
        // goes to button e, f, g or h for i = 0 to 3; entries after the fourth are ignored.
        if (theItemButtonList != null && theItemButtonList.size() > 0) {
            for (int i = 0; i < theItemButtonList.size(); i++) {
                if (i == 0) {
                    binding.k.setVisibility(View.VISIBLE);
                    binding.e.setText(theItemButtonList.get(i));
                    binding.e.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    binding.f.setText(theItemButtonList.get(i));
                    binding.f.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    binding.g.setText(theItemButtonList.get(i));
                    binding.g.setVisibility(View.VISIBLE);
                } else if (i == 3) {
                    binding.h.setText(theItemButtonList.get(i));
                    binding.h.setVisibility(View.VISIBLE);
                }
            }
        // Unused slots become INVISIBLE rather than GONE, so they keep their space; e.g. two
        // labels show e and f and reserve room for g and h. With four or more labels no branch
        // matches, and all four buttons stay visible from the loop.
        if (theItemButtonList.size() == 1) {
            binding.e.setVisibility(View.VISIBLE);
            binding.f.setVisibility(View.INVISIBLE);
            binding.g.setVisibility(View.INVISIBLE);
            binding.h.setVisibility(View.INVISIBLE);
        } else if (theItemButtonList.size() == 2) {
            binding.e.setVisibility(View.VISIBLE);
            binding.f.setVisibility(View.VISIBLE);
            binding.g.setVisibility(View.INVISIBLE);
            binding.h.setVisibility(View.INVISIBLE);
        } else if (theItemButtonList.size() == 3) {
            binding.e.setVisibility(View.VISIBLE);
            binding.f.setVisibility(View.VISIBLE);
            binding.g.setVisibility(View.VISIBLE);
            binding.h.setVisibility(View.INVISIBLE);
        }

        } else {
            binding.k.setVisibility(View.GONE);
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.item_bm_list_nccpn;
    }

    /**
     * Takes a resource id passed to setBackgroundResource, 0 disables highlighting; it applies to
     * rows bound after the call.
     */
    public void setHighlightRes(int res) {
        this.highlightRes = res;
    }

	public String getSelectedType() {
		return selectedType;
	}

	/**
	 * Used in the comparison on the next bind of each row; null turns highlighting off.
	 */
	public void setSelectedType(String selectedType) {
		this.selectedType = selectedType;
	}
}
