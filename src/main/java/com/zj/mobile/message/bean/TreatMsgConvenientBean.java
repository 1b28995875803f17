/*
 * Holds one page of message records from a list query. The outer bean carries a Result, which
 * holds the page number, the total count and the Rows of that page. Each Rows entry is one message
 * with its sender, session, status and timestamps. Getters for string fields and for the row list
 * turn null into an empty value, so callers can read a parsed response without null checks.
 * Numeric fields read 0 when never set.
 */
package com.zj.mobile.message.bean;

import java.util.ArrayList;
import java.util.List;

public class TreatMsgConvenientBean extends ResponseBean {

    /**
     * Stays null until setResult is called, and getResult gives no default for it, unlike the
     * nested getters.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private int pageNum;
        private int total;
        private List<Rows> rows;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * When no rows were set, this returns a fresh empty ArrayList on every call without
         * storing it, so adding to that list does not change this Result. Only a list passed to
         * setRows is kept and returned as the same object.
         */
        public List<Rows> getRows() {

            return rows == null ? new ArrayList<Rows>() : rows;
        }

        public void setRows(List<Rows> rows) {
            this.rows = rows;
        }

        /**
         * Each string getter returns "" for a field left null, so a row whose source data lacked a
         * key reads as empty text, not null.
         */
        public static class Rows {
            private String avatar;
            private String userId;
            private String msgId;
            private String msgContent;
            private String msgType;
            private String msgSource;
            private String msgStatus;
            private String contentType;
            private String sessionId;
            private String msgSender;
            private String senderName;
            /**
             * createTime is kept as text while msgSendTime is a long. They are separate fields,
             * and nothing here derives one from the other.
             */
            private String createTime;
            private long msgSendTime;
            /**
             * Stays 0 unless setCid is called.
             */
            private int cid;

            public String getAvatar() {
                return avatar == null ? "" : avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUserId() {
                return userId == null ? "" : userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getMsgId() {
                return msgId == null ? "" : msgId;
            }

            public void setMsgId(String msgId) {
                this.msgId = msgId;
            }

            public String getMsgContent() {
                return msgContent == null ? "" : msgContent;
            }

            public void setMsgContent(String msgContent) {
                this.msgContent = msgContent;
            }

            public String getMsgType() {
                return msgType == null ? "" : msgType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public String getMsgSource() {
                return msgSource == null ? "" : msgSource;
            }

            public void setMsgSource(String msgSource) {
                this.msgSource = msgSource;
            }

            public String getMsgStatus() {
                return msgStatus == null ? "" : msgStatus;
            }

            public void setMsgStatus(String msgStatus) {
                this.msgStatus = msgStatus;
            }

            public String getContentType() {
                return contentType == null ? "" : contentType;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public String getSessionId() {
                return sessionId == null ? "" : sessionId;
            }

            public void setSessionId(String sessionId) {
                this.sessionId = sessionId;
            }

            public String getMsgSender() {
                return msgSender == null ? "" : msgSender;
            }

            public void setMsgSender(String msgSender) {
                this.msgSender = msgSender;
            }

            public String getSenderName() {
                return senderName == null ? "" : senderName;
            }

            public void setSenderName(String senderName) {
                this.senderName = senderName;
            }

            public String getCreateTime() {
                return createTime == null ? "" : createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public long getMsgSendTime() {
                return msgSendTime;
            }

            public void setMsgSendTime(long msgSendTime) {
                this.msgSendTime = msgSendTime;
            }

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }
        }
    }
}
