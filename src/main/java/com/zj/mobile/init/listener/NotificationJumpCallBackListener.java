/*
 * Single no-argument hook, onItemClick, which passes no item data to the listener.
 */
package com.zj.mobile.init.listener;

public interface NotificationJumpCallBackListener {
    void onItemClick();
}
