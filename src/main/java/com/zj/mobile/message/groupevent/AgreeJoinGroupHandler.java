/*
 * Handles "notify/agree-join-group" items. shouldHandle parses the JSON body and converts its
 * group URI. It then runs ensureGroupDetail for the item and always accepts. Apart from
 * buildMessage stamping chat type 3 on dst, the remaining hooks produce nothing: they return null
 * or leave the list untouched.
 */
package com.zj.mobile.message.groupevent;

import com.google.gson.Gson;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.processor.MessageProcessor;
import com.zj.mobile.message.utils.ToolsUtils;

public class AgreeJoinGroupHandler extends MessageProcessor {
    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean src, MessageCache cache) {
        Gson gson = new Gson();
        // The body is a JSON string inside content and is parsed into the shared Body bean; the
        // same pattern appears in every group-event handler here.
        ResponseMessageDetailsBean.ItemsBean.Body body = gson.fromJson(src.getContent().getBody(),
                ResponseMessageDetailsBean.ItemsBean.Body.class);
        String tgroupUrl = ToolsUtils.convertTGroupId(body.getGroupUri());
        ToolsUtils.convertTGroupUrl(tgroupUrl);
        // The returned group detail is discarded; the call is made only for what it records
        // through the repository and cache.
        ensureGroupDetail(repository, src, cache);
        return true;
    }

    @Override
    public void updateMessageList(MessageRepository repository, MessageList dst, ResponseMessageDetailsBean.ItemsBean src) {

    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail dst, ResponseMessageDetailsBean.ItemsBean src, MessageCache cache) {
        // Chat type 3 is written to dst even though null is returned, so the change lives only on
        // the caller's object.
        dst.setMessageChatType(3);
        return null;
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean src, MessageCache cache) {
        return null;
    }

    @Override
    public String getType2() {
        return "notify/agree-join-group";
    }
}
