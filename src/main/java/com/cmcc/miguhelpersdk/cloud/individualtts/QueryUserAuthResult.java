package com.cmcc.miguhelpersdk.cloud.individualtts;

import com.cmcc.miguhelpersdk.cloud.BaseResultBean;
import com.google.gson.JsonObject;

/**
 * Reply to the training permission query, as a JSON object.
 */
public class QueryUserAuthResult extends BaseResultBean {
    public JsonObject body;

    public JsonObject getBody() {
        return body;
    }
}
