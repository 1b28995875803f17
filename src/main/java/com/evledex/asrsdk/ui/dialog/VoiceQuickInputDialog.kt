/*
 * Implements a bottom-anchored dialog for voice note-taking. Holding the input bar starts speech
 * recognition through AstSdkManager, and releasing it pauses recognition and waits for the end
 * callback. Results arrive through the AstServiceListener callbacks, are merged into mCacheResult
 * at the cursor position captured when recording started, and are posted to the main thread to
 * update etContent. A TextWatcher keeps a five-entry undo history of text and cursor snapshots,
 * while a global layout listener detects the soft keyboard and lifts the bottom bar above it.
 * onStart resets the text and registers the layout listener and network receiver, onStop releases
 * the service and unregisters both, and sending hands at most 5000 characters to the confirm
 * listener.
 */
package com.evledex.asrsdk.ui.dialog

import android.Manifest.permission.RECORD_AUDIO
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import ixbevio.AsrUtils
import ixbevio.AstServiceListener
import ixbevio.AstSdkManager
import ixbevio.NavBarUtils
import ixbevio.BaseDialog3
import ixbevio.BaseDialog2
import ixbevio.HistoryOperation
import ixbevio.NavBarMode
import ixbevio.NetworkUtil
import ixbevio.PermissionDialog2
import ixbevio.PermissionHelper
import ixbevio.TranslateTextUtils
import ixbevio.ReportEvent
import ixbevio.RomUtils
import ixbevio.ScreenUtils2
import ixbevio.ToastUtils2

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.Aiist
import com.evledex.asrsdk.ui.WaveTextView
import com.evledex.asrsdk.ui.voicequickinput.widgets.ActionEditText2
import com.evledex.asrsdk.ui.voicequickinput.widgets.InterceptContainer

import pub.devrel.easypermissions.EasyPermissions

/**
 * 语音速记 PoP
 */
