/*
 * Handles the notify/SessionEnded event raised when a group is disbanded. shouldHandle decodes the
 * body and marks the cached GroupDetail deleted at the message time. It then flags the
 * conversation's MessageList entry, queues a local system tip whose wording depends on whether the
 * current user is a group admin, and posts code 3012 with the group id on the EventBus. Unlike the
 * self-quit path, the group change goes to the MessageCache rather than straight to the group
 * detail table. updateMessageList fills the list row's group fields from the same body.
 */
package com.zj.mobile.message.groupevent;

import com.google.gson.Gson;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.GroupDetail;
import com.zj.mobile.message.database.entity.SystemMessage;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.processor.MessageProcessor;
import com.zj.mobile.message.utils.ImMessageProcessTrack;
import com.zj.mobile.message.utils.ToolsUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 群聊解散
 */
public class GroupSessionEndedHandler extends MessageProcessor {

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean message, MessageCache cache) {
        return "该群聊已解散";
    }

    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean messageBean, MessageCache cache) {
        // The body is JSON. The group URI is converted to the group id used for cache lookups,
        // logging and the EventBus event, while the raw URI is what the system tip receives.
        ResponseMessageDetailsBean.ItemsBean.Body body = new Gson().fromJson(messageBean.getContent().getBody(), ResponseMessageDetailsBean.ItemsBean.Body.class);
        String groupId = ToolsUtils.convertTGroupId(body.getGroupUri());
        ToolsUtils.convertTGroupUrl(groupId);
        String conversationId = body.getConversationId();

        // 获取 GroupDetail
        GroupDetail groupDetail = ensureGroupDetail(repository, messageBean, cache);

        // 执行解散逻辑
        groupDetail.setDeleted(1);
        // Unlike the self-quit path there is no time comparison: the delete flag and action time
        // are overwritten for every disband event.
        groupDetail.setActionTime(messageBean.getCreate_time());

        // 写入缓存
        cache.cacheGroupDetail(groupDetail);

        // The subject is decoded once and reused in the tip's source line.
        String groupName = ToolsUtils.decodeToString(body.getSubject());


        // The admin check has to come before the list and tip steps, since it selects both the log
        // text and the tip wording.
        boolean isGroupAdmin = cache.isGroupAdmin(repository, repository.currentUser, groupId);

        ImMessageProcessTrack.trackEvent(messageBean.getMessage_id(), "group", "group session end  " + " groupId:" + groupId + " isAdmin:" + isGroupAdmin);

        // 处理会话列表数据
        MessageList messageListItem = cache.getMessageList(repository, conversationId);

        // A conversation not found through the cache skips the flag entirely. Both branches set
        // the same flag and differ only in the log entry.
        if (messageListItem != null) {
            if (isGroupAdmin) {
                messageListItem.setIsDeleteGroup(1);
                ImMessageProcessTrack.trackEvent(messageBean.getMessage_id(), "messageLIst" , "group session end admin cleanMessage " + " groupId:" + groupId + " conversationId:" + conversationId);

            } else {
                // 普通成员：标记删除
                messageListItem.setIsDeleteGroup(1);
                ImMessageProcessTrack.trackEvent(messageBean.getMessage_id(), "messageLIst" , "group session end normal mark messagelist delete " + " groupId:" + groupId + " conversationId:" + conversationId);
            }
        }

        // 本地插入系统消息
        String content = isGroupAdmin ? "您已将创建的群聊解散" : "您加入的群聊已解散";

        // The tip is built from the group URI, the admin-dependent text, a "from <group name>"
        // line and the message creation time. It is then queued on the cache rather than written
        // at once.
        SystemMessage tipMsg = repository.buildSystemMessage(
                body.getGroupUri(),
                content, String.format("来自%s群聊", groupName), messageBean.getCreate_time()
        );
        // 加入缓存队列
        cache.addSystemMessage(tipMsg);

        // 通知界面群聊已解散
        EventBus.getDefault().post(new CodedArgs(3012, groupId));

        return true;
    }


    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean messageBean, MessageCache cache) {
        ResponseMessageDetailsBean.ItemsBean.Body content = new Gson().fromJson(messageBean.getContent().getBody(), ResponseMessageDetailsBean.ItemsBean.Body.class);
        String groupId = ToolsUtils.convertTGroupId(content.getGroupUri());
        cache.isGroupAdmin(repository, repository.currentUser, groupId);


        // Stored with chat type 3, message type 2 and already read, the same as the self-quit
        // notice.
        messageDetail.setMessageChatType(3);
        messageDetail.setMessageType(2);
        messageDetail.setUnread(0);
        return messageDetail;
    }


    @Override
    public void updateMessageList(MessageRepository repository, MessageList list, ResponseMessageDetailsBean.ItemsBean message) {
        ResponseMessageDetailsBean.ItemsBean.Body content = new Gson().fromJson(message.getContent().getBody(), ResponseMessageDetailsBean.ItemsBean.Body.class);
        String groupId = ToolsUtils.convertTGroupId(content.getGroupUri());
        // The group id serves as both the group id and the receiver, the conversation id comes
        // from the body, and the decoded subject becomes the chat name.
        list.setGroupId(groupId);
        list.setConversationId(content.getConversationId());
        list.setReceiver(groupId);
        list.setChatName(ToolsUtils.decodeToString(content.getSubject()));
    }


    @Override
    public String getType2() {
        return "notify/SessionEnded";
    }

}
