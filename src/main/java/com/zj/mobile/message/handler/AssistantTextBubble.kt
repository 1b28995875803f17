/*
 * Turns "template/helper/jiutian_text" items into chat records. It reads the sender name, text and
 * avatar URL from a JSON body decoded as KnowLedgeBean. shouldHandle runs on the raw item first:
 * it fills a missing conversation id from sender and member, stores the avatar under that id, and
 * always accepts the item. buildMessage and updateMessageList then fill the detail row and the
 * list row from the same body, and each method decodes the body again with its own Gson. A decode
 * failure is swallowed and leaves the target fields as they were.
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

class AssistantTextBubble : MessageHandler() {

    companion object {


    }

    override fun getType2(): String {
       return "template/helper/jiutian_text"
    }

    override fun shouldHandle(
        repository: MessageRepository?,
        bean: ResponseMessageDetailsBean.ItemsBean?,
        cache: MessageCache?
    ): Boolean {
        if (bean != null) {
            // The id must be set before the avatar is saved below, because saveHelperImg keys the
            // image by bean.conversation_id. An empty or null id is replaced by the MD5-derived
            // one built from sender and member.
            if (TextUtils.isEmpty(bean.conversation_id)) {
                bean.conversation_id = MD5Utils.createConversationId(bean.getSender(), bean.getMember())
            }
        }
        if (bean !=null){
            if(bean.content !=null){
                try {
                    // Gson returns null for a null or empty body, so the field read then throws
                    // and is caught here, and no avatar is saved.
                    val helperAvatarRespone = Gson().fromJson(bean.content.body, KnowLedgeBean::class.java)
                    repository?.saveHelperImg(helperAvatarRespone.assistantOssUrl, bean.conversation_id)
                }catch (e: Exception) {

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
    ): MessageDetail? {
        // With any argument missing, nothing is filled: the given detail comes back unchanged, or
        // a new empty MessageDetail if detail itself is null, so the result is never null.
        if(bean == null || repository == null || detail == null) return detail ?: MessageDetail()
        if(TextUtils.isEmpty(detail.conversation_id)){
            detail.conversation_id = MD5Utils.createConversationId(bean.getSender(), bean.getMember())
        }
        if(bean.sender == repository.currentUser){
            detail.messageChatType = 2
        }else{
            detail.messageChatType = 1
        }
        // The raw JSON goes into extra before decoding, so it is stored even when the parse below
        // fails.
        detail.extra = bean.content.body
        try {
            val knowLedgeBean = Gson().fromJson(bean.content.body, KnowLedgeBean::class.java)
            detail.senderName = knowLedgeBean.name
            detail.messageContent = knowLedgeBean.text
            detail.avatarImg = knowLedgeBean.assistantOssUrl
        }catch (e: Exception){

        }
        return detail
    }

    override fun updateMessageList(
        repository: MessageRepository?,
        newBuild: MessageList,
        bean: ResponseMessageDetailsBean.ItemsBean?
    ) {
        if(bean == null || bean.content == null) return

        try {
            val knowLedgeBean = Gson().fromJson(bean.content.body, KnowLedgeBean::class.java)
            newBuild.avatarImgUrl = knowLedgeBean.assistantOssUrl
            newBuild.chatName = knowLedgeBean.name
            newBuild.senderName = knowLedgeBean.name
            if(TextUtils.isEmpty(newBuild.conversationId)){
                newBuild.conversationId = MD5Utils.createConversationId(bean.sender, bean.member)
            }

        }catch (e: Exception){

        }
    }

    override fun buildConversationId(
        repository: MessageRepository?,
        bean: ResponseMessageDetailsBean.ItemsBean?,
        cache: MessageCache?
    ): String {
        // The result is the decoded text field; a null bean or a body that fails to decode gives
        // an empty string.
        return if (bean != null){
             try {
                 val knowLedgeBean = Gson().fromJson(bean.content.body, KnowLedgeBean::class.java)
                 knowLedgeBean.text
             }catch (e: Exception){
                 ""
             }
        }else{
            ""
        }
    }

    /**
     * These flags are fixed whatever the content: every detail is persisted and reports not
     * silent, notifiable, countable, pinned or combined-or-emoji.
     */
    override fun isPersistable(detail: MessageDetail): Boolean {
       return true
    }

    override fun isSilent(detail: MessageDetail): Boolean {
        return false
    }

    override fun isNotifiable(detail: MessageDetail): Boolean {
        return  false
    }

    override fun isCountable(detail: MessageDetail): Boolean {
        return false
    }

    override fun isPinned(detail: MessageDetail): Boolean {
        return false
    }

    override fun isNotCombinedOrEmoji(detail: MessageDetail): Boolean {
        return  false
    }

}
