package com.zj.mobile.message.bean;

/**
 * One shortcut of the message convenience panel.
 */
public class MsgConvenientConfigBean {
    private String name;
    /**
     * 1 for the first kind of shortcut (see MsgConvenientAdapter).
     */
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
