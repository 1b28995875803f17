/*
 * Request holding a samples String, a samplesInfo String, a map of session parameters, an int
 * status and an end flag. setSessionParam stores the caller's map itself, so later changes to that
 * map show up in this request.
 */
package com.evledex.asrsdk.bean;

import java.util.Map;

/**
 * @Description IstReq
 */

public class IstReq {
    private String samples;

    private Map<String, String> sessionParam;
    private String samplesInfo;
    /**
     * Defaults to 0, and endFlag to false, until the setters run; no range is checked.
     */
    private int status;
    private boolean endFlag;

    public String getSamples() {
        return samples;
    }

    public String getSamplesInfo() {
        return samplesInfo;
    }

    public Map<String, String> getSessionParam() {
        return sessionParam;
    }

    public int getStatus() {
        return status;
    }

    public boolean isEndFlag() {
        return endFlag;
    }

    public void setEndFlag(boolean endFlag) {
        this.endFlag = endFlag;
    }

    public void setSamples(String samples) {
        this.samples = samples;
    }

    public void setSamplesInfo(String samplesInfo) {
        this.samplesInfo = samplesInfo;
    }

    public void setSessionParam(Map<String, String> sessionParam) {
        this.sessionParam = sessionParam;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
