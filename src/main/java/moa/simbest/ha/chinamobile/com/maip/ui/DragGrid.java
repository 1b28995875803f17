/*
 * A GridView that measures to the full height of its content and lets a long-pressed item be
 * dragged to reorder. A long press starts a drag only when an exchange listener is set. The
 * pressed view is dimmed and the parent is asked not to intercept touches. While dragging,
 * onTouchEvent consumes every event: moving over another item reports a swap to the listener and
 * follows the item to its new position, and lifting or cancelling ends the drag and restores the
 * views.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 应用管理页“我的应用”的网格：按全部内容的高度测量（放在滚动页面中）；长按一项后拖动，
 * 经过另一项时通过OnItemExchangeListener交换两者的位置，松手结束。
 */
public class DragGrid extends GridView {

    /** 拖动中两项交换位置，由使用方交换数据并刷新 */
    public interface OnItemExchangeListener {
        void onItemExchange(int from, int to);
    }

    private OnItemExchangeListener exchangeListener;
    /**
     * Position of the dragged item, or INVALID_POSITION when idle; isDragging is defined by this
     * value alone.
     */
    private int dragPosition = AdapterView.INVALID_POSITION;
    private View dragView;

    public DragGrid(Context context) {
        super(context);
        init();
    }

    public DragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragGrid(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (exchangeListener == null) {
                    // Returning false leaves the long press unconsumed when no listener can
                    // reorder anything.
                    return false;
                }
                dragPosition = position;
                dragView = view;
                view.setAlpha(0.5f);
                // 拖动时不让外层滚动页面拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        });
    }

    public void setOnItemExchangeListener(OnItemExchangeListener listener) {
        this.exchangeListener = listener;
    }

    public boolean isDragging() {
        return dragPosition != AdapterView.INVALID_POSITION;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When no drag is running, touches get normal GridView handling such as scrolling and
        // clicks.
        if (!isDragging()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (target != AdapterView.INVALID_POSITION && target != dragPosition) {
                    // The listener must swap its own data; the grid only follows the new position.
                    // Dragging from 2 across 3 to 4 reports (2, 3) and then (3, 4).
                    exchangeListener.onItemExchange(dragPosition, target);
                    dragPosition = target;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
            default:
                return true;
        }
    }

    private void endDrag() {
        if (dragView != null) {
            dragView.setAlpha(1f);
        }
        // 交换后视图会重建，恢复所有子项的透明度
        for (int i = 0; i < getChildCount(); i++) {
            // After swaps the adapter may rebind views, so dragView may no longer be the dimmed
            // one; every visible child is reset.
            getChildAt(i).setAlpha(1f);
        }
        dragView = null;
        dragPosition = AdapterView.INVALID_POSITION;
        getParent().requestDisallowInterceptTouchEvent(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size makes GridView measure all rows instead of a scrolling window;
        // shifting right by 2 keeps the size within the bits a MeasureSpec can hold.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
