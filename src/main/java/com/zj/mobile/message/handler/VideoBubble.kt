/*
 * Handles "template/helper/video" items. Their JSON body, decoded as KnowLedgeBean, holds the
 * video's URLs, hash, file name, MIME type, thumbnail size and duration, plus the sender's name
 * and avatar. shouldHandle fills a missing conversation id from sender and member, saves the
 * avatar under it and always accepts the item. buildMessage copies the media fields onto the
 * detail, and updateMessageList sets the avatar and chat name on the list row. Each method decodes
 * the body itself and swallows failures, while buildConversationId returns a fixed label
 * regardless of the item.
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
 * 视频消息气泡处理器
 */
class VideoBubble : MessageHandler() {

    companion object {
    }

    override fun getType2(): String {
        return "template/helper/video"
    }

    override fun shouldHandle(
        repository: MessageRepository?,
        bean: ResponseMessageDetailsBean.ItemsBean?,
        cache: MessageCache?
    ): Boolean {
        if (bean != null) {
            // This is set before saveHelperImg below, which keys the avatar by this id.
            if (TextUtils.isEmpty(bean.conversation_id)) {
                bean.conversation_id = MD5Utils.createConversationId(bean.getSender(), bean.getMember())
            }
        }
        if (bean != null) {
            if (bean.content != null) {
                try {
                    val helperAvatarRespone = Gson().fromJson(bean.content.body, KnowLedgeBean::class.java)
                    repository?.saveHelperImg(helperAvatarRespone.assistantOssUrl, bean.conversation_id)
                } catch (e: Exception) {
                }
            }
        }
        return true
    }

    override fun buildMessage(
        repository: MessageRepository?,
        detail: MessageDetail?,
        bean: ResponseMessageDetailsBean.ItemsBean?,
        cache: MessageCache?
    ): MessageDetail {
        // Never null: a missing argument returns the given detail untouched, or a new empty
        // MessageDetail.
        if (bean == null || repository == null || detail == null) return detail ?: MessageDetail()
        if (TextUtils.isEmpty(detail.conversation_id)) {
            detail.conversation_id = MD5Utils.createConversationId(bean.sender, bean.member)
        }
        if (bean.sender == repository.currentUser) {
            detail.messageChatType = 2
        } else {
            detail.messageChatType = 1
        }
        try {
            val knowLedgeBean = Gson().fromJson(bean.content.body, KnowLedgeBean::class.java)
            detail.thumbnail_url = knowLedgeBean.thumbnail_url
            detail.url = knowLedgeBean.url
            detail.hash = knowLedgeBean.hash
            detail.filename = knowLedgeBean.filename
            detail.mime_type = knowLedgeBean.mime_type
            detail.avatarImg = knowLedgeBean.assistantOssUrl
            detail.senderName = knowLedgeBean.name
            // The numeric conversions come last, so if one throws, the string fields above are
            // already set and only the remaining size and duration fields stay unchanged. For
            // example, a bad thumbnail_height keeps width but skips both height and duration.
            detail.width = knowLedgeBean.thumbnail_width.toInt()
            detail.height = knowLedgeBean.thumbnail_height.toInt()
            detail.duration = knowLedgeBean.duration.toLong()
        } catch (e: Exception) {
        }
        return detail
    }

    override fun updateMessageList(
        repository: MessageRepository?,
        newBuild: MessageList,
        bean: ResponseMessageDetailsBean.ItemsBean?
    ) {
        if (bean == null || bean.content == null) return

        try {
            val knowLedgeBean = Gson().fromJson(bean.content.body, KnowLedgeBean::class.java)
            newBuild.avatarImgUrl = knowLedgeBean.assistantOssUrl
            // senderName is not set here, so the list row keeps whatever sender name it already
            // had.
            newBuild.chatName = knowLedgeBean.name
            if (TextUtils.isEmpty(newBuild.conversationId)) {
                newBuild.conversationId = MD5Utils.createConversationId(bean.sender, bean.member)
            }
        } catch (e: Exception) {
        }
    }

    override fun buildConversationId(
        repository: MessageRepository?,
        bean: ResponseMessageDetailsBean.ItemsBean?,
        cache: MessageCache?
    ): String {
        // The same fixed string is returned for every item, whether or not bean is null.
        return "[视频]"
    }

    override fun isMergeable(detail: MessageDetail): Boolean {
        return false
    }

    override fun isNotifiable(detail: MessageDetail): Boolean {
        return false
    }

    override fun isPinned(detail: MessageDetail): Boolean {
        return false
    }

    /**
     * These flags are fixed: video details report multi-send true, and mergeable, notifiable,
     * pinned and combined-or-emoji false.
     */
    override fun isMultiSend(detail: MessageDetail): Boolean {
        return true
    }

    override fun isNotCombinedOrEmoji(detail: MessageDetail): Boolean {
        return false
    }

}
