package com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint;

import com.google.gson.Gson;

/**
 * Asks which of the given users (bizIds) have a voiceprint in the library.
 */
public class QueryNumberPrintRequest {
    public String dbName;
    public String bizIds;

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public void setBizIds(String bizIds) {
        this.bizIds = bizIds;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
