/*
 * Maps a bubble-tip response. Besides what ResponseBean declares, it carries msg, status and a
 * DataBean. DataBean holds a response code, a description, an instance id and the BubbleTip
 * itself. BubbleTip describes one tip with its type, record count, extra output, message text,
 * target URL and status code, all kept as strings. Gson fills fields by their own names except
 * where @SerializedName says otherwise. No getter here defaults a missing value, so any of them
 * may return null.
 */
package com.zj.mobile.message.bean;

import com.google.gson.annotations.SerializedName;

public class BubbleTipBean extends ResponseBean {

    private String msg;
    private DataBean data;
    private String status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class DataBean {

        /**
         * The JSON key "result" is stored in bubbleTip; renaming the field is harmless, but the
         * key must stay "result".
         */
        @SerializedName("result")
        private BubbleTip bubbleTip;
        private String respDesc;
        private String instanceId;
        private String respCode;

        public BubbleTip getBubbleTip() {
            return bubbleTip;
        }

        public void setBubbleTip(BubbleTip bubbleTip) {
            this.bubbleTip = bubbleTip;
        }

        public String getRespDesc() {
            return respDesc;
        }

        public void setRespDesc(String respDesc) {
            this.respDesc = respDesc;
        }

        public String getInstanceId() {
            return instanceId;
        }

        public void setInstanceId(String instanceId) {
            this.instanceId = instanceId;
        }

        public String getRespCode() {
            return respCode;
        }

        public void setRespCode(String respCode) {
            this.respCode = respCode;
        }

        public static class BubbleTip {

            private String bubbleType;
            /**
             * Even the count is a String, so a caller that needs a number must parse it and handle
             * null or non-numeric text.
             */
            private String totalRecord;
            private String outputExt;
            private String bubbleMsg;
            private String targetUrl;
            /**
             * Also kept as text, so compare it as a string, not as an int.
             */
            private String statusCode;

            public String getBubbleType() {
                return bubbleType;
            }

            public void setBubbleType(String bubbleType) {
                this.bubbleType = bubbleType;
            }

            public String getTotalRecord() {
                return totalRecord;
            }

            public void setTotalRecord(String totalRecord) {
                this.totalRecord = totalRecord;
            }

            public String getOutputExt() {
                return outputExt;
            }

            public void setOutputExt(String outputExt) {
                this.outputExt = outputExt;
            }

            public String getTargetUrl() {
                return targetUrl;
            }

            public void setTargetUrl(String targetUrl) {
                this.targetUrl = targetUrl;
            }

            public String getStatusCode() {
                return statusCode;
            }

            public void setStatusCode(String statusCode) {
                this.statusCode = statusCode;
            }

            public String getBubbleMsg() {
                return bubbleMsg;
            }

            public void setBubbleMsg(String bubbleMsg) {
                this.bubbleMsg = bubbleMsg;
            }
        }
    }
}
