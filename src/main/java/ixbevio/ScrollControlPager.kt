/*
 * Makes swipe paging switchable: until setScroll(true), the pager neither intercepts child touches
 * nor pages.
 */
package ixbevio

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

open class ScrollControlPager : ViewPager {

    private var scrollEnabled = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        return super.dispatchTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return scrollEnabled && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true while disabled consumes the gesture instead of passing it to parents.
        return if (scrollEnabled) {
            super.onTouchEvent(event)
        } else true
    }

    fun setScroll(bool: Boolean) {
        scrollEnabled = bool
    }
}
