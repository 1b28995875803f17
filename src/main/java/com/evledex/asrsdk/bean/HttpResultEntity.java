package com.evledex.asrsdk.bean;

/**
 * Envelope of every speech-server reply: code "200" means success, message explains a failure
 * and result carries the payload.
 */
public class HttpResultEntity<T> {
    private String code;
    private String message;
    private T result;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
