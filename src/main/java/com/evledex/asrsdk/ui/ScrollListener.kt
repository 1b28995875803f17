/*
 * Forwards waveform scroll events to the activity: a scroll start seeks only while paused, and a
 * scroll end always seeks.
 */
package com.evledex.asrsdk.ui

import com.evledex.asrsdk.widget.AudioProgressView

internal class ScrollListener(private val activity: AudioTranslateDetailActivity) :
    AudioProgressView.ScrollChangeListener {

    override fun onScrollStart() {
        if (!activity.mediaPlayer.isPlaying) {
            activity.updateWaveProgress()
        }
    }

    override fun onScrollEnd() {
        activity.updateWaveProgress()
    }
}
