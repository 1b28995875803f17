/*
 * Abstract base for a swipe-refreshable RecyclerView list built on the acivity_todo_list layout,
 * with optional scroll paging. The first time lazyLoad runs while prepared and visible, it calls
 * setOtherThing, initview (refresh and retry wiring) and initEventAndData (adapters, layout and
 * scroll listener). It then requests page 1 through the subclass's getListData. Subclasses supply
 * the adapter, page size, loading, item clicks and hasData. They report results back through the
 * footer methods and the show methods, which switch among the list, the no-data text and the error
 * view. pageIndex and countNum are shared with subclasses.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.HeaderFooterAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragment;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityTodoListBinding;
import moa.simbest.ha.chinamobile.com.maip.helper.LoadingFooterHelper;
import moa.simbest.ha.chinamobile.com.maip.interf.RcvScrollListener;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.ui.LoadingFooter;
import moa.simbest.ha.chinamobile.com.maip.ui.WrapContentLinearLayoutManager;

public abstract class ToDoListFragment extends BaseFragment<AcivityTodoListBinding> {

    /**
     * Created in initEventAndData and null before it, which is why lazyLoad checks it; clear needs
     * setup to have run first.
     */
    private SelectableRecyclerAdapter adapter;
    /**
     * Wraps adapter so a loading footer can be shown; this wrapper, not adapter, is set on the
     * RecyclerView.
     */
    private HeaderFooterAdapter hfAdapter;
    /**
     * pageIndex is 1 after the first load and after clear, and the scroll listener increments it;
     * countNum is the number written into the title.
     */
    protected int pageIndex, countNum;
    RcvScrollListener scrollListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.acivity_todo_list;
    }

    @Override
    protected void lazyLoad() {
        //代表可见，UI数据初始化
        if (isPrepared && isVisible && !mHasLoadedOnce) {
            setOtherThing();
            initview();
            initEventAndData();
            // Set before getListData so that the first request fetches page 1.
            pageIndex =1;
            getListData();
            mHasLoadedOnce = true;
            doSthAfterCreate();
        } else {
            // On later visibility changes, only the count in brackets is rewritten: with countNum
            // 5, "List(3)" becomes "List(5)". Text after the first "(" is dropped, and a title
            // without "(" is left as it is.
            if (adapter != null && mContext != null) {
                String title = mContext.getTitle().toString();
                if (title.contains("(")) {
                    int i = title.indexOf("(");
                    String substring = title.substring(0, i);
                    mContext.setTitle(substring + "(" + countNum + ")");
                }
            }
        }
    }

    public void doSthAfterCreate() {

    }

    public void setOtherThing() {

    }

    /***
     * @description RcvAdapter的父布局数据的构造
     * @return SelectableRecyclerAdapter
     */
    abstract SelectableRecyclerAdapter setRcvAdapter();

    /**
     * By default a successful request only returns the footer to its normal state.
     */
    public void onRequestSuccess() {
        showFooterNormal();
    }

    abstract int getPageSize();

    abstract void getListData();

    /***
     * @description recycleView item 的响应事件
     */
    abstract void itemClick(View view, int position);

    /***
     * @description 是否有数据可加载
     */
    abstract boolean hasData();
    /***
     * @description 启用分页功能
     */
    abstract boolean isPaging();

    protected void clear() {
        pageIndex = 1;
        // Both adapters are emptied, so this throws if initEventAndData has not built them yet.
        adapter.clearItems();
        hfAdapter.reset();
    }

    private void initview() {
        // Prevents a second setup from registering the listeners again.
        if(refreshListener != null) return;
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshMethod();
                // The spinner stops right after refreshMethod returns, not when any load it starts
                // finishes; refreshMethod is empty unless a subclass overrides it.
                binding.todoListSwipe.setRefreshing(false);
            }
        };

        binding.todoListSwipe.setColorSchemeResources(R.color.theme_color_primary);
        binding.todoListSwipe.setOnRefreshListener(refreshListener);
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry requests the current pageIndex again, not page 1.
                if (v == binding.actionView) getListData();// 出错后重试
            }
        });
        binding.setEvent(clickEvents);
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener;
    public void refreshMethod() {

    }

    /***
     * @description RecyclerView加载更多事件
     * @return RcvScrollListener
     */
    public RcvScrollListener getScrollListener() {
        // Before setup, each call returns a new plain listener that is not attached to the list.
        return scrollListener == null ? new RcvScrollListener() : scrollListener;
    }

    private void initEventAndData() {
        if(scrollListener != null) return;
        scrollListener = new RcvScrollListener() {
            @Override
            public void onLoadMore(View currentView) {
                super.onLoadMore(currentView);
                LoadingFooter.State state = LoadingFooterHelper.getFooterState(binding.bmListRcv);
                // Nothing is loaded while a page is loading or the footer shows an error, so
                // scrolling neither sends duplicate requests nor retries on its own; after an
                // error, only a tap on the footer retries.
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
                    return;
                }
                if (hasData()) {
                    // loading more
                    pageIndex++;
                    showFooterLoading();
                    getListData();
                } else {
                    // the end
                    showFooterEnd();
                }
            }
        };
        adapter = setRcvAdapter();
        hfAdapter = new HeaderFooterAdapter(adapter);
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                itemClick(view, position);
            }
        });
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this.mContext,
                LinearLayoutManager.VERTICAL, false);
        binding.bmListRcv.setLayoutManager(layoutManager);
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(this.mContext, LinearLayoutManager.VERTICAL));
        binding.bmListRcv.setAdapter(hfAdapter);
        // Without paging no scroll listener is added, so only the first page is ever requested.
        if(isPaging()){
            binding.bmListRcv.addOnScrollListener(scrollListener);// 滚动加载数据
        }
    }

    /**
     * Set on the footer in its error state; it requests the same pageIndex again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showFooterLoading();
            getListData();
        }
    };

    protected void showFooterLoading() {
        // Each footer method returns early when the footer is already in the target state, so
        // repeated calls do not reset it.
        if (LoadingFooterHelper.getFooterState(binding.bmListRcv) == LoadingFooter.State.Loading) {
            return;
        }
        LoadingFooterHelper.setFooterState(mContext, binding.bmListRcv, getPageSize(), LoadingFooter.State.Loading, null);
    }

    protected void showFooterError() {
        if (LoadingFooterHelper.getFooterState(binding.bmListRcv) == LoadingFooter.State.NetWorkError) {
            return;
        }
        LoadingFooterHelper.setFooterState(mContext, binding.bmListRcv, getPageSize(), LoadingFooter.State.NetWorkError, mFooterClick);
    }

    protected void showFooterNormal() {
        if (LoadingFooterHelper.getFooterState(binding.bmListRcv) == LoadingFooter.State.Normal) {
            return;
        }
        LoadingFooterHelper.setFooterState(mContext, binding.bmListRcv, getPageSize(), LoadingFooter.State.Normal, null);
    }

    protected void showFooterEnd() {
        if (LoadingFooterHelper.getFooterState(binding.bmListRcv) == LoadingFooter.State.TheEnd) {
            return;
        }
        LoadingFooterHelper.setFooterState(mContext, binding.bmListRcv, getPageSize(), LoadingFooter.State.TheEnd, null);
    }

    protected void showErrorPic() {
        // The show methods act only when their target view is GONE, and then set all three views
        // so that exactly one is visible.
        if (binding.actionView.getVisibility() == View.GONE) {
            binding.bmListRcv.setVisibility(View.GONE);
            binding.tvNodata.setVisibility(View.GONE);
            binding.actionView.setVisibility(View.VISIBLE);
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
}
