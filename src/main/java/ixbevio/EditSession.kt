/*
 * Paints a TextView's spans for playback progress and for keyword search matches. It remembers the
 * last progress, position, keyword and selected match, so a call with unchanged inputs does
 * nothing unless resetText is set. Background and key color spans are stored per text offset and
 * reused, and they are dropped whenever matchState is 2. matchState 0 makes the next
 * updateHighlight paint every keyword position and then switch to 1, and reset returns it to 2.
 */
package ixbevio

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import java.util.concurrent.ConcurrentSkipListMap

class EditSession() {

    companion object {
        @JvmStatic
        fun findCachedAfter(caches: ConcurrentSkipListMap<Long, String>, eventTime: Long): String? {
            if (eventTime == -1L) {
                return null
            }
            return caches.higherEntry(eventTime)?.value
        }

        private fun applySpans(
            spannable: Spannable,
            fgSpan: ForegroundColorSpan,
            bgSpan: BackgroundColorSpan?,
            start: Int,
            end: Int
        ) {
            if (bgSpan != null) {
                spannable.setSpan(bgSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            spannable.setSpan(fgSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    /**
     * 上次进行到的进度，若和当前一样，可以不用更新高亮
     */
    private var lastProgressive: StringBuilder? = null
    private var lastPosition: Int? = null
    private var lastKeyword: String? = null
    private var lastKeyIndex: Int? = null

    private val searchKeyBgSpans = hashMapOf<Int, BackgroundColorSpan>()
    private val searchKeyForegroundSpans = hashMapOf<Int, KeyColorSpan>()

    private val progressSpan = ForegroundColorSpan(Color.parseColor("#ff477bff"))

    /*
        0--匹配结果为空
        1--匹配满足中
        2--未匹配
     */
    var matchState: Int = 2
    /**
     * Set by findFilterIndex to the key it found, or to -1 when none was found.
     */
    @JvmField
    var currentIndex: Int = -1

    fun findFilterIndex(position: Int, filterIndexCaches: ConcurrentSkipListMap<Int, Int>):Int {
        // floorEntry takes the largest key at or below position. With keys 0 and 40 and a position
        // of 35, the result is key 0's value and currentIndex becomes 0. Below every key,
        // currentIndex is -1 and the result is 0.
        val entry = filterIndexCaches.floorEntry(position)
        entry?.let {
            currentIndex = entry.key
            return entry.value
        }
        currentIndex = -1
        return 0
    }

    private fun getBgSpan(position: Int): BackgroundColorSpan {
        // Creates one grey span per offset on first use and returns that same object afterwards,
        // so setting it again moves the existing span instead of adding another.
        return if (searchKeyBgSpans[position] == null) {
            val new = BackgroundColorSpan(Color.parseColor("#c8c8c8"))
            searchKeyBgSpans[position] = new
            new
        } else {
            searchKeyBgSpans[position]!!
        }
    }

    private fun getKeySpan(
        position: Int,
        colorHex: String,
        replace: Boolean,
        spannable: Spannable?
    ): KeyColorSpan {
        // With replace, the old span at this offset is taken off the text and a fresh one is
        // stored. Otherwise the stored span is created if missing, or has its colorValue changed
        // in place.
        return if (replace) {
            val new = KeyColorSpan(Color.parseColor(colorHex))
            val oldSpan = searchKeyForegroundSpans[position]
            if (oldSpan != null && spannable != null) {
                spannable.removeSpan(oldSpan)
            }
            searchKeyForegroundSpans[position] = new
            new
        } else if (searchKeyForegroundSpans[position] == null) {
            val new = KeyColorSpan(Color.parseColor(colorHex))
            searchKeyForegroundSpans[position] = new
            new
        } else {
            searchKeyForegroundSpans[position]!!.apply {
                colorValue = Color.parseColor(colorHex)
            }
        }
    }

    private fun keySpanOf(position: Int, colorHex: String): KeyColorSpan {
        return getKeySpan(position, colorHex, replace = false, spannable = null)
    }

    /**
     * Paints every listed match over keyword.length characters: red for the one at selectedIndex,
     * black for the rest.
     */
    private fun highlightKeyPositions(
        keyword: String,
        spannable: Spannable,
        selectedIndex: Int,
        positions: List<Int>
    ) {
        val keyLen = keyword.length
        // Spans are keyed by text offset here as elsewhere, so each match has one entry per map.
        positions.indices.forEach {
            val pos = positions[it]
            applySpans(
                spannable,
                keySpanOf(pos, if (it == selectedIndex) "#ff0000" else "#000000"),
                getBgSpan(pos),
                pos,
                pos + keyLen
            )
        }
    }

    /**
     * Draws with the mutable colorValue rather than the constructor color, so an attached span can
     * change color on its next draw without being removed.
     */
    private class KeyColorSpan(color: Int) : ForegroundColorSpan(color) {
        var colorValue = color
        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.color = colorValue
        }
    }

    var resetText = false
    var timestamp: Long = 0

    /**
     * After this, lastKeyIndex is null, so the next updateHighlight passes its change check and,
     * with matchState 2, drops the old search spans.
     */
    fun reset() {
        matchState = 2
        lastKeyIndex = null
        lastKeyword = null
    }

    /**
     * @param highlightKey 是否高亮当前选中的关键字
     * @param tvContent 显示内容的文本控件
     * @param curProgressive 当前进度文本
     * @param fullText 转换结果
     * @param position 进度高亮的起始位置
     * @param keyword 搜索关键字
     * @param keyPositions 在当前转换结果中关键字位置
     * @param keyIndex 点击时关键词索引
     */
    fun updateHighlight(
        highlightKey: Boolean,
        tvContent: TextView,
        curProgressive: StringBuilder,
        fullText: String,
        position: Int,
        keyword: String?,
        keyPositions: List<Int>,
        keyIndex: Int
    ) {

        //外部强制更新文本，数据都已更新
        if (resetText || (lastProgressive?.toString() != curProgressive.toString()
                    || lastPosition == null || lastPosition != position
                    || lastKeyword != keyword || lastKeyIndex == null || keyIndex != lastKeyIndex)
        ) {

            // With resetText, a new SpannableString of fullText is built and later set on the
            // view. Otherwise the view's current text is edited in place, so it must already be a
            // Spannable.
            val spannable: Spannable = if (resetText) {
                SpannableString(fullText)
            } else {
                tvContent.text as Spannable
            }

            // With no active search (state 2), the stored spans are taken off the existing text
            // before the maps are cleared. A fresh SpannableString has none to remove.
            if (!resetText && matchState == 2 && searchKeyBgSpans.isNotEmpty()) {
                for (span in searchKeyBgSpans.values) {
                    spannable.removeSpan(span)
                }
                for (span in searchKeyForegroundSpans.values) {
                    spannable.removeSpan(span)
                }
            }

            if (matchState == 2) {
                searchKeyBgSpans.clear()
                searchKeyForegroundSpans.clear()
            }

            //正常进度高亮
            if (curProgressive.toString().isNotEmpty() && position + curProgressive.length <= fullText.length) {
                // Progress colors curProgressive.length characters starting at position, and is
                // skipped if it would run past fullText. For example, position 10 with 5
                // characters colors offsets 10 to 14.
                val progressEnd = position + curProgressive.length
                spannable.setSpan(
                    progressSpan,
                    position,
                    progressEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                //更新搜索进度的关键字高亮（只计算period的）
                if (keyword != null) {
                    val keyLen = keyword.length
                    // keyIndex must be a valid index into keyPositions here. The scan includes
                    // matches starting at or before progressEnd, and it paints the match at
                    // keyPositions[keyIndex] red and the others black.
                    val curSelectedKeyHeader = keyPositions[keyIndex]
                    var i = fullText.indexOf(keyword, position)
                    while (i != -1 && i <= progressEnd) {
                        val keyEnd = i + keyLen
                        if (i == curSelectedKeyHeader) {
                            applySpans(
                                spannable,
                                getKeySpan(i, "#ff0000", replace = true, spannable),
                                getBgSpan(i),
                                i,
                                keyEnd
                            )
                        } else {
                            applySpans(
                                spannable,
                                getKeySpan(i, "#000000", replace = true, spannable),
                                getBgSpan(i),
                                i,
                                keyEnd
                            )
                        }
                        // Searching again from one past the current start also finds overlapping
                        // matches.
                        i = fullText.indexOf(keyword, i + 1)
                    }
                }
            }

            if (highlightKey && keyword != null) {
                // After the first full paint, only the previously selected match is set back to
                // black and the current one is set red.
                if (matchState == 0) {
                    highlightKeyPositions(keyword, spannable, keyIndex, keyPositions)
                    matchState = 1
                } else {
                    val keyLen = keyword.length
                    lastKeyIndex?.let {
                        val prevPos = keyPositions[it]
                        applySpans(
                            spannable,
                            keySpanOf(prevPos, "#000000"),
                            getBgSpan(prevPos),
                            prevPos,
                            prevPos + keyLen
                        )
                    }
                    val curPos = keyPositions[keyIndex]
                    applySpans(
                        spannable,
                        keySpanOf(curPos, "#ff0000"),
                        getBgSpan(curPos),
                        curPos,
                        curPos + keyLen
                    )
                }
            }

            lastProgressive = curProgressive
            lastPosition = position
            lastKeyword = keyword
            lastKeyIndex = keyIndex

            // Edited text only needs a redraw. A new SpannableString must be set on the view, and
            // resetText is cleared so later calls edit in place.
            if (!resetText) {
                tvContent.invalidate()
            } else {
                tvContent.text = spannable
                resetText = false
            }
        }
    }

}
