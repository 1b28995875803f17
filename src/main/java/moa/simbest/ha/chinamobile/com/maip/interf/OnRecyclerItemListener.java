/*
 * Both callbacks receive the RecyclerView and the position of the touched item.
 */
package moa.simbest.ha.chinamobile.com.maip.interf;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的item的点击、长按监听
 */
public interface OnRecyclerItemListener {

    void onItemClick(RecyclerView parent, int position);

    //返回true表示已消费长按事件
    boolean onItemLongClick(RecyclerView parent, int position);
}
