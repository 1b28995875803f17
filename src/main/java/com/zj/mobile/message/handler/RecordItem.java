/*
 * Reacts to urgent-notice-success items by posting them as an event rather than storing them.
 * shouldHandle serializes a matching item to JSON, posts it on the default EventBus as a
 * CodedPayload with code 2008, and returns false in every case. The other overrides return fixed
 * values: buildMessage gives null, buildConversationId an empty string, and updateMessageList does
 * nothing.
 */
package com.zj.mobile.message.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.other.CodedPayload;
import com.zj.mobile.message.processor.MessageCache;

import org.greenrobot.eventbus.EventBus;

/**
 * 紧急通知成功消息
 */
public class RecordItem extends MessageHandler {

    @Override
    public String getType2() {
        return "template/moa/urgent_notice_successs";
    }

    /**
     * Leaves the given MessageList unchanged for this type.
     */
    @Override
    public void updateMessageList(@NonNull MessageRepository messageRepository, @NonNull MessageList messageList, @NonNull ResponseMessageDetailsBean.ItemsBean bean) {

    }

    @Override
    public boolean shouldHandle(@NonNull MessageRepository messageRepository, @Nullable ResponseMessageDetailsBean.ItemsBean bean, MessageCache cache) {
        //紧急通知成功
        if (null != bean && bean.getContent_type().equals("template/moa/urgent_notice_successs")){
            // GsonUtils serializes the whole incoming item bean, so subscribers receive every
            // field of the raw item rather than a MessageDetail.
            String json = com.blankj.utilcode.util.GsonUtils.toJson(bean);
            //发送事件通知
            EventBus.getDefault().post(new CodedPayload(2008,json));
            // Both branches return false, so the event is this method's only effect.
            return false;
        }
        return false;
    }

    @Override
    public MessageDetail buildMessage(@NonNull MessageRepository messageRepository, @NonNull MessageDetail messageDetail, @NonNull ResponseMessageDetailsBean.ItemsBean item, @Nullable MessageCache cache) {
        // Returns null, so this handler produces no MessageDetail.
        return null;
    }

    @Override
    public boolean isPersistable(MessageDetail messageDetail) {
        return true;
    }

    @Override
    public boolean isMergeable(MessageDetail messageDetail) {
        return true;
    }

    @Override
    public boolean isSaveable(MessageDetail messageDetail) {
        return true;
    }

    @Override
    public boolean isPinned(MessageDetail messageDetail) {
        return false;
    }

    @Override
    public String buildConversationId(@NonNull MessageRepository messageRepository, @NonNull ResponseMessageDetailsBean.ItemsBean item,@Nullable MessageCache cache) {
        // Always returns an empty string for this type.
        return "";
    }
}
