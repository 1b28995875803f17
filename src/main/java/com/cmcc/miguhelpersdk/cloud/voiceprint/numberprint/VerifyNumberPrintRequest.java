/*
 * Request body for checking one audio sample against a user's voiceprint in a named library. It
 * takes a single AudioPrint, where registration takes a list, and is serialized by Gson in
 * toString.
 */
package com.cmcc.miguhelpersdk.cloud.voiceprint.numberprint;

import com.google.gson.Gson;

/**
 * Checks an audio sample against the registered voiceprint of a user.
 */
public class VerifyNumberPrintRequest {
    public String dbName;
    public String bizId;
    public AudioPrint audio;

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setAudio(AudioPrint audio) {
        this.audio = audio;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
