package com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint;

import com.google.gson.Gson;
import java.util.List;

/**
 * Registers the voiceprint of a user from one or more audio samples.
 */
public class RegisterNumberPrintRequest {
    public String dbName;
    public String bizId;
    public List<AudioPrint> audios;

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setAudios(List<AudioPrint> audios) {
        this.audios = audios;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