class VoiceQuickInputDialog(context: Context) : BaseDialog3(context), TextWatcher,
    AstServiceListener {

    /**
     * Receives the edited text when the send button is pressed; sendMessage calls onConfirm once,
     * just before the dialog dismisses itself.
     */
    interface VoiceQuickClickConfirmListener {
        fun onConfirm(content: String)
    }

    /** 判定软键盘弹出的最小高度差 */
    val MIN_KEYBOARD_HEIGHT_PX = 200

    /**
     * Set by netSateReceiver; while false, a press on the input bar shows the network error toast
     * instead of starting recognition.
     */
    var isNetworkConnected = true
    /**
     * Cleared only by onConnectAstServiceFailed and set again on a successful connection or when
     * the network comes back; the receiver shows the error toast only when both flags are false.
     */
    var isSocketConnected = true

    private var activity: Activity? = null

    /*
      * 获得焦点而软键盘呼起的高
      */
    private var keyboardHeight = 0

    /** 软件盘是否显示 */
    private var isKeyboardShow = false

    private var rootViewVisibleHeight = 0

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Fires once about 50 ms after onStart and calls checkPermissions(false), so a missing
     * microphone permission opens the permission dialog without starting a recording.
     */
    private val timer = object : CountDownTimer(50, 50) {

        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            checkPermissions(false)
        }
    }

    val RC_SETTING = 107
    private var isRecording = false//是否正在录音

    /**
     * Cursor offset captured at the start of a recording, clamped to 0 when the selection start is
     * negative.
     */
    private var mCurrentCursorIndex = 0
    /**
     * Text that followed the cursor when recording started; onReceiveAstResult inserts recognized
     * text just before its last occurrence in mCacheResult, and an empty value makes the insertion
     * happen at the end.
     */
    private var mAfterCursorContent = ""
    /**
     * Committed text that recognition results are merged into; cleared in onStart, replaced from
     * etContent while typing with the keyboard shown, and after each recording ends.
     */
    private val mCacheResult = StringBuffer()
    /**
     * Undo stack of text and cursor snapshots, holding at most 5 entries with the newest at the
     * end.
     */
    private val mHistoryOperationList = ArrayList<HistoryOperation>()
    /**
     * Set by onWithDraw so that the text change caused by restoring a snapshot is not itself
     * pushed onto the undo stack; beforeTextChanged clears it again.
     */
    private var mIsWithDraw = false

    private lateinit var llBottom: ConstraintLayout
    private lateinit var llInput: LinearLayout
    private lateinit var tvNewLine: TextView
    private lateinit var tvWithdraw: TextView
    private lateinit var etContent: ActionEditText2
    private lateinit var tvWave: WaveTextView //波纹动画
    private lateinit var llContent: InterceptContainer
    private lateinit var tvInput: TextView //按住说话
    private lateinit var rlRecording: ConstraintLayout//录音中布局
    private lateinit var ivRecordingCenter: ImageView//录音中间 gif
    private lateinit var ivRecordingLeft: ImageView//录音左侧 gif
    private lateinit var ivRecordingRight: ImageView// 录音右侧 gif
    private lateinit var tvLooseTheEnd: TextView //松开结束
    private lateinit var tvClose: ImageView //关闭语音速记
    private lateinit var tvComplete: TextView //输入完成
    /**
     * Press position in llInput's parent coordinates, used as the centre of the ripple in
     * waveAnimation.
     */
    private var mClickX = 0f
    private var mClickY = 0f
    /**
     * Time of the last accepted press; startVoiceToText uses it to count rapid presses and
     * endVoiceToText uses it to reject recordings shorter than 500 ms.
     */
    private var mLastClickStartTimeMillis: Long = 0 //快速点击上次时间
    private var startClickTime = 0
    /**
     * Counts presses that came within 500 ms of the previous one; it is reset only when it reaches
     * 4, which triggers the lockout timer.
     */
    private var clickingTooOften = 0

    /** 监听网络 */
    var netSateReceiver: BroadcastReceiver? = null

    /** 返回结果 */
    var onVoiceQuickClickConfirmListener: VoiceQuickClickConfirmListener? = null

    /**
     * Registers this dialog with AstSdkManager as soon as it is constructed, so service callbacks
     * can arrive before the dialog is shown.
     */
    init {
        //AstService监听
        AstSdkManager.initListener(this)
        initWeChatShake()
    }

    override fun findView(view: View) {
        super.findView(view)
        etContent = findViewById(R.id.etContent)
        llContent = findViewById(R.id.llContent)
        llInput = findViewById(R.id.llInput)
        tvWithdraw = findViewById(R.id.tvWithdraw)
        tvComplete = findViewById(R.id.tvComplete)
        tvLooseTheEnd = findViewById(R.id.tv_loose_the_end)
        tvClose = findViewById(R.id.iv_close)
        tvNewLine = findViewById(R.id.iv_new_line)
        llBottom = findViewById(R.id.llBottom)
        rlRecording = findViewById(R.id.rl_recording)
        ivRecordingCenter = findViewById(R.id.iv_recording_center)
        ivRecordingLeft = findViewById(R.id.iv_recording_left)
        ivRecordingRight = findViewById(R.id.iv_recording_right)
        tvWave = findViewById(R.id.tv_wave)
        tvInput = findViewById(R.id.tvInput)
    }

    override fun getLayoutResID(): Int {
        return R.layout.layout_voice_quick_input
    }

    override fun initView() {
        // The context must be an Activity, since the keyboard detection, toasts and Glide loading
        // all go through activity.
        activity = context as Activity
        if (context is Activity) {
            activity = context as Activity
        }
        //注册监听
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // Detects the keyboard by comparing the decor view height with the bottom of the
            // visible frame: with a decor height of 2400 px and a visible bottom of 1500 px the
            // difference is 900, above the 200 px threshold, so the keyboard counts as shown.
            val r = Rect()
            //获取当前界面可视部分
            activity!!.window.decorView.getWindowVisibleDisplayFrame(r)
            //获取屏幕的高度
            val screenHeight: Int = activity!!.window.decorView.height
            //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
            val heightDifference = screenHeight - r.bottom
            if (heightDifference > MIN_KEYBOARD_HEIGHT_PX) {
                keyboardHeight = heightDifference
                // The margin is changed only on the hidden-to-shown transition, so repeated layout
                // passes while the keyboard stays open do not touch the layout again, although
                // keyboardHeight keeps updating.
                if (!isKeyboardShow) {
                    "软键盘高度:----->$heightDifference"
                    isKeyboardShow = true

                    val layoutParams =
                        findViewById<RelativeLayout>(R.id.rlBottom).layoutParams as LinearLayout.LayoutParams
                    // Becomes true only when the navigation mode is not 0 and the device is not a
                    // Huawei with gesture navigation; then MIUI always sets it, other ROMs use
                    // hasNavigationBar, and a vivo with a hidden navigation bar leaves it false.
                    var isNotch = false

                    // 非三键导航时，按机型判断底部间距是否需要扣除导航栏与状态栏高度
                    if (NavBarMode.getNavBarMode(context) != 0) {
                        if (!RomUtils.isHuawei() || !NavBarMode.isGestureNav(context)) {
                            if (RomUtils.isMiui()) {
                                isNotch = true
                            } else if (!RomUtils.isVivo() || !NavBarMode.isHideNavBar(context)) {
                                isNotch = NavBarMode.hasNavigationBar(context)
                            }
                        }
                    }

                    // The bar sits 50 dp less than the keyboard height above the bottom; for a 900
                    // px keyboard at density 3 that is 900 - 150 = 750 px, further reduced by the
                    // navigation and status bar heights when the flag is set.
                    val xx = keyboardHeight - ScreenUtils2.dpToPxRounded(50f)
                    if (isNotch) {
                        layoutParams.bottomMargin =
                            xx - NavBarUtils.getNavBarHeight(context) - ScreenUtils2.getStatusBarHeight(
                                context
                            )

                        if (RomUtils.isMiui()) {
                        }
                    } else {
                        layoutParams.bottomMargin = xx
                    }

                    "软键盘高度:-----> getNavigationBarHeightIfRoom ------>${NavBarUtils.getNavigationBarHeightIfRoom(activity)}"
                    "软键盘高度:-----> params.bottomMargin ------>${layoutParams.bottomMargin}"

                    findViewById<RelativeLayout>(R.id.rlBottom).layoutParams = layoutParams
                    contentHasFocus()
                    //键盘弹出
                }
            } else {
                // On the shown-to-hidden transition the margin goes back to 0 and the cursor is
                // hidden and moved to the end.
                if (isKeyboardShow) {
                    isKeyboardShow = false
                    clearAllFocus()
                    val layoutParams =
                        findViewById<RelativeLayout>(R.id.rlBottom).layoutParams as LinearLayout.LayoutParams
                    layoutParams.bottomMargin = ScreenUtils2.dpToPxRounded(0f)
                    findViewById<RelativeLayout>(R.id.rlBottom).layoutParams = layoutParams
                    //键盘隐藏
                }
            }
        }
        //关闭、清空输入框
        tvClose.setOnClickListener {
            // Close and undo are ignored while recording so the text under recognition cannot be
            // replaced mid-stream.
            if (!isRecording()) {
                AsrUtils.hideKeyboard(getContext(), etContent)
                dismiss()
            }
        }
        //换行
        tvNewLine.setOnClickListener { changeLine() }
        //撤销
        tvWithdraw.setOnClickListener {
            if (!isRecording()) {
                withDraw()
            }
        }
        //发送
        tvComplete.setOnClickListener { sendMessage() }
        //按住-开始录音
        llInput.setOnTouchListener { _, event ->
            when (event.action) {
                // Stores the touch point offset by llInput's position so the ripple starts where
                // the finger landed, then checks the permission and starts recording.
                MotionEvent.ACTION_DOWN -> {
                    Log.i("TAG", "onMessage:------>endVoiceToText<------> ACTION_DOWN <------")
                    mClickX = event.x + llInput.left
                    mClickY = event.y + llInput.top
                    checkPermissions(true)
                }
                // Releasing the finger always ends the recording, whether or not the press
                // actually started one.
                MotionEvent.ACTION_UP -> {
                    Log.i("TAG", "onMessage:------>endVoiceToText<------> ACTION_UP <------")
                    endVoiceToText()
                }
            }
            // Consuming every event is what keeps the following ACTION_UP coming to this listener
            // after ACTION_DOWN.
            true
        }

        //为edittext 设置软键盘回车监听器
        etContent.setOnEditorActionListener(OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NONE) {
                changeLine()
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })

        etContent.addTextChangedListener(this)

        loadGif()

        // Reacts to connectivity broadcasts: losing the network clears isNetworkConnected and
        // shows the error toast only if the socket is also marked as failed, while regaining it
        // marks both the network and the socket as connected.
        netSateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (!NetworkUtil.isNetworkAvailable()) {
                    Log.d("TAG", "onMessage:------> 无网络连接")
                    isNetworkConnected = false
                    if (!isSocketConnected) {
                        networkConnectedError()
                    }
                } else {
                    isSocketConnected = true
                    isNetworkConnected = true
                    Log.d("TAG", "onMessage:------> 有网络连接")
                }
            }
        }

    }

    /**
     * Shows a short toast 105 dp above the last measured keyboard height plus the navigation bar
     * height, so it stays visible above the keyboard.
     */
    fun networkConnectedError() {

        Log.i("TAG", "onMessage:------>networkConnectedError<------")
        val toast = Toast.makeText(activity, "当前网络异常,请检查后重试", Toast.LENGTH_SHORT)
        toast.setGravity(
            Gravity.BOTTOM, 0,
            keyboardHeight + NavBarUtils.getNavigationBarHeightIfRoom(context) + ScreenUtils2.dpToPxRounded(105f)
        )
        toast.show()
    }

    /** 换行 */
    private fun changeLine() {
        if (isRecording()) {
            return
        }
        val newContent = SpannableStringBuilder()
        // Splits the text at the cursor and rebuilds it with a newline between the halves; for
        // "abcd" with the cursor at 2 the result is "ab\ncd".
        val preContent = getContentStr().substring(0, getCursorIndex())
        val afterContent = getContentStr().substring(getCursorIndex())
        newContent.append(preContent)
        newContent.append("\n")
        newContent.append(afterContent)
        etContent.setText(newContent)
        // Places the cursor right after the inserted newline: in the example, 5 - 2 = 3.
        etContent.setSelection(
            getContentStr().length - afterContent.length
        )
    }

    /** 检查录音权限 */
    private fun checkPermissions(isDown: Boolean) {
        // Without the microphone permission, shows an explanation dialog whose confirm requests
        // the permission with request code 104 and whose cancel dismisses this dialog too.
        if (!EasyPermissions.hasPermissions(context, RECORD_AUDIO)) {
            val permissionDialog =
                PermissionDialog2(context).setContent("语音速记需要访问您的麦克风权限", "权限开启后将用于语音速记的录音功能")
            permissionDialog.callback = object : BaseDialog2.ButtonCallback() {
                override fun onConfirm(): Boolean {
                    val hostActivity = context as Activity
                    TranslateTextUtils.formatPermissionRationale(R.string.record_audio)
                    PermissionHelper.requestPermissions2(hostActivity, 104, RECORD_AUDIO)
                    return super.onConfirm()
                }

                override fun onCancel(): Boolean {
                    dismiss()
                    return super.onCancel()
                }
            }
            permissionDialog.show()
        } else {
            // With permission granted, only a press (isDown) starts recognition; the startup check
            // from timer stops here.
            if (isDown) {
                if (isNetworkConnected) {
                    startVoiceToText() //防抖
                } else {
                    networkConnectedError()
                }
            }
        }
    }

    private fun isEditContent(): Boolean {
        return isKeyboardShow && etContent.isFocused()
    }

    //清空输入框的所有焦点
    private fun clearAllFocus() {
        // Runs when the keyboard hides: the cursor is hidden, undo is disabled, and the cursor
        // moves to the end with an empty after-cursor text, so the next recording appends at the
        // end.
        onNewLineStateChanged()
        etContent.isCursorVisible = false
        onWithDrawStateChanged(false)

        mAfterCursorContent = ""
        etContent.setSelection(getContentStr().length)
    }

    //在刚刚真正打开输入法时调用该方法
    private fun contentHasFocus() {
        Log.d("TAG", "contentHasFocus: --->")
        onNewLineStateChanged()
        etContent.isCursorVisible = true
        onWithDrawStateChanged(!mHistoryOperationList.isEmpty())
    }

    private fun isRecording(): Boolean {
        return isRecording
    }

    private fun checkMicStatus(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (this.findViewById<NestedScrollView>(R.id.content) == null) {
                return true
            }
            findViewById<View>(R.id.content)
        }
        return true
    }

    /** 开始语音识别 */
    private fun startVoiceToText() {
        Log.i("TAG", "onMessage:------>startVoiceToText<------><------>")

        // 单独 etContent 获取到光标
        // content 绘制后可获取到光标
        if (!isKeyboardShow) {
            etContent.setSelection(getContentStr().length)
        } else {
            etContent.requestFocus()
        }
        if (!checkMicStatus()) {
            ToastUtils2.showToast("其他APP正在使用麦克风录音！")
            return
        }

        // The snapshot is pushed before the throttle checks, so even a press rejected below can be
        // undone back to the same text.
        saveHistoryOperation(getContentStr().length, getContentStr())

        // Presses less than 500 ms apart are counted; the fourth such press disables llInput and
        // starts frequentTimer, which re-enables it.
        if (System.currentTimeMillis() - mLastClickStartTimeMillis < 500) {
            clickingTooOften++
            Log.i("TAG", "onMessage:------>startVoiceToText<------> 点击过于频繁 --->$clickingTooOften")
            if (clickingTooOften >= 4) {
                clickingTooOften = 0
                llInput.isEnabled = false
                Log.i("TAG", "onTick: ---->$frequentCountDown start  -----> start")
                frequentTimer.start()
                Log.i("TAG", "onMessage:------>startVoiceToText<------> 点击过于频繁，请稍后再点")
                return
            }
        }

        mLastClickStartTimeMillis = System.currentTimeMillis()

        // fadeAnimation sets the timestamp to its call time plus 900 ms, so presses are ignored
        // until 1350 ms after the last fade started.
        if (System.currentTimeMillis() - fadeAnimationTimeMillis < 450) {
            return //展示动画中
        }


        if (isRecording()) {
            return
        }

        // From here the press is accepted: the cursor and after-cursor text are captured, the
        // controls are put in recording state, and the send button is disabled by clearing its
        // label.
        isRecording = true
        mCurrentCursorIndex = getCursorIndex()
        if (mCurrentCursorIndex < 0) {
            mCurrentCursorIndex = 0
        }
        // When the cursor is past the end of mCacheResult, the after-cursor text from the previous
        // recording is kept.
        if (mCacheResult.length >= mCurrentCursorIndex) {
            mAfterCursorContent = mCacheResult.substring(mCurrentCursorIndex)
        }
        onRecordStateChanged(true, "请稍后", "按住说话", false)
        onNewLineStateChanged()
        tvComplete.text = ""
        switchShowCompleteTV()
        onWithDrawStateChanged(false)
        //启动服务
        AstSdkManager.start2()
        Log.i("TAG", "onMessage:------>startVoiceToText<------>111<------>")
    }

    /** 波纹动画 */
    private fun waveAnimation(start: Boolean) {
        Log.i("TAG", "onMessage:------>endVoiceToText<------> ACTION_ waveAnimation <------")
        // Starting expands the ripple from the light colour to the divider colour and hides the
        // label; stopping plays the reverse colours quickly and shows the label again.
        val colorStart = ContextCompat.getColor(getContext(), R.color.color_F7F7F7)
        val colorEnd = ContextCompat.getColor(getContext(), R.color.color_gray_divider_de)
        tvWave.waveDrawable.setCenter(mClickX, mClickY)
        if (start) {
            tvInput.visibility = View.INVISIBLE
            tvWave.waveDrawable.setColors(colorStart, colorEnd)
            tvWave.waveDrawable.startExpand()
        } else {
            tvInput.visibility = View.VISIBLE
            tvWave.waveDrawable.setColors(colorEnd, colorStart)
            tvWave.waveDrawable.startQuick()
        }
    }

    private fun saveHistoryOperation(cursorIndex: Int, content: String) {
        // Keeps at most 5 snapshots: at 5 entries the oldest is dropped before the new one is
        // added, so the sixth push leaves entries 2 to 6.
        if (mHistoryOperationList.size >= 5) { //超出5个，底部一个删除，满足5个最新
            mHistoryOperationList.removeAt(0)
        }
        mHistoryOperationList.add(HistoryOperation(cursorIndex, content))
        onWithDrawStateChanged(!mHistoryOperationList.isEmpty())
    }

    /**
     * Replaces the whole text and places both the selection and the waiting indicator at the given
     * cursor offset.
     */
    private fun onReceiveAstResult(content: SpannableStringBuilder, cursorIndex: Int) {
        etContent.setText(content)
        etContent.setSelection(cursorIndex)
        etContent.startWaiting(cursorIndex)
    }

    /**
     * Empties the undo history and disables undo; called from onStart so a new session starts with
     * no undo entries.
     */
    private fun enterKeyboardEditMode() {

        mHistoryOperationList.clear()
        onWithDrawStateChanged(!mHistoryOperationList.isEmpty())
    }

    /**
     * Replaces the contents of the merge buffer in place, because the same StringBuffer instance
     * is shared by all result callbacks.
     */
    private fun updateContent(content: String) {
        mCacheResult.delete(0, mCacheResult.length)
        mCacheResult.append(content)
    }

    private fun getContentStr(): String {
        return etContent.getContent()
    }

    private fun getCursorIndex(): Int {
        Log.i("TAG", "onMessage:------>getCursorIndex<------> ${etContent.getSelectionStart()}")
        return etContent.getSelectionStart()
    }

    /** 语音输入状态切换 */
    private fun onRecordStateChanged(
        isStart: Boolean,
        startContent: String,
        endContent: String,
        isWaiting: Boolean
    ) {
        // Starting a recording locks the content container and shows startContent on the input
        // label; ending unlocks it and shows endContent.
        if (isStart) {
            llContent.setEnable(false)
            tvInput.text = startContent
        } else {
            llContent.setEnable(true)
            tvInput.text = endContent
        }
        // The waiting indicator goes to the end of the current selection only when isWaiting is
        // true; otherwise it is stopped.
        if (isWaiting) {
            etContent.startWaiting(etContent.getSelectionEnd())
        } else {
            etContent.stopWaiting()
        }
    }

    private fun onNewLineStateChanged() {
        tvNewLine.visibility = if (isKeyboardShow) View.VISIBLE else View.INVISIBLE
    }

    /** 撤销状态 */
    private fun onWithDrawStateChanged(isEnabled: Boolean) {
        tvWithdraw.setEnabled(isEnabled)
        tvWithdraw.setTextColor(
            ContextCompat.getColor(
                getContext(),
                if (isEnabled) R.color.color_voice_edit_content_control_btn else R.color.color_voice_edit_content_control_btn_disable
            )
        )
    }

    /**
     * Restores a snapshot's text and cursor, with mIsWithDraw set beforehand so the resulting text
     * change does not push a new snapshot.
     */
    private fun onWithDraw(operation: HistoryOperation) {
        mIsWithDraw = true
        etContent.apply {
            setText(operation.content)
            setSelection(operation.cursorIndex)
        }
    }

    /**
     * Starts at 4: the first tick shows the too-frequent message, later ticks show 3, 2 and 1, and
     * a tick that reaches 0 shows the hold-to-talk label; onFinish puts it back to 4.
     */
    var frequentCountDown = 4

    /**
     * Runs for 1100 ms with 250 ms ticks, then restores the label and re-enables llInput disabled
     * by the rapid-press check.
     */
    private val frequentTimer = object : CountDownTimer(1100, 250) {
        override fun onTick(millisUntilFinished: Long) {
            Log.i("TAG", "onTick: ---->$frequentCountDown onTick  ----->" + millisUntilFinished)
            tvInput.text =
                if (frequentCountDown == 0) "按住说话" else if (frequentCountDown > 3) "您点击过于频繁" else frequentCountDown.toString()

            frequentCountDown--
        }

        override fun onFinish() {
            Log.i("TAG", "onTick: ---->$frequentCountDown onFinish")

            frequentCountDown = 4
            tvInput.text = "按住说话"
            llInput.isEnabled = true
        }
    }

    private fun sendMessage() {
        if (isRecording()) {
            return
        }
        onVoiceQuickClickConfirmListener?.let {
            it.onConfirm(
                if (getContentStr().length > 5000) {
                    getContentStr().substring(0, 5000)
                } else {
                    getContentStr()
                }
            )
        }
        AsrUtils.reportEvent(ReportEvent.EVENT_CMMO_CLICK_TRANSTRIBE_YYSJ)
        AsrUtils.hideKeyboard(getContext(), etContent)
        dismiss()
    }

    private fun withDraw() {
        // An empty history leaves the text untouched; otherwise the newest snapshot is popped and
        // applied, and undo stays enabled while entries remain.
        if (mHistoryOperationList.size == 0) {
            return
        }
        onWithDraw(mHistoryOperationList.removeAt(mHistoryOperationList.size - 1))
        onWithDrawStateChanged(!mHistoryOperationList.isEmpty())
    }

    private fun loadGif() {
        // Each load is skipped when activity is null; both side images use the same wave animation
        // and are cached at the resource level.
        activity?.let {
            Glide.with(it)
                .load(R.drawable.icon_mic_gif)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(ivRecordingCenter)
        }
        activity?.let {
            Glide.with(it)
                .load(R.drawable.icon_voice_wave_gif_one)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(ivRecordingLeft)
        }
        activity?.let {
            Glide.with(it)
                .load(R.drawable.icon_voice_wave_gif_one)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(ivRecordingRight)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        // Records the text before every user edit; restoring a snapshot or receiving recognition
        // text while recording does not add history.
        if (!mIsWithDraw && !isRecording()) {
            saveHistoryOperation(etContent.getSelectionStart(), etContent.text.toString())
        }
        mIsWithDraw = false
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The merge buffer follows typed text only while the keyboard is shown and no recording
        // runs; recognition text is merged separately in onReceiveAstResult.
        if (isKeyboardShow) {//不在录音，监听 在输入内容的时候输入
            if (!isRecording()) {
                updateContent(s.toString())
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        switchShowCompleteTV()
    }

    private fun switchShowCompleteTV() {
        val content = etContent.getContent()
        val trim = content.trim()
        // Send is enabled only when its label is the send text and the content is not blank, so
        // clearing the label during a recording disables it.
        if (tvComplete.text.toString() == "发送" && trim.isNotEmpty()) {
            tvComplete.isEnabled = true
            tvComplete.setTextColor(
                ContextCompat.getColor(
                    getContext(),
                    R.color.color_voice_edit_content_control_btn
                )
            )
        } else {
            tvComplete.isEnabled = false
            tvComplete.setTextColor(
                ContextCompat.getColor(
                    getContext(),
                    R.color.color_voice_edit_content_control_btn_disable
                ))
        }
    }

    private var fadeAnimationTimeMillis: Long = 0
    /**
     * Starts the ripple at once, then after 450 ms cross-fades over 450 ms between the recording
     * layout and the bottom bar; the timestamp set here blocks new recordings in startVoiceToText.
     */
    private fun fadeAnimation(visible: Boolean) {
        waveAnimation(visible)
        val duration = 450L
        fadeAnimationTimeMillis = System.currentTimeMillis()
        fadeAnimationTimeMillis += duration
        fadeAnimationTimeMillis += duration //防抖
        // Handler() binds to the calling thread's looper, so this method has to be called from a
        // thread with a looper, such as the main thread.
        Handler().postDelayed({
            if (visible) {
                Log.i("TAG", "onMessage:------>fadeAnimation<------> true")
                tvLooseTheEnd.visibility = View.VISIBLE
            } else {
                Log.i("TAG", "onMessage:------>fadeAnimation<------> false")
                tvLooseTheEnd.visibility = View.GONE
            }
            val show = if (visible) rlRecording else llBottom
            val hide = if (visible) llBottom else rlRecording
            show.alpha = 0f
            show.visibility = View.VISIBLE
            show.animate().alpha(1f).setDuration(450).setListener(null)
            hide.animate().alpha(0f).setDuration(450)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // When the bottom bar is coming back, its alpha and visibility are forced
                        // back to fully shown in case its own fade-in was interrupted.
                        if (!visible) {
                            llBottom.alpha = 1f
                            llBottom.visibility = View.VISIBLE
                        }
                        hide.visibility = View.GONE
                    }
                })
        }, duration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        Log.d("TAG", "onStart: ---->")
        // Every start clears the text, the merge buffer and the undo history, so nothing from a
        // previous session stays in the dialog.
        etContent.setText("")
        mAfterCursorContent = ""
        mCacheResult.setLength(0)

        enterKeyboardEditMode()
        onNewLineStateChanged()
        etContent.setSelection(getContentStr().length)
        etContent.isCursorVisible = false
        tvComplete.text = "发送"
        switchShowCompleteTV()
        rlRecording.visibility = View.GONE
        llBottom.visibility = View.VISIBLE

        globalLayoutListener?.let {
            activity?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(it)
        }
        // Registered at each start, as onStop unregisters it.
        AsrUtils.registerNetworkReceiver(activity, netSateReceiver!!)

        timer.start()
    }

    override fun setWindow() {
        // Fills the width and is anchored to the bottom, with the height reduced by the status bar
        // plus 50 dp: at 2400 px with an 80 px status bar and density 3, the height is 2400 - 230
        // = 2170 px.
        val win = window
        val lp = win.attributes
        lp.gravity = Gravity.BOTTOM
        val dm = getContext().resources.displayMetrics
        lp.width = dm.widthPixels
        lp.height = dm.heightPixels - (ScreenUtils2.getStatusBarHeight(context) + ScreenUtils2.dpToPxRounded(50f))

        win.setWindowAnimations(animationsRes)
        win.attributes = lp
    }

    override fun show() {
        // Without user info the dialog is not shown and no open event is reported.
        if (!AsrUtils.hasUserInfo()) {
            Log.d("TAG", "show: 失败---->请先授权再进入语音速记")
            ToastUtils2.showToast("请先授权再进入语音速记")
            return
        }
        AsrUtils.reportEvent(ReportEvent.EVENT_CMMO_OPEN_TRANSTRIBE_YYSJ)
        super.show()
        Log.d("TAG", "show: ---->")
    }

    override fun onStop() {
        Log.d("TAG", "onStop: ---->")
        super.onStop()
        // Releases the recognition service and resets the controls before the layout listener and
        // network receiver registered in onStart are removed.
        clear()
        globalLayoutListener?.let {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        netSateReceiver?.let {
            context.unregisterReceiver(it)
        }
    }

    fun clear() {
        // Chooses between the show and hide keyboard calls from the last detected keyboard state,
        // then releases the service, fades back to the bottom bar and cancels both timers.
        if (isKeyboardShow) {
            Log.e("TAG", "clear: ----> isKeyboardShow true")
            AsrUtils.showKeyboard(activity, etContent)
        } else {
            Log.e("TAG", "clear: ----> isKeyboardShow false ")
            AsrUtils.hideKeyboard(activity, etContent)
        }
        AstSdkManager.release()
        Log.i("TAG", "onMessage:------>fadeAnimation true clear<------")
        fadeAnimation(false)
        resetView()

        timer.cancel()
        frequentTimer.cancel()
    }

    private fun initWeChatShake() {
        mVibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    private var mVibrator: Vibrator? = null

    /**
     * Returns the dialog itself so the listener can be set while building the dialog.
     */
    fun setVoiceQuickDoneClickConfirmListener(onVoiceQuickClickConfirmListener: VoiceQuickClickConfirmListener): VoiceQuickInputDialog {
        this.onVoiceQuickClickConfirmListener = onVoiceQuickClickConfirmListener
        return this
    }

    /** 松开结束 */
    private fun endVoiceToText() {
        Log.i("TAG", "onMessage:------>endVoiceToText<------><------>")

        //结束语音识别
        AstSdkManager.pause()

        tvLooseTheEnd.visibility = View.GONE
        // A release within 500 ms of the accepted press counts as too short: the service is
        // released, the view reset, and a toast shown 105 dp above the bottom, or above the
        // keyboard when it is shown. Longer recordings are finished by onReceiveAstResultEnd.
        if (System.currentTimeMillis() - mLastClickStartTimeMillis < 500) {//按下时间
            Log.i("TAG", "onMessage:------>endVoiceToText<------> release 111")
            Log.i("TAG", "onMessage:------>fadeAnimation false endVoiceToText<------> release 111")

            AstSdkManager.release()
            fadeAnimation(false)
            resetView()

            val toast: Toast
            if (isKeyboardShow) {
                toast = Toast.makeText(activity, "说话时间太短!", Toast.LENGTH_SHORT)
                toast.setGravity(
                    Gravity.BOTTOM, 0,
                    keyboardHeight + NavBarUtils.getNavigationBarHeightIfRoom(context) + ScreenUtils2.dpToPxRounded(105f)
                )
            } else {
                toast = Toast.makeText(activity, "说话时间太短!", Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.BOTTOM, 0, ScreenUtils2.dpToPxRounded(105f))
            }
            toast.show()

            return
        }
    }

    /** action => UP ，结果回掉 */
    override fun onReceiveAstResultEnd() {
        Log.i("TAG", "onMessage:------>AstServiceListener onReceiveAstResultEnd<------")
        // Service callbacks are posted to the main looper because they touch views.
        Handler(Looper.getMainLooper()).post {
            //将完整的文本回显示到 edit_content 中
            Log.i("TAG", "onMessage:------>endVoiceToText<------> release 222")

            // Rewrites the current text so the waiting indicator is placed at the cursor, then
            // restores the normal text colour and copies the result into mCacheResult before
            // releasing the service.
            val newContent = SpannableStringBuilder()
            newContent.append(getContentStr())

            onReceiveAstResult(newContent, getCursorIndex())

            etContent.setTextColor(ContextCompat.getColor(getContext(), R.color.color_voice_input_content))
            updateContent(getContentStr())

            Log.i("TAG", "onMessage:------>fadeAnimation false endVoiceToText<------> release 222")

            AstSdkManager.release()
            fadeAnimation(false)
            resetView()

        }
    }

    private fun resetView() {
        tvComplete.text = "发送"
        switchShowCompleteTV()
        onNewLineStateChanged()
        tvLooseTheEnd.visibility = View.GONE
        onWithDrawStateChanged(true)
        onRecordStateChanged(false, "请稍后", "按住说话", false)
        isRecording = false
    }


    override fun onReceiveAstResult(aiist: Aiist) {
        // Builds the displayed text from mCacheResult: a final result is inserted into the buffer
        // permanently, while a partial result is only shown, highlighted in grey, between the two
        // halves of the buffer.
        var isCache = false
        val contentStr1 =
            aiist.getContentStrWithoutSpace(TextUtils.isEmpty(mCacheResult))
        val sb = SpannableStringBuilder()
        // With cache "abcdef" and the cursor at 3 when recording started, the after-cursor text is
        // "def" and endIndex is 3; a final "XY" makes the buffer "abcXYdef".
        var endIndex = mCacheResult.lastIndexOf(mAfterCursorContent)
        if (endIndex < 0) {
            endIndex = 0
        }

        if (aiist.isFinalResult) {
            isCache = TextUtils.isEmpty(mCacheResult)
            //缓存文本和识别文本 合并显示
            mCacheResult.insert(endIndex, contentStr1)
            sb.append(mCacheResult.toString())
        } else {
            isCache = TextUtils.isEmpty(mCacheResult)
            val beforeContent: String = mCacheResult.substring(0, endIndex)
            val afterContent: String = mCacheResult.substring(endIndex)

            sb.append(beforeContent)
            sb.append(AsrUtils.highlightText(contentStr1, contentStr1, 0xFF909091.toInt()))
            sb.append(afterContent)
        }
        // The cursor goes right before the after-cursor text, 5 in the example, so it follows the
        // inserted words; with no after-cursor text it goes to the end.
        val index = sb.indexOf(mAfterCursorContent)
        val cursorIndex = if (index >= 0 && sb.length >= index && mAfterCursorContent.isNotEmpty()) {
            index
        } else {
            sb.length
        }
        Handler(Looper.getMainLooper()).post {
            onReceiveAstResult(sb, cursorIndex)
        }
    }

    override fun onInitAstServiceConfig() {
    }

    fun onCloseAstService() {
    }

    /**
     * Gives up the recording without posting to the main looper, fading back to the bottom bar and
     * clearing the recording flag.
     */
    override fun onInitAstServiceConfigFailed() {
        Log.i("TAG", "onMessage:------>fadeAnimation false onInitAstServiceConfigFailed<------")
        fadeAnimation(false)
        resetView()
    }


    override fun onConnectAstServiceFailed() {
        Log.i("TAG", "onMessage:------>AstServiceListener onConnectAstServiceFailed<------")
        Handler(Looper.getMainLooper()).post {
            Log.i("TAG", "onMessage:------>fadeAnimation false onConnectAstServiceFailed<------")
            // Marks the socket as failed so a later loss of network also shows the network error
            // toast.
            isSocketConnected = false
            fadeAnimation(false)
            resetView()
        }
    }

    override fun onConnectAstService() {
        Log.i("TAG", "onMessage:------>AstServiceListener onConnectAstService<------")
        Handler(Looper.getMainLooper()).post {
            // While recording, keeps the controls in their waiting state with the please-wait
            // label; otherwise restores the hold-to-talk label.
            onRecordStateChanged(isRecording(), "请稍后", "按住说话", false)
        }
    }

    override fun onConnectAstServiceSuccessfully() {
        Log.i("TAG", "onMessage:------>AstServiceListener onConnectAstServiceSuccessfully<------")
        Handler(Looper.getMainLooper()).post {
            isSocketConnected = true
            // Once connected, a running recording shows the release-to-end label with the waiting
            // indicator, vibrates for 100 ms when a vibrator is present, and the recording layout
            // fades in.
            onRecordStateChanged(isRecording(), "松开结束", "按住说话", isRecording())
            if (isRecording()) {
                mVibrator?.vibrate(100)
            }
            Log.i("TAG", "onMessage:------>fadeAnimation true onConnectAstServiceSuccessfully<------")
            fadeAnimation(true)
        }
    }

}
