/*
 * Shows the home screen for recording and transcription records. The screen is one scrolling list
 * of recent records. Its header holds four entry points, a nested non-scrolling list of ongoing
 * tasks, and a live row for a recording in progress. The presenter from createPresenter loads data
 * and calls back into showRecords2, appendRecords, showSearchResults, showHistory and the loading
 * hooks. EventBus subscribers keep both lists, the live row and the ongoing-task count in step
 * with events posted elsewhere. Opening a record or importing an audio file from the intent first
 * checks storage permission, and the pending record or path is kept in fields so
 * onPermissionsGranted can resume the action.
 */
package com.evledex.asrsdk.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ixbevio.AsrUtils
import ixbevio.AsrApiClient
import ixbevio.AudioFile
import ixbevio.AudioImporter
import ixbevio.AudioScanner
import ixbevio.AudioStateEvent
import ixbevio.AudioTipPopup
import ixbevio.BaseAstRecordActivity
import ixbevio.BasePresenter
import ixbevio.NavBarUtils
import ixbevio.EventBusUtils
import ixbevio.RecordAudioFragment
import ixbevio.HotwordGuideDialog
import ixbevio.HotwordGuidePopup
import ixbevio.ImportCallback
import ixbevio.MainPresenter
import ixbevio.PermissionDialog
import ixbevio.PermissionGroups
import ixbevio.PermissionHelper
import ixbevio.PrefsHelper
import ixbevio.RealtimeTranscribeFragment
import ixbevio.RecentAudioRecordListUpdate
import ixbevio.RecordConvertContract
import ixbevio.RecordProgressEvent
import ixbevio.RecordRemovedEvent
import ixbevio.RenameEvent
import ixbevio.ResetEvent
import ixbevio.SafeClickUtils
import ixbevio.ScaleAudioTipDialog
import ixbevio.ScanConfig
import ixbevio.ScanResetEvent
import ixbevio.SimpleObserver
import ixbevio.ToastUtils2
import ixbevio.VoiceEditEvent
import ixbevio.VoiceStatusEvent
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.ast.AstRenameEvent
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity
import com.evledex.asrsdk.bean.ast.RecordItemInfo
import com.evledex.asrsdk.ui.audiopicker.ui.LocalAudioFilePickerImportGuideActivity
import com.evledex.asrsdk.ui.voicequickinput.VoiceQuickInputActivity
import com.evledex.asrsdk.utils.AppGotoUtil
import com.evledex.asrsdk.utils.ast.FloatingViewHelp

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

