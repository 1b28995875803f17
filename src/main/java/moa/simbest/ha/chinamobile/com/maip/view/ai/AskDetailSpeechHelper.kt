/*
 * Offers speech input in a full-height bottom sheet: resetInput builds the dialog, points the
 * record button at this helper, and sets up the recorder so each audio chunk streams to the
 * recognition socket client. Results return through onResult and are spliced into the text field
 * at the caret position saved when recording began. The send button posts the field's text to the
 * AI API, and on success an NAskDetailActivity2 host receives the response to fill its form.
 * showDialog must run before any recording, because dialog, contentEditText and recorder are
 * lateinit and only assigned there.
 */
package moa.simbest.ha.chinamobile.com.maip.view.ai

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import moa.simbest.ha.chinamobile.com.maip.R
import moa.simbest.ha.chinamobile.com.maip.base.BaseAct
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient
import moa.simbest.ha.chinamobile.com.maip.view.NAskDetailActivity2
import moa.simbest.ha.chinamobile.com.maip.view.ai.recorder.AudioRecordCallback
import moa.simbest.ha.chinamobile.com.maip.view.ai.recorder.IdealRecorder
import moa.simbest.ha.chinamobile.com.maip.view.ai.widget.RecordButton
import moa.simbest.ha.chinamobile.com.maip.view.ai.widget.WaveLineView

