/*
 * Models one multi-speaker TTS reply on top of BaseResultBean: a success flag, a sid, a raw byte
 * array, and a BodyBean with an error code and text, an end flag and a text string. MultiTtsClient
 * casts each engine response to this type and hands it to the caller's MultiTtsCallback.
 */
package com.cmcc.miguhelpersdk.cloud.multitts;

import com.cmcc.miguhelpersdk.cloud.BaseResultBean;

public class MultiTtsResult extends BaseResultBean {

    /**
     * Read through isSuccess() and written through setSuccess; it is false until set.
     */
    public boolean isSuccess;
    public BodyBean body;
    /**
     * Separate from body, so a result may carry bytes, a parsed body, both or neither; nothing
     * here requires one of them.
     */
    public byte[] bytebody;
    /**
     * Unset until setSid runs; this class does not copy it from the request.
     */
    public String sid;

    public BodyBean getBody() {
        return body;
    }

    public byte[] getBytebody() {
        return bytebody;
    }

    public String getSid() {
        return sid;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public void setBytebody(byte[] bytebody) {
        this.bytebody = bytebody;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * When unset, errCode is 0, endFlag is false, and errStr and text are null.
     */
    public static class BodyBean {

        public int errCode;
        public String errStr;
        public boolean endFlag;
        public String text;

        public int getErrCode() {
            return errCode;
        }

        public String getErrStr() {
            return errStr;
        }

        public String getText() {
            return text;
        }

        /**
         * Uses the isEndFlag form because the field is a boolean.
         */
        public boolean isEndFlag() {
            return endFlag;
        }

        public void setEndFlag(boolean endFlag) {
            this.endFlag = endFlag;
        }

        public void setErrCode(int errCode) {
            this.errCode = errCode;
        }

        public void setErrStr(String errStr) {
            this.errStr = errStr;
        }

        public void setText(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return "BodyBean{" +
                    "errCode=" + errCode +
                    ", errStr='" + errStr + '\'' +
                    ", endFlag=" + endFlag +
                    ", text='" + text + '\'' +
                    '}';
        }
    }

}
