package ixbevio;

import android.Manifest;

public final class AsrConstants {
    /**
     * Microphone and SD-card access, asked for together before recording or exporting.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
