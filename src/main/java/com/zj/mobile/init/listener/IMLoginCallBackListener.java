/*
 * Two-outcome login callback that carries no data on either path.
 */
package com.zj.mobile.init.listener;

public interface IMLoginCallBackListener {
    void onSuccess();
    void onError();
}
