/*
 * Callback that takes the clicked view and an int named p.
 */
package com.zj.mobile.message.listener;

import android.view.View;

/**
 * 条目点击回调
 */
public interface ItemClickListener {
    void itemClickListener(View v, int p);
}
