/*
 * Extends MultiItemEntity with a display name, a search id and a size for filter items.
 */
package com.zj.mobile.bingo.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 *   可以作为过滤器筛选使用的业务模块对象
 */
public interface PartySearchFilter extends MultiItemEntity {

    String getDisPlayName();

    String getSearchId();

    int getSize();

}
