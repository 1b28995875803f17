/*
 * Holds a name and a head value passed to the constructor. Both can be replaced through setters,
 * and both getters return "" instead of null.
 */
package com.zj.mobile.message.bean;

/**
 * 小程序快捷入口
 */

public class AppletsQuickEntryBean {

    private String appletsName;
    private String appletsHead;

    public AppletsQuickEntryBean(String appletsName, String appletsHead) {
        this.appletsName = appletsName;
        this.appletsHead = appletsHead;
    }

    public String getAppletsName() {
        return appletsName == null ? "" : appletsName;
    }

    public void setAppletsName(String appletsName) {
        this.appletsName = appletsName;
    }

    public String getAppletsHead() {
        return appletsHead == null ? "" : appletsHead;
    }

    public void setAppletsHead(String appletsHead) {
        this.appletsHead = appletsHead;
    }
}
