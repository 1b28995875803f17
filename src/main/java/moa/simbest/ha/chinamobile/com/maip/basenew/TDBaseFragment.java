/*
 * Base for a list screen with pull-to-refresh. It builds the view and adapter the first time the
 * fragment is prepared and visible, asks the subclass to fetch rows with getListData, and turns
 * each response into rows through setTotalSize and T2B. onSuccess and onFailed, which nothing in
 * this class calls itself, dismiss the loading dialog, append rows, update the title count and
 * switch among the list, the empty view and the error view. A broadcast whose action is the
 * package name plus "." plus getFilterString triggers a full refresh once the first load has
 * happened. showFooterError and showFooterNormal are empty hooks that paging subclasses fill in.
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
import moa.simbest.ha.chinamobile.com.maip.adapter.HeaderFooterAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.BmListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.ItemListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityTodoListBinding;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.utils.LogUtil2;

/**
 * 带有下拉刷新的列表界面，下拉刷新不带分页
 */

public abstract class TDBaseFragment<T,B> extends BaseFragment<AcivityTodoListBinding>{
    /**
     * Rows shown by the list: onSuccess appends to it and clear empties it. Subclasses hand it to
     * their adapter constructors through getData.
     */
    private List<B> data = new ArrayList<>();
    /**
     * Last total computed by onSuccess; lazyLoad reuses it for the title count when the fragment
     * becomes visible again.
     */
    private int totalSize;
    /**
     * Set from setAdapter in initEventAndData and null until then, which turns clear into a no-op.
     */
    private RecyclerView.Adapter<GroupedViewHolder> adapter;// 适配器采用通用的，在里面判断类型

    protected abstract RecyclerView.Adapter<GroupedViewHolder> setAdapter();//设置适配器
    protected abstract void getListData();

    /**
     * May return null; onSuccess then adds no rows and skips the row-count fallback for the total.
     */
    protected abstract List<B> T2B(T t);//t转换成 list

    /**
     * Total count from the response; returning 0 makes onSuccess use the rows already loaded
     * plus the row count of that response.
     */
    protected abstract int setTotalSize(T t);

    protected abstract String getAppTitle();
    protected abstract String getFilterString();

    @Override
    protected int getLayoutResId() {
        return R.layout.acivity_todo_list;
    }

    protected RecyclerView getRcv() {
        return binding.bmListRcv;
    }

    public List<B> getData() {
        return data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered once per fragment instance here and unregistered in onDestroy.
        regeditReciever();
    }

    public void refreshMethod() {
        // clear runs first so that rows, footer and, in paging subclasses, the page index are
        // reset before getListData builds the request.
        clear();
        mContext.showLoadingDialog();
        getListData();//获取数据
    }

