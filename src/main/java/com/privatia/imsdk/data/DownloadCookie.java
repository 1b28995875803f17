package com.privatia.imsdk.data;

/**
 * Cookie of a file download started through the IM stack: the message the file belongs to.
 */
public class DownloadCookie {
    private String msgId;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

}
