/*
 * Drives a screen that turns held-down speech into text inserted at the cursor of an editable
 * note, and loads, names, exports and shares that note. startVoiceToText throttles presses,
 * records an undo entry, notes the text after the cursor, then starts the speech SDK; the
 * AstServiceListener callbacks update the view and splice recognized text into cacheResult before
 * that tail. endVoiceToText or onReceiveAstResultEnd then release the SDK and call resetView.
 * cacheResult, mPendingResult, isRecording and the items undo stack are shared across these calls.
 * The two observer classes apply server results for loading and saving back onto voiceQuickEntity.
 */
package ixbevio

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.evledex.asrsdk.bean.Aiist
import com.evledex.asrsdk.bean.ContactUserEntity
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity
import com.evledex.asrsdk.bean.ast.ShareWithEmail
import com.evledex.asrsdk.ui.voicequickinput.VoiceQuickInputActivity
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 语音速记
 */
class VoiceQuickInputPresenter(activity: VoiceQuickInputActivity) : BasePresenter<VoiceQuickContract.VoiceQuickView>(activity),
    AstServiceListener {

    /**
     * Set by initFromIntent or setVoiceQuickEntity; reading it before either call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var voiceQuickEntity: VoiceQuickEntity
        private set
     var recordName: String? = null
    // 光标位置
    private var mCurrentCursorIndex = 0

    //录图快速点击的计数统计
    private var mClickCount = 0
    /**
     * Time of the last press that got past the rapid-click limit; endVoiceToText also compares
     * against it to detect presses shorter than 500 ms.
     */
    private var mLastClickTime:Long = 0

    //是否正在录音
    var isRecording = false
    @JvmField
    var language = "cn"
    /**
     * Text that followed the cursor when recording began; recognized text is inserted just before
     * its last occurrence in cacheResult.
     */
    private var mPendingResult = ""
    /**
     * Working copy of the note body that final recognition results are inserted into, kept in step
     * with the view's text after each session ends.
     */
    val cacheResult = StringBuffer()

    /**
     * Undo stack of cursor/content snapshots; its emptiness drives the view's withdraw button
     * state.
     */
    val items: MutableList<HistoryOperation> = ArrayList()
    var voiceName = "";

    //点击过于频繁时的倒计时计数
    var tickCount: Int = 4
    /**
     * Runs for 1100 ms with 250 ms ticks while the input area is disabled after too many rapid
     * presses.
     */
    private val countDownTimer: CountDownTimer =
        object : CountDownTimer(1100, 250) {
            // Puts back the default label, the counter and the enabled state, so the next lockout
            // starts from 4 again.
            override fun onFinish() {
                Log.i("TAG", "onTick: ---->$tickCount onFinish")
                tickCount = 4
                activity.inputView.setText("按住说话")
                activity.inputLayout.setEnabled(true)
            }

            // With tickCount starting at 4, the first tick shows the "too frequent" message, later
            // ticks show 3, 2, 1, and a tick at 0 shows the default label.
            override fun onTick(millisUntilFinished: Long) {
                Log.i("TAG", "onTick: ---->$tickCount onTick  ----->$millisUntilFinished")
                activity.inputView
                    .setText(
                        if (tickCount == 0) {
                            "按住说话"
                        } else if (tickCount > 3) {
                            "您点击过于频繁"
                        } else {
                            "$tickCount"
                        }
                    )
                tickCount--
            }
        }

    /**
     * Uses an unpadded month and day plus a 24-hour HHmm time, so 9:05 gives "0905"; the result is
     * also stored in recordName.
     */
    fun generateVoiceName(): String {
        val curDate = Date(System.currentTimeMillis()) //获取当前时间
        val dstr = SimpleDateFormat("M月d日", Locale.CHINA).format(curDate)
        val timeStr = SimpleDateFormat("HHmm", Locale.CHINA).format(curDate)
        recordName = "${dstr}语音速记$timeStr";
        return "${dstr}语音速记$timeStr";
    }

    /**
     * Every push and clear re-reports whether an undo step exists, so the view's button matches
     * the stack.
     */
    fun addItem(cursorIndex: Int, content: String) {
        items.add(HistoryOperation(cursorIndex, content))
        if (view != null) {
            view.updateWithdrawState(!items.isEmpty())
        }
    }

    fun clearItems() {
        items.clear();
        if (view != null) {
            view.updateWithdrawState(!items.isEmpty())
        }
    }


    /**
     * Pops the newest snapshot and hands it to the view to restore; does nothing on an empty
     * stack.
     */
    fun removeLastItem() {
        if (items.size == 0) {
            return
        }
        val operation: HistoryOperation = items.removeAt(items.size - 1)
        if (view != null) {
            view.restoreOperation(operation)
        }
        if (view != null) {
            view.updateWithdrawState(!items.isEmpty())
        }

    }



    /**
     * Resets the entity and recordName, starts loading a stored note when the intent carries an
     * id, then sets up the title hint, cache text, language label and SDK listener.
     */
    fun initFromIntent(intent: Intent) {
        voiceQuickEntity = VoiceQuickEntity()
        recordName = "";
        // The id must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException.
        val id: String? = intent.getStringExtra("KEY_DATA")
        if (id != null) {
            val request = VoiceQuickRequest().apply {
                this.id = Integer.parseInt(id)
            }
            // LoadEntityObserver replaces voiceQuickEntity and appends the stored text when this
            // call delivers its result; the lines below work on the entity as it is at this point.
            AsrApiClient.getTaskByType(request.id, LoadEntityObserver(request))
        }

        // 名称为空时使用自动生成的名称
        if (TextUtils.isEmpty(voiceQuickEntity.title)) {

            // A new note without a title gets a generated one, shown as the title hint.
            voiceQuickEntity.title = this.generateVoiceName();
        }
        voiceName = voiceQuickEntity.title
        view.titleEditText.hint = voiceName

        if (!TextUtils.isEmpty(voiceQuickEntity.resultUrl)) {
            if (view != null) {
                view.showLastUpdateTime(voiceQuickEntity.resultUrl.toString())
            }

        }
        val content = voiceQuickEntity.message
        // A null message appends nothing, leaving the cache as it was.
        cacheResult.append(if (content == null) "" else content)

        view.onLanguageChanged(language, getLanguageName())

        // Registers this presenter for the connection and recognition callbacks below.
        AstSdkManager.setListener(this@VoiceQuickInputPresenter)
    }

    fun setVoiceQuickEntity(quickEntity: VoiceQuickEntity) {
        voiceQuickEntity = quickEntity
    }

    override fun onInitAstServiceConfig() {
    }

    /**
     * On a failed SDK config, stops the wave animation and returns the screen to its idle state.
     */
    override fun onInitAstServiceConfigFailed() {
        Log.i("TAG", "onMessage:------>fadeAnimation false onInitAstServiceConfigFailed<------" )
        view.onWaveAnimation(false)
        resetView()
    }

    /**
     * Requests the document export keyed by the entity's timestamp and writes it to wordFilePath;
     * openFile chooses between handing the path to the view and showing a file dialog.
     */
    fun exportWord(entity: VoiceQuickEntity, wordFilePath: String, openFile: Boolean) {
        view.showLoading()
        subscribeStringWithCallback(AsrApiClient.getApi().expDocx(entity.timestamp.toString(), "1"), wordFilePath,
            { dFile ->


                if (openFile) {
                    view.onExportComplete(wordFilePath)
                } else {
                    view.showFileDialog("导出WORD文件", dFile)
                }
                view.hideLoading()
            }
        ) { errorMsg ->
            view.hideLoading()
            ToastUtils2.showToast(errorMsg)
        }
    }

    // 获取联系人列表
    fun fetchContactList(
        onSuccess: SuccessCallback<List<ContactUserEntity>>,
        onFailed: BasePresenter.FailureCallback
    ) {
        // Delegates subscription and dispatch to onSuccess or onFailed to the base presenter's
        // subscribeWithCallback, as the share and search methods below also do.
        subscribeWithCallback(
            AsrApiClient.getApi().listRecentContacts(),
            onSuccess, onFailed
        )
    }

    fun fetchShareList(
        emails: ShareWithEmail,
        onSuccess: SuccessCallback<List<ShareWithEmail.SharewithDto?>?>,
        onFailed: BasePresenter.FailureCallback
    ) {
        subscribeWithCallback(
            AsrApiClient.getApi().shareByEmail(emails),
            onSuccess, onFailed
        )
    }

    /**
     * Repeating the current value is a no-op; only "cn" and "en" switch the SDK, while any other
     * value is stored and then shown under the fallback error name from getLanguageName.
     */
    fun setLanguage(lang: String) {
        if (lang == language) {
            return
        }
        language = lang
        if (language == "cn") {

            AstSdkManager.setZh()
        } else if (language == "en") {
            AstSdkManager.setEn()
        }
        if (view != null) {
            view.onLanguageChanged(language, getLanguageName())
        }
    }



    fun searchContacts(
        key: String,
        onSuccess: SuccessCallback<List<ContactUserEntity>>,
        onFailed: BasePresenter.FailureCallback
    ) {
        subscribeWithCallback(
            AsrApiClient.getApi().searchUsers(key,null),
            onSuccess, onFailed
        )
    }


    /**
     * Handles the save response: posts an event so other screens can add or rename the record,
     * then copies server-assigned fields back onto the edited entity.
     */
    class SaveRecordObserver(
        private val presenter: VoiceQuickInputPresenter,
        private val voiceEntity: VoiceQuickEntity
    ) : EmptyResultListener<VoiceQuickEntity>() {

        override fun onSubscribe(d: Disposable) {
            presenter.addDisposable(d)
            presenter.view.showLoading()
        }

        override fun onSuccess(entity: VoiceQuickEntity?) {
            val holder: Any
            // A non-null, non-zero timestamp means the note already exists, so only a rename event
            // with id, content and title is posted.
            if (voiceEntity.timestamp != 0L && voiceEntity.timestamp != null) {
                val newR: RenameEvent = RenameEvent(null)
                newR.id = if (voiceEntity.timestamp != null && voiceEntity.timestamp != 0L) voiceEntity.timestamp.toString() else ""
                newR.content = voiceEntity.message
                newR.voiceName = voiceEntity.title
                holder = newR
            } else {
                // A new note is posted as a fresh record of type 3 whose id and createTime come
                // from the server response.
                val h2: RecordHolder = RecordHolder()
                val newR2: ConvertRecordEntity = ConvertRecordEntity()
                newR2.id = entity?.timestamp.toString()
                newR2.content = voiceEntity.message
                // Word count is the character length of the content, for example 12 for a
                // 12-character note, and 0 for null content.
                newR2.numberOfWords = if (newR2.content == null) 0 else newR2.content.length.toLong()
                newR2.voiceName = voiceEntity.title
                newR2.isNew = true
                newR2.recordType = 3
                newR2.createTime = entity?.sourceUrl
                h2.record = newR2
                holder = h2
            }

            val eventBus = EventBus.getDefault()
            eventBus.post(holder)
            presenter.view.hideLoading()
            // Only a non-null response updates timestamp, sourceUrl and resultUrl and is passed to
            // onExportReady.
            if (entity != null) {
                voiceEntity.timestamp = entity.timestamp
                voiceEntity.sourceUrl = entity.sourceUrl
                voiceEntity.resultUrl = entity.resultUrl

                presenter.setVoiceQuickEntity(voiceEntity)
                presenter.view.onExportReady(entity)
            }

        }

        override fun onError(errorMsg: String) {
            presenter.view.hideLoading()
            presenter.view.onError(errorMsg)
            ToastUtils2.showToast(errorMsg)
        }


    }

    /**
     * Replaces the whole buffer so it matches content edited directly in the view.
     */
    fun replaceCacheResult(content: String){
        cacheResult.delete(0, cacheResult.length);
        cacheResult.append(content);
    }

    /**
     * Refuses to start when another app is recording, records an undo snapshot, applies the
     * rapid-press and animation limits, then marks recording, remembers the text after the cursor
     * and starts the SDK.
     */
    fun startVoiceToText(){
        Log.i("TAG", "onMessage:------>startVoiceToText<------><------>" )
        //判断是否有其他应用正在使用麦克风录音

        var ready = true

        // The recording check needs API 24 and a view that is a Context; otherwise the microphone
        // is assumed free.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && view != null && view is Context) {
            val am =
                (view as Context).getSystemService(Context.AUDIO_SERVICE) as AudioManager
            ready = am.activeRecordingConfigurations.isEmpty()
        }
        if (!ready){
            ToastUtils2.showToast("其他APP正在使用麦克风录音！")
            return
        }
        // The snapshot is pushed before the throttling checks, so presses that are later turned
        // away below still add an undo entry.
        addItem(view.contentText.length, view.contentText)

        // The counter only grows on presses under 500 ms apart and is cleared only when it reaches
        // 4, which disables input and starts the countdown.
        if (System.currentTimeMillis() - mLastClickTime < 500) {
            mClickCount++
            Log.i("TAG", "onMessage:------>startVoiceToText<------> 点击过于频繁 --->$mClickCount")
            if (mClickCount >= 4) {
                mClickCount = 0
                view.inputLayout.setEnabled(false)
                Log.i("TAG", "onTick: ---->$tickCount start  -----> start" )
                countDownTimer.start()
                Log.i("TAG", "onMessage:------>startVoiceToText<------> 点击过于频繁，请稍后再点")
                return
            }
        }
        // Updated even when the animation or recording checks below return early.
        mLastClickTime = System.currentTimeMillis()

        //点击太快了
        if (System.currentTimeMillis() - view.animationEndTime < 450) {
            // Presses within 450 ms of the view's animation end are ignored.
            return
        }
        // Prevents a second start while a session is running; resetView clears the flag.
        if (isRecording) {
            return
        }
        isRecording = true

        // The view's cursor index is shifted down by one and clamped at minus one, so a cursor at
        // the very start keeps the whole text as the tail.
        mCurrentCursorIndex =(if (view != null) view.cursorIndex else 0) - 1
        // Example: cursor at 5 gives 4 here and the tail becomes cacheResult from index 5; cursor
        // at 0 gives -1 and the whole text becomes the tail.
        if (mCurrentCursorIndex < 0) {
            mCurrentCursorIndex = -1
        }

        // If the cursor index is past the cache, mPendingResult keeps its value from the previous
        // session.
        if (cacheResult.length > mCurrentCursorIndex) {
            mPendingResult = cacheResult.substring(mCurrentCursorIndex + 1)
        }
        // Shows the waiting state and clears the complete button text and undo button until the
        // session ends.
        view.onRecordStateChanged(true, "请稍后", "按住说话", false)
        view.completeView.setText("")
        view.updateCompleteButton()
        view.updateWithdrawState(false)
        AstSdkManager.start2()
        Log.i("TAG", "onMessage:------>startVoiceToText<------>111<------>" )
    }


    /**
     * Pauses the SDK; a release within 500 ms of the accepted press releases the SDK immediately
     * and reports it as too short, otherwise cleanup waits for onReceiveAstResultEnd.
     */
    fun endVoiceToText(){
        Log.i("TAG", "onMessage:------>endVoiceToText<------><------>" )
        AstSdkManager.pause()
        view.looseEndView.setVisibility(View.GONE)
        if (System.currentTimeMillis() - mLastClickTime < 500) {
            Log.i("TAG", "onMessage:------>endVoiceToText<------> release 111" )
            Log.i("TAG", "onMessage:------>fadeAnimation false endVoiceToText<------> release 111" )
            AstSdkManager.release()
            view.onWaveAnimation(false)
            resetView()
            view.showTooShortToast()
        } else {
            Log.i("TAG", "onMessage:------>endVoiceToText<------>" )
        }

    }


    /**
     * Restores the idle labels and buttons and clears isRecording, which lets the next press start
     * recording.
     */
    private fun resetView() {
        Log.i("TAG", "onMessage:------>resetView<------>" )
        view.completeView.setText("完成")
        view.updateCompleteButton()
        view.looseEndView.setVisibility(View.GONE)
        view.updateWithdrawState(true)
        view.onRecordStateChanged(false, "请稍后", "按住说话", false)
        isRecording = false
    }

    /**
     * Maps the two known codes to display names and returns an error name for anything else.
     */
    fun getLanguageName(): String {
        if (language == "cn") {
            return "中文"
        } else if (language == "en") {
            return "英文"
        }
        return "出错了"
    }


    /**
     * Callbacks post to the main looper so view updates run on the UI thread whatever thread
     * invokes them.
     */
    override fun onConnectAstService() {
        Log.i("TAG", "onMessage:------>AstServiceListener onConnectAstService<------" )
        val handler = Handler(Looper.getMainLooper())
        handler.post { view.onRecordStateChanged(isRecording, "请稍后", "按住说话", false) }
    }

    /**
     * A failed connection marks the view as not connected and ends the session as if it had
     * finished.
     */
    override fun onConnectAstServiceFailed() {
        Log.i("TAG", "onMessage:------>AstServiceListener onConnectAstServiceFailed<------" )
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            Log.i("TAG", "onMessage:------>fadeAnimation false onConnectAstServiceFailed<------" )
            view.setWasConnected(false)
            view.onWaveAnimation(false)
            resetView()
        }
    }

    override fun onConnectAstServiceSuccessfully() {
        Log.i("TAG", "onMessage:------>AstServiceListener onConnectAstServiceSuccessfully<------" )
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            view.setWasConnected(true)
            view.onRecordStateChanged( isRecording, "松开结束", "按住说话", isRecording)
            // Vibrates for 100 ms only if the user is still holding when the connection comes up.
            if (isRecording) {
                view.vibrator.vibrate(
                    100
                )
            }

            Log.i("TAG", "onMessage:------>fadeAnimation true onConnectAstServiceSuccessfully<------" )
            view.onWaveAnimation(true)
        }
    }

    /**
     * Final results are inserted into cacheResult for good; interim results are only shown
     * highlighted and are dropped from the cache, so the next result replaces them.
     */
    override fun onReceiveAstResult( aiist: Aiist) {
        // Passes whether the cache is empty into the content formatting of the recognized text.
        val message = aiist.getContentStrWithoutSpace(TextUtils.isEmpty(cacheResult))

        val builder = SpannableStringBuilder()
        // Example: cache "abcXYZ" with tail "XYZ" gives 3; an empty tail gives the cache length,
        // so text goes at the end.
        var startIndex = cacheResult.lastIndexOf(mPendingResult)
        if (startIndex < 0) {
            startIndex = 0
        }
        // 最终结果写入缓存，中间结果以高亮插入显示
        if (aiist.isFinalResult) {
            TextUtils.isEmpty(cacheResult)
            // With the example above, a final "hi" makes the cache "abchiXYZ".
            cacheResult.insert(startIndex, message)
            builder.append(cacheResult.toString())
        } else {
            TextUtils.isEmpty(cacheResult)
            // With the same example, an interim "hi" displays "abc", highlighted "hi", then "XYZ",
            // leaving the cache unchanged.
            val leftStr = cacheResult.substring(0, startIndex)
            val rightStr = cacheResult.substring(startIndex)
            builder.append(leftStr)
            val highSpan = AsrUtils.highlightText(message, message, -0x6f6f6f)
            builder.append(highSpan)
            builder.append(rightStr)
        }

        // The cursor is placed just before the tail, index 5 in "abchiXYZ", so it follows the
        // newly inserted text; an empty or missing tail puts it at the end.
        var selectIndex = builder.indexOf(mPendingResult)
        if (selectIndex < 0 || builder.length < selectIndex || TextUtils.isEmpty(mPendingResult)) {
            selectIndex = builder.length
        }
        val runnable: Runnable = Runnable {
            if (view != null) {
                view.setContent(builder, selectIndex)
            }
        }
        // The text is shown only when the view is a FragmentActivity, via its UI thread.
        if (view != null && view is FragmentActivity) {
            (view as FragmentActivity).runOnUiThread(runnable)
        }
    }

    /**
     * At session end the view's text, including any highlight, is re-set as plain text, copied
     * back into cacheResult, and the SDK is released before the idle state is restored.
     */
    override fun onReceiveAstResultEnd() {
        Log.i("TAG", "onMessage:------>AstServiceListener onReceiveAstResultEnd<------" )
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            Log.i("TAG", "onMessage:------>endVoiceToText<------> release 222" )
            val builder = SpannableStringBuilder()
            builder.append(view.contentText)
            view.setContent(builder, view.cursorIndex)
            view.updateTextColor()
            replaceCacheResult(view.contentText)
            Log.i("TAG", "onMessage:------>fadeAnimation false endVoiceToText<------> release 222" )
            AstSdkManager.release()
            view.onWaveAnimation(false)
            resetView()
        }
    }



    /**
     * Applies a loaded note: sets the entity, language, title, last-update time and body text,
     * then tells the view the values changed.
     */
    private inner class LoadEntityObserver
        (
        private val request: VoiceQuickRequest
    ) : EmptyResultListener<VoiceQuickEntity>() {

        override fun onSubscribe(d: Disposable) {
            addDisposable(d)
            view.showLoading()
        }

        // The edit event is posted even when the response entity is null.
        override fun onSuccess(entity: VoiceQuickEntity?) {
            EventBus.getDefault()
                .post(VoiceEditEvent(null, request.id.toString()))
            view.hideLoading()
            if (entity != null) {
                //设置语音速记的识别语言，中文，英文
                voiceQuickEntity = entity
                // The entity's timestamp is taken from the requested id, not from the response.
                voiceQuickEntity.timestamp = request.id.toLong()
                setVoiceQuickEntity(voiceQuickEntity)
                // Status 1 selects Chinese recognition; any other status selects English.
                setLanguage(if(voiceQuickEntity.status == 1) "cn" else "en")

                // 名称为空时使用自动生成的名称
                if (TextUtils.isEmpty(voiceQuickEntity.title)) {
                    voiceQuickEntity.title = generateVoiceName()
                }
                voiceName = voiceQuickEntity.title

                if (!TextUtils.isEmpty(voiceQuickEntity.resultUrl)) {
                    if (view != null) {
                        view.showLastUpdateTime(
                            voiceQuickEntity.resultUrl.toString()
                        )
                    }
                }

                // Joins the tags with newlines and no trailing newline, for example ["a","b"]
                // gives "a\nb"; an empty list adds nothing.
                val contentStr = StringBuffer()
                val contents =
                    voiceQuickEntity.tags
                if (!contents.isEmpty()) {
                    val size = contents.size
                    if (size > 0) {
                        for (i in 0 until size) {
                            val c = contents[i]
                            contentStr.append(c)
                            if (i != contents.size - 1) {
                                contentStr.append("\n")
                            }
                        }
                    }
                }
                // Appends to, rather than replaces, whatever initFromIntent already put in the
                // cache.
                cacheResult.append(contentStr)
                Log.i("TAG", "onMessage:------> mCacheResult<------${cacheResult} contentStr<------$contentStr")
                view.titleEditText.text = voiceQuickEntity.title
                view.titleEditText.hint = voiceName
                view.onLanguageChanged(language, getLanguageName())
                // The body is set only when there is text, with the cursor moved to its end.
                if (cacheResult.isNotEmpty()) {
                    view.contentEditText.setText(cacheResult)
                    view.contentEditText.setSelection(view.contentText.length);
                }
                view.onValueChanged(entity)
            }
        }

        // Load errors hide the spinner, report the message to the view and show it as a toast.
        override fun onError(errorMsg: String) {
            view.hideLoading()
            view.onInfo(errorMsg)
            ToastUtils2.showToast(errorMsg)
        }


    }


}
