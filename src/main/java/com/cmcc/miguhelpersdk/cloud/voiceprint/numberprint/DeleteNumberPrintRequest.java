package com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint;

import com.google.gson.Gson;

/**
 * Deletes the voiceprint of a user (bizId) from a voiceprint library.
 */
public class DeleteNumberPrintRequest {
    public String dbName;
    public String bizId;

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
