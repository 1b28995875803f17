/*
 * Runs the native driveMsg on the main thread: postDrv queues one shared Runnable on a main-looper
 * Handler, and each run calls driveMsg once.
 */
package com.zenrimex.as.cmcc.asavatar;

import android.os.Handler;
import android.os.Looper;

public class ZpandMod {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    private static void postDrv() {
        sHandler.post(sDriveMsgRunnable);
    }

    private static native void driveMsg();

    private static final Runnable sDriveMsgRunnable = new Runnable() {
        @Override
        public void run() {
            driveMsg();
        }
    };
}
