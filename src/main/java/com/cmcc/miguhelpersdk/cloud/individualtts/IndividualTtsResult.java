/*
 * Carries the outcome of a personal-voice synthesis. The success flag tells whether bytebody holds
 * audio or the error payload, and the state and error fields come from the gateway envelope.
 */
package com.cmcc.miguhelpersdk.cloud.individualtts;

import com.cmcc.miguhelpersdk.cloud.BaseResultBean;

/**
 * Personal-voice synthesis result: the audio bytes, or the error payload when not successful.
 */
public class IndividualTtsResult extends BaseResultBean {
    public byte[] bytebody;
    public String sid;
    /**
     * Defaults to false, so a result that was never marked successful reads as a failure.
     */
    public boolean success;

    public byte[] getBytebody() {
        return bytebody;
    }

    public String getSid() {
        return sid;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setBytebody(byte[] bytebody) {
        this.bytebody = bytebody;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
