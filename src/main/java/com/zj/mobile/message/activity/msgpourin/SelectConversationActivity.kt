/*
 * Lets the user pick recent conversations and packs their messages and attachments into zip
 * archives, then returns a JSON description of those archives to the calling activity. The
 * conversation list comes from MessageListViewModel and is filtered and sorted once. It backs both
 * the search box and the select-all button. Confirming a selection starts a chain:
 * exportConversation loads one conversation's details, then packMessageFiles copies and zips its
 * attachments and calls exportConversation for the next one, until the index reaches the selection
 * count. After that, hasEnoughDiskSpace, parseRawMessages and exportAndZip run in that order, with
 * pourinMessageBean and zipItems carrying state across every step.
 */
package com.zj.mobile.message.activity.msgpourin

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.privatia.imsdk.utils.FileUtils
import com.google.gson.Gson
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.init.InitTopBarUtils
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.activity.msgpourin.adapter.SelectConversationAdapter
import com.zj.mobile.message.activity.msgpourin.socket.bean.ConversationPayload
import com.zj.mobile.message.activity.msgpourin.socket.bean.PourinSocket
import com.zj.mobile.message.activity.msgpourin.socket.util.NetworkUtils2
import com.zj.mobile.message.adapter.MessageListDiffCallback
import com.zj.mobile.message.bean.ResponseMessageDetailsBean
import com.zj.mobile.message.database.MessageDatabase
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.database.entity.MessageList
import com.zj.mobile.message.utils.FileUtils as MessageFileUtils
import com.zj.mobile.message.utils.MainHandler
import com.zj.mobile.message.utils.ThreadExecutorUtils
import com.zj.mobile.message.utils.ZipUtils
import com.zj.mobile.message.viewmodel.MessageListViewModel
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * 选择聊天记录（最近联系人列表）
 */
class SelectConversationActivity : BaseActivity() {
    /**
     * Full conversation list after filtering. Search results and the select-all check are both
     * computed against it, so it must hold every selectable conversation.
     */
    private val messageList: ArrayList<MessageList> = ArrayList()

    private var viewModel: MessageListViewModel? = null
    private var adapter: SelectConversationAdapter? = null
    private var messageRepository: MessageRepository? = null
    private var detailRepository: MessageRepository? = null

    /**
     * Collects, across all exported conversations, the message details, the attachment names keyed
     * by message ID and the parsed raw messages; it is serialized into 0.json at the end.
     */
    private var pourinMessageBean: PourinSocket? = null
    /**
     * Carries the zipItems list that is serialized into the "messages" result extra.
     */
    private var messageListBean: ConversationPayload? = null
    private var gson: Gson? = null
    /**
     * Created lazily by exportAndZip to write 0.json.
     */
    private var writer: BufferedWriter? = null
    /**
     * Lets prepareConversations start the phone-number lookup at most once; it stays false after
     * the first lookup.
     */
    private var phonesQueried = true
    /**
     * Makes observeConversations build the list only from the first non-empty emission; later
     * emissions are ignored.
     */
    private var firstLoad = true

    /**
     * One entry per archive produced. Conversation archives are appended with indexes 1..n as they
     * finish, and the 0.zip entry is inserted at the front last.
     */
    private val zipItems: ArrayList<ConversationPayload.ZipItem> = arrayListOf()

    override fun initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = window
            //setTranslucentStatus
            var flag: Int = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            window.addFlags(flag)
            val decorView = window.decorView
            // These layout flags let the content extend under the status bar while keeping stable
            // insets.
            val option: Int =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option

            //设置状态栏颜色
            flag = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            window.addFlags(flag)
            flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            // The translucent flag is cleared again because statusBarColor only applies when
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and FLAG_TRANSLUCENT_STATUS is not.
            window.clearFlags(flag)

