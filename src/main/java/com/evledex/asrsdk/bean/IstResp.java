/*
 * Extends BaseResp with a result String, a session id and an end flag. Here the result stays raw
 * text, not a parsed tree.
 */
package com.evledex.asrsdk.bean;

/**
 * @Description IstResp
 */

public class IstResp extends BaseResp {
    private String result;
    private String sid;
    private boolean endFlag;

    public String getResult() {
        return result;
    }

    public String getSid() {
        return sid;
    }

    public boolean isEndFlag() {
        return endFlag;
    }

    public void setEndFlag(boolean endFlag) {
        this.endFlag = endFlag;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
