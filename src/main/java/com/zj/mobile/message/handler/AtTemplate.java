/*
 * Handles items of type template/application/at through TextProcessor, overriding only the type
 * string and the value returned by buildConversationId.
 */
package com.zj.mobile.message.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.processor.MessageCache;

public class AtTemplate extends TextProcessor {
    @Override
    public String getType2() {
        return "template/application/at";
    }

    @Override
    public String buildConversationId(@NonNull MessageRepository messageRepository, @NonNull ResponseMessageDetailsBean.ItemsBean item, @Nullable MessageCache cache) {
        // For announcements it returns the fixed label [群公告]; otherwise it returns the body text
        // of the item's content.
        return isAnnouncement(item) ? "[群公告]" : item.getContent().getBody();
    }
}
