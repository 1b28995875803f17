/*
 * A GridLayoutManager whose vertical scrolling can be turned off at runtime. While canScroll is
 * false, canScrollVertically returns false. Otherwise it defers to the superclass, so a horizontal
 * grid still never scrolls vertically.
 */
package com.zj.mobile.message.widget.emoji.emojigroup;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class MyGridLayoutManager extends GridLayoutManager {
    /**
     * Starts true, so the grid scrolls normally until setCanScroll(false) is called.
     */
    private boolean canScroll = true;
    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean canScrollVertically() {
        return canScroll && super.canScrollVertically();
    }
}
