/*
 * Two callbacks, each given a pair of ints, signal additions and deletions.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

/**
 * 数据变化监听，用于RecycleView的Adapter的呈现
 */

public interface DataChangeListener {

    void onAdd(int i, int j);

    void onDelete(int i, int j);
}
