/*
 * Handles group name changes. shouldHandle writes the decoded subject into the cached GroupDetail
 * and, when one exists, into the cached message list entry for the message's conversation id,
 * tracking each step. buildMessage marks the detail as a read group entry, and updateMessageList
 * copies group id, conversation id and subject onto the list row. buildConversationId sets the
 * message's conversation id from the body and returns wording that differs for a group admin and
 * anyone else.
 */
package com.zj.mobile.message.groupevent;

import com.google.gson.Gson;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.GroupDetail;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.processor.MessageProcessor;
import com.zj.mobile.message.utils.ImMessageProcessTrack;
import com.zj.mobile.message.utils.ToolsUtils;

/**
 * 更新群名称
 */

public class ModifySubjectNotify extends MessageProcessor {
    @Override
    public String getType2() {
        return "notify/modify-subject";
    }

    @Override
    public boolean shouldHandle(MessageRepository store, ResponseMessageDetailsBean.ItemsBean m, MessageCache cache) {
        ResponseMessageDetailsBean.ItemsBean.Body body = new Gson().fromJson(m.getContent().getBody(), ResponseMessageDetailsBean.ItemsBean.Body.class);
        String tGroupId = ToolsUtils.convertTGroupId(body.getGroupUri());
        ToolsUtils.convertTGroupUrl(tGroupId);
        // The GroupDetail returned here is the object that is renamed and cached again, so the
        // rename relies on this call returning a detail.
        GroupDetail groupDetail = ensureGroupDetail(store, m, cache);
        String name = ToolsUtils.decodeToString(body.getSubject());
        groupDetail.setGroupName(name);
        cache.cacheGroupDetail(groupDetail);
        ImMessageProcessTrack.trackEvent(m.getMessage_id(), "group", "group name groupId:" + tGroupId + " name:" + name);
        // The lookup uses the conversation id already on the message, not the one in the body.
        MessageList list = cache.getMessageList(store, m.getConversation_id());
        if (list != null) {
            list.setChatName(name);
            cache.cacheMessageList(list);
            // The renamed list entry is cached and tracked under the "messageLIst" category.
            ImMessageProcessTrack.trackEvent(m.getMessage_id(), "messageLIst", "group name changed groupId:" + tGroupId + " messageList:" + list.getConversationId() + " name:" + name);
        } else {
            // When no list entry exists for the conversation, only the group detail is renamed and
            // a tracking note records this.
            ImMessageProcessTrack.trackEvent(m.getMessage_id(), "messageLIst", "group name changed but not messageList groupId:" + tGroupId + " name:" + name);
        }
        return true;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository store, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean m, MessageCache cache) {
        messageDetail.setMessageChatType(3);
        messageDetail.setMessageType(2);
        messageDetail.setUnread(0);
        return messageDetail;
    }

    @Override
    public void updateMessageList(MessageRepository store, MessageList item, ResponseMessageDetailsBean.ItemsBean m) {
        Gson gson = new Gson();
        ResponseMessageDetailsBean.ItemsBean.Body body = gson.fromJson(m.getContent().getBody(), ResponseMessageDetailsBean.ItemsBean.Body.class);
        String groupId = ToolsUtils.convertTGroupId(body.getGroupUri());
        item.setGroupId(groupId);
        item.setConversationId(body.getConversationId());
        item.setReceiver(groupId);
        // The chat name comes from the body's subject, so the list row shows the new group name.
        item.setChatName(ToolsUtils.decodeToString(body.getSubject()));
    }

    @Override
    public String buildConversationId(MessageRepository store, ResponseMessageDetailsBean.ItemsBean m, MessageCache cache) {
        ResponseMessageDetailsBean.ItemsBean.Body body = new Gson().fromJson(m.getContent().getBody(), ResponseMessageDetailsBean.ItemsBean.Body.class);
        String name = "";
        // When the body is null, name stays "" and the message's conversation id is left
        // unchanged.
        if (body != null) {
            String conversationId = body.getConversationId();
            m.setConversation_id(conversationId);
            name = ToolsUtils.decodeToString(body.getSubject());
        }

        // 群主角色判断
        String tGroupId = ToolsUtils.convertTGroupId(body.getGroupUri());
        String message;
        // For the subject "Team", an admin sees "You changed the group name to “Team”" and others
        // see "The group name was changed to “Team”".
        if (cache.isGroupAdmin(store, store.currentUser, tGroupId))
            message = "您修改群名称为“" + name + "”";
        else {
            message = "群名称修改为“" + name + "”";
        }
        return message;
    }
}
