package com.evledex.asrsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller around the waveform. While the user drags (and while the fling that follows
 * settles) each scroll step is reported with onScrollStart, and onScrollEnd follows once the wave
 * has stood still for 100 ms after the finger left. Scrolls made by the code are not reported.
 */
public class AudioProgressView extends HorizontalScrollView {
    public boolean isDragging;
    private boolean userScrolling;
    private ScrollChangeListener scrollChangeListener;
    private final Runnable scrollEndCheck = new Runnable() {
        @Override
        public void run() {
            if (!isDragging && userScrolling) {
                userScrolling = false;
                if (scrollChangeListener != null) {
                    scrollChangeListener.onScrollEnd();
                }
            }
        }
    };

    public AudioProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangeListener(ScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                isDragging = true;
                userScrolling = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                removeCallbacks(scrollEndCheck);
                postDelayed(scrollEndCheck, 100);
                break;
            default:
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (userScrolling) {
            if (scrollChangeListener != null) {
                scrollChangeListener.onScrollStart();
            }
            if (!isDragging) {
                removeCallbacks(scrollEndCheck);
                postDelayed(scrollEndCheck, 100);
            }
        }
    }

    public interface ScrollChangeListener {
        void onScrollStart();

        void onScrollEnd();
    }
}
