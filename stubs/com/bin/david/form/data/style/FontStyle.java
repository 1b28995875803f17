// Stands in for SmartTable (com.bin.david.form.data.style.FontStyle): text size and colour of a
// table part. setDefaultTextSize(px) sets the default size of styles made later.
package com.bin.david.form.data.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

public class FontStyle {
    private static int defaultTextSize = 28;
    private static int defaultTextColor = Color.parseColor("#636363");

    private int textSize;
    private int textColor;

    public FontStyle() {
        this.textSize = defaultTextSize;
        this.textColor = defaultTextColor;
    }

    public FontStyle(Context context, int sp, int textColor) {
        this.textSize = com.bin.david.form.utils.DensityUtils.sp2px(context, sp);
        this.textColor = textColor;
    }

    public static void setDefaultTextSize(int defaultSize) {
        defaultTextSize = defaultSize;
    }

    public FontStyle setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public FontStyle setTextSpSize(Context context, int sp) {
        this.textSize = com.bin.david.form.utils.DensityUtils.sp2px(context, sp);
        return this;
    }

    public FontStyle setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Sets the paint up for drawing text in this style. */
    public void fillPaint(Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }
}
