package com.privatia.imsdk.data.group;

/**
 * Body of a read tag: tells the user's other devices that a conversation has been read.
 */
public class IMReadTagMessage {
    public final static String TEMPLATE_TYPE = "readTag";

    public String conversation_id;

    public IMReadTagMessage(String conversation_id) {
        this.conversation_id = conversation_id;
    }
}
