/*
 * Logs message-processing steps by joining a message id, a module name and an event into one line
 * and passing it to AppTrackUtil.track with a fixed second argument of 1.
 */
package com.zj.mobile.message.utils;

public class ImMessageProcessTrack {

    /**
     * Module names meant for the module argument of trackEvent.
     */
    public static final String MODULE_ACTION = "action";
    public static final String MODULE_USER = "user";
    public static final String MODULE_GROUP = "group";
    public static final String MODULE_DETAIL = "detail";
    public static final String MODULE_MESSAGE_LIST = "messageLIst";
    public static final String MODULE_RAW = "raw";

    public static void trackEvent(String msgId, String module, String event) {
        // A null id, module or event shows up as the text null in this string.
        String msg = "messageProcessor msgId:" + msgId +" module:"+module+" event:" +event;
        AppTrackUtil.track(msg, 1);
    }
}
