/*
 * Builds video messages typed "video". buildMessage sets the chat side, parses the thumbnail
 * width, height and duration from strings, and copies the file fields and the annex reply count.
 * Each parse failure is swallowed on its own, so a bad width does not stop the height or duration.
 * Pinning depends on the injected enableCloudDocs switch. Every video is mergeable, saveable,
 * counted as blank text and multi-sendable, and its preview is the fixed "[视频]".
 */
package com.zj.mobile.message.handler;

import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;

public class VideoProcessor2 extends MessageHandler {
    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        return false;
    }


    //允许置顶
    @Override
    public boolean isPinned(MessageDetail messageEntity) {
        // Read on each call, so the answer follows the injected setting at that moment, not
        // anything in the message.
        return InjectionWrapper.getTempInjection().enableCloudDocs();
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        if (messageData.getSender().equals(repository.currentUser)) {
            messageDetail.setMessageChatType(2);//自己
        } else {
            messageDetail.setMessageChatType(1);//别人
        }
        // Each dimension has its own try block: a width of "abc" leaves the width unchanged, but a
        // height of "240" is still set.
        try {
            messageDetail.setWidth(Integer.parseInt(messageData.getContent().getThumbnail_width()));
        } catch (Throwable ignored) {

        }
        try {
            messageDetail.setHeight(Integer.parseInt(messageData.getContent().getThumbnail_height()));
        } catch (Throwable ignored) {

        }
        messageDetail.setThumbnail_url(messageData.getContent().getThumbnail_url());
        messageDetail.setUrl(messageData.getContent().getUrl());
        messageDetail.setHash(messageData.getContent().getHash());
        messageDetail.setFilename(messageData.getContent().getFilename());
        messageDetail.setMime_type(messageData.getContent().getMime_type());
        // A duration that is null or not a whole number leaves the existing duration as it was.
        try {
            messageDetail.setDuration(Integer.parseInt(messageData.getContent().getDuration()));
        } catch (Throwable ignored) {

        }
        //回复消息数量
        if (messageData.getAnnex() != null) {
            // Without an annex, the reply count is left as it was.
            messageDetail.setReplyNum(messageData.getAnnex().getReplyNum());
        }
        return messageDetail;
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        return "[视频]";
    }

    @Override
    public void updateMessageList(MessageRepository repository, MessageList listItem, ResponseMessageDetailsBean.ItemsBean messageData) {

    }

    @Override
    public String getType2() {
        return "video";
    }

    @Override
    public boolean isMergeable(MessageDetail messageEntity) {
        return true;
    }

    @Override
    public boolean isSaveable(MessageDetail messageEntity) {
        return true;
    }

    /**
     * Blank text and multi-send return true for every video message.
     */
    @Override
    public boolean isBlankText(MessageDetail messageEntity) {
        return true;
    }

    @Override
    public boolean isMultiSend(MessageDetail messageEntity) {
        return true;
    }
}
