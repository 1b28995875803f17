/*
 * A TextView that rescales its size, margins, padding and text size once through ViewAdapter when
 * its layout params are first set. It also swaps every requested typeface for an asset font
 * whenever FontAdapter names one.
 */
package com.evledex.scanqrcode.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class MyTextView extends TextView {
    private boolean adapted = false;

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context,
                      AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        adaptOnce(params);
        super.setLayoutParams(params);
    }

    private void adaptOnce(ViewGroup.LayoutParams params) {
        if (!adapted) {
            adapted = true;
            ViewAdapter.adaptView(this, params);
        }
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        try {
            if (FontAdapter.fontAssetPath != null
                    && FontAdapter.fontAssetPath.length() > 0) {
                if (FontAdapter.fontTypeface == null)
                    super.setTypeface(Typeface.createFromAsset(getContext()
                            .getAssets(), FontAdapter.fontAssetPath));
                else
                    super.setTypeface(FontAdapter.fontTypeface);
            } else {
                super.setTypeface(tf, style);
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.setTypeface(tf, style);
        }
    }

}
