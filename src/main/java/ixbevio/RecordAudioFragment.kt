/*
 * Drives a record-to-file screen in which start/pause, save and close buttons control one shared
 * recorder, while a one-second Handler tick counts elapsed time. Waveform callbacks from the
 * recorder feed both an upload presenter and two views. A fresh start configures the recorder,
 * names a new file, and registers a cache entry and an upload request; pause and resume reuse the
 * same recorder, and save or close stop it through resetRecordingState. Microphone and storage
 * permission checks sit in front of the start path, which is reached from the button, from
 * ActionEvents and from permission grants. Elapsed seconds and the current file and record ids
 * live in the companion object, so a new fragment instance can pick up a recording that is already
 * running.
 */
package ixbevio

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.media.AudioFormat
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.ast.AstRecordCache
import com.evledex.asrsdk.bean.ast.AudioRecordCache
import com.evledex.asrsdk.bean.ast.RecordAudioRequest
import com.evledex.asrsdk.ui.AstMainActivity
import com.evledex.asrsdk.ui.TranscriptionActivity
import com.evledex.asrsdk.utils.ast.FloatingViewHelp
import com.evledex.asrsdk.widget.AudioView
import com.evledex.asrsdk.widget.WaveView
import com.zlw.main.recorderlib.recorder.RecordConfig
import com.zlw.main.recorderlib.recorder.RecordHelper
import java.io.File
import java.lang.ref.WeakReference
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.EasyPermissions

/**
 * Several methods cast the host activity to TranscriptionActivity, so this fragment has to be
 * attached to that activity.
 */
