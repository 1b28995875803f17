/*
 * A RecyclerView whose onTouchEvent always returns false, so touches reaching its own handler are
 * not consumed and go back to its parent.
 */
package com.zj.mobile.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

//recyclerview 不消费触摸事件
class NoClickRecyclerView: RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return false
    }
}
