package com.evledex.asrsdk.adapter

import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import ixbevio.AsrUtils
import ixbevio.EditSession
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.ast.EditorUpdateEntity
import com.evledex.asrsdk.bean.ast.EditorUpdateVoiceRequest
import com.evledex.asrsdk.bean.ast.ResultVoice
import com.evledex.asrsdk.bean.ast.SectionBean
import java.util.concurrent.ConcurrentSkipListMap

/**
 * 文字稿
 */
class AstSectionAdapter(
    private val onTouch: (progress: Long) -> Unit,
    private val searchCallback: (searchIndex: Int, matchCount: Int) -> Unit
) : BaseQuickAdapter<SectionBean, BaseViewHolder>(R.layout.item_ast_section, null) {

    /**
     * When true, rendering, touch, search and playback tracking use sectionFilterContent,
     * filterIndexCaches, playTimeFilterCaches and filterPlayPosToItem instead of the plain
     * content, caches and index.
     */
    private var filterMode = false

    /**搜索的关键词*/
    private var keyword: String? = null

    /**
     * This is true from search until reset. While true, snapScrollView does not scroll, and
     * neither touch nor startAutoScroll nor an idle scroll state reschedules the snap loop.
     */
    fun hasKeyword() = keyword != null

    /**
     * 播放进度时间对应的文字内容
     */
    private var matchText: String? = null
    /**
     * Set both by onPlayProgress and by a tap on a section, so it holds whichever came last.
     */
    private var playPosition = 0L

    /**
     * 调用[setScrollViews]后有值
     */
    private lateinit var itemTops: List<Int>

    /**
     * 调用[setScrollViews]后有值
     */
    private lateinit var sectionTextViews: List<TextView>

    //scrollview
    /**
     * 调用[setScrollViews]后有值
     */
    private lateinit var nestedScrollView: NestedScrollView
    /**
     * Created on the main looper, so snapScrollView and all scrollRunnable posts run on the UI
     * thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var prevItemPos = -1
    /**
     * This is the adapter position of the section holding the current sentence, and -1 before any
     * progress or tap. prevItemPos keeps the previous one so it can be redrawn without its
     * highlight.
     */
    private var curItemPos = -1
    /**
     * Character offset where matchText starts in the current section's displayed text, or -1. It
     * is set together with matchText, so matchText is non-null whenever this is not -1.
     */
    private var matchOffset = -1
    /**
     * Global match number across all sections, from 0 to matchCount - 1. locateKeyword turns it
     * into a section (searchSectionIndex) and a position within that section (keyIndex).
     */
    private var searchIndex = -1
    private var keyIndex = -1
    /**
     * The prev values are saved after each located match so navigateSearch can redraw the section
     * that held the previous match.
     */
    private var prevKeyIndex = -1
    private var searchSectionIndex = -1
    private var prevSearchSection = -1

    /**
     * Maps a play time key to a section index. onPlayProgress uses higherEntry, so with keys {0:0,
     * 5000:0, 6000:1, 9000:1} progress 4000 maps to 5000 (section 0) and progress 5500 maps to
     * 6000 (section 1).
     */
    private val playPosToItem = ConcurrentSkipListMap<Long, Int>()
    private val filterPlayPosToItem = ConcurrentSkipListMap<Long, Int>()

    /**
     * 用于匹配段落正文对应语音信息
     */
    private val searchEngine by lazy { EditSession() }

    /**
     * Sum of keyPositions sizes over the sections matched by search, and 0 after reset.
     */
    var matchCount = 0

    /**
     * Gates both the sentence highlight in highlightSection and the scroll in snapScrollView.
     */
    internal var autoScrolling = false
    internal var scrollState = 0

    /**
     * A single Runnable instance, so removeCallbacks can cancel whichever snap is pending before
     * another is posted.
     */
    private val scrollRunnable = Runnable(::snapScrollView)

    /**
     * 每隔500ms纠正一次scrollView正确滚动
     */
    private fun snapScrollView() {
        // The check against data.size keeps the lookups into sectionTextViews and itemTops in
        // range after the data shrinks.
        if (curItemPos != -1 && curItemPos < data.size) {
            // Skips the scroll while a search is active or while the user is dragging or flinging,
            // but the loop keeps running.
            if (keyword == null && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                if (autoScrolling) {
                    // Assumes sectionTextViews and itemTops are indexed by adapter position. Both
                    // are lateinit, so setScrollViews must have been called first.
                    val textView = sectionTextViews[curItemPos]
                    getLineBounds2(
                        textView,
                        matchOffset
                    ).run {
                        val dy = itemTops[curItemPos] + top - 200
                        nestedScrollView.scrollTo(0, dy)
                    }
                }
            }
        }
        // Reposts itself every 500 ms whether or not it scrolled, so the loop stops only through
        // removeCallbacks.
        handler.postDelayed(scrollRunnable, 500)
    }

    /**
     * Returns [sentence text, offset text] for pos from the mode's cache, or null when the lookup
     * finds nothing.
     */
    private fun getPlayTimeRange(
        pos: Long,
        playTimeCaches: ConcurrentSkipListMap<Long, String>,
        playTimeFilterCaches: ConcurrentSkipListMap<Long, String>
    ): List<String>? {
        // 确保引擎已初始化
        getEngine()
        val result = if (filterMode) {
            EditSession.findCachedAfter(playTimeFilterCaches, pos)
        } else {
            EditSession.findCachedAfter(playTimeCaches, pos)
        }
        return result?.let {
            // The engine text is expected as "sentence-offset"; only the last dash splits it, so
            // a dash inside the sentence text stays in the sentence part.
            val index = it.lastIndexOf("-")
            // For example, "ab-c-17" gives "ab-c" and "17". Callers parse the second part with
            // toInt into matchOffset.
            val start = it.substring(0, index)
            val end = it.substring(index + 1, it.length)
            listOf(start, end)
        }
    }

    /**
     * Builds a new Spannable from the mode's text on every call, so spans from an earlier call
     * never carry over.
     */
    private fun highlightSection(
        matchOffset: Int,
        item: SectionBean,
        tv: TextView,
        holder: BaseViewHolder
    ) {
        val text = if (!filterMode) item.sectionContent else item.sectionFilterContent

        if (item.keyword != null && item.keyPositions.isNotEmpty()) {
            val spannableString = Spannable.Factory.getInstance().newSpannable(text)
            // 语句高亮
            if (curItemPos == holder.adapterPosition && matchOffset != -1 && autoScrolling) {
                // The bound check keeps the span inside the text. With text length 20, offset 15
                // and a 6-character matchText, the end is 21 > 20, so no span is set.
                if (matchOffset + matchText!!.length <= text.length) {
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor("#ff477bff")),
                        matchOffset,
                        matchOffset + matchText!!.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // Every occurrence gets the background span. The foreground below marks the navigated
            // occurrence with one color and all other occurrences with another.
            item.keyPositions.forEachIndexed { index, i ->
                if (i + item.keyword!!.length <= text.length) {
                    spannableString.setSpan(
                        BackgroundColorSpan(Color.parseColor("#c8c8c8")),
                        i,
                        i + item.keyword!!.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // The navigated match is the one at keyIndex inside the section at
                // searchSectionIndex.
                if (searchSectionIndex == holder.adapterPosition && index == keyIndex) {
                    if (i + item.keyword!!.length <= text.length) {
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.parseColor("#ff0000")),
                            i,
                            i + item.keyword!!.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    if (i + item.keyword!!.length <= text.length) {
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.parseColor("#000000")),
                            i,
                            i + item.keyword!!.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            tv.text = spannableString
        } else {
            // Without a search, only the sentence span can apply.
            val spannableString = Spannable.Factory.getInstance().newSpannable(text)
            // 语句高亮
            if (curItemPos == holder.adapterPosition && matchOffset != -1 && autoScrolling) {
                if (matchOffset + matchText!!.length <= text.length) {
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor("#ff477bff")),
                        matchOffset,
                        matchOffset + matchText!!.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            tv.text = spannableString
        }
    }

    /**
     * The first call creates the lazy EditSession. getPlayTimeRange calls this before using the
     * static lookup.
     */
    private fun getEngine() = searchEngine

    /**
     * On ACTION_UP it turns the tap into a character offset, the offset into a play position
     * through the engine's index caches, and that position into a sentence. It returns true for
     * every event, so the listener consumes all touches.
     */
    private var onSectionTouch: (
        item: SectionBean,
        holder: BaseViewHolder,
        tv: TextView,
        v: View,
        event: MotionEvent
    ) -> Boolean =
        { item: SectionBean, holder: BaseViewHolder, tv: TextView, v: View, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP) {
                val layout = (v as TextView).layout
                val x = event.x.toInt()
                var y = event.y.toInt()
                if (layout != null) {
                    // y is reused to hold the line number under the tap.
                    y = layout.getLineForVertical(y)
                    val offset = layout.getOffsetForHorizontal(y, x.toFloat())

                    val sectionContent = item.sectionContent
                    val indexCaches = item.indexCaches
                    val filterIndexCaches = item.filterIndexCaches
                    // An offset past the end of sectionContent yields play position 0.
                    playPosition = if (offset > sectionContent.length) {
                        0
                    } else {
                        if (filterMode) {
                            getEngine().findFilterIndex(offset, filterIndexCaches).toLong()
                        } else {
                            getEngine().findFilterIndex(offset, indexCaches).toLong()
                        }
                    }
                    val playTimeRange =
                        getPlayTimeRange(playPosition, item.playTimeCaches, item.playTimeFilterCaches)
                    if (playTimeRange != null) {
                        if (playTimeRange.isNotEmpty()) {
                            // When the tap lands in another section, the old current section is
                            // redrawn before curItemPos moves, so its sentence highlight is
                            // cleared.
                            if (curItemPos != holder.adapterPosition) {
                                notifyItemChanged(curItemPos)
                                curItemPos = holder.adapterPosition
                            }
                            matchText = playTimeRange[0]
                            matchOffset = playTimeRange[1].toInt()
                            // Applies the highlight straight to the tapped view rather than
                            // waiting for a rebind.
                            highlightSection(matchOffset, item, tv, holder)

                            onTouch(playPosition)
                            if (!hasKeyword()) {
                                handler.removeCallbacks(scrollRunnable)
                                // Resumes snapping 3 s after the tap, which leaves the tapped line
                                // in place for a while.
                                handler.postDelayed(scrollRunnable, 3000)
                            }
                        }
                    }
                }
            }
            true
        }

    /**
     * Must be called before any snap or search navigation, because the lateinit fields read later
     * would throw otherwise. tops are the item offsets inside scrollView, indexed by adapter
     * position.
     */
    fun setScrollViews(
        scrollView: NestedScrollView,
        tops: List<Int>,
        sectionTextViews: List<TextView>
    ) {
        nestedScrollView = scrollView
        this.itemTops = tops
        this.sectionTextViews = sectionTextViews
    }

    fun search(keyword: String) {
        // The snap loop is cancelled for the whole search and is restarted by reset when auto
        // scrolling.
        handler.removeCallbacks(scrollRunnable)
        searchIndex = 0
        this.keyword = keyword
        data.filter {
            // Only sections that contain the keyword get keyPositions, and the match is
            // case-sensitive.
            if (!filterMode) it.sectionContent.contains(keyword)
            else it.sectionFilterContent.contains(keyword)
        }.forEach { item ->
            item.keyword = keyword

            val content =
                if (!filterMode) {
                    item.sectionContent
                } else item.sectionFilterContent
            var startIndex = 0
            var index = -1
            while (run {
                    index = content.indexOf(keyword, startIndex, ignoreCase = false)
                    index
                } != -1) {
                item.keyPositions.add(index)
                // Advancing by one finds overlapping occurrences: "aa" in "aaa" gives positions 0
                // and 1.
                startIndex = index + 1
            }
            // Adds to the existing count rather than replacing it.
            matchCount += item.keyPositions.size
        }
        // With searchIndex 0 this locates and scrolls to the first occurrence.
        locateKeyword()
        prevKeyIndex = keyIndex
        prevSearchSection = searchSectionIndex
        searchCallback(searchIndex, matchCount)
        notifyDataSetChanged()
    }

    /**
     * Copies the given entries into the adapter's own maps, replacing their previous contents.
     */
    fun setPlayTimeCaches(
        playPosWithItemPos: ConcurrentSkipListMap<Long, Int>,
        filterPlayPosWithItemPos: ConcurrentSkipListMap<Long, Int>
    ) {
        playPosToItem.clear()
        playPosToItem.putAll(playPosWithItemPos)
        filterPlayPosToItem.clear()
        filterPlayPosToItem.putAll(filterPlayPosWithItemPos)
    }

    /** 搜索导航 */
    fun navigateSearch(forward: Boolean) {
        // Forward wraps from the last match to 0 and backward wraps from 0 to matchCount - 1; with
        // matchCount 0 there is nothing to navigate.
        if (matchCount == 0) return
        // With matchCount 3, going forward from 2 gives 0 and going backward from 0 gives 2.
        searchIndex = if (forward) {
            (++searchIndex) % matchCount
        } else {
            if (searchIndex > 0) --searchIndex else matchCount - 1
        }

        // The sections are redrawn and the callback fires only when the index falls inside some
        // section's matches.
        if (locateKeyword()) {
            if (prevSearchSection != -1) {
                notifyItemChanged(prevSearchSection)
            }
            notifyItemChanged(searchSectionIndex)

            prevKeyIndex = keyIndex
            prevSearchSection = searchSectionIndex
            searchCallback(searchIndex, matchCount)
        }
    }

    /**
     * Walks the sections keeping a running total of matches. With sizes [2, 0, 3] and searchIndex
     * 3, the totals are 2, 2, 5, so it stops at section 2 with keyIndex 3 - (5 - 3) = 1. It
     * returns false when searchIndex is not below the final total.
     */
    private fun locateKeyword(): Boolean {
        var total = 0
        data.forEachIndexed { i, item ->
            val size = item.keyPositions.size
            total += size
            if (searchIndex < total) {
                keyIndex = (size - (total - searchIndex))
                searchSectionIndex = i
                // When no child view or TextView is found, there is no scroll, but the match is
                // still recorded and true is returned.
                val holder = recyclerView.getChildAt(searchSectionIndex)
                val tv = holder?.findViewById<TextView>(R.id.tv_section_content)
                tv?.let {
                    getLineBounds2(
                        it,
                        item.keyPositions[keyIndex]
                    ).apply {
                        // Scrolls so the matched line's top aligns with the top of the scroll
                        // view.
                        nestedScrollView.smoothScrollTo(
                            0,
                            itemTops[searchSectionIndex] + top
                        )
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * Passing notify false lets the caller refresh the list later.
     */
    fun setFilterMode(filterMode: Boolean, notify: Boolean) {
        this.filterMode = filterMode
        if (notify) {
            notifyDataSetChanged()
        }
    }

    fun stopAutoScroll() {
        autoScrolling = false
        handler.removeCallbacks(scrollRunnable)
    }

    /**
     * The first snap runs after 500 ms, and none is posted while a search is active.
     */
    fun startAutoScroll() {
        autoScrolling = true
        if (!hasKeyword()) {
            handler.removeCallbacks(scrollRunnable)
            handler.postDelayed(scrollRunnable, 500)
        }
    }

    /**
     * Sets up the proofreading banner and reject panel from the item's flags, then the text, the
     * highlight and the touch handler.
     */
    override fun convert(holder: BaseViewHolder, item: SectionBean) {
        val rlDispatch = holder.getView<View>(R.id.rl_dispatch)
        val tv = holder.getView<TextView>(R.id.tv_section_content)
        val rlReject = holder.getView<View>(R.id.rl_reject)

        // Hidden first because holders are reused. Only some branches below show it again.
        rlReject.visibility = View.GONE
        if (item.flag || item.isNormal) {
            holder.setGone(R.id.tv_edit, item.isShowEdit)
            rlDispatch.visibility = View.GONE
        } else {
            // A non-null editUsername marks a section proofread by another user and shows the
            // banner naming them.
            if (item.editUsername != null) {
                rlDispatch.visibility = View.VISIBLE

                holder.setText(R.id.tv1, "以下文字由 ")
                holder.setText(R.id.tv_edit_username, item.editUsername)
                holder.setText(R.id.tv2, " 精校")
                // isRead 0 means unread.
                if (item.isRead != null && item.isRead == 0) {

                    holder.setText(R.id.tv_dispatch_status, "未读")
                    holder.setTextColor(
                        R.id.tv_dispatch_status,
                        ContextCompat.getColor(mContext, R.color.color_gray_909ab2)
                    )
                    holder.setGone(R.id.tv_edit, false)
                } else {//已读

                    if (item.status == 0) {//未完成

                        holder.setGone(R.id.tv_edit, false)
                        // The status is "re-proofreading" only when isReject is 2 and rejectNum is
                        // above 0.
                        val desc = if (item.isReject != null && item.isReject == 2 &&
                            item.rejectNum > 0
                        ) "重新校对中" else {
                            "进行中"
                        }
                        holder.setText(R.id.tv_dispatch_status, desc)
                        holder.setTextColor(
                            R.id.tv_dispatch_status,
                            ContextCompat.getColor(mContext, R.color.color_red_f64102)
                        )

                        //驳回信息
                        if (item.isReject != null && item.isReject == 2) {
                            rlReject.visibility = View.VISIBLE

                            holder.setText(R.id.tv_desc, "您已将本次校对结果驳回，请等待对方重新校对...")
                            holder.setGone(R.id.tv_cancel, false)
                            holder.setGone(R.id.tv_confirm, false)
                        }
                    } else {
                        // A non-zero status means the proofreader has submitted, and the panel
                        // below depends on isReject.
                        rlReject.visibility = View.VISIBLE
                        //驳回信息
                        if (item.isReject != null && item.isReject == 0) {
                            // isReject 0 asks whether the user is satisfied and offers cancel and
                            // confirm.
                            holder.setGone(R.id.tv_edit, true)
                            holder.setText(R.id.tv_desc, "您对校对结果是否满意？")
                            holder.setGone(R.id.tv_cancel, true)
                            holder.setGone(R.id.tv_confirm, true)

                            if (item.rejectNum > 0) {
                                holder.setText(R.id.tv_dispatch_status, "已重新提交")
                                holder.setTextColor(
                                    R.id.tv_dispatch_status,
                                    ContextCompat.getColor(
                                        mContext,
                                        R.color.color_ast_dispatch_finished
                                    )
                                )
                                // Cancel and confirm clicks are registered only in this isReject 0
                                // branch.
                                holder.addOnClickListener(R.id.tv_cancel, R.id.tv_confirm)
                            } else {
                                holder.setText(R.id.tv_dispatch_status, "已提交")
                                holder.setTextColor(
                                    R.id.tv_dispatch_status,
                                    ContextCompat.getColor(
                                        mContext,
                                        R.color.color_ast_dispatch_finished
                                    )
                                )
                                holder.addOnClickListener(R.id.tv_cancel, R.id.tv_confirm)
                            }
                        } else {
                            // isReject 1 means the result was accepted, so the panel is hidden and
                            // the status shows completed.
                            if (item.isReject != null && item.isReject == 1) {
                                holder.setGone(R.id.tv_edit, true)
                                rlReject.visibility = View.GONE
                                holder.setText(R.id.tv_dispatch_status, "已完成")
                            } else {
                                rlReject.visibility = View.GONE
                                holder.setText(R.id.tv_dispatch_status, "已提交")
                            }
                            holder.setTextColor(
                                R.id.tv_dispatch_status,
                                ContextCompat.getColor(mContext, R.color.color_ast_dispatch_finished)
                            )
                        }
                    }
                }
            } else {
                // Sections without editUsername show no banner. Only tv_edit is set, from isReject
                // and status.
                if (item.isReject != null && item.isReject == 1) {
                    holder.setGone(R.id.tv_edit, true)
                } else if (item.isReject != null && item.isReject == 0 && item.status !=
                    0
                ) {
                    holder.setGone(R.id.tv_edit, true)
                } else {
                    holder.setGone(R.id.tv_edit, false)
                }
                rlDispatch.visibility = View.GONE
            }
        }
        holder.setText(R.id.tv_time, item.startTime)

        holder.addOnClickListener(R.id.tv_edit)

        val text = if (!filterMode) item.sectionContent else item.sectionFilterContent
        tv.text = text

        // Runs on every bind, so highlights follow notifyItemChanged and notifyDataSetChanged.
        highlightSection(matchOffset, item, tv, holder)

        // Set again on each bind so the handler captures this item and holder.
        tv.setOnTouchListener { v, event ->
            onSectionTouch(item, holder, tv, v, event)
        }
    }

    /**
     * An idle scroll state restarts the snap 3 s later, when no search is active and auto scroll
     * is on. Any other state cancels the pending snap.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    scrollState = newState
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (!hasKeyword() && autoScrolling) {
                            handler.removeCallbacks(scrollRunnable)
                            handler.postDelayed(scrollRunnable, 3000)
                        }
                    } else {
                        handler.removeCallbacks(scrollRunnable)
                    }
                }
            }
        )
        // Without an animator, the frequent notifyItemChanged calls during playback redraw without
        // change animations.
        recyclerView.itemAnimator = null
    }

    /**
     * 播放进度
     */
    fun onPlayProgress(progress: Long) {
        // With no data there is nothing to track, and playPosition is left unchanged.
        if (data.size == 0) return
        playPosition = progress
        val higherEntry =
            if (!filterMode) playPosToItem.higherEntry(progress) else filterPlayPosToItem.higherEntry(
                progress
            )
        higherEntry?.value?.let { index ->
            if (index < data.size) {
                val item = data[index]
                val playTimeCaches = item.playTimeCaches
                val playTimeFilterCaches = item.playTimeFilterCaches
                val pair = getPlayTimeRange(progress, playTimeCaches, playTimeFilterCaches)
                if (pair != null && pair.isNotEmpty()) {
                    matchText = pair[0]
                    matchOffset = pair[1].toInt()
                    // The first tracked progress sets curItemPos without any previous section to
                    // clear.
                    if (curItemPos == -1) {
                        curItemPos = index
                    } else {
                        if (index != curItemPos) {
                            prevItemPos = curItemPos
                            curItemPos = index
                            notifyItemChanged(prevItemPos)
                        }
                    }
                    // The current section is redrawn on every tick that finds a sentence, so the
                    // highlight follows playback.
                    notifyItemChanged(curItemPos)
                }
            }
        }
    }

    /**
     * Adds one entity per section with a non-empty wordList, keyed by the id of its first word.
     */
    fun buildUpdateRequest(
        appFileId: String,
        id: String
    ): EditorUpdateVoiceRequest {
        val arrayList = arrayListOf<EditorUpdateEntity>()
        data.filter {
            !it.wordList.isNullOrEmpty()
        }.forEach {
            arrayList.add(
                EditorUpdateEntity(
                    it.wordList,
                    it.wordList[0].id.toString()
                )
            )
        }
        return EditorUpdateVoiceRequest(
            appFileId,
            id,
            arrayList,
            AsrUtils.getCachedUserId()
        )
    }

    /**
     * Applies the state to position and to the following sections up to the next one with an
     * editUsername. With 6 items and editUsername set on item 4, position 2 updates items 2 and 3
     * and notifies the range (2, 2).
     */
    fun setRejectState(reject: Int, position: Int) {
        data[position].isReject = reject
        if (reject == 2) {
            data[position].status = 0
        }
        var i = position + 1
        // The last item has no followers, so only it is refreshed.
        if (i >= data.size) {
            notifyItemRangeChanged(position, 1)
            return
        }
        var count = 1
        for (j in i until data.size) {
            if (data[j].editUsername != null) {
                break
            }
            data[j].isReject = reject
            if (reject == 2) {
                data[j].status = 0
            }
            count++
        }
        notifyItemRangeChanged(position, count)
    }

    /**
     * Concatenates the word lists of all sections except the one at except, in adapter order.
     */
    fun getWordsExcept(except: Int): MutableList<ResultVoice.ResultDtoListBean> {
        val result = arrayListOf<ResultVoice.ResultDtoListBean>()
        data.forEachIndexed { index, item ->
            if (index == except) {

            } else {
                result.addAll(item.wordList)
            }
        }
        return result
    }

    /**
     * Returns every section's words in order with list substituted at index. data itself is left
     * unchanged.
     */
    fun replaceWordsAt(index: Int, list: MutableList<ResultVoice.ResultDtoListBean>): MutableList<ResultVoice.ResultDtoListBean> {
        val words = mutableListOf<ResultVoice.ResultDtoListBean>()
        for (i in data.indices) {
            if (i == index) {
                words.addAll(list)
            } else {
                val item = data[i]
                words.addAll(item.wordList)
            }
        }
        return words
    }

    /**
     * Clears all search state. When auto scrolling, it restarts the snap loop in 3 s.
     */
    fun reset() {
        handler.removeCallbacks(scrollRunnable)
        if (autoScrolling) {
            handler.postDelayed(scrollRunnable, 3000)
        }

        // Per-section keyword data is cleared and redrawn only when a search was active.
        if (hasKeyword()) {
            data.filter {
                it.keyPositions.isNotEmpty()
            }.forEach {
                it.apply {
                    keyword = null
                    keyPositions.clear()
                }
            }
            notifyDataSetChanged()
        }
        keyword = null
        matchCount = 0
        keyIndex = -1
        searchSectionIndex = -1
        prevKeyIndex = -1
        prevSearchSection = -1
    }

    /**
     * Adds each section's first and last play time keys to the index. firstKey and lastKey throw
     * NoSuchElementException on an empty cache, so every section needs entries.
     */
    fun buildPlayTimeIndex() {
        data.forEachIndexed { i, item ->
            playPosToItem[item.playTimeCaches.firstKey()] = i
            playPosToItem[item.playTimeCaches.lastKey()] = i

            // In the filtered index, each section's last filtered key maps to its position.
            filterPlayPosToItem[item.playTimeFilterCaches.lastKey()] = i
            filterPlayPosToItem[item.playTimeFilterCaches.lastKey()] = i
        }
    }

    companion object {
        /**
         * Returns the bounds of the line holding offset, relative to the TextView. tv.layout must
         * exist, so the view must already be laid out.
         */
        private fun getLineBounds2(tv: TextView, offset: Int): Rect =
            Rect().apply { tv.layout.getLineBounds(tv.layout.getLineForOffset(offset), this) }

        /**
         * Wraps the whole list in one entity keyed by its first word's id, so list must be
         * non-empty.
         */
        fun buildUpdateRequestForRange(
            appFileId: String,
            id: String,
            list: MutableList<ResultVoice.ResultDtoListBean>
        ): EditorUpdateVoiceRequest {
            val arrayList = arrayListOf<EditorUpdateEntity>()
            arrayList.add(
                EditorUpdateEntity(
                    list,
                    list[0].id.toString()
                )
            )
            return EditorUpdateVoiceRequest(
                appFileId,
                id,
                arrayList,
                AsrUtils.getCachedUserId()
            )
        }
    }

}
