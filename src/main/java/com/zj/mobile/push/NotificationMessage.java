package com.zj.mobile.push;

/**
 * A notification delivered by the device's push service.
 */
public class NotificationMessage {
    private String title;
    private String content;
    /**
     * Custom payload of the notification, as the push service hands it over (JSON).
     */
    private String extras;

    public NotificationMessage(String title, String content, String extras) {
        this.title = title;
        this.content = content;
        this.extras = extras;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getExtras() {
        return extras;
    }

    @Override
    public String toString() {
        return "NotificationMessage{title='" + title + "', content='" + content + "', extras='" + extras + "'}";
    }
}
