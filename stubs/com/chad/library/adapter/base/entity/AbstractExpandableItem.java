// Stands in for BaseRecyclerViewAdapterHelper 2.x: com.chad.library.adapter.base.entity.AbstractExpandableItem.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Holds the expanded flag and sub-item list; getLevel is left to subclasses.
 */
public abstract class AbstractExpandableItem<T> implements IExpandable<T> {
    protected boolean mExpandable = false;
    protected List<T> mSubItems;

    @Override
    public boolean isExpanded() {
        return mExpandable;
    }

    @Override
    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    @Override
    public List<T> getSubItems() {
        return mSubItems;
    }

}
