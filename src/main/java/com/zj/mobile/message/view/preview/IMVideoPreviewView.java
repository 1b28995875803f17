package com.zj.mobile.message.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * Video view of the preview pages that tells a listener when playback starts and pauses (burn
 * after reading messages count down only while their video plays).
 */
public class IMVideoPreviewView extends VideoView {

    private PlayPauseListener playPauseListener;

    public IMVideoPreviewView(Context context) {
        super(context);
    }

    public IMVideoPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMVideoPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayPauseListener(PlayPauseListener playPauseListener) {
        this.playPauseListener = playPauseListener;
    }

    @Override
    public void start() {
        super.start();
        if (playPauseListener != null) {
            playPauseListener.onPlay();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (playPauseListener != null) {
            playPauseListener.onPause();
        }
    }

    public interface PlayPauseListener {
        void onPlay();

        void onPause();
    }
}
