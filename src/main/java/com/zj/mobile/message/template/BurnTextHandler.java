/*
 * Maps template/push/burnt burn-after-reading text messages. buildConversationId returns the burn
 * text from the JSON body, or a fixed burn notice when the body is empty. buildMessage stores that
 * same string as the message content, along with the chat type and the annex reply count.
 * shouldHandle and all flag methods return false.
 */
package com.zj.mobile.message.template;

import android.text.TextUtils;

import com.privatia.imsdk.data.IMBurnMessage;
import com.google.gson.Gson;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.handler.MessageHandler;

public class BurnTextHandler extends MessageHandler {
    @Override
    public String getType2() {
        return "template/push/burnt";
    }

    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean message, MessageCache cache) {
        return false;
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean message, MessageCache cache) {
        // TextUtils.isEmpty is true for both null and "" bodies; only those get the fixed notice.
        if (TextUtils.isEmpty(message.getContent().getBody())) {
            return "这是一条阅后即焚消息";
        }
        
        // Unlike the media handlers, this parse is not wrapped in a try. A malformed body throws
        // out of this method and, through it, out of buildMessage.
        IMBurnMessage m = new Gson().fromJson(message.getContent().getBody(), IMBurnMessage.class);
        return m.getText();
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean messageBean, MessageCache cache) {
        //处理sender 以及 chatType
        if (messageBean.getSender().equals(repository.currentUser)) {
            // Chat type 2 when the sender is the current user, 1 otherwise. The sender must not be
            // null.
            messageDetail.setMessageChatType(2);
        }else {
            messageDetail.setMessageChatType(1);
        }
        // The content is whatever buildConversationId returns, so the stored content always
        // matches the conversation text.
        messageDetail.setMessageContent(buildConversationId(repository, messageBean, cache));

        // The annex must not be null for the reply count to be copied.
        messageDetail.setReplyNum(messageBean.getAnnex().getReplyNum());
        return messageDetail;
    }

    @Override
    public void updateMessageList(MessageRepository repository, MessageList list, ResponseMessageDetailsBean.ItemsBean message) {

    }



    @Override
    public boolean isSilent(MessageDetail message) {
        // Silent, notifiable, revocable, countable, pinned and not-combined-or-emoji are all off
        // for burn text.
        return false;
    }

    @Override
    public boolean isNotifiable(MessageDetail message) {
        return false;
    }

    @Override
    public boolean isRevocable(MessageDetail message) {
        return false;
    }

    @Override
    public boolean isCountable(MessageDetail message) {
        return false;
    }

    @Override
    public boolean isPinned(MessageDetail message) {
        return false;
    }

    @Override
    public boolean isNotCombinedOrEmoji(MessageDetail message) {
        return false;
    }
}
