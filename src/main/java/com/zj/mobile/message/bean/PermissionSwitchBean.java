package com.zj.mobile.message.bean;

/**
 * Reply of a permission switch query; a switch is "1" when the user has the permission.
 */
public class PermissionSwitchBean extends ResponseBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public static class Result {
        /**
         * Whether the user may create group chats.
         */
        private String GROUP_CHAT;

        public String getGROUP_CHAT() {
            return GROUP_CHAT;
        }

        public void setGROUP_CHAT(String GROUP_CHAT) {
            this.GROUP_CHAT = GROUP_CHAT;
        }

    }

}
