/*
 * Reacts to items of type "template/hide/hw_reply" whose annex carries a function type, updating
 * local records on a background thread. shouldHandle hands the annex to dispatchFunType on the
 * shared thread pool and returns true at once. The dispatcher routes each known function type
 * either to a database update keyed by the annex's update id (reply count, receiver lists, ring
 * setting, feedback count) or to EventBus posts. Reply-count changes touch both the raw JSON copy
 * and the detail row under one static lock. buildMessage and the conversation id return null.
 */
package com.zj.mobile.message.template;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.database.entity.RawMessage;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.other.CodedPayload;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.processor.MessageProcessor;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolsUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ReplyMessageHandler extends MessageProcessor {
    /**
     * Static, so one lock covers every instance; it keeps two pool tasks from reading the same
     * count and both writing it plus one, which would lose an update.
     */
    private static final Object REPLY_NUM_LOCK = new Object();

    @Override
    public boolean shouldHandle(MessageRepository messageRepository, ResponseMessageDetailsBean.ItemsBean itemsBean, MessageCache messageCache) {
        // A null item, a null annex or an empty function type skips the dispatch, and true is
        // returned in every case.
        if (itemsBean != null) {
            ResponseMessageDetailsBean.Annex anx = itemsBean.getAnnex();
            if (anx != null) {
                if (!TextUtils.isEmpty(anx.getFunType())) {
                    // The update runs later on a pool thread, so the caller returns before any
                    // database change, and tasks for different items may run at the same time.
                    ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
                        dispatchFunType(anx, messageRepository, itemsBean);
                    });
                }
            }
        }
        return true;
    }

    private void dispatchFunType(ResponseMessageDetailsBean.Annex anx, MessageRepository messageRepository, ResponseMessageDetailsBean.ItemsBean itemsBean) {
        String funType = anx.getFunType();
        // Only non-empty function types are submitted, so the switch never sees null; unknown
        // values fall to default and do nothing.
        switch (funType) {
            case "subReplyNum":
                Log.i("透传消息", "回复数更新");
                updateReplyNum(messageRepository, anx);
                break;
            case "subReceive":
                Log.i("透传消息", "收到人员列表更新");
                updateReceiveState(messageRepository, itemsBean);
                break;
            case "subMsgRing":
                updateRingName(messageRepository, anx);
                break;
            case "subFastNoticeFeedbackResult":
                updateFeedbackCount(messageRepository, anx);
                break;
            case "subMsgTrainSwitch":
                // Two events carrying only a code and a null payload are posted, in this order.
                EventBus.getDefault().post(new CodedPayload(2003, null));
                EventBus.getDefault().post(new CodedPayload(2004, null));
                break;
            case "subGroupSettingChanges":
                // The receiver id is converted by ToolsUtils.convertTGroupId before being posted
                // with the event code.
                EventBus.getDefault().post(new CodedArgs(80003, ToolsUtils.convertTGroupId(itemsBean.getReceiver())));
                break;
            default:
                break;
        }
    }

    /**
     * A missing update id or a message not stored locally ends the update with no change.
     */
    private void updateRingName(MessageRepository messageRepository, ResponseMessageDetailsBean.Annex anx) {
        String updateId = anx.getUpdateId();
        if (TextUtils.isEmpty(updateId)) {
            return;
        }
        MessageDetail localDetail = messageRepository.getMessageDetailDao()
                .queryMessageDetailByMsgId(updateId);
        if (localDetail == null) {
            return;
        }
        // Content "1" sets the ring flag to 1 and any other value sets 0; the ring name is copied
        // in both cases, and the content must be non-null because equals is called on it.
        if (anx.getUpdateContent()
                .equals("1")) {
            localDetail.setIsRing(1);
            localDetail.setRingName(anx.getRingName());
        } else {
            localDetail.setIsRing(0);
            localDetail.setRingName(anx.getRingName());
        }
        messageRepository.getMessageDetailDao()
                .updateMessageDetail(localDetail);
    }

    /**
     * The raw JSON is updated first, then the detail row; holding the lock across both makes
     * concurrent updates apply to the two copies in the same order.
     */
    private void updateReplyNum(MessageRepository messageRepository, ResponseMessageDetailsBean.Annex anx) {
        synchronized (REPLY_NUM_LOCK) {
            updateRawReplyNum(messageRepository, anx);
            updateReplyNumInDb(messageRepository, anx);
        }
    }

    private void updateReplyNumInDb(MessageRepository messageRepository, ResponseMessageDetailsBean.Annex anx) {
        String updateId = anx.getUpdateId();
        if (TextUtils.isEmpty(updateId)) {
            return;
        }
        MessageDetail localDetail = messageRepository.getMessageDetailDao()
                .queryMessageDetailByMsgId(updateId);
        if (localDetail == null) {
            return;
        }
        // Example: a stored count of 4 becomes 5 for content "1" and 3 for anything else, null
        // included; nothing stops it going below zero.
        int replyNum = localDetail.getReplyNum();
        if (TextUtils.equals(anx.getUpdateContent(), "1")) {
            replyNum++;
        } else {
            replyNum--;
        }
        messageRepository.getMessageDetailDao()
                .updateMessageDetailReplyNum(updateId, replyNum);
    }

    private void updateFeedbackCount(MessageRepository messageRepository, ResponseMessageDetailsBean.Annex anx) {
        String updateId = anx.getUpdateId();
        if (TextUtils.isEmpty(updateId)) {
            return;
        }
        MessageDetail localDetail = messageRepository.getMessageDetailDao()
                .queryMessageDetailByMsgId(updateId);
        if (localDetail == null) {
            return;
        }

        // Every detail sharing the target's group notify id gets the new feedback count, not only
        // the target itself.
        List<MessageDetail> listMessageDetails = messageRepository.getMessageDetailDao()
                .queryMessageDetailsByNotifyId(localDetail.getGroupNotifyId());
        if (listMessageDetails == null) {
            return;
        }

        for (MessageDetail currentMessageDetail : listMessageDetails) {
            if (currentMessageDetail == null) {
                continue;
            }
            // Each detail's group notify JSON is parsed into an Annex, its feedback count replaced
            // by the update content string, then serialized back and saved row by row.
            ResponseMessageDetailsBean.Annex currentAnx = GsonUtils.fromJson(currentMessageDetail.getGroupNotify(), ResponseMessageDetailsBean.Annex.class);
            currentAnx.setFeedbackCount(anx.getUpdateContent());
            currentMessageDetail.setGroupNotify(GsonUtils.toJson(currentAnx));
            messageRepository.getMessageDetailDao()
                    .updateMessageDetail(currentMessageDetail);
        }
    }

    private void updateRawReplyNum(MessageRepository messageRepository, ResponseMessageDetailsBean.Annex anx) {
        String updateId = anx.getUpdateId();
        if (TextUtils.isEmpty(updateId)) {
            return;
        }
        RawMessage raw = messageRepository.getRawMessageDao()
                .query(updateId);
        if (raw == null) {
            return;
        }
        // The raw row holds the original item as JSON; it is parsed, its annex count stepped by
        // one as in updateReplyNumInDb, and written back whole, while a null parse or missing
        // annex leaves the row as it was.
        ResponseMessageDetailsBean.ItemsBean itemsBean = GsonUtils.fromJson(raw.getContent(), ResponseMessageDetailsBean.ItemsBean.class);
        if (itemsBean != null && itemsBean.getAnnex() != null) {
            int replyNum = itemsBean.getAnnex()
                    .getReplyNum();
            if (TextUtils.equals(anx.getUpdateContent(), "1")) {
                itemsBean.getAnnex()
                        .setReplyNum(replyNum + 1);
            } else {
                itemsBean.getAnnex()
                        .setReplyNum(replyNum - 1);
            }
            messageRepository.getRawMessageDao()
                    .updateContentByMessageId(updateId, GsonUtils.toJson(itemsBean));
        }
    }

    /**
     * The raw item's receive list is updated before the detail's received list; each returns on
     * its own when its record is missing.
     */
    private void updateReceiveState(MessageRepository messageRepository, ResponseMessageDetailsBean.ItemsBean itemsBean) {
        updateReceiveList(messageRepository, itemsBean);
        updateReceivedList(messageRepository, itemsBean);
    }

    private void updateReceivedList(MessageRepository messageRepository, ResponseMessageDetailsBean.ItemsBean itemsBean) {
        String messageId = itemsBean.getAnnex()
                .getUpdateId();
        if (TextUtils.isEmpty(messageId)) {
            return;
        }
        MessageDetail localDetail = messageRepository.getMessageDetailDao()
                .queryMessageDetailByMsgId(messageId);
        if (localDetail == null) {
            return;
        }
        // A missing list is seeded with the JSON of an empty list, so the parse below yields a
        // list to edit.
        if (localDetail.getReceivedList() == null) {
            localDetail.setReceivedList(GsonUtils.toJson(new ArrayList<String>()));
        }

        List<String> list = GsonUtils.fromJson(localDetail.getReceivedList(), GsonUtils.getListType(String.class));
        if (TextUtils.equals(itemsBean.getAnnex()
                .getUpdateContent(), "1")) {
            // Adding only when absent keeps duplicates out, and removal drops one occurrence.
            // Example: ["u1"] with sender "u2" and content "1" becomes ["u1","u2"]; with sender
            // "u1" and any other content it becomes [].
            if (!list.contains(itemsBean.getSender())) {
                list.add(itemsBean.getSender());
            }
        } else {
            list.remove(itemsBean.getSender());
        }
        messageRepository.getMessageDetailDao()
                .updateMessageDetailReceivedList(messageId, GsonUtils.toJson(list));
    }

    private void updateReceiveList(MessageRepository messageRepository, ResponseMessageDetailsBean.ItemsBean itemsBean) {
        String messageId = itemsBean.getAnnex()
                .getUpdateId();
        if (TextUtils.isEmpty(messageId)) {
            return;
        }
        RawMessage rawMessage = messageRepository.getRawMessageDao()
                .query(messageId);
        if (rawMessage == null) {
            return;
        }
        ResponseMessageDetailsBean.ItemsBean oldItemsBean = GsonUtils.fromJson(
                rawMessage.getContent(), ResponseMessageDetailsBean.ItemsBean.class);
        if (oldItemsBean == null) {
            return;
        }
        // The stored item must carry an annex, since it is read without a null check.
        List<String> receiveList = oldItemsBean.getAnnex()
                .getReceiveList();
        // A null receive list is replaced by a new empty one, which is stored back into the annex
        // below.
        if (receiveList == null) {
            receiveList = new ArrayList<String>();
        }
        if (TextUtils.equals(itemsBean.getAnnex()
                .getUpdateContent(), "1")) {
            if (!receiveList.contains(itemsBean.getSender())) {
                receiveList.add(itemsBean.getSender());
            }
        } else {
            receiveList.remove(itemsBean.getSender());
        }
        oldItemsBean.getAnnex()
                .setReceiveList(receiveList);
        messageRepository.getRawMessageDao()
                .updateContentByMessageId(messageId, GsonUtils.toJson(oldItemsBean));
    }

    @Override
    public MessageDetail buildMessage(MessageRepository messageRepository, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean itemsBean, MessageCache messageCache) {
        return null;
    }

    @Override
    public String getType2() {
        return "template/hide/hw_reply";
    }

    @Override
    public void updateMessageList(MessageRepository messageRepository, MessageList currentMessageList, ResponseMessageDetailsBean.ItemsBean itemsBean) {

    }

    @Override
    public String buildConversationId(MessageRepository messageRepository, ResponseMessageDetailsBean.ItemsBean itemsBean, MessageCache messageCache) {
        return null;
    }
}
