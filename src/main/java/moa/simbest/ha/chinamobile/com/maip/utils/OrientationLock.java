/*
 * Watches device tilt with two orientation listeners and switches an activity between free sensor
 * rotation and a portrait lock. Near-landscape angles (81–99 or 261–279 degrees) allow sensor
 * rotation; angles within 10 degrees of 0 or 180 force portrait. Two flags remember which mode was
 * last applied, so each crossing calls setRequestedOrientation once. The activity is held through
 * a WeakReference so the listeners do not keep it alive. Call startListening to begin;
 * stopAndLockPortrait stops both listeners and pins portrait.
 */
package moa.simbest.ha.chinamobile.com.maip.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

public class OrientationLock {

    private WeakReference<Activity> activityRef;
    private OrientationEventListener landscapeListener;
    private OrientationEventListener portraitListener;
    /**
     * The two flags always hold opposite values once a listener has acted; each listener sets its
     * own flag and clears the other.
     */
    private boolean portraitApplied = false;
    private boolean landscapeApplied = false;

    public OrientationLock(Activity activity) {
        activityRef = new WeakReference<>(activity);
        // Rate 3 is SensorManager.SENSOR_DELAY_NORMAL.
        landscapeListener = new OrientationEventListener(activity, 3) {
            @Override
            public void onOrientationChanged(int orientation) {
                // A flat device reports ORIENTATION_UNKNOWN (-1), which matches neither range and
                // changes nothing.
                if ((orientation < 100 && orientation > 80) || (orientation < 280 && orientation > 260)) {
                    Activity a = activityRef.get();
                    if (a != null && !landscapeApplied) {
                        a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                        landscapeApplied = true;
                        portraitApplied = false;
                    }
                }
            }
        };

        portraitListener = new OrientationEventListener(activity, 3) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Checking the flag first skips the activity lookup while portrait is already
                // applied.
                if (((orientation < 10 || orientation > 350) || (orientation < 190 && orientation > 170))
                        && !portraitApplied) {
                    Activity a = activityRef.get();
                    if (a != null) {
                        a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        portraitApplied = true;
                        landscapeApplied = false;
                    }
                }
            }
        };
    }

    /**
     * Disables the listeners before locking, so no later callback can switch the activity back to
     * sensor rotation.
     */
    public void stopAndLockPortrait(Activity activity) {
        portraitListener.disable();
        landscapeListener.disable();
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void startListening() {
        portraitListener.enable();
        landscapeListener.enable();
    }
}
