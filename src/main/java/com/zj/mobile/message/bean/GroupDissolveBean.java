/*
 * Describes a dissolved group in a response: the group id, the owner's phone number, and the
 * dismissal time as both text and a timestamp, all held as Strings.
 */
package com.zj.mobile.message.bean;

import java.io.Serializable;

public class GroupDissolveBean extends ResponseBean{
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Static and Serializable with only String fields, so a Result can be Java-serialised on its
     * own, apart from the outer bean.
     */
    public static class Result implements Serializable {
        private String groupId;
        private String groupOwnerPhone;
        private String dismissTime;
        /**
         * A String even though it holds a timestamp, so parse it before doing arithmetic.
         */
        private String dismissTimeStamp;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public String getGroupOwnerPhone() {
            return groupOwnerPhone;
        }

        public void setGroupOwnerPhone(String groupOwnerPhone) {
            this.groupOwnerPhone = groupOwnerPhone;
        }

        public String getDismissTime() {
            return dismissTime;
        }

        public void setDismissTime(String dismissTime) {
            this.dismissTime = dismissTime;
        }

        public String getDismissTimeStamp() {
            return dismissTimeStamp;
        }

        public void setDismissTimeStamp(String dismissTimeStamp) {
            this.dismissTimeStamp = dismissTimeStamp;
        }
    }
}
