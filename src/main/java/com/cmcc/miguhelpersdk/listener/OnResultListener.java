package com.cmcc.miguhelpersdk.listener;

import org.json.JSONObject;

/**
 * Receives a service result as JSON, or its error code and message.
 */
public interface OnResultListener {
    void onResponse(JSONObject result);

    void onError(String errorCode, String errorMsg);
}
