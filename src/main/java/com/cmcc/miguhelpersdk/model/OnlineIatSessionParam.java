/*
 * Gathers the dictation session parameters through eight setters and serialises the whole object
 * to JSON with Gson in toString, so each field name becomes a JSON key.
 */
package com.cmcc.miguhelpersdk.model;

import com.google.gson.Gson;

/**
 * Dictation session parameters: speech begin and end timeouts, audio format and rate, result format and encoding, dynamic correction and tones.
 */
public class OnlineIatSessionParam {
    public String bos;
    public String eos;
    public String aue;
    public String rst;
    public String rate;
    public String rse;
    public String dwa;
    public String tonedFlag;

    public void setBos(String bos) {
        this.bos = bos;
    }

    public void setEos(String eos) {
        this.eos = eos;
    }

    public void setAue(String aue) {
        this.aue = aue;
    }

    public void setRst(String rst) {
        this.rst = rst;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setRse(String rse) {
        this.rse = rse;
    }

    public void setDwa(String dwa) {
        this.dwa = dwa;
    }

    public void setTonedFlag(String tonedFlag) {
        this.tonedFlag = tonedFlag;
    }

    @Override
    public String toString() {
        // Gson skips null fields by default, so a parameter never set is left out of the JSON
        // instead of appearing as null. Renaming a field changes its key.
        return new Gson().toJson(this);
    }
}
