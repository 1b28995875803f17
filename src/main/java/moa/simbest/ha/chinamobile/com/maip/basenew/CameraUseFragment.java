/*
 * Adds page-by-page loading and item clicks to the camera list base. It builds a
 * CameraHomeListAdapter once over the base's data list, and a row click turns the position into an
 * Intent from itemClick() that opens the next page. When paging is on, a scroll listener fetches
 * the next page as the user reaches the end. pageIndex, reset to setPageIndexStart() on the first
 * request and on every clear, tracks the page to ask for. Footer state (loading, error with retry
 * tap, normal, end) is read and set through LoadingFooterHelper, and each setter skips a state
 * already shown.
 */
package moa.simbest.ha.chinamobile.com.maip.basenew;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.adapter.CameraHomeListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.helper.LoadingFooterHelper;
import moa.simbest.ha.chinamobile.com.maip.interf.ContentDataGetter;
import moa.simbest.ha.chinamobile.com.maip.interf.RcvScrollListener;
import moa.simbest.ha.chinamobile.com.maip.ui.LoadingFooter;
import moa.simbest.ha.chinamobile.com.maip.ui.mysnackbar.Prompt;

/**
 * <p>Description: resp数据是一个List的简单Rcv页面</p>
 */

public abstract class CameraUseFragment<T, B> extends CameraUseBaseFragment<T, B> implements ContentDataGetter<B> {
    //属性
    private int pageIndex = 1;//分页的当前页
    /**
     * Current page; it changes only through FirstStartRequst(), clear() and the load-more
     * listener.
     */
    public int getPageIndex() { return pageIndex; }

    /**
     * Separate from the base's private adapter field; the base stores whatever setAdapter()
     * returns.
     */
    private SelectableRecyclerAdapter adapter;
    //是否分页
    protected abstract boolean isPaging();
    @Override
    public void FirstStartRequst() {
        // Reset before the base issues the first request, so that request uses the start page.
        pageIndex = setPageIndexStart();
        super.FirstStartRequst();
    }

    @Override
    public void clear() {
        //清空时重置页码
        pageIndex = setPageIndexStart();
        super.clear();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Without paging no scroll listener is added, so each load makes one request and pageIndex
        // stays at its start value.
        if (!isPaging()) { return; }
        //listView分页相关
        RcvScrollListener mOnScrollListener = new RcvScrollListener() {
            @Override
            public void onLoadMore(View currentView) {
                super.onLoadMore(currentView);
                LoadingFooter.State state = LoadingFooterHelper.getFooterState(getRcv());
                // Loading means a page request is in flight; NetWorkError waits for a tap on the
                // footer, which retries through mFooterClick, so scrolling never skips the failed
                // page.
                if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
                    return;
                }
                // Example: start page 1, the user reaches the end and hasData() is true, so
                // pageIndex becomes 2 and that page is requested; when hasData() is false the
                // footer shows the end state and nothing is requested.
                if (hasData()) {
                    pageIndex++;
                    showFooterLoading();
                    getListData();
                }else {
                    showFooterEnd();
                }
            }
        };
        getRcv().addOnScrollListener(mOnScrollListener);
    }

    public SelectableRecyclerAdapter getAdapter() { return adapter; }

    /**
     * Null until setAdapter() has run.
     */
    protected List<Integer> getSelectedItems() {
        if (adapter == null) { return null; }
        return adapter.getSelectedPositions();
    }

    //Adapter
    @Override
    protected RecyclerView.Adapter<GroupedViewHolder> setAdapter() {
        // Created only on the first call, so later calls reuse the same adapter; it receives the
        // base data list and routes camera item taps to openImgFile().
        if (adapter == null) {
            adapter = new CameraHomeListAdapter<>(mContext, getData(), this, new CameraHomeListAdapter.OnCameraItemClickListener() {
                @Override
                public void onItemClick(int pos, int which) {
                    openImgFile(pos, which);
                }
            });
        }
        // Passes the subclass's item background and search keyword to the adapter.
        if (adapter instanceof CameraHomeListAdapter) {
            ((CameraHomeListAdapter) adapter).setItemBackground(getItemBackGround());
            ((CameraHomeListAdapter) adapter).setKeyword(getKeyString());
        }
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                //用于控制是否允许其点击跳转
                if (!itemCanClick(itemView, position)) {return;}
                Intent intent = itemClick(itemView, position);
                // A null Intent from itemClick() only shows an error prompt and nothing is
                // started.
                if (intent == null) {
                    mContext.showPrompt("Intent为空无法跳转", Prompt.ERROR);
                    return;
                }
                // Every opened page receives this list's title and broadcast suffix as extras.
                intent.putExtra("appTitle", getAppTitle());
                intent.putExtra("filterStr", getFilterString());
                mContext.startPage(intent);
            }
        });
        return adapter;
    }

    //子布局页面的背景
    protected int getItemBackGround() { return 0; }
    //检索关键字，用以变色显示
    protected String getKeyString() { return ""; }
    //ItemClick的逻辑处理
    protected abstract Intent itemClick(View itemView, int position);
    /**
     * Hooks for subclasses: openImgFile() gets the position and which value from the adapter's
     * camera callback, and itemCanClick() can veto a row click.
     */
    public void openImgFile(int pos, int which) { }
    public boolean itemCanClick(View itemView, int position) { return true; }
    //是否还有下一页数据
    protected abstract boolean hasData();
    //分页查询的起始页
    protected abstract int setPageIndexStart();
    //分页 ,关于分页页面的显示哟
    public int getPageSize() { return 20; }
    /**
     * Retry after a footer error: reloads without changing pageIndex, so the failed page is asked
     * for again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showFooterLoading();
            getListData();
        }
    };
    /**
     * Each footer setter reads the current state first and returns if it is already set;
     * getPageSize() is passed along with each change.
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
        // Only the error state gets a click listener, the retry.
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
}
