/*
 * Simple holder for a name and an integer openCollection; getName returns an empty string instead
 * of null.
 */
package com.zj.mobile.message.bean;

public class EditMsgConvenientBean {
    private String name;

    private int openCollection;

    public EditMsgConvenientBean() {
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOpenCollection() {
        return openCollection;
    }

    public void setOpenCollection(int openCollection) {
        this.openCollection = openCollection;
    }

}
