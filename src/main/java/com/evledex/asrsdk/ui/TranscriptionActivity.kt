/*
 * Hosts two transcription pages, a realtime transcription fragment and a recording fragment, in a
 * view pager with a sliding tab strip. It keeps the title text, a rename button and a floating
 * window in step with whichever page is shown. setupTitleBar builds the title bar, creates both
 * fragments, wires the pager, registers a call-state listener and selects the starting page from
 * the intent's "position" extra; loadData is posted to run after that. Companion fields publish
 * the resumed flag, the live instance and the app's foreground activity, and onDestroy releases
 * recorders, the socket and every registration made here.
 */
package com.evledex.asrsdk.ui

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import ixbevio.AppContext
import ixbevio.AppPopupSubEvent
import ixbevio.AppPopupType
import ixbevio.AsrUtils
import ixbevio.AstConfig
import ixbevio.BaseActivity
import ixbevio.BasePresenter
import ixbevio.PageSwitchEvent
import ixbevio.PopupDialog
import ixbevio.RealtimeTranscribeFragment
import ixbevio.RecordAudioFragment
import ixbevio.RecordRepository
import ixbevio.ScreenUtils2
import ixbevio.AstPagerAdapter
import ixbevio.AudioTipPopup
import ixbevio.ToastUtils2
import ixbevio.TopInputDialog
import ixbevio.TranscriptionPresenter

import com.flyco.tablayout.SlidingTabLayout
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.PopupInfoRequest
import com.evledex.asrsdk.bean.ast.PopupInfoEntity
import com.evledex.asrsdk.bean.ast.ReportPopupRecordRequest
import com.evledex.asrsdk.utils.AppGotoUtil
import com.evledex.asrsdk.utils.ast.FloatingViewHelp
import com.evledex.asrsdk.widget.AstViewPager
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.RecordHelper

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe

import pub.devrel.easypermissions.EasyPermissions

/**
 * Every cast of presenter to TranscriptionPresenter relies on createPresenter returning that type.
 */
