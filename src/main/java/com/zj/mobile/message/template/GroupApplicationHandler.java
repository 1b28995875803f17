/*
 * Handles template/hide/group_application_verify messages about joining a group. For messages not
 * sent by the current user, shouldHandle builds a PendingRecord whose name text depends on the
 * annex's invite type and saves it as JSON through the repository. buildMessage drops messages
 * whose sender equals the current IM phone and files the rest under a fixed application
 * conversation id, with content from buildConversationId, which returns null.
 */
package com.zj.mobile.message.template;

import com.blankj.utilcode.util.GsonUtils;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.processor.MessageProcessor;
import com.zj.mobile.message.handler.model.PendingRecord;

public class GroupApplicationHandler extends MessageProcessor {
    @Override
    public String getType2() {
        return "template/hide/group_application_verify";
    }

    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean messageBean, MessageCache cache) {
        // Messages the current user sent are skipped. If reading the annex throws, the record is
        // still saved, but it carries no name or timestamp.
        if (!messageBean.getSender().equals(repository.currentUser)) {
            PendingRecord pendingRecord = new PendingRecord();
            try {
                ResponseMessageDetailsBean.GroupVerify groupVerify = messageBean.getAnnex().getGroupVerify();
                // 邀请
                if (groupVerify.getInviteType() == 1) {
                    // Invite type 1 names the inviter and the group, and 0 names the group owner
                    // and the group. Any other value leaves the name unset but still stamps the
                    // time.
                    pendingRecord.setName(groupVerify.getInviteer() + "申请加入：" + groupVerify.getGroupName());
                } else if (groupVerify.getInviteType() == 0) {
                    pendingRecord.setName(groupVerify.getGroupOwner() + "拒绝你加入群聊：" + groupVerify.getGroupName());
                }

                // The timestamp is the local time of handling, not the message's creation time.
                pendingRecord.setTimestamp(System.currentTimeMillis());
            } catch (Exception e) {

            }
            repository.saveMessageListApplyGroupMessage(GsonUtils.toJson(pendingRecord));
        }
        // True is returned in every case, including for the user's own messages.
        return true;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean messageBean, MessageCache cache) {
        String currentPhone = InjectionWrapper.getTempInjection().myIMPhone();
        // Returns null when the detail's sender matches the IM phone from the temp injection, so
        // the detail's sender must already be set. The branch below compares the bean's sender
        // with repository.currentUser instead.
        if (messageDetail.getSender().equals(currentPhone)) {
            return null;
        } else {
            // 处理 Sender & ChatType
            if (messageBean.getSender().equals(repository.currentUser)) {
                messageDetail.setMessageChatType(2);
            } else {
                messageDetail.setMessageChatType(1);
            }
            // buildConversationId returns null here, so the stored content is null.
            messageDetail.setMessageContent(buildConversationId(repository, messageBean, cache));
            // Every kept application message goes to this one fixed conversation id, whatever the
            // group.
            messageDetail.setConversation_id("MOA.HW.GROUP.APPLICATION");
            return messageDetail;
        }


    }

    @Override
    public void updateMessageList(MessageRepository repository, MessageList list, ResponseMessageDetailsBean.ItemsBean message) {

    }


    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean message, MessageCache cache) {
        return null;
    }

}
