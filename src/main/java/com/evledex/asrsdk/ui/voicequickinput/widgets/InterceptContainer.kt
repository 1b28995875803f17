/*
 * A FrameLayout that, after setEnable(false), reports every touch as consumed without dispatching
 * it, so its children receive no touches until setEnable(true).
 */
package com.evledex.asrsdk.ui.voicequickinput.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class InterceptContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var enable = true

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (enable) {
            return super.dispatchTouchEvent(ev)
        } else {
            return true
        }
    }

    fun setEnable(enable: Boolean) {
        this.enable = enable
    }


}
