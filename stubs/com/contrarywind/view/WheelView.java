// Stands in for WheelView (com.contrarywind.view.WheelView), as far as its only caller uses it: the
// wheel's message handler (com.contrarywind.timer.MessageHandler, in the app, itself unused) calls smoothScroll(FLING)
// to settle the wheel's scroll offset on the nearest row and onItemSelected() to take that row as the
// selection.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {
    public enum ACTION { CLICK, FLING, DAGGLE }

    private float totalScrollY;
    private int itemHeight;
    private int selectedItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (36 * context.getResources().getDisplayMetrics().density);
    }

    /** Settles the scroll on the nearest row. */
    public void smoothScroll(ACTION action) {
        totalScrollY = Math.round(totalScrollY / itemHeight) * (float) itemHeight;
        invalidate();
        onItemSelected();
    }

    /** Takes the row the wheel rests on as the selected row. */
    public final void onItemSelected() {
        selectedItem = Math.round(totalScrollY / itemHeight);
    }
}
