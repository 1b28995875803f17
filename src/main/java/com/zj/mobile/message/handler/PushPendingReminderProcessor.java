/*
 * Builds pushed to-do reminders typed "template/push/pendingReminder/send". buildMessage sets the
 * chat side, stores the raw JSON body as extra, and sets the content to a bracketed push title.
 * buildConversationId gets that title by parsing the body as SendAppNotifyBean.NotifyBean.
 * shouldHandle returns false and updateMessageList does nothing. Like the non-push reminder, the
 * message is persistable, mergeable and saveable, but not pinned.
 */
package com.zj.mobile.message.handler;

import com.blankj.utilcode.util.GsonUtils;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.bean.SendAppNotifyBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;

public class PushPendingReminderProcessor extends MessageHandler {
    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        return false;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        if (messageData.getSender().equals(repository.currentUser)) {
            messageDetail.setMessageChatType(2);//自己
        } else {
            messageDetail.setMessageChatType(1);//别人
        }
        // The body is kept unparsed in extra, so the full notification stays available after the
        // content is cut to the title label.
        messageDetail.setExtra(messageData.getContent().getBody());
        messageDetail.setMessageContent(buildConversationId(repository, messageData, cache));
        return messageDetail;
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        String body = messageData.getContent().getBody();
        // The body is parsed into the nested NotifyBean type. A null result falls back to the same
        // "[待办]" label, and a push title of "审批" gives "[审批]".
        SendAppNotifyBean.NotifyBean notifyBean = GsonUtils.fromJson(body, SendAppNotifyBean.NotifyBean.class);
        return notifyBean != null ? "[" + notifyBean.getPushTitle() + "]" : "[待办]";
    }

    @Override
    public void updateMessageList(MessageRepository repository, MessageList listItem, ResponseMessageDetailsBean.ItemsBean messageData) {

    }

    @Override
    public String getType2() {
        return "template/push/pendingReminder/send";
    }

    /**
     * 是否需要持久化保存数据库
     */
    @Override
    public boolean isPersistable(MessageDetail messageEntity) {
        return true;
    }

    /**
     * These flags return true for every pushed reminder.
     */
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
