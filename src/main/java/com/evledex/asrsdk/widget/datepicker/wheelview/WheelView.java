/*
 * currentItem and scrollOffset together give the wheel's position. Drags, flings and the snap-back
 * animation all move it through scrollBy, which steps currentItem each time the offset passes half
 * a row and keeps the offset within half a row. Flings and snaps run on a Scroller polled in
 * computeScroll, and settle starts a snap whenever the offset is not zero. Each onDraw rebuilds an
 * unattached LinearLayout from cached adapter views and draws it shifted so the current row sits
 * centred.
 */
package com.evledex.asrsdk.widget.datepicker.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import ixbevio.OnChangeListener;
import ixbevio.WheelTextAdapter;

/**
 * Vertical picker wheel: shows visibleItems rows of the adapter with the current item in the
 * middle, scrolls by drag and fling and always settles on a whole item. Every change of the current
 * item is reported to changingListeners. The foreground marks the middle row (or the whole wheel)
 * under the items.
 */
public class WheelView extends View {

    /**
     * changeItem iterates over a copy of this list, so a listener may add or remove listeners
     * during its callback.
     */
    public final List<OnChangeListener> changingListeners = new ArrayList<>();
    private WheelTextAdapter adapter;
    /**
     * When the height is not exact, onMeasure sizes the wheel to this many rows, and onDraw lays
     * out visibleItems/2+1 rows on each side of the current item.
     */
    private int visibleItems = 5;
    private int currentItem;
    /** How far the content is moved up from the current item's centred place, in px. */
    private int scrollOffset;
    /**
     * Zero means not yet measured. getItemHeight fills it from the first item, and setViewAdapter
     * resets it to zero.
     */
    private int itemHeight;
    private Drawable wheelBackground;
    private Drawable wheelForeground;
    private boolean centerSelected;
    private boolean isLeft;
    /**
     * Views are cached per adapter index and get their gravity only when created, so the cache is
     * cleared whenever the adapter or the alignment changes.
     */
    private final SparseArray<View> itemViews = new SparseArray<>();
    /**
     * This layout is never attached to a window; onDraw fills, measures, lays out and draws it by
     * hand.
     */
    private final LinearLayout itemsLayout;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Scroller positions start at 0 for every fling or snap, so this holds the last position read,
     * and only the difference is fed to scrollBy. It is reset before each new run.
     */
    private int lastScrollY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching the wheel stops a running fling or snap, so the finger takes over at
                // the current position.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which raises the offset and
                // moves toward later items.
                scrollBy((int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // velocityY is negative for an upward fling, so negating it matches the drag
                // direction. The bounds are very wide, and scrollBy stops the wheel at the ends.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setWheelBackground(int resId) {
        wheelBackground = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setWheelForeground(int resId) {
        wheelForeground = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    /** When set, the foreground marks only the middle row instead of covering the wheel. */
    public void setCenterSelectedBitmap(boolean centerSelected) {
        this.centerSelected = centerSelected;
        invalidate();
    }

    /** The left wheel of a pair aligns its items to its right edge, the other to its left edge. */
    public void setIsLeft(boolean isLeft) {
        this.isLeft = isLeft;
        // Forces item views to be rebuilt so they get the new gravity.
        itemViews.clear();
        invalidate();
    }

    /** Back to the first item, with nothing scrolled and no item views kept. */
    public void initData() {
        scroller.forceFinished(true);
        currentItem = 0;
        scrollOffset = 0;
        itemViews.clear();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(WheelTextAdapter adapter) {
        this.adapter = adapter;
        itemViews.clear();
        itemHeight = 0;
        // Clamps the old index into the new adapter's range; for an empty adapter it goes to 0.
        setCurrentItem(currentItem);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        scrollOffset = 0;
        int count = adapter == null ? 0 : adapter.getCount();
        // For example, with 10 items an index of 12 becomes 9 and an index of -3 becomes 0.
        int item = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        changeItem(item);
        invalidate();
    }

    private void changeItem(int item) {
        // Setting the same item notifies no one, so listeners hear only real changes.
        if (item == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = item;
        for (OnChangeListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, item);
        }
    }

    private int getItemHeight() {
        if (itemHeight == 0) {
            View first = getItemView(0);
            if (first != null) {
                // Before layout the width is 0, so at least 1 is used. The height is unbounded so
                // the item shows its natural height, and every row then uses item 0's height.
                first.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = first.getMeasuredHeight();
            }
            // With no adapter, an empty adapter or an item measuring 0, rows fall back to 40dp.
            if (itemHeight == 0) {
                itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
            }
        }
        return itemHeight;
    }

    private View getItemView(int index) {
        if (adapter == null || index < 0 || index >= adapter.getCount()) {
            return null;
        }
        View view = itemViews.get(index);
        if (view == null) {
            view = adapter.getItemView(index, null, itemsLayout);
            TextView text = view instanceof TextView ? (TextView) view : null;
            // The gravity goes on the view itself if it is a TextView, or else on a ViewGroup's
            // first child when that child is a TextView; other views are left as they are.
            if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 && ((ViewGroup) view).getChildAt(0) instanceof TextView) {
                text = (TextView) ((ViewGroup) view).getChildAt(0);
            }
            if (text != null) {
                text.setGravity((isLeft ? Gravity.END : Gravity.START) | Gravity.CENTER_VERTICAL);
            }
            itemViews.put(index, view);
        }
        return view;
    }

    /** Moves the content by dy px, stepping the current item each half row, stopping at the ends. */
    private void scrollBy(int dy) {
        int height = getItemHeight();
        int count = adapter == null ? 0 : adapter.getCount();
        scrollOffset += dy;
        int item = currentItem;
        // With a 100 px row, an offset of 0 and dy of 180: 180 passes 50, so the item goes up one
        // and the offset becomes 80; that still passes 50, so the item goes up again and the
        // offset becomes -20.
        while (scrollOffset > height / 2 && item < count - 1) {
            item++;
            scrollOffset -= height;
        }
        while (scrollOffset < -height / 2 && item > 0) {
            item--;
            scrollOffset += height;
        }
        // At the first or last item the loops stop, so this clamp lets the content overshoot by at
        // most half a row, which settle later pulls back.
        scrollOffset = Math.max(-height / 2, Math.min(scrollOffset, height / 2));
        changeItem(item);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || adapter == null) {
            return false;
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // If the release started a fling, the scroller is running and computeScroll settles when
        // the fling ends; otherwise the snap starts here.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps an enclosing scrolling parent from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    private void settle() {
        if (scrollOffset != 0) {
            lastScrollY = 0;
            // Animates the offset back to zero over 200 ms. For example, an offset of 30 makes a
            // run from 0 to -30, which computeScroll feeds to scrollBy step by step.
            scroller.startScroll(0, 0, 0, -scrollOffset, 200);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollBy(y - lastScrollY);
            lastScrollY = y;
            // A fling that ends off-centre is followed by a snap. When the snap ends the offset is
            // zero, so settle does nothing and the polling stops.
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The width is taken from the spec whatever its mode, and only the height falls back to
        // rows times visibleItems.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : getItemHeight() * visibleItems;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (wheelBackground != null) {
            wheelBackground.setBounds(0, 0, width, height);
            wheelBackground.draw(canvas);
        }
        if (adapter != null && adapter.getCount() > 0) {
            int rowHeight = getItemHeight();
            // With 5 visible items, half is 3, so 7 rows are drawn: one extra on each side is
            // ready to slide in while scrolling.
            int half = visibleItems / 2 + 1;
            int first = currentItem - half;
            // The selection mark goes under the rows so the middle item stays readable.
            if (wheelForeground != null) {
                if (centerSelected) {
                    wheelForeground.setBounds(0, height / 2 - rowHeight / 2, width, height / 2 + rowHeight / 2);
                } else {
                    wheelForeground.setBounds(0, 0, width, height);
                }
                wheelForeground.draw(canvas);
            }
            itemsLayout.removeAllViews();
            for (int i = first; i <= currentItem + half; i++) {
                View view = getItemView(i);
                if (view == null) {
                    // An empty placeholder keeps row positions for indexes before the first or
                    // after the last item.
                    view = new View(getContext());
                }
                // A view can have only one parent, so a cached view still held elsewhere is
                // detached before it is added.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                itemsLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight));
            }
            // Measured and laid out here because the layout is not attached and gets no layout
            // pass of its own.
            itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
            canvas.save();
            canvas.clipRect(0, 0, width, height);
            // The current item is row number half, so this puts its top at the middle minus half a
            // row, minus the scroll. With height 200, rows of 40 and half 3, the shift is -40
            // minus the offset, and the current row spans 80 to 120, centred on 100.
            canvas.translate(0, height / 2f - rowHeight / 2f + (first - currentItem) * rowHeight - scrollOffset);
            itemsLayout.draw(canvas);
            canvas.restore();
        }
    }
}
