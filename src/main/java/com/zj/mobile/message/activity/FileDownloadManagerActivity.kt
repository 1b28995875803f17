/*
 * Lists document files that are on the device: files attached to chat messages that still exist at
 * their local path, plus files in the thinkmail and Download folders of external storage. Once
 * storage permission is granted, loadData watches the conversation list and processMessageLists
 * handles its first value: it builds and sorts the list and adds two extra entries.
 * loadConversationFiles then goes through the entries one at a time, running each query on an IO
 * thread and handling its result on the main thread, before both folder scans run and the sorted
 * result is shown. fileMessages holds every found file for the search box to filter, and
 * fileCounts decides whether a delete also removes the file from disk.
 */
package com.zj.mobile.message.activity

import android.Manifest
import android.os.Environment
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.init.InitTopBarUtils
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.activity.msgpourin.socket.util.FileUtil
import com.zj.mobile.message.activity.msgpourin.socket.util.NetworkUtils2
import com.zj.mobile.message.adapter.FileDownloadManagerAdapter
import com.zj.mobile.message.bean.ForwardBean
import com.zj.mobile.message.database.MessageDatabase
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.database.dao.MessageDetailDao
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.database.entity.MessageList
import com.zj.mobile.message.dialog.DoubleConfirmDialog
import com.zj.mobile.message.dialog.FileDownloadManagerEditDialog
import com.zj.mobile.message.utils.FileUtils
import com.zj.mobile.message.utils.FunctionUtils
import com.zj.mobile.message.utils.ThreadExecutorUtils
import com.zj.mobile.message.viewmodel.MessageListViewModel
import rx.Observable
import rx.functions.Action1
import java.io.File
import java.util.Collections

class FileDownloadManagerActivity : BaseActivity() {
    companion object {
        /**
         * Conversation ids of the two extra entries; scanned folder files are tagged with them
         * too, and loadConversationFiles queries them like real conversations.
         */
        private const val EMAIL_FILE_MANAGER_ID = "email_file_manager"
        private const val OTHER_FILE_MANAGER_ID = "other_file_manager"
    }

    private var viewModel: MessageListViewModel? = null
    private var appRepository: MessageRepository? = null
    private var activityRepository: MessageRepository? = null
    private var adapter: FileDownloadManagerAdapter? = null
    private var messageDetailDao: MessageDetailDao? = null
    /**
     * Conversation entries in query order, filled by the first processMessageLists call and walked
     * by index in loadConversationFiles.
     */
    private val messageLists = ArrayList<MessageList>()
    /**
     * Set by loadData and cleared by the first processMessageLists call, so later emissions of the
     * observed list are ignored.
     */
    private var firstLoad = true
    /**
     * Stays true until the phone number lookup is started, so buildMessageLists starts that lookup
     * at most once for this activity.
     */
    private var contactsQueried = true
    /**
     * Every file entry found, before any search filter; the adapter is given this list itself when
     * the search box is empty, and deleteMessage removes entries from it.
     */
    private val fileMessages = ArrayList<MessageDetail>()
    // Number of listed entries that refer to each local file path
    private val fileCounts = androidx.collection.ArrayMap<String, Int>()

    override fun processResult(msg: Message) {}

    override fun reloadActivity() {}

