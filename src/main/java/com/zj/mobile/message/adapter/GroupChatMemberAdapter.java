/*
 * Binds group chat members into selectable list rows and filters them by name. Each row shows the
 * name and an avatar loaded from its URL. When there is no URL, the avatar is a circular drawable
 * built from the name. A row also has a check marker shown only in select mode, a role badge and a
 * top divider. getFilter creates one GroupChatMemberFilter over the adapter's data list as it is
 * at that moment, and its results replace the adapter data through setNewData, while the filter
 * keeps reading the list it first captured.
 */
package com.zj.mobile.message.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.bingo.util.AvaRectTransformer;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.GroupChatMemberBean;
import com.zj.mobile.message.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupChatMemberAdapter extends BaseQuickAdapter<GroupChatMemberBean, BaseViewHolder> implements Filterable {
    private String keyword;
    private boolean selectMode;
    /**
     * User ids shown as already chosen; rows for these ids appear checked with the not-optional
     * background whatever the member's own selected flag says. May be null.
     */
    private ArrayList<String> selectedUserIds;
    private GroupChatMemberFilter filter;

    @Override
    protected void convert(BaseViewHolder helper, GroupChatMemberBean item) {
        bindMemberView(helper,item);
    }

    public GroupChatMemberAdapter() {
        super(R.layout.moa_layout_item_select_contacts);
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setSelectedUserIds(ArrayList<String> selectedUserIds) {
        this.selectedUserIds = selectedUserIds;
    }

    public String getKeyword() {
        return keyword;
    }
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the user id's hash; any failure, such as a null user id or an item of
        // another type, falls back to 0, so several such rows can share id 0.
        try {
            GroupChatMemberBean item = (GroupChatMemberBean) getItem(position);
            return item.getUserId().hashCode();
        } catch (Throwable e) {
            return 0;
        }
    }

    protected void bindMemberView(BaseViewHolder helper, GroupChatMemberBean mem) {
        helper.setText(R.id.item_select_contacts_name, mem.getName());
        // Built for every row because it serves both as the image when there is no URL and as the
        // error image when loading fails.
        Drawable emptyImg = InjectionWrapper.getTempInjection().buildCircleNameDrawable(mContext, mem.getName(),
                helper.getView(R.id.item_select_contacts_avatar));
        String Url = mem.getAvatarUrl();
        ImageView imageView = ((ImageView) helper.getView(R.id.item_select_contacts_avatar));

        if(TextUtils.isEmpty(mem.getAvatarUrl())){
            // Clearing first cancels any Glide load still pending for this recycled view, so an
            // earlier member's avatar cannot arrive later and replace the name drawable.
            Glide.with(mContext).clear(imageView);
            ((ImageView) helper.getView(R.id.item_select_contacts_avatar)).setImageDrawable(emptyImg);
        }else {
            GlideUtils.setImageViewByUrl(mContext, mem.getAvatarUrl()).error(emptyImg).transform(new AvaRectTransformer()).into(((ImageView) helper.getView(R.id.item_select_contacts_avatar)));
        }

        imageView.setTag(mem.getAvatarUrl());
        final TextView check = helper.getView(R.id.item_select_contacts_check);

        if (selectMode) {
            check.setVisibility(View.VISIBLE);
            // Membership in selectedUserIds wins: the row is forced to selected, while other
            // members show their own isSelected flag through the normal check selector.
            if (null != selectedUserIds && selectedUserIds.contains(mem.getUserId())) {
                check.setSelected(true);
                check.setBackgroundResource(R.drawable.contact_not_optional);
            } else {
                check.setBackgroundResource(R.drawable.selector_msg_check);
                check.setSelected(mem.isSelected());
            }
        } else {
            check.setVisibility(View.GONE);
        }
        FrameLayout statusFL = helper.getView(R.id.item_select_contacts_status_fl);
        statusFL.setVisibility(mem.isRole()?View.VISIBLE:View.GONE);
        // The divider above the row is hidden when isFastInitials is true and shown otherwise.
        helper.getView(R.id.line_top).setVisibility(mem.isFastInitials() ? View.GONE : View.VISIBLE);

    }
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new GroupChatMemberFilter(getData());
        }
        return filter;
    }

    class GroupChatMemberFilter extends Filter {
        private List<GroupChatMemberBean> members;

        public GroupChatMemberFilter(List<GroupChatMemberBean> members) {
            this.members = members;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty query returns the captured list itself, not a copy, which restores
            // the full member set.
            if (constraint == null || constraint.length() == 0) {
                results.values = members;
                results.count = members.size();
            } else {
                List<GroupChatMemberBean> nValues = new ArrayList<GroupChatMemberBean>();
                for (GroupChatMemberBean m : members) {
                    // Matching is a case-insensitive substring test, first on the display name,
                    // then on the real name, and a member is added once even if both match; for
                    // example the query "lan" becomes "LAN" and matches a name "Blue Lantern".
                    if (m.getName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        nValues.add(m);
                    } else if (m.getReal_name().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        nValues.add(m);
                    }
                }

                results.values = nValues;
                results.count = nValues.size();
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread after performFiltering, swapping the adapter data for the
            // result list.
            setNewData((List<GroupChatMemberBean>) results.values);
        }

    }
}
