/*
 * Async result callback: one response value, or an error code with message.
 */
package com.cmcc.miguhelpersdk;

public interface Callback2<R> {

    void onResponse(R response);

    void onError(String errorCode, String errorMsg);
}
