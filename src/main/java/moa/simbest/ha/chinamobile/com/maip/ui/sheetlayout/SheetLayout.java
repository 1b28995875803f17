/*
 * A FrameLayout that stays invisible until expandFab runs. expandFab hides the fab, shows the
 * sheet and plays a circular reveal from the fab centre, then calls the listener when the reveal
 * ends. The expanded flag makes repeated expand or contract calls do nothing. contractFab hides
 * the sheet at once, with no animation, and shows the fab again. Without a fab the reveal starts
 * from the layout centre.
 */
package moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * 从Fab位置圆形展开的整屏色块：expandFab隐藏Fab并展开，展开结束后回调；contractFab收回并重新显示Fab
 */
public class SheetLayout extends FrameLayout {

    private static final int ANIMATION_DURATION = 300;

    public interface OnFabAnimationEndListener {
        void onFabAnimationEnd();
    }

    private FloatingActionButton fab;
    private OnFabAnimationEndListener listener;
    private boolean expanded;

    public SheetLayout(Context context) {
        super(context);
        // Each constructor starts the sheet invisible, so it shows only after expandFab.
        setVisibility(View.INVISIBLE);
    }

    public SheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.INVISIBLE);
    }

    public SheetLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(View.INVISIBLE);
    }

    public void setFab(FloatingActionButton fab) {
        this.fab = fab;
    }

    public void setFabAnimationEndListener(OnFabAnimationEndListener listener) {
        this.listener = listener;
    }

    /**
     * The sheet colour, usually the theme colour.
     */
    public void setColor(int color) {
        setBackgroundColor(color);
    }

    public boolean isFabExpanded() {
        return expanded;
    }

    /**
     * Grows the sheet from the fab centre over the whole layout and then tells the listener.
     */
    public void expandFab() {
        if (expanded) {
            return;
        }
        expanded = true;
        // The layout centre is the origin used when no fab is set.
        int cx = getWidth() / 2;
        int cy = getHeight() / 2;
        if (fab != null) {
            // Fab centre from its position in its parent plus half its size; x 900 and width 160
            // give cx 980.
            cx = (int) (fab.getX() + fab.getWidth() / 2f);
            cy = (int) (fab.getY() + fab.getHeight() / 2f);
            fab.hide();
        }
        setVisibility(View.VISIBLE);
        // Distance from the origin to the farthest corner, so the circle covers the whole layout
        // at the end. In a 1080 by 1920 layout with origin (900, 1700) this is hypot(900, 1700),
        // about 1924.
        float radius = (float) Math.hypot(Math.max(cx, getWidth() - cx), Math.max(cy, getHeight() - cy));
        // A circular reveal needs an attached, laid-out view; otherwise the sheet simply appears
        // and the listener is told at once.
        if (isAttachedToWindow() && getWidth() > 0) {
            Animator reveal = ViewAnimationUtils.createCircularReveal(this, cx, cy, 0, radius);
            reveal.setDuration(ANIMATION_DURATION);
            reveal.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    notifyExpanded();
                }
            });
            reveal.start();
        } else {
            notifyExpanded();
        }
    }

    private void notifyExpanded() {
        if (listener != null) {
            listener.onFabAnimationEnd();
        }
    }

    /**
     * Hides the sheet again and brings the fab back.
     */
    public void contractFab() {
        if (!expanded) {
            return;
        }
        expanded = false;
        setVisibility(View.INVISIBLE);
        if (fab != null) {
            fab.show();
        }
    }
}
