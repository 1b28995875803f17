/*
 * Read-only holder of one voice: five public String fields with getters and no setters, so values
 * are filled in by writing the fields directly.
 */
package com.cmcc.miguhelpersdk.model;

/**
 * A synthesis voice: its name, nickname, introduction, state and picture.
 */
public class VoicerBean {
    public String name;
    public String nickname;
    public String intro;
    public String state;
    public String headAddress;

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIntro() {
        return intro;
    }

    public String getState() {
        return state;
    }

    public String getHeadAddress() {
        return headAddress;
    }
}
