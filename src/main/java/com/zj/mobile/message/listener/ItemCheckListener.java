/*
 * Generic callback that hands over the checked item, typed by T.
 */
package com.zj.mobile.message.listener;

/**
 * 条目选中 带参数回调
 */
public interface ItemCheckListener<T> {
    void itemCheckListener(T t);
}