    override fun initViews() {
        FunctionUtils.setTransparentBar(this)
        setContentView(R.layout.activity_file_download_manager)

        findViewById<TextView>(R.id.new_head_title)?.text = "文件下载管理"
        findViewById<TextView>(R.id.new_head_left_tv)?.visibility = View.GONE
        InitTopBarUtils.getInstance()
            .initTopBar(this, findViewById<LinearLayout>(R.id.ll_top), findViewById<ImageView>(R.id.iv_top))
            .initTopBackBnt(findViewById<ImageView>(R.id.new_head_back))
            .initTopTitle(findViewById<TextView>(R.id.new_head_title))
            .initTopBarBackground(findViewById<LinearLayout>(R.id.ll_top))

        viewModel = ViewModelProvider.AndroidViewModelFactory(application).create(MessageListViewModel::class.java)
        appRepository = MessageRepository.getInstance(applicationContext)
        activityRepository = MessageRepository.getInstance(this)

        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = FileDownloadManagerAdapter().apply {
            // Only the menu icon in a row opens the forward/delete dialog for that row's entry.
            setOnItemChildClickListener { _, view, position ->
                if (view?.id == R.id.imv_file_menu) {
                    val message = adapter?.getItem(position)
                    if (message != null) {
                        showEditDialog(message, position)
                    }
                }
            }
            // A tap on the row opens the file at the entry's local path.
            setOnItemClickListener { _, _, position ->
                val message = adapter?.getItem(position)
                if (message != null) {
                    InjectionWrapper.getTempInjection().fileUtilsOpenFile(this@FileDownloadManagerActivity, File(message.localFilePath))
                }
            }
        }
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        findViewById<TextView>(R.id.tv_empty_title).text = "暂无数据"
        findViewById<TextView>(R.id.tv_empty_subtitle).visibility = View.GONE
        findViewById<TextView>(R.id.tv_empty_bt).visibility = View.GONE

        findViewById<EditText>(R.id.edt_search_conversation).addTextChangedListener(object : NetworkUtils2.SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // Matching ignores case and checks substrings, so the input "Rep" keeps
                // "report.pdf"; input of only spaces trims to an empty key, which matches every
                // name.
                if (s.isNotEmpty()) {
                    val result = ArrayList<MessageDetail>()
                    val key = s.toString().trim()
                    for (item in fileMessages) {
                        if (item.filename.lowercase().contains(key.lowercase())) {
                            result.add(item)
                        }
                    }
                    adapter?.setKeyword(key)
                    adapter?.setNewData(result)
                } else {
                    // Clearing the search shows the full fileMessages list again, including any
                    // removals made by deleteMessage.
                    adapter?.setKeyword("")
                    adapter?.setNewData(fileMessages)
                }
            }
        })

        initBackButton()
        // Nothing is loaded until the permission callback succeeds; a refusal closes the screen.
        requestStoragePermission()
    }

    override fun initLogic() {}

    private fun showEditDialog(message: MessageDetail, position: Int) {
        FileDownloadManagerEditDialog.createDialog("").setClickListener(object : FileDownloadManagerEditDialog.OnActionClickListener {
            override fun onForward(dialog: FileDownloadManagerEditDialog) {
                dialog.dismiss()
                forwardFile(message)
            }

            override fun onDelete(dialog: FileDownloadManagerEditDialog) {
                dialog.dismiss()
                // Delete asks for a second confirmation, and DeleteConfirmListener does the work
                // only if the user confirms.
                DoubleConfirmDialog.createDialog()
                    .setTitleText("确定删除吗？")
                    .setSubTitleText("删除后，内容将无法恢复")
                    .setClickListener(DeleteConfirmListener(this@FileDownloadManagerActivity, message, position))
                    .showDialog(supportFragmentManager)
            }
        }).showDialog(supportFragmentManager)
    }

    /**
     * Holds the activity, the chosen entry and its row position so that onSure can act on them
     * once the user confirms.
     */
    private class DeleteConfirmListener(
        private val activity: FileDownloadManagerActivity,
        private val message: MessageDetail,
        private val position: Int
    ) : DoubleConfirmDialog.OnSureListener {
        override fun onSure(dialog: DoubleConfirmDialog) {
            dialog.dismiss()
            activity.showProgressDialog()
            // The file on disk is removed only when a single entry refers to it
            val fileCount = activity.fileCounts[message.localFilePath]
            // Example: a path listed by a chat message and also found in the Download folder has a
            // count of 2, so only the list entry is removed and the file stays; with a count of 1
            // the file is deleted.
            if (fileCount != null && fileCount == 1) {
                val file = File(message.localFilePath)
                if (file.exists()) {
                    file.setWritable(true, false)
                    // If deletion fails, the list and the database are left unchanged and the
                    // progress dialog is closed.
                    if (!FileUtils.deleteFile(file)) {
                        ToastUtils.showLong("文件受系统保护，无法删除")
                        activity.closeProgressDialog()
                        return
                    }
                }
            }
            // Works on a copy of what the adapter shows, which may be a search result, and removes
            // every entry with the same messageID; for scanned folder files this messageID is the
            // file path.
            val source = activity.adapter?.data
            if (source != null) {
                val target = ArrayList<MessageDetail>()
                target.addAll(source)
                val iterator = target.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().messageID.equals(message.messageID)) {
                        iterator.remove()
                    }
                }
                activity.adapter?.setNewData(target)
            }
            // The database update and the removal from fileMessages then run in the background.
            activity.deleteMessage(message, position)
        }
    }

    private fun deleteMessage(message: MessageDetail, position: Int) {
        ThreadExecutorUtils.THREAD_SINGLE_POOL_EXECUTOR.execute {
            // The DAO is opened lazily on the single-thread executor, from the database chosen by
            // getMD5 of the current user.
            if (messageDetailDao == null) {
                messageDetailDao = MessageDatabase.getInstance(
                    this,
                    InjectionWrapper.getTempInjection().getMD5(activityRepository!!.currentUser)
                ).getMessageDetailDao()
            }
            try {
                // Clearing the stored localFilePath means a later load skips this message, because
                // loadConversationFiles ignores entries with an empty path.
                if (message.messageID.isNotEmpty()) {
                    message.localFilePath = ""
                    messageDetailDao?.updateMessageDetail(message)
                }
                // Only the first entry with a matching ID is removed from fileMessages, and the
                // "deleted" toast appears only if such an entry was found.
                val iterator = fileMessages.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().messageID.equals(message.messageID)) {
                        iterator.remove()
                        ToastUtils.showLong("已删除")
                        break
                    }
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }
            // Reached whether or not the update threw, so the progress dialog shown in onSure is
            // always closed.
            closeProgressDialog()
        }
    }

    /**
     * Wraps the entry as a single, non-combined file forward and passes it to
     * SelectForwardActivity.
     */
    private fun forwardFile(message: MessageDetail) {
        val forwardList = ArrayList<ForwardBean>()
        val forwardBean = ForwardBean().apply {
            contentType = "file"
            path = message.localFilePath
            text = message.messageContent
            uuid = message.uuid
            extra = message.extra
            isCombineForward = false
            typeForward = 1
        }
        forwardList.add(forwardBean)
        SelectForwardActivity.startForward(this, forwardList)
    }

    private fun initBackButton() {
        findViewById<LinearLayout>(R.id.new_head_back_ll)?.setOnClickListener {
            // Taps that come too quickly after one another are ignored, so a double tap does not
            // call onFinish twice.
            if (!InjectionWrapper.getTempInjection().isFastDoubleClick) {
                onFinish()
            }
        }
    }

    private fun requestStoragePermission() {
        InjectionWrapper.getApiInjection().requestPermissions(this, object : ApiCallback<Any> {
            override fun success(o: Any?) {
                loadData()
            }

            override fun failed(content: String) {
                ToastUtils.showLong("未获取到权限，无法完成操作，请获取到权限后重试")
                finish()
            }
        }, arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ))
    }

    private fun loadData() {
        firstLoad = true
        showProgressDialog()
        // Removing earlier observers first stops a repeat loadData call from adding a second
        // observer on this activity.
        viewModel!!.messageList.removeObservers(this)
        viewModel!!.messageList.observe(this) {
            // A non-empty list is processed off the main thread because buildMessageLists queries
            // the repository; an empty one shows the empty view only if nothing has been listed
            // yet.
            if (it.isNotEmpty()) {
                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute {
                    processMessageLists(it)
                }
            } else {
                showEmptyView(adapter?.itemCount == 0)
                closeProgressDialog()
            }
        }
    }

    private fun processMessageLists(list: List<MessageList>) {
        if (!firstLoad) {
            return
        }
        firstLoad = false
        // The observed list is cast to a mutable list, and buildMessageLists removes from, adds to
        // and sorts it in place.
        messageLists.addAll(buildMessageLists(list as MutableList<MessageList>))
        // The two extra entries are added after the sorted conversations, so their files are
        // queried last.
        messageLists.add(MessageList().apply {
            chatName = "邮箱附件"
            conversationId = EMAIL_FILE_MANAGER_ID
        })
        messageLists.add(MessageList().apply {
            chatName = "三方下载文件"
            conversationId = OTHER_FILE_MANAGER_ID
        })
        adapter?.setMessageList(messageLists)
        // Always true at this point, since two entries were just added.
        if (messageLists.isNotEmpty()) {
            loadConversationFiles(0)
        }
    }

    private fun buildMessageLists(messageList: MutableList<MessageList>): MutableList<MessageList> {
        val systemMessageList = appRepository!!.querySystemMessageList()
        val noticeMessageList = appRepository!!.queryNoticeMessageList()
        val phoneNumberList = ArrayList<String>()
        // Goes from the end backwards so that removeAt never shifts an index that is still to be
        // visited: with 5 items, removing index 3 leaves indexes 0–2 unchanged.
        var position = messageList.size - 1
        while (position >= 0) {
            // One-to-one chats, that is chatType 1 with no groupId, add their receiver to the
            // phone number lookup.
            if (messageList[position].chatType == 1 && TextUtils.isEmpty(messageList[position].groupId)) {
                phoneNumberList.add(messageList[position].receiver)
            }
            // Entries with the application or system conversation ids are dropped; the system and
            // notice entries read from the repository are added back below when their isRemove is
            // 0.
            if (TextUtils.equals("APPLICATION_CONVERSATION_ID", messageList[position].conversationId) ||
                TextUtils.equals("SYSTEM_CONVERSATION_ID", messageList[position].conversationId)) {
                messageList.removeAt(position)
            }
            position--
        }
        // The contact lookup runs on the pool and is not waited for; it has no effect on the list
        // returned here.
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute {
            if (contactsQueried && phoneNumberList.isNotEmpty()) {
                contactsQueried = false
                appRepository?.queryUserByPhoneNumbers(phoneNumberList)
            }
        }
        if (systemMessageList != null && systemMessageList.isRemove == 0) {
            messageList.add(systemMessageList)
        }
        if (noticeMessageList != null && noticeMessageList.isRemove == 0) {
            messageList.add(noticeMessageList)
        }
        messageList.sortWith(MessageListComparator())
        return messageList
    }

    /**
     * Each call queries one entry, and its result handler calls this method with the next
     * position, so the queries run one after another and never at the same time.
     */
    private fun loadConversationFiles(position: Int) {
        if (position < messageLists.size) {
            // The query runs on the scheduler set by subscribeOn(...), and the results are handled on the
            // scheduler set by observeOn(...). The chain only continues from the result handler, so an
            // empty or null result still advances to the next position.
            Observable.create(Observable.OnSubscribe<List<MessageDetail>> { subscriber ->
                val messages = activityRepository!!.messageDetailDao.queryMessageDetailInitSearch(
                    messageLists[position].conversationId,
                    activityRepository!!.currentUser
                )
                subscriber.onNext(messages)
            }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(Action1<List<MessageDetail>?> { messages ->
                    if (messages != null && messages.isNotEmpty()) {
                        for (message in messages) {
                            // Only messages with merge type "file" and a non-empty local path are
                            // considered.
                            if (!message.mergeType.equals("file") || message.localFilePath.isEmpty()) {
                                continue
                            }
                            val file = File(message.localFilePath)
                            if (FileUtil.isDocumentFile(file) && file.exists()) {
                                // Counts how many entries use each path: two messages saved to the
                                // same path give 1 and then 2.
                                fileCounts.put(message.localFilePath, fileCounts[message.localFilePath]?.plus(1) ?: 1)
                                fileMessages.add(message)
                            }
                        }
                    }
                    loadConversationFiles(position + 1)
                })
        } else {
            // After the last entry, the folder scans run and the list is shown.
            scanThinkmailFiles()
        }
    }

    private fun scanThinkmailFiles() {
        val path = Environment.getExternalStorageDirectory().path + "/thinkmail/"
        val file = File(path)
        if (file.exists()) {
            // listFiles returns null if the folder cannot be read; it then adds no files.
            val files = file.listFiles() ?: emptyArray()
            for (item in files) {
                if (FileUtil.isDocumentFile(item)) {
                    val message = MessageDetail().apply {
                        // Using the path as messageID lets the delete code match this entry
                        // although it has no stored message.
                        messageID = item.path
                        localFilePath = item.path
                        filename = com.blankj.utilcode.util.FileUtils.getFileName(item)
                        size = item.length()
                        messageSendTime = item.lastModified()
                        messageContent = "文件"
                        conversation_id = EMAIL_FILE_MANAGER_ID
                    }
                    // A folder file that is also a message attachment path gets a count of at
                    // least 2 here, so deleting one of its entries keeps the file.
                    fileCounts.put(item.path, fileCounts[item.path]?.plus(1) ?: 1)
                    fileMessages.add(message)
                }
            }
        }
        // The Download scan runs even when the thinkmail folder is missing, because it also sorts
        // and shows the list.
        scanDownloadFiles()
    }

    private fun scanDownloadFiles() {
        val path = Environment.getExternalStorageDirectory().path + "/Download/"
        val file = File(path)
        if (file.exists()) {
            // As in the thinkmail scan, an unreadable folder adds nothing.
            for (item in file.listFiles() ?: emptyArray()) {
                if (FileUtil.isDocumentFile(item)) {
                    val message = MessageDetail().apply {
                        messageID = item.path
                        localFilePath = item.path
                        filename = com.blankj.utilcode.util.FileUtils.getFileName(item)
                        size = item.length()
                        messageSendTime = item.lastModified()
                        messageContent = "文件"
                        conversation_id = OTHER_FILE_MANAGER_ID
                    }
                    fileCounts.put(item.path, fileCounts[item.path]?.plus(1) ?: 1)
                    fileMessages.add(message)
                }
            }
        }
        // All found files, whether from messages or from both folders, are put in one order by
        // FileUtil.MessageTimeComparator before display.
        Collections.sort(fileMessages, FileUtil.MessageTimeComparator())
        closeProgressDialog()
        // The adapter receives fileMessages itself, not a copy.
        adapter?.setNewData(fileMessages)
        showEmptyView(adapter?.itemCount == 0)
    }

    /**
     * Exactly one of the list and the empty view is visible at a time.
     */
    private fun showEmptyView(isEmpty: Boolean) {
        findViewById<RecyclerView>(R.id.recyclerview)?.visibility = if (isEmpty) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_empty_view)?.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    // Entries with the same top status are ordered newest first; otherwise a top status of 0 sorts after
    private class MessageListComparator : Comparator<MessageList> {
        override fun compare(messageList: MessageList, messageList2: MessageList): Int {
            return compareByTopAndTime(messageList, messageList2)
        }

        private fun compareByTopAndTime(messageList: MessageList?, messageList2: MessageList?): Int {
            return if (messageList?.topStatus == messageList2?.topStatus) {
                // Same top status: newest first by lastTimeBothStashAndMessage, e.g. times 200 and
                // 100 give 200 before 100. Equal times return 0.
                messageList2?.lastTimeBothStashAndMessage!!.compareTo(messageList?.lastTimeBothStashAndMessage!!)
            } else if (messageList?.topStatus == 0) {
                // Example: comparing an entry with topStatus 0 against one with topStatus 1
                // returns 1, so the entry with 0 is placed after the other.
                1
            } else {
                -1
            }
        }
    }
}
