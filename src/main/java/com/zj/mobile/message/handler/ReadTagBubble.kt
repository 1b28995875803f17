/*
 * Applies read receipts for "template/readTag" items instead of turning them into messages.
 * shouldHandle takes the conversation id from the item's content, marks it read in the cache at
 * once, and queues markAsRead on a shared thread pool to update stored records. It always returns
 * true; buildMessage returns null and updateMessageList does nothing.
 */
package com.zj.mobile.message.handler

import com.zj.mobile.message.bean.ResponseMessageDetailsBean
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.database.entity.MessageList
import com.zj.mobile.message.processor.MessageCache
import com.zj.mobile.message.processor.MessageProcessor
import com.zj.mobile.message.utils.ThreadExecutorUtils
import com.zj.mobile.message.utils.ToolsUtils

/**
 *     desc   : 已读标记处理
 */
class ReadTagBubble : MessageProcessor() {

    companion object {

    }

    override fun getType2(): String {
        return "template/readTag"
    }

    override fun shouldHandle(
        repository: MessageRepository?,
        bean: ResponseMessageDetailsBean.ItemsBean?,
        cache: MessageCache?
    ): Boolean {
        try {
            if (bean != null && bean.content != null && bean.content.conversation_id != null) {
                val conversationId = bean.content.conversation_id
                if (repository != null) {
                    if (ToolsUtils.notIsEmpty(conversationId)){
                        // The cache is marked synchronously, while the database update below runs
                        // later on a pool thread. Stored rows may therefore still be unread when
                        // this method returns.
                        cache?.markRead(repository,conversationId,bean.create_time);
                        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute {
                            markAsRead(conversationId,repository,bean)
                        }
                    }
                }
            }
        }catch (e: Exception) {

        }

        return true
    }

    private fun markAsRead(id: String, repo: MessageRepository, bean: ResponseMessageDetailsBean.ItemsBean) {
            // Three fixed session ids get special handling. "app_message_session" calls
            // markReadNoticeMessage and "system_message_session" calls markReadSystemMessage, both
            // for the current user. "sms_messaging_session" changes nothing. Any other id marks
            // that conversation's details read up to the item's create_time.
            when (id) {
                "app_message_session"->{
                    repo.getSystemMessageDao.markReadNoticeMessage(repo.currentUser)
                }
                "system_message_session"->{
                    repo.getSystemMessageDao.markReadSystemMessage(repo.currentUser)
                }
                "sms_messaging_session"->{

                }
                else ->{
                    repo.markMessageDetailReadedBeforeTime(id, bean.create_time)
                }
            }
    }

    override fun buildMessage(
        repository: MessageRepository?,
        detail: MessageDetail,
        bean: ResponseMessageDetailsBean.ItemsBean?,
        cache: MessageCache?
    ): MessageDetail? {
        return null
    }

    override fun updateMessageList(
        repository: MessageRepository?,
        list: MessageList,
        bean: ResponseMessageDetailsBean.ItemsBean?
    ) {

    }

    override fun buildConversationId(
        repository: MessageRepository?,
        bean: ResponseMessageDetailsBean.ItemsBean?,
        cache: MessageCache?
    ): String {
        // Returns empty when bean or content is null, otherwise the string form of content.
        return if(bean == null || bean.content == null) "" else bean.content.toString()?:""
    }
}
