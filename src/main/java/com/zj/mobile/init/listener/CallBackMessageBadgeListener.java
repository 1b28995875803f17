/*
 * Receives a message badge count as a boxed Integer, which may be null.
 */
package com.zj.mobile.init.listener;

public interface CallBackMessageBadgeListener {
    void showMessageBadge(Integer data);
}
