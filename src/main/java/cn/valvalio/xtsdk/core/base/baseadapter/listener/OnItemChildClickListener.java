package cn.valvalio.xtsdk.core.base.baseadapter.listener;

import android.view.View;

import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter2;

/**
 * Tap on a child view registered with addChildClickViewIds.
 */
public interface OnItemChildClickListener {
    void onItemChildClick(BaseAdapter2<?, ?> adapter, View view, int position);
}
