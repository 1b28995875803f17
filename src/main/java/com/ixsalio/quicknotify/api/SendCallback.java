/*
 * Result of a send: onSuccess, or onFailure with an error code and message.
 */
package com.ixsalio.quicknotify.api;

public interface SendCallback {
    void onSuccess();

    void onFailure(String code, String message);
}
