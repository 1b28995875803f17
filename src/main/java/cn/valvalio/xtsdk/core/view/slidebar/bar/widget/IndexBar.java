package cn.valvalio.xtsdk.core.view.slidebar.bar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.valvalio.xtsdk.core.view.CustIndexBar;

/**
 * Letter side bar configured in builder style.
 */
public class IndexBar extends CustIndexBar {

    public IndexBar(Context context) {
        super(context);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexBar setPressedShowTextView(TextView hintTextView) {
        setIndexLetterView(hintTextView);
        return this;
    }

    /**
     * true: only the letters of the rows are shown; false: A-Z and "#".
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        useRealIndex = needRealIndex;
        updateIndexList();
        return this;
    }
}
