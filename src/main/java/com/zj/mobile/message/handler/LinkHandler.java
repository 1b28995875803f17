/*
 * Builds the detail for link-template messages by storing the serialized content in the extra
 * field. The conversation text is a fixed prefix plus the link title. shouldHandle returns false
 * and updateMessageList does nothing. isPersistable returns true, unlike the other template
 * handlers here, while isMergeable and isPinned return false.
 */
package com.zj.mobile.message.handler;

import com.google.gson.Gson;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;

public class LinkHandler extends MessageHandler {

    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        return false;
    }


    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail detail, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        // Chat type is 2 when the sender equals repository.currentUser and 1 otherwise; a null
        // sender throws.
        if (bean.getSender().equals(repository.currentUser)) {
            detail.setMessageChatType(2);
        } else {
            detail.setMessageChatType(1);
        }
        Gson gson = new Gson();
        detail.setExtra(gson.toJson(bean.getContent()));
        return detail;
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        // Null content throws. A null title becomes the text "null" after the prefix.
        return "[链接] " + bean.getContent().getTitle();
    }

    @Override
    public String getType2() {
        return "template/link";
    }


    @Override
    public void updateMessageList(MessageRepository repository, MessageList messageList, ResponseMessageDetailsBean.ItemsBean bean) {

    }

    @Override
    public boolean isPersistable(MessageDetail detail) {
        // Overrides the base default of false, so link details answer true where email and
        // combine-forward details answer false.
        return true;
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
