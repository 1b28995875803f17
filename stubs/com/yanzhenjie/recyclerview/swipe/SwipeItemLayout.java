// Stands in for SwipeRecyclerView 1.x's item wrapper (com.yanzhenjie.recyclerview.swipe's
// SwipeMenuLayout): the item's content with its menu buttons beside it; a sideways drag slides the
// content to uncover the right menu (or the left one), and a tap on a button is reported.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class SwipeItemLayout extends ViewGroup {
    private final View content;
    private final LinearLayout leftMenu;
    private final LinearLayout rightMenu;
    private final int touchSlop;
    private float downX, downY;
    private int downScroll;
    private boolean dragging;

    SwipeItemLayout(Context context, View content, SwipeMenu left, SwipeMenu right, final SwipeMenuRecyclerView recyclerView) {
        super(context);
        this.content = content;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
        addView(content);
        leftMenu = buildMenu(context, left, 1, recyclerView);
        rightMenu = buildMenu(context, right, -1, recyclerView);
        addView(leftMenu);
        addView(rightMenu);
    }

    private LinearLayout buildMenu(Context context, SwipeMenu menu, final int direction, final SwipeMenuRecyclerView recyclerView) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.items.size(); i++) {
            SwipeMenuItem item = menu.items.get(i);
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setText(item.text);
            button.setTextColor(item.textColor);
            button.setBackgroundColor(item.backgroundColor);
            layout.addView(button, new LinearLayout.LayoutParams(item.width, item.height));
            final int menuPosition = i;
            button.setOnClickListener(v -> {
                SwipeMenuItemClickListener listener = recyclerView.getSwipeMenuItemClickListener();
                RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(this);
                if (listener != null && holder != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(new SwipeMenuBridge(this), holder.getAdapterPosition(), menuPosition, direction);
                }
            });
        }
        return layout;
    }

    void closeMenu() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = content.getMeasuredHeight();
        int menuHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (LinearLayout menu : new LinearLayout[]{leftMenu, rightMenu}) {
            for (int i = 0; i < menu.getChildCount(); i++) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) menu.getChildAt(i).getLayoutParams();
                if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) lp.height = height;
            }
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), menuHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        content.layout(0, 0, width, height);
        leftMenu.layout(-leftMenu.getMeasuredWidth(), 0, 0, height);
        rightMenu.layout(width, 0, width + rightMenu.getMeasuredWidth(), height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScroll = getScrollX();
                dragging = false;
                if (downScroll != 0 && ev.getX() < getWidth() - downScroll && downScroll > 0) {
                    closeMenu();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) scrollTo(clamp(downScroll + (int) (downX - ev.getX())), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    int x = getScrollX();
                    // The menu jumps open or shut by whether it was dragged past half its width;
                    // the library's SwipeMenuLayout animates this with a scroller and also opens
                    // or closes on a fast fling.
                    if (x > 0) scrollTo(x > rightMenu.getMeasuredWidth() / 2 ? rightMenu.getMeasuredWidth() : 0, 0);
                    else scrollTo(-x > leftMenu.getMeasuredWidth() / 2 ? -leftMenu.getMeasuredWidth() : 0, 0);
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private int clamp(int x) {
        return Math.max(-leftMenu.getMeasuredWidth(), Math.min(x, rightMenu.getMeasuredWidth()));
    }
}
