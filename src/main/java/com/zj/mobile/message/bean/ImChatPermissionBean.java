/*
 * Holds the server's reply on whether the user may chat with each asked mobile: the inherited
 * ResponseBean envelope plus a list of Data entries. Each Data pairs a mobile with a preferred
 * mobile, a chat flag and a religion value, all kept as strings.
 */
package com.zj.mobile.message.bean;

import java.util.List;

/**
 * Whether the user may chat with each of the asked mobiles.
 */
public class ImChatPermissionBean extends ResponseBean {
    /**
     * Null until set, so an absent result must be checked before iterating.
     */
    private List<Data> result;

    public List<Data> getResult() {
        return result;
    }

    public void setResult(List<Data> result) {
        this.result = result;
    }

    public static class Data {
        private String mobile;
        private String preferredMobile;
        /**
         * "1" or "3" allow chatting (see FriendShipRelationUtil.canChat).
         */
        private String canChatFlag;
        private String religion;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPreferredMobile() {
            return preferredMobile;
        }

        public void setPreferredMobile(String preferredMobile) {
            this.preferredMobile = preferredMobile;
        }

        public String getCanChatFlag() {
            return canChatFlag;
        }

        public void setCanChatFlag(String canChatFlag) {
            this.canChatFlag = canChatFlag;
        }

        public String getReligion() {
            return religion;
        }

        public void setReligion(String religion) {
            this.religion = religion;
        }

    }

}
