/*
 * Shows toasts from any part of the app, mostly through one static Toast, mToastNow, that the
 * plain show variants cancel, replace or reuse. show(String) posts to the main looper. The other
 * variants build and show the toast on the caller's thread inside a try/catch that only prints
 * failures. showDurationToast keeps the shared toast on screen past Toast's normal length by
 * re-showing it from a Timer until a second timer task cancels it.
 */
package com.zj.mobile.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.lzy.okgo.f.ContextHolder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Toasts always use the application context from ContextHolder.getInstance().getApplication(), so no activity is held after it
 * closes.
 */
public class ToastManager {
    /**
     * Last toast made by show(String), show(String, int) or showDurationToast; it lets a new
     * message replace or update the one on screen.
     */
    private static Toast mToastNow;
    public Activity currcontext = null;

    public static void show(final String toastStr) {

        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(toastStr)) {
            return;
        }
        try {

            // Posting to the main looper lets callers on background threads use this method.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Cancelling first makes the new message replace the old one at once instead
                    // of queueing behind it.
                    if (mToastNow != null) {
                        mToastNow.cancel();
                        mToastNow = null;
                    }
                    mToastNow = Toast.makeText(ContextHolder.getInstance().getApplication(), toastStr, Toast.LENGTH_LONG);
                    mToastNow.show();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public static void showTopToast(Activity activity, String str) {

        if (activity == null) return;
        try {
            WindowManager wm = activity.getWindowManager();

            DisplayMetrics dm = new DisplayMetrics();
            //获取屏幕信息
            wm.getDefaultDisplay().getMetrics(dm);
            int height = dm.heightPixels;
            Toast toast = Toast.makeText(ContextHolder.getInstance().getApplication(), str, Toast.LENGTH_LONG);
            // The offset is a quarter of the screen height below the top, e.g. 480 px on a display
            // 1920 px high.
            toast.setGravity(Gravity.TOP, 0, height / 4);
            toast.show();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showCenterToast(Activity activity, String str) {
        if (activity == null) return;
        try {
            WindowManager wm = activity.getWindowManager();

            DisplayMetrics dm = new DisplayMetrics();
            //获取屏幕信息
            wm.getDefaultDisplay().getMetrics(dm);
            int height = dm.heightPixels;
            Toast toast = Toast.makeText(ContextHolder.getInstance().getApplication(), str, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(String toastStr, int dution) {
        try {
            // Reuses the shared toast by changing its text and duration, so repeated calls update
            // one toast instead of stacking several.
            if (mToastNow == null) {
                mToastNow = Toast.makeText(ContextHolder.getInstance().getApplication(), toastStr, dution);
            } else {
                mToastNow.setDuration(dution);
                mToastNow.setText(toastStr);
            }
            mToastNow.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes a fresh toast showing the given view; it is not stored in mToastNow, so show(String)
     * cannot cancel it.
     */
    public static void show(String str, int dution, View v) {
        try {
            Toast toast = Toast.makeText(ContextHolder.getInstance().getApplication(), str, dution);
            toast.setView(v);
            toast.setDuration(dution);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showDurationToast(String toastStr, final int dutionTime) {
        try {
            if (mToastNow == null) {
                mToastNow = Toast.makeText(ContextHolder.getInstance().getApplication(), toastStr, Toast.LENGTH_LONG);
            } else {
                mToastNow.setText(toastStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The local copy ties both timer tasks to this toast even if mToastNow is replaced later.
        final Toast toast = mToastNow;
        if (toast == null) {
            return;
        }
        // 每3.5秒重复显示，dutionTime毫秒后取消
        final Timer timer = new Timer();
        // Runs at once, then every 3500 ms, about the length of LENGTH_LONG; with dutionTime 8000
        // the toast is shown at 0, 3500 and 7000 ms and cancelled at 8000.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                toast.show();
            }
        }, 0, 3500);
        // This second task stops both the repeats and the toast; without it the timer would
        // keep showing the toast forever.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, dutionTime);

    }
}
