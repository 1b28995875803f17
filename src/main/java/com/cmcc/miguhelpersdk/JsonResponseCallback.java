package com.cmcc.miguhelpersdk;

import org.json.JSONObject;

/**
 * Result of a personal-voice service call as JSON, or its error code and message.
 */
public interface JsonResponseCallback {
    void onResponse(JSONObject result);

    void onError(String errorCode, String errorMsg);
}
