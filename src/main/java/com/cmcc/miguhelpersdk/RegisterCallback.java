/*
 * Receives either a token string on success or an error code and message.
 */
package com.cmcc.miguhelpersdk;

public interface RegisterCallback {
    void onResponse(String token);

    void onError(String errorCode, String errorMessage);
}
