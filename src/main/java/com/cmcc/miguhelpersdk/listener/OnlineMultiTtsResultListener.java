package com.cmcc.miguhelpersdk.listener;

import com.cmcc.miguhelpersdk.model.OnlineTtsResult;

/**
 * Receives synthesized audio of a session, or the error code, message and session id.
 */
public interface OnlineMultiTtsResultListener {
    void onResponse(OnlineTtsResult result);

    void onError(String errorCode, String errorMsg, String sid);
}