import okhttp3.Response
import okhttp3.WebSocket

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AskDetailSpeechHelper(
    private var activity: BaseAct,
    private var sessionId: Long,
    private var idleTip: String,
    private var recordingTip: String,
    private var isRecording: Boolean
) : AudioRecordCallback(), IatListener {

    /**
     * The socket client is created on first use, at the first startRecording.
     */
    private val speechClientLazy = lazy { IatWebSocketClient() }
    private val speechClient: IatWebSocketClient
        get() = speechClientLazy.value

    private lateinit var dialog: BottomSheetDialog
    private lateinit var contentEditText: EditText
    private var waveView: WaveLineView? = null

    private lateinit var recorder: IdealRecorder
    private var cursorPosition = 0
    /**
     * Set once per recording by startRecording; the text before and after the caret stays fixed
     * while results are inserted between the two.
     */
    private var textBeforeCursor = ""
    /**
     * Holds sentences already finished in this recording, so a partial result for the current
     * sentence replaces only its own earlier version.
     */
    private var recognizedText = ""
    private var textAfterCursor = ""


    /**
     * Every call builds a new dialog and reconfigures the recorder.
     */
    fun resetInput() {
        cursorPosition = 0
        showDialog()

    }


    override fun onOpen(socket: WebSocket) {
    }

    /**
     * Ends the recording on any socket failure, so audio stops being sent.
     */
    override fun onFailure(t: Throwable, response: Response?) {
        showToast("网络异常，请检查后重试")
        stopRecording()
    }

    /**
     * Rebuilds the field as prefix + finished text + current partial + suffix. On a new sentence,
     * the middle span now shown is frozen into recognizedText. Example: "ab|cd" with partial "x"
     * gives "abxcd"; a new sentence "y" freezes "x" and gives "abxycd".
     */
    override fun onResult(txt: String, newSentence: Boolean) {
        // Runs on the main dispatcher because the callback can arrive off the UI thread and views
        // may only be touched there.
        CoroutineScope(Dispatchers.Main).launch {
            if (newSentence) {
                recognizedText = contentEditText.text.subSequence(
                    textBeforeCursor.length,
                    contentEditText.text.length - textAfterCursor.length
                ).toString()
            }
            contentEditText.setText(textBeforeCursor + recognizedText + txt + textAfterCursor)
            // Places the caret just before the saved suffix, right after the inserted speech.
            contentEditText.setSelection(contentEditText.text.length - textAfterCursor.length)
        }
    }


    override fun startRecording() {
        // Snapshots the split point before audio starts, so later results land at this caret.
        cursorPosition = contentEditText.selectionStart
        textBeforeCursor = contentEditText.text.subSequence(0, cursorPosition).toString()
        recognizedText = ""
        textAfterCursor = contentEditText.text.subSequence(
            cursorPosition, contentEditText.text.length
        ).toString()

        waveView?.startAnim()
        recorder.start()
        // Passes this helper as the listener, so results and failures come back to onResult and
        // onFailure.
        speechClient.connect(this)
    }

    override fun stopRecording() {
        waveView?.stopAnim()
        // The end-of-audio frame is sent from the recorder's onRecordEnd callback below, not here.
        recorder.stop()
    }

    /**
     * Hides the loading indicator in both branches; the dialog is dismissed only on success.
     */
    private fun sendRequest() {
        activity.showDefaultLoading()
        val params = HashMap<String, Any>()
        params["content"] = contentEditText.text.toString()
        ApiClient.getAiApi().getAI(params).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { map ->
                    activity.hideLoading()
                    dialog.dismiss()
                    // Other host activity types only see the dialog close.
                    when (activity) {
                        is NAskDetailActivity2 -> {
                            (activity as NAskDetailActivity2).fillFormFromResult(map)
                        }
                    }
                },
                { t ->
                    activity.hideLoading()
                    ToastUtils.showLong(t.message)

                })
    }

    private fun showDialog() {
        dialog = BottomSheetDialog(activity, R.style.bottom_sheet_dialog).apply {
            initDialogViews()
            // 预置示例文本
            contentEditText.setText("我想请从2023年2月1日上午到2月2日下午的计划生育假OA需求工作也和张三交接，休假地点在郑州市请假，原因是感染风寒")
            initRecorder()
        }
    }

    private fun BottomSheetDialog.initDialogViews() {
        setContentView(R.layout.recognize_speech_layout)
        // Makes the material sheet container fill the screen, open fully and resist
        // swipe-dismissal.
        findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            bottomSheet.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            BottomSheetBehavior.from(bottomSheet).let {
                it.setDraggable(false)
                it.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }

        // Throws if the layout lacks this view, since later steps depend on it.
        contentEditText = findViewById(R.id.content)!!
        findViewById<TextView>(R.id.tips)?.let { tip ->
            tip.text = if (isRecording) recordingTip else idleTip
        }
        waveView = findViewById(R.id.wave_view)
        findViewById<RecordButton>(R.id.btn_record)?.let {
            // The button drives this helper's startRecording and stopRecording overrides.
            it.setRecordListener(this@AskDetailSpeechHelper)
        }
        findViewById<ImageView>(R.id.btn_close)?.setOnClickListener {
            this.dismiss()
        }
        findViewById<TextView>(R.id.btn_send)?.setOnClickListener {
            sendRequest()
        }

        show()
    }

    private fun initRecorder() { // 配置录音参数并把录音数据转发给识别服务
        recorder = IdealRecorder.getInstance().apply {
            init(activity)

            setRecordFilePath(
                getAudioFilePath()
            )
            setWavFormat(true)
            setMaxRecordTime(sessionId)
            setVolumeInterval(200)
            setRecordConfig(
                IdealRecorder.AudioParams(
                    1, 16000, 16, 2
                )
            )
            setRecordCallback(object : AudioRecordCallback() {

                override fun onRecordEnd(bs: ByteArray?) {
                    super.onRecordEnd(bs)
                    // An empty chunk flagged as last tells the recognizer the audio has ended.
                    speechClient.sendAudio(ByteArray(0), true)
                }

                override fun onRecordData(data: ByteArray, length: Int) {
                    super.onRecordData(data, length)
                    // Streams each chunk as soon as the recorder delivers it.
                    speechClient.sendAudio(data)
                }

                override fun onVolume(volume: Int) {
                    super.onVolume(volume)
                    // Volume reports drive the wave animation's amplitude.
                    waveView?.setVolume(volume)
                }
            })
        }
    }

    /**
     * Uses one fixed file name in the app's external Audio directory and creates the file if it is
     * absent.
     */
    private fun getAudioFilePath(): String {
        val dir = activity.getExternalFilesDir("Audio")
        val file = File(dir, "ideal.wav")
        if (!file.exists()) {
            file.createNewFile()
        }
        return file.absolutePath
    }

    /**
     * Red, top-anchored toast used for network errors.
     */
    private fun showToast(msg: String) {
        ToastUtils.make().setBgColor(Color.RED).setTextColor(Color.WHITE)
            .setGravity(Gravity.TOP, 0, 50).show(msg)
    }
}
