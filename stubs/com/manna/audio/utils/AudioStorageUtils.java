// Stands in for com.manna.audio.utils.AudioStorageUtils (an unidentified audio library, not served): the folder voice recordings are kept in.
package com.manna.audio.utils;

import android.content.Context;

import java.io.File;

public class AudioStorageUtils {

    /** The app's "audio" folder on external storage, or in internal storage when there is none; created if missing. */
    public static String getAudioDir(Context context) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), "audio");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
