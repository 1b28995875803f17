/*
 * Handles group nickname changes by refreshing cached member records. shouldHandle parses the body
 * and users, calls ensureGroupDetail, and caches each user with their decoded display name and a
 * role derived from the role text. No message detail, list update or conversation text is produced
 * for this type.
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
 * 变更群内昵称
 */

public class ModifyNicknameNotify extends MessageProcessor {
    @Override
    public String getType2() {
        return "notify/modify-nickname";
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
                // A role containing "chairman" gives 1; anything else, including null, gives 0.
                int role = (user.getRole() != null && user.getRole().contains("chairman")) ? 1 : 0;
                // The new nickname reaches the cache as part of a freshly built member record for
                // this phone and group.
                cache.cacheGroupMember(GroupMembers.build(phone, groupId, nick, role));
                ImMessageProcessTrack.trackEvent(m.getMessage_id(), "group", "user nick groupId:" + groupId + " phone:" + phone + " nick:" + nick + " role:" + role);
            }
        } else {
            // With no users listed, nothing is cached, but the message is still accepted.
            ImMessageProcessTrack.trackEvent(m.getMessage_id(), "group", "user nick groupId:" + groupId + " users empty:");
        }

        // Returns true on every path that completes.
        return true;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository store, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean m, MessageCache cache) {
        // Returning null means no detail is built for a nickname change.
        return null;
    }

    @Override
    public void updateMessageList(MessageRepository store, MessageList item, ResponseMessageDetailsBean.ItemsBean m) {

    }

    @Override
    public String buildConversationId(MessageRepository store, ResponseMessageDetailsBean.ItemsBean m, MessageCache cache) {
        // No conversation text is produced, so the result is null.
        return null;
    }
}
