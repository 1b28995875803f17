/*
 * Diff rules for the conversation list. A row is the conversation with the same conversation id.
 * It is redrawn when any compared field changes, from the last message content and time to the
 * unread count and chat name.
 */
package com.zj.mobile.message.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.zj.mobile.message.database.entity.MessageList;

import java.util.List;

public class MessageListDiffCallback extends BaseQuickDiffCallback<MessageList> {

    public MessageListDiffCallback(List<MessageList> newList) {
        super(newList);
    }

    @Override
    protected boolean areItemsTheSame(MessageList oldItem, MessageList newItem) {
        return isSameConversation(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(MessageList oldItem, MessageList newItem) {
        return isConversationContentSame(oldItem, newItem);
    }

    protected boolean isSameConversation(MessageList oldItem, MessageList newItem) {
        // Identity rests only on the conversation id. So a conversation whose position changes
        // after a new message is still the same row to the differ, with its new content reported
        // as a change.
        return TextUtils.equals(oldItem.getConversationId(), newItem.getConversationId());
    }

    protected boolean isConversationContentSame(MessageList oldItem, MessageList newItem) {
        // Primitive fields are compared with ==. Strings use TextUtils.equals, where two nulls are
        // equal but a null and an empty string are not.
        return TextUtils.equals(oldItem.getLastMessageContent(), newItem.getLastMessageContent())
                && TextUtils.equals(oldItem.getConversationId(), newItem.getConversationId())
                && TextUtils.equals(oldItem.getAvatarImgUrl(), newItem.getAvatarImgUrl())
                && TextUtils.equals(oldItem.getGroupId(), newItem.getGroupId())
                && TextUtils.equals(oldItem.getReceiver(), newItem.getReceiver())
                && TextUtils.equals(oldItem.getStash_message(), newItem.getStash_message())
                && oldItem.getLastMessageTime() == newItem.getLastMessageTime()
                && oldItem.getLast_message_chat_type() == newItem.getLast_message_chat_type()
                && oldItem.getStash_time() == newItem.getStash_time()
                && oldItem.getTopStatus() == newItem.getTopStatus()
                && oldItem.getReadedStatus() == newItem.getReadedStatus()
                && oldItem.getMessageStatus() == newItem.getMessageStatus()
                && oldItem.getAt_me() == newItem.getAt_me()
                && oldItem.getIsUnDisturb() == newItem.getIsUnDisturb()
                && oldItem.getUnread_count() == newItem.getUnread_count()
                && TextUtils.equals(oldItem.getChatName(),newItem.getChatName())
                ;
    }
}
