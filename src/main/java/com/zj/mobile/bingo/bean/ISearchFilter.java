/*
 * Contract for search result entries shown in a multi-type list, exposing a name, size, total name
 * and id, while MultiItemEntity supplies the item type.
 */
package com.zj.mobile.bingo.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface ISearchFilter extends MultiItemEntity {
    String getName();
    int getSize();
    String totalName();
    String getID();
}
