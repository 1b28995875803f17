/*
 * Unpacks combined-forward messages and sends each forwarded entry back through the detail
 * processor; the outer message itself is reduced to a few fixed answers. shouldHandle parses each
 * entry's raw content into an ItemsBean and passes it to MessageDetailProcessor with a true flag,
 * so nested entries go through the same handler path as ordinary messages. buildMessage stores the
 * whole content as JSON in the detail's extra field. isPersistable, isMergeable and isPinned
 * return false, and updateMessageList does nothing.
 */
package com.zj.mobile.message.handler;

import com.privatia.imsdk.data.IMCombineForwardMessage;
import com.google.gson.Gson;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.processor.MessageDetailProcessor;
import com.zj.mobile.message.utils.ImMessageProcessTrack;

public class CombineForwardHandler extends MessageHandler {


    /**
     * Returns true once the loop finishes, whatever happened to each forwarded entry.
     */
    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        IMCombineForwardMessage combineForwardMessage = bean.getContent();
        Gson gson = new Gson();

        // A null list skips the unpacking entirely, and null entries inside the list are skipped
        // one by one.
        if (combineForwardMessage.messageList != null) {
            for (IMCombineForwardMessage.Message message : combineForwardMessage.messageList) {
                if (message != null) {
                    // 组装成detail
                    try {
                        // Catching Throwable means a malformed raw entry, or a failure deep inside
                        // nested processing, stops only that entry: it is tracked under that
                        // entry's message id and the loop moves on to the next one.
                        ResponseMessageDetailsBean.ItemsBean detailBean  = gson.fromJson(message.getRawContent(), ResponseMessageDetailsBean.ItemsBean.class);
                        MessageDetailProcessor.getInstance().processMessage(repository, detailBean, messageCache, true);
                    } catch (Throwable e) {
                        ImMessageProcessTrack.trackEvent(message.getMsgId(), "raw", "detail with combine forward raw message error :" + e.getMessage());
                    }
                }
            }
        }

        return true;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail detail, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        // Chat type is 2 when the sender equals repository.currentUser and 1 otherwise; a null
        // sender throws here.
        if (bean.getSender().equals(repository.currentUser)) {
            detail.setMessageChatType(2);
        } else {
            detail.setMessageChatType(1);
        }
        Gson gson = new Gson();
        detail.setExtra(gson.toJson(bean.getContent()));
        return detail;
    }

    @Override
    public String getType2() {
        return "template/combine_forward";
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        // Every combine-forward message gets the same fixed label, whatever the bean holds.
        return "[聊天记录]";
    }


    @Override
    public void updateMessageList(MessageRepository repository, MessageList messageList, ResponseMessageDetailsBean.ItemsBean bean) {

    }

    @Override
    public boolean isPersistable(MessageDetail detail) {
        return false;
    }

    @Override
    public boolean isMergeable(MessageDetail detail) {
        return false;
    }

    @Override
    public boolean isPinned(MessageDetail detail) {
        return false;
    }
}
