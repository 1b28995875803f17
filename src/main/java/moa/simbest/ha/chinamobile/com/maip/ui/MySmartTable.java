package moa.simbest.ha.chinamobile.com.maip.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bin.david.form.core.SmartTable;

/**
 * 放在可滚动页面中的SmartTable：手指按在表格上时父布局不拦截触摸，表格自身可以横竖滚动
 */
public class MySmartTable<T> extends SmartTable<T> {

    public MySmartTable(Context context) {
        super(context);
    }

    public MySmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySmartTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getParent() != null) {
            int action = event.getActionMasked();
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }
}
