/*
 * Holds one JSON message of the streaming recognition exchange. Both listeners in this package
 * fill one per frame and serialize it with fastjson, which reads it through the getters.
 */
package com.zj.mobile.message.utils.audio2text.ist;

import java.util.Map;

public class IstReq {

    /**
     * Filled only on the first frame, with the aue, rst and rate keys.
     */
    private Map<String, String> sessionParam;
    /**
     * Base64 of one audio chunk, or an empty string on the end frame, where endFlag is true.
     */
    private String samples;
    private String samplesInfo;
    private int status;
    private boolean endFlag;

    public Map<String, String> getSessionParam() {
        return sessionParam;
    }

    public void setSessionParam(Map<String, String> sessionParam) {
        this.sessionParam = sessionParam;
    }

    public String getSamples() {
        return samples;
    }

    public void setSamples(String samples) {
        this.samples = samples;
    }

    public String getSamplesInfo() {
        return samplesInfo;
    }

    public void setSamplesInfo(String samplesInfo) {
        this.samplesInfo = samplesInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isEndFlag() {
        return endFlag;
    }

    public void setEndFlag(boolean endFlag) {
        this.endFlag = endFlag;
    }
}
