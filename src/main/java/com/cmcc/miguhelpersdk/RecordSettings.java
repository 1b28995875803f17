/*
 * Stores user-facing switches (TTS on/off, TTS voice, auto web-page loading, audio permission) as
 * shared preferences through SharedPrefsUtils, using the application context held by
 * MiguHelperConfig. Each getter supplies its own default: TTS on, wakeup off, auto-load on, voice
 * "xiaoyan", no audio permission. If no application context is set, writes are dropped and reads
 * return the default.
 */
package com.cmcc.miguhelpersdk;

import android.content.Context;
import android.text.TextUtils;

public class RecordSettings {
    public RecordSettings() {
    }

    public static void setTtsSwitch(boolean enabled) {
        put("SP_TTS_SWITCH", Boolean.valueOf(enabled));
    }

    public static boolean isTtsEnabled() {
        // The cast assumes a Boolean was stored under this key; any other stored type throws
        // ClassCastException.
        return ((Boolean)get("SP_TTS_SWITCH", Boolean.valueOf(true))).booleanValue();
    }

    public static boolean isWakeupEnabled() {
        return ((Boolean)get("SP_WAKEUP_SWITCH", Boolean.valueOf(false))).booleanValue();
    }

    public static void resetTtsVoicer() {
        // Resetting writes "xiaoyan", the same value the getters fall back to when nothing is
        // stored.
        setTtsVoicer("xiaoyan");
    }

    public static boolean isAutoLoadWebPage() {
        return ((Boolean)get("AutoLoadWebPageInMusicService", Boolean.valueOf(true))).booleanValue();
    }

    public static void setTtsVoicer(String voicer) {
        put("SP_TTS_VOICER", voicer);
        Logger2.d("Tts", "setTtsVoicer getTtsVoicer():" + get("SP_TTS_VOICER", "xiaoyan"));
    }

    public static void setHasAudioPermissions(boolean audio) {
        Logger2.d("SP","setIsHasAudioPermissions:"+audio);
        put("HasAudioPermissions",audio);

    }


    public static boolean hasAudioPermissions() {
        boolean result = ((Boolean)get("HasAudioPermissions", false)).booleanValue();
        Logger2.d("SP","hasAudioPermissions:"+result);
        return result;
    }

    public static String getTtsVoicer2(){
        return (String)get("SP_TTS_VOICER", "xiaoyan");
    }

    public static void setAutoLoadWebPage(boolean enabled) {
        put("AutoLoadWebPageInMusicService", Boolean.valueOf(enabled));
    }

    /**
     * Static synchronized, so put and get share the class lock and never interleave.
     */
    public static synchronized void put(String key, Object value) {
        // An empty or null key is ignored, with nothing written.
        if(!TextUtils.isEmpty(key)) {
            if(MiguHelperConfig.getInstance().getAppContext() != null) {
                Context context = MiguHelperConfig.getInstance().getAppContext();
                SharedPrefsUtils.setPreferenceValue(context, key, value);
            }

        }
    }

    public static synchronized Object get(String key, Object defaultValue) {
        if(TextUtils.isEmpty(key)) {
            return defaultValue;
        } else {
            // Falls back to the default when the key is empty or no context is set, so reads work
            // before configuration.
            return MiguHelperConfig.getInstance().getAppContext() != null?SharedPrefsUtils.getPreferenceValue(MiguHelperConfig.getInstance().getAppContext(), key, defaultValue):defaultValue;
        }
    }
}
