/*
 * Fallback handler for message types it does not support. buildMessage discards any item whose
 * content type contains "/hide/". Otherwise it rewrites the type to "none" and sets the chat side.
 * The preview is a fixed not-supported label, and getType2 returns an empty string.
 */
package com.zj.mobile.message.handler;

import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;

public class UnsupportedProcessor extends MessageHandler {

    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        return false;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        // Hidden types such as "template/hide/xyz" return null and never appear as unsupported
        // messages, while a type like "image/gif" passes on.
        if (messageDetail.getContent_type().contains("/hide/")) {
            return null;
        }
        // After this rewrite, the stored detail no longer carries the type it arrived with.
        messageDetail.setContent_type("none");
        if (messageData.getSender().equals(repository.currentUser)) {
            messageDetail.setMessageChatType(2);//自己
        } else {
            messageDetail.setMessageChatType(1);//别人
        }
        return messageDetail;
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        // The label is the same for every unsupported item.
        return "[暂不支持该消息类型]";
    }

    @Override
    public void updateMessageList(MessageRepository repository, MessageList listItem, ResponseMessageDetailsBean.ItemsBean messageData) {

    }

    @Override
    public String getType2() {
        return "";
    }
}
