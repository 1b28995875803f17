/*
 * Wraps either a contact or a department item for a multi-type list adapter, reporting view type 0
 * for ContactUserEntity and 1 for anything else, including null.
 */
package com.evledex.asrsdk.bean.ast;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evledex.asrsdk.bean.ContactUserEntity;

public final class DispatchDeptAndUserBean<T> implements MultiItemEntity {
    private final T item;

    public DispatchDeptAndUserBean(T item) {
        this.item = item;
    }

    public final T getItem() {
        return item;
    }

    // 联系人为 0，其余（部门）为 1
    @Override
    public final int getItemType() {
        if (item instanceof ContactUserEntity) {
            return 0;
        }
        return 1;
    }
}
