/*
 * Receives a query result as a JSON object, or an error code and message.
 */
package com.cmcc.miguhelpersdk;

import org.json.JSONObject;

public interface QueryCallback {
    void onResponse(JSONObject response);

    void onError(String errorCode, String errorMessage);
}
