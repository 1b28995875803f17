package com.privatia.imsdk.data;

/**
 * Body of a quick notification message.
 */
public class IMQuickNotifyMessage {
    private String notification_id;
    private String title;

    /**
     * Template type of a quick notification.
     */
    public final static String TEMPLATE_TYPE = "quickNotification/send";

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(String notification_id) {
        this.notification_id = notification_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
