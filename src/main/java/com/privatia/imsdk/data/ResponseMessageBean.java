/*
 * A plain holder with no logic: four string fields, each with a getter and a setter that store the
 * value unchanged. All ids, the sender included, are kept as text, and any field that is never set
 * stays null.
 */
package com.privatia.imsdk.data;

/**
 * The server's answer to a sent message: its ids and conversation.
 */
public class ResponseMessageBean {
    private String message_id;
    private String uuid;
    private String conversation_id;
    private String sender;

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getConversation_id() {
        return conversation_id;
    }

    public void setConversation_id(String conversation_id) {
        this.conversation_id = conversation_id;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

}
