/*
 * Handles quick-notification delete messages purely as a side effect inside shouldHandle, which
 * updates the unread count through IMInterface and posts the result on the EventBus. buildMessage
 * returns null and buildConversationId returns an empty string, so no detail comes from this
 * handler.
 */
package com.zj.mobile.message.handler;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.processor.MessageCache;

import org.simple.eventbus.EventBus;

public class QuickNotifyDeleteHandler extends MessageHandler {

    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        // Calls quickNotifyUnreadNum with -1 and posts the returned value minus one under code and
        // tag 8004. For example, a return of 5 posts 4.
        int quickNotifyUnreadNum = IMInterface.quickNotifyUnreadNum(-1);
        EventBus.getDefault().post(new CodedArgs(8004, quickNotifyUnreadNum - 1), "8004");
        // Returns true without looking at the bean at all.
        return true;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail detail, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {

        // Returns null instead of filling the given detail.
        return null;
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        return "";
    }

    @Override
    public String getType2() {
        return "template/quickNotification/delete";
    }


    @Override
    public void updateMessageList(MessageRepository repository, MessageList messageList, ResponseMessageDetailsBean.ItemsBean bean) {

    }
}
