/*
 * Holds the name and icon of one entry in a chat's bottom menu, as two string properties with
 * getters and setters.
 */
package com.zj.mobile.message.bean;

/**
 * One entry of a chat's bottom menu.
 */
public class MenuBean {
    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
