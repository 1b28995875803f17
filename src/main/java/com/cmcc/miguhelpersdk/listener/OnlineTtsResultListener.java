package com.cmcc.miguhelpersdk.listener;

import com.cmcc.miguhelpersdk.model.OnlineTtsResult;

/**
 * Receives synthesized audio, or the error code and message.
 */
public interface OnlineTtsResultListener {
    void onResponse(OnlineTtsResult result);

    void onError(String errorCode, String errorMsg);
}
