package com.zj.mobile.message.utils.audio2text.utils;

import android.util.Base64;

/**
 * Encoding helpers of the speech gateway.
 */
public class GatewayUtils {

    /**
     * Base64 of the audio bytes, on one line.
     */
    public static String getBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
