/*
 * Single callback receiving a group name and an alias when onExitMessage fires.
 */
package com.zj.mobile.init.listener;

public interface ExitCallBackListener {
    void onExitMessage(String groupName, String alias);
}
