/*
 * Handles the notify/quit event raised when the current user leaves a group. shouldHandle decodes
 * the JSON body to find the group, asks the GroupDetail to record a soft delete of type 1 at the
 * message's creation time, writes the record only when that mark is accepted, and logs either
 * outcome. buildMessage then stores the event as a notice that is already read, and
 * buildConversationId supplies a fixed quit text.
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
 * 自己退出群聊
 */
public class GroupSelfQuitHandler extends MessageProcessor {

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean message, MessageCache cache) {
        // The same fixed quit notice is returned for every message; nothing from the message is
        // read.
        return "您已退出群聊";
    }

    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean messageBean, MessageCache cache) {
        ResponseMessageDetailsBean.ItemsBean.Body body = new Gson().fromJson(messageBean.getContent().getBody(), ResponseMessageDetailsBean.ItemsBean.Body.class);
        String groupId = ToolsUtils.convertTGroupId(body.getGroupUri());
        ToolsUtils.convertTGroupUrl(groupId);

        // 1. 尝试更新 GroupDetail (软删除标记 + Action Time)
        GroupDetail groupDetail = ensureGroupDetail(repository, messageBean, cache);
        // 自己退群 -> type = 1, 时间使用消息创建时间
        boolean processed = groupDetail.tryMarkDelete(1, messageBean.getCreate_time());

        // Only an accepted mark is written to the group detail table. When it is refused the
        // stored record is left as it was, and both the message time and the stored action time
        // are logged so the refusal can be compared.
        if (processed) {
            repository.getGroupDetailDao().insertGroupDetail(groupDetail);

            body.getConversationId();

            ImMessageProcessTrack.trackEvent(messageBean.getMessage_id(), "group", "group self quit " + " groupId:" + groupId);

        } else {
            ImMessageProcessTrack.trackEvent(messageBean.getMessage_id(), "group", "group self quit ignore" + " groupId:" + groupId
                    + " current action time :" + messageBean.getCreate_time() + " last action time :" + groupDetail.getActionTime());
        }

        // True is returned whether or not the mark was accepted, so the return value does not show
        // which branch ran.
        return true;
    }


    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean messageBean, MessageCache cache) {

        // Chat type 3, message type 2 and unread 0 are set on every quit event, so the stored
        // notice starts out read.
        messageDetail.setMessageChatType(3);
        messageDetail.setMessageType(2);
        messageDetail.setUnread(0);
        return messageDetail;
    }

    @Override
    public String getType2() {
        return "notify/quit";
    }

    @Override
    public void updateMessageList(MessageRepository repository, MessageList list, ResponseMessageDetailsBean.ItemsBean message) {

    }


}
