/*
 * Holds one FAQ entry from a response, as a wrapper that adds an encryption marker, a gzip marker
 * and a single result object to what ResponseBean carries. Each field is bound by @SerializedName
 * to the Gson JSON key with the same spelling, so a Java field can be renamed safely as long as
 * its annotation stays. Every accessor is a plain get or set with no defaults, so any key missing
 * from the JSON leaves its field null.
 */
package com.zj.mobile.message.bean;

import com.google.gson.annotations.SerializedName;

public class FaqGetBean extends ResponseBean {
    @SerializedName("encryptType")
    private String encryptType;
    @SerializedName("gzipFlag")
    private String gzipFlag;
    @SerializedName("result")
    private ResultDTO result;

    public String getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public String getGzipFlag() {
        return gzipFlag;
    }

    public void setGzipFlag(String gzipFlag) {
        this.gzipFlag = gzipFlag;
    }

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public static class ResultDTO {
        @SerializedName("cqId")
        private Integer cqId;
        @SerializedName("cqTitle")
        private String cqTitle;
        @SerializedName("faqTypeId")
        private String faqTypeId;
        @SerializedName("cqContent")
        private String cqContent;
        @SerializedName("cqOrder")
        private Integer cqOrder;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("updateTime")
        private String updateTime;
        @SerializedName("cqStatus")
        private Object cqStatus;
        @SerializedName("faqTypeName")
        private String faqTypeName;

        public Integer getCqId() {
            return cqId;
        }

        public void setCqId(Integer cqId) {
            this.cqId = cqId;
        }

        public String getCqTitle() {
            return cqTitle;
        }

        public void setCqTitle(String cqTitle) {
            this.cqTitle = cqTitle;
        }

        public String getFaqTypeId() {
            return faqTypeId;
        }

        public void setFaqTypeId(String faqTypeId) {
            this.faqTypeId = faqTypeId;
        }

        public String getCqContent() {
            return cqContent;
        }

        public void setCqContent(String cqContent) {
            this.cqContent = cqContent;
        }

        public Integer getCqOrder() {
            return cqOrder;
        }

        public void setCqOrder(Integer cqOrder) {
            this.cqOrder = cqOrder;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public Object getCqStatus() {
            return cqStatus;
        }

        public void setCqStatus(Object cqStatus) {
            this.cqStatus = cqStatus;
        }

        public String getFaqTypeName() {
            return faqTypeName;
        }

        public void setFaqTypeName(String faqTypeName) {
            this.faqTypeName = faqTypeName;
        }
    }
}
