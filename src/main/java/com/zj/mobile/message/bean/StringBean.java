package com.zj.mobile.message.bean;

/**
 * Reply whose result is a plain string (a token, an id, a count or a flag, by endpoint).
 */
public class StringBean extends ResponseBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
