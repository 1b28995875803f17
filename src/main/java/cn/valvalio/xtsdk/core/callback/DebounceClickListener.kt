/*
 * Passes a click to onDebouncedClick only if intervalMillis has passed since the last accepted
 * click; the first click always passes because lastClickTime starts at 0.
 */
package cn.valvalio.xtsdk.core.callback

import android.view.View

abstract class DebounceClickListener(private val intervalMillis: Int = 600) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // The test is strictly greater, so a click exactly intervalMillis later is dropped, and
        // dropped clicks do not restart the window.
        if (currentTime - lastClickTime > intervalMillis) {
            // 非快速点击状态，执行点击操作
            onDebouncedClick(v)
            lastClickTime = currentTime
        }
    }

    abstract fun onDebouncedClick(v: View?)
}
