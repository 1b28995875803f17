/*
 * Provides View visibility shorthands and a debounce check whose last click time and id are
 * file-level state shared by every caller.
 */
package cn.valvalio.xtsdk.core.utils

import android.view.View

private var lastClickTime: Long = 0
private var lastClickId = -1

fun View.hide() {
    this.visibility = android.view.View.GONE
}

fun View.show() {
    this.visibility = android.view.View.VISIBLE
}

fun isFastDoubleClick(id: Int): Boolean {
    return isFastDoubleClick(id, 1000)
}

/**
 * 判断是否快速点击
 * @param id 按钮id
 * @param min 最短触发时间(ms)
 */
fun isFastDoubleClick(id: Int, min: Long): Boolean {
    val time = System.currentTimeMillis()
    val timeD = time - lastClickTime
    // Returns true only for the same id within min ms of the last accepted click. For example, id
    // 5 at 1000 ms and again at 1400 ms with min 1000 is rejected. A rejected click does not
    // update the stored time, so the window counts from the accepted click.
    if (lastClickId == id && lastClickTime > 0 && timeD < min) {
        LogUtils.logDebug("isFastDoubleClick", "短时间内按钮多次触发")
        return true
    }
    lastClickTime = time
    lastClickId = id
    return false
}
