/*
 * Base class for the message handlers, extending MessageProcessor and giving default answers to
 * the per-detail flag queries that subclasses override one by one. Only isHidden and isPinned
 * compute anything; the other methods return constants.
 */
package com.zj.mobile.message.handler;

import android.text.TextUtils;

import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.processor.MessageProcessor;
import com.zj.mobile.message.utils.DateUtils;

public abstract class MessageHandler extends MessageProcessor {

    @Override
    public boolean isHidden(MessageDetail detail) {
        // All four conditions must hold: chat type 2, dateContrast of the send time at most 24 *
        // 60 = 1440, status 1, and a non-empty uuid. For example, a detail of type 1 is never
        // hidden, whatever its time.
        return detail.getMessageChatType() == 2
                && DateUtils.dateContrast(detail.getMessageSendTime()) <= 24 * 60
                && detail.getMessageStatus() == 1
                && !TextUtils.isEmpty(detail.getUuid());
    }

    @Override
    public boolean isPinned(MessageDetail detail) {
        // Reads a runtime flag from InjectionWrapper, so the answer is the same for every detail
        // at a given moment.
        return InjectionWrapper.getTempInjection().enableCloudDocs();
    }

    @Override
    public boolean isPersistable(MessageDetail detail) {
        return false;
    }

    @Override
    public boolean isSilent(MessageDetail detail) {
        return true;
    }

    @Override
    public boolean isMergeable(MessageDetail detail) {
        return true;
    }

    @Override
    public boolean isNotifiable(MessageDetail detail) {
        return true;
    }

    @Override
    public boolean isSaveable(MessageDetail detail) {
        return false;
    }

    @Override
    public boolean isRevocable(MessageDetail detail) {
        return true;
    }

    @Override
    public boolean isCountable(MessageDetail detail) {
        return true;
    }

}
