/*
 * Shows one saved recording: it plays the audio with a seek bar and a scrolling waveform,
 * highlights the translated text at the playback position, and runs upload, translation and export
 * from one action button. Data comes in through ConvertRecordController callbacks. The first
 * onRecordSaved prepares the MediaPlayer and wires up the waveform, and every result redraws the
 * view through refreshViewState. UpdateHandler runs three self-rescheduling loops: a 25 ms
 * playback tick, a 500 ms upload ring refresh and a 15 s record refresh. The button's label
 * doubles as its state, because onClick picks the action by comparing the label with string
 * resources.
 */
package com.evledex.asrsdk.ui

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Handler
import android.os.Message
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import ixbevio.BasePresenter
import ixbevio.ApiConfig
import ixbevio.AsrApiClient
import ixbevio.AsrUtils
import ixbevio.BaseActivity
import ixbevio.ConvertCallbacks
import ixbevio.ConvertRecordController
import ixbevio.ConvertUploadListener
import ixbevio.WordFileViewer
import ixbevio.DateFormatUtils
import ixbevio.EmailShareDialog
import ixbevio.EventBusUtils
import ixbevio.FileUtils2
import ixbevio.IconMenuDialog
import ixbevio.PermissionDialog
import ixbevio.PermissionHelper
import ixbevio.RecordRepository
import ixbevio.RecordStarter
import ixbevio.ToastUtils2
import ixbevio.TranslateTextUtils
import ixbevio.UploadHelper
import ixbevio.VoiceStatusEvent
import ixbevio.VolumeFrame

import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity
import com.evledex.asrsdk.bean.ast.HignLightHtml
import com.evledex.asrsdk.bean.ast.IconItem
import com.evledex.asrsdk.bean.ast.RecordAudioRequest
import com.evledex.asrsdk.bean.ast.ShareWithEmail
import com.evledex.asrsdk.widget.AsrWaveView
import com.evledex.asrsdk.widget.AstScrollView
import com.evledex.asrsdk.widget.AudioProgressView
import com.evledex.asrsdk.widget.CustomCircleProgressBar
import com.evledex.asrsdk.widget.WidthWrapTextView

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList

import pub.devrel.easypermissions.EasyPermissions

/**
 * Listens to its own seek bar and clicks. It receives controller callbacks through ConvertListener
 * and storage permission results through EasyPermissions.
 */
