/*
 * Lists groups by name and filters them by a name substring through the Android Filter interface.
 * The filter is created on the first getFilter call and keeps the list the adapter held at that
 * moment. Each filter run searches that kept list and replaces the adapter's data with the
 * matches, or with the whole kept list when the query is empty.
 */
package com.zj.mobile.message.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.privatia.imsdk.data.group.GroupBean;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的群聊列表
 */
public class MyGroupListAdapter extends BaseQuickAdapter<GroupBean, BaseViewHolder> implements Filterable {

    private GroupNameFilter filter;

    /**
     * 默认隐藏勾选框
     */
    private boolean showCheck = false;

    public MyGroupListAdapter() {
        super(R.layout.moa_adapter_my_group_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBean item) {
        bindGroup(helper,item);
    }

    /**
     * Affects only rows bound afterwards; no refresh is triggered.
     */
    public void setShowCheck(boolean showCheck){
        this.showCheck = showCheck;
    }

    /**
     * When showCheck is false, the check box and avatar keep the visibility the layout gives them.
     * When it is true, the avatar loads through Glide and falls back to the default group icon on
     * error.
     */
    protected void bindGroup(BaseViewHolder helper, GroupBean bean) {
        helper.setText(R.id.tv_msg,bean.name);
        if (showCheck){
            ImageView mIvCheck = helper.getView(R.id.iv_check);
            ImageView mIvAva = helper.getView(R.id.iv_group_avatar);
            mIvCheck.setVisibility(View.VISIBLE);
            mIvAva.setVisibility(View.VISIBLE);
            ((RequestBuilder) Glide.with(mContext).load(ToolsUtils.getGroupAvatarTypeImage(bean.uri))
                    .error(R.mipmap.icon_group_avatar_1)).into(mIvAva);
            mIvCheck.setSelected(bean.isCheck);
        }
    }

    @Override
    public Filter getFilter() {
        if (filter == null){
            filter = new GroupNameFilter(getData());
        }
        return filter;
    }

    /**
     * Under the Filter contract, performFiltering runs on a worker thread and publishResults runs
     * on the main thread.
     */
    class GroupNameFilter extends Filter {

        private List<GroupBean> groups;

        public GroupNameFilter(List<GroupBean> groups) {
            this.groups = groups;
        }

        /**
         * 根据constraint的条件过滤内容，获取到过滤后的内容
         */
        @Override
        protected Filter.FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<GroupBean> filterStrings = new ArrayList<>();
            // A null or empty query restores the entire kept list.
            if (constraint == null || constraint.length() == 0){
                results.values = groups;
                results.count = groups.size();
                return results;
            }
            for (GroupBean group : groups){
                // Groups without a name are never matched by a non-empty query.
                if (TextUtils.isEmpty(group.name)) {
                    continue;
                }
                // Both sides are upper-cased, so the match ignores case; for example "dev" matches
                // "Dev Team".
                if (group.name.toUpperCase().contains((constraint.toString()).toUpperCase())) {
                    filterStrings.add(group);
                }
            }
            results.values = filterStrings;
            results.count = filterStrings.size();
            return results;
        }

        /**
         * 在publishResults方法中告诉适配器更新
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            setNewData((List<GroupBean>) results.values);
        }
    }
}
