/*
 * Callback that carries an item position together with its new checked state.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

/**
 * RecyclerView的选择改变
 */
public interface CheckChangeListener {

    void onCheckChanged(int position, boolean checked);
}
