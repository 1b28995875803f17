package com.cmcc.miguhelpersdk.cloud.nlu;

import com.cmcc.miguhelpersdk.cloud.BaseResultBean;
import com.google.gson.JsonObject;

/**
 * Understanding result: the answer type, the text and its data in the body.
 */
public class NluResult extends BaseResultBean {
    public JsonObject body;
    public String sid;

    public JsonObject getBody() {
        return body;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
