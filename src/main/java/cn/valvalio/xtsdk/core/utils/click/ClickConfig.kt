package cn.valvalio.xtsdk.core.utils.click

import android.view.View

/**
 * 全局点击事件封装模块配置
 */
object ClickConfig {

    /**
     * 默认点击间隔（毫秒）
     */
    var intervalMillis: Int = 1500
        /**
         * Read-only from outside, so every caller that omits an interval shares the same 1500 ms
         * window.
         */
        private set

    /**
     * 为 View 设置防重复点击的单击监听
     *
     * @param view          View 对象
     * @param listener      单击监听
     */
    @JvmStatic
    fun setSingleClickListener(view: View, listener: View.OnClickListener) {
        // Uses the default interval and the shared per-Activity scope, so this button is also
        // throttled against other buttons in the same Activity.
        view.onSingleClick(listener = listener)
    }
}
