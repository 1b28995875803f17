/*
 * A FrameLayout that sends its layout params through ViewAdapter.adaptView the first time they are
 * set, so its size, margins and padding are rescaled to the screen before being applied. The
 * adapted flag keeps later calls from rescaling values that are already scaled.
 */
package com.evledex.scanqrcode.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MyFrameLayout extends FrameLayout {
    private boolean adapted = false;

    public MyFrameLayout(Context context) {
        super(context);
    }

    public MyFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFrameLayout(Context context,
                         AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Scales the params in place before the superclass stores them.
        adaptOnce(params);
        super.setLayoutParams(params);
    }

    private void adaptOnce(ViewGroup.LayoutParams params) {
        if (!adapted) {
            // The flag is set even when adaptView does nothing because metrics is still null, so a
            // view that gets its params before init stays unscaled.
            adapted = true;
            ViewAdapter.adaptView(this, params);
        }
    }

}
