/*
 * Adds an activity to the list that App keeps of live activities.
 */
package moa.simbest.ha.chinamobile.com.maip;

import android.app.Activity;

public class ActivityTracker {

    public static void trackActivity(Activity activity) {
        App.getInstance().addActivity(activity);
    }

}
