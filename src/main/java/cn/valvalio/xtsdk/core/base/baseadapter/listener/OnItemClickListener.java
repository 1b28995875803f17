package cn.valvalio.xtsdk.core.base.baseadapter.listener;

import android.view.View;

import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter2;

/**
 * Tap on a row of a BaseAdapter2 list.
 */
public interface OnItemClickListener {
    void onItemClick(BaseAdapter2<?, ?> adapter, View view, int position);
}
