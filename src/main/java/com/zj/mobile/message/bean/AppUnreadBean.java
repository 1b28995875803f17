package com.zj.mobile.message.bean;

/**
 * Unread counts of applications; only its result type is used (by AppUnreadSingleBean).
 */
public class AppUnreadBean {

    /**
     * Unread count of one application.
     */
    public static class Result {
    }
}
