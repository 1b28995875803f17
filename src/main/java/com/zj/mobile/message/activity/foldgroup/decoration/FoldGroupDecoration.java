/*
 * Reports where a RecyclerView's first and last visible items sit, on every redraw, so a listener
 * can react to scrolling. onDrawOver sends the last visible item's position, bottom and height to
 * OnBottomView. It then sends the first visible item's position, top and height to OnTopView.
 */
package com.zj.mobile.message.activity.foldgroup.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FoldGroupDecoration extends RecyclerView.ItemDecoration {

    private final static int[] themeAttrs = new int[]{android.R.attr.listDivider};
    private Drawable divider;
    private int orientation;
    private PositionListener listener;

    public interface PositionListener {
        //在底部Item的位置
        void OnBottomView(int position, int top, int height);

        //在顶部Item的位置
        void OnTopView(int position, int top, int height);
    }

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    /**
     * Resolves the theme's list divider from the given context and recycles the TypedArray right
     * away. An invalid orientation throws from setOrientation.
     */
    public FoldGroupDecoration(Context context, int orientation) {
        TypedArray ta = context.obtainStyledAttributes(themeAttrs);
        this.divider = ta.getDrawable(0);
        ta.recycle();
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager orientation constants are accepted; any other value
        // throws IllegalArgumentException.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (parent == null) {
            return;
        }
        // The layout manager must be a LinearLayoutManager, or the cast throws. For an empty list
        // the position is NO_POSITION (-1) and no view is found.
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findLastVisibleItemPosition();
        ((LinearLayoutManager) parent.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        View view = ((LinearLayoutManager) parent.getLayoutManager()).findViewByPosition(position);
        // Returning here also skips the top report, so OnTopView fires only when the bottom item's
        // view was found.
        if (view == null) {
            return;
        }

        // The listener is optional; without one the position lookups still run on each draw.
        if (listener != null) {
            listener.OnBottomView(position, view.getBottom(), view.getHeight());
        }

        int position1 = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        ((LinearLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        View view1 = ((LinearLayoutManager) parent.getLayoutManager()).findViewByPosition(position1);
        if (view1 == null) {
            return;
        }
        if (listener != null) {
            listener.OnTopView(position1, view1.getTop(), view1.getHeight());
        }

    }
}
