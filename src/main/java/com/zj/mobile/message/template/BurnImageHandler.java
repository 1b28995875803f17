/*
 * Maps template/push/burni burn-after-reading image messages into MessageDetail rows. buildMessage
 * picks chat type 2 or 1 by sender, copies thumbnail, file and size fields from the IMBurnMessage
 * body, then copies the annex reply count. shouldHandle and every flag method return false, and
 * the conversation text is a fixed burn notice.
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

public class BurnImageHandler extends MessageHandler {
    @Override
    public String getType2() {
        return "template/push/burni";
    }

    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean message, MessageCache cache) {
        return false;
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean message, MessageCache cache) {
        // The same fixed burn notice is returned for every message, whatever the body holds.
        return "这是一条阅后即焚消息";
    }


    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean messageBean, MessageCache cache) {
        // 处理 sender 以及 chatType
        if (messageBean.getSender().equals(repository.currentUser)) {
            // Chat type 2 when the sender is the current user, 1 otherwise. The sender must not be
            // null.
            messageDetail.setMessageChatType(2);
        } else {
            messageDetail.setMessageChatType(1);
        }

        // 处理 IMBurnMessage 的 JSON 解析
        try {
            // All fields are copied inside one try, in order. A failure stops copying at that
            // point, so earlier fields keep their values and later ones stay unset. For example, a
            // size of "12k" throws only after width is set, so only the size is lost.
            IMBurnMessage bean = new Gson().fromJson(messageBean.getContent().getBody(), IMBurnMessage.class);
            messageDetail.setThumbnail_url(bean.getThumbnail_url());
            messageDetail.setUrl(bean.getUrl());
            messageDetail.setHash(bean.getHash());
            messageDetail.setFilename(bean.getFilename());
            messageDetail.setMime_type(bean.getMime_type());
            // Height and width take the thumbnail's dimensions.
            messageDetail.setHeight(bean.getThumbnail_height());
            messageDetail.setWidth(bean.getThumbnail_width());
            messageDetail.setSize(Long.parseLong(bean.getSize()));
        } catch (Throwable e) {
        }
        // Copied outside the try, so it is set even when parsing fails. The annex must not be
        // null.
        messageDetail.setReplyNum(messageBean.getAnnex().getReplyNum());

        return messageDetail;
    }

    @Override
    public void updateMessageList(MessageRepository repository, MessageList list, ResponseMessageDetailsBean.ItemsBean message) {

    }

    @Override
    public boolean isSilent(MessageDetail message) {
        // Silent, notifiable, revocable, countable, pinned and not-combined-or-emoji are all off
        // for burn images.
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
