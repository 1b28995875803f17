/*
 * Base for a lazily loaded, refreshable RecyclerView list. A subclass supplies the adapter and
 * fetches data in getListData(), then hands each response to onSuccess() or onFailed();
 * onSuccess() converts the response with T2B() and appends the items to the data list. The first
 * visible lazyLoad() builds the view, installs the adapter and makes the first request. Later
 * reloads go through refreshMethod(), reached from pull-to-refresh, a tap on the error view, or a
 * broadcast whose action is the package name plus getFilterString(). Exactly one of the list, the
 * no-data text and the error view is shown, and footer hooks let subclasses show paging state.
 */
package moa.simbest.ha.chinamobile.com.maip.basenew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.SelectableListAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.HeaderFooterAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivitySpscuseListBinding;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.utils.LogUtil2;

/**
 * <p>Description:Rcv列表页面的BaseLazyFragment</p>
 */

public abstract class CameraUseBaseFragment<T, B> extends BaseFragment<AcivitySpscuseListBinding> {
    /**
     * Subclasses reach the list through this, for example to attach a scroll listener.
     */
    protected RecyclerView getRcv() {
        return binding.bmListRcv;
    }
    //Adapter
    private RecyclerView.Adapter<GroupedViewHolder> adapter;
    //属性成员
    private HeaderFooterAdapter hfAdapter;
    //数据成员
    public List<B> data = new ArrayList<>();
    /**
     * Last total count from setTotalSize(), or the size of the converted page when that gives 0;
     * only onSuccess() writes it.
     */
    private int totalSize;
    private CameraUseBaseFragment.RefreshReceiver mReceiver;

    public List<B> getData() { return data; }

