/*
 * Single callback receiving a badge count as a boxed Integer, which may be null.
 */
package com.zj.mobile.init.listener;

public interface CallBackFriendRequestBadgeListener {
    void showMessageBadge(Integer data);
}
