package com.cmcc.miguhelpersdk;

import com.cmcc.miguhelpersdk.cloud.multitts.MultiTtsResult;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Response;

/**
 * Turns a multi-voice TTS reply into a MultiTtsResult: an octet-stream body is the audio, any
 * other body is the JSON error payload.
 */
public abstract class MultiTtsResponseParser<T> extends ResponseCallback<T> {

    @SuppressWarnings("unchecked")
    @Override
    public T parseResponse(Response response, int id) throws IOException {
        MultiTtsResult result;
        String contentType = response.header("Content-Type");
        if (contentType != null && contentType.contains("octet-stream")) {
            result = new MultiTtsResult();
            result.setState("OK");
            result.setBytebody(response.body().bytes());
            result.setSuccess(true);
        } else {
            result = new Gson().fromJson(response.body().string(), MultiTtsResult.class);
            if (result == null) {
                return null;
            }
            result.setSuccess(false);
        }
        result.setSid(response.header("sid"));
        return (T) result;
    }
}
