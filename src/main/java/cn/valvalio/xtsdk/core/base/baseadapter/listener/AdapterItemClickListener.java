package cn.valvalio.xtsdk.core.base.baseadapter.listener;

import android.view.View;

import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter;

/**
 * Tap on a row of a BaseAdapter list.
 */
public interface AdapterItemClickListener {
    void onItemClick(BaseAdapter adapter, View view, int position);
}
