/*
 * Builds the detail for group fast-notice template messages. The message content is always the
 * fixed label, and the whole annex is kept as JSON together with its notice id. shouldHandle
 * returns false, updateMessageList does nothing, and isPersistable, isMergeable, isSaveable and
 * isPinned all return false.
 */
package com.zj.mobile.message.handler;

import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;

public class GroupNoticeHandler extends MessageHandler {

    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        return false;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail detail, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        if (bean.getSender().equals(repository.currentUser)) {
            detail.setMessageChatType(2);
        } else {
            detail.setMessageChatType(1);
        }
        // Message content comes from buildConversationId, so it is always the same fixed label and
        // never anything drawn from the bean.
        detail.setMessageContent(buildConversationId(repository, bean, messageCache));
        // With no annex, both notify fields keep whatever values the detail already had.
        if (bean.getAnnex() != null) {
            // The entire annex is serialized with GsonUtils, and the id is read separately through
            // getNotificaitionId so it can be looked up on its own.
            detail.setGroupNotify(com.blankj.utilcode.util.GsonUtils.toJson(bean.getAnnex()));
            detail.setGroupNotifyId(bean.getAnnex().getNotificaitionId());
        }
        return detail;
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        return "[快通知]";
    }

    @Override
    public String getType2() {
        return "template/group_createFastNotice";
    }


    @Override
    public void updateMessageList(MessageRepository repository, MessageList messageList, ResponseMessageDetailsBean.ItemsBean bean) {

    }

    @Override
    public boolean isPersistable(MessageDetail detail) {
        return false;
    }

    @Override
    public boolean isMergeable(MessageDetail detail) {
        return false;
    }

    @Override
    public boolean isSaveable(MessageDetail detail) {
        return false;
    }

    @Override
    public boolean isPinned(MessageDetail detail) {
        return false;
    }
}
