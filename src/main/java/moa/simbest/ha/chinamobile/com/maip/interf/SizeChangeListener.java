/*
 * Single callback that carries the new width and height as ints.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

/**
 * 布局大小变化的监听
 *
 */
public interface SizeChangeListener {

    void onSizeChanged(int w, int h);
}
