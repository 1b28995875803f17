package com.zj.mobile.message.bean;

/**
 * Reply holding an application token for the test environment.
 */
public class TestAppTokenBean extends ResponseBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
