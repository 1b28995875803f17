/*
 * Binds friend entries to checkable rows showing an avatar, name, position and badges, and filters
 * the list by name. The filter is built on the first getFilter call and keeps the list getData
 * returned at that moment. Every later search runs against that same list, not the rows currently
 * shown. publishResults swaps each result into the adapter with setNewData.
 */
package com.zj.mobile.message.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.bingo.bean.FriendListBean.Result.FriendListItem;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.GlideUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 选择好友adapter
 * </pre>
 */
public class ChooseFriendAdapter extends BaseQuickAdapter<FriendListItem, BaseViewHolder> implements Filterable {

    /**
     * The given list becomes the adapter data. It is also what FriendFilter captures if getFilter
     * is first called before the data changes.
     */
    public ChooseFriendAdapter(List<FriendListItem> list) {
        super(R.layout.moa_layout_item_choose_friend, list);
    }
    private FriendFilter friendFilter = null;

    @Override
    protected void convert(BaseViewHolder helper, FriendListItem item) {
        bindItem(helper, item);
    }

    @Override
    public Filter getFilter() {
        // Built lazily once, and the captured list stays the search source for all queries.
        if(friendFilter == null) {
            friendFilter = new FriendFilter(getData());
        }
        return friendFilter;
    }

    class FriendFilter extends Filter {

        private List<FriendListItem> items;

        public FriendFilter(List<FriendListItem> items) {
            this.items = items;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            if(constraint == null || constraint.length() == 0){//没有过滤的内容，则使用源数据
                results.values = items;
                results.count = items.size();
            }else{
                List<FriendListItem> filterItems = new ArrayList<>();
                // Case-insensitive substring match on staffName, because both sides are
                // upper-cased. For example, "ab" matches "xAby". Matches keep their original
                // order.
                for(FriendListItem group : items){
                    if(group.staffName.toUpperCase().contains(constraint.toString().toUpperCase())){
                        filterItems.add(group);
                    }
                }
                results.values = filterItems;
                results.count = filterItems.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the adapter data with the result. For an empty query, that is the captured
            // list object itself.
            setNewData((List) results.values);
        }
    }

    /**
     * 绘制item
     */
    protected void bindItem(BaseViewHolder helper, FriendListItem item) {
        ImageView ivAva = (ImageView) helper.itemView.findViewById(R.id.iv_ava);

        // 构建/获取头像框
        Drawable drawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(mContext, item.staffName,ivAva);
        // 头像
        String url = !TextUtils.isEmpty(item.subAvatar) ? item.subAvatar : item.staffImage;
        GlideUtils.setImageViewByUrl(ivAva.getContext(), url).error(drawable).transform(new AvaRectTransformer()).into(ivAva);

        helper.setText(R.id.tv_name, item.staffName);
        helper.setText(R.id.tv_position, item.positionName);
        // Selection follows isCheck. An invalid item still gets its selected state set, but its
        // check icon is swapped for the not-optional image below.
        helper.getView(R.id.iv_check).setSelected(item.isCheck);


        if (item.showParty()) {
            helper.getView(R.id.iv_party).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_party).setVisibility(View.GONE);
        }

        if (item.invalid) {
            ((ImageView)helper.getView(R.id.iv_check)).setImageResource(R.drawable.contact_not_optional);
        } else {
            ((ImageView)helper.getView(R.id.iv_check)).setImageResource(R.drawable.selector_msg_check);
        }

        // The label's visibility depends only on what ToolsUtils.isExternalRegisterUser returns
        // for isRegister.
        helper.getView(R.id.tv_external_register_user).setVisibility(ToolsUtils.isExternalRegisterUser(item.isRegister) ? View.VISIBLE : View.GONE);
        

    }
}
