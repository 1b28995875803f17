/*
 * Turns raw touches on a RecyclerView into item click, long-press and scroll callbacks.
 * onInterceptTouchEvent records the list and the child under each event, then feeds the event to a
 * GestureDetector. The detector's callbacks report that child and its layout position to the
 * listener. The listener never claims the touch stream, so the list keeps scrolling and children
 * keep their own handling.
 */
package com.zj.mobile.bingo.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView item的点击、长按监听器
 */

public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemGestureListener {
        public void onItemClick(View view, int position);

        public void onLongClick(View view, int position);

        public void onScroll(View view, int position);
    }

    private OnItemGestureListener listener;

    private GestureDetector gestureDetector;

    /**
     * Shared with the gesture callbacks and refreshed before every event reaches the detector. It
     * is null when the touch is over empty space, which silences all three callbacks.
     */
    private View childView;

    private RecyclerView recyclerView;

    public RecyclerItemTouchListener(Context context, OnItemGestureListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (childView != null && RecyclerItemTouchListener.this.listener != null) {
                    RecyclerItemTouchListener.this.listener.onItemClick(childView, recyclerView.getChildLayoutPosition(childView));
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (childView != null && RecyclerItemTouchListener.this.listener != null) {
                    RecyclerItemTouchListener.this.listener.onLongClick(childView, recyclerView.getChildLayoutPosition(childView));
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (childView != null && RecyclerItemTouchListener.this.listener != null) {
                    // Fires for every scroll step of a drag, not once per gesture.
                    RecyclerItemTouchListener.this.listener.onScroll(childView, recyclerView.getChildLayoutPosition(childView));
                }
                return true;
            }
        });
    }


    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false below means RecyclerView never routes events to onTouchEvent, so this is
        // the only place where the list and the touched child are captured.
        recyclerView = rv;
        float x = e.getX();
        float y = e.getY();
        childView = rv.findChildViewUnder(x, y);
        gestureDetector.onTouchEvent(e);

        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
