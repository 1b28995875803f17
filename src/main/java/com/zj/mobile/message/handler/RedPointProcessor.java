/*
 * Consumes hidden red-point items typed "template/hide/redPoint" that report a voice message's
 * status. shouldHandle updates the status in the cache at once, queues a write of the same status
 * to the message table on the shared thread pool, and returns true on every path. buildMessage
 * returns null, so these items never become messages of their own.
 */
package com.zj.mobile.message.handler;

import android.text.TextUtils;

import com.zj.mobile.message.bean.ResponseMessageDetailsBean;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.processor.MessageCache;
import com.zj.mobile.message.utils.ThreadExecutorUtils;

/**
 * 语音消息 红点
 */
public class RedPointProcessor extends MessageHandler {
    @Override
    public boolean shouldHandle(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        // Items with no content or no audio message id change nothing but still return true.
        if (messageData.getContent() != null && !TextUtils.isEmpty(messageData.getContent().getAudioMessageId())) {
            String audioMessageId = messageData.getContent().getAudioMessageId();
            int audioStatus = messageData.getContent().getAudioStatus();
            // The cache is updated on the calling thread, while the database write is queued.
            // Readers of the cache can therefore see the new status before the stored row changes.
            cache.updateAudioStatus(audioMessageId, audioStatus);
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(() -> {
                saveAudioStatus(repository, audioMessageId, audioStatus);
            });
        }
        return true;
    }

    /**
     * Runs on a pool thread and updates the stored detail with the matching message id.
     */
    private static void saveAudioStatus(MessageRepository repository, String messageId, int audioStatus) {
        repository.getMessageDetailDao().modifyAudioStatus(messageId, audioStatus);
    }

    @Override
    public MessageDetail buildMessage(MessageRepository repository, MessageDetail messageDetail, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        return null;
    }

    @Override
    public String buildConversationId(MessageRepository repository, ResponseMessageDetailsBean.ItemsBean messageData, MessageCache cache) {
        // The preview is empty because these items build no message.
        return "";
    }

    @Override
    public void updateMessageList(MessageRepository repository, MessageList listItem, ResponseMessageDetailsBean.ItemsBean messageData) {

    }

    @Override
    public String getType2() {
        return "template/hide/redPoint";
    }
}
