/*
 * Two callbacks, one fired on hide and one on show.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

/**
 * 圆形揭露控件的监听
 *
 */
public interface RevealListener {

    void onRevealHide();

    void onRevealShow();
}
