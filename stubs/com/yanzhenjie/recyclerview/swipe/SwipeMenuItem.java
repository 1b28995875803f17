// Stands in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe.SwipeMenuItem): one button
// of a swipe menu: background colour, text, text colour, width (px) and height (px or MATCH_PARENT).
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

    public SwipeMenuItem setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }
}
