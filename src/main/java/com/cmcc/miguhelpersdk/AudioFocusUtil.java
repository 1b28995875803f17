/*
 * Wraps AudioManager focus calls for the music stream and turns every exception into a false
 * result, so callers get a plain success flag.
 */
package com.cmcc.miguhelpersdk;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusUtil {
    /**
     * Asks for transient focus on the music stream; returns false if focus is not granted or an
     * exception is thrown.
     */
    public static boolean requestFocus(Context context, AudioManager.OnAudioFocusChangeListener listener){
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager.requestAudioFocus(listener,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) return false;
        }catch (Exception e){
            return false;
        }
        return true;
    }

    /**
     * Returns true whenever abandonAudioFocus runs without throwing, since the result code it
     * returns is not checked. A failed service lookup or any other exception gives false.
     */
    public static boolean abandonFocus(Context context, AudioManager.OnAudioFocusChangeListener listener){
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.abandonAudioFocus(listener);
        }catch (Exception e){
            return false;
        }
        return true;
    }
}
