/*
 * Generic callback for a clicked item, plus a second method that also passes an action string.
 */
package com.zj.mobile.message.listener;

import android.view.View;

/**
 * 条目点击 带参数回调
 */
public interface MessageClickListener<T> {
    void onItemClick(View v, T t);

    void onItemAction(View v, T t, String action);
}
