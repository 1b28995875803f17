package com.cmcc.miguhelpersdk;

import android.text.TextUtils;

import java.util.UUID;

/**
 * Identifies this installation to the voice training service: a random id created once and kept
 * in the SDK preferences.
 */
public class GuidUtil {
    private static final String KEY_GUID = "SP_DEVICE_GUID";

    public static synchronized String getGuid() {
        String guid = (String) RecordSettings.get(KEY_GUID, "");
        if (TextUtils.isEmpty(guid)) {
            guid = UUID.randomUUID().toString().replace("-", "");
            RecordSettings.put(KEY_GUID, guid);
        }
        return guid;
    }
}
