package com.zj.mobile.message.activity.commongroup.bean;

/**
 * New position of one of the user's own contact groups, uploaded after the groups were
 * reordered (system groups are not part of the order).
 */
public class CustomGroupSort {
    private String groupId;
    private int sort;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
