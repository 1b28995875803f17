/*
 * Public-field holder for one quick notification; send_time defaults to 0.
 */
package com.zj.mobile.message.bean;

public class QuickNotifyBodyBean {

    public String title;
    public String msg;
    public String notification_id;
    public String feedback;
    public long send_time;

}
