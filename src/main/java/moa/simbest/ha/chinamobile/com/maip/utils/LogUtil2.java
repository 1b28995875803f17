/*
 * Sends every message to Android's log under one fixed tag, at debug priority for log and debug
 * and at info priority for info, in pieces of at most 3000 characters each logged as its own line.
 */
package moa.simbest.ha.chinamobile.com.maip.utils;

import android.util.Log;

/**
 * 应用日志，统一TAG；超长内容分段输出
 */
public class LogUtil2 {

    private static final String TAG = "maip";
    private static final int MAX_LENGTH = 3000;

    public static void log(String message) {
        print(Log.DEBUG, message);
    }

    public static void debug(String message) {
        print(Log.DEBUG, message);
    }

    public static void info(String message) {
        print(Log.INFO, message);
    }

    private static void print(int priority, String message) {
        String text = String.valueOf(message);
        // For example, a 7000-character message logs the ranges 0–3000, 3000–6000 and 6000–7000.
        // The start == 0 clause still logs one empty line for an empty message, and a null message
        // logs the text "null" because String.valueOf converts it first.
        for (int start = 0; start < text.length() || start == 0; start += MAX_LENGTH) {
            Log.println(priority, TAG, text.substring(start, Math.min(text.length(), start + MAX_LENGTH)));
            if (text.length() == 0) {
                break;
            }
        }
    }
}
