/*
 * Handles friend-request notifications typed "template/hide/newFriendNotification". shouldHandle
 * records a new-friend message through the repository when the sender is not the injected phone,
 * and it returns true on every path. buildMessage drops requests sent by the current user.
 * Otherwise it puts the text into one fixed conversation id, falling back to a generated request
 * sentence when the text is empty. The result is flagged as not persistable, mergeable, saveable
 * or pinned.
 */
package com.zj.mobile.message.handler;

import android.text.TextUtils;

import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;

public class NewFriendProcessor extends MessageHandler {
    @Override
    public boolean shouldHandle(MessageRepository provider, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        // The current user here is the injected phone, not repository.currentUser, which
        // buildMessage uses for the chat side.
        String currentUser = InjectionWrapper.getTempInjection().myIMPhone();
        // An item with an empty sender is accepted without saving anything.
        if (TextUtils.isEmpty(messageData.getSender())) {
            return true;
        }
        // Only requests from others call saveNewFriendMessage. TextUtils.equals also treats two
        // nulls as equal.
        if (!TextUtils.equals(messageData.getSender(), currentUser)) {
            provider.saveNewFriendMessage();
        }
        return true;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        //判断发送的消息，是不是自己发送的（拒绝自己发送添加好友消息）
        String currentUser = InjectionWrapper.getTempInjection().myIMPhone();
        // A request the current user sent is turned into null, so no detail is built for it.
        if(messageDetail.getSender().equals(currentUser)) {
            return null;
        }
        if (messageData.getSender().equals(repository.currentUser)) {
            messageDetail.setMessageChatType(2);//自己
        } else {
            messageDetail.setMessageChatType(1);//别人
        }
        // The content is the raw text from buildConversationId. Every request then goes into the
        // single fixed conversation id set next, not one per sender.
        messageDetail.setMessageContent(buildConversationId(repository, messageData, cache));
        messageDetail.setConversation_id("MOA.CUSTOM.NEWFRIEND.NOTIFACATION");
        // Example: with sender name "A" and empty text, the content becomes "A请求添加您为好友".
        if (TextUtils.isEmpty(messageDetail.getMessageContent())) {
            messageDetail.setMessageContent(messageDetail.getSenderName() + "请求添加您为好友");
        }
        return messageDetail;
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        // Returns the content text itself; buildMessage uses it as the message content, not as an
        // id.
        return messageData.getContent().getText();
    }

    @Override
    public void updateMessageList(MessageRepository repository, MessageList listItem, ResponseMessageDetailsBean.ItemsBean messageData) {

    }

    @Override
    public String getType2() {
        return "template/hide/newFriendNotification";
    }

    /**
     * Each of these flags returns false for every friend request.
     */
    @Override
    public boolean isPersistable(MessageDetail messageDetail) {
        return false;
    }

    @Override
    public boolean isMergeable(MessageDetail messageDetail) {
        return false;
    }

    @Override
    public boolean isSaveable(MessageDetail messageDetail) {
        return false;
    }

    @Override
    public boolean isPinned(MessageDetail messageDetail) {
        return false;
    }
}
