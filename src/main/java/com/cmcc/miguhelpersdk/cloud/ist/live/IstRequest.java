/*
 * Holds the inputs for one live ist request: an audio File, an OnlineLiveIstSessionParam, a
 * session id and an end flag, all kept as public mutable fields with plain getters and setters.
 * The constructor fills only the file and the session parameter, so sid and endFlag stay null
 * until their setters run.
 */
package com.cmcc.miguhelpersdk.cloud.ist.live;

import com.cmcc.miguhelpersdk.model.OnlineLiveIstSessionParam;

import java.io.File;

public class IstRequest{

    public OnlineLiveIstSessionParam istSessionParam;
    public File file;
    public String sid;
    /**
     * Kept as a String here, while the endFlag in RtResult.BodyBean is a boolean.
     */
    public String endFlag;

    public IstRequest(File file, OnlineLiveIstSessionParam istSessionParam) {
        super();
        this.istSessionParam = istSessionParam;
        this.file = file;
    }

    public String getEndFlag() {
        return endFlag;
    }

    public File getFile() {
        return file;
    }

    public OnlineLiveIstSessionParam getIstSessionParam() {
        return this.istSessionParam;
    }

    public String getSid() {
        return sid;
    }

    public void setEndFlag(String endFlag) {
        this.endFlag = endFlag;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setIstSessionParam(OnlineLiveIstSessionParam istSessionParam) {
        this.istSessionParam = istSessionParam;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    @Override
    public String toString() {
        return "IstRequest{" +
                "istSessionParam=" + istSessionParam +
                ", file=" + file +
                '}';
    }
}
