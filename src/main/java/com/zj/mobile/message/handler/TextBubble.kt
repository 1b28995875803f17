/*
 * Handles "template/helper/text" items whose JSON body, decoded as KnowLedgeBean, carries the
 * sender name, text and avatar URL. shouldHandle prepares the raw item: it fills a missing
 * conversation id from sender and member, saves the avatar under that id, and always accepts the
 * item. buildMessage and updateMessageList then copy the decoded fields onto the detail and list
 * rows, each decoding the body again. Decode failures are swallowed and leave those fields
 * unchanged.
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

class TextBubble : MessageHandler() {

    companion object {


    }

    override fun getType2(): String {
        return "template/helper/text"
    }

    override fun shouldHandle(repository: MessageRepository?, bean: ResponseMessageDetailsBean.ItemsBean?, cache: MessageCache?): Boolean {
        if (bean != null) {
            // The id is filled first because saveHelperImg below keys the avatar by
            // bean.conversation_id.
            if (TextUtils.isEmpty(bean.conversation_id)) {
                bean.conversation_id = MD5Utils.createConversationId(bean.sender, bean.member)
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

    override fun buildMessage(repository: MessageRepository?, detail: MessageDetail?, bean: ResponseMessageDetailsBean.ItemsBean?, cache: MessageCache?): MessageDetail {
        // Never returns null: with a missing argument it hands back the given detail unchanged, or
        // a fresh empty MessageDetail.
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
            // A null or empty body decodes to null, so the first property read throws and all
            // three fields stay as they were.
            val knowLedgeBean = Gson().fromJson(bean.content.body, KnowLedgeBean::class.java)
            detail.senderName = knowLedgeBean.name
            detail.messageContent = knowLedgeBean.text
            detail.avatarImg = knowLedgeBean.assistantOssUrl
        } catch (e: Exception) {

        }
        return detail
    }

    override fun updateMessageList(repository: MessageRepository?, newBuild: MessageList, bean: ResponseMessageDetailsBean.ItemsBean?) {
        if (bean == null || bean.content == null) return

        try {
            val knowLedgeBean = Gson().fromJson(bean.content.body, KnowLedgeBean::class.java)
            newBuild.avatarImgUrl = knowLedgeBean.assistantOssUrl
            newBuild.chatName = knowLedgeBean.name
            newBuild.senderName = knowLedgeBean.name
            // An existing list conversation id is never overwritten.
            if (TextUtils.isEmpty(newBuild.conversationId)) {
                newBuild.conversationId = MD5Utils.createConversationId(bean.sender, bean.member)
            }

        } catch (e: Exception) {

        }
    }

    override fun buildConversationId(repository: MessageRepository?, bean: ResponseMessageDetailsBean.ItemsBean?, cache: MessageCache?): String {
        // Returns the decoded text field; a null bean or a body that cannot be decoded gives an
        // empty string.
        return if (bean != null) {
            try {
                val knowLedgeBean = Gson().fromJson(bean.content.body, KnowLedgeBean::class.java)
                knowLedgeBean.text
            } catch (e: Exception) {
                ""
            }
        } else {
            ""
        }
    }

    /**
     * These flags are fixed whatever the content: persisted, and not mergeable, notifiable, pinned
     * or combined-or-emoji.
     */
    override fun isPersistable(detail: MessageDetail): Boolean {
        return true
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

    override fun isNotCombinedOrEmoji(detail: MessageDetail): Boolean {
        return false
    }

}
