/*
 * Generic callback that receives the long-pressed view and its item of type T.
 */
package com.zj.mobile.message.listener;

import android.view.View;

/**
 * 条目长按 带参数回调
 */
public interface MessageDetailLongClickListener<T> {

   public void itemLongClickListener(View v, T t);
}
