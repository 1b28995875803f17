/*
 * Extends SwipeRefreshLayout so it does not intercept touches in two cases, and otherwise falls
 * back to the normal pull-to-refresh interception. When an Availability handler is set and reports
 * not available, every event passes through to the children. Otherwise, once a gesture moves past
 * the touch slop more sideways than vertically, it is marked horizontal and left to the child for
 * the rest of that gesture. The flag resets on the next down, up or cancel.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import moa.simbest.ha.chinamobile.com.maip.interf.Availability;

/**
 * 内含横向ViewPager的下拉刷新布局：横向滑动交给ViewPager；另可用Availability控制何时允许下拉
 */
public class SwipeWithVp extends SwipeRefreshLayout {

    /**
     * The system's scaled minimum movement, in pixels, before a drag counts.
     */
    private final int touchSlop;
    private float startX, startY;
    private boolean dragging;
    /**
     * Optional; while it is null, pulling is always allowed.
     */
    private Availability mHandler;

    public SwipeWithVp(Context context) {
        this(context, null);
    }

    public SwipeWithVp(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The pull is allowed only while the handler says available.
     */
    public void setmHandler(Availability handler) {
        this.mHandler = handler;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mHandler != null && !mHandler.isAvailable()) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // After a drag is judged horizontal, later moves skip the test, so the child keeps
                // the gesture even if it turns vertical.
                if (dragging) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // A mainly sideways drag belongs to the pager inside.
                if (dx > touchSlop && dx > dy) {
                    dragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
