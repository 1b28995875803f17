/*
 * Holds an app code and an online state as two integers, each with a plain getter and setter; both
 * read as zero until set.
 */
package com.zj.mobile.message.bean;

public class IMLoginStatus {

    private int app_code;
    private int online_state;
    public int getApp_code() {
        return app_code;
    }

    public void setApp_code(int app_code) {
        this.app_code = app_code;
    }

    public int getOnline_state() {
        return online_state;
    }

    public void setOnline_state(int online_state) {
        this.online_state = online_state;
    }


}
