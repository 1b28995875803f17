/*
 * Base span for links in LinkTextView. Subclasses supply click and long-click handling, and the
 * span draws itself without underline, with a translucent blue background while pressed.
 * LinkTouchHandler toggles that pressed state through setPressed.
 */
package com.zj.mobile.bingo.view.link;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 作为一个处理Android文本点击、长按事件的基类
 */
public abstract class LinkSpan extends ClickableSpan implements View.OnLongClickListener {

    public static final int PRESSED_BG_COLOR = Color.parseColor("#661E89FF");
    public static final int LINK_COLOR = Color.parseColor("#1E89FF");

    private TextPaint paint;
    private boolean pressed = false;

    @Override
    public void onClick(View widget) {
        handleClick(widget);
    }

    /**
     * 处理点击事件的抽象
     */
    public abstract boolean handleClick(View widget);

    /**
     * 处理长按事件的抽象
     */
    @Override
    public abstract boolean onLongClick(View widget);

    @Override
    public void updateDrawState(TextPaint ds) {
        // Kept so setPressed can repaint with the new background outside a normal draw pass.
        this.paint = ds;
        if (pressed) {
            paint.bgColor = PRESSED_BG_COLOR;
        } else {
            paint.bgColor = Color.TRANSPARENT;
        }
        paint.setUnderlineText(false);
    }

    public void setPressed(View widget, boolean pressed) {
        // Acts only on a real change, then reapplies the background and invalidates the widget so
        // the text redraws.
        if (this.pressed != pressed) {
            this.pressed = pressed;
            updateDrawState(paint);
            widget.invalidate();
        }
    }
}
