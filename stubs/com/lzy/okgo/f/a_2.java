// Stands in for a helper shipped under OkGo's package in shrunk form (com.lzy.okgo.f.a_2, not served): Base64 encoding.
package com.lzy.okgo.f;

import android.util.Base64;

public class a_2 {

    public static String a(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] a(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
