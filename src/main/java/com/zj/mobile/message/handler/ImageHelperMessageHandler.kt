/*
 * Handles image messages sent by a helper account whose body is KnowLedgeBean JSON, following the
 * file handler except for the fields it copies. shouldHandle fills a missing conversation id and
 * saves the helper avatar via the repository. buildMessage copies the URLs, hash, file name,
 * sender name, avatar and thumbnail size onto the detail, and updateMessageList sets the list
 * entry's avatar and name. Each parse uses a new Gson and ignores exceptions, so a bad body only
 * leaves fields unset.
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
 * 图片助手消息处理器
 */
class ImageHelperMessageHandler : MessageHandler() {

    companion object {
        const val TYPE_IMG_HELPER = "template/helper/img"
    }

    override fun getType2(): String = TYPE_IMG_HELPER

    override fun shouldHandle(repository: MessageRepository?, bean: ResponseMessageDetailsBean.ItemsBean?, cache: MessageCache?): Boolean {
        // The id is set first so that saveHelperImg below keys the avatar by a non-empty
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
        // True is returned whether or not the body parsed.
        return true
    }

    /**
     * The preview is fixed and never reads the body, so it stays "[图片]" even when the content
     * cannot be parsed.
     */
    override fun buildConversationId(repository: MessageRepository?, bean: ResponseMessageDetailsBean.ItemsBean?, cache: MessageCache?): String = "[图片]"

    override fun buildMessage(repository: MessageRepository?, detail: MessageDetail?, bean: ResponseMessageDetailsBean.ItemsBean?, cache: MessageCache?): MessageDetail {
        // A null argument skips the copying; a null detail is then replaced by a new MessageDetail
        // on return.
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
            try {
                Gson().fromJson(bean.content.body, KnowLedgeBean::class.java).let { model ->
                    detail.thumbnail_url = model.thumbnail_url
                    detail.url = model.url
                    detail.hash = model.hash
                    detail.filename = model.filename
                    detail.senderName = model.name
                    detail.avatarImg = model.assistantOssUrl
                    // Width and height take the thumbnail dimensions via toInt. If width throws,
                    // height stays unset, while the fields above remain written.
                    detail.width = model.thumbnail_width.toInt()
                    detail.height = model.thumbnail_height.toInt()
                }
            } catch (e: Exception) {
                // 内容解析失败时忽略
            }
        }
        return detail ?: MessageDetail()
    }

    override fun updateMessageList(repository: MessageRepository?, newBuild: MessageList, bean: ResponseMessageDetailsBean.ItemsBean?) {
        if (bean != null && bean.content != null) {
            try {
                Gson().fromJson(bean.content.body, KnowLedgeBean::class.java).let { model ->
                    newBuild.avatarImgUrl = model.assistantOssUrl
                    newBuild.chatName = model.name
                    // The id is filled only after a successful parse, and an entry that already
                    // has one keeps it.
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
     * Fixed flags that ignore the detail argument.
     */
    override fun isMultiSend(detail: MessageDetail?): Boolean = true

    override fun isNotCombinedOrEmoji(detail: MessageDetail?): Boolean = false

    override fun isMergeable(detail: MessageDetail?): Boolean = false

    override fun isNotifiable(detail: MessageDetail?): Boolean = false

    override fun isPinned(detail: MessageDetail?): Boolean = false
}
