package com.zj.mobile.message.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Process-wide handler bound to the main looper, for posting work to the UI thread.
 */
public class MainHandler extends Handler {
    private static volatile MainHandler instance;

    private MainHandler() {
        super(Looper.getMainLooper());
    }

    public static MainHandler getInstance() {
        if (instance == null) {
            synchronized (MainHandler.class) {
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }
        return instance;
    }
}
