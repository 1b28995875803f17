/*
 * Provides a base screen for a paged list, built from pull-to-refresh, a RecyclerView and
 * scroll-driven loading of further pages. The item adapter comes from createDataSource and is
 * wrapped in a HeaderFooterAdapter; the wrapper is what the RecyclerView shows, and the footer
 * methods switch its loading footer between states. initViews builds both views, sets page to 1
 * and calls loadData. Pull-to-refresh resets page to 1 and clears the items before loading again,
 * and reaching the list end increments page first. Subclasses supply loading, paging and click
 * handling, and can use the footer and view-switching methods to show how a load went.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.print.PrinterId;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.HeaderFooterAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityTodoListBinding;
import moa.simbest.ha.chinamobile.com.maip.helper.LoadingFooterHelper;
import moa.simbest.ha.chinamobile.com.maip.interf.RcvScrollListener;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.ui.LoadingFooter;

public abstract class ToDoListActivity extends BaseActivity<AcivityTodoListBinding>{
    /**
     * Wraps dataSource so a footer can sit below the items; change notices must go through this
     * wrapper because it is the adapter attached to the RecyclerView.
     */
    private HeaderFooterAdapter adapter;
    /**
     * One-based page counter shared with subclasses: set to 1 by initViews and resetList, and
     * incremented by onLoadMore just before loadData.
     */
    protected int page;
    protected SelectableRecyclerAdapter dataSource;

    @Override
    protected void initViews() {
        // The refresh view is set up first, showing the default loading state; the RecyclerView
        // setup then creates dataSource and adapter, which resetList and the footer methods
        // dereference.
        initRefreshView();
        initRecyclerView();

        // Page must be 1 before this first loadData call so the initial request targets the first
        // page.
        page = 1;
        loadData();

    }

    public void restoreFooter()
    {
        showNormalFooter();
    }
    abstract int finishBack();

    /**
     * 加载分页数据
     */
    abstract void loadData();

    /**
     * 是否支持分页加载更多
     */
    abstract boolean isPagingEnabled();

    /**
     * 创建数据适配器
     */
    abstract SelectableRecyclerAdapter createDataSource();

    /**
     * 数据列表项点击时响应
     */
    abstract void onItemClick3(View item, int position);

    /**
     * 长按数据列表项
     */
    PrinterId onItemLongClick(View view, int position) {
        return null;
    }

    /**
     * 重置分页
     */
    protected void resetList() {
        page = 1;
        // Clears the items and then notifies the wrapping adapter, so the list redraws empty
        // before the next load fills it.
        dataSource.clearItems();
        adapter.notifyDataChanged();
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acivity_todo_list;
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreshView() {
        binding.todoListSwipe.setColorSchemeResources(R.color.theme_color_primary);
        binding.todoListSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once, and refresh shows the activity's default
                // loading indicator in its place.
                binding.todoListSwipe.setRefreshing(false);
                refresh();
            }
        });

        showDefaultLoading();
        // Tapping actionView, the error view that showErrorView reveals, calls loadData again with
        // page unchanged.
        viewHelper.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == binding.actionView) {
                    loadData();
                }

            }
        });
    }

    public void refresh() {
        // The order matters: the list and page are reset before loading, so the reload fetches
        // page 1 into an empty list instead of appending to old rows.
        resetList();
        activity.showDefaultLoading();
        loadData();
    }

    /**
     * 初始化列表数据
     */
    private void initRecyclerView() {
        dataSource = createDataSource();
        dataSource.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View item, int position) {
                onItemClick3(item, position);
            }
        });
        dataSource.setOnItemLongClickListener(new SelectableRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View item, int position) {
                // Whatever onItemLongClick returns is discarded; only its side effects count.
                ToDoListActivity.this.onItemLongClick(item,position);
            }
        });

        adapter = new HeaderFooterAdapter(dataSource);

        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.bmListRcv.setLayoutManager(manager);
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        binding.bmListRcv.setAdapter(adapter);
        // Without paging no scroll listener is added, so page only changes through initViews and
        // resetList.
        if (isPagingEnabled()) {
            binding.bmListRcv.addOnScrollListener(new RcvScrollListener() {
                @Override
                public void onLoadMore(View view){
                    super.onLoadMore(view);

                    LoadingFooter.State state = LoadingFooterHelper.getFooterState(binding.bmListRcv);
                    // Skips while a page request is in flight (Loading) or has failed
                    // (NetWorkError), so repeated end-of-list scrolls don't increment page again;
                    // after an error only the retry listener reloads.
                    if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
                        return;
                    }
                    // For example, with page 2 shown and hasNextPage true, page becomes 3, the
                    // Loading footer appears and loadData runs; when hasNextPage is false, the
                    // TheEnd footer appears and page stays put.
                    if (hasNextPage()) {
                        page++;
                        showLoadingFooter();
                        loadData();
                    } else {
                        showTheEndFooter();
                    }
                }
            });
        }
    }

    protected void showLoadingFooter() {
        if (LoadingFooterHelper.getFooterState(binding.bmListRcv) == LoadingFooter.State.Loading) {
            return;
        }
        // Each footer method returns early if the footer already has the target state, and
        // otherwise passes finishBack()'s value as the third argument to setFooterState.
        LoadingFooterHelper.setFooterState(activity, binding.bmListRcv, finishBack(), LoadingFooter.State.Loading, null);
    }

    protected void showNetworkErrorFooter() {
        if (LoadingFooterHelper.getFooterState(binding.bmListRcv) == LoadingFooter.State.NetWorkError) {
            return;
        }
        // Only the error footer gets a click listener, so tapping it triggers retryClickListener.
        LoadingFooterHelper.setFooterState(activity, binding.bmListRcv, finishBack(), LoadingFooter.State.NetWorkError, retryClickListener);
    }

    protected void showNormalFooter() {
        if (LoadingFooterHelper.getFooterState(binding.bmListRcv) == LoadingFooter.State.Normal) {
            return;
        }
        LoadingFooterHelper.setFooterState(activity, binding.bmListRcv, finishBack(), LoadingFooter.State.Normal, null);
    }

    protected void showTheEndFooter() {
        if (LoadingFooterHelper.getFooterState(binding.bmListRcv) == LoadingFooter.State.TheEnd) {
            return;
        }
        LoadingFooterHelper.setFooterState(activity, binding.bmListRcv, finishBack(), LoadingFooter.State.TheEnd, null);
    }

    /**
     * Retry keeps page as it is: if loading page 3 failed, tapping the footer shows Loading and
     * calls loadData again with page still 3.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showLoadingFooter();
            loadData();
        }
    };

    /**
     * 是否还有下一页数据
     */
    abstract boolean hasNextPage();


    protected void showEmptyView() {
        // Switches only when the no-data view is GONE, so repeat calls leave the views untouched.
        if (binding.tvNodata.getVisibility() == View.GONE) {
            binding.bmListRcv.setVisibility(View.GONE);
            binding.actionView.setVisibility(View.GONE);
            binding.tvNodata.setVisibility(View.VISIBLE);
        }
    }

    protected void showErrorView() {
        if (binding.actionView.getVisibility() == View.GONE) {
            binding.bmListRcv.setVisibility(View.GONE);
            binding.actionView.setVisibility(View.VISIBLE);
            binding.tvNodata.setVisibility(View.GONE);
        }
    }

    protected void showListView() {
        // Unlike the other two view switches, this one always sets all three visibilities.
        binding.bmListRcv.setVisibility(View.VISIBLE);
        binding.actionView.setVisibility(View.GONE);
        binding.tvNodata.setVisibility(View.GONE);
    }


}
