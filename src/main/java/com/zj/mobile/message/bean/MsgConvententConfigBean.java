/*
 * Response body for per-user message feature switches. Its result holds a record id, a user id and
 * three on/off flags for @-mentions, file collection and deferred message handling.
 */
package com.zj.mobile.message.bean;

public class MsgConvententConfigBean extends ResponseBean {


    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * The flags are plain ints, so callers compare against 1. An unset flag is 0, which the field
     * comments define as off.
     */
    public static class Result{

        /**
         * 记录id
         */
        private long cId;
        /**
         * 用户id
         */
        private String userId;
        /**
         * 开启@功能：1是，0否
         */
        private int openAt;
        /**
         * 开启文件收集功能：1是，0否
         */
        private int openFileCollection;
        /**
         * 开启消息暂后处理功能：1是，0否
         */
        private int openLateProcessing;

        public long getcId() {
            return cId;
        }

        public void setcId(long cId) {
            this.cId = cId;
        }

        public String getUserId() {
            // Never returns null; an absent user id reads as an empty string.
            return userId == null ? "" : userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getOpenAt() {
            return openAt;
        }

        public void setOpenAt(int openAt) {
            this.openAt = openAt;
        }

        public int getOpenFileCollection() {
            return openFileCollection;
        }

        public void setOpenFileCollection(int openFileCollection) {
            this.openFileCollection = openFileCollection;
        }

        public int getOpenLateProcessing() {
            return openLateProcessing;
        }

        public void setOpenLateProcessing(int openLateProcessing) {
            this.openLateProcessing = openLateProcessing;
        }
    }
}
