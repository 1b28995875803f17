/*
 * Shows organization permission items in a list using one item layout, and hands each item, along
 * with a shared action callback, to its view holder to bind.
 */
package com.zj.mobile.message.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.ImOrgItemPermissionBean;
import com.zj.mobile.message.viewholder.ImOrgPermissionViewHolder;

import java.util.List;

public class ImOrgPermissionAdapter extends BaseMultiItemQuickAdapter<ImOrgItemPermissionBean.Data, ImOrgPermissionViewHolder> {
    @Override
    protected void convert(ImOrgPermissionViewHolder helper, ImOrgItemPermissionBean.Data item) {
        bindPermissionItem(helper, item);
    }

    public ImOrgPermissionAdapter(List<ImOrgItemPermissionBean.Data> data,ImOrgPermissionViewHolder.PermissionActionCallback permissionListener) {
        super(data);
        // Only item type 0 is registered, mapped to the permission item layout.
        addItemType(0, R.layout.moa_view_im_item_permission_item);
        this.permissionListener = permissionListener;
    }
    /**
     * Set once in the constructor and passed unchanged to every bound row.
     */
    ImOrgPermissionViewHolder.PermissionActionCallback permissionListener;

    protected void bindPermissionItem(ImOrgPermissionViewHolder helper,ImOrgItemPermissionBean.Data mem) {
        // 绑定数据
        helper.bindPermission(mem,permissionListener);
    }
}
