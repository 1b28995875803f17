package com.zj.mobile.message.bean;

/**
 * Reply holding a single sign-on ticket.
 */
public class SSOTicketBean extends ResponseBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
