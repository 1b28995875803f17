/*
 * Receives a multi-voice TTS result, or an error with an error-voice URL.
 */
package com.cmcc.miguhelpersdk;

import com.cmcc.miguhelpersdk.cloud.multitts.MultiTtsResult;

public interface MultiTtsCallback {
    public void onResult(MultiTtsResult result);
    public void onError(String error,String exception,String errorVoiceUrl);
}
