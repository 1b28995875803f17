package ixbevio;

import android.Manifest;

public final class PermissionConstants {
    /**
     * Recording and saving the recording to the SD card.
     */
    public static final String[] RECORD_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
