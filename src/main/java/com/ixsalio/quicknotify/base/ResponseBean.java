package com.ixsalio.quicknotify.base;

/**
 * Envelope of a quick notify server reply, the type the module's ResponseCallback is bound to:
 * a result code and its message.
 */
public class ResponseBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
