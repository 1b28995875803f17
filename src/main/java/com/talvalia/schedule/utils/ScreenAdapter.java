package com.talvalia.schedule.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.talvalia.schedule.config.ScreenConfig;

/**
 * Fits the schedule drawing, laid out on a design of designWidth x designHeight pixels, to the
 * screen: it stores the screen size and the scale from design pixels to screen pixels in
 * ScreenConfig. Based on height, both axes take the height scale, so shapes keep their
 * proportions.
 */
public class ScreenAdapter {

    public static void init(Context context, boolean baseOnHeight, int designWidth, int designHeight) {
        DisplayMetrics metrics = ScreenUtils.getDisplayMetrics(context);
        ScreenConfig.screenWidth = metrics.widthPixels;
        ScreenConfig.screenHeight = metrics.heightPixels;
        ScreenConfig.heightScale = metrics.heightPixels * 1.0f / designHeight;
        ScreenConfig.widthScale = baseOnHeight ? ScreenConfig.heightScale : metrics.widthPixels * 1.0f / designWidth;
    }
}
