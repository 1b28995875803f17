/*
 * Fills a message detail from an item of type "template/lzjm/vmedia". buildMessage sets the chat
 * type from whether the current user sent the item, copies the file fields, duration, secret
 * fields and reply count into the detail it was given and returns that same object. shouldHandle
 * always declines, and every video gets the same fixed conversation id.
 */
package com.zj.mobile.message.template;

import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.handler.MessageHandler;

public class VideoMessageHandler extends MessageHandler {
    @Override
    public MessageDetail buildMessage(MessageRepository messageRepository, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean itemsBean, MessageCache messageCache) {
        // The current user's own items get chat type 2 and all others get 1; the sender must be
        // non-null, because equals is called on it.
        if (itemsBean.getSender()
                .equals(messageRepository.currentUser)) {
            messageDetail.setMessageChatType(2);
        } else {
            messageDetail.setMessageChatType(1);
        }
        messageDetail.setThumbnail_url(itemsBean.getContent()
                .getThumbnail_url());
        messageDetail.setUrl(itemsBean.getContent()
                .getUrl());
        messageDetail.setHash(itemsBean.getContent()
                .getHash());
        messageDetail.setFilename(itemsBean.getContent()
                .getFilename());
        messageDetail.setMime_type(itemsBean.getContent()
                .getMime_type());
        // A null or non-numeric duration is swallowed and the previous duration kept; "30" would
        // store 30.
        try {
            messageDetail.setDuration(Integer.parseInt(itemsBean.getContent()
                    .getDuration()));
        } catch (Throwable e) {

        }
        // The three secret fields share one try, so a throw on one skips those after it.
        try {
            messageDetail.setSm2SecretId(itemsBean.getContent()
                    .getSm2SecretId());
            messageDetail.setSm4SecretKey(itemsBean.getContent()
                    .getSm4SecretKey());
            messageDetail.setSm4SecretIv(itemsBean.getContent()
                    .getSm4SecretIv());
        } catch (Throwable e) {

        }

        // Read without a guard, so the item must carry an annex.
        messageDetail.setReplyNum(itemsBean.getAnnex().getReplyNum());
        return messageDetail;
    }

    @Override
    public String getType2() {
        return "template/lzjm/vmedia";
    }

    @Override
    public boolean isMultiSend(MessageDetail messageDetail) {
        return true;
    }

    @Override
    public void updateMessageList(MessageRepository messageRepository, MessageList currentMessageList, ResponseMessageDetailsBean.ItemsBean itemsBean) {

    }

    @Override
    public boolean shouldHandle(MessageRepository messageRepository, ResponseMessageDetailsBean.ItemsBean itemsBean, MessageCache messageCache) {
        return false;
    }

    @Override
    public boolean isNotCombinedOrEmoji(MessageDetail messageDetail) {
        return false;
    }

    @Override
    public String buildConversationId(MessageRepository messageRepository, ResponseMessageDetailsBean.ItemsBean itemsBean, MessageCache messageCache) {
        // No item data is used, so the id is identical for every video.
        return "[加密视频]";
    }
}
