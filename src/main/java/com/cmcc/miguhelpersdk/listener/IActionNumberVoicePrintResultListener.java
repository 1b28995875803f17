package com.cmcc.miguhelpersdk.listener;

/**
 * Result of a digit voiceprint action (registered, score, deleted, query), or its error.
 */
public interface IActionNumberVoicePrintResultListener<T> {
    void onResponse(T response);

    void onError(String errorCode, String errorMsg);
}
