/*
 * A LinearLayout that answers CalendarLayout's scroll query by asking the ViewPager in its second
 * child for the currently shown CalendarPagerFragment and whether that fragment's list sits at its
 * top.
 */
package moa.simbest.ha.chinamobile.com.maip.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.haibin.calendarview1.CalendarLayout;

import moa.simbest.ha.chinamobile.com.maip.adapter.TabFragmentAdapter;

public class CalendarLinearLayout extends LinearLayout implements CalendarLayout.CalendarScrollView{

    private TabFragmentAdapter pagerAdapter;

    public CalendarLinearLayout(Context context) {
        super(context);
    }

    public CalendarLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 当前页列表是否滚动到顶部
    @Override
    public boolean isScrollToTop() {
        // The adapter is looked up once and cached; until child 1 is a ViewPager, the answer stays
        // false.
        if (pagerAdapter==null&&getChildCount() > 1 && getChildAt(1) instanceof ViewPager) {
            pagerAdapter = (TabFragmentAdapter) ((ViewPager)getChildAt(1)).getAdapter();
        }
        if(pagerAdapter!=null){
            return ((CalendarPagerFragment)pagerAdapter.getPrimaryFragment()).isScrollTop();
        }
        return false;
    }

}
