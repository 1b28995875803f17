/*
 * Keeps one static MediaPlayer for the whole process. playSound releases any earlier player before
 * it creates the next one. pause and resume switch it through the paused flag, and release frees
 * it and clears that flag; all four methods share the same two static fields.
 */
package moa.simbest.ha.chinamobile.com.maip.ui.tuyaAndAudioRecorder;

import android.media.MediaPlayer;

/**
 * 语音附件的播放器，全应用一个：页面进入后台时暂停，回到前台时继续
 */
public class MediaPlayerManager {

    private static MediaPlayer mediaPlayer;
    private static boolean paused;

    /**
     * Plays the audio file, stopping whatever played before; the listener hears the end.
     */
    public static void playSound(String path, MediaPlayer.OnCompletionListener listener) {
        release();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(listener);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            paused = false;
        } catch (Exception e) {
            // The instance is kept before release, so the listener still hears an end, with the
            // failed and now released player, when the file cannot be played.
            MediaPlayer failed = mediaPlayer;
            release();
            if (listener != null) {
                listener.onCompletion(failed);
            }
        }
    }

    public static void pause() {
        // Only a playing player is paused and flagged, so resume cannot restart a sound that had
        // already finished.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
    }

    /**
     * Continues only what pause stopped.
     */
    public static void resume() {
        if (mediaPlayer != null && paused) {
            mediaPlayer.start();
            paused = false;
        }
    }

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        paused = false;
    }
}
