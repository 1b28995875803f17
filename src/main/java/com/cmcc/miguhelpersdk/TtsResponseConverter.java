/*
 * Turns an OkHttp response from a speech-synthesis request into a TtsResult for the response
 * callback chain, and parseResponse returns it cast to the callback's type. The Content-Type
 * header picks the branch. An octet-stream body becomes raw audio bytes with state "OK" and is
 * marked successful, while JSON or any other type is parsed by Gson into a TtsResult and marked
 * unsuccessful. Every result carries the response's sid header. Because the body is read here, the
 * response cannot be read again afterward.
 */
package com.cmcc.miguhelpersdk;

import com.cmcc.miguhelpersdk.cloud.tts.TtsResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class TtsResponseConverter<T> extends ResponseCallback<T> {
    @Override
    @SuppressWarnings("unchecked")
    public T parseResponse(Response response, int retryCount) throws Exception {
        return (T) parseTtsResult(response, retryCount);
    }

    public TtsResult parseTtsResult(Response response, int retryCount) throws IOException {
        final Type type = new TypeToken<TtsResult>() {
        }.getType();
        TtsResult model;
        if (response.header("Content-Type").contains("json")) {
            String json = response.body().string();
            Gson gson = new Gson();
            model = gson.fromJson(json, type);
            model.setSid(response.header("sid"));
            model.setSuccess(false);
        } else if (response.header("Content-Type").contains("octet-stream")) {
            model = new TtsResult();
            model.setState("OK");
            model.setBytebody(response.body().bytes());
            model.setSid(response.header("sid"));
            model.setSuccess(true);
        } else {
            String json = response.body().string();
            Gson gson = new Gson();
            model = gson.fromJson(json, type);
            model.setSid(response.header("sid"));
            model.setSuccess(false);
        }
        return model;
    }
}
