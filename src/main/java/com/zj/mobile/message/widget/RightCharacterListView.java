/*
 * Shows a vertical strip of index letters. It measures to one line per letter, draws each letter
 * centred in an equal slice of its actual height, and maps the touch position to a slice. chosen
 * is the slice under the finger, drawn bold; it resets to -1 when the touch ends or the letters
 * are replaced. The listener fires only when chosen changes, so a drag that stays on one letter
 * reports it once. setLetterArray copies the given entries, so later changes to the caller's list
 * do not show until it is set again.
 */
package com.zj.mobile.message.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Column of index letters beside a list sorted by initials. The screens hand it the letters their
 * rows actually use; touching or dragging over a letter reports it to the listener, once per
 * letter change.
 */
public class RightCharacterListView extends View {

    private final List<String> letters = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private int chosen = -1;

    public RightCharacterListView(Context context) {
        this(context, null);
    }

    public RightCharacterListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RightCharacterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetterArray(List<String> letterArray) {
        letters.clear();
        if (letterArray != null) {
            letters.addAll(letterArray);
        }
        // An old index could point past the new list, so the highlight is cleared. requestLayout
        // is needed because the measured height depends on the letter count.
        chosen = -1;
        requestLayout();
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Wraps its height to the letters (one line each), so a short index sits compactly beside the
     * list instead of being spread over the full height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each line is 1.3 times the font spacing and the width is 1.8 times the text size, plus
        // padding. resolveSize lets the parent's spec override or cap both values.
        int lineHeight = (int) (paint.getFontSpacing() * 1.3f);
        int wanted = lineHeight * letters.size() + getPaddingTop() + getPaddingBottom();
        int width = (int) (paint.getTextSize() * 1.8f) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    private float itemHeight() {
        // Slices come from the laid-out height, not the measured wish, so letters spread or
        // squeeze evenly over whatever height the parent gives. An empty list gives 0.
        return letters.isEmpty() ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < letters.size(); i++) {
            paint.setFakeBoldText(i == chosen);
            // The centre of slice i, shifted by half of ascent+descent so the glyph is vertically
            // centred. With 10 px slices and no top padding, letter 2 centres at 25.
            float baseline = getPaddingTop() + itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(letters.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = itemHeight();
        // With no letters or no height there is nothing to hit, so the base View gets the touch.
        if (itemHeight <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = (int) ((event.getY() - getPaddingTop()) / itemHeight);
                // A drag above or below the strip clamps to the first or last letter, so the
                // finger can slide past the ends.
                index = Math.max(0, Math.min(letters.size() - 1, index));
                if (index != chosen) {
                    chosen = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters.get(index));
                    }
                    invalidate();
                }
                return true;
            default:
                // Up, cancel and every other action clear the highlight without notifying the
                // listener.
                chosen = -1;
                invalidate();
                return true;
        }
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
