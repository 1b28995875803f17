/*
 * Carries a quick-notification feedback sync: the notification id, the feedback result and the
 * feedback count, all held as strings even where the value is a number. Each field is public and
 * is also exposed through a getter and setter that keep the same underscore name.
 */
package com.privatia.imsdk.data;

/**
 * 应用通知服务类型同步反馈信息
 */
public class IMQuickNotifyFeedbackMessage {

    /** 服务类型 */
    public final static String TEMPLATE_TYPE = "quickNotification/syncFeedback";

    /** 应用通知id **/
    public String notification_id;

    /** 点赞数跟同步结果 **/
    public String feedback_result;

    /** 被点次数 **/
    public String feedback_count;

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(final String notification_id) {
        this.notification_id = notification_id;
    }

    public String getFeedback_result() {
        return feedback_result;
    }

    public void setFeedback_result(final String feedback_result) {
        this.feedback_result = feedback_result;
    }

    public String getFeedback_count() {
        return feedback_count;
    }

    public void setFeedback_count(final String feedback_count) {
        this.feedback_count = feedback_count;
    }
}
