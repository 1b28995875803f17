/*
 * Feeds touch events seen by a RecyclerView into a gesture detector and turns confirmed single
 * taps, double taps and long presses into calls on overridable hooks, each given the view holder
 * under the touch point. onInterceptTouchEvent passes every event to the detector but returns
 * false, so the RecyclerView and its children still receive and handle the touches as usual.
 * Gestures that land outside any child are ignored.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 用于RecyclerView的GestureListener
 */

public class RecyclerGestureListener implements RecyclerView.OnItemTouchListener{

    private RecyclerView recyclerView;
    private GestureDetectorCompat gestureDetector;

    public RecyclerGestureListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new GestureTapListener());
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    /**
     * These three hooks are empty; subclasses override only the gestures they need.
     */
    public void onItemClick(RecyclerView.ViewHolder vh){
    
    }

    public void onItemDoubleClick(RecyclerView.ViewHolder vh){

    }

    public void onItemLongPress(RecyclerView.ViewHolder vh){

    }

    private class GestureTapListener extends GestureDetector.SimpleOnGestureListener {
    
    
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(childView);
                onItemClick(vh);
            }
            return true;
        }
    
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            // onDoubleTapEvent fires for the down, move and up events of the second tap; acting
            // only on ACTION_UP reports each double tap once.
            if (e.getAction() == MotionEvent.ACTION_UP) {
                View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(childView);
                    onItemDoubleClick(vh);
                }
                return true;
            }
            return super.onDoubleTapEvent(e);
        }
    
        @Override
        public void onLongPress(MotionEvent e) {
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (childView != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(childView);
                onItemLongPress(vh);
            }
        }
    }

}
