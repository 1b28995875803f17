/*
 * Handles a hidden P2P read-report message by marking the messages it names as read rather than
 * displaying anything. shouldHandle first updates cached details from the current batch, then
 * hands the database work to a thread pool. There, each id in the comma-separated list has its
 * stored raw JSON rewritten with readTotal 1 and its detail row's read total set to 1. The
 * conversation-id and message hooks return null and the list hook does nothing, so the report
 * yields no conversation entry of its own.
 */
package com.zj.mobile.message.template

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.zj.mobile.message.bean.ResponseMessageDetailsBean
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.database.entity.MessageList
import com.zj.mobile.message.processor.MessageCache
import com.zj.mobile.message.processor.MessageProcessor
import com.zj.mobile.message.utils.ThreadExecutorUtils

class ReportReadHandler : MessageProcessor() {
    override fun getType2(): String {
        return "template/hide/reportReadMsg_P2P"
    }

    override fun shouldHandle(
        repository: MessageRepository?,
        bean: ResponseMessageDetailsBean.ItemsBean?,
        cache: MessageCache?
    ): Boolean {
        // A report with no annex or an empty id string changes nothing but is still claimed, since
        // true is returned either way.
        if (bean != null && bean.annex != null && bean.annex.reportReadMsgId.isNotEmpty()) {
            // A read message pulled in the same batch is counted in the cache at once: the batch
            // saves it after the database update below, which it would otherwise overwrite.
            val ids = bean.annex.reportReadMsgId.split(",").filter { it.isNotEmpty() }
            cache?.messageDetails?.forEach { if (it != null && it.messageID in ids) it.readTotal = 1 }
            // Database writes run on the shared pool, off the caller's thread, and may finish
            // after shouldHandle has returned.
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute {
                markMessagesRead(
                    repository!!,
                    bean.annex
                )
            }
        }
        return true
    }

    // Marks every message in the comma-separated id list as read
    private fun markMessagesRead(
        repository: MessageRepository,
        annex: ResponseMessageDetailsBean.Annex
    ) {
        val ids = annex.reportReadMsgId
        if (TextUtils.isEmpty(ids)) {
            return
        }
        // Split keeps empty pieces, e.g. "a,,b" yields "a", "", "b". Both helpers return early on
        // the empty one.
        for (msgId in ids.split(",")) {
            markRawMessageRead(repository, annex, msgId)
            incrementDetailReadTotal(repository, annex, msgId)
        }
    }

    private fun incrementDetailReadTotal(
        repository: MessageRepository,
        annex: ResponseMessageDetailsBean.Annex,
        msgId: String
    ) {
        if (TextUtils.isEmpty(msgId)) return
        // The detail row is updated only when one exists for the id. Its read total is set to 1,
        // not added to.
        val detail = repository.messageDetailDao.queryMessageDetailByMsgId(msgId)
        if (detail != null) {
            repository.messageDetailDao.updateMessageDetailReadTotal(msgId, 1)
        }
    }

    private fun markRawMessageRead(
        repository: MessageRepository,
        annex: ResponseMessageDetailsBean.Annex,
        msgId: String
    ) {
        if (TextUtils.isEmpty(msgId)) return
        try {
            // Ids with no stored raw message are skipped.
            val rawMsg = repository.rawMessageDao.query(msgId) ?: return
            // Decodes the stored JSON, flags its annex as read and writes the re-encoded JSON back
            // under the same message id.
            val item = GsonUtils.fromJson(
                rawMsg.content,
                ResponseMessageDetailsBean.ItemsBean::class.java
            )
            if (item != null && item.annex != null) {
                item.annex.readTotal = 1
                repository.rawMessageDao.updateContentByMessageId(
                    msgId,
                    GsonUtils.toJson(item)
                )
            }
        } catch (e: Exception) {
            // A stored message that fails to parse or update is logged and skipped, so the
            // remaining ids are still processed.
            e.printStackTrace()
        }
    }

    override fun buildConversationId(
        repository: MessageRepository?,
        bean: ResponseMessageDetailsBean.ItemsBean?,
        cache: MessageCache?
    ): String? {
        // Returning null here and from buildMessage means the report produces no conversation or
        // message of its own.
        return null
    }

    override fun buildMessage(
        repository: MessageRepository?,
        detail: MessageDetail?,
        bean: ResponseMessageDetailsBean.ItemsBean?,
        cache: MessageCache?
    ): MessageDetail? {
        return null
    }

    override fun updateMessageList(
        repository: MessageRepository?,
        list: MessageList?,
        bean: ResponseMessageDetailsBean.ItemsBean?
    ) {
    }

    companion object
}
