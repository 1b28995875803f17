/*
 * Makes a SmartTable decide touch ownership with its scrolling parent inside dispatchTouchEvent.
 * On each down it records the start point and forbids the parent from intercepting. On each move
 * it compares distances from that point and, when vertical scrolling is switched off, hands mainly
 * vertical drags back to the parent. Up, cancel and any other action release the parent again.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bin.david.form.core.SmartTable;

/**
 * 放在可滚动页面中的SmartTable：手指按在表格上时父布局不拦截触摸，表格自身可以横竖滚动
 */
public class MySmartTable<T> extends SmartTable<T> {

    private boolean canVerticalScroll = true;
    /**
     * Position of the last ACTION_DOWN, the reference point for the direction test on every move.
     */
    private float downX, downY;

    public MySmartTable(Context context) {
        super(context);
    }

    public MySmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * False leaves vertical drags to the page, so only horizontal drags scroll the table.
     */
    public void setCanVerticalScroll(boolean canVerticalScroll) {
        this.canVerticalScroll = canVerticalScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Direction is judged from the total offset since the down, e.g. 5px sideways
                    // and 20px down counts as vertical.
                    boolean vertical = Math.abs(event.getY() - downY) > Math.abs(event.getX() - downX);
                    // Passing true keeps the parent out. It is false only when vertical scrolling
                    // is off and the drag is mainly vertical.
                    getParent().requestDisallowInterceptTouchEvent(canVerticalScroll || !vertical);
                    break;
                default:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        // The table itself still receives every event, whatever the parent was told.
        return super.dispatchTouchEvent(event);
    }
}
