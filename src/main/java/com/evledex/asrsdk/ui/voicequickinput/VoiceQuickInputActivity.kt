/*
 * Runs a voice note screen where the user holds an input area to dictate, edits a single-line
 * title and a multi-line body, undoes edits, and saves or exports the note. A
 * VoiceQuickInputPresenter created in createPresenter drives recording and history, and calls back
 * into this view through the VoiceQuickContract methods such as onRecordStateChanged,
 * onWaveAnimation, setContent, onExportReady and onError. Keyboard visibility comes from a global
 * layout listener and gates text forwarding, focus handling and toast placement. The export button
 * and back press both go through saveRecord; the flags exportRequested and finishOnSave tell the
 * later callbacks whether to show the export menu and whether to close the screen.
 */
package com.evledex.asrsdk.ui.voicequickinput

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Vibrator
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.ast.IconItem
import com.evledex.asrsdk.bean.ast.ShareWithEmail
import com.evledex.asrsdk.ui.AstResultActivity
import com.evledex.asrsdk.ui.WaveTextView
import com.evledex.asrsdk.ui.voicequickinput.widgets.ActionEditText2
import com.evledex.asrsdk.ui.voicequickinput.widgets.InterceptContainer

import ixbevio.AsrApiClient
import ixbevio.AstSdkManager
import ixbevio.AsrUtils
import ixbevio.BaseActivity
import ixbevio.BasePresenter
import ixbevio.EmailShareDialog
import ixbevio.EmojiInputFilter
import ixbevio.FileUtils2
import ixbevio.HistoryOperation
import ixbevio.IconMenuDialog
import ixbevio.LanguageDialog
import ixbevio.NavBarUtils
import ixbevio.NetworkUtil
import ixbevio.PathUtils
import ixbevio.PermissionDialog
import ixbevio.PermissionHelper
import ixbevio.PrefsHelper
import ixbevio.ScreenUtils2
import ixbevio.ToastUtils2
import ixbevio.TranslateTextUtils
import ixbevio.VoiceQuickContract
import ixbevio.VoiceQuickEntity
import ixbevio.VoiceQuickInputPresenter

import java.io.File

import pub.devrel.easypermissions.EasyPermissions

/**
 * Voice quick-input activity.
 */
