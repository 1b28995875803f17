// Stands in for a helper shipped under OkGo's package in shrunk form (not served, no OkGo class): Base64 encoding.
package com.lzy.okgo.f;

import android.util.Base64;

public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
