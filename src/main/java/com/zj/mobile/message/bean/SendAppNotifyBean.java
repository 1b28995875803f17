/*
 * Wraps an app notification in a body object whose four text fields are a push title, a remind
 * body, a push intent and push content. Each NotifyBean getter turns null into "", so callers
 * never get null from them. getBody itself can still return null when no body was set.
 */
package com.zj.mobile.message.bean;

public class SendAppNotifyBean {

    private NotifyBean body;

    public NotifyBean getBody() {
        return body;
    }

    public void setBody(NotifyBean body) {
        this.body = body;
    }

    public static class NotifyBean {

        private String pushTitle;
        private String remindBody;
        private String pushIntent;
        private String pushContent;

        /**
         * The same null-to-empty fallback repeats in every getter here; the setters store null as
         * given.
         */
        public String getPushTitle() {
            return pushTitle == null ? "" : pushTitle;
        }

        public void setPushTitle(String pushTitle) {
            this.pushTitle = pushTitle;
        }

        public String getRemindBody() {
            return remindBody == null ? "" : remindBody;
        }

        public void setRemindBody(String remindBody) {
            this.remindBody = remindBody;
        }

        public String getPushIntent() {
            return pushIntent == null ? "" : pushIntent;
        }

        public void setPushIntent(String pushIntent) {
            this.pushIntent = pushIntent;
        }

        public String getPushContent() {
            return pushContent == null ? "" : pushContent;
        }

        public void setPushContent(String pushContent) {
            this.pushContent = pushContent;
        }
    }
}
