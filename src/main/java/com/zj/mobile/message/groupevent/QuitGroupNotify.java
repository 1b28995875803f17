/*
 * Handles quit-group notifications. shouldHandle calls ensureGroupDetail and caches each listed
 * user as a member flagged deleted, with one tracking event per user. buildMessage returns a read
 * group entry, and updateMessageList copies group id, conversation id and subject onto the list
 * row. buildConversationId joins the leaving users' names into a "has left the group chat" text.
 */
package com.zj.mobile.message.groupevent;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.GroupMembers;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.processor.MessageProcessor;
import com.zj.mobile.message.utils.ImMessageProcessTrack;
import com.zj.mobile.message.utils.ToolsUtils;

import java.util.List;

/**
 * 退出群聊
 */
public class QuitGroupNotify extends MessageProcessor {
    @Override
    public String getType2() {
        return "notify/quit-group";
    }

    @Override
    public boolean shouldHandle(MessageRepository store, ResponseMessageDetailsBean.ItemsBean m, MessageCache cache) {
        Gson gson = new Gson();
        ResponseMessageDetailsBean.ItemsBean.Body body = gson.fromJson(m.getContent().getBody(), ResponseMessageDetailsBean.ItemsBean.Body.class);
        String groupId = ToolsUtils.convertTGroupId(body.getGroupUri());
        ToolsUtils.convertTGroupUrl(groupId);
        // Called before members are cached; the GroupDetail it returns is not kept here.
        ensureGroupDetail(store, m, cache);
        List<ResponseMessageDetailsBean.ItemsBean.User> users = gson.fromJson(m.getContent().getUser(), new TypeToken<List<ResponseMessageDetailsBean.ItemsBean.User>>() {
        }.getType());
        if (users != null && !users.isEmpty()) {
            for (ResponseMessageDetailsBean.ItemsBean.User user : users) {
                String phone = ToolsUtils.convertPhone(user.getUserUri());
                String nick = ToolsUtils.decodeToString(user.getDisplayName());
                int role = (user.getRole() != null && user.getRole().contains("chairman")) ? 1 : 0;
                GroupMembers member = GroupMembers.build(phone, groupId, nick, role);
                // A user who quits stays in the cache as a member record flagged deleted = 1, as
                // in KickNotify.
                member.setDeleted(1);
                cache.cacheGroupMember(member);
                ImMessageProcessTrack.trackEvent(m.getMessage_id(), "group", "group quit group groupId:" + groupId + " phone:" + phone + " nick:" + nick + " role:" + role);
            }
        } else {
            // With no users listed, nothing is cached and only a tracking note is written; the
            // message is still accepted.
            ImMessageProcessTrack.trackEvent(m.getMessage_id(), "group", "group  quit group groupId:" + groupId + " users empty:");
        }
        return true;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository store, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean m, MessageCache cache) {
        messageDetail.setMessageChatType(3);
        messageDetail.setMessageType(2);
        messageDetail.setUnread(0);

        ResponseMessageDetailsBean.ItemsBean.Body body = new Gson().fromJson(m.getContent().getBody(), ResponseMessageDetailsBean.ItemsBean.Body.class);
        String tGroupId = ToolsUtils.convertTGroupId(body.getGroupUri());
        cache.isGroupAdmin(store, store.currentUser, tGroupId);
        return messageDetail;
    }

    @Override
    public void updateMessageList(MessageRepository store, MessageList item, ResponseMessageDetailsBean.ItemsBean m) {
        Gson gson = new Gson();
        ResponseMessageDetailsBean.ItemsBean.Body body = gson.fromJson(m.getContent().getBody(), ResponseMessageDetailsBean.ItemsBean.Body.class);
        // The converted group id is used both as the group id and as the receiver of the list row.
        String groupId = ToolsUtils.convertTGroupId(body.getGroupUri());
        item.setGroupId(groupId);
        item.setConversationId(body.getConversationId());
        item.setReceiver(groupId);
        item.setChatName(ToolsUtils.decodeToString(body.getSubject()));
    }

    @Override
    public String buildConversationId(MessageRepository store, ResponseMessageDetailsBean.ItemsBean m, MessageCache cache) {
        Gson gson = new Gson();
        ResponseMessageDetailsBean.ItemsBean.Body body = gson.fromJson(m.getContent().getBody(), ResponseMessageDetailsBean.ItemsBean.Body.class);
        ToolsUtils.convertTGroupId(body.getGroupUri());
        List<ResponseMessageDetailsBean.ItemsBean.User> users = gson.fromJson(m.getContent().getUser(), new TypeToken<List<ResponseMessageDetailsBean.ItemsBean.User>>() {
        }.getType());
        String message = "";
        if (users != null) {
            for (ResponseMessageDetailsBean.ItemsBean.User u : users) {
                // Names are joined with "、", so users A and B give "A、B has left the group chat".
                if (!TextUtils.isEmpty(message)) {
                    message += "、";
                }
                message += ToolsUtils.decodeToString(u.getDisplayName());
            }
        }
        // A null or empty user list leaves message as "", so the text becomes just "has left the
        // group chat" with no name in front.
        return String.format("%s已退出群聊", message);
    }
}
