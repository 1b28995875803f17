/*
 * Builds the detail for voice messages (getType2 returns "audio"). buildMessage sets the chat side
 * by comparing the sender with repository.currentUser, copies the file fields from the content,
 * parses the duration, and flags a red-point audio status on messages from others. shouldHandle
 * returns false, the preview is the fixed "[语音]", and updateMessageList does nothing. The boolean
 * overrides make every voice message mergeable, notifiable and translatable, but not silent or
 * pinned.
 */
package com.zj.mobile.message.handler;

import android.text.TextUtils;

import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;

/**
 * 语音消息
 */
public class AudioProcessor extends MessageHandler {
    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        return false;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        // Chat type 2 marks a message sent by the current user and 1 a message from anyone else.
        // The red-point check below reads this value, so it must be set first.
        if (messageData.getSender().equals(repository.currentUser)) {
            messageDetail.setMessageChatType(2);//自己
        } else {
            messageDetail.setMessageChatType(1);//别人
        }
        // The file fields are copied straight from the content, and null values pass through
        // unchanged.
        messageDetail.setThumbnail_url(messageData.getContent().getThumbnail_url());
        messageDetail.setUrl(messageData.getContent().getUrl());
        messageDetail.setHash(messageData.getContent().getHash());
        messageDetail.setFilename(messageData.getContent().getFilename());
        messageDetail.setMime_type(messageData.getContent().getMime_type());
        // Duration arrives as a string. A null or non-numeric value such as "3.5" makes parseInt
        // throw, and the catch swallows it: the duration keeps whatever messageDetail already
        // held, and the build carries on.
        try {
            messageDetail.setDuration(Integer.parseInt(messageData.getContent().getDuration()));
        } catch (Throwable ignored) {

        }
        // Audio status 1 is set only when the annex has a non-empty red point and the chat type is
        // 1. The user's own voice messages therefore never get it here.
        if (messageData.getAnnex() != null) {
            if (!TextUtils.isEmpty(messageData.getAnnex().getRedPoint()) && messageDetail.getMessageChatType() == 1) {
                //标记已读未读状态
                messageDetail.setAudioStatus(1);
            }
        }
        return messageDetail;
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        // The label does not depend on the message; every voice message gets the same text.
        return "[语音]";
    }

    @Override
    public void updateMessageList(MessageRepository repository, MessageList listItem, ResponseMessageDetailsBean.ItemsBean messageData) {

    }

    @Override
    public String getType2() {
        return "audio";
    }

    @Override
    public boolean isSilent(MessageDetail messageEntity) {
        return false;
    }

    @Override
    public boolean isMergeable(MessageDetail messageEntity) {
        // Mergeable and notifiable hold for every message, whatever its content.
        return true;
    }

    @Override
    public boolean isNotifiable(MessageDetail messageEntity) {
        return true;
    }

    @Override
    public boolean isPinned(MessageDetail messageEntity) {
        return false;
    }

    /**
     * 支持转文字
     */
    @Override
    public boolean isTranslatable(MessageDetail messageEntity) {
        return true;
    }
}
