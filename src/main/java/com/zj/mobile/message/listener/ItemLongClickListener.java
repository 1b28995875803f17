/*
 * Callback that takes the long-pressed view and an int named p.
 */
package com.zj.mobile.message.listener;

import android.view.View;

/**
 * 条目长按点击监听
 */
public interface ItemLongClickListener {
    void itemLongClickListener(View v, int p);
}
