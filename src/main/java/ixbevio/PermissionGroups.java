/*
 * Two permission arrays to request together: recording with storage read and write, and storage
 * read and write alone.
 */
package ixbevio;

import android.Manifest;

public final class PermissionGroups {
    public static final String[] RECORD_AND_STORAGE = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
