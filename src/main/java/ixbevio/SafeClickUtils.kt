/*
 * Click extensions that drop a click arriving within one second of the previous click on the same
 * listener, plus a TextWatcher that forwards only the final text. Each extension call keeps its
 * own timestamp in a captured local, so separate views or adapters never share one.
 */
package ixbevio

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/*
 * @file
 * @desc 防抖点击、防连点工具类，或者说是点击事件扩展类
 */

class TextChangedWatcher(private val onTextChanged: (String?) -> Unit) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * A null Editable is forwarded as a null string.
     */
    override fun afterTextChanged(s: Editable?) {
        //这里的字符是最新的值
        onTextChanged(s?.toString())
    }
}

/**
 * 1秒内防抖点击，请注意：不是1秒内连续点击，而是1秒内点击两次会出现防抖，超过1秒的点击间隔不会被防抖
 */
fun View.safeClick(onClick: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener { target ->
        if ((System.currentTimeMillis() - lastClickTime) > 1000) {
            onClick.invoke(this)
        }
        // The time is updated even for dropped clicks, so clicks at 0, 600, 1200 and 2300 ms fire
        // only at 0 and 2300. onClick receives the view the extension was called on.
        lastClickTime = System.currentTimeMillis()
    }
}

/**
 * 于 BaseQuickAdapter 的防抖 Item 点击设置
 */
fun BaseQuickAdapter<*, *>.setSafeItemClickListener(
    onClick: (view: View, position: Int) -> Unit
) {
    var lastClickTime = 0L
    setOnItemClickListener { adapter, view, position ->
        if ((System.currentTimeMillis() - lastClickTime) > 1000) {
            onClick.invoke(view, position)
        }
        lastClickTime = System.currentTimeMillis()
    }
}

fun BaseQuickAdapter<*, *>.setSafeItemChildClickListener(
    onClick: (view: View, position: Int) -> Unit
) {
    var lastClickTime = 0L
    setOnItemChildClickListener { adapter, view, position ->
        if ((System.currentTimeMillis() - lastClickTime) > 1000) {
            onClick.invoke(view, position)
        }
        lastClickTime = System.currentTimeMillis()
    }
}
