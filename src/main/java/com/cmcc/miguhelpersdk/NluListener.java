/*
 * Receives language understanding outcomes, as a result or as an error with two messages.
 */
package com.cmcc.miguhelpersdk;

import com.cmcc.miguhelpersdk.cloud.nlu.NluResult;

public interface NluListener {
    void onResult(NluResult nluResult);

    void onError(String code, String msg, String detailMsg);
}
