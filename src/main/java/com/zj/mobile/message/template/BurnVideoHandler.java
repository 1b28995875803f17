/*
 * Maps template/push/burnv burn-after-reading video messages into MessageDetail rows with
 * thumbnail, file, duration and size fields. buildMessage picks the chat type by sender, parses
 * the body as IMBurnMessage, copies its fields inside a try, then copies the annex reply count.
 * shouldHandle and all flag methods return false, and the conversation text is a fixed burn
 * notice.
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

public class BurnVideoHandler extends MessageHandler {
    @Override
    public String getType2() {
        return "template/push/burnv";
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
        //处理sender 以及 chatType
        if (messageBean.getSender().equals(repository.currentUser)) {
            // Chat type 2 when the sender is the current user, 1 otherwise. The sender must not be
            // null.
            messageDetail.setMessageChatType(2);
        }else {
            messageDetail.setMessageChatType(1);
        }


        // The parse sits outside the try, so malformed JSON throws out of buildMessage and only
        // the field copies below are guarded. A null body makes Gson return null, and the
        // NullPointerException on the first getter is caught below.
        IMBurnMessage messageContentBean = new Gson().fromJson(messageBean.getContent().getBody(), IMBurnMessage.class);
        try {

            messageDetail.setThumbnail_url(messageContentBean.getThumbnail_url());
            messageDetail.setUrl(messageContentBean.getUrl());
            messageDetail.setHash(messageContentBean.getHash());
            messageDetail.setFilename(messageContentBean.getFilename());
            messageDetail.setMime_type(messageContentBean.getMime_type());
            messageDetail.setHeight(messageContentBean.getThumbnail_height());
            messageDetail.setWidth(messageContentBean.getThumbnail_width());
            // Duration is parsed before size. A bad duration string leaves both duration and size
            // unset, while a bad size loses only the size.
            messageDetail.setDuration(Integer.parseInt(messageContentBean.getDuration()));
            messageDetail.setSize(Long.parseLong(messageContentBean.getSize()));

        } catch (Throwable e) {

        }
        // Copied after the try, so it is set even when a field copy fails. The annex must not be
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
        // for burn video.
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
