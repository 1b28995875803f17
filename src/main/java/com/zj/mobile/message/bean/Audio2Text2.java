package com.zj.mobile.message.bean;

/**
 * One reply of the speech-to-text gateway while a voice message is recognised.
 */
public class Audio2Text2 {
    /**
     * Recognised text of this frame.
     */
    private String result;
    /**
     * "成功" when the frame was recognised.
     */
    private String errorMsg;
    /**
     * True on the last reply of the recognition.
     */
    private boolean endFlag;

    public boolean getEndFlag() {
        return endFlag;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public boolean isEndFlag() {
        return endFlag;
    }

    public void setEndFlag(boolean endFlag) {
        this.endFlag = endFlag;
    }

}
