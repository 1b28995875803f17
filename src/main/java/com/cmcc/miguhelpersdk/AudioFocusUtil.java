package com.cmcc.miguhelpersdk;

import android.content.Context;
import android.media.AudioManager;

public class AudioFocusUtil {
    /**
     * Asks for transient focus on the music stream; the grant result is not checked, and only an
     * exception returns false.
     */
    public static boolean requestFocus(Context context, AudioManager.OnAudioFocusChangeListener listener){
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.requestAudioFocus(listener,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }catch (Exception e){
            return false;
        }
        return true;
    }

    public static boolean abandonFocus(Context context, AudioManager.OnAudioFocusChangeListener listener){
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Returns true unless an exception is thrown, whatever the system returns.
            audioManager.abandonAudioFocus(listener);
        }catch (Exception e){
            return false;
        }
        return true;
    }
}
