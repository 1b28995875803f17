/*
 * Turns audio/video call records into chat message details, or drops them when meetings are
 * disabled. buildMessage checks the ToolsUtils.enableMeeting switch, then sets call type,
 * direction, preview text, duration and status on the given detail and returns that same object.
 * Both buildMessage and buildConversationId read bean.annex.avCallMessage. The message list is
 * left untouched, and the fixed flags mark these messages as revocable but neither mergeable nor
 * pinned.
 */
package com.zj.mobile.message.handler

import com.zj.mobile.message.bean.ResponseMessageDetailsBean
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.database.entity.MessageList
import com.zj.mobile.message.processor.MessageCache
import com.zj.mobile.message.processor.MessageProcessor
import com.zj.mobile.message.utils.AppTrackUtil
import com.zj.mobile.message.utils.ChainTreeMap
import com.zj.mobile.message.utils.ToolsUtils

/**
 * 音视频通话消息处理器
 */
class AvCallMessageHandler : MessageProcessor() {

    override fun getType2(): String = "template/avCall"

    /**
     * Accepts every bean, including null; the only filtering is the meeting switch in
     * buildMessage.
     */
    override fun shouldHandle(repository: MessageRepository?, bean: ResponseMessageDetailsBean.ItemsBean?, cache: MessageCache?): Boolean = true

    /**
     * 构建音视频通话消息，音视频功能未启用时返回 null
     */
    override fun buildMessage(repository: MessageRepository?, detail: MessageDetail, bean: ResponseMessageDetailsBean.ItemsBean?, cache: MessageCache?): MessageDetail? {
        // 音视频功能未启用时，记录日志并忽略该消息
        if (!ToolsUtils.enableMeeting) {
            // Writes a single meetingStatus=false log entry before discarding, so the caller
            // receives null instead of a detail.
            AppTrackUtil.trackOperatingLog(ChainTreeMap<String, String>().puts("meetingStatus", "false"))
            return null
        }

        // 设置音视频通话类型（0: 视频通话, 其他: 语音通话）
        detail.call_type = getCallType(bean)

        // 设置聊天类型（2: 发送, 1: 接收）
        if (bean != null && repository != null) {
            // Reached only when both bean and repository are present; otherwise messageChatType
            // keeps whatever value the incoming detail already held.
            if (bean.sender == repository.currentUser) {
                detail.messageChatType = 2
            } else {
                detail.messageChatType = 1
            }
        }

        // 生成消息内容并设置通话时长和状态字段
        detail.messageContent = buildConversationId(repository, bean, cache)
        // If the call payload is absent, duration and call_status stay unchanged while the content
        // falls back to "[通话]".
        bean?.annex?.avCallMessage?.let { avCall ->
            detail.duration = avCall.avCallTime
            detail.call_status = avCall.avCallStatus
        }
        return detail
    }

    /**
     * 获取通话类型
     */
    private fun getCallType(bean: ResponseMessageDetailsBean.ItemsBean?): Int {
        // A missing annex or avCallMessage yields 0, the same code that buildConversationId labels
        // as video.
        return bean?.annex?.avCallMessage?.avCallType ?: 0
    }

    override fun buildConversationId(repository: MessageRepository?, bean: ResponseMessageDetailsBean.ItemsBean?, cache: MessageCache?): String {
        return bean?.annex?.avCallMessage?.let {
            when (it.avCallType) {
                0 -> "[视频通话]"
                else -> "[语音通话]"
            }
        } ?: "[通话]"
    }

    override fun updateMessageList(repository: MessageRepository?, messageList: MessageList?, bean: ResponseMessageDetailsBean.ItemsBean?) = Unit

    override fun isRevocable(detail: MessageDetail?): Boolean = true

    override fun isMergeable(detail: MessageDetail?): Boolean = false

    override fun isPinned(detail: MessageDetail?): Boolean = false
}
