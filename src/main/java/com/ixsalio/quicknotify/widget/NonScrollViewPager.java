/*
 * A ViewPager with swiping off by default. While scrollEnabled is false it neither intercepts nor
 * consumes touches, so children and parents receive them. setScanScroll turns normal touch paging
 * back on.
 */
package com.ixsalio.quicknotify.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonScrollViewPager extends ViewPager {

    private boolean scrollEnabled = false;

    public NonScrollViewPager(Context context) {
        super(context);
    }

    public NonScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollEnabled)
            return super.onInterceptTouchEvent(ev);
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when disabled lets the event pass to the views behind instead of paging.
        if (scrollEnabled)
            return super.onTouchEvent(ev);
        else
            return false;
    }
}
