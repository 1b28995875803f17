package com.zj.mobile.message.database.entity;

/**
 * A message as the server sent it (table RawMessage, key messageId), kept so that a pull can be
 * resumed and a message rebuilt. resolved is 1 once the message has been turned into a detail row;
 * singleConversation is 1 for rows that came only from a single conversation's history pull, not
 * from the account-wide offline stream.
 */
public class RawMessage {
    private String messageId;
    /**
     * The message JSON.
     */
    private String content;
    private int resolved;
    /**
     * Column create_time: the message's server time.
     */
    private long createTime;
    private int singleConversation;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getResolved() {
        return resolved;
    }

    public void setResolved(int resolved) {
        this.resolved = resolved;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getSingleConversation() {
        return singleConversation;
    }

    public void setSingleConversation(int singleConversation) {
        this.singleConversation = singleConversation;
    }
}
