/*
 * Draws a horizontal row of dots, one per page of users, with the selected dot drawn larger and
 * with a different drawable. The dot count is totalNumbers divided by pageNumbers, rounded up,
 * with a floor of one. rebuildIndicators() recreates all dots and reapplies the saved selection.
 * setTotalNumbers() rebuilds at once but setPageNumbers() does not, so after changing the page
 * size a caller must rebuild or set the total again.
 */
package cn.valvalio.xtsdk.meeting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.valvalio.xtsdk.meeting.R;

/**
 * Describe:侧边栏指示器
 */

public class CustomIndicator extends LinearLayout {

    public Context context;

    public int totalNumbers = 1;//视频页总数量

    //每一页显示的用户数量,用来确认指示器的个数
    public int pageNumbers = 4;

    //默认选择项
    public int selectedIndex = 0;


    public CustomIndicator(Context context) {
        this(context, null);
    }

    public CustomIndicator(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CustomIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        rebuildIndicators();
    }



    /**
     * Ceiling division with a minimum of one. A total of 9 with 4 per page gives 2 remainder 1, so
     * 3 dots; a total of 8 gives exactly 2; a total of 0 gives 0, which is raised to 1.
     * pageNumbers must be nonzero because it is the divisor.
     */
    private int getIndicatorNumbers() {
        // 完全组
        int UserNumber = totalNumbers;
        int tempNumber = pageNumbers;
        int residue = UserNumber % tempNumber;
        int indicatorNumbers = UserNumber / tempNumber;
        if (residue == 0) {
            indicatorNumbers = Math.max(indicatorNumbers, 1);
        } else {
            indicatorNumbers = Math.max(indicatorNumbers + 1, 1);
        }
        return indicatorNumbers;
    }

    /**
     * Removes every existing dot first so repeated calls never stack extra rows; the constructor
     * runs it once with the default counts.
     */
    public final void rebuildIndicators() {
        removeAllViews();
        int number = getIndicatorNumbers();

        for (int i = 0; i < number; i++) {
            TextView iv = new TextView(context);

            iv.setBackgroundResource(R.drawable.indicator_defult);

            // Sizes and margins are raw pixels, not density-independent units.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);  //视频滚动标点的大小
            params.setMargins(10, 0, 10, 0);
            iv.setLayoutParams(params);
            addView(iv);
        }
        // Reapplies the previous selection. If that index is now past the last dot, no dot
        // matches, every dot stays unselected and selectedIndex keeps its old value.
        setSelectIndicator(selectedIndex);
    }


    public void setPageNumbers(int pageNumbers) {
        this.pageNumbers = pageNumbers;
    }

    /**
     * 设置选中的下标
     */
    public void setSelectIndicator(int position) {
        // Visits every dot, so the previous selection shrinks back to 20 by 20 while only the dot
        // at position grows to 30 by 30 and updates selectedIndex.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int resourceId = R.drawable.indicator_defult;
            if (position == i) {
                resourceId = R.drawable.indicator_select;
                selectedIndex = i;
                ViewGroup.LayoutParams params = child.getLayoutParams();//视频被选择的圆点的大小
                params.height =  30;
                params.width =  30;
                child.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params = child.getLayoutParams();//视频未被选择圆点的大小
                params.height =  20;
                params.width = 20;
                child.setLayoutParams(params);
            }
            child.setBackgroundResource(resourceId);
        }
    }

    public void setTotalNumbers(int userCount) {
        this.totalNumbers = userCount;
        // Rebuilding here keeps the dot count in step with the new user count, using the current
        // pageNumbers.
        rebuildIndicators();
    }
}
