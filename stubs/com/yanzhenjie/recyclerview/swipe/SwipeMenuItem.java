// Stands in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe.SwipeMenuItem): one button
// of a swipe menu. a(color) background, a(text) text, b(color) text colour, c(px) width,
// d(px or MATCH_PARENT) height.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

public class SwipeMenuItem {
    final Context context;
    int backgroundColor;
    String text;
    int textColor = Color.WHITE;
    int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem a(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public SwipeMenuItem a(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem b(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public SwipeMenuItem c(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem d(int height) {
        this.height = height;
        return this;
    }
}