class AudioTranslateDetailActivity : BaseActivity<BasePresenter<*>>(), View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, ConvertCallbacks.ConvertListener,
        EasyPermissions.PermissionCallbacks {

    /**
     * Set on the first onRecordSaved and again on each play click. Because it is lateinit,
     * updateWaveProgress and estimateUploadDuration assume a record has already arrived.
     */
    private lateinit var audioFile: File
    private lateinit var appContext: Context
    /**
     * Comes from the intent and is empty when none was passed. onError replaces it with the id of
     * a new request.
     */
    private lateinit var recordId: String
    /**
     * Start of the current upload in epoch ms. It is set when showLanguageMenu starts an upload or
     * parsed from the record's uploadStartTime, and onStopLoading resets it to 0.
     */
    private var uploadStartMillis = 0L
    /**
     * Time-based upload estimate from refreshViewState, at most 99. updateCircleProgress uses it
     * only when no upload task is found under uploadUrl.
     */
    private var progressPercent = 0f
    /**
     * UI flag for the play button: set when playback starts, cleared by pause or completion.
     * onClick and refreshViewState read it instead of asking the player.
     */
    private var playing = false
    /**
     * Never reassigned in this class, so refreshRecord always gets true and fetchRecord always
     * gets false.
     */
    private var syncEnabled = true
    /**
     * Lookup key passed to UploadHelper.getUploadByFile. It is set from an active upload's file
     * path in onInitView, or from the upload URL in showLanguageMenu.
     */
    private var uploadUrl = ""
    /**
     * Lets the player and waveform setup in onRecordSaved run only once; later results only
     * refresh the view.
     */
    private var firstLoad = true
    /**
     * Last accepted playback position in ms. Together with lastTickTime it lets the playback tick
     * drop small backward jumps.
     */
    private var scrollPosition = 0
    private var lastTickTime = 0L
    /**
     * Holds the latest record from onRecordSaved. It starts as an empty entity, so views that read
     * it before the first result do not meet null.
     */
    private var recordEntity: ConvertRecordEntity = ConvertRecordEntity()
    /**
     * Internal so that UpdateHandler and ScrollListener can read its position. onDestroy releases
     * it, so every loop that touches it must be stopped there.
     */
    internal var mediaPlayer = MediaPlayer()
    /**
     * The email dialog that is currently open. Search, send and contact results are delivered to
     * it and dropped when it is null.
     */
    private var exportDialog: EmailShareDialog? = null
    private val handler: UpdateHandler by lazy { UpdateHandler(this) }
    private val presenter: ConvertRecordController by lazy { ConvertRecordController(this) }

    /**
     * Holds the activity through a WeakReference, so a queued message does not keep a finished
     * activity reachable. Each message kind reschedules itself, so its loop keeps running until
     * its messages are removed.
     */
    internal class UpdateHandler(activity: AudioTranslateDetailActivity) : Handler() {
        private val activityRef = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Refreshes the record with async false, then polls again in 15 s.
                // refreshViewState and onStopLoading end this loop by removing the message.
                MSG_REFRESH_RECORD -> {
                    activityRef.get()?.saveRecord(false)
                    activityRef.get()?.scheduleTick(15000L)
                }
                // Redraws the upload ring every 500 ms until the message is removed.
                MSG_UPLOAD_PROGRESS -> {
                    activityRef.get()?.updateCircleProgress()
                    activityRef.get()?.scheduleProgressRefresh()
                }
                MSG_PLAY_PROGRESS -> {
                    val activity = activityRef.get()
                    if (activity != null) {
                        // Example of the filter below: a previous position of 10300 ms, a new one
                        // of 10100 ms and 40 ms since the last tick count as jitter, so the UI
                        // stays at 10300.
                        val position = activity.mediaPlayer.currentPosition
                        // ignore a small backwards jump reported right after the previous tick
                        val jiggle = activity.scrollPosition > position
                                && activity.scrollPosition - position < 500
                                && System.currentTimeMillis() - activity.lastTickTime < 100L
                        // lastTickTime moves even for a dropped tick, so a run of ticks less than
                        // 100 ms apart keeps suppressing backward jumps under 500 ms.
                        activity.lastTickTime = System.currentTimeMillis()
                        if (!jiggle) {
                            activity.scrollPosition = position
                            // Percent played as a float. For example, 30000 ms of 120000 ms gives
                            // 25, so the seek bar gets progress 25 and the waveform a scroll
                            // fraction of 0.25.
                            val rate = position * 100 / activity.mediaPlayer.duration.toFloat()
                            activity.findViewById<SeekBar>(R.id.sbPlayProgress).progress = rate.toInt()
                            activity.setScrollFraction(rate / 100)
                            activity.findViewById<TextView>(R.id.tvPlayTime).text = AsrUtils.formatDurationSeconds((position / 1000).toLong())
                            // The highlight is built from the player position and the record's
                            // result list, then applied through showHighlightText.
                            val html = TranslateTextUtils.buildHighlightHtml(position, activity.recordEntity.translateResultList)
                            activity.showHighlight(html)
                        }
                    }
                    // The tick is rescheduled after a dropped tick too, but only while the
                    // activity is still reachable. Pausing, completion, a seek bar touch or
                    // onDestroy removes it.
                    activityRef.get()?.schedulePlaybackUpdate()
                }
            }
            super.handleMessage(msg)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_audio_translate_detail

    override fun onInitData() {
        super.onInitData()
        // Assumes the intent carries extras. A missing record_id gives an empty recordId, which
        // onInitView treats as a record that is still being saved.
        recordId = intent.extras.getString("record_id", "")
        // Seeds the controller's current record, whose appFileID onInitView checks against the
        // audio cache.
        presenter.currentRecord = intent.extras.getSerializable("activity_data") as ConvertRecordEntity?
    }

    override fun onInitView() {
        appContext = this
        findViewById<WidthWrapTextView>(R.id.tvTitle).text = "录音播放"
        findViewById<SeekBar>(R.id.sbPlayProgress).setOnSeekBarChangeListener(this)
        findViewById<TextView>(R.id.tvRightConfirm).text = "改名"
        findViewById<TextView>(R.id.tvRightConfirm).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvRightConfirm).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivPlay).setOnClickListener(this)
        findViewById<TextView>(R.id.tvExportText).setOnClickListener(this)
        mediaPlayer.setVolume(0.7f, 0.7f)
        mediaPlayer.isLooping = false
        // On completion the tick loop stops and the UI returns to the start: time, seek bar,
        // waveform scroll, and the full text without a highlight. resultContent is filled by
        // refreshViewState.
        mediaPlayer.setOnCompletionListener {
            handler.removeMessages(MSG_PLAY_PROGRESS)
            playing = false
            findViewById<TextView>(R.id.tvPlayTime).text = "00:00:00"
            findViewById<SeekBar>(R.id.sbPlayProgress).progress = 0
            setScrollFraction(0f)
            findViewById<ImageView>(R.id.ivPlay).setImageResource(R.mipmap.icon_play_black)
            showHighlightText(recordEntity.resultContent, 0)
        }
        // Because syncEnabled is true, fetchRecord gets false here and the following refresh gets
        // true.
        presenter.fetchRecord(recordId, !syncEnabled)
        saveRecord(true)
        // If an upload for this record is already running, its file path becomes the lookup key,
        // so the ring follows that upload.
        val task = UploadHelper.getActiveUpload(recordId)
        if (task != null) {
            uploadUrl = task.filePath
        }
        // With no id, or with an audio cache already present for the record's appFileID, the
        // record counts as still saving: the save tip shows and the export button is disabled.
        if (TextUtils.isEmpty(recordId)) {
            showSavingInBackground()
            return
        }
        if (RecordRepository.findAudioCacheByAppFileId(presenter.currentRecord?.appFileID) != null) {
            showSavingInBackground()
            return
        }
        // Otherwise the save tip is hidden.
        onFinish()
    }

    /**
     * Releases the player and removes pending messages of all three loops, so no tick runs against
     * a released player. It then disposes the controller's subscriptions and clears its view
     * reference.
     */
    override fun onDestroy() {
        mediaPlayer.release()
        handler.removeMessages(MSG_REFRESH_RECORD)
        handler.removeMessages(MSG_PLAY_PROGRESS)
        handler.removeMessages(MSG_UPLOAD_PROGRESS)
        val controller = presenter
        val subscription = controller.disposables
        if (!subscription.isDisposed) {
            subscription.dispose()
        }
        controller.view = null
        super.onDestroy()
    }

    /**
     * Replaces any pending refresh, so only one is ever queued. A later call resets the delay; for
     * example, onUploadFinished shortens it to 500 ms.
     */
    private fun scheduleTick(delay: Long) {
        handler.removeMessages(MSG_REFRESH_RECORD)
        handler.sendEmptyMessageDelayed(MSG_REFRESH_RECORD, delay)
    }

    /**
     * Does nothing unless the player is playing, so calls from onStop and from waveform touches
     * while paused have no effect.
     */
    private fun pausePlayback() {
        if (mediaPlayer.isPlaying) {
            findViewById<ImageView>(R.id.ivPlay).setImageResource(R.mipmap.icon_play_black)
            playing = false
            handler.removeMessages(MSG_PLAY_PROGRESS)
            mediaPlayer.pause()
        }
    }

    /**
     * Scrolls the container so the point pct of the way along the waveform sits at the scroll
     * offset; for example, 0.25 on a 1200 px wave scrolls to x 300. It is skipped while the user
     * drags, so playback does not fight the finger.
     */
    fun setScrollFraction(pct: Float) {
        val wave = findViewById<AsrWaveView>(R.id.pcm_wave_view)
        val layout = findViewById<AudioProgressView>(R.id.layout_pcm_wave)
        val offset = pct * wave.width
        if (!layout.isDragging) {
            layout.scrollTo(offset.toInt(), 0)
        }
    }

    /**
     * Keeps a single pending playback tick 25 ms ahead.
     */
    private fun schedulePlaybackUpdate() {
        handler.removeMessages(MSG_PLAY_PROGRESS)
        handler.sendEmptyMessageDelayed(MSG_PLAY_PROGRESS, 25L)
    }

    /**
     * Asks the controller to refresh the record for the current recordId, passing async and
     * syncEnabled through unchanged.
     */
    private fun saveRecord(async: Boolean) {
        presenter.refreshRecord(async, recordId, syncEnabled)
    }

    /**
     * Keeps a single pending ring refresh 500 ms ahead.
     */
    private fun scheduleProgressRefresh() {
        handler.removeMessages(MSG_UPLOAD_PROGRESS)
        handler.sendEmptyMessageDelayed(MSG_UPLOAD_PROGRESS, 500L)
    }

    private fun showLoadingView() {
        findViewById<RelativeLayout>(R.id.loading_dialog).visibility = View.VISIBLE
    }

    private fun hideLoadingView() {
        findViewById<RelativeLayout>(R.id.loading_dialog).visibility = View.GONE
    }

    /**
     * Maps the upload task to the ring value: an unfinished task is capped at 99, so 100 appears
     * only when the task is finished, or is no longer found by URL and no estimate exists.
     */
    internal fun updateCircleProgress() {
        Log.d("TAG", "actionUpdateCircleProgress: ---->")
        val task = UploadHelper.getUploadByFile(uploadUrl)
        val completed = task?.finished ?: true
        val percent = task?.progress ?: 100
        // For example 50 percent unfinished gives 99 * 50 / 100 = 49; 100 percent unfinished gives
        // 99; a missing task uses the estimate from refreshViewState, or counts as finished at 100
        // without one.
        val value = if (task == null && progressPercent > 0f) progressPercent.toInt()
            else ((if (completed) 100 else 99) * percent / 100f).toInt()
        // At 100 the ring gives way to a wait tip in minutes: overTime in ms is divided down to
        // whole minutes, plus one. For example, 150000 ms gives 2 + 1 = 3. The floor of 1 covers
        // negative overTime, where -120000 ms would give -1.
        var orderNum: Long
        if (value == 100) {
            findViewById<TextView>(R.id.tvTip).visibility = View.VISIBLE
            orderNum = presenter.currentRecord.overTime.div(1000).div(60) + 1
            if (orderNum < 1) orderNum = 1
            findViewById<TextView>(R.id.tvTip).text = "预计" + orderNum + "分钟,请稍后再来~"
            findViewById<CustomCircleProgressBar>(R.id.circleProgressBar).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvTip).visibility = View.GONE
            findViewById<CustomCircleProgressBar>(R.id.circleProgressBar).visibility = View.VISIBLE
        }
        // The value is applied even when the ring is hidden, so it shows the right number when it
        // becomes visible again.
        findViewById<CustomCircleProgressBar>(R.id.circleProgressBar).setProgress(value)
    }

    /**
     * Estimates upload time in ms from file size and audio length. It assumes the size string is a
     * number followed by KB, since otherwise parseFloat throws. Math.nextUp followed by toLong
     * truncates, so 300.4 KB counts as 300.
     */
    private fun estimateUploadDuration(): Long {
        val localSize = FileUtils2.formatSizeInKb(File(recordEntity.voiceFilePath))
        val fileSize = java.lang.Float.parseFloat(localSize.replace("KB", ""))
        val fileSizeCeil = Math.nextUp(fileSize)
        // Example: 300 KB gives 300 * 2 + 5000 = 5600 ms, and with 60000 ms of audio the total is
        // 5600 + 6000 = 11600 ms.
        val baseTime: Long = fileSizeCeil.toLong() * 2L + 5000L
        var voiceTime = recordEntity.voiceTime
        // A voiceTime of 0 falls back to the duration read from audioFile. A result under 1 ms
        // gives a fixed 15000 ms.
        if (voiceTime == 0L) {
            voiceTime = FileUtils2.getAudioDuration(audioFile.absolutePath)
        }

        if (voiceTime < 1L) {
            return 15000L
        }
        // (voiceTime + 9) / 10 rounds a tenth of the audio length up, so 61 ms gives 7.
        return (voiceTime + 9L) / 10L + baseTime
    }

    /**
     * Shows the gray saving tip, grays and disables the export button, then asks the controller to
     * resolve the record id. onCancel later re-enables the button with the re_save label.
     */
    private fun showSavingInBackground() {
        onVoiceUrl("正在保存至后台，请稍后...")
        findViewById<TextView>(R.id.tvExportText).setTextColor(resources.getColor(R.color.color_gray_99))
        findViewById<TextView>(R.id.tvExportText).setBackgroundColor(appContext.resources.getColor(R.color.color_gray_EEEFF3))
        findViewById<TextView>(R.id.tvExportText).isEnabled = false
        presenter.resolveRecordId()
    }

    /**
     * Clears the dialog's list first, then fills it with the search result or an error message.
     * The result goes to whichever dialog is current when it arrives.
     */
    private fun searchContacts(keyword: String) {
        exportDialog?.showEmpty()
        presenter.subscribeHttp(
            AsrApiClient.getApi().searchUsers(keyword, null),
            { list -> exportDialog?.showSearchResult(list, keyword) },
            { message -> exportDialog?.showError(message) }
        )
    }

    /**
     * Builds one share request for this record from the current user and the chosen addresses,
     * with fixed sourceDataType 2 and type 0. The send result or error goes back to the email
     * dialog.
     */
    private fun shareWithEmail(entity: ConvertRecordEntity, emails: List<ShareWithEmail.SharewithDto>) {
        val email = ShareWithEmail()
        email.shareName = AsrUtils.getUserName()
        email.sourceDataType = 2
        email.type = 0
        email.sourceDataId = entity.id
        email.userId = AsrUtils.getUserId()
        email.details = emails
        presenter.subscribeHttp(
            AsrApiClient.getApi().shareByEmail(email),
            { list -> exportDialog?.applySendResult(list) },
            { message -> exportDialog?.onSendFailed(message) }
        )
    }

    /**
     * Export is offered only when the translation yields plain text; otherwise a toast is shown
     * and nothing opens.
     */
    private fun showExportMenu(entity: ConvertRecordEntity) {
        val text = TranslateTextUtils.toPlainText(entity.translateResultList)
        if (TextUtils.isEmpty(text)) {
            ToastUtils2.showToast("文本为空，不可导出")
            return
        }
        val menuItems = ArrayList<IconItem>()
        // An extra item with id 268 appears only when the host package name matches this one
        // value.
        if (TextUtils.equals(packageName, "com.mobile.moanew")) {
            val s3 = AsrUtils.getShareTitle()
            menuItems.add(IconItem(268, s3))
        }
        menuItems.add(IconItem(267, "邮件导出"))
        // Word export is offered only when entity.id is not empty.
        if (!TextUtils.isEmpty(entity.id)) {
            menuItems.add(IconItem(266, "Word导出"))
        }
        menuItems.add(IconItem(265, "TXT导出"))
        menuItems.add(IconItem(264, "复制文本"))
        val dialog = IconMenuDialog(appContext, menuItems)
        // Item ids choose the action: 264 copies, 265 shares a TXT file, 266 exports Word, 267
        // opens the email dialog, and 268 exports Word with the flag true. Every choice then
        // reports status 6 and returns true.
        dialog.itemClickListener = IconMenuDialog.OnIconItemClickListener { item ->
            when (item.id) {
                264 -> {
                    AsrUtils.copyToClipboard(appContext, text)
                    ToastUtils2.showToast("内容已复制到剪切板")
                }
                265 -> {
                    // The TXT file is named from the sanitized voice name and shared right away,
                    // then status 10 is reported for the record.
                    val filePath = FileUtils2.saveTextFile(AsrUtils.sanitizeFileName(entity.voiceName), text)
                    val files = ArrayList<File>()
                    files.add(File(filePath))
                    AsrUtils.shareFiles(this, files)
                    AsrApiClient.reportStatus(entity.id, "10")
                }
                266 -> {
                    showMessage("正在生成word文件")
                    presenter.exportWord(entity, false)
                }
                267 -> {
                    // A new dialog replaces any earlier one in exportDialog, so later search, send
                    // and contact results go to it.
                    exportDialog = EmailShareDialog(
                        this,
                        { keyword -> searchContacts(keyword) },
                        { emails -> shareWithEmail(entity, emails) }
                    )
                    exportDialog?.show()
                    presenter.loadContacts { list -> exportDialog?.appendContacts(list) }
                }
                268 -> {
                    showMessage("正在生成word文件")
                    presenter.exportWord(entity, true)
                }
            }
            AsrApiClient.reportHandleStatus(entity.id, "6")
            true
        }
        dialog.show()
    }

    /**
     * Lets the user pick a target language and, if the audio file exists, starts its upload for
     * translation.
     */
    private fun showLanguageMenu(entity: ConvertRecordEntity) {
        val languageItems = ArrayList<IconItem>()
        languageItems.add(IconItem(1, "中文"))
        languageItems.add(IconItem(2, "英文"))
        val dialog = IconMenuDialog(appContext, languageItems)
        dialog.itemClickListener = IconMenuDialog.OnIconItemClickListener { item ->
            AsrApiClient.reportStatus(entity.id, "6")
            // Item id 2 maps to en and target language 2; any other id maps to cn and 1.
            val targetLang = if (item.id == 2) "en" else "cn"
            val voiceFilePath = entity.voiceFilePath
            val voiceFile = File(voiceFilePath)
            // A missing file only shows a toast and leaves every state unchanged.
            if (!voiceFile.exists()) {
                ToastUtils2.showToast(R.string.audio_file_not_exist)
            } else {
                findViewById<TextView>(R.id.tvExportText).text = getString(R.string.upload_ing)
                findViewById<TextView>(R.id.tvExportText).setTextColor(resources.getColor(R.color.white))
                findViewById<TextView>(R.id.tvExportText)
                    .setBackgroundColor(appContext.resources.getColor(R.color.color_blue_theme_gray))
                // The millisecond timestamp gives each upload its own URL and therefore its own
                // uploadUrl key. fileType 1 uses the voice-file path instead.
                var url = ApiConfig.baseUrl + "cmmo-mdc/file/upload?time=" + System.currentTimeMillis()
                if (entity.fileType == 1) {
                    url = ApiConfig.baseUrl + "cmmo-mdc/file/uploadVoiceFile?time=" + System.currentTimeMillis()
                }
                // The UI enters the upload state before the upload starts: the ring is reset to 0,
                // the start time stored, and the 500 ms ring loop and 15 s polling begin.
                // uploadUrl is assigned before the first ring tick, which runs 500 ms later on
                // this thread.
                showLoadingView()
                findViewById<CustomCircleProgressBar>(R.id.circleProgressBar).setProgress(0)
                uploadStartMillis = System.currentTimeMillis()
                scheduleProgressRefresh()
                scheduleTick(15000L)
                uploadUrl = url
                onFinish()

                val controller = presenter
                // The request id comes from recordEntity, the same object that onClick passes in
                // as entity.
                val requestId = recordEntity.id
                val targetLan = if ("en" == targetLang) 2 else 1
                // The duration is read from the file, not taken from the record.
                val voiceTime = FileUtils2.getAudioDuration(voiceFile.absolutePath)
                val uploadRequest = RecordAudioRequest()
                uploadRequest.id = requestId
                uploadRequest.setaIVersion("1")
                uploadRequest.fileSize = "" + voiceFile.length()
                uploadRequest.appFileID = voiceFile.name
                uploadRequest.setTargeLan(targetLan)
                uploadRequest.voiceTime = voiceTime
                // ConvertUploadListener gets the controller, the id and the prepared request. The
                // following updateCircleProgress draws the ring once without waiting for the first
                // tick.
                UploadHelper.uploadFile(requestId, url, voiceFile, ConvertUploadListener(controller, requestId, uploadRequest))
                updateCircleProgress()

                // A separate status request with voiceStatus 4 is posted on the event bus under
                // appFileID and passed to RecordStarter.
                val request = RecordAudioRequest()
                request.id = recordEntity.id
                request.voiceStatus = 4
                request.setTargeLan(if ("en" == targetLang) 2 else 1)
                EventBusUtils.post(VoiceStatusEvent(recordEntity.appFileID, request.voiceStatus))
                RecordStarter.start(request)
            }
            true
        }
        dialog.show()
    }

    /**
     * index is an offset into the raw HTML text. Rendering the prefix drops tags, so posDiff maps
     * the index to an offset in the rendered text. For example, a prefix of <b>ab</b> has length 9
     * and renders as 2 characters, so index 9 becomes 2. index must lie within 0..text.length, or
     * substring throws.
     */
    private fun showHighlightText(text: String, index: Int) {
        val baseText = text.substring(0, index)
        val baseSpanned = Html.fromHtml(baseText.replace("\r", "").replace("\n", "<br />"))
        val posDiff = baseText.length - baseSpanned.length
        // \r is dropped and \n becomes <br />, so line breaks survive Html.fromHtml.
        val content = Html.fromHtml(text.replace("\r", "").replace("\n", "<br />"))
        val tvContent = findViewById<TextView>(R.id.tv_content)
        tvContent.text = content
        val adjustedIndex = index - posDiff
        val tvContentView = findViewById<TextView>(R.id.tv_content)
        val scrollY = AsrUtils.getLineTop(tvContentView, adjustedIndex)
        val layoutContent = findViewById<AstScrollView>(R.id.layout_content)
        // Nothing scrolls while the user touches the text. The scroll target centers the
        // highlighted line by subtracting half the view height.
        if (!layoutContent.isTouching) {
            // An index of 0 scrolls only while the playback position is at most 5000 ms. A
            // highlight that falls back to 0 later in playback therefore does not jump the text to
            // the top.
            if (index != 0 || mediaPlayer.currentPosition <= 5000) {
                layoutContent.scrollTo(
                    0,
                    scrollY - findViewById<AstScrollView>(R.id.layout_content).height / 2
                )
            }
        }
    }

    private fun showMessage(text: String) {
        val recognitionView = this ?: return
        recognitionView.showLoadingDialog(text)
    }

    internal fun showHighlight(html: HignLightHtml) {
        showHighlightText(html.html, html.index)
    }

    /**
     * Draws the action button, the loading view and the text for recordEntity.voiceStatus, then
     * decides whether polling continues. Button per status: 0 gives translate_word, 5 re_upload, 1
     * export_text, 4 upload_ing and 2 translate_ing; 3, 11, 12 and 109 give translate_fail in
     * yellow, and any other status translate_fail in gray. Only status 1 makes the text visible.
     */
    private fun refreshViewState() {
        // entity is the same object as recordEntity, so the writes to recordEntity.resultContent
        // below change it too.
        val entity = recordEntity
        findViewById<AstScrollView>(R.id.layout_content).visibility = View.INVISIBLE
        if (entity.voiceStatus == 0) {
            // For status 0, a translate_ing label that is already shown is kept together with the
            // loading view instead of reverting to translate_word.
            if (getString(R.string.translate_ing)
                    != findViewById<TextView>(R.id.tvExportText).text.toString()
            ) {
                findViewById<TextView>(R.id.tvExportText).text = getString(R.string.translate_word)
                findViewById<TextView>(R.id.tvExportText).setTextColor(resources.getColor(R.color.white))
                findViewById<TextView>(R.id.tvExportText)
                    .setBackgroundColor(appContext.resources.getColor(R.color.color_blue_theme))
                // When the audio is missing, the button is grayed and disabled, as in the failure
                // branches below.
                if (!entity.voiceExists()) {
                    findViewById<TextView>(R.id.tvExportText).setTextColor(resources.getColor(R.color.color_gray_99))
                    findViewById<TextView>(R.id.tvExportText)
                        .setBackgroundColor(appContext.resources.getColor(R.color.color_gray_EEEFF3))
                    findViewById<TextView>(R.id.tvExportText).isEnabled = false
                }
            } else {
                showLoadingView()
                findViewById<TextView>(R.id.tvExportText).text = getString(R.string.translate_ing)
                findViewById<TextView>(R.id.tvExportText).setTextColor(resources.getColor(R.color.white))
                findViewById<TextView>(R.id.tvExportText)
                    .setBackgroundColor(appContext.resources.getColor(R.color.color_blue_theme_gray))
            }
        } else if (entity.voiceStatus == 5) {
            hideLoadingView()
            findViewById<TextView>(R.id.tvExportText).text = getString(R.string.re_upload)
            findViewById<TextView>(R.id.tvExportText).setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tvExportText)
                .setBackgroundColor(appContext.resources.getColor(R.color.color_blue_theme))
            if (!entity.voiceExists()) {
                findViewById<TextView>(R.id.tvExportText).setTextColor(resources.getColor(R.color.color_gray_99))
                findViewById<TextView>(R.id.tvExportText)
                    .setBackgroundColor(appContext.resources.getColor(R.color.color_gray_EEEFF3))
                findViewById<TextView>(R.id.tvExportText).isEnabled = false
            }
        } else if (entity.voiceStatus == 1) {
            hideLoadingView()
            findViewById<TextView>(R.id.tvExportText).text = getString(R.string.export_text)
            findViewById<TextView>(R.id.tvExportText).setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tvExportText)
                .setBackgroundColor(appContext.resources.getColor(R.color.ri_blue_light_78))
            // Without translation text the button is grayed but stays enabled; onClick then does
            // nothing for export_text.
            if (TextUtils.isEmpty(entity.translateResultStr)) {
                findViewById<TextView>(R.id.tvExportText).setTextColor(resources.getColor(R.color.color_gray_99))
                findViewById<TextView>(R.id.tvExportText)
                    .setBackgroundColor(appContext.resources.getColor(R.color.color_gray_EEEFF3))
            }
            findViewById<AstScrollView>(R.id.layout_content).visibility = View.VISIBLE
        } else if (entity.voiceStatus == 4) {
            showLoadingView()
            findViewById<TextView>(R.id.tvExportText).text = getString(R.string.upload_ing)
            findViewById<TextView>(R.id.tvExportText).setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tvExportText)
                .setBackgroundColor(appContext.resources.getColor(R.color.color_blue_theme_gray))
        } else if (entity.voiceStatus != 2) {
            if (entity.voiceStatus != 3 && entity.voiceStatus != 11 && entity.voiceStatus != 12
                && entity.voiceStatus != 109
            ) {
                hideLoadingView()
                findViewById<TextView>(R.id.tvExportText).text = getString(R.string.translate_fail)
                findViewById<TextView>(R.id.tvExportText).setTextColor(resources.getColor(R.color.color_gray_99))
                findViewById<TextView>(R.id.tvExportText)
                    .setBackgroundColor(appContext.resources.getColor(R.color.color_gray_EEEFF3))
                if (!entity.voiceExists()) {
                    findViewById<TextView>(R.id.tvExportText).setTextColor(resources.getColor(R.color.color_gray_99))
                    findViewById<TextView>(R.id.tvExportText)
                        .setBackgroundColor(appContext.resources.getColor(R.color.color_gray_EEEFF3))
                    findViewById<TextView>(R.id.tvExportText).isEnabled = false
                }
                // Status 16 disables the button even when the audio exists.
                if (entity.voiceStatus == 16) {
                    findViewById<TextView>(R.id.tvExportText).setTextColor(resources.getColor(R.color.color_gray_99))
                    findViewById<TextView>(R.id.tvExportText)
                        .setBackgroundColor(appContext.resources.getColor(R.color.color_gray_EEEFF3))
                    findViewById<TextView>(R.id.tvExportText).isEnabled = false
                }
            } else {
                hideLoadingView()
                findViewById<TextView>(R.id.tvExportText).text = getString(R.string.translate_fail)
                findViewById<TextView>(R.id.tvExportText).setTextColor(resources.getColor(R.color.white))
                findViewById<TextView>(R.id.tvExportText)
                    .setBackgroundColor(appContext.resources.getColor(R.color.color_yellow_fac4))
                if (!entity.voiceExists()) {
                    findViewById<TextView>(R.id.tvExportText).setTextColor(resources.getColor(R.color.color_gray_99))
                    findViewById<TextView>(R.id.tvExportText)
                        .setBackgroundColor(appContext.resources.getColor(R.color.color_gray_EEEFF3))
                    findViewById<TextView>(R.id.tvExportText).isEnabled = false
                }
            }
        } else {
            showLoadingView()
            findViewById<TextView>(R.id.tvExportText).text = getString(R.string.translate_ing)
            findViewById<TextView>(R.id.tvExportText).setTextColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.tvExportText)
                .setBackgroundColor(appContext.resources.getColor(R.color.color_blue_theme_gray))
        }
        // Statuses 13 to 16 show the error message for that status; all others hide it.
        when (entity.voiceStatus) {
            13, 14, 15, 16 -> {
                findViewById<TextView>(R.id.tvAudioCannotTranslate).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvAudioCannotTranslate).text =
                    AsrUtils.getAsrErrorMessage(entity.voiceStatus)
            }
            else -> findViewById<TextView>(R.id.tvAudioCannotTranslate).visibility = View.GONE
        }
        // While playing, the text is highlighted at the current position; otherwise it shows in
        // full from the top. resultContent is filled only when empty, for use by the completion
        // listener.
        if (entity.translateResultList != null) {
            if (playing) {
                val html = TranslateTextUtils.buildHighlightHtml(
                    mediaPlayer.currentPosition,
                    entity.translateResultList
                )
                showHighlight(html)
                if (TextUtils.isEmpty(recordEntity.resultContent)) {
                    recordEntity.resultContent = entity.translateResultStr
                }
            } else {
                val content = entity.translateResultStr
                showHighlightText(content, 0)
                if (TextUtils.isEmpty(recordEntity.resultContent)) {
                    recordEntity.resultContent = content
                }
            }
        }
        val voiceStatus = entity.voiceStatus
        // Only statuses 2 and 4 keep polling. Any other status stops the refresh loop and the ring
        // loop.
        if (voiceStatus != 2 && voiceStatus != 4) {
            handler.removeMessages(MSG_REFRESH_RECORD)
            handler.removeMessages(MSG_UPLOAD_PROGRESS)
            return
        }
        // With a known start time, the estimate is elapsed / estimated duration * 99, capped at
        // 99, and it is 99 when the clock is earlier than the start. For example, 5800 ms elapsed
        // of 11600 ms gives 49.5, which the ring shows as 49 when no task is found.
        if (!TextUtils.isEmpty(entity.uploadStartTime)) {
            uploadStartMillis =
                DateFormatUtils.parseTime(entity.uploadStartTime, "yyyy-MM-dd HH:mm:ss")
            val currentTime = System.currentTimeMillis()
            progressPercent = if (currentTime >= uploadStartMillis) {
                val elapsed = currentTime - uploadStartMillis
                val totalDuration = estimateUploadDuration()
                if (elapsed < totalDuration) {
                    elapsed * 99.0f / totalDuration
                } else {
                    99.0f
                }
            } else {
                99.0f
            }
            scheduleTick(15000L)
            updateCircleProgress()
        } else {
            scheduleTick(15000L)
        }
        // The ring loop restarts on both paths.
        scheduleProgressRefresh()
    }

    private fun showSaveTip(text: String, color: Int) {
        val saveTip = findViewById<TextView>(R.id.tvSaveTip)
        saveTip.text = text
        findViewById<TextView>(R.id.tvSaveTip).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvSaveTip).setTextColor(color)
    }

    /**
     * An empty name leaves the current title.
     */
    override fun onPartialText(name: String?) {
        if (!TextUtils.isEmpty(name)) {
            findViewById<WidthWrapTextView>(R.id.tvTitle).text = name
        }
    }

    /**
     * Shares the file only when its path names a regular file; otherwise a toast is shown.
     */
    override fun onSentenceReady(id: String, title: String, filePath: String) {
        if (!TextUtils.isEmpty(filePath) && File(filePath).isFile) {
            val list = ArrayList<File>()
            val file = File(filePath)
            list.add(file)
            AsrUtils.shareFiles(this, list)
        } else {
            ToastUtils2.showToast("文件不存在")
        }
    }

    /**
     * Save failure: shows the gray tip and a yellow re_save button, enabled again so onClick can
     * retry through showSavingInBackground.
     */
    override fun onCancel() {
        onVoiceUrl("保存至后台失败，请稍后重试")
        findViewById<TextView>(R.id.tvExportText).text = getString(R.string.re_save)
        findViewById<TextView>(R.id.tvExportText).setTextColor(
            resources.getColor(
                R.color.white
            )
        )
        findViewById<TextView>(R.id.tvExportText).setBackgroundColor(
            appContext.resources.getColor(R.color.color_yellow_fac4)
        )
        findViewById<TextView>(R.id.tvExportText).isEnabled = true
    }

    override fun showLoading() { super.showLoading() }

    override fun hideLoading() { super.hideLoading() }

    /**
     * Hides the save tip. It is called after each result and when an upload starts.
     */
    override fun onFinish() {
        findViewById<TextView>(R.id.tvSaveTip).visibility = View.GONE
    }

    /**
     * Marks the local record as status 2 and redraws the ring. A later onRecordSaved replaces
     * recordEntity and its status.
     */
    override fun onTranslateStarted() {
        findViewById<TextView>(R.id.tvExportText).text = getString(R.string.translate_ing)
        findViewById<TextView>(R.id.tvExportText)
            .setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.tvExportText)
            .setBackgroundColor(appContext.resources.getColor(R.color.color_blue_theme_gray))
        recordEntity.voiceStatus = 2
        updateCircleProgress()
    }

    /**
     * Upload failure: clears the start time, stops the ring and refresh loops, offers re_upload
     * and shows a red tip.
     */
    override fun onStopLoading() {
        hideLoadingView()
        uploadStartMillis = 0L
        handler.removeMessages(MSG_UPLOAD_PROGRESS)
        handler.removeMessages(MSG_REFRESH_RECORD)
        findViewById<TextView>(R.id.tvExportText).text = getString(R.string.re_upload)
        findViewById<TextView>(R.id.tvExportText).setTextColor(
            resources.getColor(
                R.color.white
            )
        )
        findViewById<TextView>(R.id.tvExportText).setBackgroundColor(
            appContext.resources.getColor(R.color.color_blue_theme)
        )
        showSaveTip("上传失败，请检查网络", Color.RED)
    }

    /**
     * After an upload finishes, the record is polled in 500 ms instead of 15 s.
     */
    override fun onUploadFinished() {
        updateCircleProgress()
        scheduleTick(500L)
    }

    override fun onUploadProgress() {
        updateCircleProgress()
    }

    override fun onReset() { hideLoading() }

    /**
     * recordId is updated before saveRecord runs, so this save uses the new id.
     */
    override fun onError(requestId: String) {
        findViewById<TextView>(R.id.tvExportText).isEnabled = true
        recordId = requestId
        saveRecord(true)
    }

    /**
     * The save tip is hidden even for a null result, which otherwise changes nothing.
     */
    override fun onRecordSaved(result: ConvertRecordEntity?) {
        onFinish()
        if (result == null) return
        recordEntity = result
        if (firstLoad) {
            firstLoad = false
            findViewById<TextView>(R.id.tvExportText).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layPlayAudio).visibility = View.VISIBLE
            audioFile = File(result.voiceFilePath)
            findViewById<WidthWrapTextView>(R.id.tvTitle).text = result.voiceName
            // (voiceTime + 500) / 1000 rounds to the nearest second: 61499 ms gives 61 and 61500
            // gives 62. A prepared player's duration, truncated, replaces this value.
            findViewById<TextView>(R.id.tvTotalTime).text =
                AsrUtils.formatDurationSeconds((result.voiceTime + 500) / 1000)
            if (audioFile.isFile) {
                // prepare failures are logged and mark the audio invalid; duration is read only
                // after a successful prepare.
                var prepared = true
                try {
                    // setDataSource runs only here, under firstLoad, because a MediaPlayer accepts
                    // it only once unless it is reset.
                    mediaPlayer.setDataSource(audioFile.absolutePath)
                    mediaPlayer.prepare()
                } catch (e: Exception) {
                    e.printStackTrace()
                    prepared = false
                }
                if (prepared) {
                    findViewById<TextView>(R.id.tvTotalTime).text =
                        AsrUtils.formatDurationSeconds((mediaPlayer.duration / 1000).toLong())
                    // The enabled seek bar is the flag that ivPlay checks before starting
                    // playback. tvAudioInvalid is reused here to show the file size.
                    findViewById<SeekBar>(R.id.sbPlayProgress).isEnabled = true
                    findViewById<TextView>(R.id.tvAudioInvalid).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvAudioInvalid).text =
                        FileUtils2.formatFileSize(File(result.voiceFilePath))
                } else {
                    findViewById<SeekBar>(R.id.sbPlayProgress).isEnabled = false
                    findViewById<TextView>(R.id.tvAudioInvalid).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvAudioInvalid).text = getString(R.string.audio_invalid)
                }
            } else {
                findViewById<SeekBar>(R.id.sbPlayProgress).isEnabled = false
                findViewById<TextView>(R.id.tvAudioInvalid).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvAudioInvalid).text = getString(R.string.audio_invalid)
            }
            refreshViewState()
            // The waveform data comes back through onProgress and onResult.
            presenter.prepareWaveform(audioFile, result.voiceTime)
            findViewById<AudioProgressView>(R.id.layout_pcm_wave)
                .setOnTouchListener { v, event ->
                    val action = event.action
                    // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE, so touching the waveform
                    // pauses playback. Returning false lets the view still handle the scroll.
                    if (action == 0 || action == 2) {
                        pausePlayback()
                    }
                    false
                }
            findViewById<AudioProgressView>(R.id.layout_pcm_wave).setScrollChangeListener(
                ScrollListener(this)
            )
            // Sets the waveform's margins once the container has a width.
            findViewById<AudioProgressView>(R.id.layout_pcm_wave).viewTreeObserver
                .addOnGlobalLayoutListener(
                    LayoutSizeListener(this)
                )
        } else {
            refreshViewState()
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The name is trimmed. An empty name, or one longer than 24 characters, shows a toast
            // and keeps the dialog open. A valid name closes the dialog, reports status 8 and
            // sends the rename with the current status.
            R.id.tvRightConfirm -> {
                val renameDialog =
                    Dialog(appContext, R.style.AsrMyDialog)
                val dialogLayout = LayoutInflater.from(appContext)
                    .inflate(
                        R.layout.layout_dialog_rename_record,
                        null
                    )
                val nameInput = dialogLayout.findViewById<EditText>(R.id.etName)
                nameInput.setText(recordEntity.voiceName)
                dialogLayout.findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
                    val s1 = nameInput.text.toString()
                    val s2 = s1.trim()
                    if (!TextUtils.isEmpty(s2)) {
                        if (s2.length > 24) {
                            ToastUtils2.showToast(R.string.please_input_a_file_name_not_more_than_24_char)
                        } else {
                            AsrUtils.hideKeyboard(appContext, nameInput)
                            renameDialog.dismiss()
                            AsrApiClient.reportStatus(recordEntity.id, "8")
                            val rename = RecordAudioRequest()
                            rename.id = recordEntity.id
                            rename.appFileID = recordEntity.appFileID
                            rename.voiceName = s2
                            rename.voiceStatus = recordEntity.voiceStatus
                            presenter.renameRecord(rename)
                        }
                    } else {
                        ToastUtils2.showToast(R.string.please_input_a_new_file_name)
                    }
                }

                dialogLayout.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
                    renameDialog.dismiss()
                }

                renameDialog.setContentView(dialogLayout)
                renameDialog.setCancelable(true)
                renameDialog.show()
            }
            R.id.ivBack -> finish()
            R.id.tvExportText -> {
                // The label chooses the action, so any change to a label string or a new state
                // must keep these comparisons in step with refreshViewState and the callbacks.
                val exportText = (view as TextView).text.toString()
                if (getString(R.string.export_text) == exportText) {
                    // Export needs translation text; without it the click does nothing.
                    if (!TextUtils.isEmpty(recordEntity.translateResultStr)) {
                        checkExportPermission()
                    }
                } else if (getString(R.string.re_save) == exportText) {
                    showSavingInBackground()
                } else if (getString(R.string.translate_word) == exportText) {
                    showLanguageMenu(recordEntity)
                } else if ((getString(R.string.translate_fail) == exportText
                            || getString(R.string.re_upload) == exportText)
                    && recordEntity.canTransform()
                ) {
                    // The failure and re-upload labels reopen the language menu only when
                    // canTransform allows it.
                    showLanguageMenu(recordEntity)
                }
            }
            R.id.ivPlay -> {
                // A click while playing pauses. Otherwise playback needs a non-empty file and an
                // enabled seek bar, which in this class is set only after a successful prepare.
                if (playing) {
                    pausePlayback()
                    return
                }
                val voicePath = recordEntity.voiceFilePath
                val voiceFile = File(voicePath)
                // audioFile follows the current record's path.
                audioFile = voiceFile
                if (voiceFile.isFile && audioFile.length() > 0
                    && findViewById<SeekBar>(R.id.sbPlayProgress).isEnabled
                ) {
                    try {
                        if (!playing) {
                            findViewById<ImageView>(R.id.ivPlay).setImageResource(R.mipmap.icon_pause_black)
                            playing = true
                            mediaPlayer.start()
                            schedulePlaybackUpdate()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    ToastUtils2.showToast(R.string.audio_invalid)
                }
            }
        }
    }

    /**
     * With storage permission, the export menu opens. Otherwise an explanation dialog requests the
     * permission with code 102, and onPermissionsGranted runs this check again.
     */
    private fun checkExportPermission() {
        if (EasyPermissions.hasPermissions(
                appContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            showExportMenu(recordEntity)
        } else {
            val permissionDialog =
                PermissionDialog(this, 102)
                    .setTitleRes(R.string.permission_request_sdcard)
                    .setContent(R.string.permission_person_sdcard)
            permissionDialog.onNextClickListener = View.OnClickListener { view ->
                TranslateTextUtils.getStringRes(R.string.sdcard)
                PermissionHelper.requestPermissions2(
                    this,
                    102,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
            permissionDialog.show()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 102) {
            checkExportPermission()
        }
    }

    /**
     * A denial leaves the screen as it is.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
    }

    override fun onProgress(i1: Int) {
        findViewById<AsrWaveView>(R.id.pcm_wave_view).setIdleWidth(i1)
    }

    override fun onResult(i1: VolumeFrame) {
        findViewById<AsrWaveView>(R.id.pcm_wave_view).setData(i1)
    }

    /**
     * Shows the text as a gray save tip; showSavingInBackground also uses this path.
     */
    override fun onVoiceUrl(voiceUrl: String) {
        showSaveTip(voiceUrl, resources.getColor(R.color.color_gray_66))
    }

    override fun onUploadFailed(filePath: String) {
        WordFileViewer.open(this, filePath)
    }

    override fun onStopTrackingTouch(seek: SeekBar?) {
        if (seek != null) {
            // Maps the bar position to ms in Int math: 25 of 100 on a 120000 ms track seeks to
            // 30000.
            val target = mediaPlayer.duration * seek.progress / seek.max
            mediaPlayer.seekTo(target)
            // The immediate tick updates the UI. Because each tick reschedules itself, it also
            // restarts the 25 ms loop.
            handler.sendEmptyMessage(MSG_PLAY_PROGRESS)
        }
    }

    /**
     * Stops ticks while the finger is on the bar, so they do not move it.
     */
    override fun onStartTrackingTouch(seek: SeekBar?) {
        handler.removeMessages(MSG_PLAY_PROGRESS)
    }

    override fun onProgressChanged(seek: SeekBar?, value: Int, fromUser: Boolean) {
    }

    /**
     * Playback pauses whenever the activity stops being visible.
     */
    override fun onStop() {
        super.onStop()
        pausePlayback()
    }

    /**
     * Turns the waveform scroll offset into a time: scrollX / wave width * duration. For example,
     * 300 of 1200 px on 120000 ms seeks to 30000. The shown time and highlight use the player
     * position if audioFile exists, otherwise the same fraction of voiceTime.
     */
    internal fun updateWaveProgress() {
        val scrollX =
            findViewById<AudioProgressView>(R.id.layout_pcm_wave).scrollX
        mediaPlayer.seekTo(
            (scrollX.toFloat() / findViewById<AsrWaveView>(R.id.pcm_wave_view).width * this.mediaPlayer.duration)
                .toInt()
        )
        val offset = if (this.audioFile.exists()) {
            mediaPlayer.currentPosition.toLong()
        } else {
            ((scrollX.toFloat() / findViewById<AsrWaveView>(R.id.pcm_wave_view).width) * recordEntity.voiceTime).toLong()
        }
        findViewById<TextView>(R.id.tvPlayTime).text = AsrUtils.formatDurationSeconds(offset / 1000)
        val html =
            TranslateTextUtils.buildHighlightHtml(offset.toInt(), recordEntity.translateResultList)
        showHighlight(html)
    }

    /**
     * Message ids of the three loops. They must stay distinct, because the loops are removed by
     * id.
     */
    companion object {
        private const val MSG_PLAY_PROGRESS = 103
        private const val MSG_REFRESH_RECORD = 104
        private const val MSG_UPLOAD_PROGRESS = 1000
    }
}
