package com.zj.mobile.message.bean;

/**
 * A pull of offline messages, passed to the IM stack as the request cookie: start after message from (null for no start point), page and page size.
 */
public class MessageBean {
    private String from;
    private String msgId;
    private String conversationId;
    private int page;
    private int size;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

}
