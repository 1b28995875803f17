package moa.simbest.ha.chinamobile.com.maip.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsoluteLayout;

/**
 * 悬浮按钮的拖动：按住移动时按手指位置改AbsoluteLayout的x/y，限制在拖动区域（屏幕坐标的
 * dragRect，四周留edgeMargin）内；松手后贴到较近的左/右边。
 * 只是点按（移动不超过系统的触摸阈值）时不消费事件，按钮的点击照常触发；拖动过则消费抬起，
 * 不触发点击。
 */
@SuppressWarnings("deprecation")
public class FloatDragListener implements View.OnTouchListener {

    private final Rect dragRect;
    private final View floatView;
    private final AbsoluteLayout.LayoutParams lp;
    /** 拖动区域顶部在屏幕上的纵坐标，屏幕坐标减去它得到布局内的y */
    private final int topOffset;
    private final int edgeMargin;
    private final int touchSlop;

    private float downRawX, downRawY;
    private int downX, downY;
    private boolean dragging;

    public FloatDragListener(Context context, Rect dragRect, View floatView, AbsoluteLayout.LayoutParams lp,
                             int topOffset, int edgeMargin) {
        this.dragRect = dragRect;
        this.floatView = floatView;
        this.lp = lp;
        this.topOffset = topOffset;
        this.edgeMargin = edgeMargin;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The caller's start position can lie outside the area on a small screen: keep it inside.
        moveTo(lp.x, lp.y);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = lp.x;
                downY = lp.y;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!dragging && Math.hypot(dx, dy) < touchSlop) {
                    return false;
                }
                dragging = true;
                moveTo(downX + (int) dx, downY + (int) dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    snapToEdge();
                    dragging = false;
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    private void moveTo(int x, int y) {
        int width = floatView.getWidth();
        int height = floatView.getHeight();
        int minX = edgeMargin;
        int maxX = dragRect.width() - width - edgeMargin;
        int minY = edgeMargin;
        int maxY = dragRect.height() - height - edgeMargin;
        lp.x = Math.max(minX, Math.min(x, Math.max(minX, maxX)));
        lp.y = Math.max(minY, Math.min(y, Math.max(minY, maxY)));
        floatView.setLayoutParams(lp);
    }

    private void snapToEdge() {
        int width = floatView.getWidth();
        int centerX = lp.x + width / 2;
        int targetX = centerX < dragRect.width() / 2 ? edgeMargin : dragRect.width() - width - edgeMargin;
        moveTo(targetX, lp.y);
    }

    /** 拖动区域顶部在屏幕上的纵坐标 */
    public int getTopOffset() {
        return topOffset;
    }
}
