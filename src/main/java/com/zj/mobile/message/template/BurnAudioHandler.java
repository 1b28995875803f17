/*
 * Maps template/push/burna burn-after-reading audio messages into MessageDetail rows. buildMessage
 * sets the chat type by comparing the sender with the current user, copies the media fields from
 * the JSON body parsed as IMBurnMessage, and copies the reply count from the annex. shouldHandle
 * and the flag methods return false, except isTranslatable, which follows whether the burn message
 * has been read.
 */
package com.zj.mobile.message.template;

import com.privatia.imsdk.data.IMBurnMessage;
import com.google.gson.Gson;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.handler.MessageHandler;

public class BurnAudioHandler extends MessageHandler {
    @Override
    public String getType2() {
        return "template/push/burna";
    }

    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean message, MessageCache cache) {
        return false;
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean message, MessageCache cache) {
        // A fixed burn notice is returned for every message; the body is not read here.
        return "这是一条阅后即焚消息";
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

        try {
            // A parse error of the body leaves all fields unset; size and duration are parsed
            // separately, so a bad one does not lose the other.
            IMBurnMessage bean = new Gson().fromJson(messageBean.getContent().getBody(), IMBurnMessage.class);
            messageDetail.setUrl(bean.getUrl());
            messageDetail.setHash(bean.getHash());
            messageDetail.setFilename(bean.getFilename());
            messageDetail.setMime_type(bean.getMime_type());
            try {
                // A size that is missing or not a number throws NumberFormatException, which
                // leaves size unset but still lets the duration parse run.
                messageDetail.setSize(Long.parseLong(bean.getSize()));
            } catch (NumberFormatException e) {
            }
            // A bad duration throws to the outer catch. By then url, hash, filename, mime type and
            // any valid size are already set.
            messageDetail.setDuration(Integer.parseInt(bean.getDuration()));

        } catch (Throwable e) {

        }

        // The reply count is copied outside the try, so it is set even when the body fails to
        // parse. The annex must not be null.
        messageDetail.setReplyNum(messageBean.getAnnex().getReplyNum());
        return messageDetail;
    }

    @Override
    public void updateMessageList(MessageRepository repository, MessageList list, ResponseMessageDetailsBean.ItemsBean message) {

    }



    @Override
    public boolean isTranslatable(MessageDetail message) {
        // Translation is offered only once the burn message has been read.
        return message.isBurnMessageRead();
    }

    @Override
    public boolean isSilent(MessageDetail message) {
        // Silent, notifiable, revocable, countable, pinned and not-combined-or-emoji are all off
        // for burn audio.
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
