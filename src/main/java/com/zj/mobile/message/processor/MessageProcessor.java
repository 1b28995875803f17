/*
 * Base for handlers that turn one received message item into local rows: a subclass decides
 * whether it takes the item, builds its conversation id, fills a MessageDetail and updates the
 * conversation's MessageList, with the MessageCache passed along for lookups. The boolean hooks
 * give defaults for subclasses to override, and the content-type checks compare against fixed type
 * strings. injectSentMessage merges a detail with the row stored under its uuid while locking on
 * MessageSender.messageIdByUuid. ensureGroupDetail makes sure a group row exists for a group item.
 */
package com.zj.mobile.message.processor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.GroupDetail;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.send.MessageSender;
import com.zj.mobile.message.utils.ImMessageProcessTrack;
import com.zj.mobile.message.utils.ToolsUtils;
import org.greenrobot.eventbus.EventBus;

public abstract class MessageProcessor {

    public abstract boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean item, MessageCache cache);

    public abstract String getType2();

    public abstract String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean item, MessageCache cache);

    public abstract MessageDetail buildMessage(MessageRepository repository, MessageDetail detail, ResponseMessageDetailsBean.ItemsBean item, MessageCache cache);

    public abstract void updateMessageList(MessageRepository repository, MessageList list, ResponseMessageDetailsBean.ItemsBean item);

    /**
     * Hook defaults: isVisible, isSaveable and isCountable return true and the other plain hooks
     * return false, so a subclass overrides only those that differ for its type.
     */
    public boolean isPersistable(MessageDetail detail) {
        return false;
    }

    public boolean isVisible(MessageDetail detail) {
        return true;
    }

    public boolean isHidden(MessageDetail detail) {
        return false;
    }

    public boolean isNotifiable(MessageDetail detail) {
        return false;
    }

    public boolean isSilent(MessageDetail detail) {
        return false;
    }

    public boolean isSaveable(MessageDetail detail) {
        return true;
    }


    public boolean isRevocable(MessageDetail detail) {
        return false;
    }

    public boolean isCountable(MessageDetail detail) {
        return true;
    }

    public boolean isPinned(MessageDetail detail) {
        return false;
    }

    public boolean isTranslatable(MessageDetail detail) {
        return false;
    }

    /**
     * Reads the merge type, whereas isNotCombinedOrEmoji applies the same two exclusions to the
     * content type; a null merge type counts as mergeable because TextUtils.equals accepts null.
     */
    public boolean isMergeable(MessageDetail detail) {
        return !TextUtils.equals(detail.getMergeType(), "template/combine_forward")
                && !TextUtils.equals(detail.getMergeType(), "emoji");
    }

    public boolean isMultiSend(MessageDetail detail) {
        return false;
    }

    public boolean isDeletable(MessageDetail detail) {
        return false;
    }

    public boolean isBlankText(MessageDetail detail) {
        // Literal-first, so a null merge type returns false.
        return "text".equals(detail.getMergeType()) && TextUtils.isEmpty(detail.getReplyContent());
    }

    /**
     * Matches both the direct and the push form of the pending-reminder type. equals is called on
     * getContent_type(), so the content type must be non-null here and in the checks below.
     */
    public boolean isPendingReminder(MessageDetail detail) {
        if (detail.getContent_type().equals("template/pendingReminder/send")) {
            return true;
        }
        if (detail.getContent_type().equals("template/push/pendingReminder/send")) {
            return true;
        }
        return false;
    }

    public boolean isGroupCreateNotice(MessageDetail detail) {
        if (detail.getContent_type().equals("template/group_createFastNotice")) {
            return true;
        }
        return false;
    }

    /**
     * Accepts twelve content types. Any other type returns false, including the helper and
     * quick-notification templates that isGroupVisible accepts.
     */
    public boolean isDisplayable(MessageDetail detail) {
        if (detail.getContent_type().equals("text")) {
            return true;
        }
        if (detail.getContent_type().equals("image")) {
            return true;
        }
        if (detail.getContent_type().equals("emoji")) {
            return true;
        }
        if (detail.getContent_type().equals("video")) {
            return true;
        }
        if (detail.getContent_type().equals("file")) {
            return true;
        }
        if (detail.getContent_type().equals("audio")) {
            return true;
        }
        if (detail.getContent_type().equals("template/combine_forward")) {
            return true;
        }
        if (detail.getContent_type().equals("template/link")) {
            return true;
        }
        if (detail.getContent_type().equals("template/group_createFastNotice")) {
            return true;
        }
        if (detail.getContent_type().equals("template/pendingReminder/send")) {
            return true;
        }
        if (detail.getContent_type().equals("template/push/pendingReminder/send")) {
            return true;
        }
        if (detail.getContent_type().equals("group/bulletin")) {
            return true;
        }
        return false;
    }

    public boolean isNotCombinedOrEmoji(MessageDetail detail) {
        return !TextUtils.equals(detail.getContent_type(), "template/combine_forward")
                && !TextUtils.equals(detail.getContent_type(), "emoji");
    }

    /**
     * Only chat type 2 reaches the content test. Its list differs from isDisplayable: it adds the
     * helper link, helper third-app and quick-notification types and leaves out emoji, file, both
     * pending-reminder types and group bulletins.
     */
    public boolean isGroupVisible(MessageDetail detail) {
        if (detail.getMessageChatType() != 2) {
            return false;
        }
        return detail.getContent_type().equals("text")
                || detail.getContent_type().equals("template/combine_forward")
                || detail.getContent_type().equals("audio")
                || detail.getContent_type().equals("image")
                || detail.getContent_type().equals("video")
                || detail.getContent_type().equals("template/helper/link")
                || detail.getContent_type().equals("template/helper/thirdApp")
                || detail.getContent_type().equals("template/link")
                || detail.getContent_type().equals("template/group_createFastNotice")
                || detail.getContent_type().equals("template/quickNotification/send");

    }

    /**
     * With no stored row under the uuid, the new detail is inserted as it is. A stored row that
     * already has a message id is left unwritten. Only a stored row without a message id is
     * replaced by the new detail, which carries over its local fields.
     */
    public static void injectSentMessage(MessageRepository repository, String uuid, MessageDetail newSent) {
        // The query runs inside the lock, as MessageSender's lookup of the same uuid does, so the
        // two see each other's writes.
        synchronized (MessageSender.messageIdByUuid) {
            MessageDetail oldSent = repository.queryMessageDetailByUUID(uuid);
            if (oldSent != null) {
                // Copied before the early return; when no local copy exists newSent is written as it
                // is.
                newSent.setLocalUUID(oldSent.getLocalUUID());
                newSent.setUnread(oldSent.getUnread());
            }
            if (oldSent == null) {
                // The echo came before the send returned: its row is written now, so MessageSender,
                // finding it, drops the local copy instead of keeping it as still being sent.
                repository.insertMessageDetail(newSent);
                return;
            }
            if (TextUtils.isEmpty(oldSent.getMessageID())) {
                // A different conversation id is posted on EventBus with code 7001 and both ids,
                // and the message list is moved to the new id; if that update throws, the list
                // under the old id is removed instead.
                if (!TextUtils.equals(newSent.getConversation_id(), oldSent.getConversation_id())) {
                    String oldId = oldSent.getConversation_id();
                    String newId = newSent.getConversation_id();
                    EventBus.getDefault().post(new CodedArgs(7001, oldId, newId));
                    try {
                        repository.getMessageListDao().updateConversationId(oldId, newId);
                        ImMessageProcessTrack.trackEvent(newSent.getMessageID(), "detail", "update conversationID:" + newId + " old:" + oldId);
                    } catch (Throwable throwable) {
                        repository.getMessageListDao().removeConversationId(oldId);
                        ImMessageProcessTrack.trackEvent(newSent.getMessageID(), "detail", "update conversationID error  delete:" + newId + " old:" + oldId);
                    }
                }
//              保持uuid不变
                newSent.setLocalUUID(oldSent.getLocalUUID());
                // The file and thumbnail paths are taken from the stored copy, so the update keeps
                // them.
                newSent.setLocalFilePath(oldSent.getLocalFilePath());
                newSent.setLocalThumbnailFilePath(oldSent.getLocalThumbnailFilePath());
//              发送是保持已读徽标
                newSent.setUnread(oldSent.getUnread());
                newSent.setRefMessageId(oldSent.getRefMessageId());
                // A stored send time of 0 or less is dropped in favour of the received time. For a
                // stored time of 1500, the row keeps 1500.
                if (oldSent.getMessageSendTime() > 0) {
                    newSent.setMessageSendTime(oldSent.getMessageSendTime());
                }
                repository.getMessageDetailDao().updateMessageDetail(newSent);
                ImMessageProcessTrack.trackEvent(newSent.getMessageID(), "detail",
                        "messageSend :send success inject msgId"
                                + "  uuid:" + newSent.getUuid()
                                + " localUUid:" + newSent.getLocalUUID()
                                + " contentType:" + newSent.getContent_type()
                                + " content:" + newSent.getMessageContent()
                                + " conversationId:" + newSent.getConversation_id()
                                + " receiver:" + newSent.getReceiver()
                                + " chatType:" + newSent.getMessageChatType()
                );
            }
        }
    }

    /**
     * Parses the item's content body as JSON with Gson. The group detail is looked up by the
     * body's conversation id in the cache and then the DAO. When neither has it, a detail is built
     * from the decoded subject and the item's create time and inserted at once. A null body from
     * Gson makes the next line throw.
     */
    public static GroupDetail ensureGroupDetail(
            MessageRepository repository,
            ResponseMessageDetailsBean.ItemsBean item, MessageCache cache) {
        ResponseMessageDetailsBean.ItemsBean.Body body = new Gson().fromJson(item.getContent().getBody(), ResponseMessageDetailsBean.ItemsBean.Body.class);
        String groupId = ToolsUtils.convertTGroupId(body.getGroupUri());
        GroupDetail detail = cache.findGroupDetail(repository, body.getConversationId());

        if (detail == null) {
            detail = GroupDetail.build(body.getConversationId(), groupId,
                    ToolsUtils.decodeToString(body.getSubject()), item.getCreate_time());
            repository.getGroupDetailDao().insertGroupDetail(detail);
        }

        // Changes the caller's item: one without a conversation id takes the body's.
        if (TextUtils.isEmpty(item.getConversation_id()) && !TextUtils.isEmpty(body.getConversationId())) {
            item.setConversation_id(body.getConversationId());
        }

        return detail;
    }
}
