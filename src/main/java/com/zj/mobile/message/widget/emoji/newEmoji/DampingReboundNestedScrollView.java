/*
 * Adds an overscroll rubber band and a scroll switch to NestedScrollView. A move that pulls down
 * at the top, or up at the bottom, adds half the finger's travel to pulled, which becomes the
 * first child's translationY. Once pulled is non-zero, later moves keep adjusting it in either
 * direction. On up or cancel the child animates back to 0 over 200 ms. While canScroll is false,
 * touches are neither intercepted nor handled here.
 */
package com.zj.mobile.message.widget.emoji.newEmoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view of the emoji grid. Pulling beyond the top or bottom moves the content by half the
 * finger's way and it springs back on release; scrolling can be switched off while an emoji
 * preview follows the finger.
 */
public class DampingReboundNestedScrollView extends NestedScrollView {

    private boolean canScroll = true;
    private float lastY;
    private float pulled;

    public DampingReboundNestedScrollView(Context context) {
        super(context);
    }

    public DampingReboundNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DampingReboundNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returns without calling super, so the touch stays unconsumed and the content does not
        // scroll.
        if (!canScroll) {
            return false;
        }
        if (getChildCount() > 0) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // lastY is updated on every move as well, so dy is always the change since the
                    // previous event.
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = ev.getY() - lastY;
                    lastY = ev.getY();
                    boolean atTop = !canScrollVertically(-1);
                    boolean atBottom = !canScrollVertically(1);
                    // Enters the rubber band at an edge moving outward, or stays in it while a
                    // pull is already active.
                    if ((atTop && dy > 0) || (atBottom && dy < 0) || pulled != 0) {
                        pulled += dy / 2;
                        // If the pull crosses zero at a single edge, for example pulled down at
                        // the top and then moved up further, it resets to 0 so the content is not
                        // shifted the wrong way. When the content fits and both edges hold, either
                        // direction is allowed.
                        if ((atTop && pulled < 0 && !atBottom) || (atBottom && pulled > 0 && !atTop)) {
                            pulled = 0;
                        }
                        getChildAt(0).setTranslationY(pulled);
                        // While pulled, the move is consumed so the base class does not also
                        // scroll; at 0 it falls through to normal scrolling.
                        if (pulled != 0) {
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (pulled != 0) {
                        pulled = 0;
                        // Only the visual offset animates back; the scroll position itself never
                        // changed during the pull.
                        getChildAt(0).animate().translationY(0).setDuration(200).start();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
