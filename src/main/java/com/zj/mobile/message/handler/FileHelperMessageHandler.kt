/*
 * Handles file messages sent by a helper account whose body is KnowLedgeBean JSON. shouldHandle
 * makes sure the bean has a conversation id and stores the helper avatar through the repository.
 * buildMessage copies the file metadata onto the detail, and updateMessageList sets the list
 * entry's avatar and name. Each step parses bean.content.body with a new Gson and swallows
 * exceptions, so a bad body leaves fields unset instead of failing. A missing conversation id is
 * always derived from MD5Utils.createConversationId(sender, member).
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
 * 文件助手消息处理器
 */
class FileHelperMessageHandler : MessageHandler() {

    companion object {
        const val TYPE_FILE_HELPER = "template/helper/file"
    }

    override fun getType2(): String = TYPE_FILE_HELPER

    override fun shouldHandle(repository: MessageRepository?, bean: ResponseMessageDetailsBean.ItemsBean?, cache: MessageCache?): Boolean {
        // The id is filled before saveHelperImg below, so the avatar is stored under a non-empty
        // conversation id.
        if (bean != null && TextUtils.isEmpty(bean.conversation_id)) {
            bean.conversation_id = MD5Utils.createConversationId(bean.sender, bean.member)
        }
        if (bean != null && bean.content != null) {
            try {
                val knowledgeBean = Gson().fromJson(bean.content.body, KnowLedgeBean::class.java)
                repository?.saveHelperImg(knowledgeBean.assistantOssUrl, bean.conversation_id)
            } catch (e: Exception) {
                // 内容解析失败时忽略
            }
        }
        // Returns true even when parsing fails; the side effects above are the only work done
        // here.
        return true
    }

    override fun buildConversationId(repository: MessageRepository?, bean: ResponseMessageDetailsBean.ItemsBean?, cache: MessageCache?): String {
        // Gson returns null for a null body, so the .filename access throws. A missing or
        // malformed body therefore yields an empty preview.
        return try {
            "[文件] " + Gson().fromJson(bean?.content?.body, KnowLedgeBean::class.java).filename
        } catch (e: Exception) {
            ""
        }
    }

    override fun buildMessage(repository: MessageRepository?, detail: MessageDetail?, bean: ResponseMessageDetailsBean.ItemsBean?, cache: MessageCache?): MessageDetail {
        // Any null argument skips all filling. A null detail is replaced by a new empty
        // MessageDetail at the end, so callers never get null.
        if (bean != null && repository != null && detail != null) {
            if (TextUtils.isEmpty(detail.conversation_id)) {
                detail.conversation_id = MD5Utils.createConversationId(bean.sender, bean.member)
            }
            // 2: 当前用户发送，1: 接收
            if (bean.sender == repository.currentUser) {
                detail.messageChatType = 2
            } else {
                detail.messageChatType = 1
            }
            // Fields are assigned one at a time, so an exception part-way through leaves the
            // fields before it already written and the rest unset.
            try {
                Gson().fromJson(bean.content.body, KnowLedgeBean::class.java).let { model ->
                    detail.thumbnail_url = model.thumbnail_url
                    detail.url = model.url
                    detail.hash = model.hash
                    detail.filename = model.filename
                    detail.senderName = model.name
                    detail.mime_type = model.mime_type
                    detail.avatarImg = model.assistantOssUrl
                    detail.size = model.size.toLong()
                }
            } catch (e: Exception) {
                // 内容解析失败时忽略
            }
        }
        return detail ?: MessageDetail()
    }

    override fun updateMessageList(repository: MessageRepository?, newBuild: MessageList, bean: ResponseMessageDetailsBean.ItemsBean?) {
        // Only the list entry's avatar and chat name come from the body. The conversation id is
        // filled only if the parse succeeds and the entry had none.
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
     * These flags are fixed and ignore the detail argument.
     */
    override fun isMultiSend(detail: MessageDetail?): Boolean = true

    override fun isNotCombinedOrEmoji(detail: MessageDetail?): Boolean = false

    override fun isMergeable(detail: MessageDetail?): Boolean = false

    override fun isNotifiable(detail: MessageDetail?): Boolean = false

    override fun isPinned(detail: MessageDetail?): Boolean = false
}
