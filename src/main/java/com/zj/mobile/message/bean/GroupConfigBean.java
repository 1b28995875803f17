/*
 * Holds a group conversation's configuration as sent back in a response. It covers the id, avatar
 * URL, name, leader, permission, ring, status, history, at-all setting, audit times and users, and
 * a numeric cid. Each field is bound to a JSON key by @SerializedName. Several fields are typed
 * Object, so their Java type depends on the JSON value received, and the getters return them
 * unchanged. toString prints every field for logging.
 */
package com.zj.mobile.message.bean;

import com.google.gson.annotations.SerializedName;

public class GroupConfigBean extends ResponseBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        @SerializedName("conversationId")
        private String conversationId;
        @SerializedName("avatarsUrl")
        private String avatarsUrl;
        /**
         * Object rather than String, so the name may come back as a String, a Double, a map or
         * null depending on the JSON. GroupConfigParam sends it as a String, so reading it back
         * needs a type check before casting.
         */
        @SerializedName("conversationName")
        private Object conversationName;
        /**
         * Also an Object, so check its runtime type before casting.
         */
        @SerializedName("conversationLeader")
        private Object conversationLeader;
        @SerializedName("conversationPermission")
        private String conversationPermission;
        /**
         * Read back as a String, the same type GroupConfigParam uses to send it.
         */
        @SerializedName("conversationRing")
        private String conversationRing;
        /**
         * Typed as Object, so Gson delivers a numeric status as a Double, not an Integer, and
         * casting it to Integer fails.
         */
        @SerializedName("conversationStatus")
        private Object conversationStatus;
        @SerializedName("conversationHistory")
        private Object conversationHistory;
        @SerializedName("conversationAtAll")
        private String conversationAtAll;
        @SerializedName("createTime")
        private String createTime;
        /**
         * An Object while createTime is a String, so the two times need different handling.
         */
        @SerializedName("updateTime")
        private Object updateTime;
        @SerializedName("createBy")
        private String createBy;
        @SerializedName("updateBy")
        private Object updateBy;
        @SerializedName("cid")
        private Integer cid;

        public String getConversationRing() {
            return conversationRing;
        }

        public void setConversationRing(String conversationRing) {
            this.conversationRing = conversationRing;
        }

        public String getConversationId() {
            return conversationId;
        }

        public void setConversationId(String conversationId) {
            this.conversationId = conversationId;
        }

        public String getAvatarsUrl() {
            return avatarsUrl;
        }

        public void setAvatarsUrl(String avatarsUrl) {
            this.avatarsUrl = avatarsUrl;
        }

        public Object getConversationName() {
            return conversationName;
        }

        public void setConversationName(Object conversationName) {
            this.conversationName = conversationName;
        }

        public Object getConversationLeader() {
            return conversationLeader;
        }

        public void setConversationLeader(Object conversationLeader) {
            this.conversationLeader = conversationLeader;
        }

        public String getConversationPermission() {
            return conversationPermission;
        }

        public void setConversationPermission(String conversationPermission) {
            this.conversationPermission = conversationPermission;
        }

        public Object getConversationStatus() {
            return conversationStatus;
        }

        public void setConversationStatus(Object conversationStatus) {
            this.conversationStatus = conversationStatus;
        }

        public Object getConversationHistory() {
            return conversationHistory;
        }

        public void setConversationHistory(Object conversationHistory) {
            this.conversationHistory = conversationHistory;
        }

        public String getConversationAtAll() {
            return conversationAtAll;
        }

        public void setConversationAtAll(String conversationAtAll) {
            this.conversationAtAll = conversationAtAll;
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

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public Object getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(Object updateBy) {
            this.updateBy = updateBy;
        }

        public Integer getCid() {
            return cid;
        }

        public void setCid(Integer cid) {
            this.cid = cid;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and Object or Integer fields are printed
            // bare, so the quotes show each value's declared type.
            return "Result{" +
                    "conversationId='" + conversationId + '\'' +
                    ", avatarsUrl='" + avatarsUrl + '\'' +
                    ", conversationName=" + conversationName +
                    ", conversationLeader=" + conversationLeader +
                    ", conversationPermission='" + conversationPermission + '\'' +
                    ", conversationRing='" + conversationRing + '\'' +
                    ", conversationStatus=" + conversationStatus +
                    ", conversationHistory=" + conversationHistory +
                    ", conversationAtAll='" + conversationAtAll + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", updateTime=" + updateTime +
                    ", createBy='" + createBy + '\'' +
                    ", updateBy=" + updateBy +
                    ", cid=" + cid +
                    '}';
        }
    }
}
