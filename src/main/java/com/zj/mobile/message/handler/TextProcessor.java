/*
 * Builds plain text messages typed "text", including group announcements carried in the annex.
 * buildMessage sets the chat side and the content (through buildConversationId). It then records
 * @-mentions when the item's member is the current user, and copies the annex's reply, receipt,
 * emoji and announcement data as JSON strings. isDeletable allows deletion only for the current
 * user's own messages sent to someone other than themselves and outside four fixed receiver
 * numbers. Text messages are persistable, mergeable and saveable, but not pinned.
 */
package com.zj.mobile.message.handler;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.privatia.imsdk.data.group.AtExtra;
import com.google.gson.Gson;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;

/**
 * 文本消息
 */
public class TextProcessor extends MessageHandler {

    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        return false;
    }

    @Override
    public boolean isDeletable(MessageDetail messageEntity) {

        // Every condition must hold: a non-null entity, a sender equal to the injected phone, and
        // a receiver that differs from that phone and from each listed number. If any one fails,
        // the result is false.
        if (messageEntity != null && TextUtils.equals(messageEntity.getSender(), InjectionWrapper.getTempInjection().myIMPhone()) && !TextUtils.equals(messageEntity.getReceiver(), InjectionWrapper.getTempInjection().myIMPhone()) &&
                !TextUtils.equals(messageEntity.getReceiver(), "13000000000") &&
                !TextUtils.equals(messageEntity.getReceiver(), "13000000001") &&
                !TextUtils.equals(messageEntity.getReceiver(), "13000000002") &&
                !TextUtils.equals(messageEntity.getReceiver(), "13000000003")) {
            return true;
        }
        return false;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        // Chat type 2 marks the current user's own message and 1 a message from others.
        if (messageData.getSender().equals(repository.currentUser)) {
            messageDetail.setMessageChatType(2);//自己
        } else {
            messageDetail.setMessageChatType(1);//别人
        }
        // For an announcement the content becomes "[群公告]" instead of the text.
        messageDetail.setMessageContent(buildConversationId(repository, messageData, cache));
        // Mention data is read only when the item's member equals the current user and the annex
        // has an extra list. The whole list is stored as JSON even when the user sent the message.
        if (TextUtils.equals(messageData.getMember(), repository.currentUser) && messageData.getAnnex() != null && messageData.getAnnex().getExtraList() != null) {
            messageDetail.setAt_extra(new Gson().toJson(messageData.getAnnex().getExtraList()));
            // Flags are set only on messages from others. The loop stops at the first entry that
            // is either @all (flag 2) or the current user (flag 1), so list order decides: @all
            // before a personal mention gives 2, the reverse gives 1.
            if (!TextUtils.equals(messageData.getSender(), repository.currentUser)) {
                for (AtExtra extra : messageData.getAnnex().getExtraList()) {
                    if (extra.isAll()) {
                        messageDetail.setAt_flag(2);
                        break;
                    }
                    if (TextUtils.equals(extra.getPhone(), repository.currentUser)) {
                        messageDetail.setAt_flag(1);
                        break;
                    }
                }
            }
        }
        // The reply count is copied whenever an annex exists. Each remaining field is set only
        // when its annex part is non-null, so an absent part leaves the detail's earlier value in
        // place.
        if (messageData.getAnnex() != null) {
            //回复消息数量
            messageDetail.setReplyNum(messageData.getAnnex().getReplyNum());
            //回复消息内容
            if (messageData.getAnnex().getReplyMessage() != null) {
                messageDetail.setReplyContent(GsonUtils.toJson(messageData.getAnnex().getReplyMessage()));
                // Replies to the same root share this query: root id "abc" gives
                // "template_reply_abc".
                messageDetail.setTemplate_query("template_reply_" + messageData.getAnnex().getReplyMessage().getRootId());
            }
            //回执消息内容
            if (messageData.getAnnex().getReceiveList() != null) {
                messageDetail.setReceivedList(GsonUtils.toJson(messageData.getAnnex().getReceiveList()));
            }
            if (messageData.getAnnex().getEmojiExtra() != null) {
                messageDetail.setEmoji_extra(GsonUtils.toJson(messageData.getAnnex().getEmojiExtra()));
            }
            //群公告内容
            if (messageData.getAnnex().getAnnouncementMessage() != null) {
                messageDetail.setAnnouncementMessage(GsonUtils.toJson(messageData.getAnnex().getAnnouncementMessage()));
                // An announcement changes the content type to "group/bulletin". This matches the
                // "[群公告]" label that buildConversationId picks from the same annex check.
                messageDetail.setContent_type("group/bulletin");
            }
        }
        return messageDetail;
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        return isAnnouncement(messageData) ? "[群公告]" : messageData.getContent().getText();
    }

    @Override
    public void updateMessageList(MessageRepository repository, MessageList listItem, ResponseMessageDetailsBean.ItemsBean messageData) {

    }

    @Override
    public String getType2() {
        return "text";
    }

    /**
     * True only when there is an annex that holds an announcement; buildConversationId relies on
     * this check to choose its label.
     */
    protected boolean isAnnouncement(ResponseMessageDetailsBean.ItemsBean messageData) {
        return messageData.getAnnex() != null && messageData.getAnnex().getAnnouncementMessage() != null;
    }

    /**
     * 是否需要持久化保存数据库
     */
    @Override
    public boolean isPersistable(MessageDetail messageEntity) {
        return true;
    }

    @Override
    public boolean isMergeable(MessageDetail messageEntity) {
        return true;
    }

    @Override
    public boolean isSaveable(MessageDetail messageEntity) {
        return true;
    }

    @Override
    public boolean isPinned(MessageDetail messageEntity) {
        return false;
    }
}
