package com.zj.mobile.message.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * One shared MediaPlayer for playing voice messages.
 */
public class MediaManager {
    private static MediaPlayer mMediaPlayer;

    public interface PlayAudioErrorListener {
        void onError();
    }

    /**
     * Plays the file from position (in milliseconds). Completion goes to the completion listener;
     * a player error or a file that cannot be opened goes to the error listener.
     */
    public static void playSound(Context context, String filePath, int position,
                                 MediaPlayer.OnCompletionListener onCompletionListener,
                                 final PlayAudioErrorListener errorListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            mMediaPlayer.reset();
        }
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            mMediaPlayer.reset();
            if (errorListener != null) {
                errorListener.onError();
            }
            return true;
        });
        try {
            mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA).build());
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepare();
            if (position > 0) {
                mMediaPlayer.seekTo(position);
            }
            mMediaPlayer.start();
        } catch (Exception e) {
            if (errorListener != null) {
                errorListener.onError();
            }
        }
    }

    public static boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    /**
     * Stops what is playing; the player can be used again.
     */
    public static void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
