/*
 * Receives a live request's outcome: an RtResult on success, or an event id, code and message on
 * error.
 */
package com.cmcc.miguhelpersdk;

import com.cmcc.miguhelpersdk.cloud.ist.live.RtResult;

public interface LiveCallback {
    /**
     * @param data 成功的请求
     */
    void onResult(RtResult data);

    void onError(String eventId, String code, String msg);
}
