/*
 * Maps email-template messages onto a detail whose extra field holds the serialized content. The
 * conversation text is a fixed prefix plus the content title. shouldHandle returns false for every
 * message, updateMessageList does nothing, and isPersistable, isMergeable and isPinned return
 * false.
 */
package com.zj.mobile.message.handler;

import com.google.gson.Gson;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;

public class EmailHandler extends MessageHandler {

    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        return false;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail detail, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        // Uses the same sender rule as the other handlers: 2 when the sender equals
        // repository.currentUser, otherwise 1.
        if (bean.getSender().equals(repository.currentUser)) {
            detail.setMessageChatType(2);
        } else {
            detail.setMessageChatType(1);
        }
        Gson gson = new Gson();
        // The whole content object is serialized, so any reader of the extra field gets every
        // content field and not only the title.
        detail.setExtra(gson.toJson(bean.getContent()));
        return detail;
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        // Needs non-null content. A null title is concatenated as the text "null" after the
        // prefix.
        return "[邮箱] " + bean.getContent().getTitle();
    }

    @Override
    public String getType2() {
        return "template/email";
    }


    @Override
    public void updateMessageList(MessageRepository repository, MessageList messageList, ResponseMessageDetailsBean.ItemsBean bean) {

    }

    @Override
    public boolean isPersistable(MessageDetail detail) {
        return false;
    }

    @Override
    public boolean isMergeable(MessageDetail detail) {
        return false;
    }

    @Override
    public boolean isPinned(MessageDetail detail) {
        return false;
    }

}
