/*
 * Carries a message's type and content as public strings and names one type value as a constant.
 */
package com.zj.mobile.message.bean;

public class IMTemplateMessage {
    public static final String COMBINE_FORWARD = "combine_forward";
    public String type;
    public String content;
}
