/*
 * Touch input drives two scroll offsets. A GestureDetector scrolls them and reports taps, and a
 * ScaleGestureDetector passes pinch changes to the tab canvas. Every change then goes through
 * scrollGrid, which clamps the offsets and invalidates the view. Drawing waits until onSizeChanged
 * has initialised the canvases registered through addCanvas and set ready. onDraw then paints the
 * content bitmap, the clipped grid, the user column and the tab canvas, in that order. The
 * canvases read sizes, offsets and cells back through the getters, and setWeekDataNotify loads new
 * cells.
 */
package com.talvalia.schedule.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.talvalia.schedule.config.ScreenConfig;
import com.talvalia.schedule.data.GridStore;
import com.talvalia.schedule.model.DayColumn;
import com.talvalia.schedule.model.ScheduleItem;
import com.talvalia.schedule.model.TimeRow;

import java.util.ArrayList;
import java.util.List;

/**
 * Week grid: one column per day (split into morning and afternoon) from GridStore.dayColumns, one
 * row per user from GridStore.timeRows, and a card per half-day cell. The day header and the user
 * column stay fixed while the grid scrolls under them; a pinch widens or narrows the days, and a
 * tap on a card reports its cell.
 */
public class WeekView extends View {

    public interface OnCardClickListener {
        void onCardClick(View view, ScheduleItem item);
    }

    // Sizes in design pixels, scaled to the screen in the constructor
    private float tabWidth = 150f;
    private float tabHeight = 90f;
    /**
     * Height of every user row. setWeekDataNotify forces each row to it, and the scroll limit and
     * row jumps are multiples of it.
     */
    private float dialCap = 160f;
    private float nameTextSize = 22f;