    /**
     * The refresh receiver is registered here, before any view exists, so a broadcast that arrives
     * before the first lazy load reaches refreshMethod(), which returns early while the adapter is
     * still null.
     */
    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        regeditReciever();
    }

    protected abstract void getListData();
    /**
     * Full reload: empties the rows and footer and shows loading before asking the subclass for
     * data again, so the next onSuccess() appends to an empty list.
     */
    public void refreshMethod() {
        if (adapter == null) { return; }
        clear();
        mContext.showLoading();
        getListData();
    }

    private void regeditReciever() {
        mReceiver = new CameraUseBaseFragment.RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(mContext.getPackageName() + "." + getFilterString());
        LogUtil2.debug("注册action=" + mContext.getPackageName() + "." + getFilterString());
        // With a permission string, only broadcasts from senders holding that permission are
        // delivered; the null handler makes onReceive() run on the main thread.
        mContext.registerReceiver(mReceiver, filter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }

    //数据页面进来根据名字重写填写页面的title
    protected abstract String getAppTitle();

    @Override
    protected void lazyLoad() {
        // isPrepared, isVisible and mHasLoadedOnce are inherited flags; nothing loads until the
        // view exists and the fragment is shown.
        if (!isPrepared || !isVisible) {
            return;
        }
        //每次进入都会刷新就需要重写这些
        if (mHasLoadedOnce) {
            if (needRefreshEveryTime()) { refreshMethod(); }
        } else {
            // Order matters: listeners and then the adapter must be in place before the first
            // request, since onSuccess() notifies the adapter and refreshMethod() does nothing
            // while it is null.
            initview();
            initEventAndData();
            FirstStartRequst();
        }
    }

    /**
     * mHasLoadedOnce is set after the request is issued, so later lazyLoad() calls take the
     * refresh branch instead of building the view again.
     */
    public void FirstStartRequst() {
        mContext.showLoading();
        getListData();
        mHasLoadedOnce = true;
    }

    /**
     * Override to return true to reload the list each time the fragment becomes visible again.
     */
    protected boolean needRefreshEveryTime() { return false; }

    @Override
    protected int getLayoutResId() {
        return R.layout.acivity_spscuse_list;
    }

    /**
     * notifyDataSetChanged() is used because all rows go at once; a no-op until initEventAndData()
     * has set the adapter.
     */
    public void clear() {
        if (adapter == null) { return; }
        data.clear();
        if (hfAdapter != null) { hfAdapter.clearFooter(); }
        adapter.notifyDataSetChanged();
    }

    private void initview() {
        //刷新控件颜色设置 & 监听
        binding.todoListSwipe.setColorSchemeResources(R.color.theme_color_primary);
        binding.todoListSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once; the loading indicator from refreshMethod()
                // shows progress instead.
                binding.todoListSwipe.setRefreshing(false);
                refreshMethod();
            }
        });

        mContext.resetActionBar();
        binding.setEvent(clickEvents);
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == binding.actionView) {
                    refreshMethod();
                }
            }
        });
    }

    protected void initEventAndData() {
        adapter = setAdapter();
        // setAdapter() must return a non-null adapter, otherwise the first lazy load fails here.
        if (adapter == null) { throw new IllegalStateException("adapter can not null"); }
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.bmListRcv.setLayoutManager(manager);
        //listView需增加分割线
        if (adapter instanceof SelectableListAdapter) {
            binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
        }
        // A grouped adapter is set directly; any other is wrapped in HeaderFooterAdapter, the
        // reference clear() uses to drop the footer.
        if (adapter instanceof GroupedRecyclerAdapter) {
            //看下能否转过来
            binding.bmListRcv.setAdapter(adapter);
        } else {
            hfAdapter = new HeaderFooterAdapter(adapter);
            binding.bmListRcv.setAdapter(hfAdapter);
        }
    }

    protected abstract RecyclerView.Adapter<GroupedViewHolder> setAdapter();

    /**
     * Acts only while the error view is hidden, so repeated failures do not show the message
     * again.
     */
    protected void showErrorPic(Throwable e) {
        if (binding.actionView.getVisibility() == View.GONE) {
            binding.bmListRcv.setVisibility(View.GONE);
            binding.tvNodata.setVisibility(View.GONE);
            binding.actionView.setVisibility(View.VISIBLE);
            mContext.showErrorMessage(e, binding.actionView);
        }
    }

    /**
     * Each of these view switches acts only when its target is hidden, and leaves just one of
     * list, no-data text and error view visible.
     */
    protected void showNoDataPic() {
        if (binding.tvNodata.getVisibility() == View.GONE) {
            binding.bmListRcv.setVisibility(View.GONE);
            binding.tvNodata.setVisibility(View.VISIBLE);
            binding.actionView.setVisibility(View.GONE);
        }
    }

    protected void showRcv() {
        if (binding.bmListRcv.getVisibility() == View.GONE) {
            binding.bmListRcv.setVisibility(View.VISIBLE);
            binding.tvNodata.setVisibility(View.GONE);
            binding.actionView.setVisibility(View.GONE);
        }
    }
    //item相关------------------------数据在T到B改变的时候需要重写T2B和它的名称
    protected abstract List<B> T2B(T t);
    //返回总条数
    protected abstract int setTotalSize(T t);
    /**
     * Footer hooks, empty here; a paging subclass overrides them, and they are called only when
     * the list already holds rows.
     */
    protected void showFooterError() { }
    protected void showFooterNormal() { }

    /**广播监听的action后缀*/
    protected abstract String getFilterString();

    @Override
    public void onDestroy() {
        // unregisterReceiver() throws if the receiver is not registered; the exception is only
        // printed.
        super.onDestroy();
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares against the same action string built in regeditReciever(), then reloads.
            if (intent.getAction().equals(mContext.getPackageName() + "." + getFilterString())) {
                refreshMethod();
            }
        }
    }

    /**
     * Empty list gets the full-page error view; otherwise loaded rows stay and only the footer
     * shows the error. handleException() runs in both cases.
     */
    protected void onFailed(Throwable e) {
        mContext.hideLoading();
        if (data.size() == 0) {
            showErrorPic(e);
        } else {
            showFooterError();
        }
        APIException.handleException(mContext, e);
    }

    protected void onSuccess(T t) {
        mContext.hideLoading();
        // A null response is treated like a failure without an exception, so showErrorPic(null)
        // passes null to showErrorMessage().
        if (t == null) {
            if (data.size() == 0) {
                showErrorPic(null);
            } else {
                showFooterError();
            }
            return;
        }

        // Example: setTotalSize() gives 0 and T2B() yields 5 items, so totalSize becomes 5 and
        // they are appended; if both give 0, an empty list shows the no-data text while a list
        // with rows only resets the footer.
        totalSize = setTotalSize(t);
        List<B> d = T2B(t);
        //如果说总数没获取到的话
        if (totalSize == 0 && d != null) { totalSize = d.size(); }
        //总数为0就显示空页面
        if (totalSize == 0) {
            if (data.size() == 0) { showNoDataPic(); } else { showFooterNormal(); }
            return;
        }
        showRcv();
        // New items follow the existing ones, e.g. 20 rows plus a page of 20 inserts positions 20
        // to 39, and only that range is notified.
        int startIndex = data.size();
        data.addAll(startIndex, d);
        if (adapter != null) {
            adapter.notifyItemRangeInserted(startIndex, d.size());
        }
        showFooterNormal();
    }
}
