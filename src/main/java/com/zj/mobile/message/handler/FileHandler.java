/*
 * Fills a detail for file messages by copying the file fields, a parsed duration and the reply
 * count from the bean. The conversation text is a fixed prefix plus the file name. shouldHandle
 * returns false, and pinning follows the runtime cloud-docs flag rather than the detail.
 * isMergeable, isSaveable, isBlankText and isMultiSend return true, while persistence keeps the
 * base default.
 */
package com.zj.mobile.message.handler;

import android.text.TextUtils;

import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;

public class FileHandler extends MessageHandler {

    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        return false;
    }

    @Override
    public boolean isPinned(MessageDetail detail) {
        // Every file message gets the same answer at a given moment, because the value comes from
        // the injected configuration and not from the detail.
        return InjectionWrapper.getTempInjection().enableCloudDocs();
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail detail, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        if (bean.getSender().equals(repository.currentUser)) {
            detail.setMessageChatType(2);
        } else {
            detail.setMessageChatType(1);
        }
        // The fields are copied straight from the content, so a null content throws here, before
        // the duration step.
        detail.setThumbnail_url(bean.getContent().getThumbnail_url());
        detail.setUrl(bean.getContent().getUrl());
        detail.setHash(bean.getContent().getHash());
        detail.setFilename(bean.getContent().getFilename());
        detail.setMime_type(bean.getContent().getMime_type());
        try {
            // A null, empty or non-numeric duration is swallowed and leaves duration as it was.
            // For example, "12" sets 12 and "abc" changes nothing.
            detail.setDuration(Integer.parseInt(bean.getContent().getDuration()));
        } catch (Throwable e) {
        }
        // As in ImageHandler, a message without annex keeps the reply count unset.
        if (bean.getAnnex() != null) {
            detail.setReplyNum(bean.getAnnex().getReplyNum());
        }
        return detail;
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        // A null bean, null content or empty file name all give the prefix followed by an empty
        // string, so the text never contains "null".
        return "[文件] " + ((bean != null && bean.getContent() != null && !TextUtils.isEmpty(bean.getContent().getFilename())) ? bean.getContent().getFilename() : "");
    }

    @Override
    public String getType2() {
        return "file";
    }


    @Override
    public void updateMessageList(MessageRepository repository, MessageList messageList, ResponseMessageDetailsBean.ItemsBean bean) {

    }

    @Override
    public boolean isMergeable(MessageDetail detail) {
        // isMergeable, isSaveable, isBlankText and isMultiSend all return true for files, the same
        // set of answers as ImageHandler.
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
