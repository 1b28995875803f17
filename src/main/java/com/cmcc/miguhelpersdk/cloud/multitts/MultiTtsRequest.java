/*
 * Bundles one multi-speaker TTS request: the text body, the OnlineTtsSessionParam and a sid. The
 * constructor takes only the body and the session parameters. sid stays null until setSid runs,
 * which MultiTtsClient.requestTts calls right after construction.
 */
package com.cmcc.miguhelpersdk.cloud.multitts;

import com.cmcc.miguhelpersdk.model.OnlineTtsSessionParam;

public class MultiTtsRequest {

    public MultiOnlineTtsBodyParam ttsBody;
    public OnlineTtsSessionParam sessionParam;
    public String sid;

    /**
     * Both arguments are stored by reference, so later changes to them show in this request.
     */
    public MultiTtsRequest(MultiOnlineTtsBodyParam onlineTtsBodyParam,OnlineTtsSessionParam onlineTtsSessionParam) {
        this.ttsBody = onlineTtsBodyParam;
        this.sessionParam = onlineTtsSessionParam;
    }

    public OnlineTtsSessionParam getSessionParam() {
        return sessionParam;
    }

    public String getSid() {
        return sid;
    }

    public MultiOnlineTtsBodyParam getTtsBody() {
        return ttsBody;
    }

    public void setSessionParam(OnlineTtsSessionParam sessionParam) {
        this.sessionParam = sessionParam;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setTtsBody(MultiOnlineTtsBodyParam ttsBody) {
        this.ttsBody = ttsBody;
    }

    @Override
    public String toString() {
        // ttsBody is put between quotes even though it is an object, so its own toString output
        // appears inside them.
        return "TtsRequest{" +
                "sid='" + sid + '\'' +
                ",ttsBody='" + ttsBody + '\'' +
                ", sessionParam=" + sessionParam +
                '}';
    }
}
