/*
 * A RelativeLayout that scales its layout params and padding to the current screen through
 * ViewAdapter, once, on the first setLayoutParams call. If metrics is not yet set at that moment,
 * no scaling takes place.
 */
package com.evledex.scanqrcode.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class MyRelativeLayout extends RelativeLayout {
    private boolean adapted = false;

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context,
                            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        adaptOnce(params);
        super.setLayoutParams(params);
    }

    private void adaptOnce(ViewGroup.LayoutParams params) {
        // The flag is checked and set before adaptView runs, so the one scaling pass happens even
        // when params are later replaced.
        if (!adapted) {
            adapted = true;
            ViewAdapter.adaptView(this, params);
        }
    }

}
