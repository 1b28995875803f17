/*
 * Maps a paged list of group announcements from JSON via Gson. The outer bean holds a Result;
 * Result holds the page number, the total count and the rows of the page; each RowsDTO describes
 * one announcement. The @SerializedName keys fix the JSON names, so renaming a Java field keeps
 * the mapping, but changing a key breaks it. Almost every getter returns the stored value as is.
 * Only the avatar and the update time turn null into an empty string, so views can show those two
 * without a null check.
 */
package com.zj.mobile.message.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 群公告实体类
 */
public class AnnouncementBean extends ResponseBean {

    /**
     * Null until it is set or filled by deserialization; a response without a result object leaves
     * it null, so check it before reading rows.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        /**
         * The boxed Integer type lets a missing pageNum or total stay null instead of reading as
         * 0, so unboxing either one without a check throws.
         */
        @SerializedName("pageNum")
        private Integer pageNum;
        @SerializedName("total")
        private Integer total;
        /**
         * The announcements of this page; null when the JSON has no rows key.
         */
        @SerializedName("rows")
        private List<RowsDTO> rows;

        public Integer getPageNum() {
            return pageNum;
        }

        public void setPageNum(Integer pageNum) {
            this.pageNum = pageNum;
        }

        public Integer getTotal() {
            return total;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public static class RowsDTO {
            /**
             * A primitive long, so an announcement without an id in the JSON reads as 0 rather
             * than null.
             */
            @SerializedName("announcementId")
            private long announcementId;
            @SerializedName("conversationId")
            private String conversationId;
            @SerializedName("announcementContent")
            private String announcementContent;
            @SerializedName("announcementType")
            private String announcementType;
            @SerializedName("announcementTop")
            private String announcementTop;
            @SerializedName("senderName")
            private String senderName;
            /**
             * Declared as Object, so Gson keeps whatever JSON value arrives in its generic form,
             * such as a string, a number as Double, or a map, and null when it is absent; updateBy
             * works the same way.
             */
            @SerializedName("updateUserName")
            private Object updateUserName;
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("announcementStatus")
            private String announcementStatus;
            @SerializedName("createBy")
            private String createBy;
            @SerializedName("updateBy")
            private Object updateBy;
            @SerializedName("createTime")
            private String createTime;
            @SerializedName("updateTime")
            private String updateTime;

            /**
             * Null becomes an empty string, so an announcement without an avatar yields "" rather
             * than null.
             */
            public String getAvatar() {
                return avatar == null ? "" : avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public long getAnnouncementId() {
                return announcementId;
            }

            public void setAnnouncementId(long announcementId) {
                this.announcementId = announcementId;
            }

            public String getConversationId() {
                return conversationId;
            }

            public void setConversationId(String conversationId) {
                this.conversationId = conversationId;
            }

            public String getAnnouncementTop() {
                return announcementTop;
            }

            public void setAnnouncementTop(String announcementTop) {
                this.announcementTop = announcementTop;
            }

            public String getAnnouncementContent() {
                return announcementContent;
            }

            public void setAnnouncementContent(String announcementContent) {
                this.announcementContent = announcementContent;
            }

            public String getAnnouncementType() {
                return announcementType;
            }

            public void setAnnouncementType(String announcementType) {
                this.announcementType = announcementType;
            }

            public String getSenderName() {
                return senderName;
            }

            public void setSenderName(String senderName) {
                this.senderName = senderName;
            }

            public Object getUpdateUserName() {
                return updateUserName;
            }

            public void setUpdateUserName(Object updateUserName) {
                this.updateUserName = updateUserName;
            }

            public String getAnnouncementStatus() {
                return announcementStatus;
            }

            public void setAnnouncementStatus(String announcementStatus) {
                this.announcementStatus = announcementStatus;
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

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Like getAvatar, this maps null to "", whereas createTime is returned as stored and
             * may be null.
             */
            public String getUpdateTime() {
                return updateTime == null ? "" : updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
