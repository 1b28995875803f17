/*
 * Shows app entries in a grid, where an entry whose applicationCode starts with "header" draws as
 * a section header and any other entry draws as an icon with an optional badge and a new-entry
 * arrow. The full source list lives in items2 and the shown subset in the inherited items.
 * Collapsing keeps the entries up to and including the first header plus maxCollapsedCount more,
 * and expanding appends the rest in source order. expandedStates[0] holds the user's choice:
 * setItems reapplies it to new data and the header's toggle flips it. updateCount changes one
 * entry's count and rebinds with the payload "red", so only its badge is redrawn.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.GlideUtils2;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemGridAppBinding;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;
import moa.simbest.ha.chinamobile.com.maip.utils.SpUtils;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

public class AppGridAdapter extends SelectableRecyclerAdapter<ChannelItem, ItemGridAppBinding> {

    /**
     * Number of entries kept after the first header while collapsed; with a header at index 0 and
     * the default 12, a collapsed list holds 13 entries.
     */
    private int maxCollapsedCount = 12;
    /**
     * Every source entry, in order; items is always rebuilt as a prefix of this list, which the
     * range notifications in the toggle rely on.
     */
    private List<ChannelItem> items2 = new ArrayList<>(); // 全部源数据
    /**
     * Only index 0 is read or written here; true means the list is expanded.
     */
    private Boolean[] expandedStates = {false, false};    // 默认值
    private boolean collapsible;                          // 是否支持展开收起

    public AppGridAdapter(Context context, List<ChannelItem> items, boolean collapsible) {
        super(context, items);
        this.collapsible = collapsible;
    }

    /**
     * 获取展开状态值
     */
    public Boolean[] getExpandedStates() {
        // Returns the array itself, so a caller holding it sees later toggles without calling this
        // again.
        return this.expandedStates;
    }

    /**
     * 设置展开状态值
     */
    public void setExpandedStates(Boolean[] expandedStates) {
        // A null argument keeps the current array; otherwise the caller's array is used as is and
        // later toggles write into it.
        if (expandedStates == null) return;
        this.expandedStates = expandedStates;
    }

    /**
     * 设置折叠时最大显示值
     */
    public void setMaxCollapsedCount(int maxCollapsedCount) {
        // Takes effect on the next collapse or bind; it does not trim the list already shown.
        this.maxCollapsedCount = maxCollapsedCount;
    }

    /**
     * 重新设置数据
     */
    public void setItems(List<ChannelItem> items) {
        // 源数据更新
        items2 = items;
        // 当前数据清空
        this.items.clear();
        // 数据改变时判断是否按照用户选择展开收起
        if (this.expandedStates[0]) {
            // items was just cleared, so expandItems appends every source entry from index 0; the
            // null view means only the data changes, and the full refresh below redraws the
            // header.
            expandItems(null);
        } else {
            // Rebuilds the collapsed prefix from the new source list, or the whole list when it is
            // short or the adapter is not collapsible.
            collapseItems(null);
        }
        notifyDataSetChanged();
    }

    /**
     * 更新图标小红点数量
     */
    public void updateCount(String applicationCode, int count) {
        // Only the shown items are searched, so an entry hidden by collapsing keeps its old count.
        if(items==null) {
            return;
        }
        if(applicationCode ==null) {return;}
        // Only the first entry with a matching code is updated; the loop stops there.
        for(int i=0;i<items.size();i++){
            if(applicationCode.equals(items.get(i).applicationCode)) {
                items.get(i).count = count+"";
                // The "red" payload routes the rebind to the badge-only branch of
                // bindHolderPayload rather than a full bind.
                notifyItemChanged(i, "red");
                break;
            }
        }
    }

    @Override
    public void bindHolderPayload(GroupedViewHolder holder, int position, List payloads) {
        ChannelItem item = items.get(position);
        // With no payloads the row gets a full bind through the base class; otherwise each "red"
        // payload only shows or hides the badge, leaving the icon and text untouched.
        if(payloads.isEmpty()){
            super.bindHolderPayload(holder, position, payloads);
        }else if(payloads.size()>0){
            for(int i = 0; i < payloads.size(); i++){
                if(payloads.get(i) instanceof String){
                    // A badge shows only when count parses to a number above zero and the code is
                    // one of the badge apps; for example count "3" on "hqapp" shows it, and count
                    // "0" hides it.
                    if("red".equals((String)payloads.get(i))){
                        if (!TextUtils.isEmpty(item.count) && Integer.parseInt(item.count) > 0 && isBadgeApp(item)) {
                            ((ItemGridAppBinding)holder.getBinding()).badgeLayout.showBadge();
                        }else{
                            ((ItemGridAppBinding)holder.getBinding()).badgeLayout.hideBadge();
                        }
                    }

                }
            }

        }
    }

    @Override
    protected void bindItem(ChannelItem item, ItemGridAppBinding binding, int position) {
        // 非header时，展示的是应用图标
        if (TextUtils.isEmpty(item.applicationCode) || !item.applicationCode.startsWith("header")) {
            // App rows show the badge container and hide both header layouts, because a recycled
            // view may have been a header before.
            binding.badgeLayout.setVisibility(View.VISIBLE);
            binding.itemLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.GONE);
            binding.setItem(item);
            // A stored flag keyed by the entry's applicationCode; once it is true, the new-entry
            // arrow stays hidden.
            boolean isClicked = (boolean) SpUtils.get(context, item.applicationCode, false);
            GlideUtils2.getGlideRequestManager(context)
                    .load(item.image)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.icon_dft_app)
                    .into(binding.iconImage);
            // The arrow shows only when isNew is true and the entry has not been marked as
            // clicked.
            binding.arrowImage.setVisibility(item != null && item.isNew != null && item.isNew && !isClicked ? View.VISIBLE : View.GONE);

            // "更多"入口使用添加图标
            if("final_more".equals(item.applicationCode)){
                // The "final_more" entry is loaded again with the add icon as its placeholder,
                // replacing the default app placeholder set above.
                GlideUtils2.getGlideRequestManager(context).load(item.image).placeholder(R.drawable.home_add).into(binding.iconImage);
            }
            // 处理小红点
            if (!TextUtils.isEmpty(item.count) && Integer.parseInt(item.count) > 0 && isBadgeApp(item)) {
                binding.badgeLayout.showBadge();
            } else {
                binding.badgeLayout.hideBadge();
            }
        } else {  //  当前展示的是应用头部信息
            // Header rows hide the app badge layout; which header layout shows depends on
            // collapsible.
            binding.badgeLayout.setVisibility(View.GONE);
            // A collapsible header shows a title, a count and an expand/collapse hint; otherwise
            // it shows two plain text lines.
            if (collapsible) {  //  支持展开收起
                binding.itemLayout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.titleText.setText(item.attr1);
                binding.countText.setText(item.attr2);
                // 更新展开收起箭头
                if (expandedStates[0]) {
                    showCollapseArrow(binding.hintText);
                } else {
                    updateExpandArrow(binding.hintText);
                }
                // 监听展开收起事件
                binding.hintText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle's direction is read from the label that the arrow helpers
                        // last set.
                        if ("展开".equals(binding.hintText.getText().toString().trim())) {
                            expandedStates[0] = true;
                            // The size is taken before expanding because the inserted range starts
                            // there; for example, 13 shown and 20 in source inserts 7 rows at
                            // position 13.
                            int shownCount = items.size();
                            expandItems(binding.hintText);
                            // Notifies the appended rows as one range inserted after the shown ones.
                            notifyItemRangeInserted(shownCount, items.size() - shownCount);
                        } else {
                            expandedStates[0] = false;
                            // For example, with 20 source entries and 13 kept after collapsing,
                            // rows 13 to 19 are removed.
                            collapseItems(binding.hintText);
                            // collapse之后，源数据中超出最新存在的items中的数量就是需要移除的数量
                            notifyItemRangeRemoved(items.size(), items2.size() - items.size());
                        }
                    }
                });
                // The count text opens the app tab on the hosting screen; context must be a
                // MainActivity, or the cast throws.
                binding.countText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((MainActivity) context).showAppTab();
                    }
                });
            } else {
                binding.itemLayout.setVisibility(View.VISIBLE);
                binding.contentLayout.setVisibility(View.GONE);
                binding.dateText.setText(item.attr1);
                binding.subtitleText.setText(item.attr2);
            }

        }

    }

    /**
     * 显示收回箭头
     */
    private void showCollapseArrow(TextView textView) {
        // Sets the label to collapse with an up arrow, then hides it when the shown list is no
        // longer than maxCollapsedCount.
        textView.setVisibility(View.VISIBLE);
        textView.setText("收起");
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.up_arrow), null);
        // 数量不够，仍没有出现需要展开的情况的话，将展开箭头隐藏
        if (items.size() <= maxCollapsedCount) {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 展开Items数据
     */
    private void expandItems(TextView textView) {
        // 防止调用次数问题
        if (items.size() >= items2.size()) return;
        // 将源数据从原有数据结束的位置加入到items中
        for (int i = items.size(); i < items2.size(); i++) {
            // Appends only the missing tail, so a partly shown list is completed without
            // duplicating entries; when items already holds at least as many as the source, the
            // method returns before this loop.
            items.add(items2.get(i));
        }
        // A null view means a data-only call, as from setItems.
        if(textView == null) return;
        textView.setVisibility(View.VISIBLE);
        textView.setText("收起");
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.up_arrow), null);
        // 数量不够，仍没有出现需要展开的情况的话，将展开箭头隐藏
        if (items.size() <= maxCollapsedCount) {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * 收起Items数据
     */
    private void collapseItems(TextView textView) {
        // Rebuilds from scratch rather than trimming, so the result is always a prefix of items2.
        items.clear();
        int headerIdx = findHeaderIndex();
        // -1 (no header) counts from index 0; otherwise counting starts after the header, so the
        // header itself is always kept.
        headerIdx = headerIdx==-1?0:headerIdx+1;
        // For example, a header at 0 and maxCollapsedCount 12 truncates only when the source holds
        // more than 13 entries and the adapter is collapsible.
        if (items2.size() > headerIdx + maxCollapsedCount && collapsible) {
            items.addAll(items2.subList(0, headerIdx + maxCollapsedCount));
            if(textView!=null) {
                textView.setText("展开");
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.down_arrow), null);
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            // Short lists, or non-collapsible adapters, show everything, and the hint is hidden
            // because there is nothing to expand.
            items.addAll(items2);
            if(textView!=null) {
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新展开箭头
     */
    private void updateExpandArrow(TextView textView) {
        // Applies the same threshold as collapseItems but only updates the label, so binding a
        // header does not alter the data.
        int headerIdx = findHeaderIndex();
        headerIdx = headerIdx==-1?0:headerIdx+1;
        if (items2.size() > headerIdx + maxCollapsedCount && collapsible) {
            if(textView!=null) {
                textView.setText("展开");
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.down_arrow), null);
                textView.setVisibility(View.VISIBLE);
            }
        } else {
            if(textView!=null) {
                textView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 寻找应用模块头序列
     */
    private int findHeaderIndex() {
        // Scans the source list, not the shown one, so the index stays stable while items is
        // collapsed.
        for(int i=0;i<items2.size();i++) {
            if(TextUtils.isEmpty(items2.get(i).applicationCode)||
                    !items2.get(i).applicationCode.startsWith("header")) {
                continue;
            }else {
                return i;
            }
        }
        // No header entry exists; callers treat this as a collapse limit counted from index 0.
        return -1;
    }

    /**
     * 是否是需要展示小红点的应用
     */
    private boolean isBadgeApp(ChannelItem item) {
        // Only these five codes ever show a badge; any other code hides it whatever its count.
        return "hqapp".equals(item.applicationCode)
                || "haapp".equals(item.applicationCode)
                || "anddoctodo".equals(item.applicationCode)
                || "anddocread".equals(item.applicationCode)
                || "mailHFive".equals(item.applicationCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_grid_app;
    }


}