            window.statusBarColor = Color.TRANSPARENT

        }
        //默认隐藏软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        setContentView(R.layout.activity_msg_pourin_conversations)
        findViewById<TextView>(R.id.new_head_title).text = "选择聊天记录"
        findViewById<TextView>(R.id.new_head_left_tv).text = ""

        //搜索
        findViewById<EditText>(R.id.edt_search_conversation).addTextChangedListener(object :
            NetworkUtils2.SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                // The test uses the untrimmed text but matching uses the trimmed text. Input of
                // only spaces therefore trims to "", every chatName contains "", and all
                // conversations show. Empty input restores the full list.
                if (s.isNotEmpty()) {
                    val searchList = arrayListOf<MessageList>()
                    for (item in messageList) {
                        val showName = item.chatName
                        // Matching is a case-sensitive substring test on chatName.
                        if (showName.contains(s.toString().trim())) {
                            searchList.add(item)
                        }
                    }
                    adapter?.setNewDiffData(MessageListDiffCallback(searchList))
                } else {
                    adapter?.setNewDiffData(MessageListDiffCallback(messageList))
                }
            }
        })



        val factory = ViewModelProvider.AndroidViewModelFactory(application)

        viewModel = factory.create(MessageListViewModel::class.java)

        messageRepository = MessageRepository.getInstance(applicationContext)
        detailRepository = MessageRepository.getInstance(this)

        findViewById<RecyclerView>(R.id.rv_conversation_list).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = SelectConversationAdapter()
        findViewById<RecyclerView>(R.id.rv_conversation_list).adapter = adapter
        // Tapping a row flips its selection and redraws only that row. It then refreshes the
        // counter, the select-all label and the confirm button.
        adapter?.setOnItemClickListener { _, _, position ->
            this.adapter?.let {
                it.toggleSelection(this.adapter?.getItem(position)!!)
            }
            this.adapter?.notifyItemChanged(position)
            updateChooseState()
        }


        bindClickListeners()
        // These are fresh holders for each activity instance; the export chain writes into them
        // and exportAndZip serializes them.
        pourinMessageBean = PourinSocket()
        messageListBean = ConversationPayload()
        gson = Gson()

        //清理上次导出留下的临时目录
        deleteTempDir()

        observeConversations()

        //顶部标题栏
        InitTopBarUtils.getInstance()
            .initTopBar(
                this,
                findViewById(R.id.ll_top),
                findViewById(R.id.iv_top)
            )
            .initTopBarBackground(findViewById(R.id.ll_top))
            .initTopTitle(findViewById(R.id.new_head_title))
            .initTopBackBnt(findViewById(R.id.new_head_back))
    }

    companion object {
        /**
         * Starts this screen for a result with requestCode 10. When the result is RESULT_OK, the
         * caller reads the "messages" extra set by exportAndZip.
         */
        fun start(activity: Activity) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    SelectConversationActivity::class.java
                ),
                requestCode
            );
        }

        /**
         * Exposes the private request code so callers can match it in onActivityResult.
         */
        fun getRequestCode(): Int {
            return requestCode
        }

        private const val requestCode = 10
    }


    override fun reloadActivity() {
    }

    override fun initLogic() {
    }

    override fun processResult(msg: Message?) {
    }

    private fun deleteTempDir() {
        // Removes the whole server_pourin working directory, including archives and 0.json from an
        // earlier export, so stale files do not mix into a new one.
        MessageFileUtils.deleteDirOrFile(
            FileUtils.getFilesPath(applicationContext) + "/" + AppUtils.getAppPackageName() + "/server_pourin/"
        )
    }


    /**
     * 监听返回按钮、全选按钮、导入按钮的点击
     */
    private fun bindClickListeners() {
        //返回
        findViewById<LinearLayout>(R.id.new_head_back_ll).setOnClickListener {
            onFinish()
        }

        //全选按钮
        findViewById<TextView>(R.id.tv_choose_all).setOnClickListener {
            // Everything counts as selected when the selection size equals messageList's size. In
            // that case the selection is only cleared; otherwise it is cleared and each
            // conversation is toggled once. Example: with 5 of 5 selected, none remain; with 3 of
            // 5, all 5 end up selected.
            val currentStatus =
                adapter?.selectedList?.size == messageList.size
            adapter?.clearSelection()
            if (!currentStatus) {
                for (conversation in messageList) {
                    this@SelectConversationActivity.adapter?.toggleSelection(conversation)
                }
            }

            // The whole list is redrawn because any row's selection may have changed.
            adapter?.notifyDataSetChanged()
            updateChooseState()
        }

        //确定选择按钮
        findViewById<TextView>(R.id.tv_choose_sure).setOnClickListener {
            //至少需要选择一个聊天
            val chosenList = adapter?.selectedList
            if (chosenList.isNullOrEmpty()) {
                ToastUtils.showLong("请现选择要导入的消息记录")
                return@setOnClickListener
            }

            //未充电时检查当前电量，电量要大于30，否则不允许迁移
            if (!NetworkUtils2.isCharging(applicationContext)) {
                val manager = getSystemService(BATTERY_SERVICE) as BatteryManager
                val battery = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                // This level is read only when not charging, and 31 is the lowest level that lets
                // the export proceed.
                if (battery <= 30) {
                    ToastUtils.showLong("剩余电量不足，请连接电源后重试")
                    return@setOnClickListener
                }
            }


            showProgressDialog()
            // Clears raw items and attachment names left from an earlier attempt before the chain
            // starts.
            pourinMessageBean?.items?.clear()
            pourinMessageBean?.detailMap?.clear()
            // The chain starts at index 0 with the first selected conversation. packMessageFiles
            // reads later IDs from adapter.selectedList by position, so the selection must stay
            // unchanged while the chain runs.
            val currentId = chosenList[0].conversationId
            exportConversation(currentId, chosenList.size, 0)
        }
    }

    /**
     * Runs one step of the export chain. While currentIndex is below chosenCount, it loads the
     * details for currentId on an IO thread. Back on the main thread, it merges them into
     * pourinMessageBean and hands off to packMessageFiles with currentIndex + 1. Once currentIndex
     * reaches chosenCount, currentId is not used: the writer is closed, free space is checked and
     * parseRawMessages takes over.
     */
    @SuppressLint("CheckResult")
    private fun exportConversation(currentId: String, chosenCount: Int, currentIndex: Int) {
        if (currentIndex < chosenCount) {
            Observable.create(Observable.OnSubscribe<List<MessageDetail>> {
                it.onNext(
                    detailRepository!!.messageDetailDao.queryMessageDetailInitSearch(
                        currentId,
                        detailRepository!!.currentUser
                    )
                )
            }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<List<MessageDetail>?> { list ->

                    val currentList = list

                    if (!currentList.isNullOrEmpty()) {
                        //添加到列表中
                        val allMessages = arrayListOf<MessageDetail>()
                        // The accumulated list is rebuilt as earlier messages plus this
                        // conversation's, so msg ends up holding details from every conversation
                        // in selection order.
                        allMessages.addAll(pourinMessageBean?.msg!!)
                        allMessages.addAll(currentList)

                        //存入文件名
                        val fileNames =
                            hashMapOf<String, PourinSocket.PourinSocketListener.PendingSocketEntry>()
                        // Starts from a copy of the existing map so entries from earlier
                        // conversations are kept; a later duplicate messageID overwrites the
                        // earlier entry.
                        fileNames.putAll(pourinMessageBean?.detailMap!!)

                        currentList.forEach { detail ->
                            if (detail.mergeType == "video" || detail.mergeType == "image") {
                                var entry: PourinSocket.PourinSocketListener.PendingSocketEntry? =
                                    null
                                if (detail.localFilePath.isNotEmpty()) {
                                    entry =
                                        PourinSocket.PourinSocketListener.PendingSocketEntry()
                                    // The stored name is everything after the first "/", so
                                    // "a/b/c.jpg" becomes "b/c.jpg". A path with no "/" gives
                                    // indexOf -1, so the whole path is kept.
                                    entry.fileName =
                                        detail.localFilePath.substring(
                                            detail.localFilePath.indexOf("/")
                                                    + 1,
                                            detail.localFilePath.length
                                        )

                                }
                                if (detail.localThumbnailFilePath.isNotEmpty()) {
                                    if (entry == null) {
                                        entry =
                                            PourinSocket.PourinSocketListener.PendingSocketEntry()
                                    }
                                    entry.thumbnailFileName =
                                        detail.localThumbnailFilePath.substring(
                                            detail.localThumbnailFilePath.indexOf("/") + 1,
                                            detail.localThumbnailFilePath.length
                                        )
                                }
                                if (entry != null) {
                                    fileNames[detail.messageID] = entry
                                }
                            }
                        }

                        pourinMessageBean?.detailMap = fileNames
                        pourinMessageBean?.msg = allMessages

                        // The looper here is the main one because of observeOn. The short delay
                        // lets this callback return before the copy and zip work starts.
                        Handler(Looper.myLooper()!!).postDelayed({
                            packMessageFiles(currentList, currentIndex + 1, chosenCount)
                        }, 10)
                    }
                })
        } else {
            //所有会话处理完毕
            writer?.close()

            if (!hasEnoughDiskSpace()) {
                ToastUtils.showLong("SD卡空间不足")
                return
            }


            // parseRawMessages must run after the space check and before exportAndZip, because it
            // still reads msg, which exportAndZip empties.
            parseRawMessages()
        }
    }

    /**
     * 读取所选消息的原始内容
     */
    private fun parseRawMessages() {
        // Runs on the single-thread pool, so the database query, the JSON parsing and the
        // following exportAndZip all happen off the main thread, one at a time.
        ThreadExecutorUtils.THREAD_SINGLE_POOL_EXECUTOR
            .execute {
                val messageIdList = arrayListOf<String>()
                pourinMessageBean!!.msg.forEach { item ->
                    messageIdList.add(item.messageID)
                }

                // The database is opened with the value getMD5 returns for the current user, and
                // rows are looked up by the collected message IDs.
                val rawMessageList = MessageDatabase.getInstance(
                    this@SelectConversationActivity,
                    InjectionWrapper.getTempInjection()
                        .getMD5(detailRepository!!.currentUser)
                ).rawMessageDao.queryRawByMessageIdsNoResolved(
                    messageIdList
                )
                val rawObjectList = arrayListOf<ResponseMessageDetailsBean.ItemsBean>()
                rawMessageList.forEach { item ->
                    val raw = gson?.fromJson(item.content, ResponseMessageDetailsBean.ItemsBean::class.java)
                    if (raw != null) {
                        rawObjectList.add(raw)
                    }
                }

                pourinMessageBean!!.items = rawObjectList

                exportAndZip()
            }
    }

    /**
     * 导出完毕
     */
    private fun exportAndZip() {
        // Writes pourinMessageBean to server_pourin/0/0.json and zips that file to
        // server_pourin/0.zip. Then, 1.5 seconds later on the main thread, it records the archive
        // as index 0 and returns all archive descriptions as the activity result. It is reached
        // from the single-thread pool, so the file work here runs off the main thread.
        val baseDir = FileUtils.getFilesPath(applicationContext) + "/" + AppUtils.getAppPackageName() + "/server_pourin"
        val conversationFile = File(baseDir + "/0", "0.json")
        if (!conversationFile.exists()) {
            com.blankj.utilcode.util.FileUtils.createOrExistsFile(conversationFile)
        }
        if (writer == null) {
            // The writer is created only when null and is closed in the finally block below.
            writer = BufferedWriter(FileWriter(conversationFile))
        }
        try {
            // msg is emptied before serializing, so message details reach 0.json only through
            // items and detailMap. hasEnoughDiskSpace and parseRawMessages have already read msg
            // by this point.
            pourinMessageBean?.msg?.clear()
            val fileString = gson?.toJson(pourinMessageBean)
            writer?.write(fileString)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            writer?.close()
        }

        val fileName = baseDir + "/" + 0 + ".zip"
        MessageFileUtils.ZipFolder(conversationFile.absolutePath, fileName)

        MainHandler.getInstance()
            .postDelayed({
                // If the activity is finishing by then, nothing is recorded and no result is set.
                if (!this@SelectConversationActivity.isFinishing) {
                    closeProgressDialog()

                    MessageFileUtils.getFileSize(File(fileName))
                    val length = MessageFileUtils.getFileLength(File(fileName))
                    val zipItem = ConversationPayload.ZipItem().apply {
                        index = 0
                        name = 0.toString() + ".zip"
                        this.size = length
                        this.path = fileName
                        this.md5 = com.blankj.utilcode.util.FileUtils.getFileMD5ToString(fileName)
                    }
                    // Inserting at position 0 puts 0.zip ahead of the conversation archives, which
                    // were appended as 1.zip, 2.zip and so on.
                    zipItems.add(0, zipItem)

                    messageListBean?.zipItems = zipItems

                    //把压缩包信息返回给上一页
                    val jsonStr = Gson().toJson(messageListBean)
                    val intent = Intent()
                    // The "messages" extra is the JSON of messageListBean, whose zipItems give
                    // each archive's index, name, length, path and MD5.
                    intent.putExtra("messages", jsonStr)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }, 1500)
    }

    /**
     * 检查空间是否足够
     */
    private fun hasEnoughDiskSpace(): Boolean {
        // Sums the sizes of the local attachment files referenced by all collected messages.
        // Images and videos count their file and thumbnail, files and audio count the file only,
        // and other types add nothing. A value of -1 from getFreeDiskSpace means no storage was
        // found; it fails the check with its own toast.
        val usableSpace = MessageFileUtils.getFreeDiskSpace(false)
        if (usableSpace == -1L) {
            ToastUtils.showLong("没有检测到SD卡")
            return false
        }

        //需要的空间
        var neededSpace: Long = 0
        pourinMessageBean?.msg?.forEach { item ->
            when (item.mergeType) {
                "image", "video" -> {
                    if (item.localFilePath.isNotEmpty()) {
                        neededSpace += File(item.localFilePath).length()
                    }
                    if (item.localThumbnailFilePath.isNotEmpty()) {
                        neededSpace += File(item.localThumbnailFilePath).length()
                    }
                }
                "file", "audio" -> {
                    if (item.localFilePath.isNotEmpty()) {
                        neededSpace += File(item.localFilePath).length()
                    }
                }
                else -> {
                }
            }
        }

        // Free space must be at least twice the attachment total: with 150 MB of attachments, at
        // least 300 MB must be free.
        return (neededSpace * 2) <= usableSpace
    }

    /**
     * 拷贝当前会话的附件并压缩
     */
    private fun packMessageFiles(currentList: List<MessageDetail>, currentIndex: Int, chosenCount: Int) {
        // Builds one conversation's archive. It empties or creates server_pourin/<currentIndex>,
        // copies each attachment into a folder by type and zips the folder to <currentIndex>.zip.
        // After a delay, it records the archive, removes the folder and calls exportConversation
        // to continue. currentIndex is already one past the conversation's position in the
        // selection, so the first conversation goes into folder 1.
        val baseDir = FileUtils.getFilesPath(applicationContext) + "/" + AppUtils.getAppPackageName() + "/server_pourin/"
        val dirString = currentIndex.toString()
        val directory = File(baseDir + dirString)
        if (!directory.exists()) {
            directory.mkdirs()
        } else {
            // Clearing an existing folder keeps leftovers from an earlier run out of this archive.
            MessageFileUtils.delAllFile(directory.absolutePath)
        }
        val fileDir = File(directory.absolutePath + "/file")
        val images = File(directory.absolutePath + "/image")
        val fileThumbs = File(directory.absolutePath + "/fileThumbnail")
        val audios = File(directory.absolutePath + "/mp3")
        val videos = File(directory.absolutePath + "/mp4")

        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        if (!images.exists()) {
            images.mkdirs()
        }
        if (!fileThumbs.exists()) {
            fileThumbs.mkdirs()
        }
        if (!audios.exists()) {
            audios.mkdirs()
        }
        if (!videos.exists()) {
            videos.mkdirs()
        }
        // Counts the copied files; it only sets the delay before the next step.
        var currentItemCount = 0

        // Images go to image, videos to mp4, files to file and audio to mp3, each under the
        // message's filename. Image and video thumbnails share fileThumbnail.
        currentList.forEach { detail ->
            when (detail.mergeType) {
                "image" -> {
                    if (detail.localFilePath.isNotEmpty()) {
                        currentItemCount++
                        MessageFileUtils.copyFile(
                            detail.localFilePath,
                            images.absolutePath + "/" + detail.filename
                        )
                    }
                    if (detail.localThumbnailFilePath.isNotEmpty()) {
                        // Thumbnails keep only the last path segment, so "x/y/t.jpg" is copied as
                        // "t.jpg".
                        detail.localThumbnailFilePath.split("/").let { path ->
                            if (path.isNotEmpty()) {
                                currentItemCount++
                                MessageFileUtils.copyFile(
                                    detail.localThumbnailFilePath,
                                    fileThumbs.absolutePath + "/" + path.last()
                                )
                            }
                        }
                    }
                }
                "video" -> {
                    if (detail.localFilePath.isNotEmpty()) {
                        currentItemCount++
                        MessageFileUtils.copyFile(
                            detail.localFilePath,
                            videos.absolutePath + "/" + detail.filename
                        )
                    }
                    if (detail.localThumbnailFilePath.isNotEmpty()) {
                        detail.localThumbnailFilePath.split("/").let { path ->
                            if (path.isNotEmpty()) {
                                currentItemCount++
                                MessageFileUtils.copyFile(
                                    detail.localThumbnailFilePath,
                                    fileThumbs.absolutePath + "/" + path.last()
                                )
                            }
                        }
                    }
                }
                "file" -> {
                    if (detail.localFilePath.isNotEmpty()) {
                        currentItemCount++
                        MessageFileUtils.copyFile(
                            detail.localFilePath,
                            fileDir.absolutePath + "/" + detail.filename
                        )
                    }
                }
                "audio" -> {
                    if (detail.localFilePath.isNotEmpty()) {
                        currentItemCount++
                        MessageFileUtils.copyFile(
                            detail.localFilePath,
                            audios.absolutePath + "/" + detail.filename
                        )
                    }
                }
                else -> {}
            }
        }

        // The archive sits in server_pourin next to the folder and is named after the folder's
        // index.
        val resultPath = "$baseDir/$dirString.zip"
        ZipUtils.zip(directory.absolutePath, resultPath)



        MainHandler.getInstance()
            .postDelayed({
                // If the activity is finishing, the chain stops here and exportConversation is not
                // called again.
                if (!this.isFinishing) {
                    MessageFileUtils.getFileSize(File(resultPath))
                    val length = MessageFileUtils.getFileLength(File(resultPath))
                    zipItems.add(
                        ConversationPayload.ZipItem().apply {
                            index = currentIndex
                            name = "${currentIndex}.zip"
                            this.size = length
                            this.path = resultPath
                            this.md5 = com.blankj.utilcode.util.FileUtils.getFileMD5ToString(resultPath)
                        }
                    )

                    MessageFileUtils.deleteDirOrFile(directory.absolutePath)
                    // currentIndex now equals the position of the next selected conversation.
                    // Example with two selected: the first pass uses folder 1 and reads
                    // selectedList[1]. The second pass uses folder 2, where currentIndex equals
                    // chosenCount, so "" is passed and exportConversation moves on to the final
                    // steps.
                    exportConversation(
                        if (currentIndex == chosenCount) "" else adapter?.selectedList?.get(
                            currentIndex
                        )?.conversationId!!, chosenCount, currentIndex
                    )
                }
            }, 200 * (if (currentItemCount == 0) 1 else currentItemCount).toLong())
    }

    /**
     * Refreshes the counter, the select-all label and the confirm button from the adapter's
     * selection. The label reads "取消全选" only when the selection size equals messageList's size.
     */
    private fun updateChooseState() {
        val choosenSize = adapter?.selectedList?.size!!

        if (choosenSize > 0) {
            findViewById<TextView>(R.id.tv_choose_num)?.apply {
                visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.tv_choose_num)?.apply {
                text = "迁移数量：" + choosenSize + "个聊天"
            }
        } else {
            findViewById<TextView>(R.id.tv_choose_num)?.apply {
                visibility = View.INVISIBLE
            }
        }
        findViewById<TextView>(R.id.tv_choose_all).apply {
            text =
                if (adapter?.selectedList?.size == messageList.size) "取消全选" else "全选"
        }
        findViewById<TextView>(R.id.tv_choose_sure).apply {
            setBackgroundResource(
                if (choosenSize > 0) R.drawable.shape_bg_32aaff_rad4 else R.drawable.bg_rect_3332aaff_4
            )
        }
    }

    /**
     * Any earlier observer is removed first so repeated calls do not stack observers. The first
     * non-empty emission is prepared on a pool thread and added to messageList. The system
     * conversation and IDs starting with "MOA" are then removed, and the list is shown on the UI
     * thread.
     */
    private fun observeConversations() {
        firstLoad = true
        viewModel!!.messageList.removeObservers(this)
        viewModel!!.messageList.observe(this) { serverList ->
            if (serverList.isNotEmpty()) {
                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute {
                    // firstLoad is checked and reset inside the pool task, not in the observer
                    // callback.
                    if (firstLoad) {
                        firstLoad = false
                        val currentList = prepareConversations(serverList as MutableList<MessageList>)
                        messageList.addAll(currentList.toList())
                        //去掉系统会话以及 MOA 开头的会话
                        messageList.iterator().let { iter ->
                            while (iter.hasNext()) {
                                val currentX = iter.next()
                                if (currentX.conversationId == "SYSTEM_CONVERSATION_ID") {
                                    iter.remove()
                                }
                                if (currentX.conversationId.startsWith("MOA")) {
                                    iter.remove()
                                }
                            }
                        }

                        runOnUiThread {
                            adapter?.setNewDiffData(MessageListDiffCallback(messageList))
                            updateEmptyView()
                        }
                    }
                }
            }
        }
    }

    private fun updateEmptyView() {
        // Shows the empty view instead of the list when the adapter holds no rows.
        val messageIsEmpty = adapter?.itemCount!! <= 0
        findViewById<LinearLayout>(R.id.ll_conversation_list).visibility = if (messageIsEmpty) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_empty_view).visibility = if (messageIsEmpty) View.VISIBLE else View.GONE
    }

    /**
     * Runs on a pool thread from observeConversations and changes the passed list in place; a null
     * list is treated as empty. It walks from the end so removeAt does not shift entries still to
     * be visited. On the way it collects receivers of single chats (chatType 1 without a groupId)
     * and drops the application and system conversations. The separately queried system and notice
     * entries are appended, and the list is sorted with ConversationComparator.
     */
    private fun prepareConversations(list: MutableList<MessageList>?): MutableList<MessageList> {
        //系统\通知消息
        val system = messageRepository!!.querySystemMessageList()
        val notice = messageRepository!!.queryNoticeMessageList()
        val messages = list ?: ArrayList()
        //收集单聊对象的手机号
        val receivers: MutableList<String> = ArrayList()
        var i = messages.size - 1
        while (i >= 0) {
            if (messages[i].chatType == 1 && TextUtils.isEmpty(messages[i].groupId)) {
                receivers.add(messages[i].receiver)
            }
            if (TextUtils.equals("APPLICATION_CONVERSATION_ID", messages[i].conversationId)
                || TextUtils.equals("SYSTEM_CONVERSATION_ID", messages[i].conversationId)
            ) {
                messages.removeAt(i)
            }
            i--
        }

        // The receiver lookup runs as a separate pool task that is not awaited; its result is not
        // used in this method.
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute {
            if (phonesQueried && receivers.isNotEmpty()) {
                phonesQueried = false
                messageRepository?.queryUserByPhoneNumbers(receivers)
            }
        }

        // Each separately queried entry is appended only when it exists and its isRemove is 0.
        if (system != null && system.isRemove == 0) {
            messages.add(system)
        }
        if (notice != null && notice.isRemove == 0) {
            messages.add(notice)
        }

        messages.sortWith(ConversationComparator())
        return messages
    }

    /**
     * Orders conversations with a non-zero topStatus ahead of the others; within equal topStatus,
     * the newest comes first.
     */
    class ConversationComparator : Comparator<MessageList?> {
        override fun compare(o1: MessageList?, o2: MessageList?): Int {
            return compareByTopAndTime(o1, o2)
        }

        /**
         * 比较置顶和时间戳
         */
        fun compareByTopAndTime(
            msg1: MessageList?,
            msg2: MessageList?
        ): Int {
            // For the same top status, the newer lastTimeBothStashAndMessage comes first. Equal
            // times return 0.
            if (msg1?.topStatus == msg2?.topStatus) {
                return msg2?.lastTimeBothStashAndMessage!!.compareTo(msg1?.lastTimeBothStashAndMessage!!)
            } else if (msg1?.topStatus != 0) {
                return -1
            }
            return 1
        }
    }

}
