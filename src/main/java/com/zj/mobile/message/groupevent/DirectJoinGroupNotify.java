/*
 * Accepts directJoinGroup notifications without reading the body or users. buildMessage sets chat
 * type 3 and message type 2 on the passed detail and returns null, updateMessageList does nothing,
 * and buildConversationId returns null.
 */
package com.zj.mobile.message.groupevent;

import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.processor.MessageProcessor;

/**
 * 强制拉人
 */

public class DirectJoinGroupNotify extends MessageProcessor {
    @Override
    public String getType2() {
        return "notify/directJoinGroup";
    }

    @Override
    public boolean shouldHandle(MessageRepository store, ResponseMessageDetailsBean.ItemsBean m, MessageCache cache) {
        // Every message of this type is accepted; nothing is parsed or cached.
        return true;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository store, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean m, MessageCache cache) {
        messageDetail.setMessageChatType(3);
        messageDetail.setMessageType(2);
        // Null is returned after the fields are set, so only the caller's own reference to
        // messageDetail carries chat type 3 and message type 2.
        return null;
    }

    @Override
    public void updateMessageList(MessageRepository store, MessageList item, ResponseMessageDetailsBean.ItemsBean m) {

    }

    @Override
    public String buildConversationId(MessageRepository store, ResponseMessageDetailsBean.ItemsBean m, MessageCache cache) {
        return null;
    }
}
