/*
 * Shows a file message's icon, name and size and lets the user download the file, or open it with
 * another app once it exists locally. initData reads the message from the intent. afterViews then
 * registers with EventBus2, builds the view in initContent, and attaches click handlers only if
 * initContent resolved a local file. The tvFileDownLoad text doubles as state: when it reads
 * "用其他应用打开" a tap opens the file, otherwise a tap starts a download. The psLocalFile ring's
 * Loading or Pause status decides whether tapping it pauses or resumes. downloadListener maps
 * download status strings onto these same views.
 */
package cn.valvalio.xtsdk.im.filedownload

import android.Manifest
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.valvalio.xtsdk.core.message.EventBus2
import cn.valvalio.xtsdk.core.message.MessageListener
import cn.valvalio.xtsdk.core.download.DownloadInfo
import cn.valvalio.xtsdk.core.download.DownloadListener2
import cn.valvalio.xtsdk.core.download.DownloadManager2
import cn.valvalio.xtsdk.core.rxpermissions.PermissionRequester
import cn.valvalio.xtsdk.core.utils.FileSizeUtils
import cn.valvalio.xtsdk.core.utils.ToastUtils2
import cn.valvalio.xtsdk.core.view.CircleProgressBar
import cn.valvalio.xtsdk.im.R
import cn.valvalio.xtsdk.im.base.WfcBaseActivity
import cn.valvalio.xtsdk.im.conversation.message.content.SelfFileMessageContent
import cn.valvalio.xtsdk.im.media.FileOpenHelper
import cn.valvalio.xtsdk.im.ui.FileIconHelper
import cn.valvalio.xtsdk.im.viewmodel.CallStatusHandler
import cn.wildfirechat.message.MediaMessageContent
import cn.wildfirechat.message.Message
import java.io.File

/**
 * 文件消息的加载界面
 * 如果文件已经下载到本地了 就不再去显示下载界面而是显示用其他应用打开界面了
 */
class FileDownLoadActivity : WfcBaseActivity(), MessageListener {

    /**
     * Every later step casts this message's content e to SelfFileMessageContent or
     * MediaMessageContent, so the content must be of both types.
     */
    private lateinit var uiMessage: Message

    override fun getLayoutId(): Int {
        return R.layout.activity_file_down_load
    }


    private lateinit var messageViewModel: CallStatusHandler
    /**
     * downloadInfo and file are assigned only when initContent resolves a local file path.
     */
    private lateinit var downloadInfo: DownloadInfo
    private lateinit var file: File

    override fun initData() {
        super.initData()
        // The intent must carry a parcelable "uiMessage" extra; otherwise !! throws here.
        uiMessage = intent.getParcelableExtra("uiMessage")!!
    }

    override fun afterViews() {
        super.afterViews()
        setTitleText("文件下载")
        // Registered here and removed in onDestroy; registerMessage ignores every event.
        EventBus2.getInstance().addListener(this)
        initContent()
        // The isInitialized check avoids touching the lateinit file when initContent returned
        // early, so no handler is attached in that case.
        if (::file.isInitialized) setClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus2.getInstance().removeListener(this)
    }

