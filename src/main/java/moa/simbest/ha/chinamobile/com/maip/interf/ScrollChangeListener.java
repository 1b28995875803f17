/*
 * Receives the CustomScrollView that moved, with its new and previous x and y scroll offsets.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

import moa.simbest.ha.chinamobile.com.maip.ui.CustomScrollView;

/**
 * 可滚动控件的滚动监听
 *
 */
public interface ScrollChangeListener {

    void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldX,int oldY);

}
