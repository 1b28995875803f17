/*
 * Counts started activities and keeps IMInitialize's isBackground flag in step with that count,
 * clearing all notifications while any activity is visible. Each resume calls autoLoginIm while
 * isLoginIM is false.
 */
package com.zj.mobile.init.listener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.NotificationUtils;
import com.zj.mobile.init.IMInitialize;

public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities started and not yet stopped. For example, A starts (1), B starts (2), then A
     * stops (1), and isBackground stays false.
     */
    private int refCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        refCount++;
        IMInitialize.getInstance().isBackground = false;
        NotificationUtils.cancelAll();
    }


    @Override
    public void onActivityResumed(Activity activity) {
        if (!IMInitialize.getInstance().isLoginIM) {
            IMInitialize.getInstance().autoLoginIm();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        refCount--;
        if (refCount == 0) {
            IMInitialize.getInstance().isBackground = true;
        } else {
            IMInitialize.getInstance().isBackground = false;
            NotificationUtils.cancelAll();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
