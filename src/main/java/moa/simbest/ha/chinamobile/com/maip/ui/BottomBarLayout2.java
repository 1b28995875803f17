/*
 * Narrows BottomBarLayout to BottomBarItem2. Items come back cast to that type, and its own
 * listener interface forwards the base callback to a BottomBarItem2 overload.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 底部导航栏，同BottomBarLayout；子项为BottomBarItem2，选中回调与取项都按BottomBarItem2给出
 */
public class BottomBarLayout2 extends BottomBarLayout {

    public interface OnItemSelectedListener extends BottomBarLayout.OnItemSelectedListener {
        void onItemSelected(BottomBarItem2 item, int position, int previousPosition);

        @Override
        default void onItemSelected(BottomBarItem item, int position, int previousPosition) {
            // This cast throws ClassCastException if any child is a plain BottomBarItem rather
            // than a BottomBarItem2.
            onItemSelected((BottomBarItem2) item, position, previousPosition);
        }
    }

    public BottomBarLayout2(Context context) {
        super(context);
    }

    public BottomBarLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overloads rather than overrides the base setter, so a plain base listener can still be set
     * through the inherited method.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener);
    }

    @Override
    public BottomBarItem2 getBottomItem(int position) {
        return (BottomBarItem2) super.getBottomItem(position);
    }
}
