/*
 * Single callback delivering a badge count as a boxed Integer that may be null.
 */
package com.zj.mobile.init.listener;

public interface CallBackQuickNotifyMessageBadgeListener {
    void showMessageBadge(Integer data);
}