    class FilterReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before the first load are ignored, because FirstStartRequst
            // will fetch fresh data anyway.
            if (mHasLoadedOnce && intent.getAction().equals(mContext.getPackageName() + "." + getFilterString())) {
                refreshMethod();
            }
        }
    }

    private void regeditReciever() {
        mReceiver = new FilterReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(mContext.getPackageName() + "." + getFilterString());
        LogUtil2.debug("注册action=" + mContext.getPackageName() + "." + getFilterString());
        // With this permission argument, only senders that hold the permission get their
        // broadcasts delivered to this receiver.
        mContext.registerReceiver(mReceiver, intentFilter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }

    private FilterReceiver mReceiver;


    @Override
    protected void lazyLoad() {
        if(mContext != null){
            // The title is set on every call, before the readiness check, so it shows the last
            // known total even when no load happens.
            if(totalSize != 0 && isTitleShowSize()){
                mContext.setTitle(getAppTitle() + "列表(" + totalSize + ")");
            }else{
                mContext.setTitle(getAppTitle() + "列表");
            }
        }
        if (!isPrepared || !isVisible) {//懒加载必须有view初始化和可见性
            return;
        }
        // After the first load the view is not built again; needRefreshEveryTime decides whether
        // showing it again reloads.
        if (mHasLoadedOnce) {
            if(needRefreshEveryTime()){
                refreshMethod();
            }
            return;
        }
        // Order matters: the view, the adapter and any scroll listener must exist before
        // FirstStartRequst so the first response can be shown and paged.
        initviewTD();
        initEventAndData();
        FirstStartRequst();
    }

    /**
     * 第一次初始化请求，如果调用了刷新，可以重写这个方法
     */
    public void FirstStartRequst() {
        mContext.showLoadingDialog();
        getListData();
        // Set right after the request starts, not when it ends, so lazyLoad and the receiver treat
        // the screen as loaded even if that request fails.
        mHasLoadedOnce=true;
    }

    protected boolean needRefreshEveryTime() {
        return false;
    }

    /**
     * 清空条目,下拉刷新/第一次请求数据时候调用
     */
    public void clear() {
        // Before initEventAndData has built the adapter there is nothing to clear, and data is
        // left untouched.
        if (adapter  == null) {
            return;
        }
        data.clear();
        if (adapter instanceof SelectableRecyclerAdapter) {
            ((SelectableRecyclerAdapter) adapter).clearItems();
        }
        // hfAdapter exists only when the adapter was wrapped, so a grouped adapter has no footer
        // to reset.
        if(hfAdapter != null){
            hfAdapter.clearFooter();
        }
        adapter.notifyDataSetChanged();
    }

    protected void initviewTD() {
        mContext.setTitle(getAppTitle() + "列表");
        binding.todoListSwipe.setColorSchemeResources(R.color.theme_color_primary);// 设置进度条的主题颜色
        binding.todoListSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; refreshMethod shows the loading dialog
                // instead.
                binding.todoListSwipe.setRefreshing(false);
                refreshMethod();
            }
        });
        mContext.initTitleBar();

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

    protected boolean isTitleShowSize(){
        return true;
    }

    private HeaderFooterAdapter hfAdapter;// 支持Header和Footer的Adatper
    protected void initEventAndData() {
        adapter = setAdapter();
        // A null from setAdapter is rejected at once rather than leaving the RecyclerView without
        // an adapter.
        if (adapter == null)
            throw new IllegalStateException("adapter can not null");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,
                false);
        binding.bmListRcv.setLayoutManager(layoutManager);
        if (adapter instanceof ItemListAdapter || adapter instanceof BmListAdapter) // 分割条目
            binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        if (adapter instanceof GroupedRecyclerAdapter) { // 分组适配器直接设置，其余包一层Header/Footer适配器
            binding.bmListRcv.setAdapter(this.adapter);// 设置适配器
        } else {
            hfAdapter = new HeaderFooterAdapter(adapter);
            binding.bmListRcv.setAdapter(hfAdapter);// 设置适配器
        }
    }
    // 显示错误提示图片
    protected void showErrorPic(Throwable e) {
        // Each of the three show methods leaves exactly one of list, empty text and action view
        // visible. The GONE check skips repeated work and here also keeps the error message from
        // being shown again while the error view is already up.
        if (binding.actionView.getVisibility() == View.GONE) {
            binding.bmListRcv.setVisibility(View.GONE);
            binding.tvNodata.setVisibility(View.GONE);
            binding.actionView.setVisibility(View.VISIBLE);
            mContext.showErrorMessage(e,binding.actionView);
        }
    }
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
    protected void showFooterError() {
    }
    protected void showFooterNormal() {
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering a receiver that is not registered throws; catching it keeps onDestroy
            // from failing.
            mContext.unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onFailed(Throwable e) {
        mContext.dismissLoadingDialog();
        // With no rows yet, a full-screen error replaces the list; with rows loaded, only the
        // footer shows the error so the rows already loaded stay visible.
        if (data.size() == 0) {
            showErrorPic(e);
        } else {
            showFooterError();// 底部错误
        }
        APIException.handleException(mContext, e);
    }

    protected void onSuccess(T t) {
        mContext.dismissLoadingDialog();
        // A null response counts as an empty result when no rows are loaded, and as a footer error
        // otherwise.
        if (t == null) {
            if (data.size() == 0) {
                showNoDataPic();
            } else {
                showFooterError();
            }
        }else{
            // Fallback worked through: with 20 rows loaded and a response of 15 rows whose
            // setTotalSize is 0, totalSize becomes 20 + 15 = 35. data.size() is read before
            // addAll, so the new rows are not counted twice.
            totalSize = setTotalSize(t);
            List<B> array = T2B(t);
            //如果接口不会返回total字段，从array的长度取
            if (totalSize == 0 && array != null) {

                //如果list即使为空但是不是null,总数也应该为0
                totalSize =  data.size() + array.size();
            }
            // A total of 0 (no rows loaded and none in this response) shows the empty view and
            // returns before data or the footer are touched.
            if (totalSize == 0) {
                mContext.setTitle(getAppTitle() + "列表");
                showNoDataPic();
                return;
            }else{
                if(isTitleShowSize()){
                    mContext.setTitle(getAppTitle() + "列表("+ totalSize + ")");
                }
                showRcv();//把含有recycleview的布局显示出来
                // Rows are only appended here; TDPagingFragment clears data itself before its
                // first page reaches this method.
                if (array != null) {
                    data.addAll(array);
                }
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
                // Normal footer after each successful response; in this class the call does
                // nothing.
                showFooterNormal();//正常显示Footer
            }
        }
    }
}
