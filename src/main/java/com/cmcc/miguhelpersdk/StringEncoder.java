package com.cmcc.miguhelpersdk;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes header and query values as Base64 of their UTF-8 bytes, so non-ASCII text (device
 * names, JSON session parameters) can travel in HTTP headers.
 */
public class StringEncoder {

    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
