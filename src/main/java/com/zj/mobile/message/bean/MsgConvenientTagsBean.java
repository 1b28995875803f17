package com.zj.mobile.message.bean;

/**
 * One tab of the message convenience screen: 0 the @ list, 1 handle-later, others files.
 */
public class MsgConvenientTagsBean {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
