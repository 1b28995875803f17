/*
 * Bundles a synthesis call: the body and session parameters are given at construction, and the
 * session id is added later.
 */
package com.cmcc.miguhelpersdk.cloud.tts;

import com.google.gson.Gson;

/**
 * Synthesis request: the text body, the session parameters sent in the headers and the session id.
 */
public class TtsRequest {
    public OnlineTtsBodyParam ttsBody;
    public com.cmcc.miguhelpersdk.model.OnlineTtsSessionParam sessionParam;
    /**
     * Not set by the constructor; until setSid is called it is null, and Gson then leaves the sid
     * key out of toString.
     */
    public String sid;

    public TtsRequest(OnlineTtsBodyParam ttsBody, com.cmcc.miguhelpersdk.model.OnlineTtsSessionParam sessionParam) {
        this.ttsBody = ttsBody;
        this.sessionParam = sessionParam;
    }

    public OnlineTtsBodyParam getTtsBody() {
        return ttsBody;
    }

    public com.cmcc.miguhelpersdk.model.OnlineTtsSessionParam getSessionParam() {
        return sessionParam;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
