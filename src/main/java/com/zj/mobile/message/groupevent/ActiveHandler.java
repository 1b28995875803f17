/*
 * Handles "notify/Active" items by accepting every one of them and deriving nothing from it. No
 * message detail or conversation text is produced, and the message list is left unchanged.
 */
package com.zj.mobile.message.groupevent;

import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.processor.MessageProcessor;

public class ActiveHandler extends MessageProcessor {
    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean src, MessageCache cache) {
        // Accepts unconditionally without reading the item, so no field of src is touched here.
        return true;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail dst, ResponseMessageDetailsBean.ItemsBean src, MessageCache cache) {
        // Returns null rather than a detail; dst is not modified either.
        return null;
    }

    @Override
    public void updateMessageList(MessageRepository repository, MessageList dst, ResponseMessageDetailsBean.ItemsBean src) {
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean src, MessageCache cache) {
        return null;
    }

    @Override
    public String getType2() {
        return "notify/Active";
    }
}
