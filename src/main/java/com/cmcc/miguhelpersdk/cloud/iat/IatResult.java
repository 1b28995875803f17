package com.cmcc.miguhelpersdk.cloud.iat;

import com.cmcc.miguhelpersdk.cloud.BaseResultBean;
import com.google.gson.JsonObject;

/**
 * Dictation result of an audio file: the recognized text as a JSON object.
 */
public class IatResult extends BaseResultBean {
    public JsonObject body;
    public String sid;

    public JsonObject getBody() {
        return body;
    }

    public String getSid() {
        return sid;
    }
}
