/*
 * Models a combined-forward message: a title, a description and an ordered list of forwarded
 * messages, each kept as an id paired with its raw content string. The list starts empty rather
 * than null, so entries can be added straight away.
 */
package com.privatia.imsdk.data;

import java.util.ArrayList;
import java.util.List;

public class IMCombineForwardMessage {
    public final static String TEMPLATE_TYPE = "combine_forward";

    /**
     * 标题
     */
    public String title;

    /**
     * 描述内容
     */
    public String content;

    /**
     * 用户合并转发的一组消息集合
     */
    public List<Message> messageList = new ArrayList<>();

    /**
     *  合并转发消息对象
     */
    public static class Message {

        /**
         * This is the only constructor, so every forwarded entry is created with both an id and
         * raw content; the setters can still replace them later.
         */
        public Message(String id, String rawContent) {
            this.msgId = id;
            this.rawContent = rawContent;
        }

        private String msgId;

        private String rawContent;

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public String getRawContent() {
            return rawContent;
        }

        public void setRawContent(String rawContent) {
            this.rawContent = rawContent;
        }
    }
}
