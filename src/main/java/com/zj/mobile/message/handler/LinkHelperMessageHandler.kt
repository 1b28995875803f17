/*
 * Handles link messages sent by a helper account. Unlike the file and image handlers, buildMessage
 * keeps the raw body in detail.extra and parses out only the avatar and sender name, while
 * buildConversationId previews the body's introduce text. shouldHandle fills a missing
 * conversation id and saves the helper avatar. updateMessageList sets the list entry's avatar,
 * name and, if absent, its id. The flags also differ: revocable and notifiable, but not
 * persistable, countable, mergeable or pinned.
 */
package com.zj.mobile.message.handler

import android.text.TextUtils
import com.google.gson.Gson
import com.zj.mobile.bingo.util.MD5Utils
import com.zj.mobile.message.bean.KnowLedgeBean
import com.zj.mobile.message.bean.ResponseMessageDetailsBean
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.database.entity.MessageList
import com.zj.mobile.message.processor.MessageCache

/**
 * 链接助手消息处理器
 */
class LinkHelperMessageHandler : MessageHandler() {

    companion object {
        const val TYPE_LINK_HELPER = "template/helper/link"
    }

    override fun getType2(): String = TYPE_LINK_HELPER

    override fun shouldHandle(repository: MessageRepository?, bean: ResponseMessageDetailsBean.ItemsBean?, cache: MessageCache?): Boolean {
        // A null bean skips everything, yet true is still returned.
        if (bean != null) {
            if (TextUtils.isEmpty(bean.conversation_id)) {
                bean.conversation_id = MD5Utils.createConversationId(bean.sender, bean.member)
            }
            if (bean.content != null) {
                try {
                    val knowledgeBean = Gson().fromJson(bean.content.body, KnowLedgeBean::class.java)
                    repository?.saveHelperImg(knowledgeBean.assistantOssUrl, bean.conversation_id)
                } catch (e: Exception) {
                    // 内容解析失败时忽略
                }
            }
        }
        return true
    }

    override fun buildConversationId(repository: MessageRepository?, bean: ResponseMessageDetailsBean.ItemsBean?, cache: MessageCache?): String {
        if (bean != null) {
            // A null content or an unparsable body ends in the catch and yields an empty string.
            return try {
                "[链接] " + Gson().fromJson(bean.content.body, KnowLedgeBean::class.java).introduce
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
            // extra keeps the raw body even if the parse below fails; a null content stores null.
            detail.extra = bean.content?.body
            if (TextUtils.isEmpty(detail.conversation_id)) {
                detail.conversation_id = MD5Utils.createConversationId(bean.sender, bean.member)
            }
            try {
                // With a null content this access throws and is caught, leaving avatar and sender
                // name as they were.
                Gson().fromJson(bean.content.body, KnowLedgeBean::class.java).let { model ->
                    detail.avatarImg = model.assistantOssUrl
                    detail.senderName = model.name
                }
            } catch (e: Exception) {
                // 内容解析失败时忽略
            }
        }
        // Unlike the file and image handlers, this returns detail as given, so a null detail stays
        // null.
        return detail
    }

    override fun updateMessageList(repository: MessageRepository?, newBuild: MessageList, bean: ResponseMessageDetailsBean.ItemsBean?) {
        if (bean != null && bean.content != null) {
            try {
                Gson().fromJson(bean.content.body, KnowLedgeBean::class.java).let { model ->
                    newBuild.avatarImgUrl = model.assistantOssUrl
                    newBuild.chatName = model.name
                    if (TextUtils.isEmpty(newBuild.conversationId)) {
                        newBuild.conversationId = MD5Utils.createConversationId(bean.sender, bean.member)
                    }
                }
            } catch (e: Exception) {
                // 内容解析失败时忽略
            }
        }
    }

    /**
     * Fixed flags that do not look at the detail.
     */
    override fun isRevocable(detail: MessageDetail?): Boolean = true

    override fun isPersistable(detail: MessageDetail?): Boolean = false

    override fun isNotifiable(detail: MessageDetail?): Boolean = true

    override fun isNotCombinedOrEmoji(detail: MessageDetail?): Boolean = false

    override fun isMergeable(detail: MessageDetail?): Boolean = false

    override fun isCountable(detail: MessageDetail?): Boolean = false

    override fun isPinned(detail: MessageDetail?): Boolean = false
}
