package com.zj.mobile.message.bean;

/**
 * Envelope of the IM server's JSON replies: a numeric code (200 on success; 401, 402, 405 and 503
 * report a session or service problem), the success flag and a message for the user. Subclasses
 * add the result field of their endpoint.
 */
public class ResponseBean {
    private int code;
    private boolean success;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ResponseBean{code=" + code + ", success=" + success + ", message='" + message + "'}";
    }
}
