package cn.valvalio.xtsdk.core.camera.display;

import android.content.res.Resources;

/**
 * Display size of the device.
 */
public class ScreenHelper {

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
