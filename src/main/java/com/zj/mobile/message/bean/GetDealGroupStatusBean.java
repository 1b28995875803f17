/*
 * Reports the status of a conversation in a response. It pairs a conversation id with a separate
 * deal-conversation id and an integer status code, each tied to its JSON key by @SerializedName.
 */
package com.zj.mobile.message.bean;

import com.google.gson.annotations.SerializedName;

public class GetDealGroupStatusBean extends ResponseBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        /**
         * Held separately from conversationId, and each of the two ids is read through its own
         * getter.
         */
        @SerializedName("dealConversationId")
        private String dealConversationId;
        @SerializedName("conversationStatus")
        private Integer conversationStatus;
        @SerializedName("conversationId")
        private String conversationId;

        public Integer getConversationStatus() {
            return conversationStatus;
        }

        public void setConversationStatus(Integer conversationStatus) {
            this.conversationStatus = conversationStatus;
        }

        public String getConversationId() {
            return conversationId;
        }

        public void setConversationId(String conversationId) {
            this.conversationId = conversationId;
        }

        public String getDealConversationId() {
            return dealConversationId;
        }

        public void setDealConversationId(String dealConversationId) {
            this.dealConversationId = dealConversationId;
        }
    }
}
