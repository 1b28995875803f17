/*
 * Error-tracking entry points taking a detail message and optional cause; both bodies are empty.
 */
package com.zj.mobile.message.utils;

public class ImErrorTrack {

    public static void trackError(String errorDetail) {
    }

    public static void trackError(String errorDetail, Throwable cause) {
    }
}
