/*
 * Models a group read-receipt payload that Gson maps through @SerializedName. It holds a message
 * type, a group id, and per-message ReadContentDTO entries with the message id, the reader count
 * and a ReadListDTO list, where each reader has a uri and a read time. Unlike ReadTotalBean, every
 * getter returns the stored value unchanged, so a key missing from the JSON comes back as null.
 */
package com.zj.mobile.message.database.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReadUserBean {

    /**
     * msgType : larkmobile/groupRead_v1
     * groupId : 1252000199620221107183455108630
     */

    @SerializedName("msgType")
    private String msgType;
    @SerializedName("groupId")
    private String groupId;
    @SerializedName("readContent")
    private List<ReadContentDTO> readContent;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<ReadContentDTO> getReadContent() {
        return readContent;
    }

    public void setReadContent(List<ReadContentDTO> readContent) {
        this.readContent = readContent;
    }

    public static class ReadContentDTO {
        /**
         * msgId : 001LygJibSbl27BC678Sv0Wsw==
         * readTotal : 1
         */

        @SerializedName("msgId")
        private String msgId;
        @SerializedName("readTotal")
        private Integer readTotal;
        /**
         * Null when the key is absent, so iterating it needs a null check.
         */
        @SerializedName("readList")
        private List<ReadListDTO> readList;

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public Integer getReadTotal() {
            return readTotal;
        }

        public void setReadTotal(Integer readTotal) {
            this.readTotal = readTotal;
        }

        public List<ReadListDTO> getReadList() {
            return readList;
        }

        public void setReadList(List<ReadListDTO> readList) {
            this.readList = readList;
        }

        public static class ReadListDTO {
            /**
             * readTime : 20221107183528
             */

            @SerializedName("readUri")
            private String readUri;
            /**
             * Kept as the raw string from the JSON; this class does no parsing or validation.
             */
            @SerializedName("readTime")
            private String readTime;

            public String getReadUri() {
                return readUri;
            }

            public void setReadUri(String readUri) {
                this.readUri = readUri;
            }

            public String getReadTime() {
                return readTime;
            }

            public void setReadTime(String readTime) {
                this.readTime = readTime;
            }
        }
    }
}
