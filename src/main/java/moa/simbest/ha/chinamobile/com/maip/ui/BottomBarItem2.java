/*
 * A BottomBarItem under its own class name; both constructors pass straight to the parent, and
 * BottomBarLayout2 casts its items to this type.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 底部导航的一项，同BottomBarItem；BottomBarLayout2的布局以此类名引用。
 */
public class BottomBarItem2 extends BottomBarItem {

    public BottomBarItem2(Context context) {
        super(context);
    }

    public BottomBarItem2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