class AstMainActivity : BaseAstRecordActivity<RecordConvertContract.Presenter>(),
    ImportCallback,
    RecordConvertContract.View2, EasyPermissions.PermissionCallbacks {

    init {
        // The home is no listType 1 list: its own header (the entries) and footer show its empty state.
        listType = 0
    }

    /**
     * Adapter for the ongoing-task list inside the header; the recent list uses the adapter from
     * createAdapter. headView is its header, so the adapter position for a data index is offset by
     * headerLayoutCount.
     */
    private val goingAdapter = TaskAdapter(0)
    /**
     * Record and data index from the last ongoing-item click, kept so onPermissionsGranted can
     * open that detail once storage access is granted.
     */
    private var selectedRecord: ConvertRecordEntity? = null
    private var selectedPosition: Int? = null
    private var recordingState = 0
    /**
     * Last entry chosen, 0 from realtimeView and 1 from audioTranslateView; onStart reuses it to
     * return to a transcription screen that is still active.
     */
    private var transcriptionType = 0
    private var tipPopup: AudioTipPopup? = null
    private var guideDialog: ScaleAudioTipDialog? = null
    /**
     * Audio path or content URI taken from an intent; importSelectedFile reads this field, which
     * lets an import resume after the storage permission callback.
     */
    private var filePath: String? = ""

    /**
     * Footer shown in place of footerView when the recent list is empty; appendRecords and
     * hideLoading2 toggle the pair so only one of them is visible.
     */
    private val emptyView by lazy { View.inflate(this, R.layout.layout_recent_empty, null) }

    private val recordTitleView by lazy { headView.findViewById<TextView>(R.id.tv_record_title) }

    /**
     * Status line of the live row; the recording event handlers write either the running or the
     * paused text with the elapsed time into it and recolor it.
     */
    private val titleView by lazy {
        headView.findViewById<TextView>(R.id.tv_record_info).apply {
            setTextColor(ContextCompat.getColor(this@AstMainActivity, R.color.color_red_CF4B5B))
        }
    }

    /**
     * Reuses the record item layout as a compact live-recording row by hiding its content, buttons
     * and type row; it becomes the ongoing adapter's header and stays GONE until showOngoingHead
     * runs.
     */
    private val headView by lazy {
        val view = View.inflate(this, R.layout.item_ast_record, null)
        view.findViewById<View>(R.id.tv_content).visibility = View.GONE
        view.findViewById<View>(R.id.ll_btn).visibility = View.GONE
        view.findViewById<View>(R.id.llType).visibility = View.GONE
        view
    }

    private val footerView by lazy {
        val view = View.inflate(this, R.layout.layout_ast_list_footer, null)
        val tvAllRecord = view.findViewById<TextView>(R.id.tv_allRecord)
        val text = "仅展示近一个月数据，点击查看全部历史数据"
        // highlight the "点击查看" part of the hint
        val start = text.indexOf("点击查看")
        // The span covers four characters from the first occurrence of the phrase, so the
        // highlight follows the phrase wherever it sits in the text.
        val spannable = SpannableString(text)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#ff477bff")),
            start,
            start + 4,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvAllRecord.text = spannable
        view
    }

    /**
     * Header of the recent list holding the entry views, dividers, section titles and the ongoing
     * list, so all of it scrolls together with the recent records.
     */
    private val mainHeadView by lazy { View.inflate(this, R.layout.layout_ast_main_head, null) }

    private val realtimeView by lazy { mainHeadView.findViewById<View>(R.id.realtime_view) }

    private val audioTranslateView by lazy { mainHeadView.findViewById<View>(R.id.audio_translate_view) }

    private val audioImportView by lazy { mainHeadView.findViewById<View>(R.id.audio_import_view) }

    private val voiceShorthandView by lazy { mainHeadView.findViewById<View>(R.id.voice_shorthand_view) }

    private val lineView1 by lazy { mainHeadView.findViewById<View>(R.id.line_view1) }

    private val lineView2 by lazy { mainHeadView.findViewById<View>(R.id.line_view2) }

    private val tvAllRecord by lazy { mainHeadView.findViewById<TextView>(R.id.tvAllRecord) }

    /**
     * Vertical scrolling is disabled so the nested ongoing list lays out all its rows and only
     * rvMain scrolls.
     */
    private val ongoingList by lazy {
        mainHeadView.findViewById<RecyclerView>(R.id.rvOngoingTask).apply {
            layoutManager = object : LinearLayoutManager(this@AstMainActivity) {
                override fun canScrollVertically(): Boolean = false
            }
        }
    }

    private val tvGoingTask by lazy { mainHeadView.findViewById<TextView>(R.id.tvGoingTask) }

    private val tvRecentTask by lazy { mainHeadView.findViewById<TextView>(R.id.tvRecentTask) }

    private val recordingColor by lazy { ContextCompat.getColor(this, R.color.color_red_CF4B5B) }

    private val idleColor by lazy { ContextCompat.getColor(this, R.color.color_gray_909ab2) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the value is already in place while the base class's
        // onCreate runs.
        pageStyle = 0
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter(): RecordConvertContract.Presenter {
        return MainPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ast_main_merge
    }

    override fun onDestroy() {
        super.onDestroy()
        (presenter as RecordConvertContract.Presenter).releasePresenter()
    }

    /**
     * Handles a real-time recording (live row type 0), and only while the floating helper reports
     * recording. index 0 means running. Elapsed seconds are timestamp / sample rate / 1000; for
     * example, 480000000 at 16000 Hz gives 30000, then 30 seconds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RecordProgressEvent) {
        if (FloatingViewHelp.get().isRecording()) {
            showOngoingHead(0)
            if (event.index == 0) {
                titleView.setTextColor(recordingColor)
                titleView.text = "正在录音 ${AsrUtils.formatDurationSeconds(event.timestamp / com.zlw.main.recorderlib.RecordManager.getInstance().getSampleRate() / 1000L)}"
            } else {
                titleView.setTextColor(idleColor)
                // The paused text keeps the last shown duration by taking the second
                // space-separated token of the current status text.
                titleView.text = "已暂停 ${titleView.text.toString().split(" ")[1]}"
            }
        }
    }

    /**
     * Same pattern as the progress handler but for the audio recorder (live row type 1): status 0
     * means running, and time goes to the formatter unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(audio: AudioStateEvent) {
        if (FloatingViewHelp.get().isRecording()) {
            showOngoingHead(1)
            if (audio.status == 0) {
                titleView.setTextColor(recordingColor)
                titleView.text = "正在录音 ${AsrUtils.formatDurationSeconds(audio.time)}"
            } else {
                titleView.setTextColor(idleColor)
                titleView.text = "已暂停 ${titleView.text.toString().split(" ")[1]}"
            }
        }
    }

    /**
     * Hides the live row and recounts the ongoing tasks without the extra slot that the live row
     * added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(reset: ResetEvent) {
        headView.visibility = View.GONE
        setOngoingVisible(goingAdapter.data.isNotEmpty())
        tvGoingTask.text = "进行中的任务（${goingAdapter.data.size}）"
    }

    /**
     * EventBus calls every subscriber method for a type, so a VoiceEditEvent also reaches
     * onNewFlagChangedEvent; this handler reloads the lists through getApiService.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VoiceEditEvent) {
        (presenter as RecordConvertContract.Presenter).getApiService()
    }

    override fun onImportSuccess() {
        ToastUtils2.showToast("导入成功,请查看最新记录", Gravity.CENTER)
        // This activity subscribes to RecentAudioRecordListUpdate itself, so a successful import
        // ends in a list reload with the refresh spinner shown.
        EventBusUtils.post(RecentAudioRecordListUpdate())
    }

    override fun onError(error: Throwable) {
        ToastUtils2.showToast(error.message, Gravity.CENTER)
    }

    override fun hideLoading() {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
    }

    /**
     * Removes the record from both lists; a list without a match is left unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(result: RecordRemovedEvent) {
        removeRecord(goingAdapter, result.id, result.appFileID)
        removeRecord(mAdapter, result.id, result.appFileID)
    }

    /**
     * Each list updates only its own entry with that appFileID, if it has one.
     */
    override fun showProgress(appFileId: String, step: Int) {
        super.showProgress(appFileId, step)
        updateVoiceStatus(goingAdapter, appFileId, step)
        updateVoiceStatus(mAdapter, appFileId, step)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(result: ScanResetEvent) {
        // The spinner is turned on before reloading; hideLoading turns it off again.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        (presenter as RecordConvertContract.Presenter).getApiService()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecentAudioRecordListUpdate(event: RecentAudioRecordListUpdate) {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        (presenter as RecordConvertContract.Presenter).getApiService()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewFlagChangedEvent(event: VoiceEditEvent) {
        // Looks in the ongoing list first and then in the recent one, with event.value as id and
        // event.key as appFileID. Nothing is loaded when neither list matches.
        val goingRecord = findRecord(goingAdapter, event.value, event.key)
        val recentRecord = findRecord(mAdapter, event.value, event.key)
        val record = goingRecord ?: recentRecord ?: return
        (presenter as RecordConvertContract.Presenter).loadResultText(record)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateNameEvent(event: RenameEvent) {
        // Matches by appFileID when the event carries no id, otherwise by id, and only in the
        // ongoing list. The name is always replaced; the content only when the event has non-empty
        // content.
        val index =
            if (event.id.isNullOrEmpty()) {
                goingAdapter.data.indexOfFirst {
                    it.appFileID == event.appFileID
                }
            } else {
                goingAdapter.data.indexOfFirst {
                    it.id == event.id
                }
            }

        if (index != -1) {
            goingAdapter.data[index].also { info ->
                //名称
                info.voiceName = event.voiceName
                //内容
                if (!event.content.isNullOrEmpty()) {
                    info.content = event.content
                }
            }
            goingAdapter.notifyItemChanged(goingAdapter.headerLayoutCount + index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateConvertRecordVoiceStatus(event: VoiceStatusEvent) {
        showProgress(event.appFileID, event.voiceStatus)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun renameEvent(event: AstRenameEvent) {
        // Applies an AstRenameEvent to the ongoing list only; a record missing there is ignored.
        val info: RecordItemInfo? = findItemInfo(goingAdapter, event.id, event.appFileID)
        if (info != null) {
            info.item.voiceName = event.newName
            goingAdapter.notifyItemChanged(info.index + mAdapter.headerLayoutCount)
        }
    }

    override fun onRecordUpdated(text: String, isTimeout: Boolean) {
        recordingState = 1
        // The popup is created once, and text is passed only at that moment; later calls show it
        // again only if it is hidden, and each call sets a fresh empty callback.
        if (tipPopup == null) {
            tipPopup = AudioTipPopup(this, text)
        }
        if (!tipPopup!!.isShowing) {
            tipPopup!!.showAsDropDown(window.decorView)
        }
        tipPopup!!.listener = object : AudioTipPopup.Callback() {}
    }

    override fun showEmpty() {
        recordingState = 1
    }

    /**
     * While a floating recording runs, the live row counts as one more ongoing task and the
     * section stays visible even with an empty list; for example, two ongoing records during a
     * recording show a count of 3.
     */
    override fun showRecords2(goingList: List<ConvertRecordEntity>) {
        if (FloatingViewHelp.get().isRecording()) {
            tvGoingTask.text = "进行中的任务（${goingList.size + 1}）"
            setOngoingVisible(true)
        } else {
            tvGoingTask.text = "进行中的任务（${goingList.size}）"
            if (goingList.isEmpty()) {
                setOngoingVisible(false)
            } else {
                setOngoingVisible(true)
            }
        }
        goingAdapter.setNewData(goingList)
    }

    override fun initData() {
        // Loads the local audio scan config in the background and hands the result to the config
        // save callback, independently of the list loading below.
        AsrApiClient.getApi().getSysValue("AST", "LocalAudioScanConfig")
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SimpleObserver<Any?>(ScanConfig.ConfigLoader.ConfigSaveCallback()))
        contentContainer.removeView(stateView)
        SafeClickUtils.setOnSafeClickListener(findViewById<ImageView>(R.id.ivMore)) {
            showMorePopup()
        }
        SafeClickUtils.setOnSafeClickListener(findViewById<ImageView>(R.id.iv_back)) {
            finish()
        }
        // emptyView is added before footerView, so the empty hint sits above the history link; the
        // footer starts hidden until records arrive.
        mAdapter.addHeaderView(mainHeadView)
        mAdapter.addFooterView(emptyView)
        mAdapter.addFooterView(footerView)
        footerView.visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvMain).adapter = mAdapter
        // Scrolling of the whole page follows the clickable flag, so the page can be frozen by
        // clearing that flag.
        findViewById<RecyclerView>(R.id.rvMain).layoutManager = object : LinearLayoutManager(this@AstMainActivity) {
            override fun canScrollVertically(): Boolean = clickable
        }
        titleText.text = "你说我记"
        // Each entry stores its type in transcriptionType before opening the transcription screen,
        // so onStart can reopen the same kind.
        SafeClickUtils.setOnSafeClickListener(realtimeView) {
            transcriptionType = 0
            AppGotoUtil.gotoTranscription(transcriptionType)
        }
        SafeClickUtils.setOnSafeClickListener(audioTranslateView) {
            transcriptionType = 1
            AppGotoUtil.gotoTranscription(transcriptionType)
        }
        SafeClickUtils.setOnSafeClickListener(audioImportView) {
            context.startActivity(Intent(context, LocalAudioFilePickerImportGuideActivity::class.java))
        }
        SafeClickUtils.setOnSafeClickListener(voiceShorthandView) {
            VoiceQuickInputActivity.start(context, null)
        }
        SafeClickUtils.setOnSafeClickListener(tvAllRecord) {
            VoiceListActivity.start(this)
        }
        SafeClickUtils.setOnSafeClickListener(footerView) {
            VoiceListActivity.start(this)
        }
        bindAdapter(goingAdapter)
        // position is a data index of goingAdapter; the index and record are saved so the
        // permission callback can finish opening the detail.
        SafeClickUtils.setOnItemSafeClickListener(goingAdapter) { _, position ->
            selectedPosition = position
            selectedRecord = goingAdapter.data[position]
            checkPermissionAndOpen(selectedPosition!!, selectedRecord!!)
        }
        // The live row is added as header before the adapter is bound, and starts hidden.
        goingAdapter.addHeaderView(headView)
        headView.visibility = View.GONE
        goingAdapter.bindToRecyclerView(ongoingList)
        (presenter as RecordConvertContract.Presenter).getApiService()
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            (presenter as RecordConvertContract.Presenter).getApiService()
        }
        // The ongoing section starts hidden until showRecords2 or a recording event shows it.
        setOngoingVisible(false)
        SafeClickUtils.setOnSafeClickListener(findViewById<ImageView>(R.id.ivToTop)) {
            findViewById<RecyclerView>(R.id.rvMain).smoothScrollToPosition(0)
        }
        findViewById<ImageView>(R.id.ivToTop).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvMain).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (findViewById<RecyclerView>(R.id.rvMain).layoutManager != null) {
                    val firstPosition = (findViewById<RecyclerView>(R.id.rvMain).layoutManager as LinearLayoutManager)
                        .findFirstVisibleItemPosition()
                    val firstView = (findViewById<RecyclerView>(R.id.rvMain).layoutManager as LinearLayoutManager)
                        .findViewByPosition(firstPosition)
                    // approximate scroll offset from the first visible item
                    val scrollY = firstPosition * (firstView?.height ?: 0) - (firstView?.top ?: 0)
                    findViewById<ImageView>(R.id.ivToTop).visibility = if (scrollY <= 0) View.GONE else View.VISIBLE
                }
            }
        })
        // When the guide is due, searchRecords is left to the popup's dismiss listener, so the
        // search runs only after the guide is closed. The popup is posted 100 ms later through the
        // to-top button.
        if (HotwordGuideDialog.shouldShowGuide()) {
            findViewById<ImageView>(R.id.ivToTop).postDelayed({ showHotwordGuide() }, 100L)
            return
        }
        (presenter as RecordConvertContract.Presenter).searchRecords()
    }

    private fun showHotwordGuide() {
        val hotwordPopup = HotwordGuidePopup(this) {
            AstSuggestActivity.start(this)
        }
        // On dismissal the window alpha is set back to fully opaque, the stored guide flag becomes
        // false, and the deferred searchRecords runs.
        hotwordPopup.setOnDismissListener {
            val attributes = hotwordPopup.activity.window.attributes
            attributes.alpha = 1.0f
            hotwordPopup.activity.window.attributes = attributes
            PrefsHelper.put("should_show_hotword_guide", false)
            (presenter as RecordConvertContract.Presenter).searchRecords()
        }
        hotwordPopup.showAsDropDown(window.decorView)
    }

    private fun showMorePopup() {
        val view = LayoutInflater.from(this).inflate(R.layout.popup_ast_main, null)
        val tvExport = view.findViewById<TextView>(R.id.tv_export)
        val tvTaskDispatch = view.findViewById<TextView>(R.id.tv_task_dispatch)
        // Menu popup 140 by 100 dp, focusable and closed by outside touches. With gravity 0 it is
        // placed at screen coordinates x = icon left - half the popup width - 10 px and y = icon
        // top + a quarter of its height; an icon at 1000 with a 420 px width gives x = 780.
        val popupWindow = PopupWindow(view, NavBarUtils.dpToPx(this, 140.0f), NavBarUtils.dpToPx(this, 100.0f))
        popupWindow.setBackgroundDrawable(resources.getDrawable(android.R.color.transparent))
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        val location = IntArray(2)
        findViewById<ImageView>(R.id.ivMore).getLocationOnScreen(location)
        popupWindow.showAtLocation(
            findViewById<ImageView>(R.id.ivMore),
            0,
            location[0] - popupWindow.width / 2 - 10,
            location[1] + popupWindow.height / 4
        )
        // The export entry closes the menu and calls the presenter's deleteRecords.
        SafeClickUtils.setOnSafeClickListener(tvExport) {
            popupWindow.dismiss()
            (presenter as RecordConvertContract.Presenter).deleteRecords()
        }
        SafeClickUtils.setOnSafeClickListener(tvTaskDispatch) {
            AstSuggestActivity.start(this)
            popupWindow.dismiss()
        }
    }

    private fun checkPermissionAndOpen(position: Int, item: ConvertRecordEntity) {
        // With storage granted the detail opens at once; otherwise the dialog's next button
        // requests the permission under requestCodeSdcard, and onPermissionsGranted finishes the
        // open.
        if (EasyPermissions.hasPermissions(context, *PermissionGroups.STORAGE)) {
            openRecordDetail(this, position, item)
            return
        }
        val dialog = PermissionDialog(context, requestCodeSdcard)
            .setTitleRes(R.string.permission_request_sdcard)
            .setContent(R.string.permission_person_sdcard)
        dialog.onNextClickListener = View.OnClickListener {
            ToastUtils2.showToast(R.string.sdcard)
            PermissionHelper.requestPermissions2(this, requestCodeSdcard, *PermissionGroups.STORAGE)
        }
        dialog.show()
    }

    /**
     * type 0 stands for the real-time recorder and 1 for the audio recorder; it chooses the click
     * target and which fragment's current name is shown. The count adds one for the live row, and
     * the click listener is set again on each call.
     */
    private fun showOngoingHead(type: Int) {
        headView.visibility = View.VISIBLE
        SafeClickUtils.setOnSafeClickListener(headView) {
            AppGotoUtil.gotoTranscription(type)
        }
        setOngoingVisible(true)
        tvGoingTask.text = "进行中的任务（${goingAdapter.data.size + 1}）"
        recordTitleView.text = if (type == 0) {
            RealtimeTranscribeFragment.currentVoiceName
        } else {
            RecordAudioFragment.currentVoiceName
        }
    }

    private fun showConfirmImport(name: String, action: () -> Unit) {
        try {
            // Any earlier dialog is dismissed first so only one confirmation is open. The name is
            // decoded for display, action runs only on confirm, and exceptions from building or
            // showing the dialog are printed and swallowed.
            guideDialog?.dismiss()
            guideDialog = ScaleAudioTipDialog(this)
                .setTitle("提示")
                .setContent("您确定要导入“${AudioFile.decodeUrl(name)}”这个音频吗？")
                .setConfirmAction {
                    action.invoke()
                }
            guideDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setOngoingVisible(isVisible: Boolean) {
        // The dividers, the list and its title are always toggled together.
        lineView1.visibility = if (isVisible) View.VISIBLE else View.GONE
        ongoingList.visibility = if (isVisible) View.VISIBLE else View.GONE
        tvGoingTask.visibility = if (isVisible) View.VISIBLE else View.GONE
        lineView2.visibility = if (!isVisible) View.GONE else View.VISIBLE
    }

    private fun updateVoiceStatus(adapter: TaskAdapter, appFileID: String, status: Int) {
        // Changes only the first record with that appFileID; the position adds the header count,
        // so index 2 behind one header refreshes position 3.
        val record = adapter.data.firstOrNull { it.appFileID == appFileID } ?: return
        record.voiceStatus = status
        adapter.notifyItemChanged(adapter.headerLayoutCount + adapter.data.indexOf(record))
    }

    private fun removeRecord(adapter: TaskAdapter, id: String?, appFileID: String?) {
        val index = findIndex(adapter, id, appFileID)
        if (index != -1) {
            adapter.remove(index)
        }
    }

    // looks up by id first, falls back to appFileID when no id is given
    private fun findIndex(adapter: TaskAdapter, id: String?, appFileID: String?): Int {
        // An id that is given but not found returns -1 without trying appFileID; when both are
        // empty the result is also -1.
        if (!id.isNullOrEmpty()) {
            return adapter.data.indexOfFirst { id == it.id }
        }
        if (!appFileID.isNullOrEmpty()) {
            return adapter.data.indexOfFirst { appFileID == it.appFileID }
        }
        return -1
    }

    override fun onStart() {
        super.onStart()
        // While the transcription screen is still flagged active, coming back to this page sends
        // the user to it again with the last chosen type.
        if (TranscriptionActivity.active) {
            AppGotoUtil.gotoTranscription(transcriptionType)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun appendRecords(recentList: List<ConvertRecordEntity>) {
        // Both branches replace the adapter data. A non-empty list shows its count and the history
        // footer; an empty one shows the empty view and a title without a count.
        if (recentList.isNotEmpty()) {
            mAdapter.setNewData(recentList)
            tvRecentTask.text = "近期记录（${recentList.size}）"
            footerView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        } else {
            mAdapter.setNewData(recentList)
            footerView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
            tvRecentTask.text = "近期记录"
        }
    }

    override fun hideLoading2() {
        // Rebuilds the recent-section state from whatever the adapter already holds, so it is also
        // correct when no new list arrived.
        if (mAdapter.data.isEmpty()) {
            footerView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
            tvRecentTask.text = "近期记录"
            return
        }
        tvRecentTask.text = "近期记录（${mAdapter.data.size}）"
        footerView.visibility = View.VISIBLE
        emptyView.visibility = View.GONE
    }

    override fun showSearchResults(completeList: List<ConvertRecordEntity>) {
        // Copies each result's voiceStatus onto the record with the same id in either list,
        // skipping ids that neither holds, then redraws both lists in full.
        completeList.forEach { item ->
            goingAdapter.data.firstOrNull { item.id == it.id }?.voiceStatus = item.voiceStatus
            mAdapter.data.firstOrNull { item.id == it.id }?.voiceStatus = item.voiceStatus
        }
        goingAdapter.notifyDataSetChanged()
        mAdapter.notifyDataSetChanged()
    }

    override fun showHistory(failList: List<ConvertRecordEntity>) {
        // Same status merge as showSearchResults, applied to the failed list.
        failList.forEach {
            goingAdapter.data.firstOrNull { i -> it.id == i.id }?.voiceStatus = it.voiceStatus
            mAdapter.data.firstOrNull { i -> it.id == i.id }?.voiceStatus = it.voiceStatus
        }
        goingAdapter.notifyDataSetChanged()
        mAdapter.notifyDataSetChanged()
    }

    override fun initIntentData() {
        // Reads an audio path shared through the launching intent. Without storage permission a
        // dialog is shown and the import resumes in onPermissionsGranted under code 102.
        filePath = AudioScanner.create(this).getPathFromIntent(intent)
        if (!TextUtils.isEmpty(filePath)) {
            if (checkStoragePermission()) {
                importSelectedFile()
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        super.onPermissionsGranted(requestCode, perms)
        // 102 is the request code that checkStoragePermission and requestStoragePermission use for
        // the import path.
        if (requestCode == requestCodeSdcard) {
            openRecordDetail(this, selectedPosition!!, selectedRecord!!)
        } else if (requestCode == 102) {
            importSelectedFile()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        super.onPermissionsDenied(requestCode, perms)
        // Only this screen's two request codes lead to the denied dialog.
        if (requestCode == requestCodeSdcard || requestCode == 102) {
            showPermissionDeniedDialog(this, perms)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Same as initIntentData for an intent delivered to a running instance; the new path
        // replaces the stored one.
        filePath = AudioScanner.create(this).getPathFromIntent(intent)
        if (!TextUtils.isEmpty(filePath)) {
            if (checkStoragePermission()) {
                importSelectedFile()
            }
        }
    }

    private fun checkStoragePermission(): Boolean {
        // Returns true only if write access is already held. Otherwise it shows a dialog and
        // returns false, so the caller skips the import for now; closing that dialog finishes the
        // activity.
        if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return true
        }
        val dialog = PermissionDialog(this, 102)
        val permissionDialog = dialog
            .setTitleRes(R.string.permission_request_sdcard)
            .setContent(R.string.permission_ast_record)
        permissionDialog.onCloseClickListener = View.OnClickListener {
            dialog.dismiss()
            ToastUtils2.showToast("该功能必须要获取SDCard权限才能使用", Gravity.CENTER)
            finish()
        }
        permissionDialog.onNextClickListener = View.OnClickListener {
            requestStoragePermission(this, it)
        }
        permissionDialog.show()
        return false
    }

    private fun requestStoragePermission(context: Activity, view: View) {
        ToastUtils2.showToast(R.string.sdcard)
        PermissionHelper.requestPermissions2(context, 102, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun importSelectedFile() {
        // The last path segment is the display name, so /sdcard/Music/a.mp3 gives a.mp3. Content
        // URIs are imported straight from the Uri. Plain paths must first pass createAudioInfo,
        // and a null result reports an error instead of asking.
        val path = filePath ?: return
        val fileName = path.split("/").toTypedArray().lastOrNull()
        if (fileName != null) {
            if (path.startsWith("content://")) {
                showConfirmImport(fileName) {
                    AudioImporter.importFromUri(this, Uri.parse(filePath), this@AstMainActivity)
                }
            } else {
                val audioFile = AudioScanner.create(context).createAudioInfo(File(path))
                if (audioFile == null) {
                    onError(Throwable("请选择符合规格的音频文件，详情请查看外部音频导入规则"))
                } else {
                    showConfirmImport(fileName) {
                        AudioImporter.importAudio(this, audioFile, this@AstMainActivity)
                    }
                }
            }
        }
    }

    /**
     * start opens this screen; openRecordDetail routes a record to its detail screen.
     */
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, AstMainActivity::class.java))
        }

        fun openRecordDetail(context: Context, type: Int, item: ConvertRecordEntity) {
            // Routes by recordType: 1 to the result screen; 2 to the import detail when fileType
            // is 1, else to the translate detail; 3 to quick voice input with the id. Any other
            // type only shows a toast. type is passed through, and the ongoing list hands in the
            // clicked data index.
            when (item.recordType) {
                1 -> {
                    AppGotoUtil.gotoAstResultActivity(context, item, type)
                }

                2 -> {
                    if (item.fileType == 1) {
                        AppGotoUtil.gotoImportAudioDetailActivity(context, item, type, false)
                    } else {
                        AppGotoUtil.gotoAudioTranslateDetailActivity(context, item.id, item)
                    }
                }

                3 -> {
                    VoiceQuickInputActivity.start(context, item.id)
                }

                else -> {
                    ToastUtils2.showToast(
                        "不支持的类型"
                    )
                }
            }
        }
    }

    /**
     * The recent list uses TaskAdapter(1), while the ongoing list uses TaskAdapter(0).
     */
    override fun createAdapter(): TaskAdapter = TaskAdapter(1)
}
