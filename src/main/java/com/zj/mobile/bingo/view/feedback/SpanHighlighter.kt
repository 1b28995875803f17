/*
 * Gives a background color to the CenterImageSpan objects of a Spannable, so that a selected range
 * is colored and the rest is reset to 0. highlightSelection splits the text into the parts before,
 * inside and after the selection and passes each part to setSpanBgColor with its color.
 * setSpanBgColor does not query spans by range: it reads the spannable's "mSpans" field by
 * reflection through getFieldValue and walks that array. clearHighlight resets every
 * CenterImageSpan in the whole text to 0.
 */
package com.zj.mobile.bingo.view.feedback

import android.text.Spannable
import android.text.TextUtils
import com.zj.mobile.message.widget.emoji.newEmojiimg.CenterImageSpan

class SpanHighlighter {
    companion object {
        // Reads a declared field by reflection, walking up the class hierarchy until it is found.
        private fun getFieldValue(obj: Any?, name: String): Any? {
            // Stays null when the object is null, the name is empty, or no class on the way up
            // declares the field.
            var result: Any? = null

            if (obj == null || TextUtils.isEmpty(name)) {
                return null
            }

            var c: Class<*>? = obj.javaClass
            while (c != Any::class.java) {
                try {
                    // getDeclaredField throws when this class does not declare the name; the catch
                    // then moves to the superclass, and the first class that declares it ends the
                    // loop.
                    val f = c?.getDeclaredField(name)
                    f?.setAccessible(true)
                    if (f != null) {
                        result = f.get(obj)
                    }
                    break
                } catch (e: Exception) {
                    e.printStackTrace()
                    c = c?.superclass
                }

            }

            return result
        }

        fun highlightSelection(mSpannable: Spannable, mSelectionInfo: SelectionInfo, color: Int) {
            // For example, length 10, start 3 and end 7 give [0,3) and [7,10) color 0, and [3,7)
            // the given color.
            var spannable = mSpannable.subSequence(0, mSelectionInfo.start) as Spannable
            setSpanBgColor(spannable, 0)

            spannable = mSpannable.subSequence(mSelectionInfo.start, mSelectionInfo.end) as Spannable
            setSpanBgColor(spannable, color)

            spannable = mSpannable.subSequence(mSelectionInfo.end, mSpannable.length) as Spannable
            setSpanBgColor(spannable, 0)
        }

        private fun setSpanBgColor(spannable: Spannable?, color: Int) {
            // TextUtils.isEmpty is true for both null and zero length, so an empty part of the
            // selection is skipped.
            if (TextUtils.isEmpty(spannable)) {
                return
            }

            // The cast gives null when the field was not found, and then nothing is changed.
            val items = getFieldValue(spannable, "mSpans") as Array<Any>?
            if (items != null) {
                for (item in items) {
                    if (item is CenterImageSpan) {
                        // Writes only when the color differs, so spans that already have the
                        // target color are left alone.
                        if (item.bgColor != color)
                            item.bgColor = color
                    }
                }
            }
        }

        fun clearHighlight(spannable: Spannable?) {
            if (spannable == null) {
                return
            }

            setSpanBgColor(spannable, 0)
        }
    }
}
