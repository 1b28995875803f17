/*
 * Carries a set of feature switches from a response, each held as a String value inside the nested
 * QNSwitch.
 */
package com.zj.mobile.message.bean;

public class FunctionSwitchBean extends ResponseBean {
    private QNSwitch result;

    public QNSwitch getResult() {
        return result;
    }

    public void setResult(QNSwitch result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be built and passed around without a FunctionSwitchBean.
     */
    public static class QNSwitch {
        //头像扩展
        private String avatarSwitch;
        //FAQ聚焦
        private String faqSwitch;
        //已读未读
        private String readSwitch;
        //最近使用
        private String lateastUseSwitch;

        /**
         * Each getter returns "" for a null switch, so callers can call equals on the result
         * without a null check. A missing switch and an empty one therefore look the same.
         */
        public String getAvatarSwitch() {
            return avatarSwitch == null ? "" : avatarSwitch;
        }

        public void setAvatarSwitch(String avatarSwitch) {
            this.avatarSwitch = avatarSwitch;
        }

        public String getFaqSwitch() {
            return faqSwitch == null ? "" : faqSwitch;
        }

        public void setFaqSwitch(String faqSwitch) {
            this.faqSwitch = faqSwitch;
        }

        public String getReadSwitch() {
            return readSwitch == null ? "" : readSwitch;
        }

        public void setReadSwitch(String readSwitch) {
            this.readSwitch = readSwitch;
        }

        public String getLateastUseSwitch() {
            return lateastUseSwitch == null ? "" : lateastUseSwitch;
        }

        public void setLateastUseSwitch(String lateastUseSwitch) {
            this.lateastUseSwitch = lateastUseSwitch;
        }
    }
}
