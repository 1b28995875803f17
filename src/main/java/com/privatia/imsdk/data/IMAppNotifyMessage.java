/*
 * Holds three constant type strings for app notification messages and no instance state.
 */
package com.privatia.imsdk.data;

/**
 * 功能：应用通知消息
 */
public class IMAppNotifyMessage {

    public final static String TEMPLATE_TYPE = "pendingReminder/send";
    public final static String TEMPLATE_OFFLINE_TYPE = "push/pendingReminder/send";
    public final static String SERVICE_TEMPLATE_TYPE = "moa/urgent_notice_successs";
}
