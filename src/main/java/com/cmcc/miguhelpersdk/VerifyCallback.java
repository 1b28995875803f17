/*
 * Receives progress as a float, and errors as a code and message.
 */
package com.cmcc.miguhelpersdk;

public interface VerifyCallback {

    void onProgress(float progress);

    /**
     * 错误回调
     */
    void onError(String errorCode, String errorMessage);
}
