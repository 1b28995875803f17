/*
 * Scales view dimensions from a 320 by 533 reference size to the real screen. init runs once,
 * while metrics is still null: it reads the display metrics, derives one uniform scale, computes
 * centring offsets, and disables adaptation on 720x1280 screens in either orientation. adaptView
 * then rescales a view's params, padding and text in place and tags the view so later passes skip
 * it. All state is static and shared by every adapted view.
 */
package com.evledex.scanqrcode.customView;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class ViewAdapter {
    /**
     * Stays null until init runs; init, FontAdapter.initAdapter and adaptView all treat a non-null
     * value as already initialised.
     */
    static DisplayMetrics metrics;
    static int screenHeight;
    static int screenWidth;
    /**
     * After computeScale this is the smaller of the width and height ratios, and heightScale is
     * set to the same value.
     */
    public static float scale = 1F;
    static float heightScale = 1F;
    static float widthRatio = 1.0F;
    static float heightRatio = 1.0F;
    static int reservedE;
    static int reservedD;
    static int reservedC;
    static int reservedB;
    static int offsetY;
    static int offsetX;

    static boolean enabled = true;

    private static String logTag = "ViewAdapt";
    /**
     * Key for View.setTag(int, Object), which must be a resource id; ScanActivity passes a string
     * resource id.
     */
    static int adaptTagKey = 1;

    /**
     * The order matters: computeScale reads metrics, computeOffsets reads the ratios and scale,
     * and checkDesignResolution runs last, so a disabled screen still ends up with metrics set.
     */
    static void init(Context context, int tagKey) {
        if (enabled && metrics == null) {
            adaptTagKey = tagKey;
            initMetrics(context);
            computeScale();
            computeOffsets();
            checkDesignResolution();
        }
    }

    static void initMetrics(Context context) {
        WindowManager manager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        Display display = manager.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        Log.d("pym", "density:" + metrics.density);
    }

    /**
     * Example: on a 1080x1920 screen, widthRatio = 1080/320 = 3.375 and heightRatio = 1920/533 ≈
     * 3.602, so scale = heightScale = 3.375.
     */
    static void computeScale() {

        widthRatio = (float) metrics.widthPixels / 320;
        heightRatio = (float) metrics.heightPixels / 533;

        scale = (float) metrics.widthPixels / 320;
        heightScale = (float) metrics.heightPixels / 533;

        scale = (scale < heightScale) ? scale : heightScale;
        heightScale = scale;
    }

    private static void computeOffsets() {
        // For 1080x1920, heightRatio is the larger, so offsetY = (1920 - 533*3.375)/2 ≈ 60.56,
        // truncated to 60. When both ratios are equal, both offsets keep their previous values.
        if (heightRatio > widthRatio) {
            offsetY = (int) ((screenHeight - 533 * heightScale) / 2);

            if (offsetY < 0)
                offsetY = 0;
        } else if (heightRatio < widthRatio) {
            offsetX = (int) ((screenWidth - 320 * scale) / 2);
            if (offsetX < 0)
                offsetX = 0;
        }
    }

    static void checkDesignResolution() {
        // Leaves metrics set but turns off enabled, so adaptView then does nothing.
        if (metrics.widthPixels == 720 && metrics.heightPixels == 1280
                || metrics.widthPixels == 1280 && metrics.heightPixels == 720) {
            enabled = false;
        }
    }

    public static void adaptView(View view, ViewGroup.LayoutParams params) {
        if (metrics != null && enabled) {
            adaptLayout(view, params);
        }
    }

    static void adaptLayout(View view, ViewGroup.LayoutParams params) {

        // A view tagged "true" has already been adapted and is left alone.
        if (view.getTag(adaptTagKey) != null
                && view.getTag(adaptTagKey) == "true")
            return;
        adaptTextSize(view);
        // Horizontal values go through scaleWidth and vertical ones through scaleHeight; margins
        // are scaled only when the params support them.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.height = scaleHeight(marginParams.height);
            marginParams.width = scaleWidth(marginParams.width);
            marginParams.leftMargin = scaleWidth(marginParams.leftMargin);
            marginParams.rightMargin = scaleWidth(marginParams.rightMargin);
            marginParams.topMargin = scaleHeight(marginParams.topMargin);
            marginParams.bottomMargin = scaleHeight(marginParams.bottomMargin);
        } else {
            params.height = scaleHeight(params.height);
            params.width = scaleWidth(params.width);
        }
        int paddingLeft = scaleWidth(view.getPaddingLeft());
        int paddingTop = scaleHeight(view.getPaddingTop());
        int paddingRight = scaleWidth(view.getPaddingRight());
        int paddingBottom = scaleHeight(view.getPaddingBottom());

        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        view.setTag(adaptTagKey, "true");
    }

    // scales the text size in pixels to the screen
    private static void adaptTextSize(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Example: a text size of 36 px with scale 3.375 becomes 36/2.4*3.375 = 50.625 px.
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() / 2.4f * scale);
        } else if (view instanceof Button) {
            Button text = (Button) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() / 2.4f * scale);
        }
    }

    static int scaleWidth(int layoutParam) {
        // The MATCH_PARENT, FILL_PARENT and WRAP_CONTENT constants pass through unchanged.
        if (layoutParam == ViewGroup.LayoutParams.FILL_PARENT
                || layoutParam == ViewGroup.LayoutParams.MATCH_PARENT
                || layoutParam == ViewGroup.LayoutParams.WRAP_CONTENT)
            return layoutParam;
        // Example: 100 px with scale 3.375 gives 100/2.4*3.375 = 140.625, truncated to 140. A
        // positive input that truncates to 0 (1 px at scale 1 gives 0.42) is raised to 1, while 0
        // stays 0.
        int so = (int) (layoutParam / 2.4f * scale);
        if (layoutParam >= 1) {
            if (so == 0)
                so = 1;
        }
        return so;
    }

    static int scaleHeight(int layoutParam) {
        if (layoutParam == ViewGroup.LayoutParams.FILL_PARENT
                || layoutParam == ViewGroup.LayoutParams.MATCH_PARENT
                || layoutParam == ViewGroup.LayoutParams.WRAP_CONTENT)
            return layoutParam;
        // Uses heightScale, which equals scale after computeScale, so a width and a height of the
        // same size scale alike.
        int so = (int) (layoutParam / 2.4f * heightScale);
        if (layoutParam >= 1) {
            if (so == 0)
                so = 1;
        }
        return so;
    }
}
