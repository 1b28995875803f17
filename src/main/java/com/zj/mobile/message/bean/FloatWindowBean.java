/*
 * Carries a list of floating-window entries from a response. Each entry has a name, an address, an
 * OSS id, a URL, publish and system types, a status and audit fields. FloatBean offers getters and
 * setters but also makes its fields public, so both access paths read and write the same storage.
 * The toString methods render every field for logging.
 */
package com.zj.mobile.message.bean;

import java.util.List;

public class FloatWindowBean extends ResponseBean {

    private String encryptType;
    /**
     * A primitive int, unlike the String gzipFlag in FaqGetBean, so a missing value reads as 0
     * rather than null.
     */
    private int gzipFlag;
    /**
     * The field is named result while its accessors are getResults and setResults. Any name-based
     * JSON mapping follows the field name, and toString labels it "results".
     */
    private List<FloatBean> result;

    @Override
    public String toString() {
        return "FloatWindowBean{" +
                "encryptType='" + encryptType + '\'' +
                ", gzipFlag=" + gzipFlag +
                ", results=" + result +
                '}';
    }

    public String getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public int getGzipFlag() {
        return gzipFlag;
    }

    public void setGzipFlag(int gzipFlag) {
        this.gzipFlag = gzipFlag;
    }

    public List<FloatBean> getResults() {
        return result;
    }

    public void setResults(List<FloatBean> results) {
        this.result = results;
    }

    /**
     * Not static, so each FloatBean holds a reference to an enclosing FloatWindowBean, and code
     * outside the class must build one as outer.new FloatBean().
     */
    public class FloatBean {

        public int id;
        public String floatName;
        public String floatAddress;
        /**
         * A primitive int, so an absent id reads as 0 and cannot be told apart from a real 0.
         */
        public int floatOssId;
        public String floatUrl;
        public String publishType;
        public String systemType;
        public String status;
        public String createBy;
        public String createTime;
        public String updateBy;
        public String updateTime;

        @Override
        public String toString() {
            // Strings are wrapped in single quotes and ints are not, so a null string prints as
            // 'null' inside quotes.
            return "FloatBean{" +
                    "id=" + id +
                    ", floatName='" + floatName + '\'' +
                    ", floatAddress='" + floatAddress + '\'' +
                    ", floatOssId=" + floatOssId +
                    ", floatUrl='" + floatUrl + '\'' +
                    ", publishType='" + publishType + '\'' +
                    ", systemType='" + systemType + '\'' +
                    ", status='" + status + '\'' +
                    ", createBy='" + createBy + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", updateBy='" + updateBy + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    '}';
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFloatName() {
            return floatName;
        }

        public void setFloatName(String floatName) {
            this.floatName = floatName;
        }

        public String getFloatAddress() {
            return floatAddress;
        }

        public void setFloatAddress(String floatAddress) {
            this.floatAddress = floatAddress;
        }

        public int getFloatOssId() {
            return floatOssId;
        }

        public void setFloatOssId(int floatOssId) {
            this.floatOssId = floatOssId;
        }

        public String getFloatUrl() {
            return floatUrl;
        }

        public void setFloatUrl(String floatUrl) {
            this.floatUrl = floatUrl;
        }

        public String getPublishType() {
            return publishType;
        }

        public void setPublishType(String publishType) {
            this.publishType = publishType;
        }

        public String getSystemType() {
            return systemType;
        }

        public void setSystemType(String systemType) {
            this.systemType = systemType;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