class TranscriptionActivity : BaseActivity<BasePresenter<*>>(), View.OnClickListener , EasyPermissions.PermissionCallbacks {
    /**
     * Set by showPopup; while it is showing, onStart skips requesting new popup data.
     */
    private var popupDialog: PopupDialog? = null
     /**
      * Set only by applyPositionFromIntent and not by tab swipes, so onBackPressed and onResume
      * choose by the launched page rather than by viewPager.currentItem.
      */
     @JvmField
     var position = 0//0 实时转写 1 录音转写
    companion object {
        @JvmField
        var resumed = false
        @JvmField
        var active = false
        /**
         * Written by the Application-wide lifecycle callback below: set on every activity start,
         * cleared only when that same activity stops.
         */
        @JvmField
        var foregroundActivity: Activity? = null
        /**
         * Assigned in onCreate and cleared in onDestroy, so it is null whenever no instance is
         * alive.
         */
        @JvmField
        var instance: TranscriptionActivity? = null
    }
    /**
     * The flag applies only to this activity's window; allowScreenOff removes it again.
     */
    fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    /**
     * 允许屏幕自动关闭
     */
    fun allowScreenOff() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    /**
     * Initialized in onCreate; moveTaskToFront reads running tasks through it, so it must not run
     * earlier.
     */
    private lateinit var activityManager: ActivityManager
    /**
     * Kept so onDestroy can unregister the exact object registered here.
     */
    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        instance = this
        // This is registered on the Application, so it receives the lifecycle of every activity in
        // the app, not only this one. It is unregistered when this activity is destroyed.
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }
            override fun onActivityDestroyed(activity: Activity) {
            }
            override fun onActivityPaused(activity: Activity) {
            }
            override fun onActivityResumed(activity: Activity) {
                // Matching uses simple class names, so any activity named like one of these four
                // screens, from any package, is treated as a transcription screen and leaves the
                // floating window alone.
                val activeClassName = activity.javaClass.simpleName
                if (TranscriptionActivity::class.java.simpleName != activeClassName
                    && AstListActivity::class.java.simpleName != activeClassName && AstResultActivity::class.java.simpleName != activeClassName && AudioTranslateDetailActivity::class.java.simpleName != activeClassName) {
                    // For every other activity that resumes, the helper decides whether the
                    // floating window is shown or hidden.
                    FloatingViewHelp.get().showOrGoneWindow()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            private var startedCount = 0

            override fun onActivityStarted(activity: Activity) {
                startedCount++
                // 每次 Activity 启动时更新 foreground activity
                foregroundActivity = activity
            }

            // The identity check matters when A starts B: B's start sets foregroundActivity to B
            // before A stops, so A's stop must not clear it.
            override fun onActivityStopped(activity: Activity) {
                if (activity === foregroundActivity) {
                    // 当最近停止的 Activity 是当前前台 Activity 时，清空引用
                    foregroundActivity = null
                }
                startedCount--
                if (!AsrUtils.isAppInForeground(activity)) {
                    FloatingViewHelp.get().hide()
                }
            }
        }
        lifecycleCallbacks = callbacks
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    /**
     * Runs on every return to visible, so the popup data is requested again each time unless a
     * popup dialog is already on screen.
     */
    override fun onStart() {
        super.onStart()
        //请求弹窗数据
        if (popupDialog != null && popupDialog!!.isShowing) {
            return
        }
        val request = PopupInfoRequest()
        request.setEvent(AppPopupType.APP_POPUP_ZYYZL_INDEX.code)
        (presenter as TranscriptionPresenter).reportPopupInfo(request)
    }

    /**
     * super.onDestroy runs first; the rest of the cleanup works on fields this class still holds.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            // The isInitialized checks are needed because the fragments are created in
            // setupTitleBar; reading an unset lateinit property would throw. Exceptions from
            // release or closeSocket are caught so the static fields and listeners below are still
            // cleared.
            if (::fileFragment.isInitialized) {
                fileFragment.recorder?.release()
            }
            if (::recordFragment.isInitialized) {
                recordFragment.recorder?.release()
                recordFragment.transcriber?.closeSocket()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        resumed = false
        instance = null
        lifecycleCallbacks?.let { application.unregisterActivityLifecycleCallbacks(it) }
        lifecycleCallbacks = null
        if (phoneStateListener != null) {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // LISTEN_NONE stops call-state callbacks, which otherwise keep referring to this
            // activity's pager and fragments.
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        }
    }
    /**
     * popInfo must not be null: the !! throws before anything is sent. The request carries the
     * event, the open sub-event and the popup's config id, and the presenter receives both the
     * request and the entity.
     */
    fun reportPopupOpen(popInfo: PopupInfoEntity?, event: String?) {
        // 上报弹窗打开事件
        val item = ReportPopupRecordRequest()
        item.setEvent(event)
        item.setSonEvent(AppPopupSubEvent.APP_POPUP_OPEN.code)
        item.setAppPopupConfigId(popInfo!!.getAppPopupConfigId())
        (presenter as TranscriptionPresenter).reportPopupRecord(item, popInfo)
    }
    /**
     * Compares exact runtime classes and stops at the first match; with the order set in
     * setupTitleBar, passing RecordAudioFragment's class selects index 1. An unmatched class
     * changes nothing.
     */
    fun selectFragment(c: Class<*>) {
        for (i in fragments.indices) {
            val fragment: Fragment = fragments[i]
            if (fragment.javaClass == c) {
                viewPager?.setCurrentItemForce(i)
                return
            }
        }
    }

    /**
     * true routes through the overlay permission check, which may open system settings first;
     * false moves the task to the back at once.
     */
    fun handleOverlayPermission(checkPermission: Boolean) {
        if (checkPermission) {
            requestOverlayPermission()
            return
        }
        moveTaskToFront()
    }


    /**
     * Decides by the visible page but checks the other page's fragment: on page 0 a non-null
     * fileFragment.displayName blocks recording, on page 1 a non-null recordFragment.recordTitle
     * does. Any other page index returns true.
     */
    fun canStartRecording(showToast: Boolean): Boolean {
        if (viewPager.getCurrentItem() == 0) {
            if (fileFragment.displayName != null) {
                if (showToast) {
                    ToastUtils2.showToast("设备正在使用，无法录音！")
                }
                return false
            }
        } else if (viewPager.getCurrentItem() == 1) {
            if (recordFragment.recordTitle != null) {
                if (showToast) {
                    ToastUtils2.showToast("设备正在使用，无法录音！")
                }
                return false
            }
        }
        return true
    }
    @JvmField
    var flag = false

    /**
     * Uses viewPager.currentItem, not position, so it resumes whichever page is on screen: the
     * realtime page via resumeFromFloat, the recording page via onRecordButtonTap.
     */
    fun resumeCurrentFragment() {
        val position = viewPager.currentItem
        if (fragments[position] is RealtimeTranscribeFragment) {
            (fragments[position] as? RealtimeTranscribeFragment)?.resumeFromFloat()
        } else if (fragments[position] is RecordAudioFragment) {
            (fragments[position] as? RecordAudioFragment)?.onRecordButtonTap()

        }
    }
    /**
     * pausedByCall records that this listener did the pausing, so a call that starts while nothing
     * is recording leaves the session untouched when it ends. Example: RECORDING, then OFFHOOK
     * pauses and sets the flag; IDLE clears it and, if the recorder is still PAUSE, resumes after
     * 1000 ms.
     */
    private var phoneStateListener: PhoneStateListener = object : PhoneStateListener() {
        private var pausedByCall = false

        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            when (state) {
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    // Checks the shared RecordManager state, then pauses only the fragment on the
                    // page currently shown.
                    if (RecordManager.getInstance().getState() == RecordHelper.RecordState.RECORDING) {
                        val position = viewPager.currentItem
                        if (fragments[position] is RealtimeTranscribeFragment) {
                            (fragments[position] as? RealtimeTranscribeFragment)?.pauseFromFloat()
                        } else if (fragments[position] is RecordAudioFragment) {
                            (fragments[position] as? RecordAudioFragment)?.onRecordToggle()
                        }
                        pausedByCall = true
                    }
                }
                TelephonyManager.CALL_STATE_IDLE -> {
                    if (pausedByCall) {
                        pausedByCall = false
                        // If the recorder is no longer paused when the call ends, for example
                        // because recording was stopped meanwhile, nothing is resumed.
                        if (RecordManager.getInstance().getState() == RecordHelper.RecordState.PAUSE) {
                            // The resume is delayed 1000 ms through titleContainer; without that
                            // view it runs immediately.
                            if (titleContainer != null) {
                                titleContainer.postDelayed({
                                    resumeCurrentFragment()
                                }, 1000L)
                            } else {
                                resumeCurrentFragment()
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Checks the permission through EasyPermissions first, then on API 23 and later through
     * Settings.canDrawOverlays. When it is missing, the overlay settings screen for this package
     * is opened with request code 998 and the flow continues in onActivityResult; below API 23 the
     * task moves straight to the back.
     */
    private fun requestOverlayPermission() {
        // 检查并请求悬浮窗权限
        if (EasyPermissions.hasPermissions(this, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            // 已有悬浮窗权限，继续原有的后台处理逻辑
            moveTaskToFront()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    // 没有悬浮窗权限，打开悬浮窗设置界面
                    val intent = Intent()
                    intent.action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                    intent.data = Uri.parse("package:${AppContext.getContext().packageName}")
                    startActivityForResult(intent, 998)
                    return
                }
            }
            // 如果已有权限或版本低于M，则继续原有的后台处理逻辑
            moveTaskToFront()
        }
    }

    private fun moveTaskToFront() {
        // true lets the task move back even when this activity is not its root.
        moveTaskToBack(true)
        // 把本应用的另一个任务切到前台
        val tasks = activityManager.getRunningTasks(30)
        for (task in tasks) {
            if (task.topActivity!!.packageName.equals(packageName) && task.id != taskId) {
                activityManager.moveTaskToFront(task.id, 0)
                break
            }
        }
    }

    /**
     * The order is fixed: configuration is initialized, cached data is loaded, and only then is
     * the default configuration requested from the presenter.
     */
    private fun loadData() {
        val presenter = presenter as TranscriptionPresenter

        //init
        AstConfig.initialize()

        //load cache
       TranscriptionPresenter.loadAllCache()
        //fetch
        presenter.requestDefaultConfig()
    }

    /**
     * The inflated title bar goes in at index 0 of titleContainer so it sits above the container's
     * other children.
     */
    override fun setupTitleBar() {
       //init title
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        titleBar = LayoutInflater.from(context)
            .inflate(R.layout.layout_ast_title, null, false)
        titleContainer.addView(titleBar, 0, params)
        titleText = titleBar.findViewById(R.id.tvTitle)
        backButton = titleBar.findViewById(R.id.ivBack)
        renameButton = titleBar.findViewById(R.id.bt_rename)
        renameButton.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Starting at -1 guarantees the first layout pass applies the margin whatever the
                // initial visibility.
                private var lastVisibility = -1
                override fun onGlobalLayout() {
                    if (renameButton.visibility != lastVisibility && titleText.layoutParams is ViewGroup.MarginLayoutParams) {
                        lastVisibility = renameButton.visibility
                        (titleText.layoutParams as ViewGroup.MarginLayoutParams).rightMargin =
                            if (renameButton.visibility == View.VISIBLE) ScreenUtils2.dpToPxRounded(
                                20f
                            ) else 0
                        titleText.text = titleText.text
                        titleText.requestLayout()
                    }
                }
            })
        confirmButton = titleBar.findViewById(R.id.tvRightConfirm)

        renameButton.setOnClickListener(this)
        renameButton.visibility = View.GONE
        backButton.setOnClickListener(this)
        confirmButton.visibility = View.GONE

        // position is read here, before applyPositionFromIntent runs at the end of this method, so
        // the first title reflects the field's value at that moment.
        if (position == 0) {
            setTitle("实时转写")
        } else {
            setTitle("录音转写")
        }

        // Posting defers loadData until after the current setup finishes, when the pager and
        // fragments exist.
        titleContainer.post {
            loadData()
        }

        //init viewpager
        fragments = ArrayList()
        recordFragment = RealtimeTranscribeFragment()
        recordFragment.titleText = this.titleText
        recordFragment.recordingIndicator = renameButton
        val recordArgs = Bundle()
        // Only the fragment matching the launch position gets autoRecord: position 1 puts it in
        // fileArgs and leaves recordArgs empty, and any value other than 0 or 1 gives neither.
        val inputPosition = intent?.getIntExtra("position", 0) ?: 0
        if (inputPosition == 0) {
            recordArgs.putBoolean("autoRecord", true)
        }
        recordFragment.arguments = recordArgs
        fragments.add(recordFragment)
        val fileArgs = Bundle()
        if (inputPosition == 1) {
            fileArgs.putBoolean("autoRecord", true)
        }
        fileFragment = RecordAudioFragment()
        fileFragment.titleView = titleText
        fileFragment.recordingBar = renameButton
        fileFragment.arguments = fileArgs
        fragments.add(fileFragment)
        pagerAdapter = AstPagerAdapter(supportFragmentManager, fragments)

        viewPager.adapter = pagerAdapter
        tabLayout.setViewPager(
            viewPager,
            arrayOf("实时转写", "录音转写")
        )

        viewPager.setCurrentItemListener(object : AstViewPager.CurrentItemListener {
            override fun onCurrentItem(position: Int): Boolean {
                // Moving to page 1 clears the realtime fragment's search; the listener returns
                // true for every page.
                if (position == 1) {
                    if (recordFragment != null) {
                        recordFragment.resetSearch()
                    }
                }
                return true
            }
        })
        setupPageChangeListener()

        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Paired with the LISTEN_NONE call in onDestroy.
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        // Runs last, after the adapter is set, so setCurrentItem has pages to select.
        applyPositionFromIntent(intent)
    }

    private fun setupPageChangeListener(){
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // With a current item, the title shows that item's name and the rename button appears;
            // otherwise the page's default title shows and the button is hidden. Page 0 tests the
            // static currentFileId but shows recordFragment.recordTitle.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    if (RealtimeTranscribeFragment.currentFileId != null) {
                        titleText.text = recordFragment.recordTitle
                        renameButton.visibility = View.VISIBLE
                    } else {
                        titleText.text = "实时转写"
                        renameButton.visibility = View.GONE
                    }
                } else if (position == 1) {
                    if (fileFragment.displayName != null) {
                        titleText.text = fileFragment.displayName
                        renameButton.visibility = View.VISIBLE
                    } else {
                        titleText.text = "录音转写"
                        renameButton.visibility = View.GONE
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Empty until setupTitleBar fills it, so any index lookup before then throws.
     */
    private var fragments: MutableList<Fragment> = mutableListOf()
    /**
     * Created once by showTitlePopup and reused afterwards, with only its text changed.
     */
    private var titlePopup: AudioTipPopup? = null
    override fun getTitleMode(): Int {
        return 0
    }

    /**
     * tabLayout and viewPager are assigned here and must exist before setupTitleBar wires the
     * adapter and tabs.
     */
    override fun findView(rootView: View) {
        super.findView(rootView)
        tabLayout = findViewById<SlidingTabLayout>(R.id.tab_layout)
        viewPager = findViewById<AstViewPager>(R.id.view_pager)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ast
    }

    override fun createPresenter(): BasePresenter<*> {
        return TranscriptionPresenter(this)
    }

    lateinit var tabLayout: SlidingTabLayout
    lateinit var viewPager: AstViewPager
    lateinit var pagerAdapter: AstPagerAdapter
    lateinit var recordFragment: RealtimeTranscribeFragment
    lateinit var fileFragment: RecordAudioFragment
    private lateinit var renameButton: View

    /**
     * The list screen opens with the current page index after the realtime fragment's keyboard is
     * hidden. Rename opens a dialog prefilled with the current title and passes its input to
     * renameRecording, whose result is ignored.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.ivRightMore || v.id == R.id.tvRightConfirm) {
            recordFragment.hideKeyboard()
            AppGotoUtil.gotoAstListActivity(context, viewPager.currentItem)
        } else if (v.id == R.id.ivBack) {
            onBackPressed()
        } else if (v.id == R.id.bt_rename) {
            val topInputDialog = TopInputDialog(context)
            topInputDialog.setText(titleText.text.toString())

            topInputDialog.listener = TopInputDialog.OnInputListener { inputText ->
                renameRecording(inputText)
            }

            topInputDialog.show()
        }
    }

    /**
     * Empty input only shows a toast and returns false. On the realtime page the fragment handles
     * the name itself; on the recording page the name is written to the fragment, the static
     * current name, the title view and the cache, the cache is saved asynchronously and the change
     * is reported with the static currentAppFileId.
     */
    private fun renameRecording(name: String): Boolean {
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.showToast("录音名称不能为空")
            return false
        }
        val selectedItem = viewPager.currentItem
        val currentFragment = fragments[selectedItem]

        if (currentFragment is RealtimeTranscribeFragment) {
            (currentFragment as RealtimeTranscribeFragment).onVoiceNameChanged(name)
        } else if (currentFragment is RecordAudioFragment) {
            (currentFragment as RecordAudioFragment).displayName = name
            RecordAudioFragment.currentVoiceName = name
            val fragmentTitle = (currentFragment as RecordAudioFragment).titleView
            if (fragmentTitle != null) {
                fragmentTitle.text =
                    name
            }
            (currentFragment as RecordAudioFragment).recordCache.voiceName = name
            RecordRepository.saveAudioCacheAsync((currentFragment as RecordAudioFragment).recordCache)
            (currentFragment as RecordAudioFragment).presenter.reportVoiceId(RecordAudioFragment.currentAppFileId, "8")
        }
        return true
    }

    /**
     * 998 matches the settings launch in requestOverlayPermission; the permission is checked again
     * because the user may have returned without granting it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 998) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                ToastUtils2.showToast("请先允许悬浮窗权限")
                return
            }
            // 已有悬浮窗权限，继续原有的后台处理逻辑
            moveTaskToFront()
        }
    }

    /**
     * super is never called, so the back key does not finish the activity here. Before the
     * fragments exist only resumed is cleared; on the realtime page with no record file the task
     * moves back, otherwise recordFragment decides through onBackPressedConfirm, and the recording
     * page defers to fileFragment.
     */
    override fun onBackPressed() {
        if (::recordFragment.isInitialized && ::fileFragment.isInitialized) {
            if (position == 0) {//实时转写
                if (RealtimeTranscribeFragment.hasNoRecordFile()) {
                    handleOverlayPermission(false)
                } else {
                    recordFragment.onBackPressedConfirm()
                }
            } else {//录音转写
                fileFragment.onBackPressed()
            }
        }
        resumed = false
    }

     /**
      * Each call replaces the held dialog with a new one; the callback is an empty ActionCallback
      * subclass, so only its inherited behavior applies.
      */
     fun showPopup(popInfo: PopupInfoEntity, event: String) {
        popupDialog = PopupDialog(context, popInfo, "你说我记", "voice", event)
        popupDialog?.callback = object : PopupDialog.ActionCallback() {
        }
        // 显示弹窗
        if (!popupDialog!!.isShowing) {
            popupDialog!!.show()
        }
    }

    /**
     * While the helper reports recording, the window is hidden if the launched page has a current
     * id and shown otherwise; when not recording it is always hidden. Example: position 1,
     * recording, currentRecordId null, so the window is shown.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        if (FloatingViewHelp.get().isRecording()) {
            if (position == 0) {//实时录音转写
                if (RealtimeTranscribeFragment.currentFileId != null) {
                    FloatingViewHelp.get().hide()
                } else {
                    FloatingViewHelp.get().show()
                }
            } else {
                if (RecordAudioFragment.currentRecordId != null) {
                    FloatingViewHelp.get().hide()
                } else {
                    FloatingViewHelp.get().show()
                }
            }
        } else {
            FloatingViewHelp.get().hide()
        }

    }

    /**
     * The back key on key-down is consumed and routed to onBackPressed; HOME sets resumed and
     * otherwise falls through to default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            onBackPressed()
            return true
        } else if (KeyEvent.KEYCODE_HOME == keyCode) {
            resumed = true
            return super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Runs after layout because it is posted on titleText. A null or empty subTitle falls back to
     * the presenter's alertTag, and the popup is anchored to the window's decor view.
     */
    fun showTitlePopup(subTitle: String?) {
        titleText.post {
            if (titlePopup == null) {
                titlePopup = AudioTipPopup(this, subTitle);
            }
            titlePopup!!.setText(if (!TextUtils.isEmpty(subTitle)) subTitle else (presenter as TranscriptionPresenter).alertTag)

            if (!titlePopup!!.isShowing) {
                titlePopup!!.showAsDropDown(window.decorView);
            }

        }
    }

    @Subscribe
    fun onEvent(event: PageSwitchEvent?) {
        // Switches to the index carried by the event; a null event throws on the !!.
        viewPager.setCurrentItemForce(event!!.position)
    }

    /**
     * A missing extra selects page 0, and a null intent throws on the !!.
     */
    private fun applyPositionFromIntent(intent: Intent?) {
        position = intent!!.getIntExtra("position", 0)
        viewPager.setCurrentItem(position)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Lets a relaunch with a new "position" extra switch the page of the existing instance.
        applyPositionFromIntent(intent)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

    /**
     * Only request code 105 shows the denied dialog; denials for other codes are ignored.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == 105) {
            showPermissionDeniedDialog(this, perms)
        }
    }
}
