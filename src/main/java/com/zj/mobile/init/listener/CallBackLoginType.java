/*
 * Single callback passing one boolean, isDeviceLog, to backDeviceLogin for the receiver.
 */
package com.zj.mobile.init.listener;

public interface CallBackLoginType {
    void backDeviceLogin(boolean isDeviceLog);
}
