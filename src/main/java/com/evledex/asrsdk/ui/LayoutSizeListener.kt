/*
 * Once the waveform container has a nonzero width, sets the waveform view's left and right margins
 * to half that width and its height to 50 dp, so scroll offset 0 places the waveform's start at
 * the container's center. The listener removes itself at that point, so it runs once.
 */
package com.evledex.asrsdk.ui

import android.view.ViewGroup
import android.view.ViewTreeObserver

import ixbevio.ScreenUtils2

import com.evledex.asrsdk.R
import com.evledex.asrsdk.widget.AsrWaveView
import com.evledex.asrsdk.widget.AudioProgressView

internal class LayoutSizeListener(private val activity: AudioTranslateDetailActivity) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (activity.findViewById<AudioProgressView>(R.id.layout_pcm_wave).width != 0) {
            activity.findViewById<AudioProgressView>(R.id.layout_pcm_wave).viewTreeObserver
                .removeOnGlobalLayoutListener(this)
            val params = activity.findViewById<AsrWaveView>(R.id.pcm_wave_view)
                .layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = activity.findViewById<AudioProgressView>(R.id.layout_pcm_wave).width / 2
            params.rightMargin = params.leftMargin
            params.height = ScreenUtils2.dpToPxRounded(50f)
            activity.findViewById<AsrWaveView>(R.id.pcm_wave_view).layoutParams = params
        }
    }
}
