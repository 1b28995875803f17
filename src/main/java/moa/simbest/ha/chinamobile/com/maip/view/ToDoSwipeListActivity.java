/*
 * Provides a base screen for a paged list whose rows can be swiped to reveal a right-side delete
 * menu, with pull-to-refresh and scroll-driven loading of further pages. initViews only builds the
 * views. Each onResume resets page to 1, clears the PlanHomeAdapter and calls loadData, so the
 * list reloads every time the screen comes back to the foreground. The PlanHomeAdapter from
 * createSwipeAdapter is wrapped in a HeaderFooterAdapter that carries a loading footer, and the
 * footer methods set its state, passing getPageSize(). Choosing a swipe menu item on a row of view
 * type 0 closes the menu and passes the row position to bindViews.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.HeaderFooterAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.PlanHomeAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityTodoSwipeListBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.RcvScrollListener;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.helper.LoadingFooterHelper;
import moa.simbest.ha.chinamobile.com.maip.ui.LoadingFooter;

public abstract class ToDoSwipeListActivity extends BaseActivity<AcivityTodoSwipeListBinding> {
    /**
     * One-based page counter shared with subclasses: set to 1 by resetPaging and incremented by
     * onLoadMore just before loadData.
     */
    protected int page;
    private HeaderFooterAdapter adapter;
    /**
     * Holds the list items; adapter wraps it and is the adapter the RecyclerView actually shows.
     */
    private PlanHomeAdapter swipeAdapter;

    @Override
    protected void initViews() {
        initRefreshView();
        initRecyclerView();
    }

    abstract int getPageSize();


    @Override
    protected void onResume() {
        super.onResume();
        // resetPaging dereferences swipeAdapter and adapter, so it relies on initViews having
        // created them. Resetting before loadData keeps each resume from appending page 1 again
        // below the rows already shown.
        resetPaging();
        loadData();
    }

    public void finishBack() {
        // Puts the footer back to Normal, for example to clear a Loading footer once a page has
        // arrived.
        showNormalFooter();
    }


    abstract void loadData();

    /**
     * 删除
     */
    abstract void bindViews(int position);


    /**
     * 数据列表项点击时响应
     */
    abstract void onItemClick5(View view, int position);


    /**
     * 创建数据适配器
     */
    abstract PlanHomeAdapter createSwipeAdapter();

    /**
     * 是否支持分页加载更多
     */
    abstract boolean isPagingEnabled();

    /**
     * 重置分页
     */
    protected void resetPaging() {
        page = 1;
        // Clears the items, then notifies through the wrapper so the RecyclerView redraws the
        // empty list.
        swipeAdapter.clear();
        adapter.notifyDataChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acivity_todo_swipe_list;
    }

    @Override
    public boolean hasAppBar() {
        return true;
    }

    /**
     * 初始化下拉刷新
     */
    private void initRefreshView() {
        binding.todoListSwipe.setColorSchemeResources(R.color.theme_color_primary);
        binding.todoListSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the list from page 1 and stops the spinner.
                resetPaging();
                loadData();
                binding.todoListSwipe.setRefreshing(false);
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

    /**
     * 初始化列表数据
     */
    private void initRecyclerView() {
        swipeAdapter = createSwipeAdapter();
        // Only a click listener is set here; no long-click handler is registered on this adapter.
        swipeAdapter.setClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View item, int position) {
                onItemClick5(item, position);
            }
        });


        adapter = new HeaderFooterAdapter(swipeAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.swipeMenuRecyclerView.setLayoutManager(manager);
        binding.swipeMenuRecyclerView.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        binding.swipeMenuRecyclerView.setAdapter(adapter);
        // The creator builds the swipe menu for each row, and the click listener handles taps on
        // that menu.
        binding.swipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        binding.swipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
        if(isPagingEnabled()){
            binding.swipeMenuRecyclerView.addOnScrollListener(new RcvScrollListener() {
                @Override
                public void onLoadMore(View view) {
                    super.onLoadMore(view);

                    LoadingFooter.State state = LoadingFooterHelper.getFooterState(binding.swipeMenuRecyclerView);
                    // Skips while a page request is in flight (Loading) or has failed
                    // (NetWorkError), so repeated end-of-list scrolls don't increment page again;
                    // after an error only retryClickListener reloads.
                    if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
                        return;
                    }
                    // For example, with page 1 loaded and hasNextPage true, page becomes 2, the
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

    /**
     * 是否还有下一页数据
     */
    abstract boolean hasNextPage();

    protected void showLoadingFooter() {
        if (LoadingFooterHelper.getFooterState(binding.swipeMenuRecyclerView) == LoadingFooter.State.Loading) {
            return;
        }
        // Each footer method returns early when the footer already has the target state, and
        // otherwise passes getPageSize() to setFooterState.
        LoadingFooterHelper.setFooterState(activity, binding.swipeMenuRecyclerView, getPageSize(), LoadingFooter.State.Loading, null);
    }

    protected void showNetworkErrorFooter() {
        if (LoadingFooterHelper.getFooterState(binding.swipeMenuRecyclerView) == LoadingFooter.State.NetWorkError) {
            return;
        }
        // Only the error footer gets a click listener, so tapping it triggers retryClickListener.
        LoadingFooterHelper.setFooterState(activity, binding.swipeMenuRecyclerView, getPageSize(), LoadingFooter.State.NetWorkError, retryClickListener);
    }

    protected void showNormalFooter() {
        if (LoadingFooterHelper.getFooterState(binding.swipeMenuRecyclerView) == LoadingFooter.State.Normal) {
            return;
        }
        LoadingFooterHelper.setFooterState(activity, binding.swipeMenuRecyclerView, getPageSize(), LoadingFooter.State.Normal, null);
    }

    protected void showTheEndFooter() {
        if (LoadingFooterHelper.getFooterState(binding.swipeMenuRecyclerView) == LoadingFooter.State.TheEnd) {
            return;
        }
        LoadingFooterHelper.setFooterState(activity, binding.swipeMenuRecyclerView, getPageSize(), LoadingFooter.State.TheEnd, null);
    }

    protected void showEmptyView() {
        // Each of these view switches acts only when its target view is GONE, so repeat calls are
        // no-ops.
        if (binding.tvNodata.getVisibility() == View.GONE) {
            binding.swipeMenuRecyclerView.setVisibility(View.GONE);
            binding.actionView.setVisibility(View.GONE);
            binding.tvNodata.setVisibility(View.VISIBLE);
        }
    }

    protected void showErrorView() {
        if (binding.actionView.getVisibility() == View.GONE) {
            binding.swipeMenuRecyclerView.setVisibility(View.GONE);
            binding.actionView.setVisibility(View.VISIBLE);
            binding.tvNodata.setVisibility(View.GONE);
        }
    }

    protected void showListView() {
        if (binding.swipeMenuRecyclerView.getVisibility() == View.GONE) {
            binding.swipeMenuRecyclerView.setVisibility(View.VISIBLE);
            binding.actionView.setVisibility(View.GONE);
            binding.tvNodata.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Sets Loading directly without the same-state check in showLoadingFooter. page is
            // unchanged, so a failed page 2 is requested again as page 2.
            LoadingFooterHelper.setFooterState(activity, binding.swipeMenuRecyclerView, getPageSize(), LoadingFooter.State.Loading, null);
            loadData();
        }
    };


    /**
     * 删除菜单的创建器。
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            // Menu width in pixels, taken from the dp_70 dimension resource; the height below
            // matches the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            // MATCH_PARENT 自适应高度，保持和Item一样高
            SwipeMenuItem deleteItem = new SwipeMenuItem(activity)
                    .setBackgroundColor(ContextCompat.getColor(activity, R.color.slide_menu_red))
                    .setText("删除").setTextColor(Color.WHITE).setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // 添加到右侧菜单
            rightMenu.addMenuItem(deleteItem);
        }

    };

    /**
     * 菜单点击监听。
     */
    private SwipeMenuItemClickListener menuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition, int viewType, int direction) {
            // 先关闭菜单
            menuBridge.closeMenu();
            // Only rows of view type 0 reach bindViews; for other view types, tapping the menu
            // just closes it.
            if (viewType == 0) {
                bindViews(adapterPosition);
            }
        }
    };

}
