/*
 * Receives chat history sent from another device over a socket and imports it into the local
 * message store. The host and port come from the scanned parts handed to launch, and the
 * connection opens only once the permission request succeeds. SocketCallback events update the
 * status text, and a main-thread handler retries the connection after a close. Received archive
 * paths collect in pendingFiles and are unzipped one by one on a single-thread executor, with
 * their media copied into the IM folders. After the last archive, 0.json is parsed into message
 * items and handed to the repository. A code 9006 event then shows completion and clears the temp
 * folder.
 */
package com.zj.mobile.message.activity.msgpourin

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.privatia.imsdk.data.IMAudioVideoCallMessage
import com.privatia.imsdk.data.group.AtExtra
import com.privatia.imsdk.data.group.EmojiExtra
import com.privatia.imsdk.utils.FileUtils
import com.google.gson.Gson
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.init.InitTopBarUtils
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.activity.msgpourin.socket.SocketClient
import com.zj.mobile.message.activity.msgpourin.socket.bean.AtExtraBean
import com.zj.mobile.message.activity.msgpourin.socket.bean.PourinSocket
import com.zj.mobile.message.activity.msgpourin.socket.callback.SocketCallback
import com.zj.mobile.message.activity.msgpourin.socket.util.FileUtil
import com.zj.mobile.message.activity.msgpourin.socket.util.NetworkUtils2
import com.zj.mobile.message.bean.ResponseMessageDetailsBean
import com.zj.mobile.message.database.MessageDatabase
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.other.CodedArgs
import com.zj.mobile.message.utils.ThreadExecutorUtils
import com.zj.mobile.message.utils.ToolsUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.math.BigDecimal

/**
 * Hosts the receiving side of the migration and takes the socket client's callbacks itself; all
 * import state lives in its fields.
 */
class MsgPourinClientActivity : BaseActivity(), SocketCallback {
    /**
     * Created only after permissions are granted and a QR value is present; startSocketConnection
     * and SaveMessagesTask dereference it with !!, so neither may run before that.
     */
    private var messageRepository: MessageRepository? = null

    /**
     * Stays null when qrCodeParts was never set, so the safe calls on it then do nothing.
     */
    private var socketClient: SocketClient? = null

    /**
     * Last value passed to onError, used only to build the "file n of m" status text.
     */
    private var currentFileIndex = 0
    /**
     * Bytes counted by onProgress since the last status refresh; onError reads it and resets it to
     * 0, so the shown figure is a per-second rate.
     */
    private var transferredBytes: Long = 0
    /**
     * Time of the last status refresh in onError, which throttles the text to about once per
     * second.
     */
    private var lastSpeedUpdateTime: Long = 0

    /**
     * Shared by the 0.json parse and by SaveMessagesTask, which reaches it through the activity
     * reference.
     */
    private val gson = Gson()

    /**
     * Bound to the main looper, so reconnectRunnable and its re-posts always run on the UI thread,
     * whatever thread onClose or onRetry is called on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Polls once a second until the network is up, then makes a single connection attempt. Any
     * further retry must come from another onClose or onRetry.
     */
    private val reconnectRunnable = object : Runnable {
        override fun run() {
            if (NetworkUtils.isConnected()) {
                startSocketConnection()
            } else {
                // Re-posts itself instead of looping, so onDestroy can cancel the chain with one
                // removeCallbacks.
                mainHandler.postDelayed(this, 1000)
            }
        }
    }

    override fun processResult(msg: Message?) {

    }

    override fun initViews() {
        // Makes the status bar transparent with the layout drawn behind it. The translucent flag
        // is added and then cleared, leaving only the fullscreen layout flags and the transparent
        // colour in effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setStatusBarColor(Color.TRANSPARENT)
        }

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Registration here is paired with the unregister in onDestroy; onMessageEvent receives
        // nothing before this line runs.
        EventBus.getDefault().register(this)

        setContentView(R.layout.activity_msg_pourin_client)

        findViewById<TextView>(R.id.new_head_title).text = "聊天记录迁移"
        findViewById<TextView>(R.id.new_head_left_tv).text = ""
        findViewById<TextView>(R.id.tv_socket_state).text = "正在连接"
        findViewById<TextView>(R.id.tv_socket_hint).text = "为了保证良好的网络连接，请始终保持在屏幕显示"
        findViewById<TextView>(R.id.tv_select_conversation).text = "完成"
        findViewById<TextView>(R.id.tv_select_conversation).visibility = View.GONE

