/*
 * Holds a login check result as two Strings, an online state and a username, with no defaults or
 * validation.
 */
package com.zj.mobile.message.bean;

public class IMLoginCheck {
    private String online_state;
    private String username;

    public String getOnline_state() {
        return online_state;
    }

    public void setOnline_state(String online_state) {
        this.online_state = online_state;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
