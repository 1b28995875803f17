package com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint;

import com.cmcc.miguhelpersdk.cloud.BaseResultBean;
import com.google.gson.JsonArray;

/**
 * Reply to a voiceprint query: the voiceprints found, as a JSON array.
 */
public class QueryNumberPrintResult extends BaseResultBean {
    public JsonArray body;

    public JsonArray getBody() {
        return body;
    }
}
