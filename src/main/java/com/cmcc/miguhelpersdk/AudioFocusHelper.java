/*
 * Gates audio-focus requests and releases behind a play flag and a minimum API level, and hands
 * the real work to AudioFocusUtil. Both methods return false without touching focus when either
 * check fails.
 */
package com.cmcc.miguhelpersdk;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

public class AudioFocusHelper {

    /**
     * 焦点申請輔助類
     */

    public static int focusMinSdk = Build.VERSION_CODES.GINGERBREAD;

    /**
     * 申請AudioFocus
     *
     * @param playRecord 是否播放資訊
     */
    public static boolean requestAudioFocus(Context context, Boolean playRecord, AudioManager.OnAudioFocusChangeListener listener) {
        if (playRecord && Build.VERSION.SDK_INT >= focusMinSdk) {
            return AudioFocusUtil.requestFocus(context, listener);
        }
        return false;
    }


    /**
     * AudioFocusHelper.abandonAudioFocus
     *
     * @param playRecord 是否播放資訊
     */
    public static boolean abandonAudioFocus(Context context, Boolean playRecord, AudioManager.OnAudioFocusChangeListener listener) {
        if (playRecord && Build.VERSION.SDK_INT >= focusMinSdk) {
            return AudioFocusUtil.abandonFocus(context, listener);
        }
        return false;
    }

}
