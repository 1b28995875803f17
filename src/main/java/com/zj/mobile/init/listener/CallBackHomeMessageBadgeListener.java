/*
 * Receives a badge count as a boxed Integer, so null is possible by type.
 */
package com.zj.mobile.init.listener;

public interface CallBackHomeMessageBadgeListener {
    void showMessageBadge(Integer data);
}
