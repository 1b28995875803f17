package com.cmcc.miguhelpersdk;

import com.cmcc.miguhelpersdk.cloud.translate.TranslateResult;

/**
 * Result of a translation, or its error code and message.
 */
public interface TranslateCallback {
    void onResponse(TranslateResult result);

    void onError(String errorCode, String errorMsg);
}
