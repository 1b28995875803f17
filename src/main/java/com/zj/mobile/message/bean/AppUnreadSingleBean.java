/*
 * Wraps a response whose result is one AppUnreadBean.Result, returned as stored and possibly null.
 */
package com.zj.mobile.message.bean;

public class AppUnreadSingleBean extends ResponseBean {

    private AppUnreadBean.Result result;

    public AppUnreadBean.Result getResult() {
        return result;
    }

    public void setResult(AppUnreadBean.Result result) {
        this.result = result;
    }
}
