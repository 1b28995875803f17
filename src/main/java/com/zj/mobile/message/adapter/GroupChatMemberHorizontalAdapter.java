/*
 * Binds chosen group members into a strip of head cells, each showing only the member's name.
 */
package com.zj.mobile.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.GroupChatMemberBean;

public class GroupChatMemberHorizontalAdapter extends BaseQuickAdapter<GroupChatMemberBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, GroupChatMemberBean item) {
        bindHeadItem(helper, item);
    }

    public GroupChatMemberHorizontalAdapter() {
        super(R.layout.moa_layout_item_selected_contacts_head);
    }

    protected void bindHeadItem(BaseViewHolder helper, GroupChatMemberBean mem) {
        // The name is written as text into the view with the avatar id; no image is loaded.
        helper.setText(R.id.item_selected_contacts_head_avatar, mem.getName());
    }

}
