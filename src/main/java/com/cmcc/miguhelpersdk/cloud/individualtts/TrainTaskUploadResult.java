package com.cmcc.miguhelpersdk.cloud.individualtts;

import com.cmcc.miguhelpersdk.cloud.BaseResultBean;
import com.google.gson.JsonObject;

/**
 * Reply to a training upload, as a JSON object (task id and state).
 */
public class TrainTaskUploadResult extends BaseResultBean {
    public JsonObject body;

    public JsonObject getBody() {
        return body;
    }
}
