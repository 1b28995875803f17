package com.evledex.asrsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view for a growing transcript. scrolling is true while the content moves and turns false
 * 100 ms after it stops; isScrolledUp is true while the bottom is out of sight. The listener hears
 * each change of that state: true when the bottom is reached again, false when it is left.
 */
public class AbdeckschieberScrollView extends ScrollView {
    public boolean scrolling;
    public boolean isScrolledUp;
    private OnScrollListener onScroll;
    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            scrolling = false;
        }
    };

    public AbdeckschieberScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScroll(OnScrollListener listener) {
        onScroll = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        scrolling = true;
        removeCallbacks(stopCheck);
        postDelayed(stopCheck, 100);
        boolean atBottom = getChildCount() == 0 || t + getHeight() >= getChildAt(0).getHeight() - 1;
        if (isScrolledUp == atBottom) {
            isScrolledUp = !atBottom;
            if (onScroll != null) {
                onScroll.onScroll(atBottom);
            }
        }
    }

    public interface OnScrollListener {
        void onScroll(boolean atBottom);
    }
}
