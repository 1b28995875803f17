/*
 * Binds generic items into item_rewmp_list rows that can show a title, a subtitle, three optional
 * two-part lines and up to four action buttons, all taken from an ItemFieldsProvider. onBindHolder
 * attaches throttled click handlers to the check icon and all four buttons, and each one forwards
 * the clicked view and the tagged position to the listener from setViewClickListener. bindItem
 * shows or hides each block depending on whether it has text, and lays out the buttons according
 * to how many labels the provider returns. Background highlighting compares the item's pmInsType
 * with filterType, the same way ProjectListAdapter does.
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
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemRewmpListBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemFieldsProvider;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

public class RewmpListAdapter<B> extends SelectableRecyclerAdapter<B, ItemRewmpListBinding> {
    private String filterType;
    /**
     * Read by bindItem to show or hide the divider under each row.
     */
    private boolean showDivider = true;

    private ItemFieldsProvider<B> provider;
    private int highlightRes;  //其他条目的颜色标识
    /**
     * When non-null, the check icon is shown and the left padding is removed.
     */
    private SelectModeType selectMode;
    private OnItemClickListener viewClickListener = null;

    public RewmpListAdapter(Context context,
                            List<B> items,
                            ItemFieldsProvider<B> itemFieldsProvider) {
        super(context, items);
        this.provider = itemFieldsProvider;
    }

    /**
     * All five click handlers are subscribed once per holder and read viewClickListener when they
     * fire. The receiver tells the buttons apart by the view passed in.
     */
    @Override
    public void onBindHolder(final GroupedViewHolder holder, final ItemRewmpListBinding binding) {
        super.onBindHolder(holder, binding);

        // throttleFirst lets the first click through and ignores repeats for 500 ms. The Integer
        // cast needs the item view's tag to be an Integer when the click happens.
        RxView.clicks(binding.checkIcon).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (viewClickListener != null) {
                    viewClickListener.onItemClick(binding.checkIcon, (Integer) holder.itemView.getTag());
                }
            }
        });

        RxView.clicks(binding.firstButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (viewClickListener != null) {
                    viewClickListener.onItemClick(binding.firstButton, (Integer) holder.itemView.getTag());
                }
            }
        });

        RxView.clicks(binding.secondButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (viewClickListener != null) {
                    viewClickListener.onItemClick(binding.secondButton, (Integer) holder.itemView.getTag());
                }
            }
        });

        RxView.clicks(binding.thirdButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (viewClickListener != null) {
                    viewClickListener.onItemClick(binding.thirdButton, (Integer) holder.itemView.getTag());
                }
            }
        });

        RxView.clicks(binding.fourthButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (viewClickListener != null) {
                    viewClickListener.onItemClick(binding.fourthButton, (Integer) holder.itemView.getTag());
                }
            }
        });
    }

    /**
     * Every block sets its visibility on each bind, so a recycled row does not keep a layout from
     * an earlier item.
     */
    @Override
    protected void bindItem(B item, ItemRewmpListBinding binding, int position) {

        String title = provider.getItemTitle(item);
        binding.titleText.setText(title);

        String sub_title = provider.getItemSubTitle(item);
        // The subtitle text is set even when its layout is hidden, so the hidden view still holds
        // the current item's value.
        if (TextUtils.isEmpty(sub_title)) {
            binding.subtitleLayout.setVisibility(View.GONE);
        } else {
            binding.subtitleLayout.setVisibility(View.VISIBLE);
        }
        binding.subtitleText.setText(sub_title);

        String line3 = provider.getItemLine3(item);
        String line3_2 = provider.getItemLine3_2(item);

        String line4 = provider.getItemLine4(item);
        String line4_2 = provider.getItemLine4_2(item);

        String line5 = provider.getItemLine5(item);
        String line5_2 = provider.getItemLine5_2(item);

        List<String> buttonList = provider.getItemButtonList(item);

        // The cast to NCListResult.ContentBean runs only when highlightRes is non-zero and
        // filterType is set, and in that case every item must be of that type.
        if (highlightRes != 0 && getFilterType() != null
                && !getFilterType().equals(((NCListResult.ContentBean) item).pmInsType)) {
            binding.rootLayout.setBackgroundResource(highlightRes);
        } else {
            binding.rootLayout.setBackgroundResource(R.color.white);
        }


        // A line is hidden only when both of its halves are empty. If only one half has text, the
        // line is shown and the other half is left blank.
        if (CommonUtils.isStringEmpty(line3) && CommonUtils.isStringEmpty(line3_2)) {
            binding.line3Layout.setVisibility(View.GONE);
        } else {
            binding.line3Layout.setVisibility(View.VISIBLE);
            binding.line3Text.setText(line3);
            binding.line3SecondText.setText(line3_2);
        }

        if (CommonUtils.isStringEmpty(line4) && CommonUtils.isStringEmpty(line4_2)) {
            binding.line4Layout.setVisibility(View.GONE);
        } else {
            binding.line4Layout.setVisibility(View.VISIBLE);
            binding.line4Text.setText(line4);
            binding.line4SecondText.setText(line4_2);
        }

        if (CommonUtils.isStringEmpty(line5) && CommonUtils.isStringEmpty(line5_2)) {
            binding.line5Layout.setVisibility(View.GONE);
        } else {
            binding.line5Layout.setVisibility(View.VISIBLE);
            binding.line5Text.setText(line5);
            binding.line5SecondText.setText(line5_2);
        }

        // 12.5 dp of padding on every side, except that the left side is 0 when a selection mode
        // is set.
        int normalPadding = CommonUtils.dpToPx(context, 12.5f);
        binding.getRoot().setPadding(selectMode != null ? 0 : normalPadding, normalPadding, normalPadding, normalPadding);
        if (selectMode != null) {
            binding.checkIcon.setVisibility(View.VISIBLE);
        } else {
            binding.checkIcon.setVisibility(View.GONE);
        }

        //操作按钮的显示
        if (buttonList != null && buttonList.size() > 0) {
            // Labels map to buttons in order, and only the first four are used. The button bar is
            // made visible only when there is at least one label.
            for (int b = 0; b < buttonList.size(); b++) {
                if (b == 0) {
                    binding.buttonLayout.setVisibility(View.VISIBLE);
                    binding.firstButton.setText(buttonList.get(b));
                    binding.firstButton.setVisibility(View.VISIBLE);
                } else if (b == 1) {
                    binding.secondButton.setText(buttonList.get(b));
                    binding.secondButton.setVisibility(View.VISIBLE);
                } else if (b == 2) {
                    binding.thirdButton.setText(buttonList.get(b));
                    binding.thirdButton.setVisibility(View.VISIBLE);
                } else if (b == 3) {
                    binding.fourthButton.setText(buttonList.get(b));
                    binding.fourthButton.setVisibility(View.VISIBLE);
                }
            }
            // For one to three labels, the unused buttons are made INVISIBLE rather than GONE, so
            // they still take their space and the used buttons stay in fixed positions. For
            // example, two labels show the first and second buttons while the third and fourth
            // keep their slots blank. With four or more labels this block is skipped, and the loop
            // has already shown all four buttons.
            if (buttonList.size() == 1) {
                binding.firstButton.setVisibility(View.VISIBLE);
                binding.secondButton.setVisibility(View.INVISIBLE);
                binding.thirdButton.setVisibility(View.INVISIBLE);
                binding.fourthButton.setVisibility(View.INVISIBLE);
            } else if (buttonList.size() == 2) {
                binding.firstButton.setVisibility(View.VISIBLE);
                binding.secondButton.setVisibility(View.VISIBLE);
                binding.thirdButton.setVisibility(View.INVISIBLE);
                binding.fourthButton.setVisibility(View.INVISIBLE);
            } else if (buttonList.size() == 3) {
                binding.firstButton.setVisibility(View.VISIBLE);
                binding.secondButton.setVisibility(View.VISIBLE);
                binding.thirdButton.setVisibility(View.VISIBLE);
                binding.fourthButton.setVisibility(View.INVISIBLE);
            }
        } else {
            binding.buttonLayout.setVisibility(View.GONE);
        }

        //条目之间的分割线
        if (showDivider) {
            binding.divider.setVisibility(View.VISIBLE);
        } else {
            binding.divider.setVisibility(View.GONE);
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
        return R.layout.item_rewmp_list;
    }
}
