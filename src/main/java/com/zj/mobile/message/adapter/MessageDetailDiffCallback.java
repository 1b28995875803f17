/*
 * Diff rules for chat message bubbles. Identity is only the local UUID, so a message keeps its row
 * while its message id, statuses or progress change. Content sameness compares most displayed
 * fields. The callback records its creation time once, and one content check measures send times
 * against it.
 */
package com.zj.mobile.message.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.zj.mobile.message.database.entity.MessageDetail;

import java.util.List;

public class MessageDetailDiffCallback extends BaseQuickDiffCallback<MessageDetail> {

    public MessageDetailDiffCallback(List<MessageDetail> newList) {
        super(newList);
        // The createTime field initializer runs after super() but before this body, whatever its
        // place in the class. So the value assigned here is the one that stays.
        createTime = System.currentTimeMillis();
    }

    /**
     * This is taken once per callback in milliseconds, so every comparison in one diff pass uses
     * the same instant.
     */
    long createTime = 0;

    @Override
    protected boolean areItemsTheSame(MessageDetail oldItem, MessageDetail newItem) {
        return isSameMessage(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(MessageDetail oldItem, MessageDetail newItem) {
        return isMessageContentSame(oldItem, newItem);
    }

    protected boolean isSameMessage(MessageDetail oldItem, MessageDetail newItem) {
        // Two messages whose local UUIDs are both null count as the same item under
        // TextUtils.equals.
        return TextUtils.equals(oldItem.getLocalUUID(), newItem.getLocalUUID());
    }

    protected boolean isMessageContentSame(MessageDetail oldItem, MessageDetail newItem) {

        // Upload progress, download progress and play position are all part of content. Each
        // change in them makes the differ report that row as changed and rebind it.
        return TextUtils.equals(oldItem.getContent_type(), newItem.getContent_type())
                && TextUtils.equals(oldItem.getMessageID(), newItem.getMessageID())
                && TextUtils.equals(oldItem.getSenderName(), newItem.getSenderName())
                && TextUtils.equals(oldItem.getAudioText(), newItem.getAudioText())
                && TextUtils.equals(oldItem.getAvatarImg(), newItem.getAvatarImg())
                && TextUtils.equals(oldItem.getLocalThumbnailFilePath(), newItem.getLocalThumbnailFilePath())
                && TextUtils.equals(oldItem.getLocalFilePath(), newItem.getLocalFilePath())
                && oldItem.getReplyNum() == newItem.getReplyNum()
                && TextUtils.equals(oldItem.getQRCode(), newItem.getQRCode())
                && TextUtils.equals(oldItem.getReceivedList(), newItem.getReceivedList())
                && TextUtils.equals(oldItem.getReplyContent(), newItem.getReplyContent())
                && TextUtils.equals(oldItem.getTemplate_query(), newItem.getTemplate_query())
                && TextUtils.equals(oldItem.getGroupNotify(), newItem.getGroupNotify())
                && oldItem.getMessageStatus() == newItem.getMessageStatus()
                && oldItem.getUploadStatus() == newItem.getUploadStatus()
                && oldItem.getUploadProgress() == newItem.getUploadProgress()
                && oldItem.getFileStatus() == newItem.getFileStatus()
                && oldItem.getDownloadProgress() == newItem.getDownloadProgress()
                && createTime - oldItem.getMessageSendTime() < 5 * 60 * 1000 == createTime - oldItem.getMessageSendTime() < 5 * 60 * 1000
                && oldItem.getMessageChatType() == newItem.getMessageChatType()
                && oldItem.getMessageType() == newItem.getMessageType()
                && oldItem.getIsRing() == newItem.getIsRing()
                && oldItem.getMessageSendTime() == newItem.getMessageSendTime()
                && oldItem.getReadTotal() == newItem.getReadTotal()
                && oldItem.getUnread() == newItem.getUnread()
                && oldItem.getAudioStatus() == newItem.getAudioStatus()
                && oldItem.getPlayPosition() == newItem.getPlayPosition()
                ;
    }
}
