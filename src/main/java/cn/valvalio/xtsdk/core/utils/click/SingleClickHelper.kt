package cn.valvalio.xtsdk.core.utils.click

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.View
import cn.valvalio.xtsdk.core.R

/*
 * 全局点击事件简易辅助间隔点击封装
 */

fun View.onSingleClick(
    intervalMillis: Int? = ClickConfig.intervalMillis,
    perFragment: Boolean? = true,
    listener: View.OnClickListener? = null
) {
    if (listener == null) return
    // Registering replaces any listener already set on this view; a null listener returns early
    // and leaves the old one in place.
    setOnClickListener { clickedView ->
        this.throttleClick(
            intervalMillis
                ?: ClickConfig.intervalMillis, perFragment ?: true, listener
        )
    }
}

/**
 * With perFragment, the timestamp is stored on the Activity's decor view, so a click on any
 * throttled view there blocks the others for the interval. Without an Activity, or with
 * perFragment false, each view keeps its own time.
 */
fun View.throttleClick(
    intervalMillis: Int,
    perFragment: Boolean,
    listener: View.OnClickListener
) {
    // 计算作用域标记对象
    val scopeTarget = if (perFragment) findActivity()?.window?.decorView ?: this else this

    // 查找上次点击时间
    val lastClickMillis = scopeTarget.getTag(R.id.single_click_tag_last_single_click_millis)
        .let { if (it is Long) it else 0L }

    // A missing tag counts as 0, so the first click always passes. With 1500 ms, a click at uptime
    // 1000 then one at 2400 is dropped and one at 2500 passes. Uptime does not jump when the wall
    // clock is changed.
    if (SystemClock.uptimeMillis() - lastClickMillis >= intervalMillis) {
        // The time is stored before the listener runs, so a click made inside the listener is
        // already throttled.
        scopeTarget.setTag(R.id.single_click_tag_last_single_click_millis, SystemClock.uptimeMillis())
        listener.onClick(this)
    }
}

/**
 * 查找 Activity
 *
 * @return Activity
 */
private fun View.findActivity(): Activity? {
    var context: Context = this.context
    // Walks the wrapper chain, as a view's context can be a wrapper around the Activity; returns
    // null once a non-wrapper base is reached.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
