/*
 * Makes a GridView measure against a very large AT_MOST height, so it shows every row at full
 * height and leaves the scrolling to the page around it.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 应用管理页下方“其他应用”的网格：放在滚动页面中，按全部内容的高度测量，不自己滚动。
 */
public class OtherGridView extends GridView {

    public OtherGridView(Context context) {
        super(context);
    }

    public OtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OtherGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 still fits in the size bits of a MeasureSpec; the width spec from
        // the parent is passed on as is.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
