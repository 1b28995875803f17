/*
 * Base screen for a paged to-do list. Subclasses fetch a page in getListData and pass the response
 * to onSuccess3 or the error to onFailed; these append rows to data, update the title count and
 * choose between the list, the empty text and the error view. pageIndex and totalSize hold the
 * paging state. The scroll listener raises pageIndex and asks for the next page while data.size()
 * is below totalSize, and the footer state stops requests from overlapping. A broadcast whose
 * action is the package name plus "." plus getFilterString() clears the list and reloads from the
 * first page.
 */
package moa.simbest.ha.chinamobile.com.maip.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.HeaderFooterAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityTodoListBinding;
import moa.simbest.ha.chinamobile.com.maip.helper.LoadingFooterHelper;
import moa.simbest.ha.chinamobile.com.maip.interf.RcvScrollListener;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemInfoProvider;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.ui.LoadingFooter;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

public abstract class NewBaseToDoListActivity<T, B> extends BaseActivity<AcivityTodoListBinding> implements ItemInfoProvider<B> {

    /**
     * Rows shown by the list, handed to ItemListAdapter at construction; onSuccess3 appends here
     * and then notifies the adapter of the inserted range.
     */
    private List<B> data = new ArrayList<>();
    private ItemListAdapter<B> adapter;
    /**
     * Wraps adapter to carry the loading footer; refreshMethod resets that footer, and
     * LoadingFooterHelper reads and sets its state through the RecyclerView.
     */
    private HeaderFooterAdapter hfAdapter;
    private RefreshReceiver refreshReceiver;
    /**
     * Page of the current request. It is set to getPageIndexStart() in initViews and
     * refreshMethod, raised by the scroll listener before each further load, and compared with the
     * start value to tell a first page from a later one.
     */
    protected int pageIndex = 1;
    /**
     * Row total from the last response, adjusted in onSuccess3; hasData compares the loaded row
     * count against it.
     */
    protected int totalSize;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        refreshReceiver = new RefreshReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getPackageName() + "." + getFilterString());
        // Only senders holding this permission reach the receiver, and the null handler runs
        // onReceive on the main thread, where the list and views are changed; onDestroy
        // unregisters it.
        activity.registerReceiver(refreshReceiver, filter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }

    /**
     * Returns the live backing list, not a copy, so callers see the rows the adapter shows.
     */
    public List<B> finishBack() {
        return data;
    }

    public ItemListAdapter<B> getAdapter() {
        return adapter;
    }

    @Override
    protected void initViews() {
        // The adapter and recycler are built before getListData so a response has somewhere to be
        // appended and notified, and pageIndex is reset to the subclass start before the first
        // request.
        initHeaderEvents();
        initRecycler();
        pageIndex = getPageIndexStart();
        showDefaultLoading();
        getListData();
    }

    // 取得数据后调用方法，注意子类不要覆盖否则不显示加载更多loading
    public void onRequestSuccess() {

        // Putting the footer back to Normal after an append reopens onLoadMore; a footer left in
        // Loading would make every later scroll return at once.
        showFooterNormal();
    }

    // 刷新的方法，清空适配器并重置页码
    public void refreshMethod() {
        // Starts no request itself; RefreshReceiver follows it with showDefaultLoading and
        // getListData. Resetting the footer drops a leftover Loading or NetWorkError state that
        // would make onLoadMore return without loading.
        pageIndex = getPageIndexStart();
        adapter.clearItems();
        hfAdapter.resetFooter();
    }

    /**
     * Requests page pageIndex and reports back through onSuccess3 or onFailed, which hide the
     * loading indicator and update the views.
     */
    abstract protected void getListData();

    private void initHeaderEvents() {
        // 设置title
        setTitle(getAppTitle() + "列表");
        // 设置下拉刷新颜色
        binding.todoListSwipe.setColorSchemeResources(R.color.theme_color_primary);
        binding.todoListSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only hides the spinner here; the list is neither cleared nor
                // reloaded.
                binding.todoListSwipe.setRefreshing(false);
            }
        });

        resetActionBar();
        viewHelper.setClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // actionView is the error view from showErrorPic; tapping it retries the same
                // pageIndex without clearing data.
                if(v == binding.actionView) {
                    showDefaultLoading();
                    getListData(); // 错误点击逻辑为再次加载数据
                }
            }
        });
    }

    private void initRecycler() {
        // Adapter
        adapter = new ItemListAdapter<>(activity, data, this);
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int postion) {
                // 子类可屏蔽某些条目的点击
                if(!bindViews(postion)) return;
                // The result is used without a null check, so itemClick2 has to return an Intent
                // for every position that bindViews accepts.
                Intent intent = itemClick2(view, postion);
                intent.putExtra("appTitle", getAppTitle());
                intent.putExtra("filterStr", getFilterString());
                activity.startActivityWithAnim(intent);
            }
        });

        hfAdapter = new HeaderFooterAdapter(adapter);

        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.bmListRcv.setLayoutManager(manager);
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(activity, 1));
        binding.bmListRcv.setAdapter(hfAdapter);

        // 配置分页
        if (isPaging()) {
            // 增加加载更多
            binding.bmListRcv.addOnScrollListener(new RcvScrollListener() {


                @Override
                public void onLoadMore(View view) {
                    super.onLoadMore(view);

                    // Footer state serves as the in-flight flag: Loading means a page request is
                    // running and NetWorkError waits for a tap on footerClick, so scrolling starts
                    // no second request.
                    LoadingFooter.State state = LoadingFooterHelper.getFooterState(binding.bmListRcv);
                    // 加载状态, 直接返回
                    if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
                        return;
                    }

                    // 如果还有数据就显示loading页脚
                    if (hasData()) {
                        // pageIndex is raised before the request, e.g. from 1 to 2 with 20 rows
                        // loaded and totalSize 45; onFailed does not lower it, so the footer retry
                        // asks for the same page again.
                        pageIndex++;
                        showFooterLoading();
                        getListData();
                    }
                    // 否则显示无更多页脚
                    else {
                        showFooterEnd();

                    }
                }
            });
        }

    }

    // 判断是否还有记录
    public boolean hasData() {
        // Example: 40 rows loaded and totalSize 45 gives true, so one more page is requested; at
        // 45 it is false and the end footer is shown.
        return data.size() < totalSize;
    }


    /**
     * Each footer setter returns early when the footer already has that state, so repeated calls
     * don't rebuild it; getPageSize is passed through to LoadingFooterHelper.
     */
    protected void showFooterLoading() {
        if (LoadingFooterHelper.getFooterState(binding.bmListRcv) == LoadingFooter.State.Loading) {
            return;
        }
        LoadingFooterHelper.setFooterState(activity, binding.bmListRcv, getPageSize(), LoadingFooter.State.Loading, null);
    }

    protected void showFooterError() {
        if (LoadingFooterHelper.getFooterState(binding.bmListRcv) == LoadingFooter.State.NetWorkError) {
            return;
        }
        // Only the error footer gets a click handler, which reloads the current pageIndex.
        LoadingFooterHelper.setFooterState(activity, binding.bmListRcv, getPageSize(), LoadingFooter.State.NetWorkError, footerClick);
    }

    protected void showFooterNormal() {
        if (LoadingFooterHelper.getFooterState(binding.bmListRcv) == LoadingFooter.State.Normal) {
            return;
        }
        LoadingFooterHelper.setFooterState(activity, binding.bmListRcv, getPageSize(), LoadingFooter.State.Normal, null);
    }

    protected void showFooterEnd() {
        if (LoadingFooterHelper.getFooterState(binding.bmListRcv) == LoadingFooter.State.TheEnd) {
            return;
        }
        LoadingFooterHelper.setFooterState(activity, binding.bmListRcv, getPageSize(), LoadingFooter.State.TheEnd, null);
    }

    /**
     * The three view switchers leave exactly one of list, empty text and actionView visible, and
     * each does nothing when its own view is already showing, so the error message is set only
     * once until another view replaces it.
     */
    protected void showErrorPic(Throwable t) {
        if (binding.actionView.getVisibility() == View.GONE) {
            binding.bmListRcv.setVisibility(View.GONE);
            binding.tvNodata.setVisibility(View.GONE);
            binding.actionView.setVisibility(View.VISIBLE);
            showErrorMessage(t, binding.actionView);
        }
    }

    protected void setEmptyText(String message) {
        binding.tvNodata.setText(message);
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


    //列表接收广播
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches the action built in initData; on a match the list is emptied and the first
            // page is requested again.
            if (intent.getAction().equals(getPackageName() + "." + getFilterString())) {
                logMessage("接收到刷新广播");
                refreshMethod();
                showDefaultLoading();
                getListData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(refreshReceiver);
    }

    // 出错
    protected void onFailed(Throwable t) {
        hideLoading();

        // 只在第一页出错的时候显示
        if (data.size() == 0) {
            showErrorPic(t);
        }
        // 后面页出错时只在页脚显示
        else {
            showFooterError();
        }

        // Runs in both cases, after the views have been switched.
        APIException.handleException(activity, t);
    }

    // 成功时调用
    protected void onSuccess3(T response) {
        hideLoading();

        // A null response ends paging: the empty text on the first page, the end footer on later
        // ones, with totalSize and the title unchanged.
        if (response == null) {

            if (pageIndex == getPageIndexStart()) {
                showNoDataPic();
            } else {
                showFooterEnd();
            }
            return;
        }

        List<B> dataList = convertToItems(response);
        totalSize = setTotalSize(response);
        // A reported total of 0 with items present falls back to the page size, e.g. 12 items and
        // total 0 give totalSize 12, which turns off further loading; an empty page sets the
        // total to the number of items already loaded.
        if(totalSize == 0 && !CommonUtils.isListEmpty(dataList)){
            totalSize = dataList.size();
        }else if(CommonUtils.isListEmpty(dataList)){
            totalSize = data.size();
        }

        if (totalSize > 0) {
            setTitle(getAppTitle() + "列表(" + totalSize + ")");
        } else {
            setTitle(getAppTitle() + "列表");
        }

        // Only reached with an empty page and no rows loaded yet, since the fallbacks above give
        // every other case a non-zero total.
        if (totalSize == 0) {
            showNoDataPic();
            return;
        }

        // 有数据的情况下数据为空，显示无更多数据
        if (CommonUtils.isListEmpty(dataList)) {

            if (pageIndex == getPageIndexStart()) {
                showNoDataPic();
            } else {
                showFooterEnd();
            }
            return;
        }

        // 说明获取的数据集不为空，显示列表
        showRcv();

        // 添加到data中
        int preSize = data.size();
        // Appending at preSize keeps the existing rows and their positions; 20 loaded rows plus a
        // page of 20 inserts positions 20 to 39.
        data.addAll(preSize, dataList);

        // 通知刷新
        adapter.notifyItemRangeInserted(preSize, dataList.size());

        // Runs after the insert and resets the footer to Normal, reopening onLoadMore.
        onRequestSuccess();
    }

    // 判断是否分页
    public boolean isPaging() {
        // A subclass returning false gets no scroll listener, so pageIndex never moves past the
        // start page.
        return true;
    }

    public int getPageSize() {
        // Used here only when setting footer states.
        return 20;
    }

    /**
     * Builds the Intent for a tapped row; the caller adds the appTitle and filterStr extras and
     * starts it.
     */
    abstract protected Intent itemClick2(View view, int postion);

    // 子类决定该条目是否响应点击
    public boolean bindViews(int postion) {
        return true;
    }

    /**
     * Maps one response to the rows appended to data.
     */
    abstract protected List<B> convertToItems(T data);

    /**
     * Reported row total used by hasData and the title; 0 triggers the fallback in onSuccess3.
     */
    abstract protected int setTotalSize(T data);

    /**
     * First page number; initViews and refreshMethod reset pageIndex to it, and onSuccess3
     * compares against it.
     */
    abstract protected int getPageIndexStart();

    abstract protected String getAppTitle();

    /**
     * Suffix of the refresh broadcast action, after the package name and "."; opened item screens
     * also receive it as filterStr.
     */
    abstract protected String getFilterString();

    /**
     * Retry for the error footer, using the same pageIndex because onFailed leaves it raised.
     */
    private View.OnClickListener footerClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showFooterLoading();
            getListData();
        }
    };

    @Override
    public boolean hasAppBar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.acivity_todo_list;
    }
}
