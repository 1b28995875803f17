/*
 * Handles kick notifications. shouldHandle marks every listed user as a deleted member of the
 * group in the cache, with one tracking event each. buildMessage returns a read group entry whose
 * conversation id comes from the body, and updateMessageList copies group id, conversation id and
 * subject onto the list row. buildConversationId joins the kicked users' names into text whose
 * wording depends on whether the current user is a group admin in the cache.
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
 * 踢出群
 */

public class KickNotify extends MessageProcessor {
    @Override
    public String getType2() {
        return "notify/kick";
    }

    @Override
    public boolean shouldHandle(MessageRepository store, ResponseMessageDetailsBean.ItemsBean m, MessageCache cache) {
        Gson gson = new Gson();
        ResponseMessageDetailsBean.ItemsBean.Body body = gson.fromJson(m.getContent().getBody(), ResponseMessageDetailsBean.ItemsBean.Body.class);
        // The converted group id keys each member record and appears in the tracking text.
        String groupId = ToolsUtils.convertTGroupId(body.getGroupUri());
        ToolsUtils.convertTGroupUrl(groupId);
        List<ResponseMessageDetailsBean.ItemsBean.User> users = gson.fromJson(m.getContent().getUser(), new TypeToken<List<ResponseMessageDetailsBean.ItemsBean.User>>(){}.getType());
        if (users != null && !users.isEmpty()) {
            for (ResponseMessageDetailsBean.ItemsBean.User user : users) {
                String phone = ToolsUtils.convertPhone(user.getUserUri());
                String nick = ToolsUtils.decodeToString(user.getDisplayName());
                int role = (user.getRole() != null && user.getRole().contains("chairman")) ? 1 : 0;
                GroupMembers member = GroupMembers.build(phone, groupId, nick, role);
                // A kicked user is still cached, but as a member record flagged deleted = 1, with
                // the same phone, group, nick and role as usual.
                member.setDeleted(1);
                cache.cacheGroupMember(member);
                ImMessageProcessTrack.trackEvent(m.getMessage_id(), "group", "group kick groupId:" + groupId + " phone:" + phone + " nick:" + nick + " role:" + role);
            }
        } else {
            // With no users listed, nothing is cached and only a tracking note is written; the
            // message is still accepted.
            ImMessageProcessTrack.trackEvent(m.getMessage_id(), "group", "group kick groupId:" + groupId + " users empty:");
        }
        return true;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository store, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean m, MessageCache cache) {
        messageDetail.setMessageChatType(3);
        messageDetail.setMessageType(2);
        messageDetail.setUnread(0);
        ResponseMessageDetailsBean.ItemsBean.Body body = new Gson().fromJson(m.getContent().getBody(), ResponseMessageDetailsBean.ItemsBean.Body.class);
        // Unlike ChangeAdminNotify, the detail's conversation id is taken here from the body's
        // conversation id.
        messageDetail.setConversation_id(body.getConversationId());
        return messageDetail;
    }

    @Override
    public void updateMessageList(MessageRepository store, MessageList item, ResponseMessageDetailsBean.ItemsBean m) {
        Gson gson = new Gson();
        ResponseMessageDetailsBean.ItemsBean.Body body = gson.fromJson(m.getContent().getBody(), ResponseMessageDetailsBean.ItemsBean.Body.class);
        String groupId = ToolsUtils.convertTGroupId(body.getGroupUri());
        item.setGroupId(groupId);
        item.setConversationId(body.getConversationId());
        // The converted group id is used both as the group id and as the receiver of the list row.
        item.setReceiver(groupId);
        item.setChatName(ToolsUtils.decodeToString(body.getSubject()));
    }

    @Override
    public String buildConversationId(MessageRepository store, ResponseMessageDetailsBean.ItemsBean m, MessageCache cache) {
        Gson gson = new Gson();
        ResponseMessageDetailsBean.ItemsBean.Body body = gson.fromJson(m.getContent().getBody(), ResponseMessageDetailsBean.ItemsBean.Body.class);
        String name = ToolsUtils.decodeToString(body.getSubject());
        List<ResponseMessageDetailsBean.ItemsBean.User> users = gson.fromJson(m.getContent().getUser(), new TypeToken<List<ResponseMessageDetailsBean.ItemsBean.User>>() {
        }.getType());
        String message = "";
        // A null or empty user list skips all of this and returns "".
        if (users != null && users.size() != 0) {
            String nickName = "";
            for (ResponseMessageDetailsBean.ItemsBean.User user : users) {
                user.getUserUri().replace("+86", "");
                String realName = ToolsUtils.decodeToString(user.getDisplayName());
                // Names are joined with the Chinese enumeration comma, so users named A and B give
                // "A、B".
                if (!TextUtils.isEmpty(nickName)) {
                    nickName += "、";
                }
                nickName += realName;
            }

            // 群主角色判断
            String tGroupId = ToolsUtils.convertTGroupId(body.getGroupUri());
            // The text depends on the cache's admin check for the current user. If it passes, the
            // result is "You have removed A、B from the group chat"; otherwise it is "A、B were
            // removed from group chat <subject>".
            if (cache.isGroupAdmin(store, store.currentUser, tGroupId))
                message = String.format("您已将%s移除群聊", nickName);
            else {
                message = String.format("%s被移出群聊%s", nickName, name);
            }
        }
        return message;
    }
}
