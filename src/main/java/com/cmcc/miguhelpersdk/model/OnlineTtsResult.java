package com.cmcc.miguhelpersdk.model;

/**
 * Synthesis result handed to the host: state, session id and audio bytes.
 */
public class OnlineTtsResult {
    public String state;
    public String sid;
    public byte[] bytes;

    public String getState() {
        return state;
    }

    public String getSid() {
        return sid;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }
}
