/*
 * Shows, updates or reads a LoadingFooter at the bottom of a RecyclerView list that is wrapped in
 * a HeaderFooterAdapter. setFooterState reuses the adapter's existing footer if there is one, and
 * otherwise creates a footer and adds it. getFooterState reads the footer back and reports Normal
 * when no footer exists.
 */
package moa.simbest.ha.chinamobile.com.maip.helper;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import moa.simbest.ha.chinamobile.com.maip.adapter.HeaderFooterAdapter;
import moa.simbest.ha.chinamobile.com.maip.ui.LoadingFooter;

/**
 * 加载状态底部栏的帮助类
 */
public class LoadingFooterHelper {

    /**
     * 设置加载底部栏状态
     * @param context 上下文
     * @param stepCount 每次加载多少个项目，列表项目数少于该值时不显示底部栏
     * @param state
     * {@link LoadingFooter.State}
     * @param errorListener 加载失败时，再次点击重新加载数据的监听器
     */
    public static void setFooterState(Activity context, RecyclerView recyclerView, int stepCount, LoadingFooter.State state, View.OnClickListener errorListener) {
        // Skips the call when the activity is gone or closing, so no view is built for a dead
        // window.
        if (context == null || context.isFinishing()) return;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Only a HeaderFooterAdapter can hold a footer; any other adapter leaves the list
        // untouched.
        if (adapter == null || !(adapter instanceof HeaderFooterAdapter)) return;
        HeaderFooterAdapter headerFooterAdapter = (HeaderFooterAdapter)adapter;
        // Counts only the wrapped data items, not headers or footers. For example, 8 items with a
        // stepCount of 20 means one short page, so no footer is shown.
        if (headerFooterAdapter.getInnerAdapter().getItemCount() < stepCount) {
            //列表项目数量小于分页的数量，不显示加载状态栏
            return;
        }
        if (headerFooterAdapter.getFooterCount() > 0) {
            // The cast assumes the adapter's footer is always a LoadingFooter.
            LoadingFooter footer = (LoadingFooter) headerFooterAdapter.getFooter();
            footer.setState(state);
            // The retry listener is attached only for the network-error state. A footer reused
            // from an error state keeps its earlier listener.
            if (state == LoadingFooter.State.NetWorkError) {
                footer.setOnClickListener(errorListener);
            }
        } else {
            // The first call with enough items creates the footer. Later calls take the reuse
            // branch above.
            LoadingFooter footer = new LoadingFooter(context);
            footer.setState(state);
            if (state == LoadingFooter.State.NetWorkError) {
                footer.setOnClickListener(errorListener);
            }
            headerFooterAdapter.addFooter(footer);
        }
    }


    /**
     * 获取底部栏状态枚举
     * @return {@link LoadingFooter.State}
     */
    public static LoadingFooter.State getFooterState(RecyclerView recyclerView){
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Lists without a footer-capable adapter report Normal instead of null.
        if(adapter == null || !(adapter instanceof HeaderFooterAdapter)) return LoadingFooter.State.Normal;
        HeaderFooterAdapter headerFooterAdapter = (HeaderFooterAdapter)adapter;
        if(headerFooterAdapter.getFooterCount()>0){
            LoadingFooter footer = (LoadingFooter) headerFooterAdapter.getFooter();
            return  footer.getState();
        }
        return LoadingFooter.State.Normal;
    }

}
