/*
 * A RecyclerView that remembers its GroupItemDecoration, so that notifyDataSetChanged can rebind
 * that decoration to the current GroupRecyclerAdapter before the list refreshes.
 */
package moa.simbest.ha.chinamobile.com.maip.group;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 带分组标题的列表（日历页下方）：分组标题由GroupItemDecoration画出。
 * 添加的GroupItemDecoration会被记住；notifyDataSetChanged在数据变化后按GroupRecyclerAdapter
 * 的分组重新计算标题位置，再刷新列表。
 */
public class CalendarGroupRecyclerView extends RecyclerView {

    private GroupItemDecoration groupDecoration;

    public CalendarGroupRecyclerView(Context context) {
        super(context);
    }

    public CalendarGroupRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarGroupRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only the latest GroupItemDecoration is remembered, and every decoration, group or not, still
     * goes to the superclass.
     */
    @Override
    public void addItemDecoration(ItemDecoration decor) {
        if (decor instanceof GroupItemDecoration) {
            groupDecoration = (GroupItemDecoration) decor;
        }
        super.addItemDecoration(decor);
    }

    /**
     * 按当前分组重算标题位置并刷新列表
     */
    @SuppressWarnings("unchecked")
    public void notifyDataSetChanged() {
        Adapter adapter = getAdapter();
        // Rebinding comes before the adapter refresh so header positions match the new data; with
        // any other adapter type the old binding stays.
        if (groupDecoration != null && adapter instanceof GroupRecyclerAdapter) {
            groupDecoration.bindAdapter((GroupRecyclerAdapter) adapter);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Headers are redrawn even when no adapter is set.
        invalidateItemDecorations();
    }
}
