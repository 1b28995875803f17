/*
 * Two-outcome callback: onSuccess without data, onError with an error message string.
 */
package com.zj.mobile.init.listener;

public interface CallBackUpdatePersonListener {
    void onSuccess();
    void onError(String errMsg);
}
