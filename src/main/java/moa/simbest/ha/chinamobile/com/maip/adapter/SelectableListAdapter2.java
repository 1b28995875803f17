/*
 * Lists items of any type through an ItemDetailProvider, which supplies two titles, a subtitle,
 * six optional text lines and up to four button labels per item. bindItem hides each line whose
 * text is empty and lays out the buttons, marks rows whose pmInsType differs from the adapter's,
 * and in select mode shows a checkbox. The checkbox is enabled only for items with certain status
 * titles. onBindHolder wires the checkbox and the four buttons, with clicks throttled, to one
 * OnItemClickListener. That listener receives the tapped view and the row position read from the
 * row's tag.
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
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCwnkKzdListBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemDetailProvider;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

public class SelectableListAdapter2<B> extends SelectableRecyclerAdapter<B, ItemCwnkKzdListBinding> {

    /**
     * Receives every throttled click from the checkbox and the four buttons; while it is null,
     * those clicks are dropped.
     */
    private OnItemClickListener itemClickListener4 = null;
    private ItemDetailProvider<B> detailProvider;
    /**
     * A background resource id; zero turns off the differing-type highlight.
     */
    private int checkedBackground;
    /**
     * Type to compare against each item's pmInsType; null turns off the highlight.
     */
    private String pmInsType;
    /**
     * Any non-null value switches rows to select mode; only its presence is checked here.
     */
    private SelectModeType selectMode;

    public SelectableListAdapter2(Context context, List<B> items, ItemDetailProvider<B> detailProvider) {
        super(context, items);
        this.detailProvider = detailProvider;
    }

    /**
     * 为item注册点击事件
     */
    @Override
    public void onBindHolder(final GroupedViewHolder holder, final ItemCwnkKzdListBinding binding) {
        super.onBindHolder(holder, binding);
        // throttleFirst passes the first click and drops any others within the next 500 ms, so a
        // double tap fires once.
        RxView.clicks(binding.checkImage)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onClick((Void) o);
                    }

                    public void onClick(Void aVoid) {
                        if (null != itemClickListener4) {
                            // The position comes from the row view's tag at click time, so it
                            // follows whatever item the recycled row holds at that moment.
                            itemClickListener4.onItemClick(binding.checkImage, (Integer)
                                    holder.itemView.getTag());
                        }
                    }
                });
        RxView.clicks(binding.button1)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onClick((Void) o);
                    }

                    public void onClick(Void aVoid) {
                        if (null != itemClickListener4) {
                            itemClickListener4.onItemClick(binding.button1, (Integer)
                                    holder.itemView.getTag());
                        }
                    }
                });
        RxView.clicks(binding.button2)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onClick((Void) o);
                    }

                    public void onClick(Void aVoid) {
                        if (null != itemClickListener4) {
                            itemClickListener4.onItemClick(binding.button2, (Integer)
                                    holder.itemView.getTag());
                        }
                    }
                });
        RxView.clicks(binding.button3)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onClick((Void) o);
                    }

                    public void onClick(Void aVoid) {
                        if (null != itemClickListener4) {
                            itemClickListener4.onItemClick(binding.button3, (Integer)
                                    holder.itemView.getTag());
                        }
                    }
                });
        RxView.clicks(binding.button4)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onClick((Void) o);
                    }
                    public void onClick(Void aVoid) {
                        if (null != itemClickListener4) {
                            itemClickListener4.onItemClick(binding.button4, (Integer)
                                    holder.itemView.getTag());
                        }
                    }
                });
    }

    /**
     * Replaces any earlier listener; the subscriptions read the field on each click, so the change
     * takes effect without rebinding.
     */
    public void setOnItemClickListener2(OnItemClickListener itemClickListener) {
        this.itemClickListener4 = itemClickListener;
    }

    /**
     * 生成基本的item样式
     */
    @Override
    protected int getLayoutId() {
        return R.layout.item_cwnk_kzd_list;
    }

    /**
     * 绑定数据
     */
    @Override
    protected void bindItem(B item, ItemCwnkKzdListBinding binding, int position) {
        String title1 = detailProvider.getItemTitle1(item);
        String title2 = detailProvider.getItemTitle2(item);
        binding.title1Text.setText(title1);
        binding.title2Text.setText(title2);

        String subTitle = detailProvider.getItemSubTitle(item);
        String line1 = detailProvider.getItemLine3(item);
        String line2 = detailProvider.getItemLine4(item);
        String line3 = detailProvider.getItemLine5(item);
        String line4 = detailProvider.getItemLine6(item);
        String line5 = detailProvider.getItemLine7(item);
        String line6 = detailProvider.getItemLine8(item);

        List<String> buttons = detailProvider.getItemButtonList(item);
        // 设置选中背景
        if(checkedBackground != 0 && getPmInsType() != null
                && !getPmInsType().equals(((NCListResult.ContentBean) item).pmInsType)){
            // When both checkedBackground and pmInsType are set, the item is cast to
            // NCListResult.ContentBean, so B must be that type; if either is unset the cast is
            // skipped and the row stays white.
            binding.itemContainer.setBackgroundResource(checkedBackground);
        }else {
            // Reset explicitly, because a recycled row may still carry the highlight.
            binding.itemContainer.setBackgroundResource(R.color.white);
        }

        // 控制标题是否展示
        if (TextUtils.isEmpty(subTitle)) {
            // Every optional section is hidden or shown on each bind, so recycled rows never keep
            // stale text.
            binding.subTitleLayout.setVisibility(View.GONE);
        } else {
            binding.subTitleLayout.setVisibility(View.VISIBLE);
            binding.subTitleText.setText(subTitle);
        }
        // 第一行信息
        if (CommonUtils.isStringEmpty(line1)) {
            binding.line3Layout.setVisibility(View.GONE);
        } else {
            binding.line3Layout.setVisibility(View.VISIBLE);
            binding.line3Text.setText(line1);
        }
        // 第二行信息
        if (CommonUtils.isStringEmpty(line2)) {
            binding.line4Layout.setVisibility(View.GONE);
        } else {
            binding.line4Layout.setVisibility(View.VISIBLE);
            binding.line4Text.setText(line2);
        }
        // 第三行信息
        if (CommonUtils.isStringEmpty(line3)) {
            binding.line5Layout.setVisibility(View.GONE);
        } else {
            binding.line5Layout.setVisibility(View.VISIBLE);
            binding.line5Text.setText(line3);
        }
        // 第四行信息
        if (CommonUtils.isStringEmpty(line4)) {
            binding.line6Layout.setVisibility(View.GONE);
        } else {
            binding.line6Layout.setVisibility(View.VISIBLE);
            binding.line6Text.setText(line4);
        }
        // 第五行信息
        if (CommonUtils.isStringEmpty(line5)) {
            binding.line7Layout.setVisibility(View.GONE);
        } else {
            binding.line7Layout.setVisibility(View.VISIBLE);
            binding.line7Text.setText(line5);
        }
        // 第六行信息
        if (CommonUtils.isStringEmpty(line6)) {
            binding.line8Layout.setVisibility(View.GONE);
        } else {
            binding.line8Layout.setVisibility(View.VISIBLE);
            binding.line8Text.setText(line6);
        }

        // 设置根View内边距，选择模式下左侧不留内边距
        int padding = CommonUtils.dpToPx(context, 12.5f);
        // For example, 12.5 dp on all sides in normal mode, and 0 on the left in select mode,
        // where the checkbox takes that space.
        binding.getRoot().setPadding(selectMode != null ? 0 : padding, padding, padding, padding);

        // 设置当前模式与是否被选中判断逻辑
        if (selectMode != null) {
            // The checkbox is shown for every row in select mode; title2 decides whether it is
            // active.
            binding.checkImage.setVisibility(View.VISIBLE);

            // 仅未分派、未发送或待发布的数据可选择，否则展示灰色不可点击的选择按钮
            if ("未分派".equals(title2) || "未发送".equals(title2)
                    || "待发布".equals(title2)) {
                // Selectable rows show checked or unchecked from the base class's selection state
                // for this position.
                binding.checkImage.setImageResource(isSelected(position) ? R.drawable.bm_checkbox_checked : R.drawable.bm_checkbox_normal);
                binding.checkImage.setClickable(true);
            } else {
                // Other rows get a gray, non-clickable box, so their taps do not reach the
                // listener.
                binding.checkImage.setImageResource(R.drawable.bm_checkbox_gray);
                binding.checkImage.setClickable(false);
            }
        } else {
            binding.checkImage.setVisibility(View.GONE);
        }

        // 判断底部按钮
        if (buttons != null && buttons.size() > 0) {
            // Only the first four labels are used; any beyond four are ignored.
            for (int i = 0; i < buttons.size(); i++) {
                if (i == 0) {
                    binding.buttonLayout.setVisibility(View.VISIBLE);
                    binding.button1.setText(buttons.get(i));
                    binding.button1.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    binding.button2.setText(buttons.get(i));
                    binding.button2.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    binding.button3.setText(buttons.get(i));
                    binding.button3.setVisibility(View.VISIBLE);
                } else if (i == 3) {
                    binding.button4.setText(buttons.get(i));
                    binding.button4.setVisibility(View.VISIBLE);
                }
            }
            // Unused buttons turn INVISIBLE rather than GONE, so the used ones keep their
            // positions; with four or more labels the loop has already made all four visible.
            if (buttons.size() == 1) {
                binding.button1.setVisibility(View.VISIBLE);
                binding.button2.setVisibility(View.INVISIBLE);
                binding.button3.setVisibility(View.INVISIBLE);
                binding.button4.setVisibility(View.INVISIBLE);
            } else if (buttons.size() == 2) {
                binding.button1.setVisibility(View.VISIBLE);
                binding.button2.setVisibility(View.VISIBLE);
                binding.button3.setVisibility(View.INVISIBLE);
                binding.button4.setVisibility(View.INVISIBLE);
            } else if (buttons.size() == 3) {
                binding.button1.setVisibility(View.VISIBLE);
                binding.button2.setVisibility(View.VISIBLE);
                binding.button3.setVisibility(View.VISIBLE);
                binding.button4.setVisibility(View.INVISIBLE);
            }

        }else{
            // No labels hides the whole button bar, which also covers rows recycled from items
            // that had buttons.
            binding.buttonLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 设置选中的背景
     */
    public void setCheckedBackground(int checkedBackground){
        // Read on the next bind; pass 0 to turn the highlight off.
        this.checkedBackground = checkedBackground;
    }

    /**
     * 获得pmInsType
     */
    public String getPmInsType() {
        // Used by bindItem to decide which rows get the checked background.
        return pmInsType;
    }

    /**
     * 设置pmInsType
     */
    public void setPmInsType(String pmInsType) {
        // Takes effect on the next bind; visible rows keep their background until they are
        // rebound.
        this.pmInsType = pmInsType;
    }
}
