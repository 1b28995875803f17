/*
 * Fills a detail for image messages by copying the image fields, thumbnail size, duration, reply
 * count and QR code from the bean. The conversation text is a fixed label. shouldHandle returns
 * false, and pinning follows the runtime cloud-docs flag. isMergeable, isSaveable, isBlankText and
 * isMultiSend return true, as in FileHandler.
 */
package com.zj.mobile.message.handler;

import android.text.TextUtils;

import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;

public class ImageHandler extends MessageHandler {
    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        return false;
    }

    @Override
    public boolean isPinned(MessageDetail detail) {
        return InjectionWrapper.getTempInjection().enableCloudDocs();
    }


    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail detail, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        if (bean.getSender().equals(repository.currentUser)) {
            detail.setMessageChatType(2);
        } else {
            detail.setMessageChatType(1);
        }
        // Content is dereferenced here without a check, so a null content throws before the later
        // guarded steps are reached.
        detail.setThumbnail_url(bean.getContent().getThumbnail_url());
        detail.setUrl(bean.getContent().getUrl());
        detail.setHash(bean.getContent().getHash());
        detail.setFilename(bean.getContent().getFilename());
        detail.setMime_type(bean.getContent().getMime_type());
        try {
            // Width and height are parsed in separate try blocks, so a bad width such as "abc"
            // still lets a good height such as "240" be set.
            detail.setWidth(Integer.parseInt(bean.getContent().getThumbnail_width()));
        } catch (Throwable e) {
        }
        try {
            detail.setHeight(Integer.parseInt(bean.getContent().getThumbnail_height()));
        } catch (Throwable e) {

        }
        // Unlike width and height, duration is guarded only by an emptiness check with no catch. A
        // non-empty, non-numeric value such as "1.5" throws NumberFormatException out of
        // buildMessage.
        if (bean.getContent() != null && !TextUtils.isEmpty(bean.getContent().getDuration())) {
            detail.setDuration(Integer.parseInt(bean.getContent().getDuration()));
        }
        // The reply count is copied whenever an annex exists. The QR code is copied only when it
        // is non-empty, so an empty code leaves any earlier value in place.
        if (bean.getAnnex() != null) {
            detail.setReplyNum(bean.getAnnex().getReplyNum());
            if (!TextUtils.isEmpty(bean.getAnnex().getQRCode())) {
                detail.setQRCode(bean.getAnnex().getQRCode());
            }
        }
        return detail;
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        // Returns the same fixed label for every image, ignoring the bean.
        return "[图片]";
    }

    @Override
    public String getType2() {
        return "image";
    }


    @Override
    public void updateMessageList(MessageRepository repository, MessageList messageList, ResponseMessageDetailsBean.ItemsBean bean) {

    }

    @Override
    public boolean isMergeable(MessageDetail detail) {
        // Together with the three methods below, this answers true for images, overriding the base
        // default only for isSaveable, isBlankText and isMultiSend.
        return true;
    }

    @Override
    public boolean isSaveable(MessageDetail detail) {
        return true;
    }

    @Override
    public boolean isBlankText(MessageDetail detail) {
        return true;
    }

    @Override
    public boolean isMultiSend(MessageDetail detail) {
        return true;
    }
}