    private fun initContent() {
        messageViewModel = initViewModel(CallStatusHandler::class.java)
        val content = uiMessage.e as SelfFileMessageContent
        FileIconHelper.setFileIcon(findViewById<ImageView>(R.id.ivFileLogo), content.fileName)
        findViewById<TextView>(R.id.tvFileName).text = content.fileName
        val sizeText = FileSizeUtils.formatFileSize(content.fileSize)
        findViewById<TextView>(R.id.tvFileSize).text = sizeText
        // If no local file path can be resolved, setup stops here, leaving file and downloadInfo
        // uninitialised, and no click handlers are attached.
        file = messageViewModel.mediaMessageContentFile(uiMessage) ?: return
        // The in-progress check uses the content's d value, the same key later passed to
        // startDownload and stored in downloadInfo.
        val isDownloading = DownloadManager2.getInstance().isDownloading((uiMessage.e as MediaMessageContent).d)
        // pauseDownload later receives this object, which pairs d with the absolute path of the
        // resolved file.
        downloadInfo = DownloadInfo(
            (uiMessage.e as MediaMessageContent).d,
            messageViewModel.mediaMessageContentFile(uiMessage).absolutePath
        )
        // An active download shows the ring. Otherwise the label switches to open-with only if the
        // file already exists; if not, the layout's default text stays.
        if (isDownloading) {
            findViewById<CircleProgressBar>(R.id.psLocalFile).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvFileDownLoad).visibility = View.GONE
        } else {
            if (file.exists()) {
                findViewById<TextView>(R.id.tvFileDownLoad).text = "用其他应用打开"
            }
        }
    }

    private fun setClickListeners() {
        findViewById<TextView>(R.id.tvFileDownLoad).setOnClickListener { view: View? ->
            if (findViewById<TextView>(R.id.tvFileDownLoad).text != "用其他应用打开") {
                findViewById<CircleProgressBar>(R.id.psLocalFile).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvFileDownLoad).visibility = View.GONE
                // The ring is set to Loading before the permission prompt, so tapping it meanwhile
                // runs the pause branch.
                findViewById<CircleProgressBar>(R.id.psLocalFile).status =
                    CircleProgressBar.Status.Loading
                val permissions = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                // The download starts only after storage permissions are granted; on denial the
                // ring is hidden and the button is shown again.
                PermissionRequester(this@FileDownLoadActivity)
                    .request(*permissions)
                    .subscribe { aBoolean ->
                        if (aBoolean) {
                            DownloadManager2.getInstance().startDownload(
                                (uiMessage.e as MediaMessageContent).d,
                                file.path,
                                uiMessage.a.toString(),
                                downloadListener
                            )
                        } else {
                            ToastUtils2.show("没有相关权限，无法下载")
                            findViewById<CircleProgressBar>(R.id.psLocalFile).visibility = View.GONE
                            findViewById<TextView>(R.id.tvFileDownLoad).visibility = View.VISIBLE
                        }
                    }
            } else {
                // Re-resolves the file path rather than using the file field.
                val file = messageViewModel.mediaMessageContentFile(uiMessage)
                FileOpenHelper.openFile(this@FileDownLoadActivity, file)
            }
        }
        findViewById<CircleProgressBar>(R.id.psLocalFile).setOnClickListener { view: View? ->
            when (findViewById<CircleProgressBar>(R.id.psLocalFile).status) {
                CircleProgressBar.Status.Loading -> {
                    findViewById<CircleProgressBar>(R.id.psLocalFile).visibility = View.GONE
                    findViewById<TextView>(R.id.tvFileDownLoad).text = "继续下载"
                    findViewById<TextView>(R.id.tvFileDownLoad).visibility = View.VISIBLE
                    // The ring is hidden and "继续下载" is shown, so resuming goes through the button
                    // path, which asks for permissions again.
                    DownloadManager2.getInstance().pauseDownload(downloadInfo)
                }

                CircleProgressBar.Status.Pause -> {
                    findViewById<CircleProgressBar>(R.id.psLocalFile).status =
                        CircleProgressBar.Status.Loading
                    val file = messageViewModel.mediaMessageContentFile(uiMessage)
                    // Resuming calls startDownload with the same arguments as a fresh download.
                    DownloadManager2.getInstance().startDownload(
                        (uiMessage.e as MediaMessageContent).d,
                        file.path,
                        uiMessage.a.toString(),
                        downloadListener
                    )
                }
            }
        }
    }

    private val downloadListener = object : DownloadListener2 {
        override fun onDownload(downloadInfo: DownloadInfo?) {
            // Status strings not listed here, and a null downloadInfo, leave the views unchanged.
            when (downloadInfo?.downloadStatus) {
                "downloading" -> {
                    findViewById<CircleProgressBar>(R.id.psLocalFile).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvFileDownLoad).visibility = View.GONE
                    findViewById<CircleProgressBar>(R.id.psLocalFile).status =
                        CircleProgressBar.Status.Loading
                    findViewById<CircleProgressBar>(R.id.psLocalFile).max = 100
                    // The division is done in floats, so 512/1024 gives 0.5. A total of 0 gives
                    // Infinity or NaN, which toInt maps to Int.MAX_VALUE or 0.
                    val ratio: Float = downloadInfo!!.progress.toFloat() / downloadInfo.total
                    // For example, a ratio of 0.5 gives 50 on the max of 100.
                    findViewById<CircleProgressBar>(R.id.psLocalFile).progress = (ratio * 100).toInt()
                }

                "download_over" -> {

                    findViewById<CircleProgressBar>(R.id.psLocalFile).visibility = View.GONE
                    findViewById<TextView>(R.id.tvFileDownLoad).text = "用其他应用打开"
                    findViewById<TextView>(R.id.tvFileDownLoad).visibility = View.VISIBLE
                    // On completion the file is opened straight away, and the label now routes
                    // later taps to opening it again.
                    val file = messageViewModel.mediaMessageContentFile(uiMessage)
                    FileOpenHelper.openFile(this@FileDownLoadActivity, file)
                }

                "download_error" -> {
                    findViewById<CircleProgressBar>(R.id.psLocalFile).visibility = View.GONE
                    findViewById<TextView>(R.id.tvFileDownLoad).text = "下载失败"
                    findViewById<TextView>(R.id.tvFileDownLoad).visibility = View.VISIBLE
                }

                "download_pause" -> {
                    findViewById<CircleProgressBar>(R.id.psLocalFile).visibility = View.GONE
                    // A pause reported by the manager produces the same view as a user pause, so a
                    // tap on "继续下载" restarts through the button path.
                    findViewById<TextView>(R.id.tvFileDownLoad).text = "继续下载"
                    findViewById<TextView>(R.id.tvFileDownLoad).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Required by MessageListener; every EventBus2 event is ignored, so the registration has no
     * effect on this screen.
     */
    override fun registerMessage(message: Any?, type: Int) {

    }
}
