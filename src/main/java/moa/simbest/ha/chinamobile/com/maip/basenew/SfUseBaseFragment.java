/*
 * Same lazy RecyclerView list base as the camera variant on a different layout, but it also keeps
 * the host title in step with the result count as the app title followed by 列表 and the count. Data
 * flows from getListData() into onSuccess() or onFailed(), is converted with T2B() and appended to
 * the private data list. Reloads come from pull-to-refresh, a tap on the error view, or a
 * broadcast whose action is the package name plus getFilterString(). The title is written on each
 * lazyLoad(), in initview() and after each response; setShowTitle(false) stops only the counted
 * title set after a response.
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
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivitySfuseListBinding;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.utils.LogUtil2;

/**
 * <p>Description:Rcv列表页面的BaseLazyFragment</p>
 */

public abstract class SfUseBaseFragment<T, B> extends BaseFragment<AcivitySfuseListBinding> {
    protected RecyclerView getRcv() {
        return binding.bmListRcv;
    }
    //Adapter
    private RecyclerView.Adapter<GroupedViewHolder> adapter;
    //属性成员
    private HeaderFooterAdapter hfAdapter;
    //数据成员
    private List<B> data = new ArrayList<>();
    /**
     * Count shown in the title; stays 0 until a non-empty response and is not reset by clear() or
     * refreshMethod().
     */
    private int totalSize;


    public List<B> getData() { return data; }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered as soon as the fragment is created, before any view; a broadcast before the
        // first load reaches refreshMethod(), which returns while the adapter is null.
        regeditReciever();
    }

    protected abstract void getListData();
    /**
     * Full reload: clears rows and footer, shows loading and requests again, so the next
     * onSuccess() starts from an empty list.
     */
    public void refreshMethod() {
        if (adapter == null) { return; }
        clear();
        mContext.showLoading();
        getListData();
    }

    private void regeditReciever() {
        mReceiver = new SfUseBaseFragment.RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(mContext.getPackageName() + "." + getFilterString());
        LogUtil2.debug("注册action=" + mContext.getPackageName() + "." + getFilterString());
        // Only senders holding this permission reach the receiver; the null handler runs
        // onReceive() on the main thread.
        mContext.registerReceiver(mReceiver, filter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }

    //数据页面进来根据名字重写填写页面的title
    protected abstract String getAppTitle();

    @Override
    protected void lazyLoad() {
        // The title is set on every call, before the visibility check, from the last totalSize;
        // e.g. totalSize 12 gives the app title followed by 列表(12).
        if(mContext!=null) {
            if (totalSize != 0) {
                mContext.setTitle(getAppTitle() + "列表" + "(" + totalSize + ")");
            } else {
                mContext.setTitle(getAppTitle() + "列表");
            }
        }
        // Inherited flags: nothing loads until the view exists and the fragment is shown.
        if (!isPrepared || !isVisible) {
            return;
        }
        //每次进入都会刷新就需要重写这些

        if (mHasLoadedOnce) {
            if (needRefreshEveryTime()) { refreshMethod(); }
        } else {
            // Listeners and adapter must exist before the first request, since onSuccess()
            // notifies the adapter and refreshMethod() returns while it is null.
            initview();
            initEventAndData();
            FirstStartRequst();
        }
    }

    /**
     * Marks the first load done after the request is issued, so later visits take the refresh
     * branch.
     */
    public void FirstStartRequst() {
        mContext.showLoading();
        getListData();
        mHasLoadedOnce = true;
    }

    protected boolean needRefreshEveryTime() { return false; }

    @Override
    protected int getLayoutResId() {
        return R.layout.acivity_sfuse_list;
    }

    public void clear() {
        if (adapter == null) { return; }
        data.clear();
        if (hfAdapter != null) { hfAdapter.clearFooter(); }
        adapter.notifyDataSetChanged();
    }

    private void initview()
    {
        // Title without a count until a response sets one.
        mContext.setTitle(getAppTitle() +"列表");
        //刷新控件颜色设置 & 监听
        binding.todoListSwipe.setColorSchemeResources(R.color.theme_color_primary);
        binding.todoListSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops at once; the loading indicator from refreshMethod() takes
                // over.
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
        // setAdapter() must return a non-null adapter or the first lazy load fails here.
        if (adapter == null) { throw new IllegalStateException("adapter can not null"); }
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.bmListRcv.setLayoutManager(manager);
        //listView需增加分割线
        if (adapter instanceof SelectableListAdapter) {
            binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
        }
        // A grouped adapter is set directly; others are wrapped in HeaderFooterAdapter, kept so
        // clear() can drop the footer.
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
     * Acts only while the error view is hidden, so a repeated failure does not show its message
     * twice.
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
     * Each view switch acts only when its target is hidden and leaves one of list, no-data text
     * and error view visible.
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
    /**
     * Empty footer hooks for paging subclasses; called only when rows are already loaded.
     */
    protected void showFooterError() { }
    protected void showFooterNormal() { }

    /**广播监听的action后缀*/
    protected abstract String getFilterString();
    private SfUseBaseFragment.RefreshReceiver mReceiver;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver() throws if the receiver was never registered; that exception is only
        // printed.
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks against the action string registered in onCreate(), then reloads.
            if (intent.getAction().equals(mContext.getPackageName() + "." + getFilterString())) {
                refreshMethod();
            }
        }
    }

    /**
     * Empty list gets the full error view, otherwise only the footer error; handleException() runs
     * in both cases.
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

    /**
     * Controls only the counted title set in onSuccess(); lazyLoad() still writes a counted title
     * and the empty branch writes the plain one.
     */
    boolean isshowTitle=true;
    protected void setShowTitle(boolean show){
        this.isshowTitle=show;
    }

    protected void onSuccess(T t) {
        mContext.hideLoading();
        // A null response is treated as a failure with no exception to report.
        if (t == null) {
            if (data.size() == 0) {
                showErrorPic(null);
            } else {
                showFooterError();
            }
            return;
        }

        // Unlike the camera base, the fallback counts rows already loaded: with 20 rows loaded, a
        // page of 7 and setTotalSize() giving 0, totalSize becomes 27.
        totalSize = setTotalSize(t);
        List<B> d = T2B(t);
        //如果说总数没获取到的话
        if (totalSize == 0 && d != null) { totalSize = data.size() + d.size(); }
        //总数为0就显示空页面
        if (totalSize == 0) {
            // Reached whenever totalSize is 0, which after the fallback happens only when d is
            // null or both the list and the page are empty; loaded rows are then hidden behind the
            // no-data text.
            mContext.setTitle(getAppTitle() +"列表" );
            showNoDataPic();
            return;
        }
        //显示个数
        if(isshowTitle)
            mContext.setTitle(getAppTitle() + "列表" + "(" + totalSize + ")");


        showRcv();
        // New rows follow the existing ones, e.g. 27 loaded plus 10 inserts positions 27 to 36,
        // and only that range is notified.
        int startIndex = data.size();
        data.addAll(startIndex, d);
        if (adapter != null) { adapter.notifyItemRangeInserted(startIndex, d.size()); }
        showFooterNormal();
    }
    //返回总条数
    protected abstract int setTotalSize(T t);
}
