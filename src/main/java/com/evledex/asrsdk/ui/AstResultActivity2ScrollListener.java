package com.evledex.asrsdk.ui;

import com.evledex.asrsdk.widget.AudioProgressView;

/**
 * Scroll listener on the wave's progress view that turns a scroll offset into a seek.
 */
public final class AstResultActivity2ScrollListener implements AudioProgressView.ScrollChangeListener {
    final AstResultActivity2 activity;

    public AstResultActivity2ScrollListener(AstResultActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStart() {
        // While paused, seeks during the drag run at most once every 100 ms. The final seek in
        // onScrollEnd is not throttled.
        if (!activity.mediaPlayer.isPlaying() && System.currentTimeMillis() - activity.lastClickTime > 100L) {
            AstResultActivity2.seekToScrollPosition(activity);
            activity.lastClickTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onScrollEnd() {
        AstResultActivity2.seekToScrollPosition(activity);
    }
}
