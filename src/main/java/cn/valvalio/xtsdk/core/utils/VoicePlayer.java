/*
 * Plays a raw audio resource, optionally looping and with vibration, on one background
 * HandlerThread created on first use. play records the listener and system services, then posts a
 * PlayerTask. The task replaces any current MediaPlayer, routes audio to Bluetooth SCO or the
 * speaker, and starts playback. The single player, listener and vibrate flag are static and shared
 * by all calls, guarded by the PlayerThread class lock that stop, the task and the completion
 * callback all take. A new play therefore cuts off the previous sound.
 */
package cn.valvalio.xtsdk.core.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Vibrator;
import android.text.TextUtils;

import java.io.IOException;

import cn.valvalio.xtsdk.core.AppHolder;

/**
 * 语音播放工具
 *
 */
public final class VoicePlayer {
    private static PlayerThread playerThread;
    /**
     * volatile so that the unlocked first check in ensureHandler sees a fully built Handler.
     */
    private static volatile Handler handler;
    private static MediaPlayer mediaPlayer;
    static Vibrator vibrator;
    static AudioManager audioManager;
    /**
     * Set only by the noVibrate overload and never reset, so it carries over to later plays made
     * through the other overloads.
     */
    private static boolean vibrateDisabled;
    /**
     * Only one listener is held; each play replaces it, with null when none is given.
     */
    private static OnCompleteListener completeListener;

    /**
     * Calls {@link #play(int, boolean, OnCompleteListener)} with a null listener.
     */
    public static void play(int resId, boolean looping) {
        play(resId, looping, null);
    }

    /**
     * Calls {@link #play(int, boolean, OnCompleteListener)} with a null listener.
     */
    public static void play(int resId, boolean looping, boolean noVibrate) {
        // The flag is stored before the task is posted, so the task reads the new value when it
        // runs.
        vibrateDisabled = noVibrate;
        play(resId, looping, null);
    }

    public static void play(int resId, boolean looping, OnCompleteListener listener) {
        // Both services are fetched on the caller's thread and stored in shared fields before
        // posting, so the task finds vibrator already set.
        audioManager = (AudioManager) AppHolder.getInstance().getApplication().getSystemService(Context.AUDIO_SERVICE);

        vibrator = (Vibrator) AppHolder.getInstance().getApplication().getSystemService(Context.VIBRATOR_SERVICE);

        completeListener = listener;
        Handler h = ensureHandler();
        // The resource descriptor is opened on the caller's thread in the PlayerTask constructor,
        // and the task closes it after setup.
        h.post(new PlayerTask(AppHolder.getInstance().getApplication(), resId, looping));
    }

    /**
     * Stops and releases the current player and cancels vibration. It also turns the speakerphone
     * off whenever the audio service has been obtained.
     */
    public static void stop() {
        synchronized (PlayerThread.class) {
            if (audioManager != null) {
                audioManager.setSpeakerphoneOn(false);
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                vibrator.cancel();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Works like stop(), except the speakerphone is turned off only when bySdk is true.
     */
    public static void stop(boolean bySdk) {
        synchronized (PlayerThread.class) {
            if (audioManager != null && bySdk) {
                audioManager.setSpeakerphoneOn(false);
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                vibrator.cancel();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Double-checked locking makes the thread and Handler once. getLooper waits until the new
     * thread's looper is ready.
     */
    private static Handler ensureHandler() {
        if (handler == null) {
            synchronized (PlayerThread.class) {
                if (handler == null) {
                    playerThread = new PlayerThread();
                    playerThread.start();
                    handler = new Handler(playerThread.getLooper());
                }
            }
        }
        return handler;
    }

    static class PlayerThread extends HandlerThread {
        PlayerThread() {
            super("voice-player");
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
        }
    }

    static class PlayerTask implements Runnable {
        private final String dataPath;
        private final boolean looping;
        private final AssetFileDescriptor rawFd;
        private Context context;

        PlayerTask(Context context, int resId, boolean looping) {
            this.context = context;
            this.dataPath = null;
            this.looping = looping;
            this.rawFd = context.getResources().openRawResourceFd(resId);
        }

        @Override
        public void run() {
            if (audioManager == null) {
                audioManager = (AudioManager) AppHolder.getInstance().getContext().getSystemService(Context.AUDIO_SERVICE);
            }

            // Vibration runs in vibrate mode, or in normal mode unless it has been disabled;
            // silent mode never vibrates. The pattern repeats from index 0 until cancelled.
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE ||
                    (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && !vibrateDisabled)) {
                vibrator.cancel();

                vibrator.vibrate(new long[]{100, 400, 600, 800}, 0);
            }

            // Any player left from an earlier play is stopped and released first under the lock,
            // so only one sound plays at a time.
            synchronized (PlayerThread.class) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    vibrator.cancel();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            try {
                mediaPlayer = new MediaPlayer();
                // Communication mode is set before the output route is chosen. With A2DP on, SCO
                // is restarted and enabled; otherwise the speakerphone is turned on.
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                if (audioManager.isBluetoothA2dpOn()) {
                    audioManager.stopBluetoothSco();
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setBluetoothScoOn(false);
                    audioManager.startBluetoothSco();
                    audioManager.setBluetoothScoOn(true);
                } else {
                    audioManager.setSpeakerphoneOn(true);
                }
                if (mediaPlayer == null) {
                    return;
                }
                // The completion callback is a static method that compares the finished player
                // with the current one.
                mediaPlayer.setOnCompletionListener(PlayerTask::onPlaybackComplete);
                // dataPath is final and set to null by the only constructor, so the raw resource
                // descriptor is always the source.
                if (TextUtils.isEmpty(dataPath)) {
                    mediaPlayer.setDataSource(rawFd);
                } else {
                    mediaPlayer.setDataSource(dataPath);
                }
                mediaPlayer.setLooping(looping);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                // On any setup failure, vibration is stopped, the half-built player is released
                // and the listener is notified, as it would be for a normal completion.
                vibrator.cancel();
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                if (completeListener != null) {
                    completeListener.onComplete();
                }
            } finally {
                // The descriptor is closed whether setup succeeded or not; each task owns its own
                // descriptor.
                if (rawFd != null) {
                    try {
                        rawFd.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            }
        }

        private static void onPlaybackComplete(MediaPlayer mp) {
            synchronized (PlayerThread.class) {
                // A callback from a player already replaced by a newer play is ignored, so it
                // cannot release the new player or fire the listener early.
                if (mp == mediaPlayer) {
                    mediaPlayer.stop();
                    vibrator.cancel();
                    mediaPlayer.release();
                    mediaPlayer = null;

                    if (completeListener != null) {
                        completeListener.onComplete();
                    }
                }
            }
        }
    }

    /**
     * Not called when stop() ends playback, because stop releases the player without notifying.
     */
    public interface OnCompleteListener {

        void onComplete();
    }
}
