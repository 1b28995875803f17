/*
 * Holds an SMS reminder request as plain fields: the recipient numbers, the text, whether the
 * reminded message is a group chat message, a group chat name and the SMS type.
 */
package com.zj.mobile.message.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Request to send an SMS reminder about a chat message.
 */
public class ShortMessageSendBean {
    private List<String> phoneNumbers;
    private String contents;
    /**
     * 1 when the reminded message is a group chat message.
     */
    private int groupChatMessage;
    private String groupChatName;
    /**
     * "sms_warn" for a message reminder.
     */
    private String smsType;

    {
        // Starts every instance with an empty, mutable list, so getPhoneNumbers can be added to at
        // once. setPhoneNumbers replaces the list, possibly with null.
        phoneNumbers = new ArrayList<>();
    }

    public List<String> getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(List<String> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    /**
     * An int rather than a boolean, left at 0 unless set.
     */
    public int getGroupChatMessage() {
        return groupChatMessage;
    }

    public void setGroupChatMessage(int groupChatMessage) {
        this.groupChatMessage = groupChatMessage;
    }

    public String getGroupChatName() {
        return groupChatName;
    }

    public void setGroupChatName(String groupChatName) {
        this.groupChatName = groupChatName;
    }

    public String getSmsType() {
        return smsType;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

}
