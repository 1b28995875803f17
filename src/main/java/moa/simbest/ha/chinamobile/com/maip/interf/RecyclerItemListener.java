/*
 * Press and release callbacks for an item position in a RecyclerView; only the press returns a
 * boolean.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的item的点击监听
 */
public interface RecyclerItemListener {

    boolean onItemPressed(RecyclerView parent, int position);

    void onItemReleased(RecyclerView parent, int position);
}
