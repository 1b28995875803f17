/*
 * Handles meeting-started messages with minimal work. shouldHandle rejects every bean,
 * buildMessage only sets the message direction, the preview is a fixed string and the message list
 * is not changed.
 */
package com.zj.mobile.message.handler

import com.zj.mobile.message.bean.ResponseMessageDetailsBean
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.database.entity.MessageList
import com.zj.mobile.message.processor.MessageCache

/**
 * 会议开始消息处理器
 */
class MeetingMessageHandler : MessageHandler() {

    companion object {
        const val TYPE_MEETING = "template/meeting"
    }

    override fun getType2(): String = TYPE_MEETING

    /**
     * Returns false for every input, including non-null beans.
     */
    override fun shouldHandle(repository: MessageRepository?, bean: ResponseMessageDetailsBean.ItemsBean?, cache: MessageCache?): Boolean = false

    override fun buildConversationId(repository: MessageRepository?, bean: ResponseMessageDetailsBean.ItemsBean?, cache: MessageCache?): String {
        // Fixed text that ignores bean, repository and cache.
        return "[张三创建的会议已开始]"
    }

    override fun buildMessage(repository: MessageRepository?, detail: MessageDetail?, bean: ResponseMessageDetailsBean.ItemsBean?, cache: MessageCache?): MessageDetail? {
        // A null detail is tolerated through safe calls and returned as null.
        if (bean != null && repository != null) {
            // 2: 当前用户发送，1: 接收
            if (bean.sender == repository.currentUser) {
                detail?.messageChatType = 2
            } else {
                detail?.messageChatType = 1
            }
        }
        return detail
    }

    override fun updateMessageList(repository: MessageRepository?, messageList: MessageList?, bean: ResponseMessageDetailsBean.ItemsBean?) = Unit
}
