/*
 * Response model for a FAQ listing: result is a list of categories, and each category holds its
 * own list of question entries. Every field is bound to its JSON key by a Gson @SerializedName
 * annotation. The getters and setters only pass values through, with no defaults, copies or null
 * handling, so an absent list comes back as null. encryptType and gzipFlag are plain strings;
 * nothing in these classes decrypts or decompresses the payload.
 */
package com.zj.mobile.message.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OverviewBean extends ResponseBean {

    /**
     * The annotation fixes the JSON key, so renaming a Java field does not change which key it
     * reads or writes.
     */
    @SerializedName("encryptType")
    private String encryptType;
    @SerializedName("gzipFlag")
    private String gzipFlag;
    /**
     * Null, not empty, when the response has no result key.
     */
    @SerializedName("result")
    private List<ResultDTO> result;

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

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    public static class ResultDTO {

        /**
         * Boxed Integer, so a missing id is null rather than 0.
         */
        @SerializedName("faqTypeId")
        private Integer faqTypeId;
        @SerializedName("faqTypeName")
        private String faqTypeName;
        @SerializedName("faqTypeDesc")
        private String faqTypeDesc;
        @SerializedName("faqTypeStatus")
        private String faqTypeStatus;
        /**
         * The question entries belonging to this category; null when the key is absent.
         */
        @SerializedName("faqList")
        private List<FaqListDTO> faqList;
        @SerializedName("createTime")
        private String createTime;
        /**
         * Typed Object, so Gson fills it with whatever JSON shape arrives: a string, a number as
         * Double, a map, a list or null. The entry-level updateTime is a String instead.
         */
        @SerializedName("updateTime")
        private Object updateTime;

        public Integer getFaqTypeId() {
            return faqTypeId;
        }

        public void setFaqTypeId(Integer faqTypeId) {
            this.faqTypeId = faqTypeId;
        }

        public String getFaqTypeName() {
            return faqTypeName;
        }

        public void setFaqTypeName(String faqTypeName) {
            this.faqTypeName = faqTypeName;
        }

        public String getFaqTypeDesc() {
            return faqTypeDesc;
        }

        public void setFaqTypeDesc(String faqTypeDesc) {
            this.faqTypeDesc = faqTypeDesc;
        }

        public String getFaqTypeStatus() {
            return faqTypeStatus;
        }

        public void setFaqTypeStatus(String faqTypeStatus) {
            this.faqTypeStatus = faqTypeStatus;
        }

        public List<FaqListDTO> getFaqList() {
            return faqList;
        }

        public void setFaqList(List<FaqListDTO> faqList) {
            this.faqList = faqList;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public static class FaqListDTO {

            /**
             * Boxed Integer, so an entry sent without an id keeps null.
             */
            @SerializedName("cqId")
            private Integer cqId;
            @SerializedName("cqTitle")
            private String cqTitle;
            /**
             * Uses the same key name as the category id but is held as a String here. Linking an
             * entry to its ResultDTO therefore needs a conversion between String and Integer.
             */
            @SerializedName("faqTypeId")
            private String faqTypeId;
            @SerializedName("cqContent")
            private String cqContent;
            /**
             * Boxed, so entries sent without an order come back with null rather than 0, which
             * matters to any code that sorts by it.
             */
            @SerializedName("cqOrder")
            private Integer cqOrder;
            @SerializedName("createTime")
            private String createTime;
            /**
             * Plain String here, unlike the Object-typed updateTime of the category.
             */
            @SerializedName("updateTime")
            private String updateTime;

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
        }
    }
}
