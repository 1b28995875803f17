// Stands in for WheelView (com.contrarywind.view.WheelView), as far as its only caller uses it: the
// wheel's message handler (com.contrarywind.d.b_2, in the app, itself unused) calls a(FLING) to
// settle the wheel's scroll offset on the nearest row and b() to take that row as the selection.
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
    public void a(ACTION action) {
        totalScrollY = Math.round(totalScrollY / itemHeight) * (float) itemHeight;
        invalidate();
        b();
    }

    /** Takes the row the wheel rests on as the selected row. */
    public final void b() {
        selectedItem = Math.round(totalScrollY / itemHeight);
    }
}
