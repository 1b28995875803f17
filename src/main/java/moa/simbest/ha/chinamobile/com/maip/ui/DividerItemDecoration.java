/*
 * Draws the theme's listDivider drawable after each child of a RecyclerView: below rows for a
 * vertical list and to the right of items otherwise. getItemOffsets reserves room equal to the
 * divider's intrinsic size, and onDraw paints into that room, so both must use the same
 * orientation and drawable. When the theme gives no divider, nothing is reserved or drawn.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线，使用主题的listDivider；竖直列表可指定左侧留白(dp)
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Attribute list read through obtainStyledAttributes; index 0 of the result is listDivider.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private final Drawable divider;
    private final int orientation;
    /**
     * Stored in pixels, already converted from the dp passed in.
     */
    private final int leftInset;

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, 0);
    }

    /**
     * leftInsetDp leaves that much room before each vertical-list divider.
     */
    public DividerItemDecoration(Context context, int orientation, int leftInsetDp) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
        // Converts dp to px with rounding to nearest: 5 dp at density 1.5 gives 7.5 + 0.5 = 8.
        this.leftInset = (int) (leftInsetDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // Any orientation value other than VERTICAL_LIST is drawn as a horizontal list.
        if (orientation == VERTICAL_LIST) {
            // The inset only shortens vertical-list dividers on the left; horizontal-list dividers
            // ignore it.
            int left = parent.getPaddingLeft() + leftInset;
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Starts below the child's bottom margin, inside the space getItemOffsets added
                // under each item.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
                divider.draw(c);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, top, left + divider.getIntrinsicWidth(), bottom);
                divider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        if (orientation == VERTICAL_LIST) {
            // Only the bottom, or the right, offset grows, so the first item has no divider before
            // it and the last item still gets one after it.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
