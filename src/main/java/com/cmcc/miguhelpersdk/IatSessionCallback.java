/*
 * Callback for a recognition session that receives text results and a short status, on top of
 * inherited error reporting.
 */
package com.cmcc.miguhelpersdk;

public interface IatSessionCallback extends ErrorInfo, ErrorCallback {
    void setStatus(short s);

    void onResult(String result);
}