class RecordAudioFragment : BaseFragment(), View.OnClickListener, AsrCallbacks.AsrEventListener,
    EasyPermissions.PermissionCallbacks {

    /**
     * Assigned from outside; initViews reads its text as the voice name when a recording is
     * already running.
     */
    var titleView: TextView? = null
    var recordingBar: View? = null
    /**
     * Title shown by onResume; set on a fresh start and cleared on save or reset.
     */
    var displayName: String? = null

    private var isRecording: Boolean = false
    /**
     * Once a pause sets this, it stays true through later resumes until resetRecordingState clears
     * it, so toggleRecording uses it to choose resume over a fresh start.
     */
    private var isPaused: Boolean = false
    /**
     * Set on save and consumed by whichever of onRecordingChanged or onEnabledChanged runs first,
     * which then shows the success toast.
     */
    private var isSavePending: Boolean = false
    /**
     * onEvent returns at once while this is false.
     */
    private var shouldPromptOnEvent: Boolean = false
    /**
     * Starts false, so the first layout pass with no keyboard showing makes the panel visible and
     * runs the fade-in.
     */
    private var isPanelVisible: Boolean = false
    /**
     * The listeners are kept in fields so resetRecordingState can null them and pass the nulls
     * back to the recorder.
     */
    private var waveDataListener: com.zlw.main.recorderlib.recorder.listener.RecordDataListener? = null
    private var audioDataListener: com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener? = null
    private var stateListener: com.zlw.main.recorderlib.recorder.listener.RecordStateListener? = null
    /**
     * Assigned in initViews; onClick and the permission dialogs use it, so they can only run after
     * initViews.
     */
    private lateinit var mContext: Context
    private var audioManager: AudioManager? = null

    /**
     * Replaced by a new instance on every fresh start, so close and cancel delete the entry of the
     * recording that has just ended.
     */
    var recordCache = AudioRecordCache(1)
    private val timerHandler by lazy { TimerHandler(this) }
    /**
     * A shared singleton whose state outlives this fragment; initViews reads that state to restore
     * the UI.
     */
    val recorder: com.zlw.main.recorderlib.RecordManager by lazy { com.zlw.main.recorderlib.RecordManager.getInstance() }
    val presenter: RecordAudioUploader by lazy { RecordAudioUploader(this) }
    /**
     * Fades the bottom bar and logo from 0 to 1 over 300 ms, looking the views up on every frame,
     * so it needs the view to exist while it runs.
     */
    private val valueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                requireView().findViewById<LinearLayout>(R.id.bottomView).alpha = it.animatedValue as Float
                requireView().findViewById<ImageView>(R.id.ivLogo).alpha = it.animatedValue as Float
            }
            duration = 300
        }
    }

    override fun getLayoutId() = R.layout.fragment_record_audio

    /**
     * Restores the UI from the recorder's state: RECORDING restarts the tick from the stored
     * recordSeconds, PAUSE shows the time without ticking, and any other state hides save and
     * close.
     */
    override fun initViews() {
        // Runs on every global layout, so keyboard show and hide events update the bottom panel.
        titleView?.viewTreeObserver?.addOnGlobalLayoutListener { updateBottomViewVisibility() }

        mContext = requireActivity()
        audioManager = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager

        when (recorder.getState()) {
            RecordHelper.RecordState.RECORDING -> {
                isRecording = true
                requireView().findViewById<ImageView>(R.id.ivRecordStart)
                    .setImageResource(R.drawable.bt_ast_record_pause)
                recordCache.setVoiceName(titleView?.text.toString())
                requireView().findViewById<TextView>(R.id.tvRecordTime)
                    .text = AsrUtils.formatDurationSeconds(recordSeconds)
                startTimer()
                requireView().findViewById<ImageView>(R.id.ivRecordSave).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivRecordClose).visibility = View.VISIBLE
                recordingBar?.visibility = View.VISIBLE
            }
            RecordHelper.RecordState.PAUSE -> {
                isPaused = true
                requireView().findViewById<ImageView>(R.id.ivRecordStart)
                    .setImageResource(R.drawable.bt_ast_record_play)
                recordCache.setVoiceName(titleView?.text.toString())
                requireView().findViewById<TextView>(R.id.tvRecordTime)
                    .text = AsrUtils.formatDurationSeconds(recordSeconds)
                requireView().findViewById<ImageView>(R.id.ivRecordSave).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.ivRecordClose).visibility = View.VISIBLE
                recordingBar?.visibility = View.VISIBLE
            }
            else -> {
                requireView().findViewById<ImageView>(R.id.ivRecordSave).visibility = View.INVISIBLE
                requireView().findViewById<ImageView>(R.id.ivRecordClose).visibility = View.INVISIBLE
                recordingBar?.visibility = View.GONE
            }
        }

        requireView().findViewById<ImageView>(R.id.ivRecordClose).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivRecordStart).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivRecordSave).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivRecordStart -> {
                // The same button both starts and pauses, because the permission chain ends in
                // toggleRecording.
                if (!(activity as TranscriptionActivity).canStartRecording(true)) return
                requestRecordPermissions()
            }
            R.id.ivRecordClose -> {
                // Close only acts on an active or paused recording, and the confirm popup leads to
                // onCloseConfirm.
                if (isRecording || isPaused) {
                    AsrUtils.showConfirmCancelPopup(
                        mContext as Activity,
                        "是否确定关闭录音？确定后不保存",
                        titleView,
                    ) { onCloseConfirm(it) }
                }
            }
            R.id.ivRecordSave -> {
                displayName = null
                if (!isRecording && !isPaused) {
                    ToastUtils2.showToast("还没开始录音,不能保存")
                    return
                }
                // Set before the recorder is stopped and updateVoice is sent, so the result
                // callback that follows sees a pending save.
                isSavePending = true
                resetRecordingState()
                FloatingViewHelp.get().markStateFinish()
                displayName = null
                currentRecordId = null
                val request = RecordAudioRequest()
                request.setVoiceName(recordCache.getVoiceName())
                // Wall-clock time since the fresh start, so pauses are included: 90 s after
                // starting with a 30 s pause gives 90000 even though only 60 s were recorded.
                val duration = System.currentTimeMillis() - recordStartTime
                request.setVoiceTime(FileUtils2.getAudioDuration(PathUtils.getRecordDir() + currentAppFileId))
                // The duration measured from the file is preferred, and the wall-clock value is
                // used only when that returns 0.
                if (request.getVoiceTime() == 0L) {
                    request.setVoiceTime(duration)
                }
                val content = Gson().toJson(AstRecordCache("", duration))
                "缓存内容:$content"
                // The cached JSON is stored under the ended recording's app file id.
                PrefsHelper.put(recordCache.getAppFileId(), content)
                request.setVoiceStatus(0)
                request.setAppFileID(currentAppFileId)
                request.setFileSize(FileUtils2.getFileSize(File(PathUtils.getRecordDir() + currentAppFileId)).toString())
                presenter.updateVoice(request)
                presenter.reportVoiceId(currentAppFileId, "5")
                titleView?.text = "录音转写"
            }
            R.id.bt_tip -> {
                if (activity is TranscriptionActivity) {
                    (activity as TranscriptionActivity).showTitlePopup(null)
                }
            }
        }
    }

    /**
     * When idle, the activity handles the overlay at once; otherwise a dialog either keeps
     * recording in the background or discards the recording and its cache.
     */
    fun onBackPressed() {
        if (!isRecording && !isPaused) {
            (activity as TranscriptionActivity?)?.handleOverlayPermission(false)
        } else {
            val dialog = MessageDialog(context)
                .setContent("提示", "是否在后台继续录音？")
                .setConfirmText("继续录音")
                .setCancelText("取消录音")
            dialog.dialogHeight = ScreenUtils2.dpToPxRounded(150f)
            dialog.callback = object : BaseDialog2.ButtonCallback() {
                override fun onConfirm(): Boolean {
                    (activity as TranscriptionActivity?)?.handleOverlayPermission(true)
                    return true
                }

                // Cancel finishes the floating view, deletes the convert records and the cache
                // entry, and then stops the recorder and removes the file through resetRecord.
                override fun onCancel(): Boolean {
                    FloatingViewHelp.get().markStateFinish()
                    deleteCache()
                    RecordRepository.deleteAudioCache(recordCache)
                    resetRecord()
                    (activity as TranscriptionActivity?)?.handleOverlayPermission(false)
                    return true
                }
            }
            dialog.build().show()
        }
    }

    /**
     * Delivered on the main thread; a start is only requested when neither this fragment nor
     * RealtimeTranscribeFragment holds a live file id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActionEvent) {
        if (!shouldPromptOnEvent) return

        val activity = activity as TranscriptionActivity?
        if (activity != null && !activity.canStartRecording(false)) return

        if (currentRecordId == null && RealtimeTranscribeFragment.currentFileId == null) {
            requestRecordPermissions()
        }
    }

    /**
     * Code 104 is the microphone request and 102 the storage request; after a grant the check runs
     * again, so with the microphone granted but storage missing the storage dialog appears next,
     * and with both granted recording starts.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 104 || requestCode == 102) {
            requestRecordPermissions()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (requestCode == 104 || requestCode == 102) {
            showPermissionDeniedDialog(this, perms)
        }
    }

    /**
     * Brings back the recording bar when the fragment is shown again with a live record, and
     * leaves it as it is otherwise.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && currentRecordId != null) {
            recordingBar?.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Updates the title and bar only when the activity reports position 1.
        if ((activity as TranscriptionActivity?)?.position == 1) {
            titleView?.text = displayName ?: "录音转写"
            if (currentRecordId != null) {
                recordingBar?.visibility = View.VISIBLE
            } else {
                recordingBar?.visibility = View.GONE
            }
        }
    }

    override fun onTextResult(text: String?) {
        ToastUtils2.showToast(text)
    }

    /**
     * After a pending save with shouldRecord true, this clears the resumed flag, opens the main
     * activity and posts ResetEvent; the view lookups tolerate a missing view.
     */
    override fun onRecordingChanged(shouldRecord: Boolean) {
        if (isSavePending) {
            isSavePending = false
            ToastUtils2.showToast("保存成功！")
            if (shouldRecord) {
                TranscriptionActivity.resumed = false
                AstMainActivity.start(requireContext())
                EventBus.getDefault().post(ResetEvent())
            }
        }
        view?.findViewById<AudioView>(R.id.audioView)?.setWaveData(null)
        view?.findViewById<WaveView>(R.id.wave_view)?.reset()
        titleView?.text = "录音转写"
        recordingBar?.visibility = View.GONE
    }

    /**
     * Unlike onRecordingChanged, this does not clear TranscriptionActivity.resumed, and it uses
     * requireView, so it expects the view to exist.
     */
    override fun onEnabledChanged(shouldRecord: Boolean) {
        if (isSavePending) {
            isSavePending = false
            ToastUtils2.showToast("已成功保存到本地！")
            if (shouldRecord) {
                AstMainActivity.start(requireContext())
                EventBus.getDefault().post(ResetEvent())
            }
        }
        requireView().findViewById<AudioView>(R.id.audioView).setWaveData(null)
        requireView().findViewById<WaveView>(R.id.wave_view).reset()
        titleView?.text = "录音转写"
        recordingBar?.visibility = View.GONE
    }

    override fun showLoading() {
        loadingDialog.showLoading()
    }

    override fun hideLoading() {
        loadingDialog.hideLoading()
    }

    // Hides the bottom bar and logo while the soft keyboard covers the screen
    private fun updateBottomViewVisibility() {
        val rect = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
        // The gap between the root height and the bottom of the visible frame is taken as the
        // keyboard height: a root of 2400 px with the visible bottom at 1500 px gives 900, which
        // is above 200, so the panel is hidden.
        val keyboardHeight = requireActivity().window.decorView.rootView.height - rect.bottom
        if (keyboardHeight > 200) {
            // The flag makes each branch act only on a change, so the animator is not restarted on
            // every layout pass.
            if (isPanelVisible) {
                requireView().findViewById<LinearLayout>(R.id.bottomView).visibility = View.GONE
                isPanelVisible = false
                requireView().findViewById<ImageView>(R.id.ivLogo).visibility = View.GONE
            }
        } else {
            if (!isPanelVisible) {
                requireView().findViewById<LinearLayout>(R.id.bottomView).visibility = View.VISIBLE
                valueAnimator.start()
                isPanelVisible = true
                requireView().findViewById<ImageView>(R.id.ivLogo).visibility = View.VISIBLE
            }
        }
    }

    private fun onWaveData(bytes: ByteArray) {
        // Raw audio goes to the presenter before the view check, so data is still posted when
        // there is no view.
        presenter.postAudioData(bytes, currentAppFileId)
        val waveView = view?.findViewById<WaveView>(R.id.wave_view) ?: return
        val drawBytes = presenter.encode(bytes)
        for (b in drawBytes) {
            // When the queue is full, the oldest sample is dropped before the new one is offered
            // again, so the wave view keeps the most recent samples.
            if (!waveView.queue.offer(b)) {
                waveView.queue.poll()
                waveView.queue.offer(b)
            }
        }
        // postInvalidate can be called from any thread.
        waveView.postInvalidate()
    }

    private fun onAudioData(bytes: ByteArray) {
        view?.findViewById<AudioView>(R.id.audioView)?.setWaveData(bytes)
    }

    /**
     * Runs only on a fresh start; the listeners are created again each time because
     * resetRecordingState nulls them.
     */
    private fun setupRecorder() {
        recorder.changeFormat(RecordConfig.RecordFormat.MP3)
        // Each changeRecordConfig reads the current config and changes one field: 16000 Hz here,
        // then 16-bit PCM.
        recorder.changeRecordConfig(recorder.getRecordConfig().setSampleRate(16000))
        recorder.changeRecordConfig(recorder.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT))
        recorder.changeRecordDir(PathUtils.getRecordDir())
        recorder.a(0L)
        waveDataListener = com.zlw.main.recorderlib.recorder.listener.RecordDataListener { onWaveData(it) }
        audioDataListener = com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener { onAudioData(it) }
        stateListener = object : com.zlw.main.recorderlib.recorder.listener.RecordStateListener {
            override fun onStateChange(state: RecordHelper.RecordState?) {
                // The wave view is cleared whenever the recorder reports IDLE or FINISH.
                if (state == RecordHelper.RecordState.IDLE || state == RecordHelper.RecordState.FINISH) {
                    view?.findViewById<WaveView>(R.id.wave_view)?.reset()
                }
            }

            override fun onError(error: String?) {
            }
        }
        recorder.setRecordFftDataListener(audioDataListener)
        recorder.setRecordDataListener(waveDataListener)
        recorder.setRecordStateListener(stateListener)
    }

    private fun onRecordPermissionClick(view: View) {
        TranslateTextUtils.formatPermissionRationale(R.string.record_audio)
        // The request uses code 104, so its result comes back through onPermissionsGranted or
        // onPermissionsDenied with that code.
        PermissionHelper.requestPermissions2(this, 104, Manifest.permission.RECORD_AUDIO)
    }

    /**
     * The microphone is checked before storage, and recording is toggled only when both are held;
     * each dialog's next button starts the matching system request.
     */
    private fun requestRecordPermissions() {
        when {
            !EasyPermissions.hasPermissions(mContext, Manifest.permission.RECORD_AUDIO) -> {
                PermissionDialog(mContext, 104).apply {
                    setTitleRes(R.string.permission_request_audio)
                    setContent(R.string.permission_ast_record)
                    onNextClickListener = View.OnClickListener { view ->
                        onRecordPermissionClick(view)
                    }
                    show()
                }
            }
            !EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) -> {
                PermissionDialog(mContext, 102).apply {
                    setTitleRes(R.string.permission_request_sdcard)
                    setContent(R.string.permission_ast_record)
                    onNextClickListener = View.OnClickListener { view ->
                        onStoragePermissionClick(view)
                    }
                    show()
                }
            }
            else -> toggleRecording()
        }
    }

    private fun onStoragePermissionClick(view: View) {
        TranslateTextUtils.formatPermissionRationale(R.string.sdcard)
        PermissionHelper.requestPermissions2(this, 102, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * From API 24, any active recording configuration on the device blocks a start; below that
     * level this always returns true.
     */
    private fun isMicAvailable(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val configs = audioManager!!.getActiveRecordingConfigurations()
            if (configs.size > 0) {
                Log.i("asrsdk", "其他APP正在使用麦克风录音！")
                return false
            }
        }
        return true
    }

    /**
     * There are three paths: recording leads to a pause, a paused session leads to a resume, and
     * anything else starts a new file.
     */
    private fun toggleRecording() {
        if (isRecording) {
            isPaused = true
            FloatingViewHelp.get().markStatePause()
            EventBus.getDefault().post(RecordTimeEvent.getInstance().update(1, recordSeconds))
            requireView().findViewById<ImageView>(R.id.ivRecordStart)
                .setImageResource(R.drawable.bt_ast_record_play)
            // Removing the tick freezes recordSeconds while the recording is paused.
            timerHandler.removeMessages(101)
            recorder.pause()
            isRecording = false
            presenter.reportVoiceId(currentAppFileId, "2")
            (activity as TranscriptionActivity).allowScreenOff()
        } else {
            // A busy microphone returns before the flags change and before save and close are
            // shown.
            if (!isMicAvailable()) {
                ToastUtils2.showToast("其他APP正在使用麦克风录音！")
                return
            } else {
                (activity as TranscriptionActivity).keepScreenOn()
                isRecording = true
                requireView().findViewById<ImageView>(R.id.ivRecordStart)
                    .setImageResource(R.drawable.bt_ast_record_pause)
                // The tick is started before the branch, so both resume and a fresh start count
                // seconds.
                startTimer()

                if (isPaused) {
                    presenter.reportVoiceId(currentAppFileId, "3")
                    recorder.resume()
                    EventBus.getDefault().post(RecordTimeEvent.getInstance().update(0, recordSeconds))
                    FloatingViewHelp.get().markStateResume()
                } else {
                    // This must run before the file name is built, because the name takes its
                    // extension from the format set here.
                    setupRecorder()

                    requireView().findViewById<TextView>(R.id.tvRecordTime).text = "00:00:00"
                    // Counters are reset before the recorder starts, so the first tick shows one
                    // second.
                    recordSeconds = 0
                    recordStartTime = System.currentTimeMillis()

                    currentAppFileId =
                        AsrUtils.buildFileName(recorder.getRecordConfig().getFormat().getExtension())
                    val file = File(PathUtils.getRecordDir() + File.separator + currentAppFileId)
                    recorder.start(file.absolutePath)
                    val voiceName = AsrUtils.buildRecordTitle()
                    val audioRequest = RecordAudioRequest()
                    audioRequest.setVoiceName(voiceName)
                    audioRequest.setAppFileID(currentAppFileId)
                    audioRequest.setVoiceStatus(101)
                    presenter.upload(audioRequest)
                    titleView?.text = voiceName
                    displayName = voiceName
                    FloatingViewHelp.get().markStateRecording()
                    FloatingViewHelp.get().setTypeRecordStore()
                    // onEvent, onResume and onHiddenChanged read this id to tell whether a
                    // recording is live.
                    currentRecordId = currentAppFileId
                    currentVoiceName = voiceName
                    recordCache = AudioRecordCache(1)
                    recordCache.setId(null)
                    recordCache.setVoiceId(null)
                    recordCache.setAppFileId(currentAppFileId)
                    recordCache.setVoiceName(voiceName)
                    recordCache.setCreateTime(DateTimeUtils.format(Date()))
                    // The new cache entry is saved asynchronously, and close or cancel later
                    // deletes it.
                    RecordRepository.saveAudioCacheAsync(recordCache)
                    recordingBar?.visibility = View.VISIBLE
                }
            }
        }
        // Reached after a pause, a resume or a fresh start.
        requireView().findViewById<ImageView>(R.id.ivRecordSave).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivRecordClose).visibility = View.VISIBLE
    }

    private fun startTimer() {
        // Pending ticks are removed first, so only one self-rescheduling chain ever runs; the
        // first tick comes after 1 s.
        timerHandler.removeMessages(101)
        timerHandler.sendEmptyMessageDelayed(101, 1000)
    }

    private fun resetRecordingState() {
        // When the recorder is already IDLE, this returns without changing the flags or the UI,
        // but its callers carry on with their own steps.
        if (recorder.getState() == RecordHelper.RecordState.IDLE) {
            "状态异常当前状态：${recorder.getState().name}"
            return
        }

        (activity as TranscriptionActivity).allowScreenOff()

        // The recorder is stopped before its listeners are unregistered.
        recorder.stop()
        // Clearing and unregistering the listeners stops the recorder from holding this fragment
        // after it has stopped.
        audioDataListener = null
        waveDataListener = null
        stateListener = null
        recorder.setRecordFftDataListener(audioDataListener)
        recorder.setRecordDataListener(waveDataListener)
        recorder.setRecordStateListener(stateListener)
        // Clearing both flags means the next toggle takes the fresh-start path.
        isPaused = false
        isRecording = false

        timerHandler.removeMessages(101)
        requireView().findViewById<ImageView>(R.id.ivRecordStart)
            .setImageResource(R.mipmap.ic_record_start)
        requireView().findViewById<TextView>(R.id.tvRecordTime).text = "00:00:00"
        requireView().findViewById<ImageView>(R.id.ivRecordSave).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.ivRecordClose).visibility = View.INVISIBLE
        requireView().findViewById<WaveView>(R.id.wave_view).reset()
    }

    /**
     * The recorder is reset first, and then the convert records and the cache entry of the current
     * recordCache are deleted.
     */
    private fun onCloseConfirm(view: View) {
        AsrUtils.dismissPopup()
        resetRecord()
        deleteCache()
        RecordRepository.deleteAudioCache(recordCache)
    }

    fun deleteCache() {
        RecordRepository.deleteConvertRecordsByAppFileId(recordCache.getAppFileId())
    }

    /**
     * The ids are cleared before the recorder is stopped; currentAppFileId itself is kept, so the
     * file deletion and the final report can still use it.
     */
    fun resetRecord() {
        FloatingViewHelp.get().markStateFinish()
        displayName = null
        currentRecordId = null

        (activity as TranscriptionActivity).allowScreenOff()
        resetRecordingState()

        recordingBar?.visibility = View.GONE
        titleView?.text = "录音转写"

        // isEmpty treats both null and an empty id as having no file, so nothing is deleted in
        // that case.
        if (!TextUtils.isEmpty(currentAppFileId)) {
            presenter.deleteRecord(currentAppFileId)
            val file = File(PathUtils.getRecordDir() + currentAppFileId)
            if (file.exists() && file.isFile) {
                file.delete()
            }
        }

        presenter.reportVoiceId(currentAppFileId, "4")
    }

    /**
     * Calls toggleRecording directly, without the canStartRecording and permission checks that the
     * start button runs.
     */
    fun onRecordButtonTap() {
        toggleRecording()
    }

    /**
     * Calls toggleRecording directly, in the same way as onRecordButtonTap.
     */
    fun onRecordToggle() {
        toggleRecording()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every pending tick, so no tick tries to update a view that has been destroyed.
        timerHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The fragment is held weakly, so a pending tick does not keep it alive; the handler is
     * created lazily by the first startTimer and binds to the looper of that thread.
     */
    @SuppressLint("HandlerLeak")
    internal class TimerHandler(activity: RecordAudioFragment) : Handler() {
        private val activityRef: WeakReference<RecordAudioFragment> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            // Returns when the fragment has been collected, and then nothing schedules another
            // tick.
            activityRef.get() ?: return
            if (msg.what == 101) {
                val fragment = activityRef.get()
                if (fragment != null) {
                    recordSeconds++
                    "secondCount=$recordSeconds"
                    fragment.requireView().findViewById<TextView>(R.id.tvRecordTime)
                        .text = AsrUtils.formatDurationSeconds(recordSeconds)
                    // Each tick schedules the next one, so the chain only ends through
                    // removeMessages(101) or removeCallbacksAndMessages.
                    fragment.timerHandler.sendEmptyMessageDelayed(101, 1000)
                    // RecordTimeEvent is posted only when some subscriber is registered for it.
                    if (EventBus.getDefault().hasSubscriberForEvent(RecordTimeEvent::class.java)) {
                        val event =
                            RecordTimeEvent.getInstance().update(0, recordSeconds)
                        EventBus.getDefault().post(event)
                    }
                }
            }
            super.handleMessage(msg)
        }
    }

    /**
     * This shared state outlives any fragment instance, which lets a recreated fragment show the
     * elapsed time of a recording still in progress.
     */
    companion object {

        var recordSeconds: Long = 0
        /**
         * Set on each fresh start and read by save to compute the wall-clock duration.
         */
        private var recordStartTime: Long = 0
        var currentAppFileId: String? = null
        var currentVoiceName: String? = null

        /**
         * Other classes can read this id, but only this class can assign it.
         */
        var currentRecordId: String? = null
            private set
    }
}
