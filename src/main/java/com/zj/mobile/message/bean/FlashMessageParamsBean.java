/*
 * Serializable parameter object, so the whole set can be put into an Intent extra or Bundle. Each
 * String field starts null and the flag starts false until a setter fills it. No serialVersionUID
 * is declared, so changing the fields changes the computed one.
 */
package com.zj.mobile.message.bean;

import java.io.Serializable;

/**
 * What the SMS reminder screen is opened for: the message's chat, sender and type.
 */
public class FlashMessageParamsBean implements Serializable {
    /**
     * Defaults to false. The accessors drop the "is" prefix, so as a JavaBeans property it is
     * named groupChatMessage.
     */
    private boolean isGroupChatMessage;
    /**
     * The other party of a one-to-one chat.
     */
    private String userName;
    private String userPhone;
    private String groupId;
    private String groupChatName;
    private String senderName;
    private String contentType;

    public boolean isGroupChatMessage() {
        return isGroupChatMessage;
    }

    public void setGroupChatMessage(boolean isGroupChatMessage) {
        this.isGroupChatMessage = isGroupChatMessage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupChatName() {
        return groupChatName;
    }

    public void setGroupChatName(String groupChatName) {
        this.groupChatName = groupChatName;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

}
