/*
 * Sizes the pager to its tallest child. Each child is measured at the given width with no height
 * limit, and the largest measured height becomes an exact height spec that ViewPager's own
 * measuring then uses.
 */
package moa.simbest.ha.chinamobile.com.maip.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 高度随页面内容变化的ViewPager：高度取已加载页面中最高的一页，可嵌在ScrollView中
 */
public class AutoHeightNokpiViewPager extends ViewPager {

    public AutoHeightNokpiViewPager(Context context) {
        super(context);
    }

    public AutoHeightNokpiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // With no children, or only zero-height ones, height stays 0 and the parent's height spec
        // is used unchanged.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
