/*
 * Detects the soft keyboard closing by comparing the window's visible height on each layout pass
 * with a baseline held in a shared IntRef, where zero means no baseline has been recorded yet.
 */
package ixbevio

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

class KeyboardUtils2 {
    class KeyboardVisibilityListener  constructor(
        private val view: View,
        private val ref: Ref.IntRef, //参考的高度
        private val listener: KeyboardListener?
    ) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)

            // 获取当前窗口可见内容的高度
            val visibleHeight = rect.height()
            if (ref.element == 0) {
                ref.element = visibleHeight
                return
            }

            if (ref.element == visibleHeight) {
                return
            }

            // With a baseline of 2000 and a visible height of 1200 the difference is 800, which
            // counts as the keyboard opening: the baseline moves to 1200 without a callback. A
            // later height of 2000 grows by 800 and fires onKeyboardHidden. Changes of 200 or less
            // leave the baseline as it is.
            val keyboardHeightDiff: Int = ref.element - visibleHeight
            if (keyboardHeightDiff > 200) { // 键盘高度大于200认为键盘已弹起
                ref.element = visibleHeight
            } else if ((visibleHeight - ref.element) > 200) {  // 隐藏键盘时

                if (listener != null) {
                    listener.onKeyboardHidden()
                }
                ref.element = visibleHeight
            }
        }
    }
}