        // Everything that needs storage or the network, including the click handlers, waits on
        // this request's callback.
        requestStoragePermissions()

        InitTopBarUtils.getInstance()
            .initTopBar(this, findViewById(R.id.ll_top), findViewById<ImageView>(R.id.iv_top))
            .initTopBarBackground(findViewById(R.id.ll_top))
            .initTopTitle(findViewById(R.id.new_head_title))
            .initTopBackBnt(findViewById(R.id.new_head_back))
    }

    /**
     * On success, binds the buttons and wipes any leftover temp folder. It starts the socket only
     * when launch supplied QR parts. On failure it shows a toast and closes the screen.
     */
    private fun requestStoragePermissions() {
        InjectionWrapper.getApiInjection().requestPermissions(this,
            object : ApiCallback<Any> {
                override fun success(any: Any?) {
                    bindClickListeners()
                    deleteTempFiles()

                    // qrCodeParts is a static set by launch; without it the screen stays on its
                    // initial connecting text and never connects.
                    if (qrCodeParts != null) {
                        messageRepository = MessageRepository.getInstance(this@MsgPourinClientActivity)
                        socketClient = SocketClient(this@MsgPourinClientActivity)
                        startSocketConnection()
                    }
                }

                override fun failed(msg: String?) {
                    ToastUtils.showLong("未获取到权限，无法完成操作，请获取到权限后重试")
                    finish()
                }
            },
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_WIFI_STATE
            ))
    }

    /**
     * Expects qrCodeParts[0] to be the host and qrCodeParts[1] a decimal port. A missing part or a
     * non-numeric port throws inside the try and is only printed, so the status text is left
     * unchanged.
     */
    private fun startSocketConnection() {
        try {
            if (NetworkUtils2.isHostReachable(qrCodeParts!![0])) {
                // setup has to come before connect, and it receives the current user from the
                // repository.
                socketClient?.setup(this, messageRepository!!.currentUser)
                socketClient?.connect(qrCodeParts!![0], qrCodeParts!![1].toInt())
            } else {
                // When the reachability check fails, no retry is scheduled; the user must scan
                // again.
                findViewById<TextView>(R.id.tv_socket_state).text = "连接出错"
                findViewById<TextView>(R.id.tv_socket_hint).text = "请将两台设备接入同一Wi-Fi或相同热点,重新扫码"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Removes the same server_pourin folder that loadFile unzips into. It is called before a new
     * session and again after a completed import.
     */
    private fun deleteTempFiles() {
        com.zj.mobile.message.utils.FileUtils.deleteDirOrFile(FileUtils.getFilesPath(applicationContext) + "/" + AppUtils.getAppPackageName() + "/server_pourin/")
    }

    /**
     * Bound only after permissions are granted, so back and confirm do nothing until then; both
     * buttons end up in onFinish.
     */
    private fun bindClickListeners() {
        findViewById<LinearLayout>(R.id.new_head_back_ll).setOnClickListener { onBackClicked(it) }
        findViewById<TextView>(R.id.tv_select_conversation).setOnClickListener { onConfirmClicked(it) }
    }

    private fun onBackClicked(v: View) {
        onFinish()
    }

    private fun onConfirmClicked(v: View) {
        onFinish()
    }

    /**
     * Cancels any pending reconnect before closing the socket, so a queued retry cannot reconnect
     * after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()

        mainHandler.removeCallbacks(reconnectRunnable)
        socketClient?.close()
        socketClient = null
        EventBus.getDefault().unregister(this)
    }

    override fun initLogic() {

    }

    override fun reloadActivity() {

    }

    /**
     * Used as a transfer-status tick: i is the current file number and the throughput text comes
     * from transferredBytes.
     */
    override fun onError(i: Int) {
        currentFileIndex = i
        // Throttles refreshes; calls less than 1000 ms after the last one only update
        // currentFileIndex.
        if (System.currentTimeMillis() - lastSpeedUpdateTime >= 1000) {
            lastSpeedUpdateTime = System.currentTimeMillis()
            // byte2FitMemorySize formats the byte count since the last refresh. For example,
            // 2,097,152 bytes over about a second reads as a 2 MB/s rate.
            speedText = com.zj.mobile.message.utils.FileUtils.byte2FitMemorySize(transferredBytes)

            transferredBytes = 0
            // Index 0 or 1 both display as 1. The denominator is fileCount() from the client, and
            // it prints as null if the client has been cleared.
            val hint = "正在传输第" + (if (currentFileIndex == 0 || currentFileIndex == 1) 1 else currentFileIndex) + "/" +
                    socketClient?.fileCount() + "个聊天 (" + speedText + "/s)"
            runOnUiThread {
                findViewById<TextView>(R.id.tv_socket_state).text = hint
            }
        }
    }

    /**
     * Only accumulates; the total is shown and reset by the next throttled onError.
     */
    override fun onProgress(i: Int) {
        transferredBytes += i
    }

    override fun onConnect() {
        findViewById<TextView>(R.id.tv_socket_state).text = "连接成功"
    }

    /**
     * A close schedules a reconnect after one second; reconnectRunnable keeps waiting for the
     * network before it connects.
     */
    override fun onClose() {
        findViewById<TextView>(R.id.tv_socket_state).text = "连接出错"
        mainHandler.postDelayed(reconnectRunnable, 1000)
    }

    /**
     * Same reconnect path as onClose, with different status text.
     */
    override fun onRetry() {
        findViewById<TextView>(R.id.tv_socket_state).text = "连接已经关闭"
        mainHandler.postDelayed(reconnectRunnable, 1000)
    }

    /**
     * Archive paths in the order received; the list index is the fileIndex used by loadFile and
     * saveFiles. It is appended to and never cleared, so a second onMessages call adds to the
     * list.
     */
    private val pendingFiles = ArrayList<String>()

    override fun onStatusText(hite: String) {
        findViewById<TextView>(R.id.tv_socket_state).text = hite
    }

    /**
     * An empty list is ignored, so the status and import flow start only when at least one archive
     * path arrives.
     */
    override fun onMessages(files: List<String>) {
        if (files.isEmpty()) return
        findViewById<TextView>(R.id.tv_socket_state).text = "传输完成"

        pendingFiles.addAll(files)

        // The import always starts at index 0 of the accumulated list.
        scheduleImport(0)
    }

    /**
     * Posts to the looper of the calling thread after 500 ms. It needs a looper on that thread, or
     * the !! throws.
     */
    private fun scheduleImport(fileIndex: Int) {
        Handler(Looper.myLooper()!!).postDelayed(Runnable {
            findViewById<TextView>(R.id.tv_socket_state).text = "导入中..."
            findViewById<TextView>(R.id.tv_socket_hint).text = "导入过程请始终保持在屏幕显示"
            loadFile(fileIndex)
        }, 500)
    }

    private var speedText = ""

    /**
     * Processes one archive per call and chains to the next through saveFiles. Only the first call
     * runs on the posting thread; later calls run on the executor thread. Once fileIndex passes
     * the end of the list, it reads 0.json from the shared output folder.
     */
    private fun loadFile(fileIndex: Int) {
        if (pendingFiles.size > fileIndex) {
            val fileUrl = pendingFiles[fileIndex]
            val outputDirectory = File(
                FileUtils.getFilesPath(
                    applicationContext
                ) + "/" + AppUtils.getAppPackageName() + "/server_pourin"
            )
            // All archives unzip into the same folder, with each one's media under a subfolder
            // named by its index, as saveFiles reads it.
            if (!outputDirectory.exists()) com.blankj.utilcode.util.FileUtils.createOrExistsDir(outputDirectory)
            // A single-thread executor runs the unzips one at a time, and SaveMessagesTask queues
            // behind them on the same executor.
            ThreadExecutorUtils.THREAD_SINGLE_POOL_EXECUTOR.execute(Runnable {
                FileUtil.unzip(fileUrl, outputDirectory.absolutePath)
                saveFiles(outputDirectory, fileIndex)
            })
        } else {
            // 保存消息到数据库
            val outputDirectory = File(
                FileUtils.getFilesPath(
                    applicationContext
                ) + "/" + AppUtils.getAppPackageName() + "/server_pourin"
            )
            // The message list is always read from 0.json, whichever archive supplied it.
            val itemsFile = File(outputDirectory, "0.json")
            saveMessagesFromFile(itemsFile)
        }
    }

    /**
     * Index 0 skips media copying and progress, and only advances. Every path ends in
     * loadFile(fileIndex + 1), which keeps the chain going.
     */
    private fun saveFiles(outputDirectory: File?, fileIndex: Int) {
        if (fileIndex > 0) {
            val fileFold = File(ToolsUtils.APP_IM_DIR + "File")
            val audioFold = File(ToolsUtils.APP_IM_DIR + "Audio")
            val videoFold = File(ToolsUtils.APP_IM_DIR + "Video")
            val imageOriginalFold = File(ToolsUtils.APP_IM_DIR + "Image/Original")
            val imageThumbnailFold = File(ToolsUtils.APP_IM_DIR + "Image/Thumbnail")
            val filePaths = mutableListOf(fileFold, audioFold, videoFold, imageOriginalFold, imageThumbnailFold)
            filePaths.forEach { if (!it.exists()) it.mkdirs() }

            // Expects folder <index> to hold one subfolder per media type. A missing folder makes
            // listFiles return null and the !! throws on the executor thread.
            File(outputDirectory!!.absolutePath + "/" + fileIndex).listFiles()!!.forEach { type ->
                type.listFiles()!!.forEach {
                    val path = it.absolutePath
                    // The subfolder name selects the destination: file goes to File, mp3 to Audio,
                    // mp4 to Video, image to Image/Original and fileThumbnail to Image/Thumbnail.
                    // Any other name is skipped.
                    when (type.name) {
                        "file" -> {
                            com.blankj.utilcode.util.FileUtils.copy(path, "$fileFold/${it.name}")
                        }
                        "mp3" -> {
                            com.blankj.utilcode.util.FileUtils.copy(path, "$audioFold/${it.name}")
                        }
                        "mp4" -> {
                            com.blankj.utilcode.util.FileUtils.copy(path, "$videoFold/${it.name}")
                        }
                        "image" -> {
                            com.blankj.utilcode.util.FileUtils.copy(path, "$imageOriginalFold/${it.name}")
                        }
                        "fileThumbnail" -> {
                            com.blankj.utilcode.util.FileUtils.copy(path, "$imageThumbnailFold/${it.name}")
                        }
                    }
                }
            }
        }

        if (fileIndex > 0) {
            // The fraction is rounded down to two places before scaling. For 3 of 4 files, 0.75
            // becomes 75 after stripping zeros; for 1 of 3, 0.33 becomes 33. intValueExact then
            // always gets a whole number.
            val progress = fileIndex.toBigDecimal().divide(pendingFiles.size.toBigDecimal(), 2, BigDecimal.ROUND_DOWN).multiply(100.toBigDecimal()).stripTrailingZeros().intValueExact()
            runOnUiThread {
                findViewById<TextView>(R.id.tv_socket_state).text = "已导入$progress%的聊天记录"
            }
        }

        // Recurses on the current thread instead of returning to the caller, so the archives are
        // handled strictly in index order.
        loadFile(fileIndex + 1)
    }

    /**
     * A missing file or null argument does nothing. Read and parse errors are printed and the save
     * task is not queued, so no completion event follows from this method.
     */
    private fun saveMessagesFromFile(itemsFile: File?) {
        itemsFile?.let {
            if (it.exists()) {
                try {
                    val itemsString = FileUtil.readFileToString(itemsFile.absolutePath)
                    val messageArray = parseMessageItems(itemsString)
                    // The same text is parsed twice: once field by field into items, and once with
                    // Gson to read the record whose attachment file-name map is passed on with the
                    // saved history.
                    val pourinMessage = gson.fromJson<PourinSocket>(itemsString, PourinSocket::class.java)
                    // Passes the activity itself, so the task can reach the repository and gson
                    // after this method returns.
                    ThreadExecutorUtils.THREAD_SINGLE_POOL_EXECUTOR.execute(SaveMessagesTask(messageArray, this, pourinMessage))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Runs on the single-thread executor after the unzip tasks. It reads the current user's
     * database, whose name comes from an MD5 of the user value, then hands every item to the
     * repository.
     */
    private class SaveMessagesTask(private val items: List<ResponseMessageDetailsBean.ItemsBean>,
                                   private val activity: MsgPourinClientActivity,
                                   private val pourinMessage: PourinSocket) : Runnable {
        override fun run() {
            val messageIds = arrayListOf<String>()
            // Message ids are gathered newest-last by walking the list in reverse.
            for (itemsBean in items.asReversed()) {
                messageIds.add(itemsBean.message_id)
            }
            // Looks up the stored rows matching those ids; rawMessages must be non-null here,
            // because of the !! below.
            val rawMessages = MessageDatabase.getInstance(
                activity,
                InjectionWrapper.getTempInjection().getMD5(activity.messageRepository!!.currentUser)
            ).rawMessageDao.queryRawByMessageIdsNoResolved(messageIds)
            val set = hashSetOf<String>()
            if (rawMessages!!.size > 0) {
                for (rawMessage in rawMessages) {
                    set.add(rawMessage.getMessageId())
                }
            }

            for (itemsBean in items.asReversed()) {
                // Each imported item's member is overwritten with the receiving account's current
                // user, replacing the member value read from the file.
                itemsBean.member = activity.messageRepository!!.currentUser
                if (set.contains(itemsBean.message_id)) {
                } else {
                }
            }

            // All items are passed on together as one serialized bean, along with the attachment
            // file-name map from the migration record.
            val bean = ResponseMessageDetailsBean()
            bean.items = items
            MessageRepository.getInstance(activity.applicationContext).setHistoryMessageSuccess(activity.gson.toJson(bean), pourinMessage.detailMap)
        }

    }

    /**
     * Builds items by hand from the "messages" array, copying each field only when its key is
     * present. A missing array yields an empty list.
     */
    private fun parseMessageItems(messageItems: String): MutableList<ResponseMessageDetailsBean.ItemsBean> {
        // parseObject throws on malformed text; the caller's try catches this.
        val messagesJsonArray = JSONObject.parseObject(messageItems).getJSONArray("messages")

        val messageArray = arrayListOf<ResponseMessageDetailsBean.ItemsBean>()

        if (messagesJsonArray != null) {
            // Each element is turned back into text and re-parsed, so every entry is handled as a
            // JSONObject.
            for (index in 0..(messagesJsonArray.size - 1)) {
                val messagesJsonObject = JSONObject.parseObject(messagesJsonArray.get(index).toString())
                val itemsBean = ResponseMessageDetailsBean.ItemsBean()
                if (messagesJsonObject.containsKey("client_id"))
                    itemsBean.client_id = messagesJsonObject.get("client_id").toString()
                if (messagesJsonObject.containsKey("member"))
                    itemsBean.member = messagesJsonObject.get("member").toString()
                if (messagesJsonObject.containsKey("sender"))
                    itemsBean.sender = messagesJsonObject.get("sender").toString()
                if (messagesJsonObject.containsKey("senderName"))
                    itemsBean.senderName = messagesJsonObject.get("senderName").toString()
                if (messagesJsonObject.containsKey("content_type"))
                    itemsBean.content_type = messagesJsonObject.get("content_type").toString()
                if (messagesJsonObject.containsKey("message_type")) {
                    // Numeric and boolean fields are assigned only when fastjson produced exactly
                    // that type. For example, a message_type read as Long, or a create_time small
                    // enough to be read as Integer, is left at its default.
                    val intValue = messagesJsonObject.get("message_type")
                    when (intValue) {
                        is Int -> itemsBean.message_type = intValue
                    }
                }
                if (messagesJsonObject.containsKey("conversation_id"))
                    itemsBean.conversation_id = messagesJsonObject.get("conversation_id").toString()
                if (messagesJsonObject.containsKey("message_id"))
                    itemsBean.message_id = messagesJsonObject.get("message_id").toString()
                if (messagesJsonObject.containsKey("receiver"))
                    itemsBean.receiver = messagesJsonObject.get("receiver").toString()
                if (messagesJsonObject.containsKey("create_time")) {
                    val longValue = messagesJsonObject.get("create_time")
                    when (longValue) {
                        is Long -> itemsBean.create_time = longValue
                    }
                }
                if (messagesJsonObject.containsKey("direction")) {
                    val directionValue = messagesJsonObject.get("direction")
                    when (directionValue) {
                        is Int -> itemsBean.direction = directionValue
                    }
                }
                if (messagesJsonObject.containsKey("uuid"))
                    itemsBean.uuid = messagesJsonObject.get("uuid").toString()
                if (messagesJsonObject.containsKey("deprecated")) {
                    val deprecated = messagesJsonObject.get("deprecated")
                    when (deprecated) {
                        is Boolean -> itemsBean.isDeprecated = deprecated
                    }
                }

                // Content is a nested object that Gson parses from its text form. An empty string
                // is skipped, and a null result keeps the item's existing content.
                if (messagesJsonObject.containsKey("content")) {
                    val contentString = messagesJsonObject.get("content").toString()
                    if (contentString.isNotEmpty()) {
                        val content = GsonUtils.fromJson(contentString, ResponseMessageDetailsBean.ItemsBean.ContentBean::class.java)
                        if (content != null)
                            itemsBean.content = content
                    }
                }

                // The annex is re-parsed from its text form and filled in field by field through
                // parseAnnex.
                if (messagesJsonObject.containsKey("annex")) {
                    val annexValue = messagesJsonObject.get("annex")
                    if (annexValue.toString().isNotEmpty()) {
                        val annexObject = JSONObject.parseObject(annexValue.toString())
                        itemsBean.annex = parseAnnex(annexObject)
                    }
                }

                messageArray.add(itemsBean)
            }
        }

        return messageArray
    }

    /**
     * Same key-by-key copy as parseMessageItems. Plain fields are stored as strings, typed fields
     * are assigned only on an exact type match, and nested objects are parsed from their text
     * form.
     */
    private fun parseAnnex(annexObject: JSONObject): ResponseMessageDetailsBean.Annex {
        val annex = ResponseMessageDetailsBean.Annex()
        if (annexObject.containsKey("name"))
            annex.name = annexObject.get("name").toString()
        if (annexObject.containsKey("avater"))
            annex.avater = annexObject.get("avater").toString()
        if (annexObject.containsKey("nickName"))
            annex.nickName = annexObject.get("nickName").toString()
        if (annexObject.containsKey("gName"))
            annex.gName = annexObject.get("gName").toString()
        if (annexObject.containsKey("refMessageId"))
            annex.refMessageId = annexObject.get("refMessageId").toString()
        // replyNum and readTotal are taken only when they come back as Int.
        if (annexObject.containsKey("replyNum")) {
            val replyNum = annexObject.get("replyNum")
            when (replyNum) {
                is Int -> annex.replyNum = replyNum
            }
        }
        if (annexObject.containsKey("funType"))
            annex.funType = annexObject.get("funType").toString()
        if (annexObject.containsKey("updateId"))
            annex.updateId = annexObject.get("updateId").toString()
        if (annexObject.containsKey("updateContent"))
            annex.updateContent = annexObject.get("updateContent").toString()
        if (annexObject.containsKey("QRCode"))
            annex.qrCode = annexObject.get("QRCode").toString()
        if (annexObject.containsKey("reportReadMsgId"))
            annex.reportReadMsgId = annexObject.get("reportReadMsgId").toString()
        if (annexObject.containsKey("ringName"))
            annex.ringName = annexObject.get("ringName").toString()
        if (annexObject.containsKey("readTotal")) {
            val readTotal = annexObject.get("readTotal")
            when (readTotal) {
                is Int -> annex.readTotal = readTotal
            }
        }
        if (annexObject.containsKey("isRing")) {
            val ring = annexObject.get("isRing")
            when (ring) {
                is Boolean -> annex.isRing = ring
            }
        }
        if (annexObject.containsKey("notificaitionBody"))
            annex.notificaitionBody = annexObject.get("notificaitionBody").toString()
        if (annexObject.containsKey("notificaitionId"))
            annex.notificaitionId = annexObject.get("notificaitionId").toString()
        if (annexObject.containsKey("notificaitionForwardFlag")) {
            val notificaitionForwardFlag = annexObject.get("notificaitionForwardFlag")
            when (notificaitionForwardFlag) {
                is Boolean -> annex.isNotificaitionForwardFlag = notificaitionForwardFlag
            }
        }
        if (annexObject.containsKey("notificaitionGroupMembers"))
            annex.notificaitionGroupMembers = annexObject.get("notificaitionGroupMembers").toString()
        if (annexObject.containsKey("notificaitionOthers"))
            annex.notificaitionOthers = annexObject.get("notificaitionOthers").toString()
        if (annexObject.containsKey("feedbackCount"))
            annex.feedbackCount = annexObject.get("feedbackCount").toString()
        if (annexObject.containsKey("receiveList")) {
            val receiveList = annexObject.get("receiveList")
            val receiveListString = receiveList.toString()
            if (receiveListString.isNotEmpty()) {
                // Parsed as a list of strings; a null result leaves receiveList unchanged.
                val messages = JSON.parseArray(receiveListString, String::class.java)
                if (messages != null)
                    annex.receiveList = messages
            }
        }
        if (annexObject.containsKey("avCallMessage")) {
            val avCallMessageValue = annexObject.get("avCallMessage").toString()
            if (avCallMessageValue.isNotEmpty()) {
                val avCallMessage = GsonUtils.fromJson(avCallMessageValue, IMAudioVideoCallMessage::class.java)
                if (avCallMessage != null)
                    annex.avCallMessage = avCallMessage
            }
        }
        if (annexObject.containsKey("emojiExtra")) {
            val emojiExtraValue = annexObject.get("emojiExtra").toString()
            if (emojiExtraValue.isNotEmpty()) {
                val emojiExtra = GsonUtils.fromJson(emojiExtraValue, EmojiExtra::class.java)
                if (emojiExtra != null)
                    annex.emojiExtra = emojiExtra
            }
        }
        if (annexObject.containsKey("replyMessage")) {
            val replyMessageValue = annexObject.get("replyMessage").toString()
            if (replyMessageValue.isNotEmpty()) {
                val replyMessage = GsonUtils.fromJson(replyMessageValue, ResponseMessageDetailsBean.ReplyMessage::class.java)
                if (replyMessage != null)
                    annex.replyMessage = replyMessage
            }
        }
        if (annexObject.containsKey("groupVerify")) {
            val groupVerifyValue = annexObject.get("groupVerify").toString()
            if (groupVerifyValue.isNotEmpty()) {
                val groupVerify = GsonUtils.fromJson(groupVerifyValue, ResponseMessageDetailsBean.GroupVerify::class.java)
                if (groupVerify != null)
                    annex.groupVerify = groupVerify
            }
        }
        if (annexObject.containsKey("extraList")) {
            val extraList = annexObject.get("extraList").toString()
            // An empty list, written as "[]", is skipped entirely, so extraList stays unset
            // instead of becoming an empty list.
            if (extraList.isNotEmpty() && extraList != "[]") {
                val tempList = JSON.parseArray(extraList, AtExtraBean::class.java)
                if (tempList != null && tempList.isNotEmpty()) {
                    val extras = arrayListOf<AtExtra>()
                    tempList.forEach {
                        // Copies each AtExtraBean into the SDK's AtExtra using the id, name,
                        // start, end and type fields.
                        extras.add(AtExtra(it.id, it.name, it.start, it.end, it.type))
                    }
                    annex.extraList = extras
                }
            }
        }

        return annex
    }

    /**
     * Runs on the main thread, and acts only on events with code 9006.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(codedArgs: CodedArgs) {
        if (codedArgs.code == 9006) {// 完成
            // Archive 0 is left out of the count. With 5 received paths, for example, the text
            // shows 4 chats of 4.
            val total: Int = pendingFiles.size - 1

            findViewById<TextView>(R.id.tv_socket_state).text = "导入完成"
            findViewById<TextView>(R.id.tv_socket_hint).text = "已导入${total}个聊天（共${total}个）"
            // Clears the unzipped folder once the import is reported done; the media has already
            // been copied out.
            deleteTempFiles()

            findViewById<TextView>(R.id.tv_select_conversation).visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Static, so it is still set when the activity instance starts. A later launch replaces
         * it, and it is not cleared on destroy.
         */
        private var qrCodeParts: Array<String>? = null

        /**
         * Stores the parts before the activity starts, because the permission callback reads them
         * as soon as permissions are granted.
         */
        fun launch(activity: Activity, qrcode: Array<String>) {
            val intent = Intent(activity, MsgPourinClientActivity::class.java)
            qrCodeParts = qrcode
            activity.startActivity(intent)
        }
    }
}
