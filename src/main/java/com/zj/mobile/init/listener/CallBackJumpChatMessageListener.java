/*
 * Two-outcome callback with no data on either path: onSuccess or onError.
 */
package com.zj.mobile.init.listener;

public interface CallBackJumpChatMessageListener {
    void onSuccess();
    void onError();
}
