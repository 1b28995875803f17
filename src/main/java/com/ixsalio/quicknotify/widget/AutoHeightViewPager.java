/*
 * A ViewPager whose height follows the current page's view. Each registered page view is measured
 * with no height limit, and the pager is then measured to exactly that height. Callers register
 * views by position with setViewForPosition, then call setCurrentPosition to record the position
 * and push the height into the layout params. Swiping is controlled by the parent class.
 */
package com.ixsalio.quicknotify.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class AutoHeightViewPager extends NonScrollViewPager {
    /**
     * Height of the last measured page; it stays 0 until a page view has been measured.
     */
    private int pageHeight = 0;
    private HashMap<Integer, View> pageViews = new LinkedHashMap<>();
    private int position;

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size check stands in for a key lookup. With three views registered, positions 0 to 2
        // are measured, while position 3 keeps the previous pageHeight.
        if (pageViews.size() > position) {
            View view = pageViews.get(position);
            // An UNSPECIFIED height lets the page report its full natural height.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            pageHeight = view.getMeasuredHeight();
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY));
    }

    public void setCurrentPosition(int position) {
        this.position = position;
        // This uses pageHeight from the last measure, which may belong to the previous page.
        // setLayoutParams then requests a layout, and onMeasure measures the new position.
        if (pageViews.size() > position) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params == null)
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pageHeight);
            else
                params.height = pageHeight;
            setLayoutParams(params);
        }
    }

    public void setViewForPosition(View view, int position) {
        pageViews.put(position, view);
    }
}
