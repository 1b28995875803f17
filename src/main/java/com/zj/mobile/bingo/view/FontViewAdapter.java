/*
 * Public entry points onto the package-private ViewAdapter scaler: setupFontScale triggers its
 * one-time screen measurement, which must happen before applyAdaptation can scale a view's text,
 * size, margins and padding.
 */
package com.zj.mobile.bingo.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

public class FontViewAdapter extends ViewAdapter {

    static String fontPath = "fonts/ltxh.ttf";

    static Typeface typeface;

    public static void setupFontScale(Context context, int tagKey) {
        if (!adaptEnabled)
            return;
        if (displayMetrics == null) {
            ViewAdapter.init(context, tagKey);
        }
    }

    public static void applyAdaptation(View view, ViewGroup.LayoutParams layoutParams) {
        ViewAdapter.adapt(view, layoutParams);
    }
}
