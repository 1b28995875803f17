/*
 * Receives the outcome of an action as a numeric code, a text result or an error message.
 */
package com.ixsalio.quicknotify.other;

public interface ActionCallback {
    void onCodeResult(int code);

    void onTextResult(String text);

    void onError(String err);
}
