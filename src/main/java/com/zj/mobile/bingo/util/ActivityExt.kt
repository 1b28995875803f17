/*
 * Gives an activity a transparent status bar, its content layout and a restyled shared header
 * whose back area closes the activity.
 */
package com.zj.mobile.bingo.util

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.utils.FunctionUtils

/**
 * 初始化沉浸式
 */

fun BaseActivity.initContentToolBar(
    layoutId: Int,
    title: String? = "",
) {
    FunctionUtils.setTransparentBar(this)
    setContentView(layoutId)
    // The header views are looked up only after setContentView, and each lookup is null-safe, so a
    // layout lacking one of these ids simply skips that step.
    findViewById<TextView>(R.id.new_head_title)?.text = title
    findViewById<TextView>(R.id.new_head_left_tv)?.visibility = View.GONE
    findViewById<ImageView>(R.id.new_head_back)?.setImageResource(R.drawable.back_white_new)
    findViewById<TextView>(R.id.new_head_title)?.setTextColor(resources.getColor(R.color.white))
    findViewById<LinearLayout>(R.id.new_head_back_ll)?.setOnClickListener {
        //防抖
        if (!InjectionWrapper.getTempInjection().isFastDoubleClick()) {
            this.finish()
        }
    }
}
