/*
 * Drives the native active callback on a timer. init registers a broadcast receiver for an
 * app-specific action. start schedules one callback, either on a main-thread Handler or through
 * AlarmManager, whose broadcast reaches that receiver, and both paths call active on the main
 * thread. init must come before start, stop and destroy, and it also supplies the Context that
 * ZpandNet uses.
 */
package com.zenrimex.as.cmcc.asavatar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ZpandTimer {

    /**
     * Set by setWakeup and used only in start's AlarmManager branch; the WAKEUP variant lets the
     * alarm wake a sleeping device.
     */
    private static int sType = AlarmManager.ELAPSED_REALTIME_WAKEUP;
    private static String sAction;
    private static BroadcastReceiver sTimerReceiver;
    static Context sContext;
    private static AlarmManager sAlarmManager;
    private static Handler sHandler;

    public static void init(Context context, String actionTag) {
        sContext = context;
        // The tag is appended so the receiver matches only intents that timerOperation builds with
        // the same action.
        sAction = "com.zenrimex.as.cmcc.asavatar.ACTION_TIMER." + actionTag;
        sTimerReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                active();
            }
        };
        sHandler = new Handler(Looper.getMainLooper());
        sContext.registerReceiver(sTimerReceiver, new IntentFilter(sAction));
        sAlarmManager = (AlarmManager) sContext.getSystemService(Context.ALARM_SERVICE);
        doInit();
    }

    /**
     * sAlarmManager and sContext are cleared here, so start and stop need init again after this.
     */
    public static void destroy() {
        doDestroy();
        sAlarmManager = null;
        sContext.unregisterReceiver(sTimerReceiver);
        sTimerReceiver = null;
        sContext = null;
    }

    public static void setWakeup(boolean isWakeup) {
        sType = isWakeup ? AlarmManager.ELAPSED_REALTIME_WAKEUP : AlarmManager.ELAPSED_REALTIME;
    }

    private static native void doInit();

    private static native void doDestroy();

    private static native void active();

    private static void start(long interval) {
        // Delays of 6000 ms or less use the Handler and longer ones use an alarm: 6000 posts a
        // Runnable, while 6001 sets an alarm at elapsedRealtime() + 6001.
        if(interval <= 100 * 60) {
            sHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    active();
                }
            }, interval);
        } else {
            /*获取时间,仅用于debug*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Log.e("LEMON", getCurrentTime() + " AvatarTimer:  start android 6.0 delay:" + interval);
                sAlarmManager.setExactAndAllowWhileIdle(sType, SystemClock.elapsedRealtime() + interval, timerOperation(sContext, interval));
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Log.e("LEMON", getCurrentTime() + " AvatarTimer:  start android 4.4 delay:" + interval);
                sAlarmManager.setExact(sType, SystemClock.elapsedRealtime() + interval, timerOperation(sContext, interval));
            } else {
                Log.e("LEMON", getCurrentTime() + " AvatarTimer:  start other delay:" + interval);
                sAlarmManager.set(sType, SystemClock.elapsedRealtime() + interval, timerOperation(sContext, interval));
            }
        }
    }

    private static void stop() {
        // PendingIntent matching ignores extras, so the zero interval still cancels an alarm that
        // was set with any interval. All pending Handler callbacks are removed as well.
        sAlarmManager.cancel(timerOperation(sContext, 0L));
        sHandler.removeCallbacksAndMessages(null);
    }

    private static PendingIntent timerOperation(Context context, long interval) {
        Intent i = new Intent(sAction);
        if (interval != 0L) {
            i.putExtra("timer", "timer=" + interval);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT yields one PendingIntent per action, so a new
        // alarm replaces any earlier one instead of adding another.
        return PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 获取当前时间
     */
    private static String getCurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss.SSS");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }
}
