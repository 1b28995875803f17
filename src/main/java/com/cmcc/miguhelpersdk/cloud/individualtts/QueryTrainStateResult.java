package com.cmcc.miguhelpersdk.cloud.individualtts;

import com.cmcc.miguhelpersdk.cloud.BaseResultBean;
import com.google.gson.JsonArray;

/**
 * Reply to a training state query: the task states as a JSON array.
 */
public class QueryTrainStateResult extends BaseResultBean {
    public JsonArray body;

    public JsonArray getBody() {
        return body;
    }
}
