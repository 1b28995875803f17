package com.cmcc.miguhelpersdk;

import com.cmcc.miguhelpersdk.cloud.individualtts.IndividualTtsResult;

/**
 * Result of a personal-voice synthesis, or its error code, message and session id.
 */
public interface IndividualTtsCallback {
    void onResponse(IndividualTtsResult result);

    void onError(String errorCode, String errorMsg, String sid);
}
