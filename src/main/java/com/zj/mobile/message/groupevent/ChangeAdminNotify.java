/*
 * Handles change-admin group notifications in three parts. shouldHandle parses the JSON body and
 * user list, caches each listed user as a group member and records a tracking event per user. If
 * the body's admin number matches the current user, it also queues a system message. buildMessage
 * marks the detail as an already-read group entry, and updateMessageList copies group id,
 * conversation id and subject onto the list row. buildConversationId sets the message's
 * conversation id and returns the display text. Each method parses the body again from the raw
 * content, so no parsed state is shared between the calls.
 */
package com.zj.mobile.message.groupevent;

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
 * 变更管理员
 */

public class ChangeAdminNotify extends MessageProcessor {
    @Override
    public String getType2() {
        // Each processor in this package returns its own notify/ type string here.
        return "notify/change-admin";
    }

    @Override
    public boolean shouldHandle(MessageRepository store, ResponseMessageDetailsBean.ItemsBean m, MessageCache cache) {
        // Parses body first; a missing body means the message is not handled.
        Gson gson = new Gson();
        ResponseMessageDetailsBean.ItemsBean.Body body = gson.fromJson(m.getContent().getBody(), ResponseMessageDetailsBean.ItemsBean.Body.class);
        if (body == null) {
            return false;
        }
        // The group URI from the body is converted to the group id that keys every member cached
        // below.
        String groupId = ToolsUtils.convertTGroupId(body.getGroupUri());
        ToolsUtils.convertTGroupUrl(groupId);
        // Called before members are cached; the GroupDetail it returns is not kept here, unlike in
        // ModifySubjectNotify.
        ensureGroupDetail(store, m, cache);
        List<ResponseMessageDetailsBean.ItemsBean.User> users = gson.fromJson(m.getContent().getUser(), new TypeToken<List<ResponseMessageDetailsBean.ItemsBean.User>>() {
        }.getType());
        if (users != null && !users.isEmpty()) {
            for (ResponseMessageDetailsBean.ItemsBean.User user : users) {
                String phone = ToolsUtils.convertPhone(user.getUserUri());
                String nick = ToolsUtils.decodeToString(user.getDisplayName());
                // Role is 1 when the role text contains "chairman" and 0 otherwise, including when
                // it is null; for example "chairman" gives 1 and "member" gives 0.
                int role = (user.getRole() != null && user.getRole().contains("chairman")) ? 1 : 0;
                cache.cacheGroupMember(GroupMembers.build(phone, groupId, nick, role));
                // One tracking event is written per user, holding the group id, phone, nick and
                // computed role.
                ImMessageProcessTrack.trackEvent(m.getMessage_id(), "group", "group change admin:" + groupId + " phone:" + phone + " nick:" + nick + " role:" + role);
            }
        } else {
            // A null or empty user list still lets the message be handled; only a tracking note is
            // written.
            ImMessageProcessTrack.trackEvent(m.getMessage_id(), "group", "group change admin:" + groupId + " users empty:");
        }
        if (body != null) {
            // Only the "+86" prefix is removed, so "+86123" becomes "123", which is then compared
            // with store.currentUser.
            String phone = body.getAdmin().replace("+86", "");
            String name = ToolsUtils.decodeToString(body.getSubject());
            if (phone.equals(store.currentUser)) {
                // The system message says "You have become the new group owner", with the subtitle
                // "from group chat <name>", and is stamped with the message's create time.
                cache.addSystemMessage(store.buildSystemMessage(body.getGroupUri(), "您已成为新的群主", String.format("来自%s群聊", name), m.getCreate_time()));
            }
        }

        // Every path that gets past the body check returns true, whether or not users or a system
        // message were found.
        return true;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository store, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean m, MessageCache cache) {
        // Chat type 3, message type 2 and unread 0 are the same values that KickNotify,
        // QuitGroupNotify and ModifySubjectNotify set.
        messageDetail.setMessageChatType(3);
        messageDetail.setMessageType(2);
        messageDetail.setUnread(0);
        return messageDetail;
    }

    @Override
    public void updateMessageList(MessageRepository store, MessageList item, ResponseMessageDetailsBean.ItemsBean m) {
        Gson gson = new Gson();
        ResponseMessageDetailsBean.ItemsBean.Body body = gson.fromJson(m.getContent().getBody(), ResponseMessageDetailsBean.ItemsBean.Body.class);
        // The converted group id is written both as the group id and as the receiver; the chat
        // name is the decoded subject.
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
        List<ResponseMessageDetailsBean.ItemsBean.User> users = gson.fromJson(m.getContent().getUser(), new TypeToken<List<ResponseMessageDetailsBean.ItemsBean.User>>() {
        }.getType());
        if (body != null) {
            String admin = body.getAdmin();
            String phone = admin.replace("+86", "");
            String name = "";
            // This overwrites the incoming message's conversation id with the one from the body,
            // so later callers see the body's value.
            m.setConversation_id(body.getConversationId());
            ToolsUtils.decodeToString(body.getSubject());
            if (users != null) {
                for (ResponseMessageDetailsBean.ItemsBean.User u : users) {
                    // The loop does not break, so when several users carry a chairman role the
                    // last one's decoded name is used.
                    if (u.getRole() != null && u.getRole().contains("chairman")) {
                        name = ToolsUtils.decodeToString(u.getDisplayName());
                    }
                }
            }
            // Returns "You have become the new group owner" when the admin is the current user.
            // Otherwise, with a non-empty user list, it returns "<name> has become the new group
            // owner", where name stays "" if no chairman was listed. All other cases return null.
            if (phone.equals(store.currentUser)) {
                return "您已成为新的群主";
            } else if (users != null && !users.isEmpty()) {
                return String.format("%s已成为新的群主", name);
            }
        }
        return null;
    }
}
