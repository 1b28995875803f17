/*
 * Routes link taps in a TextView through the shared LinkTouchHandler. Touch events record the span
 * under the finger, and performClick and performLongClick hand that span its event before falling
 * back to normal TextView handling.
 */
package com.zj.mobile.bingo.view.link;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class LinkTextView extends TextView {
    public LinkTextView(Context context) {
        this(context, null);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(LinkTouchHandler.getInstance());
        // Fully transparent, so the selection the handler sets over a touched span is not painted.
        setHighlightColor(Color.parseColor("#00000000"));
    }

    @Override
    public boolean performClick() {
        if (LinkTouchHandler.getInstance().dispatchClick(this)) {
            return true;
        }
        return super.performClick();
    }

    @Override
    public boolean performLongClick(float x, float y) {
        if (LinkTouchHandler.getInstance().dispatchLongClick(this)) {
            return true;
        }
        return super.performLongClick(x, y);
    }
}
