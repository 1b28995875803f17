// Stands in for SmartTable (com.bin.david.form.data.format.draw.ImageResDrawFormat): draws a drawable
// resource, chosen per cell, in place of the cell text; a resource id of 0 draws nothing.
package com.bin.david.form.data.format.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public abstract class ImageResDrawFormat<T> {
    private final int imageWidth;
    private final int imageHeight;

    public ImageResDrawFormat(int imageWidth, int imageHeight) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    protected abstract Context getContext();

    protected abstract int getResourceID(T t, String value, int position);

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void draw(Canvas canvas, Rect rect, T t, String value, int position) {
        int res = getResourceID(t, value, position);
        if (res == 0) return;
        Drawable drawable = ContextCompat.getDrawable(getContext(), res);
        if (drawable == null) return;
        int w = Math.min(imageWidth, rect.width());
        int h = Math.min(imageHeight, rect.height());
        int left = rect.centerX() - w / 2;
        int top = rect.centerY() - h / 2;
        drawable.setBounds(left, top, left + w, top + h);
        drawable.draw(canvas);
    }
}
