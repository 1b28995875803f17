/*
 * Reacts to the current user being removed from a group ("notify/booted"). shouldHandle parses the
 * body and loads or creates the group detail. It then asks the detail through tryMarkDelete
 * whether this event, stamped with its create_time, should take effect. If so, it saves the
 * detail, looks up the conversation's message list in the cache, adds a removal system message and
 * posts event code 3012. Otherwise it only logs both action times. buildMessage marks the detail
 * as chat type 3, type 2, read, and buildConversationId returns the fixed removal text.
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
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.utils.ImMessageProcessTrack;
import com.zj.mobile.message.utils.ToolsUtils;

import org.greenrobot.eventbus.EventBus;

public class BootedHandler extends MessageProcessor {
    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean src, MessageCache cache) {
        Gson gson = new Gson();
        ResponseMessageDetailsBean.ItemsBean.Body body = gson.fromJson(src.getContent().getBody(),
                ResponseMessageDetailsBean.ItemsBean.Body.class);
        String tgroupUrl = ToolsUtils.convertTGroupId(body.getGroupUri());
        ToolsUtils.convertTGroupUrl(tgroupUrl);
        GroupDetail groupDetail = ensureGroupDetail(repository, src, cache);
        // Only a true result from tryMarkDelete(1, create_time) leads to saving and notifying. A
        // false result ends in the log below, which prints this event's time next to the detail's
        // stored action time.
        if (groupDetail.tryMarkDelete(1, src.getCreate_time())) {
            // The detail is stored before the system message is added and before event 3012 is
            // posted.
            repository.getGroupDetailDao().insertGroupDetail(groupDetail);
            // The returned list is not used; only the cache lookup for the body's conversation id
            // happens.
            cache.getMessageList(repository, body.getConversationId());
            ImMessageProcessTrack.trackEvent(src.getMessage_id(), "group", "booted group:" + tgroupUrl);
            // Title "您已被移出群聊" ("you have been removed from the group chat"). The subtitle inserts
            // the decoded subject, e.g. subject "Team" gives "来自Team群".
            cache.addSystemMessage(repository.buildSystemMessage(body.getGroupUri(), "您已被移出群聊", String.format("来自%s群", ToolsUtils.decodeToString(body.getSubject())), src.getCreate_time()));
            EventBus.getDefault().post(new CodedArgs(3012));
        } else {
            ImMessageProcessTrack.trackEvent(src.getMessage_id(), "group", "booted ignore  group:" + tgroupUrl + " current action time :" +
                    src.getCreate_time() + " last action time :" + groupDetail.getActionTime());
        }

        // Returns true whether or not the removal took effect.
        return true;
    }

    @Override
    public void updateMessageList(MessageRepository repository, MessageList dst, ResponseMessageDetailsBean.ItemsBean src) {

    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail dst, ResponseMessageDetailsBean.ItemsBean src, MessageCache cache) {
        dst.setMessageChatType(3);
        dst.setMessageType(2);
        dst.setUnread(0);
        return dst;
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean src, MessageCache cache) {
        // Fixed removal text returned in place of an id.
        return "您已被移出群聊";
    }

    @Override
    public String getType2() {
        return "notify/booted";
    }
}
