/*
 * A LinearLayout that records the left, top and right system-window insets and then consumes them.
 * Only the bottom inset is passed on to the parent class's padding fitting. The legacy
 * fitSystemWindows path and the WindowInsets path do the same work, so the layout behaves alike
 * across API levels. Recorded values are kept in systemInsets, and its bottom slot is never
 * written.
 */
package com.ixsalio.quicknotify.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdjustLinearLayout extends LinearLayout {
    // left top right bottom
    private int[] systemInsets = new int[4];


    public AdjustLinearLayout(@NonNull Context context) {
        super(context);
    }

    public AdjustLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        // The values are saved before zeroing because the same Rect is changed in place and then
        // passed up.
        systemInsets[0] = insets.left;
        systemInsets[1] = insets.top;
        systemInsets[2] = insets.right;
        insets.left = 0;
        insets.top = 0;
        insets.right = 0;
        return super.fitSystemWindows(insets);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        systemInsets[0] = insets.getSystemWindowInsetLeft();
        systemInsets[1] = insets.getSystemWindowInsetTop();
        systemInsets[2] = insets.getSystemWindowInsetRight();
        // Only the bottom inset is kept; for example, insets of 0/72/0/96 reach the super call as
        // 0/0/0/96.
        return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0, insets.getSystemWindowInsetBottom()));
    }
}
