package com.cmcc.miguhelpersdk.cloud.individualtts;

import com.cmcc.miguhelpersdk.cloud.BaseResultBean;
import com.google.gson.JsonArray;

/**
 * The personal voices of a user, as a JSON array.
 */
public class QueryUserVoiceResult extends BaseResultBean {
    public JsonArray body;

    public JsonArray getBody() {
        return body;
    }
}
