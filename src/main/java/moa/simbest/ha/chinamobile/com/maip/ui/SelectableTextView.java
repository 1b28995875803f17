/*
 * A text view that turns a short touch into a click and passes longer presses, and every other
 * event, to the normal text view handling, so long presses can still select text. A touch counts
 * as short when the time from DOWN to UP is under the system long-press timeout.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

public class SelectableTextView extends AppCompatTextView {
    /**
     * Starts at 0, so an UP with no DOWN before it gives a very large interval and goes to the
     * parent class.
     */
    private long mLastActionDownTime = 0;
    public SelectableTextView(Context context) {
        super(context);
    }

    public SelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectableTextView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
    }

    // 短按时当作点击处理，其余事件交给父类
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mLastActionDownTime = System.currentTimeMillis();
            break;
        case MotionEvent.ACTION_UP:
            long spaceTime = System.currentTimeMillis() - mLastActionDownTime;
            // For example, an UP 200 ms after DOWN, with a 500 ms timeout, is treated as a click
            // and never reaches the parent class.
            if (spaceTime < ViewConfiguration.getLongPressTimeout()) {
                onVisibilityChanged(SelectableTextView.this, View.GONE);
                // The parent class took the DOWN but not this UP: its pressed state and pending
                // long-press check are ended here.
                cancelLongPress();
                setPressed(false);
                // Calls the listener set with setOnClickListener, if there is one.
                callOnClick();
                handled = true;
            }
            break;
        default:
            break;
        }
        if (!handled) {
            return super.onTouchEvent(event);
        }
        return true;
    }

}
