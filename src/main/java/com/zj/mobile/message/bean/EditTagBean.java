/*
 * Tag list entry with public id, name and selection fields; its row type is fixed at construction
 * and reported through MultiItemEntity.
 */
package com.zj.mobile.message.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class EditTagBean implements MultiItemEntity {

    public int tagId;
    public String tagName;
    public boolean isSel;

    private int itemType;

    public EditTagBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
