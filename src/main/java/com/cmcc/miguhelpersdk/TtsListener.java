/*
 * Receives a synthesis result, or an error code, message and session id.
 */
package com.cmcc.miguhelpersdk;

import com.cmcc.miguhelpersdk.cloud.tts.TtsResult;

public interface TtsListener{
    void onResult(TtsResult response);

    void onError(String errorCode, String errorMessage, String sid);
}
