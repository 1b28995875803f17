/*
 * Shows a searchable, filterable list of conversion records with pull-to-refresh and a
 * scroll-to-top button, and keeps each row's voice status current. initListener wires the views
 * and asks the presenter for the first page, and the presenter answers through the View2 callbacks
 * (showRecords3, showResults, appendRecords and the rest), which replace or patch the adapter's
 * data. filterType is written by the filter popup and sent with every reload, while mode copies it
 * only when results arrive, so the popup highlights the filter that is actually on screen.
 * EventBus events on the main thread push status changes, reloads and result-text loads into the
 * same paths.
 */
package com.evledex.asrsdk.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ixbevio.BaseAstRecordActivity
import ixbevio.LoadingView
import ixbevio.NavBarUtils
import ixbevio.ConvertRecordPresenter3
import ixbevio.SearchContract
import ixbevio.AsrUtils
import ixbevio.VoiceEditEvent
import ixbevio.ResetEvent
import ixbevio.VoiceStatusEvent
import ixbevio.TextChangedWatcher
import ixbevio.safeClick
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.ast.ConvertRecordEntity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Works with the presenter and adapter supplied by BaseAstRecordActivity; the presenter is built
 * in createPresenter and released in onDestroy.
 */
class VoiceListActivity : BaseAstRecordActivity<SearchContract.Presenter>(),
    SearchContract.View2 {

    companion object {
        /**
         * Passes no extras, so a new screen always starts with filterType 0 and an empty search
         * box.
         */
        fun start(ctx: Context) =
            ctx.startActivity(Intent(ctx, VoiceListActivity::class.java))
    }

    //全部:0 实时转写:1	录音文件转写:2	快记:3	第三方导入:4	精校任务:5
    private var filterType = 0
    /**
     * Filter whose records are shown now; it is set from filterType only in showRecords3, so
     * reopening the popup before a reload finishes still highlights the previous filter.
     */
    private var mode = 0

    /**
     * Read from the EditText on every call rather than cached, so the presenter always sees the
     * current text.
     */
    override fun getKeyword(): String = findViewById<EditText>(R.id.etSearch).text.toString()

    override fun getLayoutId() = R.layout.activity_ast_voice_list

    override fun createAdapter() = TaskAdapter(2)

    override fun createPresenter(): SearchContract.Presenter = ConvertRecordPresenter3(this)
    override fun initListener() {
        // Every change the watcher reports is handed to presenter.buildFilterFlag, so searching
        // follows typing with no submit step.
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(TextChangedWatcher { presenter.buildFilterFlag(it) })

        findViewById<ImageView>(R.id.iv_back).safeClick { this.finish() }

        // Pull-to-refresh reloads with whatever filterType was last chosen.
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refreshList() }
        // The listener does nothing, and load-more is turned off at the end of initListener, so
        // the screen never asks for further pages.
        mAdapter.setOnLoadMoreListener(fun() { ignoreLoadMore() }, findViewById<RecyclerView>(R.id.rvList))

        // Vertical scrolling is allowed only while the inherited clickable flag is true; the
        // scroll listener below casts to LinearLayoutManager, so this manager type must stay.
        findViewById<RecyclerView>(R.id.rvList).layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return clickable
            }
        }

        // The popup is inflated afresh on each tap, so its highlight always reflects mode at that
        // moment; the icon switches to its selected image while the popup is open.
        findViewById<ImageView>(R.id.ivRightScreening).setOnClickListener {
            //屏蔽键盘弹出
            AsrUtils.hideKeyboard(context, findViewById<EditText>(R.id.etSearch))
            findViewById<ImageView>(R.id.ivRightScreening).setImageResource(R.mipmap.icon_head_screening_selected)
            val popupView = LayoutInflater.from(this)
                .inflate(
                    R.layout.popup_ast_voice_history_list_type_screening,  //自定义布局
                    null
                )
            val popupWindow: PopupWindow
            val rlAll = popupView.findViewById<RelativeLayout>(R.id.rl_all)
            val rlRealTimeTransfer = popupView.findViewById<RelativeLayout>(R.id.rl_real_time_transfer)
            val rlRecordingTranscription =
                popupView.findViewById<RelativeLayout>(R.id.rl_recording_the_transcription)
            val rlVoiceShorthand = popupView.findViewById<RelativeLayout>(R.id.rl_voice_shorthand)
            val rlThirdPartyImport = popupView.findViewById<RelativeLayout>(R.id.rl_third_party_import)
            val rlFineAlignmentTasks =
                popupView.findViewById<RelativeLayout>(R.id.rl_fine_alignment_tasks)
            //指示图标
            val ivAll = popupView.findViewById<ImageView>(R.id.iv_all)
            val ivRealTimeTransfer = popupView.findViewById<ImageView>(R.id.iv_real_time_transfer)
            val ivRecordingTranscription =
                popupView.findViewById<ImageView>(R.id.iv_recording_the_transcription)
            val ivVoiceShorthand = popupView.findViewById<ImageView>(R.id.iv_voice_shorthand)
            val ivThirdPartyImport = popupView.findViewById<ImageView>(R.id.iv_third_party_import)
            val ivFineAlignmentTasks = popupView.findViewById<ImageView>(R.id.iv_fine_alignment_tasks)
            //全部等文本字段
            val tvAll = popupView.findViewById<TextView>(R.id.tv_all)
            val tvRealTimeTransfer = popupView.findViewById<TextView>(R.id.tv_real_time_transfer)
            val tvRecordingTranscription =
                popupView.findViewById<TextView>(R.id.tv_recording_the_transcription)
            val tvVoiceShorthand = popupView.findViewById<TextView>(R.id.tv_voice_shorthand)
            val tvThirdPartyImport = popupView.findViewById<TextView>(R.id.tv_third_party_import)
            val tvFineAlignmentTasks = popupView.findViewById<TextView>(R.id.tv_fine_alignment_tasks)
            //切换前隐藏不显示
            ivAll.visibility = View.INVISIBLE
            ivRealTimeTransfer.visibility = View.INVISIBLE
            ivRecordingTranscription.visibility = View.INVISIBLE
            ivVoiceShorthand.visibility = View.INVISIBLE
            ivThirdPartyImport.visibility = View.INVISIBLE
            ivFineAlignmentTasks.visibility = View.INVISIBLE
            tvAll.setTextColor(ContextCompat.getColor(this, R.color.color_FF3333))
            tvRealTimeTransfer.setTextColor(ContextCompat.getColor(this, R.color.color_FF3333))
            tvRecordingTranscription.setTextColor(ContextCompat.getColor(this, R.color.color_FF3333))
            tvVoiceShorthand.setTextColor(ContextCompat.getColor(this, R.color.color_FF3333))
            tvThirdPartyImport.setTextColor(ContextCompat.getColor(this, R.color.color_FF3333))
            tvFineAlignmentTasks.setTextColor(ContextCompat.getColor(this, R.color.color_FF3333))
            // A mode outside 0..5 matches no branch and leaves every row unhighlighted.
            when (mode) {
                0 -> {
                    ivAll.visibility = View.VISIBLE
                    tvAll.setTextColor(ContextCompat.getColor(this, R.color.color_517BF3))
                }
                1 -> {
                    ivRealTimeTransfer.visibility = View.VISIBLE
                    tvRealTimeTransfer.setTextColor(ContextCompat.getColor(this, R.color.color_517BF3))
                }
                2 -> {
                    ivRecordingTranscription.visibility = View.VISIBLE
                    tvRecordingTranscription.setTextColor(ContextCompat.getColor(this, R.color.color_517BF3))
                }
                3 -> {
                    ivVoiceShorthand.visibility = View.VISIBLE
                    tvVoiceShorthand.setTextColor(ContextCompat.getColor(this, R.color.color_517BF3))
                }
                4 -> {
                    ivThirdPartyImport.visibility = View.VISIBLE
                    tvThirdPartyImport.setTextColor(ContextCompat.getColor(this, R.color.color_517BF3))
                }
                5 -> {
                    ivFineAlignmentTasks.visibility = View.VISIBLE
                    tvFineAlignmentTasks.setTextColor(ContextCompat.getColor(this, R.color.color_517BF3))
                }
            }
            //165x262dp
            popupWindow = PopupWindow(
                popupView,
                NavBarUtils.dpToPx(this, 165f),
                NavBarUtils.dpToPx(this, 262f)
            )
            // Together with focusable and outside-touchable, the transparent background lets a
            // touch outside the popup or Back close it.
            popupWindow.setBackgroundDrawable(resources.getDrawable(android.R.color.transparent))
            popupWindow.isFocusable = true
            popupWindow.isOutsideTouchable = true
            val location = IntArray(2)
            findViewById<ImageView>(R.id.ivRightScreening).getLocationOnScreen(location)
            // The x offset is the icon's screen x minus half the popup width minus 10, and y is
            // the icon's top plus a fifth of the popup height minus 10. At density 3 the popup is
            // 495 x 786 px, so an icon at (900, 60) puts it at (900 - 247 - 10, 60 + 157 - 10) =
            // (643, 207).
            popupWindow.showAtLocation(
                findViewById<ImageView>(R.id.ivRightScreening),
                Gravity.NO_GRAVITY,
                location[0] - popupWindow.width / 2 - 10,
                location[1] + popupWindow.height / 5 - 10
            )
            // Alpha is 1 both when the popup opens and when it closes, so the window behind it is
            // never dimmed.
            val params = window.attributes
            params.alpha = 1f
            window.attributes = params
            // Any way the popup closes, by an outside touch, Back or a choice, puts the icon back
            // to its unselected image.
            popupWindow.setOnDismissListener {
                params.alpha = 1f
                window.attributes = params
                findViewById<ImageView>(R.id.ivRightScreening).setImageResource(R.mipmap.icon_head_screening_selected_black)
            }
            //全部
            rlAll.setOnClickListener {
                filterType = 0
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
                presenter.onPageChanged(true, filterType)
                popupWindow.dismiss()
                findViewById<ImageView>(R.id.ivRightScreening).setImageResource(R.mipmap.icon_head_screening_selected_black)
            }
            rlRealTimeTransfer.setOnClickListener {
                filterType = 1
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
                presenter.onPageChanged(true, filterType)
                popupWindow.dismiss()
                findViewById<ImageView>(R.id.ivRightScreening).setImageResource(R.mipmap.icon_head_screening_selected_black)
            }
            rlRecordingTranscription.setOnClickListener {
                filterType = 2
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
                presenter.onPageChanged(true, filterType)
                popupWindow.dismiss()
                findViewById<ImageView>(R.id.ivRightScreening).setImageResource(R.mipmap.icon_head_screening_selected_black)
            }
            rlVoiceShorthand.setOnClickListener {
                filterType = 3
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
                presenter.onPageChanged(true, filterType)
                popupWindow.dismiss()
                findViewById<ImageView>(R.id.ivRightScreening).setImageResource(R.mipmap.icon_head_screening_selected_black)
            }
            rlThirdPartyImport.setOnClickListener {
                filterType = 4
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
                presenter.onPageChanged(true, filterType)
                popupWindow.dismiss()
                findViewById<ImageView>(R.id.ivRightScreening).setImageResource(R.mipmap.icon_head_screening_selected_black)
            }
            rlFineAlignmentTasks.setOnClickListener {
                filterType = 5
                findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
                presenter.onPageChanged(true, filterType)
                popupWindow.dismiss()
                findViewById<ImageView>(R.id.ivRightScreening).setImageResource(R.mipmap.icon_head_screening_selected_black)
            }
        }

        // Scrolls smoothly back to the first item.
        findViewById<ImageView>(R.id.ivToTop).setOnClickListener {
            findViewById<RecyclerView>(R.id.rvList).smoothScrollToPosition(0)
        }
        // Hidden at start, since the list begins at the top.
        findViewById<ImageView>(R.id.ivToTop).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvList).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The scroll offset is estimated as firstItemPos times the first visible row's
                // height minus that row's top, which assumes rows of equal height. At position 3
                // with 200 px rows and top -50 it is 650, so the button shows; at position 0 with
                // top 0 it is 0, so it hides.
                if (findViewById<RecyclerView>(R.id.rvList).layoutManager != null) {
                    val manager: LinearLayoutManager =
                        findViewById<RecyclerView>(R.id.rvList).layoutManager as LinearLayoutManager
                    val firstItemPos = manager.findFirstVisibleItemPosition()
                    val view = (findViewById<RecyclerView>(R.id.rvList).layoutManager as LinearLayoutManager).findViewByPosition(firstItemPos)
                    // If no view is found, both height and top fall back to 0, scrollTop becomes 0
                    // and the button hides.
                    val itemHeight: Int = view?.height ?: 0
                    val scrollTop: Int = firstItemPos * itemHeight - (view?.top ?: 0)
                    findViewById<ImageView>(R.id.ivToTop).visibility = if (scrollTop > 0) View.VISIBLE else View.GONE
                }
            }
        })

        // The inherited stateView is removed from contentContainer before the adapter is attached
        // and the first load is requested.
        contentContainer.removeView(stateView)
        findViewById<RecyclerView>(R.id.rvList).adapter = mAdapter
        // The first request passes false where all the refresh paths pass true; load-more is
        // disabled only after its listener has been attached.
        presenter.onPageChanged(false, filterType)
        mAdapter.setEnableLoadMore(false)
    }

    /**
     * Asks again for the current filter; the spinner is already showing because the swipe gesture
     * started it.
     */
    private fun refreshList() {
        presenter.onPageChanged(true, filterType)
    }

    private fun ignoreLoadMore() {

    }

    /**
     * Stops the spinner only if it is running, then marks load-more as ended so the adapter shows
     * no more-pages footer.
     */
    private fun finishLoading() {
        if (findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing) {
            findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = false
        }
        mAdapter.loadMoreEnd()
    }

    // Updates the voice status of the item with the given file id and refreshes that row
    private fun updateVoiceStatus(adapter: TaskAdapter, appFileID: String, voiceStatus: Int) {
        // Only the first row with a matching appFileID is updated, and an unknown id returns
        // without doing anything.
        val entity = adapter.data.firstOrNull { it.appFileID == appFileID } ?: return
        entity.voiceStatus = voiceStatus
        // Adapter positions count header rows, so the data index is shifted by them; with one
        // header, data index 4 is notified as position 5.
        adapter.notifyItemChanged(adapter.headerLayoutCount + adapter.data.indexOf(entity))
    }

    /**
     * The message text is not shown; the call only ends the refresh and load-more states.
     */
    override fun showMessage(msg: String) {
        finishLoading()
    }

    /**
     * The base class handles the progress first, then the matching row is updated and redrawn.
     */
    override fun showProgress(appFileID: String, status: Int) {
        super.showProgress(appFileID, status)
        updateVoiceStatus(mAdapter, appFileID, status)
    }

    /**
     * Setting mode here, when the data lands, keeps the popup highlight matched to the list on
     * screen.
     */
    override fun showRecords3(list: List<ConvertRecordEntity>) {
        mode = filterType
        mAdapter.setNewData(list)
        finishLoading()
    }

    override fun hideLoading() {
        super.hideLoading()
    }
    /**
     * Rows are matched by id and only their voiceStatus is copied; entries with no matching row
     * are ignored, and the whole list is then redrawn.
     */
    override fun showResults(completeList: List<ConvertRecordEntity>) {
        for (entity in completeList) {
            val findAll = mAdapter.data.firstOrNull { entity.id == it.id }
            findAll?.voiceStatus = entity.voiceStatus
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Adds no rows despite its name; like showResults it only copies voiceStatus onto rows with
     * the same id and redraws the list.
     */
    override fun appendRecords(failList: List<ConvertRecordEntity>) {
        for (entity in failList) {
            val findAll = mAdapter.data.firstOrNull { entity.id == it.id }
            findAll?.voiceStatus = entity.voiceStatus
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the data and ends load-more, but unlike showRecords3 it changes neither mode nor
     * the spinner.
     */
    override fun showRecords(list: List<ConvertRecordEntity>) {
        mAdapter.setNewData(list)
        mAdapter.loadMoreEnd()
    }

    /**
     * Depends on mAdapter being ready once super.onCreate returns; the empty view appears whenever
     * the data list is empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAdapter.setEmptyView(View.inflate(this, R.layout.layout_record_list_empty, null))
    }

    /**
     * The presenter is detached after the base teardown, so that later presenter results are not
     * delivered to this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * Runs on the main thread and takes the same path as a presenter status update, including the
     * base showProgress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateConvertRecordVoiceStatus(event: VoiceStatusEvent) {
        showProgress(event.appFileID, event.voiceStatus)
    }

    /**
     * Reloads the first page with the current filter and shows the spinner until the results
     * arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ResetEvent) {
        findViewById<SwipeRefreshLayout>(R.id.refreshLayout).isRefreshing = true
        presenter.onPageChanged(true, filterType)
    }

    /**
     * clearNewFlag may return null, in which case nothing is loaded; otherwise its result is
     * passed to presenter.loadResultText.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewFlagChangedEvent(event: VoiceEditEvent) {
        clearNewFlag(mAdapter, event)?.apply {
            presenter.loadResultText(this)
        }
    }
}
