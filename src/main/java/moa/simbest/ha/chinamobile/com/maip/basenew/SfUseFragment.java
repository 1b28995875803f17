/*
 * Adds page-by-page loading and a selectable, clickable list adapter on top of SfUseBaseFragment.
 * The page counter is reset to setPageIndexStart on the first request and on every clear. It goes
 * up by one each time the scroll listener asks for more while hasData is true, just before
 * getListData runs. A footer below the list moves among Loading, NetWorkError, Normal and TheEnd,
 * and each show method skips the call when the footer is already in that state. Item clicks go
 * through itemCanClick and itemClick, and the Intent returned is opened with the app title and
 * filter string added.
 */
package moa.simbest.ha.chinamobile.com.maip.basenew;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.adapter.SelectableListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.helper.LoadingFooterHelper;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemDateProvider;
import moa.simbest.ha.chinamobile.com.maip.interf.RcvScrollListener;
import moa.simbest.ha.chinamobile.com.maip.ui.LoadingFooter;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;

/**
 * 支持下拉刷新分页
 */
public abstract class SfUseFragment<T, B> extends SfUseBaseFragment<T, B>
        implements ItemDateProvider<B> {
    /**
     * Current page number, read through getPageIndex; the initial 1 is replaced by
     * setPageIndexStart before the first request.
     */
    private int pageIndex = 1;// 第一页从1开始
    private SelectableRecyclerAdapter adapter;

    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public void FirstStartRequst() {
        // Reset before calling super so the first request starts from the subclass's first page,
        // whatever number that is.
        pageIndex = setPageIndexStart();
        super.FirstStartRequst();
    }

    @Override
    public void clear() {
        pageIndex = setPageIndexStart();
        super.clear();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        if (!isPaging()) {
            return;// 判断是否需要分页
        }
        // The listener is attached only in paging mode, so a non-paging list never asks for
        // further pages.
        getRcv().addOnScrollListener(new RcvScrollListener() {
            @Override
            public void onLoadMore(View v) {
                super.onLoadMore(v);
                // 获取底部加载状态，加载中或出错时不再请求
                LoadingFooter.State state = LoadingFooterHelper.getFooterState(getRcv());
                // Skipping while Loading stops repeated scroll events from requesting the same
                // page twice; while NetWorkError only the retry footer (mFooterClick) reloads.
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
                    return;
                }
                if (hasData()) {
                    // Incremented before the request and not stepped back on failure, so a retry
                    // through the error footer asks for this same page again. Example with start
                    // 1: the first scroll to the end requests page 2.
                    pageIndex = pageIndex + 1;
                    showFooterLoading();//显示footer动画
                    getListData();//加载数据
                } else {
                    showFooterEnd();//显示没有更多
                }
            }
        });
    }

    /**
     * @功能： 获取Adapter
     */
    public SelectableRecyclerAdapter getAdapter() {
        return adapter;
    }

    protected List<Integer> getSelectedItems() {
        if (adapter == null) {
            return null;
        }
        return adapter.getSelectedPositions();
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // Built once and reused on later calls; the colour, key and click listener below are
        // applied again on each call.
        if (adapter == null) {
            adapter = new SelectableListAdapter<>(mContext, getData(), this);
        }
        if (adapter instanceof SelectableListAdapter) {
            ((SelectableListAdapter) adapter).setHighlightColor(getItemBackGround());
            ((SelectableListAdapter) adapter).setInsType(getKeyString());//设置点击类型
        }
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                //判断这个item点击后能不能转向
                if (!itemCanClick(itemView, position)) {
                    // A false itemCanClick drops the click without any prompt.
                    return;
                }
                Intent intent = itemClick(itemView, position);
                if (intent == null) {
                    mContext.showPrompt("Intent为空无法跳转", Prompt.ERROR);
                    return;
                }
                // Every page opened from the list receives its title and filter string as extras.
                intent.putExtra("appTitle", getAppTitle());
                intent.putExtra("filterStr", getFilterString());
                mContext.startPage(intent);
            }
        });
        return adapter;
    }

    /**
     * 已处于加载状态时不重复设置
     */
    private void showFooterLoading() {
        if (LoadingFooterHelper.getFooterState(getRcv()) == LoadingFooter.State.Loading) {
            return;
        }
        LoadingFooterHelper.setFooterState(mContext, getRcv(), getPageSize(), LoadingFooter.State.Loading, null);
    }

    @Override
    protected void showFooterError() {
        if (LoadingFooterHelper.getFooterState(getRcv()) == LoadingFooter.State.NetWorkError) {
            return;
        }
        // Only the error state gets a click listener, which reloads the current page.
        LoadingFooterHelper.setFooterState(mContext, getRcv(), getPageSize(), LoadingFooter.State.NetWorkError, mFooterClick);
    }

    @Override
    protected void showFooterNormal() {
        if (LoadingFooterHelper.getFooterState(getRcv()) == LoadingFooter.State.Normal) {
            return;
        }
        LoadingFooterHelper.setFooterState(mContext, getRcv(), getPageSize(), LoadingFooter.State.Normal, null);
    }

    private void showFooterEnd() {
        if (LoadingFooterHelper.getFooterState(getRcv()) == LoadingFooter.State.TheEnd) {
            return;
        }
        LoadingFooterHelper.setFooterState(mContext, getRcv(), getPageSize(), LoadingFooter.State.TheEnd, null);
    }

    /**
     * @功能： 设置第一页起始页
     */
    protected abstract int setPageIndexStart();

    /**
     * @功能： 是否分页
     */
    protected abstract boolean isPaging();

    /**
     * @功能： 每页多少条
     */
    public int getPageSize() {
        return 20;
    };

    /**
     * Consulted on each load-more: true requests the next page, false shows the TheEnd footer
     * instead.
     */
    protected abstract boolean hasData();

    protected abstract Intent itemClick(View view, int position);

    /**
     * @功能： 条目能不能被点击
     */
    public boolean itemCanClick(View view, int position) {
        return true;
    };


    /**
     * @功能： 响应FooterError的处理
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showFooterLoading();//显示footer动画
            getListData();//加载数据
        }
    };

    /**
     * @功能： 显示颜色
     */
    protected int getItemBackGround(){
        return 0;
    }
    /**
     * @功能： 业务选型
     */
    protected String getKeyString(){
        return "";
    }
}
