/*
 * Clips the layout and its children to a rounded rectangle the size of the view, using an outline
 * provider that reads the current radius.
 */
package com.evledex.asrsdk.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

/**
 * LinearLayout whose content is clipped to rounded corners of the given radius in pixels.
 */
public class CircularLinearLayout extends LinearLayout {
    private int radius;

    public CircularLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The radius is read each time the outline is rebuilt, so a new value shows only
                // after invalidateOutline, which setRadius calls.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidateOutline();
    }
}
