package com.cmcc.miguhelpersdk;

/**
 * Receives the guide words shown to the user while listening.
 */
public interface AsrListener {
    void onSuccess(String result);

    void onFailure();
}