    private final List<BaseCanvas> canvases = new ArrayList<>();
    private final ContentCanvas1 contentCanvas;
    private final HorizontalTabCanvas1 tabCanvas;
    private final TextPaint namePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private List<List<ScheduleItem>> weekData = new ArrayList<>();
    private OnCardClickListener onCardClickListener;
    private String key;
    private int keyBgColor;
    /**
     * Scroll position of the grid. After scrollGrid, each offset lies between its minimum and 0,
     * and content is drawn and hit-tested shifted by it.
     */
    private float offsetX, offsetY;
    /**
     * False until the view is larger than the fixed strips. onDraw paints nothing while it is
     * false, and destroy clears it again.
     */
    private boolean ready;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // widthScale defaults to 1, so a view built before the screen scale is set keeps its
        // design-pixel sizes.
        float scale = ScreenConfig.widthScale;
        tabWidth *= scale;
        tabHeight *= scale;
        dialCap *= scale;
        namePaint.setTextSize(nameTextSize * scale);
        namePaint.setColor(Color.parseColor("#555555"));
        contentCanvas = new ContentCanvas1(this);
        tabCanvas = new HorizontalTabCanvas1(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the last position minus the new one, so subtracting
                // them moves the content with the finger.
                scrollGrid(offsetX - distanceX, offsetY - distanceY);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                ScheduleItem item = findCard(e.getX(), e.getY());
                if (item != null && onCardClickListener != null) {
                    onCardClickListener.onCardClick(WeekView.this, item);
                }
                // On a finger lift, this result becomes the detector's return value, so
                // onTouchEvent calls performClick only when a card was hit.
                return item != null;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor is relative to the previous pinch event, so 1.05 is passed on
                // as a change of 0.05. scrollGrid then re-clamps the offsets against the new
                // content width.
                tabCanvas.scale(detector.getScaleFactor() - 1f);
                scrollGrid(offsetX, offsetY);
                return true;
            }
        });
    }

    public void addCanvas(BaseCanvas canvas) {
        canvases.add(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Initialising only when both sides exceed the fixed strips leaves a positive area for the
        // grid. A smaller size leaves ready unchanged.
        if (w > tabWidth && h > tabHeight) {
            for (BaseCanvas canvas : canvases) {
                canvas.initData();
            }
            ready = true;
            scrollGrid(offsetX, offsetY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!ready) {
            return;
        }
        List<DayColumn> columns = getHorizontalGridList();
        List<TimeRow> rows = getVerticalGridList();
        // The content bitmap is drawn only when there are both days and rows, and is placed at the
        // grid's corner past the strips.
        if (!columns.isEmpty() && !rows.isEmpty()) {
            contentCanvas.draw();
            canvas.drawBitmap(contentCanvas.getBitmap(), tabWidth, tabHeight, null);
        }
        canvas.save();
        // The grid is drawn in grid-local coordinates, and clipping keeps it out of the fixed
        // strips.
        canvas.clipRect(tabWidth, tabHeight, getWidth(), getHeight());
        canvas.translate(tabWidth, tabHeight);
        tabCanvas.drawGrid(canvas);
        canvas.restore();
        // The user column and the tab canvas are painted after the grid so they cover anything
        // scrolled under them.
        drawNames(canvas, rows);
        tabCanvas.draw(canvas);
    }

    /**
     * The fixed user column: one header per row, striped like the grid rows.
     */
    private void drawNames(Canvas canvas, List<TimeRow> rows) {
        canvas.save();
        canvas.clipRect(0, tabHeight, tabWidth, getHeight());
        // Only offsetY is applied, so the column follows vertical scrolling but not horizontal.
        canvas.translate(0, tabHeight + offsetY);
        int width = (int) tabWidth;
        for (int i = 0; i < rows.size(); i++) {
            float top = i * dialCap;
            rowPaint.setColor((i % 2) != 0 ? Color.rgb(240, 248, 254) : Color.WHITE);
            canvas.drawRect(0, top, tabWidth, top + dialCap, rowPaint);
            String name = rows.get(i).name == null ? "" : rows.get(i).name;
            // The name wraps within the column width and is centred by half the leftover height.
            // For example, a 60-pixel layout in a 160-pixel row starts 50 below the row top.
            StaticLayout layout = new StaticLayout(name, namePaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(0, top + (dialCap - layout.getHeight()) / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && handled) {
            performClick();
        }
        // Always returning true keeps every later event of the gesture coming to this view.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private ScheduleItem findCard(float x, float y) {
        if (x < tabWidth || y < tabHeight) {
            return null;
        }
        // Removes the strips and the scroll offsets to get content coordinates. For example, x 200
        // with tabWidth 150 and offsetX -300 gives cx 350.
        float cx = x - tabWidth - offsetX;
        float cy = y - tabHeight - offsetY;
        for (List<ScheduleItem> day : weekData) {
            for (ScheduleItem item : day) {
                RectF card = item.getCardRect();
                // Cards never laid out and empty cells are skipped, and the first matching card
                // wins.
                if (card != null && card.contains(cx, cy) && item.getCourses() != null && !item.getCourses().isEmpty()) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Moves the grid to the given offsets, kept within the content: offsets are 0 or negative.
     */
    private void scrollGrid(float x, float y) {
        // The minimum is the visible grid size minus the content size, capped at 0. For example,
        // 900 visible and 2000 wide gives -1100. Content smaller than the view cannot scroll at
        // all.
        float minX = Math.min(0f, (getWidth() - tabWidth) - tabCanvas.getMaxWidth());
        float minY = Math.min(0f, (getHeight() - tabHeight) - getVerticalGridList().size() * dialCap);
        offsetX = Math.max(minX, Math.min(0f, x));
        offsetY = Math.max(minY, Math.min(0f, y));
        invalidate();
    }

    /**
     * Shows new cells. Day headers and rows are read from GridStore; the half-day cells of each
     * day come in pairs per user (morning, then afternoon). The zoom is kept while the number of
     * days stays the same.
     */
    public void setWeekDataNotify(List<List<ScheduleItem>> items) {
        weekData = items == null ? new ArrayList<>() : items;
        for (List<ScheduleItem> day : weekData) {
            for (int j = 0; j < day.size(); j++) {
                // Even positions become morning cards and odd ones afternoon cards, so each day's
                // list must alternate in that order.
                day.get(j).setLeftAligned(j % 2 == 0);
            }
        }
        for (TimeRow row : GridStore.timeRows) {
            // Row heights built elsewhere are overridden here.
            row.height = dialCap;
        }
        // Before the first usable size neither call runs, because onSizeChanged initialises every
        // canvas itself.
        if (ready) {
            if (tabCanvas.getGridList().size() != GridStore.dayColumns.size()) {
                tabCanvas.initData();
            } else {
                tabCanvas.notifyData();
            }
        }
        scrollGrid(offsetX, offsetY);
    }

    /**
     * Widens every day to the largest zoom.
     */
    public void performScaleMax() {
        tabCanvas.scale(Float.MAX_VALUE);
        scrollGrid(offsetX, offsetY);
    }

    /**
     * Scrolls the row at the given index to the top.
     */
    public void setWeekDataUsername(int index) {
        // For example, index 3 with a row height of 160 asks for -480, and scrollGrid clamps it so
        // the last rows cannot move past the bottom.
        scrollGrid(offsetX, -index * dialCap);
    }

    /**
     * Marks the cards whose entries contain key with the given colour and, when column is 0 or
     * more, scrolls that day to the left edge.
     */
    public void setWeekDataSearchKey(String key, int keyBgColor, int column) {
        this.key = key;
        this.keyBgColor = keyBgColor;
        float x = offsetX;
        if (column >= 0) {
            x = 0;
            List<DayColumn> columns = getHorizontalGridList();
            // Sums the widths of the days before column. For example, three 300-wide days and
            // column 2 give -600. A column past the last day sums every day, and scrollGrid clamps
            // the result.
            for (int i = 0; i < column && i < columns.size(); i++) {
                x -= columns.get(i).width;
            }
        }
        scrollGrid(x, offsetY);
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        this.onCardClickListener = listener;
    }

    /**
     * Releases the drawing bitmap and the cells; the view draws nothing afterwards.
     */
    public void destroy() {
        // Clearing ready first stops onDraw from reaching the bitmap recycled below, until another
        // usable onSizeChanged.
        ready = false;
        onCardClickListener = null;
        weekData = new ArrayList<>();
        Bitmap bitmap = contentCanvas.getBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public List<List<ScheduleItem>> getWeekData() {
        return weekData;
    }

    public List<DayColumn> getHorizontalGridList() {
        return tabCanvas.getGridList();
    }

    public List<TimeRow> getVerticalGridList() {
        // The rows are the shared static list, so every WeekView sees the same rows.
        return GridStore.timeRows;
    }

    public String getKey() {
        return key;
    }

    public int getKeyBgColor() {
        return keyBgColor;
    }

    public float getDialCap() {
        return dialCap;
    }

    public float getTabWidth() {
        return tabWidth;
    }

    public float getTabHeight() {
        return tabHeight;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }
}
