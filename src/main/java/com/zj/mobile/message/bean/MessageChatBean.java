/*
 * Holds one chat message for display: its id, type codes, send time, content, both avatars, and
 * whether it sits on the recipient side. It also holds a numeric send status. Serializable lets
 * whole instances be passed between components. No serialVersionUID is declared, so the JVM
 * derives one from the class shape. Adding, removing or retyping a field changes it, and instances
 * serialized earlier then fail to deserialize.
 */
package com.zj.mobile.message.bean;

import java.io.Serializable;

public class MessageChatBean implements Serializable {
    private String uuid;//消息id
    private int messageChatType;//消息类型
    /**
     * The bean property here is "recipient" (isRecipient/setRecipient), but field-based
     * serializers such as Gson use the field name isRecipient.
     */
    private boolean isRecipient;//左右
    private String sendTime;//发送时间
    private String content;//发送内容
    private String recipientPhoto;//左边头像
    private String senderPhoto;//右边头像
    private int messageType;//消息类型
    /**
     * An int with no declared default, so it reads 0 until setMessageSendStatus is called.
     */
    private int messageSendStatus;//发送状态

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getMessageChatType() {
        return messageChatType;
    }

    public void setMessageChatType(int messageChatType) {
        this.messageChatType = messageChatType;
    }

    public boolean isRecipient() {
        return isRecipient;
    }

    public void setRecipient(boolean recipient) {
        isRecipient = recipient;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRecipientPhoto() {
        return recipientPhoto;
    }

    public void setRecipientPhoto(String recipientPhoto) {
        this.recipientPhoto = recipientPhoto;
    }

    public String getSenderPhoto() {
        return senderPhoto;
    }

    public void setSenderPhoto(String senderPhoto) {
        this.senderPhoto = senderPhoto;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageSendStatus() {
        return messageSendStatus;
    }

    public void setMessageSendStatus(int messageSendStatus) {
        this.messageSendStatus = messageSendStatus;
    }
}
