/*
 * Drives the upload-and-transcription card for one ConvertRecordEntity. When the record has no id,
 * it registers it with the server first. It then uploads the audio file through WaveGenerator,
 * with progress shown in a circular bar, and afterwards polls the server every 5 seconds until a
 * result status arrives. The integer voiceStatus on the entity is the shared state: most paths
 * write it, report it through listener.onProgress, and show one of the card's layouts or none.
 * onAudioStatusChanged applies an outside status and first cancels any pending poll and the 100001
 * message loop, while a connectivity receiver resumes a stalled upload.
 */
package ixbevio

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.UploadTaskBean
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity
import com.evledex.asrsdk.bean.ast.IconItem
import com.evledex.asrsdk.bean.ast.RecordAudioRequest

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date

/**
 * The entity is changed in place (id, targeLan, voiceStatus, updateTime), so a caller holding the
 * same object sees each change. listener may be null, and every notification is then skipped.
 */
class AudioUploadController(
        private val mView: View,
        val mContext: Activity,
        val convertRecordEntity: ConvertRecordEntity,
        private val listener: ProgressListener2?) {
    /**
     * Holds the subscription of the latest status query from taskCallback.onSubscribe; each new
     * query overwrites it.
     */
    private var disposable: Disposable? = null

    /**
     * These six layouts are alternative states of the card. Each state method sets the visibility
     * of all six so that an earlier state does not stay on screen.
     */
    private val prepareLayout = mView.findViewById<RelativeLayout>(R.id.rlUploadTaskPrepare)
    private val loadingLayout = mView.findViewById<RelativeLayout>(R.id.rlUploadTaskLoading)
    private val successLayout = mView.findViewById<RelativeLayout>(R.id.rlUploadTaskLoadingSuccess)
    private val translatingLayout = mView.findViewById<RelativeLayout>(R.id.rlTranslateing)
    private val errorLayout = mView.findViewById<RelativeLayout>(R.id.rlErrorTip)
    private val uploadProgressBar = mView.findViewById<ProgressBar>(R.id.uploadCircleProgressBar)
    private val uploadProgressText = mView.findViewById<TextView>(R.id.uploadProgressTv)
    private val uploadTipText = mView.findViewById<TextView>(R.id.uploadTipTv)
    private val uploadSuccessIcon = mView.findViewById<ImageView>(R.id.ivUploadCloudSuccess)
    private val translatingIcon = mView.findViewById<ImageView>(R.id.ivTranslateingTip)
    private val translatingTimeText = mView.findViewById<TextView>(R.id.tvTranslateingTimeTip)
    private val prepareText = mView.findViewById<TextView>(R.id.tvUploadCloudPrepare)
    private val errorIcon = mView.findViewById<ImageView>(R.id.ivTranslateingErrorTip)
    private val errorText = mView.findViewById<TextView>(R.id.tvTranslateingErrorTip)
    private val uploadErrorText = mView.findViewById<TextView>(R.id.tvUploadCloudError)
    private val translateErrorLayout = mView.findViewById<RelativeLayout>(R.id.rlTranslateError)
    private val translateErrorButton = mView.findViewById<TextView>(R.id.tvTranslateErrorBtn)

    /**
     * Created with no Looper argument, so it binds to the looper of the constructing thread; the
     * controller must therefore be built on a thread that has one.
     */
    val uiHandler = Handler()
    /**
     * Collects the subscription of the record-registration call in uploadRecord.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * When true, a status in onAudioStatusChanged's resumable group starts uploading at once
     * instead of showing the prepare layout.
     */
    var autoUpload = false

    /**
     * Lazy, so the handler is created on first access; onAudioStatusChanged triggers that on every
     * call through removeMessages.
     */
    val handler by lazy {
        UpdateHandler(this)
    }

    /**
     * Both the prompt text and the retry button open the same language dialog, so a failed
     * transcription is retried by choosing a language again.
     */
    init {
        prepareText.setOnClickListener { onLanguageButtonClick(it) }
        translateErrorButton.setOnClickListener { onTranslateRetryClick(it) }

    }

    /**
     * Delay in milliseconds between status polls.
     */
    private val DEFAULT_INTERVAL: Long = 5000

    /**
     * Poll step posted on uiHandler; it queries the server, and taskCallback decides whether to
     * post it again.
     */
    val statusCheckTask = Runnable {
        queryTaskStatus()
    }

    /**
     * Counts offline broadcasts since the last online one; only a nonzero count lets a reconnect
     * resume the upload.
     */
    private var networkErrorCount = 0
    var networkReceiver: BroadcastReceiver? = null

    init {
        /*注册网络连接广播*/
        networkReceiver = object : BroadcastReceiver() {
            // Each broadcast re-checks NetworkUtil instead of reading the intent's extras.
            override fun onReceive(context: Context, intent: Intent) {
                if (!NetworkUtil.isNetworkAvailable()) {
                    networkErrorCount++
                    Log.d("TAG", "onMessage:------> 无网络连接---->${convertRecordEntity.voiceStatus}")
                } else {
                    // Resumes only after at least one offline broadcast, and only for statuses 4
                    // or 5 (uploading or upload failed). The counter is reset here, so a later
                    // online broadcast resumes only after another offline one.
                    if (networkErrorCount > 0) {
                        networkErrorCount = 0
                        if (convertRecordEntity.voiceStatus == 4 || convertRecordEntity.voiceStatus == 5) {
                            continueUpload()
                        }
                        Log.d("TAG", "onMessage:------> 有网络连接---->${convertRecordEntity.voiceStatus}")
                    }
                }
            }
        }
        // Registered once per controller, from the constructor.
        AsrUtils.registerNetworkReceiver(mContext, networkReceiver)
    }

    /**
     * Schedules the next poll 5 seconds out; queryTaskStatus removes earlier copies, so polls do
     * not stack.
     */
    private fun scheduleStatusCheck() {
        uiHandler.postDelayed(statusCheckTask, DEFAULT_INTERVAL)
    }

    private fun onLanguageButtonClick(view: View) {
        showLanguageDialog()
    }

    private fun onTranslateRetryClick(view: View) {
        showLanguageDialog()
    }

    /**
     * Drops any queued copy of the poll before querying, so an early call and a pending one do not
     * both reach the server.
     */
    private fun queryTaskStatus() {
        uiHandler.removeCallbacks(statusCheckTask)
        AsrApiClient.fetchByKey(convertRecordEntity.id, taskCallback)
    }

    /**
     * Offers two target languages with ids 1 and 2; the chosen id is stored in targeLan before
     * anything is uploaded.
     */
    private fun showLanguageDialog() {

        val items = ArrayList<IconItem>()
        items.add(IconItem(1, "中文"))
        items.add(IconItem(2, "英文"))

        val dialog = IconMenuDialog(mContext, items)
        dialog.itemClickListener = IconMenuDialog.OnIconItemClickListener {
            onLanguageSelected(it)
        }
        dialog.show()
    }

    /**
     * A record without a server id is registered first: uploadRecord assigns the id and then calls
     * startUpload. A record that already has an id goes straight to the file upload.
     */
    private fun onLanguageSelected(it: IconItem): Boolean {
        convertRecordEntity.targeLan = it.id
        if (convertRecordEntity.id.isNullOrEmpty()) {
            uploadRecord()
        } else {
            startUpload()
        }
        return true
    }

    /**
     * Creates the server-side record with status 0 from the entity's file metadata. The id the
     * server returns is what startUpload, continueUpload and the status poll key on.
     */
    private fun uploadRecord() {
        val request = RecordAudioRequest()
        request.appFileID = convertRecordEntity.appFileID
        request.fileType = convertRecordEntity.fileType.toString()
        request.voiceName = convertRecordEntity.voiceName
        request.voiceStatus = 0

        AsrApiClient.uploadRecordAudioWithCallback(request, null, object : ResultCallback<String> {
            override fun onStart() {

            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onSuccess(data: String?) {
                // A null or empty id would leave startUpload with nothing to key the upload on, so
                // it is treated as a failure.
                if (data.isNullOrEmpty()) {
                    showError("同步失败")
                    return
                }
                convertRecordEntity.id = data
                listener?.onSuccess(data)
                startUpload()
            }

            override fun onError(msg: String?) {
                showError(msg)
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * Drives a repeating refresh of the transcription time text. Each message 100001 updates the
     * text, removes duplicates and reposts itself, so the loop runs until onAudioStatusChanged
     * removes the message. The weak reference lets the controller be collected while messages are
     * queued; after that, handling does nothing.
     */
    class UpdateHandler(activity: AudioUploadController) : Handler() {
        private val activityRef: WeakReference<AudioUploadController> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            if (msg.what == 100001) {
                activityRef.get()?.updateTranslatingTime()
                activityRef.get()?.handler?.removeMessages(100001)
                // 2 * 5 * 1000 gives a period of 10000 ms.
                activityRef.get()?.handler?.sendEmptyMessageDelayed(100001, (2 * 5 * 1000).toLong())
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Handles each poll result. Records are grouped by status, and the outcome follows a fixed
     * priority: any status 5 wins, then any 3, then any 1, so statuses [1, 3] resolve to 3.
     * Otherwise the poll is scheduled again, including for an empty list or one holding only
     * status 2. A null result returns without rescheduling, while a failed request retries after 5
     * seconds.
     */
    private val taskCallback = object : ResultCallback<List<ConvertRecordEntity>> {
        override fun onStart() {

        }

        override fun onSubscribe(d: Disposable?) {
            disposable = d
        }

        override fun onSuccess(data: List<ConvertRecordEntity>?) {
            data ?: return
            val uploadSuccessList = ArrayList<ConvertRecordEntity>()
            val uploadErrorList = ArrayList<ConvertRecordEntity>()
            val translateSuccessList = ArrayList<ConvertRecordEntity>()
            val translateErrorList = ArrayList<ConvertRecordEntity>()


            data.forEach {
                when (it.voiceStatus) {
                    1 -> uploadSuccessList.add(it)
                    5 -> uploadErrorList.add(it)
                    3 -> translateErrorList.add(it)
                    2 -> translateSuccessList.add(it)
                }

            }
            if (uploadErrorList.isNotEmpty()) {//上传失败
                convertRecordEntity.voiceStatus = 5
                // Status 5 falls into onAudioStatusChanged's resumable group, so it leads to an
                // upload, the prepare layout or a missing-file error rather than the upload-error
                // path.
                onAudioStatusChanged(5)
                listener?.onProgress(5)
            } else if (translateErrorList.isNotEmpty()) {//转写失败
                convertRecordEntity.voiceStatus = 3
                onAudioStatusChanged(3)
                listener?.onProgress(3)
            } else if (uploadSuccessList.isNotEmpty()) {
                convertRecordEntity.voiceStatus = 1
                // Status 1 reaches onAudioStatusChanged's default branch, which stores it and
                // hides every layout of the card.
                onAudioStatusChanged(1)
                listener?.onProgress(1)

            } else {
                scheduleStatusCheck()
            }


        }

        override fun onError(msg: String?) {
            scheduleStatusCheck()
        }

        override fun onComplete() {

        }
    }

    /**
     * Applies a status from outside or from a poll. It first stops the 100001 time loop and any
     * pending poll; of the branches here, only status 2, through showTranslatingState, starts
     * polling again. Statuses 0, 109, 5, 6, 11 and 12 are handled alike: if the audio file exists,
     * they either start an upload (when autoUpload is set) or reset the entity to 0 and show the
     * prepare layout.
     */
    fun onAudioStatusChanged(newAudioStatus: Int) {
        Log.d("TAG_Controller", "audioStatusChange: ---->$newAudioStatus")
        handler.removeMessages(100001)
        uiHandler.removeCallbacks(statusCheckTask)
        when (newAudioStatus) {
            0, 109, 5, 6, 11, 12 -> {
                // A missing local file makes any upload impossible, so it is checked before either
                // branch.
                if (!(File(convertRecordEntity.voiceFilePath).exists())) {
                    showError("音频已失效")
                } else {
                    if (autoUpload) {
                        if (convertRecordEntity.id.isNullOrEmpty()) {
                            uploadRecord()
                        } else {
                            startUpload()
                        }
                    } else {
                        convertRecordEntity.voiceStatus = 0
                        listener?.onProgress(0)
                        prepareLayout.visibility = View.VISIBLE
                        loadingLayout.visibility = View.GONE
                        successLayout.visibility = View.GONE
                        translatingLayout.visibility = View.GONE
                        errorLayout.visibility = View.GONE
                        translateErrorLayout.visibility = View.GONE
                    }
                }
            }
            // Status 4, which showUploadingState sets, resumes the existing upload task instead of
            // starting over.
            4 -> continueUpload()
            3 -> {
                convertRecordEntity.voiceStatus = 3
                listener?.onProgress(3)
                prepareLayout.visibility = View.GONE
                loadingLayout.visibility = View.GONE
                successLayout.visibility = View.GONE
                translatingLayout.visibility = View.GONE
                errorLayout.visibility = View.GONE
                translateErrorLayout.visibility = View.VISIBLE
            }

            16 -> {
                showError("音频文件为静音音频")
            }
            2 -> showTranslatingState()
            else -> {
                convertRecordEntity.voiceStatus = newAudioStatus
                listener?.onProgress(newAudioStatus)
                prepareLayout.visibility = View.GONE
                loadingLayout.visibility = View.GONE
                successLayout.visibility = View.GONE
                translatingLayout.visibility = View.GONE
                errorLayout.visibility = View.GONE
                translateErrorLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Shows only the error layout. While the network is down, the given message is replaced by a
     * fixed connectivity message and icon, so the text depends on connectivity at the moment of
     * the call.
     */
    fun showError(msg: String?) {
        prepareLayout.visibility = View.GONE
        loadingLayout.visibility = View.GONE
        successLayout.visibility = View.GONE
        translatingLayout.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        translateErrorLayout.visibility = View.GONE
        uploadErrorText.visibility = View.VISIBLE
        val errorMsg: String?
        if (!NetworkUtil.isNetworkAvailable()) {
            errorIcon.setImageResource(R.mipmap.icon_upload_network_error)
            errorMsg = "您的网络好像有点问题，请检查后再试"
        } else {
            errorMsg = msg.toString()
            errorIcon.setImageResource(R.mipmap.icon_voice_error)
        }

        errorText.text = errorMsg
    }


    /**
     * Starts a fresh file upload for a registered record. If WaveGenerator already maps the record
     * id to a task, it hands over to continueUpload; continueUpload calls back here when no task
     * exists. The bar starts at 0% before the first callback arrives.
     */
    fun startUpload() {
        Log.d("TAG_Controller", "startUpload: ----->")
        // 前置准备工作
        if (convertRecordEntity.id.isNullOrEmpty()) {
            showError("同步失败")
            return
        }
        val taskId = WaveGenerator.toTaskId(convertRecordEntity.id)
        if (taskId != null) {
            Log.e("TAG_Controller", "startUpload taskId != null")
            continueUpload()
            return
        } else {
            showUploadingState()
            Log.d("TAG_Controller", "updateProgress: ----->${0}<-----1")
            uploadProgressBar.progress = 0
            uploadProgressText.text = "0" + "%"
            uploadTipText.text = "音频上传中,请稍后"
        }


        // When offline, the error layout is shown but the upload is still handed to WaveGenerator
        // below, and later progress callbacks switch the card back to the uploading layout.
        if (!NetworkUtil.isNetworkAvailable()) {
            showError("")
        }

        // Set by onPrepared and read by onProgress, so any progress arriving before onPrepared is
        // tagged with task 0.
        var uploadTaskId: Long = 0
        WaveGenerator.addRecord(convertRecordEntity, object : ConvertListener {
            override fun onPrepared(taskId: Long) {
                Log.e("TAG_Controller", "准备完毕，开始上传")
                uploadTaskId = taskId
            }

            override fun onProgress(currentByte: Long, totalByte: Long) {
                Log.e("TAG_Controller", "上传中,$currentByte/$totalByte")
                onUploadProgress(uploadTaskId, currentByte, totalByte)
            }

            override fun onComplete(fileUrl: String) {
                Log.e("TAG_Controller", "上传完成")
                onUploadSuccess()
            }

            override fun onError(code: String, msg: String) {
                Log.e("TAG_Controller", "上传发现错误，code:$code,msg:$msg")
                onUploadError(msg)
            }
        })
    }


    /**
     * Resumes an upload task that WaveGenerator already tracks for this record id. It first
     * restores the bar from the task's stored offset and length, so the card shows the earlier
     * progress right away.
     */
    fun continueUpload() {
        Log.e("TAG_Controller继续", "continueUploadTask: ----->")
        val taskId = WaveGenerator.toTaskId(convertRecordEntity.id)
        if (taskId == null) {
            Log.e("TAG_Controller继续", "continueUploadTask taskId == null")
            startUpload()
            return
        }
        Log.e("TAG_Controller继续", "taskId:$taskId")
        val uploadTask = WaveGenerator.getTask(taskId)
        if (uploadTask != null) {
            Log.e("TAG_Controller继续", "uploadByteCount:${uploadTask.offset};totalByteCount:${uploadTask.length}")
            updateProgress(taskId, uploadTask.offset, uploadTask.length)
        }


        if (!NetworkUtil.isNetworkAvailable()) {
            showError("")
        }

        // The callbacks mirror startUpload's: progress, success and error go through the same
        // handlers, keyed on the existing taskId.
        WaveGenerator.uploadRecord(taskId, convertRecordEntity, object : ConvertListener {
            override fun onPrepared(taskId: Long) {
                Log.e("TAG_Controller继续", "准备完毕，开始上传")
                if (uploadTask != null) {
                    UploadTaskBean(taskId).apply {
                        totalByte = uploadTask.length
                        uploadByte = uploadTask.offset
                    }
                }
            }

            override fun onProgress(currentByte: Long, totalByte: Long) {
                Log.e("TAG_Controller继续", "上传中,$currentByte/$totalByte")
                onUploadProgress(taskId, currentByte, totalByte)
            }

            override fun onComplete(fileUrl: String) {
                Log.e("TAG_Controller继续", "上传完成")
                onUploadSuccess()
            }

            override fun onError(code: String, msg: String) {
                Log.e("TAG_Controller继续", "上传发现错误，code:$code,msg:$msg")
                onUploadError(msg)
            }
        })
    }


    private fun hideSuccessAndTranslate() {
        successLayout.visibility = View.GONE
        showTranslatingState()
    }


    private fun showUploadingState() {
        convertRecordEntity.voiceStatus = 4
        listener?.onProgress(4)
        prepareLayout.visibility = View.GONE
        loadingLayout.visibility = View.VISIBLE
        successLayout.visibility = View.GONE
        translatingLayout.visibility = View.GONE
        errorLayout.visibility = View.GONE
        translateErrorLayout.visibility = View.GONE

    }


    /**
     * Stores status 2 and stamps updateTime with the current formatted time, which
     * listener.onError2 also receives. The success layout stays only while the success GIF plays
     * once; its end callback switches to the transcribing layout, which starts polling.
     */
    private fun onUploadSuccess() {
        convertRecordEntity.voiceStatus = 2
        val date = Date()
        val updateTimeString = DateTimeUtils.format(date)
        listener?.onError2(updateTimeString)
        listener?.onProgress(2)
        prepareLayout.visibility = View.GONE
        loadingLayout.visibility = View.GONE
        successLayout.visibility = View.VISIBLE
        translatingLayout.visibility = View.GONE
        errorLayout.visibility = View.GONE
        translateErrorLayout.visibility = View.GONE

        convertRecordEntity.updateTime = DateTimeUtils.format(Date())
        // 上传成功动画播放结束后切换到转写中
        GlideUtils.loadGifOnce(AppContext.getContext(), R.drawable.icon_upload_sucess_gif, uploadSuccessIcon,
                GlideUtils.OnGifEndListener { hideSuccessAndTranslate() })
    }


    private fun onUploadProgress(taskId: Long, current: Long, total: Long) {
        updateProgress(taskId, current, total)
    }

    /**
     * Stores and reports status 5, which both the network receiver and onAudioStatusChanged treat
     * as resumable, then shows the error layout with the message.
     */
    private fun onUploadError(errorMessage: String?) {
        convertRecordEntity.voiceStatus = 5
        listener?.onProgress(5)

        prepareLayout.visibility = View.GONE
        loadingLayout.visibility = View.GONE
        successLayout.visibility = View.GONE
        translatingLayout.visibility = View.GONE
        errorLayout.visibility = View.GONE
        translateErrorLayout.visibility = View.GONE
        showError(errorMessage)
    }

    /**
     * Every progress update also calls showUploadingState, so status 4 is stored and reported to
     * the listener each time. The percent uses float math truncated toward zero: 512 of 2048 bytes
     * gives 25. The estimate divides UploadFileManager's getProgress value by 60 with integer
     * division and adds one, so 90 gives 2 and 0 gives 1.
     */
    private fun updateProgress(taskId: Long, current: Long, total: Long) {
        showUploadingState()
        val percent = (current * 100f / total).toInt()
        Log.d("TAG_Controller", "updateProgress: ----->${percent}<-----2")
        uploadProgressBar.progress = percent
        uploadProgressText.text = "$percent%"
        val estimateTime  = (UploadFileManager.getInstance.getProgress(taskId) / 60L) + 1L
        uploadTipText.text = "音频上传中, 预计还需要${estimateTime}分钟"
    }

    /**
     * Enters the transcribing state and starts the poll loop that taskCallback keeps going. The
     * GIF and time text are set only while the activity is neither finishing nor destroyed, since
     * Glide rejects a destroyed activity. isDestroyed exists only from API 17, so older devices
     * check isFinishing alone. The poll is posted in either case.
     */
    private fun showTranslatingState() {
        convertRecordEntity.voiceStatus = 2
        listener?.onProgress(2)
        prepareLayout.visibility = View.GONE
        loadingLayout.visibility = View.GONE
        successLayout.visibility = View.GONE
        translatingLayout.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
        translateErrorLayout.visibility = View.GONE
        if (!mContext.isFinishing) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !mContext.isDestroyed) {
                Glide.with(mContext)
                        .load(R.drawable.icon_translateing_gif)
                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(translatingIcon)
                updateTranslatingTime()
            }
        }

        uiHandler.postDelayed(statusCheckTask, DEFAULT_INTERVAL)

    }


    /**
     * Divides takesTime by 1000 and then by 60 with integer division and shows at least 1 minute:
     * 150000 gives 2, and 30000 gives 0, which is shown as 1.
     */
    fun updateTranslatingTime() {
        Log.d("TAG", "updateTranslateingTimeTip: ------>")
        val min = convertRecordEntity.takesTime / 1000 / 60
        var minText = min
        if (min < 1) {
            minText = 1
        }
        translatingTimeText.text = "此过程将大概耗费${minText}分钟,你可以关闭此页面,不会影响转写进度"
    }
}
