/*
 * Keeps a ViewPager2 from taking over drags that this host's first child can still scroll along
 * the pager's own axis. On each intercepted event it finds the nearest ViewPager2 ancestor. If the
 * child scrolls along that axis, ACTION_DOWN asks all ancestors not to intercept. ACTION_MOVE past
 * the touch slop then keeps or releases that request based on drag direction and the child's
 * remaining scroll. The host itself never intercepts; FrameLayout's default decides that.
 */
package com.zj.mobile.message.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

//嵌套在ViewPager2中的可滚动子view的容器，子view能朝ViewPager2方向滚动时，阻止ViewPager2拦截滑动事件
class NestedScrollableHost : FrameLayout {
    private var touchSlop = 0
    private var downX = 0f
    private var downY = 0f
    constructor(context: Context) : super(context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Walks up the parent chain to the nearest ViewPager2; null when there is none, which switches
     * the touch handling off.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null


    private fun canScrollChild(orientationTypeValue: Int, delta: Float): Boolean {
        // A finger moving right or down (delta > 0) gives direction -1, asking whether the child's
        // content can still move back toward its start.
        val direction = -Math.signum(delta).toInt()
        return when (orientationTypeValue) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }
    private fun handleTouchEvent(ev: MotionEvent) {
        val orientation = parentViewPager?.orientation ?: return

        // Early return if child can't scroll in same direction as parent
        if (!canScrollChild(orientation, -1f) && !canScrollChild(orientation, 1f)) {
            return
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // requestDisallowInterceptTouchEvent travels up from the direct parent to the
                // ViewPager2, so the pager stays out until MOVE decides.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // The pager-axis distance is halved, so it must exceed twice the cross-axis
                // distance to count as along the pager: for a horizontal pager, dx=30 and dy=20
                // give 15 against 20, a perpendicular gesture.
                val scaledDx = Math.abs(dx) * if (isVpHorizontal) .5f else 1f
                val scaledDy = Math.abs(dy) * if (isVpHorizontal) 1f else .5f

                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Along the pager axis, the child keeps the drag only while it can scroll
                        // that way; at its edge the pager may take over.
                        if (canScrollChild(orientation, if (isVpHorizontal) dx else dy)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }
}
