/*
 * A ScrollView that passes each change of scroll position on to one ScrollChangeListener, with
 * itself given as the source view.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import moa.simbest.ha.chinamobile.com.maip.interf.ScrollChangeListener;

/**
 * 可监听滚动位置变化的ScrollView
 */
public class CustomScrollView extends ScrollView {

    private ScrollChangeListener scrollViewListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollChangeListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The parent runs first, so the listener is called only after the ScrollView has handled
        // the change itself.
        super.onScrollChanged(x, y, oldX, oldY);
        // With no listener set, scrolling works as usual and nothing is reported.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
