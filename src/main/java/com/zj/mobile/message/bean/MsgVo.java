/*
 * Serializable row for a message list, holding a name, a list date, the content text, an isOne int
 * and a selection flag.
 */
package com.zj.mobile.message.bean;

import java.io.Serializable;

/**
 * 消息vo
 */
public class MsgVo implements Serializable {
    private String name;
    private String listDate;
    private String msgContent;
    private int isOne;
    /**
     * Boxed Boolean: isChecked() reports false until setChecked has been called with a non-null
     * value.
     */
    private Boolean isChecked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getListDate() {
        return listDate;
    }

    public void setListDate(String listDate) {
        this.listDate = listDate;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getIsOne() {
        return isOne;
    }

    public void setIsOne(int isOne) {
        this.isOne = isOne;
    }

    public boolean isChecked() {
        return Boolean.TRUE.equals(isChecked);
    }

    /**
     * Passing null clears the selection back to the same unchecked state as never calling this.
     */
    public void setChecked(Boolean checked) {
        isChecked = checked;
    }

}
