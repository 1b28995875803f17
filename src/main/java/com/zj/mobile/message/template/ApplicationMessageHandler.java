/*
 * Handles items of type "template/moa/application" by accepting every item and producing nothing
 * to store. buildMessage marks the passed detail with chat type 3 yet returns null, and both the
 * message-list update and the conversation id are empty.
 */
package com.zj.mobile.message.template;

import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.processor.MessageProcessor;

public class ApplicationMessageHandler extends MessageProcessor {
    @Override
    public MessageDetail buildMessage(MessageRepository messageRepository, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean itemsBean, MessageCache messageCache) {
        // The chat type is set on the caller's detail object, so the mark stays on that instance
        // even though the method returns null instead of it.
        messageDetail.setMessageChatType(3);
        return null;
    }

    @Override
    public String getType2() {
        return "template/moa/application";
    }

    @Override
    public void updateMessageList(MessageRepository messageRepository, MessageList currentMessageList, ResponseMessageDetailsBean.ItemsBean itemsBean) {

    }

    @Override
    public boolean shouldHandle(MessageRepository messageRepository, ResponseMessageDetailsBean.ItemsBean itemsBean, MessageCache messageCache) {
        // Accepts every item regardless of repository, content or cache.
        return true;
    }

    @Override
    public String buildConversationId(MessageRepository messageRepository, ResponseMessageDetailsBean.ItemsBean itemsBean, MessageCache messageCache) {
        return null;
    }
}
