/*
 * Holds the three parts of a personal-voice synthesis call: the session id, the header session
 * parameters and the text body. toString serializes all of them with Gson, nested objects
 * included, and the field names become the JSON keys, so renaming a field changes the output. The
 * setters only assign and check nothing. Any part left unset stays null, and Gson omits null
 * fields by default.
 */
package com.cmcc.miguhelpersdk.cloud.individualtts;

import com.cmcc.miguhelpersdk.model.OnlineTtsSessionParam;
import com.google.gson.Gson;

/**
 * Personal-voice synthesis: the session id, the session parameters sent in the headers and the text body.
 */
public class IndividualTtsRequest {
    public String sid;
    public OnlineTtsSessionParam headerOnlineIndividualTtsSessionParam;
    public IndividualTtsBodyParam bodyIndividualTtsSessionParam;

    public String getSid() {
        return sid;
    }

    public OnlineTtsSessionParam getHeaderOnlineIndividualTtsSessionParam() {
        return headerOnlineIndividualTtsSessionParam;
    }

    public IndividualTtsBodyParam getBodyIndividualTtsSessionParam() {
        return bodyIndividualTtsSessionParam;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setHeaderOnlineIndividualTtsSessionParam(OnlineTtsSessionParam headerOnlineIndividualTtsSessionParam) {
        this.headerOnlineIndividualTtsSessionParam = headerOnlineIndividualTtsSessionParam;
    }

    public void setBodyIndividualTtsSessionParam(IndividualTtsBodyParam bodyIndividualTtsSessionParam) {
        this.bodyIndividualTtsSessionParam = bodyIndividualTtsSessionParam;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
