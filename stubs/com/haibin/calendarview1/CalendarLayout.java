// Stands in for CalendarView (com.haibin.calendarview1.CalendarLayout, the app's copy), as far as the
// app uses it: CalendarScrollView is asked by the layout whether the content below the calendar is
// scrolled to its top (isScrollToTop()) before a vertical drag folds the calendar.
package com.haibin.calendarview1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public interface CalendarScrollView {
        boolean isScrollToTop();
    }
}
