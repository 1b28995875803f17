/*
 * Turns TDBaseFragment into a paged, selectable list. The page number resets to setPageIndexStart
 * on the first request and on every clear, and rises by one each time the scroll listener finds
 * hasData true. onSuccess empties the rows when the first page returns, so later pages are
 * appended to it. An ItemListAdapter is built over getData, and its click listener opens the
 * Intent from itemClick with the title and filter string added. Footer methods move the loading
 * footer among Loading, NetWorkError, Normal and TheEnd, skipping the call when it is already in
 * that state.
 */
package moa.simbest.ha.chinamobile.com.maip.basenew;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.base.ItemListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.helper.LoadingFooterHelper;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemInfoProvider;
import moa.simbest.ha.chinamobile.com.maip.interf.RcvScrollListener;
import moa.simbest.ha.chinamobile.com.maip.ui.LoadingFooter;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;

/**
 * 带有下拉刷新的列表界面，底部上拉加载更多
 */

public abstract class TDPagingFragment<T,B> extends TDBaseFragment<T,B> implements ItemInfoProvider<B>{
    private int pageIndex = 1;// 第一页从1开始
    /**
     * The same object TDBaseFragment keeps as its adapter once initEventAndData has run; it is
     * null before that, which is why the selection getters check it.
     */
    protected SelectableRecyclerAdapter adapter;

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Changes the page counter outside the load-more path; onSuccess compares it with
     * setPageIndexStart to decide whether to drop the rows already loaded.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void FirstStartRequst() {
        // Reset before the request so the first response matches setPageIndexStart and onSuccess
        // replaces any old rows.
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
        getRcv().addOnScrollListener(new RcvScrollListener() {
            @Override
            public void onLoadMore(View v) {
                super.onLoadMore(v);
                // 获取底部加载状态，加载中或出错时不再请求
                LoadingFooter.State state = LoadingFooterHelper.getFooterState(getRcv());
                // Loading blocks duplicate requests from repeated scroll events; NetWorkError
                // leaves reloading to the footer click.
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
                    return;
                }
                if (hasData()) {
                    // Incremented before the request and not undone on failure, so the error
                    // footer's retry asks for the same page. With start 1, reaching the end
                    // requests page 2, then page 3.
                    pageIndex = pageIndex + 1;
                    showFooterLoading();//显示footer动画
                    getListData();//加载数据
                } else {
                    showFooterEnd();//显示没有更多
                }
            }
        });
    }

    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        if (adapter == null) {
            adapter = new ItemListAdapter<B>(mContext, getData(), this);
        }
        if (adapter instanceof ItemListAdapter) {
            // setSelectMode is an empty hook that subclasses can override to set up selection
            // before colour and key are applied.
            setSelectMode((ItemListAdapter<B>) adapter);
            ((ItemListAdapter) adapter).setItemBackGround(getItemBackGround());
            ((ItemListAdapter) adapter).setKeyString(getKeyString());//设置点击类型
        }
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                //判断这个item点击后能不能转向
                if (!itemCanClick(itemView, position)) {
                    return;
                }
                Intent intent = itemClick(itemView, position);
                if (intent == null) {
                    // For filter strings that contain this substring, a null Intent is silently
                    // ignored; any other null Intent shows an error prompt.
                    if (getFilterString().contains("ydjxpg")) {
                        return;
                    }
                    mContext.showPrompt("Intent为空无法跳转", Prompt.ERROR);
                    return;
                }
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
        // Only the error footer gets a listener; clicking it retries the current page.
        LoadingFooterHelper.setFooterState(mContext, getRcv(), getPageSize(), LoadingFooter.State.NetWorkError, mFooterClick);
    }

    @Override
    protected void showFooterNormal(){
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
     * 获取选中的条目位置
     */
    protected List<Integer> getSelectedItems() {
        if (adapter == null) {
            return null;
        }
        return adapter.getSelectedPositions();
    }

    protected int getSelectedSize(){
        if (adapter == null) {
            return 0;
        }
        return adapter.getSelectedCount();
    }


    /**
     * 清除掉选中的状态
     */
    protected void clearSelectedState(){
        // Unlike the getters above, this has no null check, so it may only be called after
        // setAdapter has built the adapter.
        adapter.refreshSelection();
    }


    /**
     * 设置第一页起始页
     */
    protected abstract int setPageIndexStart();

    /**
     * 是否分页
     */
    protected abstract boolean isPaging();

    /**
     * 每页多少条
     */
    public int getPageSize() {
        return 20;
    };

    /**
     * Checked on every load-more; false shows the TheEnd footer instead of requesting a page.
     */
    protected abstract boolean hasData();

    protected abstract Intent itemClick(View view, int position);

    /**
     * 条目能不能被点击
     */
    public boolean itemCanClick(View view, int position) {
        return true;
    };


    /**
     * 响应FooterError的处理
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showFooterLoading();//显示footer动画
            getListData();//加载数据
        }
    };

    /**
     * 显示颜色
     */
    protected int getItemBackGround(){
        return 0;
    }
    /**
     * 业务选型
     */
    protected String getKeyString(){
        return "";
    }

    public void setSelectMode(ItemListAdapter<B> selectAdapter) {
    }

    @Override
    protected void onSuccess(T t) {
        // Clearing here, before the base class appends, makes the first page replace the old rows
        // and its total fallback count only the new rows. For example, with 20 rows loaded and a
        // first page of 18 rows with no total, the title shows 18, not 38.
        if (pageIndex == setPageIndexStart()) {
            getData().clear();
        }
        super.onSuccess(t);
    }
}
