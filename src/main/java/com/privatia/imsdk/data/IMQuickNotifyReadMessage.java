/*
 * Carries a quick-notification read sync: the notification id, read time, read count and sender,
 * all stored as strings, so whoever uses a count or a time must parse it. Every field is public
 * and is mirrored by a getter and setter that keep the underscore name.
 */
package com.privatia.imsdk.data;

/**
 * 应用通知服务类型 同步已读
 */
public class IMQuickNotifyReadMessage {

    /** 服务类型 */
    public final static String TEMPLATE_TYPE = "quickNotification/read";

    /** 应用通知id **/
    public String notification_id;

    /** 已读时间 **/
    public String read_time;

    /** 已读数 **/
    public String read_count;

    /** 通知发送人 **/
    public String sender;

    public String getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(final String notification_id) {
        this.notification_id = notification_id;
    }

    public String getRead_time() {
        return read_time;
    }

    public void setRead_time(final String read_time) {
        this.read_time = read_time;
    }

    public String getRead_count() {
        return read_count;
    }

    public void setRead_count(final String read_count) {
        this.read_count = read_count;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(final String sender) {
        this.sender = sender;
    }
}