class VoiceQuickInputActivity : BaseActivity<BasePresenter<*>>(),
    EasyPermissions.PermissionCallbacks,
    TextWatcher, VoiceQuickContract.VoiceQuickView, View.OnFocusChangeListener {

    /**
     * Set only by restoreOperation; beforeTextChanged clears it on its next call, so it suppresses
     * history recording for exactly one text change.
     */
    private var skipTextChange = false // Whether to skip handling text modifications
    /**
     * Updated only by the global layout listener in initView; it gates onTextChanged forwarding,
     * the clearing of history in onContentFocus, toast offsets and the focus handling in
     * toggleRecording.
     */
    private var keyboardVisible = false // Whether the current keyboard is visible
    /**
     * Visible window height captured on the first layout pass, taken as the height with no
     * keyboard; all later keyboard height measurements subtract from it.
     */
    private var fullHeight = 0
    private var activity: Activity? = null
    /**
     * fullHeight minus the current visible frame height, for example 2200 - 1400 = 800 px while a
     * keyboard is open; used as a toast offset.
     */
    private var keyboardHeight = 0
    private lateinit var mVibrator: Vibrator
    private var dialog: EmailShareDialog? = null
    /**
     * Wall-clock time in ms when the current wave and fade transition finishes, exposed to the
     * presenter through animationEndTime.
     */
    private var animEndTime: Long = 0
    private var networkReceiver: BroadcastReceiver? = null
    /**
     * Press position in the coordinates of llInput's parent, stored on ACTION_DOWN and used as the
     * center of the wave drawable.
     */
    private var touchX = 0f
    private var touchY = 0f
    /**
     * Set only by onBackPressed; once true, saveRecord may finish early, and onExportReady and
     * onError finish the activity.
     */
    private var finishOnSave = false
    /**
     * Set by requestExport and cleared by onExportReady, onError or the empty-content check in
     * saveRecord, so one request shows the export menu at most once.
     */
    private var exportRequested = false
    /**
     * Written by the network receiver; toggleRecording starts voice-to-text only while it is true.
     */
    private var networkAvailable = true
    /**
     * Set by the presenter through setWasConnected and set to true by the receiver on reconnect; a
     * disconnect shows the error toast only when this is false.
     */
    private var wasConnected = true
    /**
     * Language code from onLanguageChanged; saveRecord maps "cn" to status 1, "en" to 2 and
     * anything else, including the initial empty value, to 3.
     */
    private var voiceLang = ""
    private var lastText: String = ""
    private val keyboardThreshold = 200

    /**
     * Rejects an inserted chunk as a whole if any of its characters is a newline: returning an
     * empty string inserts nothing, while null keeps the input unchanged. Pasting "a\nb" therefore
     * inserts nothing, not "ab".
     */
    private val titleFilter: InputFilter = object : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            for (i in start until end) {
                if (source[i] == '\n') {
                    return ""
                }
            }
            return null
        }
    }

    /**
     * Applied to the content field in initView.
     */
    private val contentFilter: InputFilter = EmojiInputFilter()

    fun getMenuLayoutId() = 0

    override fun onInfo(msg: String) {
    }

    /**
     * Clears the export request so a later save is not treated as an export, and still closes the
     * screen when the save came from a back press.
     */
    override fun onError(msg: String) {
        if (exportRequested) {
            exportRequested = false
        }
        if (finishOnSave) {
            finish()
        }
    }

    override fun onValueChanged(value: VoiceQuickEntity) {}

    override val animationEndTime: Long
        get() = this.animEndTime

    /**
     * Reads the content field's selection start on each access.
     */
    override val cursorIndex: Int
        get() {
            Log.i("TAG", "onMessage:------>getCursorIndex<------> " + findViewById<ActionEditText2>(
                R.id.etContent
            ).selectionStart)
            return findViewById<ActionEditText2>(R.id.etContent).selectionStart
        }

    override val looseEndView: TextView
        get() = findViewById<TextView>(R.id.tv_loose_the_end)

    val inputView: TextView
        get() = findViewById<TextView>(R.id.tvInput)

    override val inputLayout: LinearLayout
        get() = findViewById<LinearLayout>(R.id.llInput)

    override val titleEditText: TextView
        get() = findViewById<TextView>(R.id.etRecordTitle)

    override val contentEditText: ActionEditText2
        get() = findViewById<ActionEditText2>(R.id.etContent)

    override val completeView: TextView
        get() = findViewById<TextView>(R.id.tvComplete)

    override fun getLayoutId(): Int =
        R.layout.activity_voice_quick_input

    /**
     * The flag is set before setText because setText fires beforeTextChanged, which would
     * otherwise push the restored text as a new history item. operation.cursorIndex must lie
     * within the restored content, or setSelection throws IndexOutOfBoundsException.
     */
    override fun restoreOperation(operation: HistoryOperation) {
        skipTextChange = true
        contentEditText.setText(operation.content)
        contentEditText.setSelection(operation.cursorIndex)
    }

    override fun updateWithdrawState(enabled: Boolean) {
        val tvWithdraw = findViewById<TextView>(R.id.tvWithdraw)
        tvWithdraw.isEnabled = enabled
        tvWithdraw.setTextColor(
            ContextCompat.getColor(
                this,
                if (enabled) R.color.color_voice_edit_content_control_btn
                else R.color.color_voice_edit_content_control_btn_disable
            )
        )
    }

    /**
     * The cursor and the waiting indicator are placed at the same index. This setText is not
     * guarded by skipTextChange, so beforeTextChanged records a history item unless the presenter
     * reports isRecording.
     */
    override fun setContent(content: SpannableStringBuilder, cursorIndex: Int) {
        contentEditText.setText(content)
        contentEditText.setSelection(cursorIndex)
        contentEditText.startWaiting(cursorIndex)
    }

    /**
     * Enables the button only when its label equals the expected string and the trimmed content is
     * non-empty; otherwise it is disabled and grayed. Runs after every edit through
     * afterTextChanged and once at the end of initView.
     */
    override fun updateCompleteButton() {
        val content = contentEditText.getContent().trim()
        if ("完成" == findViewById<TextView>(R.id.tvComplete)
                .text.toString() && content.isNotEmpty()
        ) {
            findViewById<TextView>(R.id.tvComplete).isEnabled = true
            findViewById<TextView>(R.id.tvComplete).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_voice_edit_content_control_btn
                )
            )
        } else {
            findViewById<TextView>(R.id.tvComplete).isEnabled = false
            findViewById<TextView>(R.id.tvComplete).setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_voice_edit_content_control_btn_disable
                )
            )
        }
    }

    override fun updateTextColor() {
        findViewById<ActionEditText2>(R.id.etContent).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_voice_input_content
            )
        )
    }

    /**
     * Acts only when an export was requested and the presenter's entity has a timestamp. It shows
     * a menu of share actions, and finishes afterwards when the save came from a back press.
     */
    override fun onExportReady(convertRecord: VoiceQuickEntity) {
        if (exportRequested) {
            exportRequested = false
            if ((presenter as VoiceQuickInputPresenter).voiceQuickEntity.timestamp != null) {

                val wordEntity = (presenter as VoiceQuickInputPresenter).voiceQuickEntity
                val wordContent = contentText.trim()
                if (TextUtils.isEmpty(wordContent)) {
                    ToastUtils2.showToast("文本为空，不可导出")
                } else {
                    // Each IconItem id selects its branch in the click listener below; the menu
                    // order follows the order of insertion.
                    val actions = mutableListOf<IconItem>()
                    // The extra item 268 is added only when the running package has this exact
                    // name.
                    if (TextUtils.equals(packageName, "com.mobile.moanew")) {
                        actions.add(
                            IconItem(
                                268,
                                AsrUtils.getShareTitle()
                            )
                        )
                    }
                    actions.add(IconItem(264, "复制文本"))
                    actions.add(IconItem(267, "邮件导出"))
                    actions.add(IconItem(266, "Word导出"))
                    actions.add(IconItem(265, "TXT导出"))
                    val iconMenuDialog = IconMenuDialog(this, actions)
                    // The listener returns true for every id, including ids with no branch.
                    iconMenuDialog.itemClickListener = IconMenuDialog.OnIconItemClickListener { action: IconItem ->
                        when (action.id) {
                            264 -> {
                                AsrUtils.copyToClipboard(context, wordContent)
                                ToastUtils2.showToast("内容已复制到剪切板")
                            }

                            // The TXT file name comes from the current text of the title field
                            // after sanitizing, not from the entity title.
                            265 -> {
                                val filePath = FileUtils2.saveTextFile(
                                    AsrUtils.sanitizeFileName(
                                        findViewById<EditText>(
                                            R.id.etRecordTitle
                                        ).text.toString()
                                    ), wordContent
                                )
                                showFileDialog("以 TXT 形式导出", filePath)
                            }

                            // Both Word ids run the same export; the last argument is true only
                            // for 268. The loading dialog shown here is hidden in
                            // onExportComplete. The path is the export directory plus the
                            // sanitized entity title plus ".docx", and the entity title was filled
                            // by saveRecord.
                            268, 266 -> {
                                showLoadingDialog("正在生成word文件")
                                val wordFilePath =
                                    PathUtils.getExportDir() + AsrUtils.sanitizeFileName(wordEntity.title) + ".docx"
                                (presenter as VoiceQuickInputPresenter).exportWord(
                                    wordEntity,
                                    wordFilePath,
                                    action.id == 268
                                )
                            }

                            267 -> {
                                // The first callback handles contact searches, clearing old
                                // results before querying; the second builds the share request
                                // from the selected recipients.
                                dialog = EmailShareDialog(
                                    this@VoiceQuickInputActivity,
                                    { searchStr: String ->
                                        dialog?.showEmpty()
                                        (presenter as VoiceQuickInputPresenter).searchContacts(
                                            searchStr,
                                            { data -> dialog?.showSearchResult(data, searchStr) },
                                            { errorMsg -> dialog?.showError(errorMsg) })
                                    },
                                    { shareDetailList ->
                                        val shareWithEmail = ShareWithEmail()
                                        shareWithEmail.shareName = AsrUtils.getRecordTitle()
                                        shareWithEmail.sourceDataType = 3
                                        // Builds a preference key by joining the filter prefix and
                                        // the entity timestamp with no separator.
                                        val spKeyWithTimestamp = String.format(
                                            "%s%s",
                                            AstResultActivity.wordFilterPrefix,
                                            wordEntity.timestamp
                                        )
                                        PrefsHelper.get(spKeyWithTimestamp, false) as Boolean
                                        shareWithEmail.type = 1
                                        // The record is identified to the server by its timestamp
                                        // as a string.
                                        shareWithEmail.sourceDataId =
                                            wordEntity.timestamp.toString()
                                        shareWithEmail.userId = AsrUtils.getCachedUserId()
                                        shareWithEmail.details = shareDetailList
                                        (presenter as VoiceQuickInputPresenter).fetchShareList(
                                            shareWithEmail,
                                            { data -> dialog?.applySendResult(data) },
                                            { errorMsg ->
                                                dialog?.onSendFailed(
                                                    errorMsg
                                                )
                                            })
                                    })
                                // The dialog is shown first, then the contact list is fetched and
                                // appended to it when it arrives.
                                dialog?.show()
                                (presenter as VoiceQuickInputPresenter).fetchContactList(
                                    { data -> dialog?.appendContacts(data) },
                                    { toast -> ToastUtils2.showToast(toast) })
                            }

                            else -> {}
                        }
                        true
                    }
                    iconMenuDialog.show()
                }
            }
        }
        // Runs whether or not the menu was shown, so leaving by back press closes the screen after
        // any export path.
        if (finishOnSave) {
            finish()
        }
    }

    override fun onExportStart() {
    }

    /**
     * Ends the loading dialog started by the Word export branch.
     */
    override fun onExportComplete(wordFilePath: String) {
        hideLoading()
    }

    /**
     * While recording, the content container is disabled and the mask is shown, so the user cannot
     * edit during dictation; both labels come from the presenter. The waiting indicator is
     * anchored at the selection end of the content field.
     */
    override fun onRecordStateChanged(
        isRecordingStatus: Boolean,
        recordingStr: String,
        stopRecordingStr: String,
        showGifImage: Boolean
    ) {
        Log.i("TAG", "onMessage:------>AstServiceListener onRecordStateChanged <------")
        if (isRecordingStatus) {
            findViewById<InterceptContainer>(R.id.llContent).setEnable(false)
            findViewById<TextView>(R.id.tvInput).text = recordingStr
            findViewById<View>(R.id.mask_view).visibility = View.VISIBLE
            Log.i(
                "TAG",
                "onMessage:------>AstServiceListener onRecordStateChanged isRecordingStatus true<------"
            )
        } else {
            findViewById<InterceptContainer>(R.id.llContent).setEnable(true)
            findViewById<TextView>(R.id.tvInput).text = stopRecordingStr
            findViewById<View>(R.id.mask_view).visibility = View.GONE
            Log.i(
                "TAG",
                "onMessage:------>AstServiceListener onRecordStateChanged isRecordingStatus false<------"
            )
        }
        if (showGifImage) {
            Log.i("TAG", "onMessage:------>AstServiceListener onRecordStateChanged showGifImage<------")
            findViewById<ActionEditText2>(R.id.etContent).startWaiting(findViewById<ActionEditText2>(R.id.etContent).selectionEnd)
        } else {
            Log.i("TAG", "onMessage:------>AstServiceListener onRecordStateChanged hideGifImage<------")
            findViewById<ActionEditText2>(R.id.etContent).stopWaiting()
        }
    }

    /**
     * Plays the transition between the idle and recording bottom panels. The wave colors are
     * swapped between the two directions, and the drawable expands on start and runs quickly on
     * stop.
     */
    override fun onWaveAnimation(isRecordingStatus: Boolean) {
        Log.i(
            "TAG",
            "onMessage:------>endVoiceToText<------> ACTION_ waveAnimation <------"
        )
        val start = ContextCompat.getColor(
            context,
            R.color.color_F7F7F7
        )
        val end = ContextCompat.getColor(context, R.color.color_gray_divider_de)
        val animDuration = 450
        findViewById<WaveTextView>(R.id.tv_wave).waveDrawable.setCenter(touchX, touchY)
        val tvInput = findViewById<TextView>(R.id.tvInput)
        if (isRecordingStatus) {
            tvInput.visibility = View.INVISIBLE
            findViewById<WaveTextView>(R.id.tv_wave).waveDrawable.setColors(start, end)
            findViewById<WaveTextView>(R.id.tv_wave).waveDrawable.startExpand()
        } else {
            tvInput.visibility = View.VISIBLE
            findViewById<WaveTextView>(R.id.tv_wave).waveDrawable.setColors(end, start)
            findViewById<WaveTextView>(R.id.tv_wave).waveDrawable.startQuick()
        }
        // Two 450 ms phases: the delay before the fade and the fade itself. For example, starting
        // at 10,000 ms gives an end time of 10,900 ms.
        animEndTime = System.currentTimeMillis() + animDuration + animDuration
        // A Handler built without arguments binds to the calling thread's Looper, so this method
        // must run on a thread that has one, such as the main thread.
        Handler().postDelayed({
            if (isRecordingStatus) {
                Log.i("TAG", "onMessage:------>fadeAnimation<------> true")
                findViewById<TextView>(R.id.tv_loose_the_end).visibility = View.VISIBLE
            } else {
                Log.i("TAG", "onMessage:------>fadeAnimation<------> false")
                findViewById<TextView>(R.id.tv_loose_the_end).visibility = View.GONE
            }
            // On start the recording panel fades in and the bottom panel fades out; on stop the
            // roles swap.
            val showBox =
                (if (isRecordingStatus) findViewById<ConstraintLayout>(R.id.rl_recording) else findViewById<ConstraintLayout>(R.id.llBottom))
            val hideBox =
                (if (isRecordingStatus) findViewById<ConstraintLayout>(R.id.llBottom) else findViewById<ConstraintLayout>(R.id.rl_recording))
            // Alpha is set to 0 before the view becomes visible, so the fade-in does not begin
            // with a fully opaque frame.
            showBox.alpha = 0f
            showBox.visibility = View.VISIBLE
            // A ViewPropertyAnimator keeps its listener across animations, so passing null stops
            // an end listener from an earlier hide of this same view from firing and hiding it
            // again.
            showBox.animate().alpha(1f).setDuration(animDuration.toLong()).setListener(null)
            hideBox.animate().alpha(0f).setDuration(animDuration.toLong())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // On stop, the bottom panel is forced to full opacity and visible at the
                        // end of the fade, whatever state its own fade-in reached.
                        if (!isRecordingStatus) {
                            findViewById<ConstraintLayout>(R.id.llBottom).alpha = 1f
                            findViewById<ConstraintLayout>(R.id.llBottom).visibility = View.VISIBLE
                        }
                        hideBox.visibility = View.GONE
                    }
                })
        }, animDuration.toLong())
    }

    /**
     * Records the text and cursor before each user edit as an undo item. Nothing is recorded
     * during programmatic restores or while recording. The skip flag is cleared on every call, so
     * it covers a single change.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (!skipTextChange && !(presenter as VoiceQuickInputPresenter).isRecording) {
            Log.i(
                "TAG",
                "onMessage:------>beforeTextChanged <------>$s<------"
            )
            Log.e(
                "leeorz",
                "beforeTextChanged:" + s + ";start:" + start + ";count:" + count + ";after:" + after
            )
            (presenter as VoiceQuickInputPresenter).addItem(
                findViewById<ActionEditText2>(R.id.etContent).selectionStart,
                findViewById<ActionEditText2>(R.id.etContent).text.toString()
            )
        }
        skipTextChange = false
    }

    /**
     * Forwards the full new text to the presenter only while the keyboard is open and no recording
     * is in progress, so edits made without the keyboard are not forwarded.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (keyboardVisible && !(presenter as VoiceQuickInputPresenter).isRecording) {
            Log.i(
                "TAG",
                "onMessage:------>onTextChanged <------>$s<------"
            )
            Log.e(
                "leeorz",
                "onTextChanged:s" + s + ";start:" + start + ";before:" + before + ",count:" + count
            )
            (presenter as VoiceQuickInputPresenter).replaceCacheResult(s.toString())
        }
    }

    override fun afterTextChanged(s: Editable?) {
        updateCompleteButton()
    }

    override val vibrator: Vibrator
        get() = mVibrator


    override fun setWasConnected(wasConnected: Boolean) {
        this.wasConnected = wasConnected
    }

    override fun showLastUpdateTime(lastUpdateTime: String) {
        findViewById<LinearLayout>(R.id.llLastUpdateTime).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvLastUpdateTime).text = lastUpdateTime
    }

    /**
     * The label shows the display text followed by ">".
     */
    override fun onLanguageChanged(lang: String, showStr: String) {
        voiceLang = lang
        findViewById<TextView>(R.id.tvLang).text = "$showStr>"
    }

    /**
     * Shares the file only if the path is non-empty and names an existing regular file; otherwise
     * it shows a toast.
     */
    override fun showFileDialog(title: String, savePath: String) {
        if (!TextUtils.isEmpty(savePath) && File(savePath).isFile) {
            AsrUtils.shareFiles(this, arrayListOf(File(savePath)))
        } else {
            ToastUtils2.showToast("文件不存在")
        }
    }

    /**
     * The flag must be set before saveRecord, which checks it for empty content and which
     * onExportReady later reads.
     */
    private fun requestExport() {
        exportRequested = true
        saveRecord()
    }

    /**
     * Copies the title, content and language status from the UI into the presenter's entity, then
     * submits it. Tags are the content split by line, so "a\nb" gives ["a", "b"] and empty content
     * gives [""].
     */
    private fun saveRecord() {
        val voiceQuickEntity = (presenter as VoiceQuickInputPresenter).voiceQuickEntity
        voiceQuickEntity.status = if ("cn" == voiceLang) 1 else if ("en" == voiceLang) 2 else 3
        voiceQuickEntity.title = findViewById<EditText>(R.id.etRecordTitle).text.toString()
        voiceQuickEntity.tags = contentText.split("\n").toTypedArray().toList()
        voiceQuickEntity.message = contentText
        // When leaving, a blank body closes the screen without saving if the title still equals
        // the presenter's recordName or is empty.
        if (finishOnSave) {
            if (TextUtils.isEmpty(contentText.trim()) && ((presenter as VoiceQuickInputPresenter).recordName == findViewById<EditText>(
                    R.id.etRecordTitle
                ).text.toString())) {
                finish()
                return
            }
            if (TextUtils.isEmpty(contentText.trim()) && TextUtils.isEmpty(
                    findViewById<EditText>(R.id.etRecordTitle).text.toString()
                )
            ) {
                finish()
                return
            }
        }
        // An export with a blank body stops before any submission, and the flag is cleared.
        if (exportRequested && TextUtils.isEmpty(contentText.trim())) {
            ToastUtils2.showToast("文本为空，不可导出")
            exportRequested = false
            return
        }
        val quickPresenter = presenter as VoiceQuickInputPresenter
        // An empty title falls back to the presenter's default voice name
        if (voiceQuickEntity.title.isEmpty()) {
            voiceQuickEntity.title = quickPresenter.voiceName
        }
        // The observer is built with both the presenter and the entity it receives when the result
        // arrives.
        AsrApiClient.submitEntity(
            voiceQuickEntity,
            VoiceQuickInputPresenter.SaveRecordObserver(quickPresenter, voiceQuickEntity)
        )
    }

    override val contentText: String
        get() = contentEditText.getContent()

    /**
     * The toast sits 105 dp above the bottom, raised by the keyboard and navigation bar heights
     * while the keyboard is open. For example, with keyboardHeight 800, a nav bar of 130 and 105
     * dp converting to 315, the offset is 1245 px.
     */
    override fun showTooShortToast() {
        val toast: Toast
        if (keyboardVisible) {
            toast = Toast.makeText(activity!!, "说话时间太短!", Toast.LENGTH_SHORT)
            toast.setGravity(
                Gravity.BOTTOM, 0, keyboardHeight + NavBarUtils.getNavBarHeight(
                    context
                ) + ScreenUtils2.dpToPxRounded(105f)
            )
        } else {
            toast = Toast.makeText(activity!!, "说话时间太短!", Toast.LENGTH_SHORT)
            toast.setGravity(
                Gravity.BOTTOM,
                0,
                ScreenUtils2.dpToPxRounded(105f)
            )
        }
        toast.show()
    }

    /**
     * Uses the keyboard offset even when the keyboard is closed; keyboardHeight is then the small
     * or zero difference last measured.
     */
    fun showNetworkError() {
        Log.i("TAG", "onMessage:------>networkConnectedError<------")
        val toast = Toast.makeText(activity!!, "当前网络异常,请检查后重试", Toast.LENGTH_SHORT)
        toast.setGravity(
            Gravity.BOTTOM, 0, keyboardHeight + NavBarUtils.getNavBarHeight(
                context
            ) + ScreenUtils2.dpToPxRounded(105f)
        )
        toast.show()
    }

    /**
     * The language dialog is built on first use only, when the language row is clicked, with a
     * ShareDialogListener bound to this activity.
     */
    private val shareDialogLazy = lazy {
        val languageDialog = LanguageDialog(context)
        languageDialog.listener = ShareDialogListener(this)
        languageDialog
    }

    private val shareDialog: LanguageDialog
        get() = shareDialogLazy.value

    /**
     * The presenter reads the launch intent before the title and body fields are filled from its
     * entity, so that call must stay ahead of those setText calls.
     */
    override fun initView() {
        super.initView()
        activity = this
        val intent = getIntent()
        (presenter as VoiceQuickInputPresenter).initFromIntent(intent)
        titleText.text = "语音速记"
        backButton.setOnClickListener { v: View? -> onBackPressed() }
        confirmButton.text = "导出"
        confirmButton.visibility = View.VISIBLE
        confirmButton.setTextColor(
            ContextCompat.getColor(
                this@VoiceQuickInputActivity,
                R.color.color_blue_light_307FFF
            )
        )
        // With storage permission the export starts at once; otherwise a dialog asks for it under
        // request code 102, and onPermissionsGranted resumes the export for that code.
        confirmButton.setOnClickListener { v: View? ->
            if (EasyPermissions.hasPermissions(
                    context,
                    *BaseActivity.SDCARD_PERMISSIONS
                )
            ) {
                requestExport()
            } else {
                val permissionDialog = PermissionDialog(context, 102)
                    .setTitleRes(R.string.permission_request_sdcard)
                    .setContent(R.string.permission_person_sdcard)
                permissionDialog.onNextClickListener = View.OnClickListener { requestSdcardPermission() }
                permissionDialog.show()
            }
        }

        // The newline filter runs before the 24-character limit, so a pasted multi-line title is
        // rejected rather than cut short.
        val inputFilter = InputFilter.LengthFilter(24)
        findViewById<EditText>(R.id.etRecordTitle).filters =
            arrayOf<InputFilter>(titleFilter, inputFilter)
        findViewById<EditText>(R.id.etRecordTitle).ellipsize = TextUtils.TruncateAt.END
        findViewById<ActionEditText2>(R.id.etContent).filters = arrayOf<InputFilter>(contentFilter)
        findViewById<EditText>(R.id.etRecordTitle).setText((presenter as VoiceQuickInputPresenter).voiceQuickEntity.title)
        findViewById<LinearLayout>(R.id.llLang).setOnClickListener { v: View ->
            shareDialog.show()
        }
        findViewById<LinearLayout>(R.id.llInput).setOnTouchListener(this.inputTouchListener)
        findViewById<TextView>(R.id.tvWithdraw).setOnClickListener { v: View ->
            (presenter as VoiceQuickInputPresenter).removeLastItem()
        }
        findViewById<TextView>(R.id.tvComplete).setOnClickListener { v: View? ->
            AsrUtils.hideKeyboard(
                this@VoiceQuickInputActivity,
                findViewById<ActionEditText2>(R.id.etContent)
            )
        }

        // Keyboard detection: the visible display frame shrinks when the keyboard opens, and the
        // difference from fullHeight is compared with the threshold.
        val rootView = window.decorView
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            if (fullHeight == 0) {
                fullHeight = r.height()
            }
            keyboardHeight = fullHeight - r.height()
            // State changes only on transitions: opening runs the focus handler for whichever
            // field applies, closing runs onContentBlur.
            if (keyboardHeight > keyboardThreshold) { // 阈值 200 像素
                if (!keyboardVisible) {
                    keyboardVisible = true
                    if (findViewById<EditText>(R.id.etRecordTitle).isFocused) {
                        onTitleFocus()
                    } else if (findViewById<ActionEditText2>(R.id.etContent).isFocusable) {
                        onContentFocus()
                    }
                }
            } else if (fullHeight == r.height() && keyboardVisible) {
                keyboardVisible = false
                onContentBlur()
            }
        }
        mVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Called with false, this only checks audio permission, showing the permission dialog if
        // it is missing, and focuses the content field without starting recording.
        toggleRecording(false)
        // The stored message is loaded before the text watcher is attached, so the initial load
        // creates no undo item; a null message becomes empty text.
        findViewById<ActionEditText2>(R.id.etContent).setText((presenter as VoiceQuickInputPresenter).voiceQuickEntity.message ?: "")
        findViewById<ActionEditText2>(R.id.etContent).setSelection(this.contentText.length)
        findViewById<ActionEditText2>(R.id.etContent).addTextChangedListener(this)
        findViewById<EditText>(R.id.etRecordTitle).onFocusChangeListener = this
        findViewById<ActionEditText2>(R.id.etContent).onFocusChangeListener = this

        // The three recording animations are loaded through Glide, caching only the decoded
        // resource on disk.
        activity?.let {
            Glide.with(it)
                .load(R.drawable.icon_mic_gif)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(findViewById<ImageView>(R.id.iv_recording_center)
                )
            Glide.with(it)
                .load(R.drawable.icon_voice_wave_gif_one)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(findViewById<ImageView>(R.id.iv_recording_left)
                )
            Glide.with(it)
                .load(R.drawable.icon_voice_wave_gif_one)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(findViewById<ImageView>(R.id.iv_recording_right)
                )
        }
        // Both cursors stay hidden until a focus handler turns one on.
        findViewById<EditText>(R.id.etRecordTitle).isCursorVisible = false
        findViewById<ActionEditText2>(R.id.etContent).requestFocus()
        findViewById<ActionEditText2>(R.id.etContent).isCursorVisible = false
        updateCompleteButton()
        // On disconnect the error toast appears only if wasConnected is false; a reconnect sets
        // both flags to true.
        networkReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (!NetworkUtil.isConnected()) {
                    networkAvailable = false
                    Log.d("TAG", "onMessage:------> 无网络连接")
                    if (!wasConnected) {
                        showNetworkError()
                    }
                } else {
                    wasConnected = true
                    networkAvailable = true
                    Log.d("TAG", "onMessage:------> 有网络连接")
                }
            }
        }
        AsrUtils.registerNetworkReceiver(context, networkReceiver!!)
    }

    /**
     * Entering the title discards the body's undo history and hides the complete button.
     */
    private fun onTitleFocus() {
        findViewById<EditText>(R.id.etRecordTitle).isCursorVisible = true
        findViewById<ActionEditText2>(R.id.etContent).isCursorVisible = false
        findViewById<EditText>(R.id.etRecordTitle).setSelection(
            findViewById<EditText>(R.id.etRecordTitle).length()
        )
        (presenter as VoiceQuickInputPresenter).clearItems()
        findViewById<TextView>(R.id.tvComplete).visibility =
            View.INVISIBLE
    }

    /**
     * Consumes the whole gesture by returning true, so the up or cancel event that ends
     * voice-to-text reaches this listener. The press point is converted into llInput's parent
     * coordinates for the wave center.
     */
    private val inputTouchListener =
        View.OnTouchListener { v: View?, event: MotionEvent? ->
            when (event!!.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchX = findViewById<LinearLayout>(R.id.llInput).left + event.x
                    touchY = findViewById<LinearLayout>(R.id.llInput).top + event.y
                    toggleRecording(true)
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> (presenter as VoiceQuickInputPresenter).endVoiceToText()
            }
            true
        }

    /**
     * History is cleared here only when the keyboard is not yet visible; the withdraw button is
     * enabled whenever undo items remain.
     */
    private fun onContentFocus() {
        findViewById<EditText>(R.id.etRecordTitle).isCursorVisible = false
        if (!keyboardVisible) {
            (presenter as VoiceQuickInputPresenter).clearItems()
        }
        findViewById<ActionEditText2>(R.id.etContent).isCursorVisible = true
        updateWithdrawState((presenter as VoiceQuickInputPresenter).items.isNotEmpty())
        findViewById<TextView>(R.id.tvComplete).visibility = View.VISIBLE
    }

    /**
     * Hides the cursor, disables withdraw, moves the selection to the end of the body and drops
     * its undo history.
     */
    private fun onContentBlur() {
        findViewById<ActionEditText2>(R.id.etContent).isCursorVisible = false
        updateWithdrawState(false)
        lastText = ""
        findViewById<ActionEditText2>(R.id.etContent).setSelection(this.contentText.length)
        (presenter as VoiceQuickInputPresenter).clearItems()
        completeView.visibility =
            View.INVISIBLE
    }

    /**
     * Recording needs the audio permission; without it a dialog asks under request code 104. With
     * true, it also needs network availability, otherwise only the error toast is shown.
     */
    private fun toggleRecording(isRecording: Boolean) {
        if (EasyPermissions.hasPermissions(context, Manifest.permission.RECORD_AUDIO)) {
            // Refocuses the body when it lacks focus or the keyboard is closed, hiding the cursor,
            // so dictated text goes into the body.
            if (!findViewById<ActionEditText2>(R.id.etContent).hasFocus() || !keyboardVisible) {
                findViewById<ActionEditText2>(R.id.etContent).requestFocus()
                findViewById<ActionEditText2>(R.id.etContent).isCursorVisible = false
            }
            if (isRecording) {
                // Without the keyboard, dictation appends at the end of the body; with it, the
                // existing cursor position is kept.
                if (!keyboardVisible) {
                    findViewById<ActionEditText2>(R.id.etContent).isCursorVisible = false
                    findViewById<ActionEditText2>(R.id.etContent).setSelection(this.contentText.length)
                } else {
                    findViewById<ActionEditText2>(R.id.etContent).requestFocus()
                }
                if (networkAvailable) {
                    (presenter as VoiceQuickInputPresenter).startVoiceToText()
                } else {
                    showNetworkError()
                }
            }
        } else {
            val permissionDialog = PermissionDialog(context, 104)
                .setTitleRes(R.string.permission_request_audio)
                .setContent(R.string.permission_voice_quick)
            permissionDialog.onNextClickListener = View.OnClickListener { requestAudioPermission() }
            permissionDialog.show()
        }
    }

    /**
     * Request code 102 routes the result to the export branch of onPermissionsGranted.
     */
    private fun requestSdcardPermission() {
        TranslateTextUtils.formatPermissionRationale(R.string.sdcard)
        PermissionHelper.requestPermissions2(
            this@VoiceQuickInputActivity,
            102,
            *BaseActivity.SDCARD_PERMISSIONS
        )
    }

    /**
     * Request code 104 routes a denial to the denied dialog in onPermissionsDenied.
     */
    private fun requestAudioPermission() {
        TranslateTextUtils.formatPermissionRationale(R.string.record_audio)
        PermissionHelper.requestPermissions2(
            this@VoiceQuickInputActivity,
            104,
            Manifest.permission.RECORD_AUDIO
        )
    }

    /**
     * Releases the SDK, unregisters the receiver registered in initView and dismisses and releases
     * any open email dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        AstSdkManager.release()
        networkReceiver?.let { context.unregisterReceiver(it) }
        dialog?.let {
            if (it.isShowing) it.dismiss()
            it.release()
        }
    }

    override fun initData() {
        super.initData()
    }

    /**
     * Losing focus on either field, the title included, runs onContentBlur.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            if (view.id == R.id.etRecordTitle) {
                onTitleFocus()
            } else if (view.id == R.id.etContent) {
                onContentFocus()
            }
        } else {
            onContentBlur()
        }
    }

    override fun initListener() {
        super.initListener()
    }

    override fun createPresenter(): BasePresenter<*> {
        return VoiceQuickInputPresenter(this)
    }

    /**
     * Only audio denials, code 104, show the denied dialog; storage denials are ignored.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (requestCode == 104) {
            showPermissionDeniedDialog(this@VoiceQuickInputActivity, perms)
        }
    }

    /**
     * Permissions are checked again before exporting, since the granted list may hold only part of
     * the requested set.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 102) {
            if (EasyPermissions.hasPermissions(
                    context,
                    *BaseActivity.SDCARD_PERMISSIONS
                )
            ) {
                requestExport()
            }
        }
    }

    /**
     * Does not call super; the screen closes only through saveRecord's early finish or through
     * onExportReady or onError with finishOnSave set.
     */
    override fun onBackPressed() {
        finishOnSave = true
        AsrUtils.hideKeyboard(
            this@VoiceQuickInputActivity,
            findViewById<ActionEditText2>(R.id.etContent)
        )
        saveRecord()
    }

    companion object {
        /**
         * Start the voice quick activity
         * @param context Context
         * @param data    passed as the KEY_DATA extra when not null
         */
        fun start(context: Context, data: String?) {
            // The SDK listener is reset to null before the activity is launched; the KEY_DATA
            // extra is added only for non-null data and read later through initFromIntent.
            AstSdkManager.initListener(null)
            val intent = Intent(context, VoiceQuickInputActivity::class.java)
            if (data != null) {
                intent.putExtra("KEY_DATA", data)
            }
            context.startActivity(intent)
        }
    }
}
