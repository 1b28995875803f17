/*
 * Callback with two no-argument hooks, isOffLinePush and isShareFile, one per case.
 */
package com.zj.mobile.init.listener;

public interface CallBackDataTypeListener {
    void isOffLinePush();
    void isShareFile();
}
