/*
 * Wraps one Group in a ResponseBean subclass; Group holds five string fields with plain accessors,
 * each tagged with Gson's @SerializedName so the JSON key names stay fixed even if a Java field is
 * renamed.
 */
package com.zj.mobile.message.bean;

import com.google.gson.annotations.SerializedName;

public class CloudDocGroupBean extends ResponseBean {

    private Group result;

    public Group getResult() {
        return result;
    }

    public void setResult(Group result) {
        this.result = result;
    }

    /**
     * Declared static, so a Group can be created or filled in on its own without an enclosing
     * CloudDocGroupBean instance.
     */
    public static class Group {

        @SerializedName("imGroupId")
        private String imGroupId;
        @SerializedName("yunGroupId")
        private String yunGroupId;
        @SerializedName("ownerUid")
        private String ownerUid;
        @SerializedName("groupName")
        private String groupName;
        /**
         * createTime stays a string; nothing here parses or validates it.
         */
        @SerializedName("createTime")
        private String createTime;

        public String getImGroupId() {
            return imGroupId;
        }

        public void setImGroupId(String imGroupId) {
            this.imGroupId = imGroupId;
        }

        public String getYunGroupId() {
            return yunGroupId;
        }

        public void setYunGroupId(String yunGroupId) {
            this.yunGroupId = yunGroupId;
        }

        public String getOwnerUid() {
            return ownerUid;
        }

        public void setOwnerUid(String ownerUid) {
            this.ownerUid = ownerUid;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
