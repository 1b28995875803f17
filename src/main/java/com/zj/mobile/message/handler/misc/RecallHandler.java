/*
 * Turns a recall notice into an edit of the recalled message. buildMessage looks up the original
 * detail by recall_uuid and edits that stored row, falling back to dst when none is found. It
 * keeps the old content in extra only for text and burnt-template messages, replaces the content
 * with a "… recalled a message" notice from buildConversationId, clears the unread and @ flags,
 * stamps the recall time and writes the row back. buildConversationId names the recaller "你" when
 * the notice sender is the current user; otherwise it uses a quoted name. updateMessageList fills
 * the group fields from the body.
 */
package com.zj.mobile.message.handler.misc;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.processor.MessageDetailProcessor;
import com.zj.mobile.message.processor.MessageProcessor;
import com.zj.mobile.message.utils.ToolsUtils;

public class RecallHandler extends MessageProcessor {
    @Override
    public boolean shouldHandle(MessageRepository repository,
                                ResponseMessageDetailsBean.ItemsBean itemsBean, MessageCache cache) {
        return true;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail dst,
                                      ResponseMessageDetailsBean.ItemsBean src, MessageCache cache) {

        // If no stored message has that uuid, dst itself is edited and passed to
        // updateMessageDetail.
        MessageDetail newDetail = repository.queryMessageDetailByUUID(src.getContent().getRecall_uuid());
        if (newDetail != null) {
            dst = newDetail;
        }
        dst.setMessageChatType(3);
        dst.setMessageStatus(1);
        // For other merge types extra is cleared. For text and template/push/burnt, the original
        // content is copied into extra before being overwritten below.
        if (!TextUtils.equals("text", dst.getMergeType()) && !TextUtils.equals("template/push/burnt", dst.getMergeType())) {
            dst.setExtra(null);
        } else {
            dst.setExtra(dst.getMessageContent());
        }
        dst.setContent_type(src.getContent_type());
        dst.setMessageChatType(3);
        // buildConversationId looks the original up again by recall_uuid; only its returned text
        // is used here.
        dst.setMessageContent(buildConversationId(repository, src, cache));
        dst.setUnread(0);
        dst.setAt_flag(0);
        dst.setMessageRevertTime(src.getCreate_time());
        // Written with an update call rather than an insert before returning.
        repository.getMessageDetailDao().updateMessageDetail(dst);
        return dst;
    }

    @Override
    public String getType2() {
        return "recalls";
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean src,
                                      MessageCache cache) {
        String name = "你";
        // Whether or not the original is found, "你" is used when the sender is the current user;
        // only the source of another sender's name differs.
        MessageDetail messageDetail = repository.queryMessageDetailByUUID(src.getContent().getRecall_uuid());
        if (messageDetail != null) {
            messageDetail.setMessageChatType(3);
            messageDetail.setMessageStatus(1);
            messageDetail.setContent_type(src.getContent_type());
            String sender = src.getSender();
            boolean senderIsCurrentUser = TextUtils.equals(repository.currentUser, sender);
            // Example: sender name "Li" gives "“Li”撤回了一条消息", while the current user gives
            // "你撤回了一条消息".
            if (!senderIsCurrentUser)
                name = "“" + messageDetail.getSenderName() + "”";
        } else {
            String sender = src.getSender();
            boolean senderIsCurrentUser = TextUtils.equals(repository.currentUser, sender);
            if (!senderIsCurrentUser) {
                // Fallback name comes from getConversationPair for the notice's message type,
                // conversation id and sender; its value is wrapped in quotes.
                name = "“" + MessageDetailProcessor.getConversationPair(repository, src.getMessage_type(),
                        src.getConversation_id(), sender, cache).getValue() + "”";
            }
        }
        return name + "撤回了一条消息";
    }

    @Override
    public void updateMessageList(MessageRepository repository, MessageList dst,
                                  ResponseMessageDetailsBean.ItemsBean itemsBean) {
        Gson gson = new Gson();
        // Reads the group URI, conversation id and subject from the recall notice's JSON body.
        ResponseMessageDetailsBean.ItemsBean.Body body = gson.fromJson(itemsBean.getContent().getBody(),
                ResponseMessageDetailsBean.ItemsBean.Body.class);
        String tgroupUrl = ToolsUtils.convertTGroupId(body.getGroupUri());
        dst.setGroupId(tgroupUrl);
        dst.setConversationId(body.getConversationId());
        dst.setReceiver(tgroupUrl);
        dst.setChatName(ToolsUtils.decodeToString(body.getSubject()));
    }
}
