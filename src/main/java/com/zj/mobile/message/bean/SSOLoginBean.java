/*
 * Holds the single sign-on ticket reply as a plain object with its own code, message, success flag
 * and ticket result. It does not extend ResponseBean, and each field is read and written only
 * through its getter and setter.
 */
package com.zj.mobile.message.bean;

/**
 * Reply of the single sign-on ticket request; code is the string "200" on success.
 */
public class SSOLoginBean {
    private String code;
    private String message;
    /**
     * isSuccess returns false until this is set.
     */
    private boolean success;
    /**
     * The ticket.
     */
    private String result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
