// Stands in for CalendarView (com.haibin.calendarview1.MonthView, the app's copy): draws one month as
// a 7 x 6 grid of day cells (the current month unless setMonth picks another), asking the subclass
// to draw each cell's selection, marks and text; a tap selects the day under it.
package com.haibin.calendarview1;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MonthView extends View {
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedLunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint timesTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint historytimesTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint elevenTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSearchLunarTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint nineSearchTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint nineTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    private final List<Calendar> items = new ArrayList<>();
    private int selectedIndex = -1;

    public MonthView(Context context) {
        super(context);
        float sp = context.getResources().getDisplayMetrics().scaledDensity;
        mSelectedPaint.setColor(Color.parseColor("#3F51B5"));
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setStyle(Paint.Style.FILL);
        setText(mSelectTextPaint, 16 * sp, Color.parseColor("#333333"));
        setText(mSelectedLunarTextPaint, 10 * sp, Color.parseColor("#999999"));
        setText(timesTextPaint, 10 * sp, Color.parseColor("#057dff"));
        setText(historytimesTextPaint, 10 * sp, Color.parseColor("#999999"));
        setText(elevenTextPaint, 11 * sp, Color.parseColor("#057dff"));
        setText(mSearchLunarTextPaint, 11 * sp, Color.parseColor("#999999"));
        setText(nineSearchTextPaint, 9 * sp, Color.parseColor("#999999"));
        setText(nineTextPaint, 9 * sp, Color.parseColor("#057dff"));
        java.util.Calendar today = java.util.Calendar.getInstance();
        setMonth(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1);
    }

    private static void setText(Paint paint, float size, int color) {
        paint.setTextSize(size);
        paint.setColor(color);
    }

    /** Shows the given month (1-12): the days of the weeks it spans, from Sunday. */
    public void setMonth(int year, int month) {
        items.clear();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // The grid always starts on Sunday and always fills 6 rows of 42 cells, where CalendarView
        // makes the week start and the number of rows configurable.
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        for (int i = 0; i < 42; i++) {
            // Cells get no lunar text and no schemes here, whereas CalendarView fills both for
            // each day of the month.
            Calendar day = new Calendar();
            day.setYear(c.get(java.util.Calendar.YEAR));
            day.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            day.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            day.setCurrentMonth(day.getMonth() == month);
            items.add(day);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        invalidate();
    }

    protected boolean isInRange(Calendar calendar) {
        // Every day counts as in range in this stub; CalendarView checks the day against its
        // minimum and maximum dates.
        return true;
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / 6;
        Paint.FontMetrics fm = mSelectTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - fm.descent + (fm.bottom - fm.top) / 2;
        for (int i = 0; i < items.size(); i++) {
            Calendar day = items.get(i);
            int x = (i % 7) * mItemWidth, y = (i / 7) * mItemHeight;
            boolean hasScheme = day.hasScheme();
            boolean selected = i == selectedIndex;
            boolean drawScheme = true;
            if (selected) drawScheme = onDrawSelected(canvas, day, x, y, hasScheme);
            // The scheme paint keeps its own colour here, where CalendarView sets it from the
            // day's scheme colour or the theme before calling onDrawScheme.
            if (hasScheme && (drawScheme || !selected)) onDrawScheme(canvas, day, x, y);
            onDrawText(canvas, day, x, y, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int index = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth);
            if (index >= 0 && index < items.size()) {
                selectedIndex = index;
                invalidate();
                performClick();
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
