/*
 * Diff rules for organization rows: two rows are the same org when their orgCode strings match. A
 * row is redrawn when orgName, empowerFlag, expend or childList differ.
 */
package com.zj.mobile.message.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.zj.mobile.message.bean.ImOrgItemPermissionBean;

import java.util.List;
import java.util.Objects;

public class ImOrgItemDiffCallback extends BaseQuickDiffCallback<ImOrgItemPermissionBean.Data> {

    public ImOrgItemDiffCallback(List<ImOrgItemPermissionBean.Data> newList) {
        super(newList);
    }

    @Override
    protected boolean areItemsTheSame(ImOrgItemPermissionBean.Data oldItem, ImOrgItemPermissionBean.Data newItem) {
        return isSameOrg(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(ImOrgItemPermissionBean.Data oldItem, ImOrgItemPermissionBean.Data newItem) {
        return isOrgContentSame(oldItem, newItem);
    }

    protected boolean isSameOrg(ImOrgItemPermissionBean.Data oldItem, ImOrgItemPermissionBean.Data newItem) {
        return TextUtils.equals(oldItem.orgCode, newItem.orgCode);
    }

    protected boolean isOrgContentSame(ImOrgItemPermissionBean.Data oldItem, ImOrgItemPermissionBean.Data newItem) {
        // childList uses Objects.equals, which is null-safe. For lists it compares the size and
        // then each element in order through the elements' own equals, so a reordered child list
        // counts as changed.
        return TextUtils.equals(oldItem.orgName, newItem.orgName)
                && TextUtils.equals(oldItem.empowerFlag, newItem.empowerFlag)
                && oldItem.expend == newItem.expend
                && Objects.equals(oldItem.childList, newItem.childList)
                ;
    }
}
