package com.cmcc.miguhelpersdk;

/**
 * Text result of a voiceprint call ("ok" on success), or its error code and message.
 */
public interface ResultCallback {
    void onResponse(String response);

    void onError(String errorCode, String errorMsg);
}
