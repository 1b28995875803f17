package com.zj.mobile.message.bean;

import java.util.List;

/**
 * Reply of joining a face-to-face group: the pending group and who has joined so far.
 */
public class DealCreateGroupChatBean extends ResponseBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        private Long groupId;
        private String dealConversationId;
        private List<GroupUser> moaGroupUsers;

        public Long getGroupId() {
            return groupId;
        }

        public void setGroupId(Long groupId) {
            this.groupId = groupId;
        }

        public String getDealConversationId() {
            return dealConversationId;
        }

        public void setDealConversationId(String dealConversationId) {
            this.dealConversationId = dealConversationId;
        }

        public List<GroupUser> getMoaGroupUsers() {
            return moaGroupUsers;
        }

        public void setMoaGroupUsers(List<GroupUser> moaGroupUsers) {
            this.moaGroupUsers = moaGroupUsers;
        }

    }

    /**
     * A user waiting in a face-to-face group; userInfo is a JSON object with id, name and avatar.
     */
    public static class GroupUser {
        private String userInfo;

        public String getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(String userInfo) {
            this.userInfo = userInfo;
        }

    }

}
