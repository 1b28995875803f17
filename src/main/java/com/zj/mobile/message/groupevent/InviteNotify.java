/*
 * Accepts Invite notifications without reading their content. shouldHandle always returns true,
 * and the build methods return null while updateMessageList changes nothing.
 */
package com.zj.mobile.message.groupevent;

import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.processor.MessageProcessor;

/**
 * 群邀请 - add人
 */
public class InviteNotify extends MessageProcessor {
    @Override
    public String getType2() {
        return "notify/Invite";
    }

    @Override
    public boolean shouldHandle(MessageRepository store, ResponseMessageDetailsBean.ItemsBean m, MessageCache cache) {
        // Every message of this type is accepted; no group members or group details are touched.
        return true;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository store, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean m, MessageCache cache) {
        // No detail is built for this type.
        return null;
    }

    @Override
    public void updateMessageList(MessageRepository store, MessageList item, ResponseMessageDetailsBean.ItemsBean m) {

    }

    @Override
    public String buildConversationId(MessageRepository store, ResponseMessageDetailsBean.ItemsBean m, MessageCache cache) {
        // No conversation text is produced, so the result is null.
        return null;
    }
}
