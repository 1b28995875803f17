/*
 * Binds friend rows with an avatar, name, position, an external-registration label and a swipe-out
 * delete action, and lets the list be filtered by staff name. getFilter creates a FriendFilter
 * once, holding the list that getData returns at that moment. Filtering then matches against that
 * held list, and publishResults swaps the matches in with setNewData. resetFilter builds a new
 * filter over whatever getData returns at the time of the call.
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
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.zj.mobile.bingo.bean.FriendListBean;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人好友列表.
 */
public class FriendListAdapter extends BaseQuickAdapter<FriendListBean.Result.FriendListItem, BaseViewHolder> implements Filterable {
    /**
     * Null until the first getFilter call; it then holds a reference to the data list taken when
     * it was built.
     */
    private FriendFilter filter = null;
    OnFriendActionListener listener;

    public FriendListAdapter(List<FriendListBean.Result.FriendListItem> data) {
        super(R.layout.moa_view_item_friend_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendListBean.Result.FriendListItem item) {
        bindView(helper, item);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // The filter keeps this list reference, so later searches run over it and not over
            // data set afterwards.
            filter = new FriendFilter(getData());
        }
        return filter;
    }

    public void resetFilter() {
        // getData returns the list set by the last publishResults or setNewData. If a filtered
        // subset is showing when this is called, the new filter searches only that subset.
        filter = new FriendFilter(getData());
    }

    public void setListener(OnFriendActionListener listener) {
        this.listener = listener;
    }

    protected void bindView(BaseViewHolder helper, final FriendListBean.Result.FriendListItem friend) {
        ImageView headView = helper.itemView.findViewById(R.id.iv_ava);

        // A drawable built from the staff name, shown if the avatar load fails.
        Drawable circleName = InjectionWrapper.getTempInjection().buildCircleNameDrawable(mContext, friend.staffName, headView);
        // subAvatar wins when it is non-empty; otherwise staffImage is used.
        String url = !TextUtils.isEmpty(friend.subAvatar) ? friend.subAvatar : friend.staffImage;
        GlideUtils.setImageViewByUrl(headView.getContext(), url)
                .error(circleName)
                .transform(new AvaRectTransformer()).into(headView);

        helper.setText(R.id.tv_name, friend.staffName);
        helper.setText(R.id.tv_position, friend.positionName);
        // Closes any swipe menu left open on a recycled row, so a reused row does not appear
        // already swiped.
        helper.<SwipeMenuLayout>getView(R.id.swipe_layout_wrapper).quickClose();

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(friend);
                }
            }
        };
        // Only the rl_root view reports onItemClick.
        helper.setOnClickListener(R.id.rl_root, onClickListener);

        // isRegister "1" shows the external-registered label; any other value, including null,
        // hides it.
        helper.getView(R.id.tv_external_register_user).setVisibility("1".equals(friend.isRegister) ? View.VISIBLE : View.GONE);

        // The delete view hands the bound friend to onDelete; removing it from the data is left to
        // the listener.
        helper.setOnClickListener(R.id.v_delete, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(friend);
                }
            }
        });
    }

    public interface OnFriendActionListener {
        /**
         * 移除好友
         */
        void onDelete(FriendListBean.Result.FriendListItem friend);

        /**
         * 点击好友
         */
        void onItemClick(FriendListBean.Result.FriendListItem friend);
    }

    /**
     * Keeps the list given at construction and matches keywords against each item's staffName,
     * ignoring case.
     */
    class FriendFilter extends Filter {
        private List<FriendListBean.Result.FriendListItem> items;

        public FriendFilter(List<FriendListBean.Result.FriendListItem> items) {
            this.items = items;
        }

        @Override
        protected FilterResults performFiltering(CharSequence keyword) {
            FilterResults results = new FilterResults();
            // A null or empty keyword returns the whole held list, which restores the full list.
            if (keyword == null || keyword.length() == 0) {
                results.values = items;
                results.count = items.size();
            } else {
                List<FriendListBean.Result.FriendListItem> newTags = new ArrayList<FriendListBean.Result.FriendListItem>();
                for (FriendListBean.Result.FriendListItem item : items) {
                    // Both sides are upper-cased before a substring test, so keyword "li" matches
                    // staffName "Li Ming" because "LI MING" contains "LI".
                    if (item.staffName.toUpperCase().contains(keyword.toString().toUpperCase())) {
                        newTags.add(item);
                    }
                }
                results.values = newTags;
                results.count = newTags.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the adapter data with the result list and refreshes the view.
            setNewData((List) results.values);
        }
    }
}
