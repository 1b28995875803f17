/*
 * Draws a thin divider after each row of a RecyclerView except the last. getItemOffsets reserves
 * size pixels below each row (vertical) or to its right (horizontal), and onDraw paints a
 * rectangle into that gap. Both methods use isLast, so the reserved gap and the painted rectangle
 * always match. Only LinearLayoutManager.VERTICAL selects the vertical branch; any other
 * orientation value takes the horizontal one.
 */
package com.zj.mobile.message.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hairline divider between the rows of a list (below each row for a vertical list, right of each
 * column for a horizontal one); the last row gets none.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public DividerDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Half a density-independent pixel, rounded to whole pixels and never below 1: density 1.0
        // gives round(0.5)=1 and density 3.0 gives round(1.5)=2.
        this.size = Math.max(1, Math.round(0.5f * context.getResources().getDisplayMetrics().density));
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter, no row counts as last, so every row gets a gap. With an empty adapter,
        // getItemCount()-1 is -1, which is the value NO_POSITION has.
        return adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (isLast(view, parent)) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.bottom = size;
        } else {
            outRect.right = size;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Spans the list's inner width between its paddings and reaches from the child's
                // bottom down by size, which is exactly the offset reserved in getItemOffsets.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + size,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
