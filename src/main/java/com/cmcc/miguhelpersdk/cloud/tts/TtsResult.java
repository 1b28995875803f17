/*
 * Carries the outcome of an online synthesis. The success flag decides whether bytebody is audio
 * or an error payload, and the state and error fields come from the gateway envelope.
 */
package com.cmcc.miguhelpersdk.cloud.tts;

import com.cmcc.miguhelpersdk.cloud.BaseResultBean;

/**
 * Synthesis result: the audio bytes, or the error payload when not successful.
 */
public class TtsResult extends BaseResultBean {
    public byte[] bytebody;
    public String sid;
    /**
     * Defaults to false, so an unmarked result counts as failed.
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
