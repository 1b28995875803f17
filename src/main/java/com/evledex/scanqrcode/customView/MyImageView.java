/*
 * An ImageView whose first setLayoutParams call rescales its params and padding through
 * ViewAdapter. The adapted flag makes later calls pass their params through unchanged.
 */
package com.evledex.scanqrcode.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class MyImageView extends ImageView {
    private boolean adapted = false;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyImageView(Context context,
                       AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Adaptation must happen before super stores the params, since adaptView edits the same
        // object.
        adaptOnce(params);
        super.setLayoutParams(params);
    }

    private void adaptOnce(ViewGroup.LayoutParams params) {
        if (!adapted) {
            adapted = true;
            ViewAdapter.adaptView(this, params);
        }
    }

}
