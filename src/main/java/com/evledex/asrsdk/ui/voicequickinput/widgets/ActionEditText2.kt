/*
 * Shows an animated GIF inside the editable text by inserting a fixed placeholder string and
 * covering it with an ImageSpan. startWaiting sets the active flag, deletes any earlier
 * placeholder, inserts a new one at the given index and spans it. stopWaiting clears the flag,
 * deletes the placeholder, detaches the span, stops the helper's animation and rewinds the GIF.
 * getContent returns the text with the placeholder stripped. onCreateInputConnection rewrites the
 * IME action options.
 */
package com.evledex.asrsdk.ui.voicequickinput.widgets

import android.content.Context
import android.text.Spannable
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import ixbevio.AsrTextViewHelper
import ixbevio.DrawableCacheImageSpan
import pl.droidsonroids.gif.GifDrawable

class ActionEditText2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs, android.R.attr.editTextStyle) {

    /**
     * Built on first access. The helper's loadGif result is cast to GifDrawable, so any other
     * drawable type throws ClassCastException at that point.
     */
    private val gifDrawableHolder: GifDrawable by lazy {
        AsrTextViewHelper.get().loadGif(context, "gif/colon.gif") as GifDrawable
    }

    /**
     * Set by startWaiting and cleared by stopWaiting. While it is false, updateWaitingSpan does
     * nothing.
     */
    private var waitingActive = false

    /**
     * Created once and reused by every later startWaiting. This means the same GifDrawable
     * instance is animated each time.
     */
    private var waitingSpan: ImageSpan? = null

    /**
     * 刷新ImageSpan
     */
    private fun updateWaitingSpan() {
        if (!waitingActive) return
        // If the placeholder is gone, for example because the user deleted it, the stale span is
        // detached instead of being re-attached.
        if (getWaitingImageKeyIndex() == -1) {
            this.text?.removeSpan(waitingSpan)
        } else {
            if (waitingSpan == null) {
                waitingSpan = getWaitingImageImageSpan()
            }
            val  keyIndex = getWaitingImageKeyIndex()
            // The span covers exactly the placeholder characters. Because it is
            // EXCLUSIVE_EXCLUSIVE, text typed at either edge stays outside the image.
            this.text?.setSpan(
                waitingSpan,
                keyIndex,
                keyIndex+WAITING_IMAGE_KEY.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            AsrTextViewHelper.get().startAnimation(this)
        }
    }

    /**
     * 删除ImageSpan
     */
    private fun removeWaitingSpan() {
        try {
            this.text?.removeSpan(waitingSpan)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun getWaitingImageImageSpan(): ImageSpan {
        // An ImageSpan measures its drawable by its bounds, so they are set to the GIF's intrinsic
        // size before wrapping it.
        gifDrawableHolder.setBounds(
            0,
            0,
            gifDrawableHolder.getIntrinsicWidth(),
            gifDrawableHolder.getIntrinsicHeight()
        )
        return DrawableCacheImageSpan(gifDrawableHolder)
    }

    private fun getWaitingImageKeyIndex(): Int {
        if (this.text == null) return -1
        // Only the first occurrence is found, so any text before it that matches the key would be
        // treated as the placeholder.
        return this.text?.indexOf(WAITING_IMAGE_KEY) ?: -1
    }

    /**
     * 结束播放
     */
    fun stopWaiting() {
        waitingActive = false
        val keyIndex = getWaitingImageKeyIndex()
        if (keyIndex != -1) {
            // The placeholder characters must be deleted as well as the span, or getContent would
            // still strip them but the raw text would keep them.
            this.text?.replace(
                keyIndex,
                keyIndex+WAITING_IMAGE_KEY.length,
                ""
            )
        }
        removeWaitingSpan()
        AsrTextViewHelper.get().stopAnimation(this)
        gifDrawableHolder.seekTo(0)  //重置到第一帧
    }

    /**
     * 开始等待
     */
    fun startWaiting(index: Int) {
        waitingActive = true
        val  keyIndex = getWaitingImageKeyIndex()
        if (keyIndex != -1) {  // 替换掉以前到
            this.text?.replace(
                keyIndex,
                keyIndex+WAITING_IMAGE_KEY.length, "")
        }
        // The index applies to the text after the earlier placeholder has been removed. If that
        // placeholder sat before index, later characters have already shifted left by its length.
        // An index past the text length makes insert throw.
        this.text?.insert(index, WAITING_IMAGE_KEY)
        // Places the caret at the start of the placeholder, that is, just before the GIF.
        setSelection(getWaitingImageKeyIndex())
        updateWaitingSpan()
    }

    /**
     *  获取文本
     */
    fun getContent():String {
        // Throws NullPointerException if the text is null.
        if (getWaitingImageKeyIndex() == -1) return this.text!!.toString()
        return this.text!!.toString().replace(WAITING_IMAGE_KEY, "")
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val inputConnection = super.onCreateInputConnection(outAttrs)
        // Precedence here is ((imeOptions and mask) and DONE) != 0, so any action sharing bits
        // with DONE (6) is replaced. For example, NEXT (5) gives 5 and 6 = 4, so it becomes DONE,
        // while NONE (1) gives 0 and is left alone.
        if (outAttrs.imeOptions and EditorInfo.IME_MASK_ACTION and EditorInfo.IME_ACTION_DONE != 0) {
            // x xor (x and mask) clears only the action bits, leaving the flags intact before DONE
            // is OR-ed in.
            outAttrs.imeOptions = outAttrs.imeOptions xor (outAttrs.imeOptions and EditorInfo.IME_MASK_ACTION)
            outAttrs.imeOptions = outAttrs.imeOptions or EditorInfo.IME_ACTION_DONE
        }
        if (outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION != 0) {
            // Clearing the no-enter-action flag lets the keyboard's enter key perform the action
            // instead of inserting a newline.
            outAttrs.imeOptions =
                outAttrs.imeOptions and EditorInfo.IME_FLAG_NO_ENTER_ACTION.inv()
        }
        return inputConnection
    }

    companion object {
        private const val WAITING_IMAGE_KEY = "-+-+-+{@{#{waiting-gif-placeholder}#}@}+-+-+-"
    }

}
