/*
 * Binds items of any type B into rows of item_zxsjsjdg_list, taking up to four text lines and a
 * list of button labels from an ItemTextProvider. Empty lines collapse. An optional select mode
 * adds a check icon that only certain statuses can use, and a background highlight marks items
 * whose pmInsType differs from a chosen instance type. The check icon, subtitle2 and the four
 * buttons all forward throttled clicks to one listener. The listener gets the clicked view and the
 * row's tag position, so it tells actions apart by view.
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
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemZxsjsjdgListBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemTextProvider;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;
import rx.functions.Action1;

public class ZxsjsjdgListAdapter2<B>
        extends SelectableRecyclerAdapter<B, ItemZxsjsjdgListBinding> {
        /**
         * Maps each item to its titles, lines and button labels. It must be non-null, since
         * bindItem uses it unchecked.
         */
        private ItemTextProvider<B> dataProvider;
        /**
         * The single listener for all six clickable views. It is null until set, and clicks that
         * arrive while it is null are dropped.
         */
        private OnItemClickListener itemClickListener11 = null;
        /**
         * Null means plain rows. Any non-null value shows the check icon and removes the left
         * padding.
         */
        private SelectModeType selectMode;
        /**
         * A drawable resource for highlighted rows; the default of 0 turns highlighting off.
         */
        private int backgroundRes;
        /**
         * The instance type that rows are compared against; null also turns highlighting off.
         */
        private String insType;
        public ZxsjsjdgListAdapter2(Context context,
                        List<B> items,
                        ItemTextProvider<B> dataProvider) {
                super(context, items);
                this.dataProvider = dataProvider;
        }


        @Override
        protected int getLayoutId() {
                return R.layout.item_zxsjsjdg_list;
        }

        public void setSelectMode(SelectModeType selectMode) {
                this.selectMode = selectMode;
        }

        @Override
        public void onBindHolder(final GroupedViewHolder holder, final ItemZxsjsjdgListBinding binding) {
                super.onBindHolder(holder, binding);
                // Each click stream passes the first tap and ignores more for 500 ms, so two taps
                // 300 ms apart give one callback. The row view's tag must hold an Integer.
                com.jakewharton.rxbinding.view.RxView.clicks(binding.checkIcon)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                        if (itemClickListener11 != null) {
                                                itemClickListener11.onItemClick(binding.checkIcon, (Integer) holder.itemView.getTag());
                                        }
                                }
                        });
                // subtitle2 is clickable too, even though its text comes from the item. The
                // listener tells it apart by the view argument.
                com.jakewharton.rxbinding.view.RxView.clicks(binding.subtitle2)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                        if (itemClickListener11 != null) {
                                                itemClickListener11.onItemClick(binding.subtitle2, (Integer) holder.itemView.getTag());
                                        }
                                }
                        });
                // The four buttons report through the same listener. Which action a button stands
                // for depends on the label that bindItem put on it.
                com.jakewharton.rxbinding.view.RxView.clicks(binding.button1)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                        if (itemClickListener11 != null) {
                                                itemClickListener11.onItemClick(binding.button1, (Integer) holder.itemView.getTag());
                                        }
                                }
                        });
                com.jakewharton.rxbinding.view.RxView.clicks(binding.button2)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                        if (itemClickListener11 != null) {
                                                itemClickListener11.onItemClick(binding.button2, (Integer) holder.itemView.getTag());
                                        }
                                }
                        });
                com.jakewharton.rxbinding.view.RxView.clicks(binding.button3)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                        if (itemClickListener11 != null) {
                                                itemClickListener11.onItemClick(binding.button3, (Integer) holder.itemView.getTag());
                                        }
                                }
                        });
                com.jakewharton.rxbinding.view.RxView.clicks(binding.button4)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                        if (itemClickListener11 != null) {
                                                itemClickListener11.onItemClick(binding.button4, (Integer) holder.itemView.getTag());
                                        }
                                }
                        });
        }


        /**
         * 绑定点击事件
         * @param itemClickListener
         */
        public void setItemClickListener(OnItemClickListener itemClickListener) {
                this.itemClickListener11 = itemClickListener;
        }

        @Override
        protected void bindItem(B item,
                        ItemZxsjsjdgListBinding itemView,
                        final int position) {
                String title1 = dataProvider.getItemTitle(item);
                String title2 = dataProvider.getItemTitle2(item);
                itemView.title1.setText(title1);
                itemView.title2.setText(title2);
                String subtitle1 = dataProvider.getItemSubTitle(item);
                String subtitle2 = dataProvider.getItemSubTitle2(item);
                String info3 = dataProvider.getItemLine3(item);
                String info4 = dataProvider.getItemLine4(item);
                List<String> buttonlist = dataProvider.getItemButtonList(item);

                // The highlight needs all three conditions. Because && short-circuits, the item is
                // only cast to NCListResult.ContentBean once backgroundRes and insType are both
                // set, so B must be that type whenever they are, or the cast throws. For example,
                // with insType A, an item of type B is highlighted and an item of type A stays
                // white.
                if (backgroundRes != 0
                        && getInsType() != null
                        && !getInsType().equals(((NCListResult.ContentBean) item).pmInsType)
                        ) {
                        itemView.itemLayout.setBackgroundResource(backgroundRes);
                } else {
                        itemView.itemLayout.setBackgroundResource(R.color.white);
                }
                // The second line hides only when both subtitles are null or empty. One non-empty
                // subtitle shows the line with both texts set.
                if (TextUtils.isEmpty(subtitle1) && TextUtils.isEmpty(subtitle2)) {
                        itemView.line2.setVisibility(View.GONE);
                } else {
                        itemView.line2.setVisibility(View.VISIBLE);
                        itemView.subtitle1.setText(subtitle1);
                        itemView.subtitle2.setText(subtitle2);
                }
                // Lines three and four each collapse independently when CommonUtils.isStringEmpty
                // reports their text as empty.
                if (CommonUtils.isStringEmpty(info3)) {
                        itemView.line3.setVisibility(View.GONE);
                } else {
                        itemView.line3.setVisibility(View.VISIBLE);
                        itemView.info3.setText(info3);
                }
                if (CommonUtils.isStringEmpty(info4)) {
                        itemView.line4.setVisibility(View.GONE);
                } else {
                        itemView.line4.setVisibility(View.VISIBLE);
                        itemView.info4.setText(info4);
                }
                // 12.5 dp is converted to pixels and applied on every side. In select mode the
                // left side is 0 instead.
                int padding = CommonUtils.dpToPx(context, 12.5f);
                itemView.getRoot().
                        setPadding(selectMode != null ? 0 : padding, padding, padding, padding);
                if (selectMode != null) {
                        itemView.checkIcon.setVisibility(View.VISIBLE);
                        // Only these three literal values of title2 give a live checkbox
                        // reflecting isSelected(position). Any other status gets the gray icon and
                        // is made unclickable.
                        if ("未分派".equals(title2)
                                || "未发送".equals(title2)
                                || "待发布".equals(title2)) {
                                itemView.checkIcon.setImageResource(isSelected(position) ? R.drawable.bm_checkbox_checked : R.drawable.bm_checkbox_normal);
                                itemView.checkIcon.setClickable(true);
                        } else {
                                itemView.checkIcon.setImageResource(R.drawable.bm_checkbox_gray);
                                itemView.checkIcon.setClickable(false);
                        }
                } else {
                        itemView.checkIcon.setVisibility(View.GONE);
                }
                // A null or empty list hides the whole button line. Otherwise the loop labels and
                // shows one button per entry, up to four.
                if (buttonlist != null && buttonlist.size() > 0) {
                        for (int i = 0; i < buttonlist.size(); i++) {
                                // Index 0 also reveals the button line. Entries past index 3 are
                                // not shown, so a list of five labels shows the first four.
                                if (i == 0) {
                                        itemView.line5.setVisibility(View.VISIBLE);
                                        itemView.button1.setText(buttonlist.get(i));
                                        itemView.button1.setVisibility(View.VISIBLE);
                                } else if (i == 1) {
                                        itemView.button2.setText(buttonlist.get(i));
                                        itemView.button2.setVisibility(View.VISIBLE);
                                } else if (i == 2) {
                                        itemView.button3.setText(buttonlist.get(i));
                                        itemView.button3.setVisibility(View.VISIBLE);
                                } else if (i == 3) {
                                        itemView.button4.setText(buttonlist.get(i));
                                        itemView.button4.setVisibility(View.VISIBLE);
                                }
                        }
                        // One to three labels hide the unused buttons as INVISIBLE, which keeps
                        // their space in the layout. For two labels, buttons one and two show and
                        // three and four keep empty slots. Four or more labels leave all four
                        // visible from the loop.
                        if (buttonlist.size() == 1) {
                                itemView.button1.setVisibility(View.VISIBLE);
                                itemView.button2.setVisibility(View.INVISIBLE);
                                itemView.button3.setVisibility(View.INVISIBLE);
                                itemView.button4.setVisibility(View.INVISIBLE);
                        } else if (buttonlist.size() == 2) {
                                itemView.button1.setVisibility(View.VISIBLE);
                                itemView.button2.setVisibility(View.VISIBLE);
                                itemView.button3.setVisibility(View.INVISIBLE);
                                itemView.button4.setVisibility(View.INVISIBLE);
                        } else if (buttonlist.size() == 3) {
                                itemView.button1.setVisibility(View.VISIBLE);
                                itemView.button2.setVisibility(View.VISIBLE);
                                itemView.button3.setVisibility(View.VISIBLE);
                                itemView.button4.setVisibility(View.INVISIBLE);
                        }
                } else {
                        itemView.line5.setVisibility(View.GONE);
                }
        }
        /**
         * Takes effect for rows bound after the call. Passing 0 turns highlighting off.
         */
        public void setBackgroundRes(int backgroundRes) {
                this.backgroundRes = backgroundRes;
        }

        public String getInsType() {
                return insType;
        }

        /**
         * Rows are highlighted when their pmInsType differs from this value. Null turns the
         * comparison off.
         */
        public void setInsType(String insType) {
                this.insType = insType;
        }
}
