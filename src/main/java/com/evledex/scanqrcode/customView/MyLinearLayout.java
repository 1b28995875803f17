/*
 * A LinearLayout that scales its size, margins and padding once, on the first setLayoutParams
 * call, using ViewAdapter's shared screen scale.
 */
package com.evledex.scanqrcode.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {
    private boolean adapted = false;

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        adaptOnce(params);
        super.setLayoutParams(params);
    }

    private void adaptOnce(ViewGroup.LayoutParams params) {
        // Later calls skip scaling so repeated layout-param updates do not compound the factor.
        if (!adapted) {
            adapted = true;
            ViewAdapter.adaptView(this, params);
        }
    }

}
