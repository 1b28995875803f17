/*
 * Two-outcome callback: onSuccess with no data, or onError with an error message.
 */
package com.zj.mobile.init.listener;

public interface CallBackCleanCacheListener {
    void onSuccess();
    void onError(String errMsg);
}
