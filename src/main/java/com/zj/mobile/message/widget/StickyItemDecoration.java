package com.zj.mobile.message.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Group headers for a list: a row whose header name differs from the row above starts a group and
 * gets the header drawn above it; the header of the top group sticks to the top of the list and
 * is pushed up by the next group's header. Rows whose name is null get no header. The header view
 * of a position comes from {@link OnDecorationHeadDraw} and is cached until
 * {@link #notifyDataSetChanged()}.
 */
public abstract class StickyItemDecoration extends RecyclerView.ItemDecoration {

    private OnDecorationHeadDraw headDraw;
    private final SparseArray<View> headerCache = new SparseArray<>();

    /**
     * Header name of the row at this adapter position, or null for none.
     */
    public abstract String getHeaderName(int position);

    public StickyItemDecoration setOnDecorationHeadDraw(OnDecorationHeadDraw headDraw) {
        this.headDraw = headDraw;
        headerCache.clear();
        return this;
    }

    /**
     * Drops the cached header views; call after the rows changed.
     */
    public void notifyDataSetChanged() {
        headerCache.clear();
    }

    private boolean isFirstInGroup(int position) {
        String name = getHeaderName(position);
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return position == 0 || !TextUtils.equals(name, getHeaderName(position - 1));
    }

    private View headerView(RecyclerView parent, int position) {
        View view = headerCache.get(position);
        if (view == null && headDraw != null) {
            view = headDraw.getHeaderView(position);
            if (view == null) {
                return null;
            }
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            headerCache.put(position, view);
        }
        return view;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !isFirstInGroup(position)) {
            return;
        }
        View header = headerView(parent, position);
        if (header != null) {
            outRect.top = header.getMeasuredHeight();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String name = getHeaderName(position);
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            if (i == 0) {
                // The top row's group header sticks; the first row of the next group pushes it up.
                int groupStart = position;
                while (groupStart > 0 && TextUtils.equals(name, getHeaderName(groupStart - 1))) {
                    groupStart--;
                }
                View header = headerView(parent, groupStart);
                if (header == null) {
                    continue;
                }
                int height = header.getMeasuredHeight();
                int top = parent.getPaddingTop();
                if (position + 1 < state.getItemCount() && isFirstInGroup(position + 1)) {
                    top = Math.min(top, child.getBottom() - height);
                }
                drawHeader(c, header, left, top);
            } else if (isFirstInGroup(position)) {
                View header = headerView(parent, position);
                if (header != null) {
                    drawHeader(c, header, left, child.getTop() - header.getMeasuredHeight());
                }
            }
        }
    }

    private void drawHeader(Canvas c, View header, int left, int top) {
        c.save();
        c.translate(left, top);
        header.draw(c);
        c.restore();
    }

    public interface OnDecorationHeadDraw {
        View getHeaderView(int position);
    }
}
