/*
 * Handles quick-notification read receipts in shouldHandle. It parses the body into an
 * IMQuickNotifyReadMessage, attaches the sender, posts it under code 8002 and logs it. When the
 * reader is the current user, it also asks the repository to update the notice. buildMessage
 * returns null and buildConversationId returns an empty string, so no detail is produced.
 */
package com.zj.mobile.message.handler;

import android.text.TextUtils;

import com.privatia.imsdk.data.IMQuickNotifyReadMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.utils.LogUtil;

import org.simple.eventbus.EventBus;

public class QuickNotifyReadHandler extends MessageHandler {

    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        // Only a non-empty body is parsed; anything else goes straight to returning true.
        if (bean != null && bean.getContent() != null && !TextUtils.isEmpty(bean.getContent().getBody())) {
            try {
                Gson gson = new Gson();
                IMQuickNotifyReadMessage quickNotifyReadMessage = gson.fromJson(bean.getContent().getBody(), new TypeToken<IMQuickNotifyReadMessage>() {
                }.getType());
                // The sender is copied onto the parsed message before posting so that subscribers
                // can tell who read it.
                quickNotifyReadMessage.setSender(bean.getSender());
                EventBus.getDefault().post(new CodedArgs(8002, quickNotifyReadMessage), "8002");
                LogUtil.INSTANCE.logDebug("quickNotify","sender="+bean.getSender()+" notificationId="+quickNotifyReadMessage.getNotification_id());
                // The event is posted for every sender, but the repository is updated only when
                // the reader is the current user.
                if (TextUtils.equals(bean.getSender(), repository.currentUser)) {
                    // Any Exception from parsing, posting, logging or the update is swallowed, and
                    // the steps after the failing one do not run. For example, if posting throws,
                    // the repository is not updated.
                    repository.updateGroupMessageQuickNotify(quickNotifyReadMessage.getNotification_id());
                }

            } catch (Exception e) {
            }
        }
        // Returns true whether parsing succeeded or not.
        return true;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail detail, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {

        return null;
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        return "";
    }

    @Override
    public String getType2() {
        return "template/quickNotification/read";
    }


    @Override
    public void updateMessageList(MessageRepository repository, MessageList messageList, ResponseMessageDetailsBean.ItemsBean bean) {

    }

}
