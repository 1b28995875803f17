/*
 * Stores template/custom_tip messages with their whole content object serialized back to JSON as
 * the detail's extra field, and uses the content's content text as the conversation text.
 * shouldHandle returns false and updateMessageList does nothing.
 */
package com.zj.mobile.message.template;

import com.google.gson.Gson;
import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.processor.MessageProcessor;

/**
 * 自定义提示
 */
public class CustomTipHandler extends MessageProcessor {

    @Override
    public String getType2() {
        return "template/custom_tip";
    }

    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean messageBean, MessageCache cache) {

        return false;
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean messageBean, MessageCache cache) {
        // The whole content object, not only its body, is re-serialized with Gson, so extra
        // carries every field Gson writes for it.
        messageDetail.setExtra(new Gson().toJson(messageBean.getContent()));
        return messageDetail;
    }

    @Override
    public void updateMessageList(MessageRepository repository, MessageList list, ResponseMessageDetailsBean.ItemsBean message) {

    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean message, MessageCache cache) {

        // The content field is read directly, so getContent() must not return null.
        return message.getContent().content;
    }

}
