/*
 * Seeks playback to wherever the waveform is scrolled, using the activity's seekToWaveScroll.
 */
package com.evledex.asrsdk.ui;

import com.evledex.asrsdk.widget.AudioProgressView;

public final class    WaveScrollListener implements AudioProgressView.ScrollChangeListener {
    final AstResultActivity activity;

    public WaveScrollListener(AstResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStart() {
        // While paused, seeks during scrolling are throttled to one per 100 ms. While playing,
        // only onScrollEnd seeks.
        if (!activity.player .isPlaying()) {
            if (System.currentTimeMillis() - activity.lastSeekTime > 100) {
                activity.seekToWaveScroll();
                activity.lastSeekTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onScrollEnd() {
        activity.seekToWaveScroll();
    }
}
