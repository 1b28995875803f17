package com.cmcc.miguhelpersdk.listener;

/**
 * Receives the dictated text, or the error code and message.
 */
public interface OnlineIatResultListener {
    void onResponse(String text);

    void onError(String errorCode, String errorMsg);
}
