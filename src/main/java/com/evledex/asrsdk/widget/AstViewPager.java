package com.evledex.asrsdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose page changes can be vetoed: the listener is asked before each setCurrentItem
 * and returning false keeps the current page. setCurrentItemForce skips the question.
 */
public class AstViewPager extends ViewPager {
    private CurrentItemListener currentItemListener;

    public AstViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentItemListener(CurrentItemListener listener) {
        currentItemListener = listener;
    }

    @Override
    public void setCurrentItem(int item) {
        if (currentItemListener == null || currentItemListener.onCurrentItem(item)) {
            super.setCurrentItem(item);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (currentItemListener == null || currentItemListener.onCurrentItem(item)) {
            super.setCurrentItem(item, smoothScroll);
        }
    }

    public void setCurrentItemForce(int item) {
        super.setCurrentItem(item);
    }

    public interface CurrentItemListener {
        boolean onCurrentItem(int position);
    }
}
