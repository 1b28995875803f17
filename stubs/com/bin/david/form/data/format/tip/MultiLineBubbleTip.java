// Stands in for SmartTable (com.bin.david.form.data.format.tip.MultiLineBubbleTip): a bubble with
// several lines of text shown over a tapped cell.
package com.bin.david.form.data.format.tip;

import android.content.Context;

import com.bin.david.form.b.d.a_2;

public abstract class MultiLineBubbleTip<C> extends com.bin.david.form.b.c.g.c_2<C> {
    public MultiLineBubbleTip(Context context, int bubbleRes, int arrowRes, a_2 fontStyle) {
        super(context, bubbleRes, arrowRes, fontStyle);
    }
}
