/*
 * Handles quick-notification feedback sync messages in shouldHandle by parsing a non-empty body
 * into an IMQuickNotifyFeedbackMessage and posting it under code 8003. buildMessage returns null
 * and buildConversationId returns an empty string, so no detail is produced and updateMessageList
 * does nothing.
 */
package com.zj.mobile.message.handler;

import android.text.TextUtils;

import com.privatia.imsdk.data.IMQuickNotifyFeedbackMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.other.CodedArgs;
import com.zj.mobile.message.processor.MessageCache;

import org.simple.eventbus.EventBus;

public class QuickNotifySyncHandler extends MessageHandler {

    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean bean, MessageCache messageCache) {
        // A null bean, null content or empty body skips parsing, and no event is posted.
        if (bean != null && bean.getContent() != null && !TextUtils.isEmpty(bean.getContent().getBody())) {
            try {
                Gson gson = new Gson();
                IMQuickNotifyFeedbackMessage quickNotifyReceiveMessage = gson.fromJson(bean.getContent().getBody(), new TypeToken<IMQuickNotifyFeedbackMessage>() {
                }.getType());
                // Any parse or posting exception is swallowed, so a malformed body simply produces
                // no 8003 event.
                EventBus.getDefault().post(new CodedArgs(8003, quickNotifyReceiveMessage), "8003");
            } catch (Exception e) {

            }
        }
        // Returns true in every case.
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
        return "template/quickNotification/syncFeedback";
    }


    @Override
    public void updateMessageList(MessageRepository repository, MessageList messageList, ResponseMessageDetailsBean.ItemsBean bean) {

    }
}
