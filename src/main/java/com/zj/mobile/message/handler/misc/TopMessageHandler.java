/*
 * Handles "notify/topMessage" items by calling IMInterface.queryTop() whenever shouldHandle runs,
 * then accepting the item. Nothing else is derived: no detail, conversation text or list change.
 * buildMessage does set chat type 3 on dst before returning null.
 */
package com.zj.mobile.message.handler.misc;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.processor.MessageProcessor;

public class TopMessageHandler extends MessageProcessor {
    @Override
    public boolean shouldHandle(MessageRepository repository,
                                ResponseMessageDetailsBean.ItemsBean itemsBean, MessageCache messageCache) {
        // The query is a side effect of the check itself, so each matching item, duplicates
        // included, triggers one queryTop call.
        IMInterface.queryTop();
        return true;
    }

    @Override
    public void updateMessageList(MessageRepository repository, MessageList dst,
                                  ResponseMessageDetailsBean.ItemsBean itemsBean) {
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail dst, ResponseMessageDetailsBean.ItemsBean src, MessageCache cache) {
        dst.setMessageChatType(3);
        // Null is returned after chat type 3 is set, so only the caller's dst carries the change.
        return null;
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean itemsBean,
                                      MessageCache cache) {
        return null;
    }

    @Override
    public String getType2() {
        return "notify/topMessage";
    }
}
