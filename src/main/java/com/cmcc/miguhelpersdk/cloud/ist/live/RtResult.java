/*
 * Models a live ist result on top of BaseResultBean. Its body is a list of BodyBean entries, each
 * with an answer string, an end flag, and an error code with its text. All fields are public and
 * also have plain accessors, so code can use either form.
 */
package com.cmcc.miguhelpersdk.cloud.ist.live;

import com.cmcc.miguhelpersdk.cloud.BaseResultBean;

import java.util.List;

public class RtResult extends BaseResultBean {


    /**
     * Because this is a list, one result can carry several entries; it stays null until setBody
     * runs, and nothing here replaces null with an empty list.
     */
    public List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "BodyBean{" +
                "BodyBean=" + body +
                '}';
    }

    /**
     * Static nested, so entries can be built without an enclosing RtResult instance.
     */
    public static class BodyBean {

        public String ansStr;
        /**
         * When never set, endFlag is false and errCode is 0, so an unset entry cannot be told
         * apart from one that reports false and 0.
         */
        public boolean endFlag;
        public int errCode;
        public String errStr;

        public String getAnsStr() {
            return ansStr;
        }

        public boolean getEndFlag() {
            return endFlag;
        }

        public int getErrCode() {
            return errCode;
        }

        public String getErrStr() {
            return errStr;
        }

        public void setAnsStr(String ansStr) {
            this.ansStr = ansStr;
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

        @Override
        public String toString() {
            return "BodyBean{" +
                    "errStr='" + errStr + '\'' +
                    ", errCode=" + errCode +
                    ", ansStr='" + ansStr + '\'' +
                    ", endFlag=" + endFlag +
                    '}';
        }
    }
}
