/*
 * Brings this app's task to the front. It scans up to 100 running tasks and moves the first whose
 * top activity belongs to the app's package, returning whether such a task was found.
 */
package cn.valvalio.xtsdk.core.utils;

import android.app.ActivityManager;
import android.content.Context;

import cn.valvalio.xtsdk.core.AppHolder;

import java.util.List;

/**
 * 任务相关操作
 */
public class TaskUtils {

    public static boolean bringAppToFront() {
        ActivityManager activityManager = (ActivityManager) AppHolder.getInstance().getApplication().getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(100);

        for(ActivityManager.RunningTaskInfo appProcess : appProcesses) {
            if(appProcess.topActivity.getPackageName().equals(AppHolder.getInstance().getApplication().getPackageName())) {
                // Flag 0 moves the task with no extra options. Only the first matching task is
                // moved.
                activityManager.moveTaskToFront(appProcess.id, 0);
                return true;
            }
        }

        return false;
    }
}
