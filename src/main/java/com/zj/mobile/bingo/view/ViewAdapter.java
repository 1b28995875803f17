/*
 * Holds one shared, static set of screen-scaling values and applies them to views. init does its
 * work only while displayMetrics is null. It reads the display, derives a uniform scale factor,
 * computes centring offsets and may switch adaptation off for certain density-2.4 resolutions.
 * adapt then rescales a view's text size, layout size, margins and padding by value / 2.4 × scale,
 * tagging the view so it is scaled once. Calls to adapt before init do nothing.
 */
package com.zj.mobile.bingo.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

class ViewAdapter {

    static int tagKey = 1;
    static float widthScale = 1;
    static float heightScale = 1;
    static int screenWidth;
    static int screenHeight;
    static DisplayMetrics displayMetrics;
    static int offsetX;
    static int offsetY;
    private static String logTag = "ViewAdapt";
    static float widthRatio = 1;
    static float heightRatio = 1;
    /**
     * Cleared by checkSpecialScreen; once false, init and adapt both return immediately.
     */
    static boolean adaptEnabled = true;
    static Context appContext;

    static int reserveB;
    static int reserveC;
    static int reserveD;
    static int reserveE;
    static void init(Context context, int tagKey) {
        if (!adaptEnabled)
            return;
        if (displayMetrics == null) {
            ViewAdapter.tagKey = tagKey;
            appContext = context;

            // Order matters here. computeScale reads displayMetrics, computeOffsets reads the
            // ratios and scales, and checkSpecialScreen reads the metrics again.
            initDisplayMetrics(context);
            computeScale();
            computeOffsets();
            checkSpecialScreen();
        }
    }

    static void initDisplayMetrics(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    }

    static void computeScale() {
        widthRatio = displayMetrics.widthPixels / 320f;
        heightRatio = displayMetrics.heightPixels / 533f;
        widthScale = displayMetrics.widthPixels / 320f;
        heightScale = displayMetrics.heightPixels / 533f;
        // Both scales become the smaller ratio so views keep their proportions. For example, 1080
        // × 1920 gives 3.375 and 3.602, and both scales become 3.375.
        widthScale = heightScale = widthScale < heightScale ? widthScale : heightScale;
    }

    private static void computeOffsets() {
        // The ratios keep their unclamped values, so only the longer axis gets centring slack. For
        // 1080 × 1920, offsetY = (1920 − 3.375 × 533) / 2 = 60, and offsetX stays 0.
        if (heightRatio > widthRatio) {
            offsetY = (int) ((screenHeight - heightScale * 533) / 2);
            if (offsetY < 0)
                offsetY = 0;
        } else if (heightRatio < widthRatio) {
            offsetX = (int) ((screenWidth - widthScale * 320) / 2);

            if (offsetX < 0) {
                offsetX = 0;
            }
        }
    }

    static void checkSpecialScreen() {
        // Exact float comparison against the listed pixel sizes, in either orientation; any match
        // turns adaptation off for the rest of the process.
        if (displayMetrics.density == 2.4f) {
            if (displayMetrics.widthPixels == 768 && displayMetrics.heightPixels == 1280) {
                adaptEnabled = false;
            } else if (displayMetrics.widthPixels == 1280 && displayMetrics.heightPixels == 768) {
                adaptEnabled = false;
            } else if (displayMetrics.widthPixels == 720 && displayMetrics.heightPixels == 1280) {
                adaptEnabled = false;
            } else if (displayMetrics.widthPixels == 1280 && displayMetrics.heightPixels == 720) {
                adaptEnabled = false;
            } else if (displayMetrics.widthPixels == 800 && displayMetrics.heightPixels == 1280) {
                adaptEnabled = false;
            } else if (displayMetrics.widthPixels == 1280 && displayMetrics.heightPixels == 800) {
                adaptEnabled = false;
            }
        }
    }

    static void adapt(View view, ViewGroup.LayoutParams layoutParams) {
        if (displayMetrics == null) {
            return;
        }

        if (!adaptEnabled)
            return;

        adaptView(view, layoutParams);
    }

    static void adaptView(View view, ViewGroup.LayoutParams layoutParams) {

        // Views already tagged under tagKey are returned untouched, so calling adapt again on the
        // same view does not scale it twice.
        if (view.getTag(tagKey) != null && view.getTag(tagKey) == "true") {
            return;
        }

        scaleTextSize(view);
        // MarginLayoutParams also get their four margins scaled. Widths and horizontal margins use
        // widthScale, while heights and vertical margins use heightScale; init sets the two equal.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) layoutParams;
            margin.height = scaleHeight(margin.height);
            margin.width = scaleWidth(margin.width);
            margin.leftMargin = scaleWidth(margin.leftMargin);
            margin.rightMargin = scaleWidth(margin.rightMargin);
            margin.topMargin = scaleHeight(margin.topMargin);
            margin.bottomMargin = scaleHeight(margin.bottomMargin);
        } else {
            layoutParams.height = scaleHeight(layoutParams.height);
            layoutParams.width = scaleWidth(layoutParams.width);

        }
        //adapt padding
        int paddingLeft = scaleWidth(view.getPaddingLeft());
        int paddingRight = scaleWidth(view.getPaddingRight());
        int paddingTop = scaleHeight(view.getPaddingTop());
        int paddingBottom = scaleHeight(view.getPaddingBottom());
        // Padding is read back from the view and rescaled each time; only the tag set next
        // prevents the scaling from compounding.
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        view.setTag(tagKey, "true");
    }

    private static void scaleTextSize(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            float textSize = textView.getTextSize();
            // The pixel size is divided by 2.4, multiplied by widthScale and set back in pixels;
            // for example, 36 px at scale 3.375 becomes 50.6 px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / 2.4f * widthScale);
        } else if (view instanceof Button) {
            Button button = (Button) view;
            float textSize = button.getTextSize();
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / 2.4f * widthScale);
        }
    }

    static int scaleWidth(int value) {
        // MATCH_PARENT and WRAP_CONTENT pass through unchanged. Otherwise 48 at scale 3.375 gives
        // 67 after truncation, and any positive value that truncates to 0 is raised to 1 so it
        // never vanishes.
        if (value == -1 || value == ViewGroup.LayoutParams.MATCH_PARENT || value == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return value;
        } else {
            int scaledValue = (int) (value / 2.4f * widthScale);
            return (value > 0 && scaledValue == 0) ? 1 : scaledValue;
        }
    }

    /**
     * Same rule as scaleWidth, using heightScale.
     */
    static int scaleHeight(int value) {
        if (value == -1 || value == ViewGroup.LayoutParams.MATCH_PARENT || value == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return value;
        } else {
            int scaledValue = (int) (value / 2.4f * heightScale);
            return (value > 0 && scaledValue == 0) ? 1 : scaledValue;
        }
    }

}
