/*
 * Pairs a session id with the translation body; both are set only through the constructor, as
 * there are no setters. toString serializes the nested body into Gson JSON.
 */
package com.cmcc.miguhelpersdk.cloud.translate;

import com.google.gson.Gson;

/**
 * Translation request: the session id and the text body.
 */
public class TranslateRequest {
    public String sid;
    public TranslateBodyParam sessionParam;

    public TranslateRequest(String sid, TranslateBodyParam sessionParam) {
        this.sid = sid;
        this.sessionParam = sessionParam;
    }

    public String getSid() {
        return sid;
    }

    public TranslateBodyParam getSessionParam() {
        return sessionParam;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
