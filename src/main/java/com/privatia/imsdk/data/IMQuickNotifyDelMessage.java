package com.privatia.imsdk.data;

/**
 * 功能：应用通知消息
 */
public class IMQuickNotifyDelMessage {
    /**
     * 应用通知服务类型
     */
    public final static String TEMPLATE_TYPE = "quickNotification/delete";

}
