/*
 * Handles third-party app card messages whose body parses as IMThirdCardMessage. shouldHandle
 * rejects every bean. buildMessage records the direction and keeps the raw body in detail.extra,
 * and buildConversationId builds a preview from the card's app and title. The message list is left
 * unchanged, and the flags mark the message as not countable, not combined-or-emoji and not
 * pinned.
 */
package com.zj.mobile.message.handler

import com.privatia.imsdk.data.IMThirdCardMessage
import com.google.gson.Gson
import com.zj.mobile.message.bean.ResponseMessageDetailsBean
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.database.entity.MessageList
import com.zj.mobile.message.processor.MessageCache

/**
 * 第三方应用消息处理器
 */
class ThirdAppMessageHandler : MessageHandler() {

    companion object {
        const val TYPE2_THIRD_APP = "template/helper/thirdApp"
    }

    override fun getType2(): String = TYPE2_THIRD_APP

    override fun shouldHandle(repository: MessageRepository?, bean: ResponseMessageDetailsBean.ItemsBean?, cache: MessageCache?): Boolean = false

    override fun buildConversationId(repository: MessageRepository?, bean: ResponseMessageDetailsBean.ItemsBean?, cache: MessageCache?): String {
        if (bean != null) {
            return try {
                // For example, app "Notes" and title "Weekly report" give "[Notes] Weekly report".
                // A null content or a parse failure yields an empty string.
                val thirdBean = Gson().fromJson(bean.content.body, IMThirdCardMessage::class.java)
                "[${thirdBean.app}] ${thirdBean.title}"
            } catch (e: Exception) {
                ""
            }
        }
        return ""
    }

    override fun buildMessage(repository: MessageRepository?, detail: MessageDetail?, bean: ResponseMessageDetailsBean.ItemsBean?, cache: MessageCache?): MessageDetail? {
        if (bean != null && repository != null && detail != null) {
            // 2: 当前用户发送，1: 接收
            if (bean.sender == repository.currentUser) {
                detail.messageChatType = 2
            } else {
                detail.messageChatType = 1
            }
            // extra is left unchanged when content is null.
            bean.content?.let { detail.extra = it.body }
        }
        // A null bean, repository or detail returns detail unchanged, which may be null.
        return detail
    }

    override fun updateMessageList(repository: MessageRepository?, messageList: MessageList?, bean: ResponseMessageDetailsBean.ItemsBean?) = Unit

    override fun isCountable(detail: MessageDetail?): Boolean = false

    override fun isNotCombinedOrEmoji(detail: MessageDetail?): Boolean = false

    override fun isPinned(detail: MessageDetail?): Boolean = false
}
