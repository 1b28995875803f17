/*
 * Fragment version of the paged to-do list, built lazily. lazyLoad creates the title, adapter and
 * recycler and requests the first page only once the fragment is both prepared and visible, then
 * sets mHasLoadedOnce. Subclasses fetch pages in getListData and report to onSuccess or onFailed,
 * which append to data, update the host title count and choose between list, empty text and error
 * view. pageIndex and totalSize drive paging from the scroll listener, while footer states keep
 * requests from overlapping. When getFilterString() is non-null, a broadcast on the package name
 * plus "." plus that string calls onReceiveBroadCast and, after the first load, reloads the list.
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

public abstract class NewBaseToDoListFragment<T, B> extends BaseFragment<AcivityTodoListBinding> implements ItemInfoProvider<B> {

    /**
     * Rows handed to ItemListAdapter; getDatas returns this same live list.
     */
    private List<B> data = new ArrayList<>();
    private ItemListAdapter<B> adapter;
    private HeaderFooterAdapter hfAdapter;
    /**
     * Current page number, reset through setPageIndexStart on first load and in clear, and raised
     * by the scroll listener.
     */
    private int pageIndex = 1;
    /**
     * Row total from the last response, adjusted in onSuccess; hasData and the title in lazyLoad
     * read it.
     */
    private int totalSize;

    /**
     * Created only when getFilterString() is non-null; otherwise it stays null and nothing is
     * registered.
     */
    private BroadcastReceiver mReceiver;

    public int getPageIndex() {
        return pageIndex;
    }

    public ItemListAdapter<B> getAdapter() {
        return adapter;
    }

    // 获得选中的个数
    protected int getSelectedSize() {
        // Before lazyLoad builds the adapter there is no selection: this returns 0, while
        // getSelectedItems returns null rather than an empty list.
        if (adapter == null) {
            return 0;
        }
        return adapter.getSelectedCount();
    }

    protected List<Integer> getSelectedItems() {
        if (adapter == null) {
            return null;
        }
        return adapter.getSelectedPositions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered in onCreate, before any view or adapter exists, which is why
        // refreshMethod checks mHasLoadedOnce.
        if (getFilterString() != null) {
            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    mContext.logMessage("接收action=" + intent.getAction());
                    // Matches the action from regeditReciever; onReceiveBroadCast runs even before
                    // the first load, when refreshMethod then does nothing.
                    if (intent.getAction().equals(mContext.getPackageName() + "." + getFilterString())) {
                        mContext.logMessage("接收到刷新广播");
                        onReceiveBroadCast();
                        refreshMethod();
                    }

                }
            };
            regeditReciever();
        }

    }
    /**
     * Hook for subclasses, called on each matching broadcast before the reload.
     */
    public void onReceiveBroadCast(){}

    // 刷新的方法，清空列表并重新加载
    public void refreshMethod() {
        // Before the first visible load, lazyLoad builds the list and loads the first page itself.
        if (!mHasLoadedOnce) {
            return;
        }
        // Resets pageIndex, empties the adapter and resets the footer before the full-screen
        // loading shows and page one is fetched.
        clear();
        mContext.showDefaultLoading();
        getListData();
    }

    // 注册广播接收者
    private void regeditReciever() {
        IntentFilter filter = new IntentFilter();
        if (getFilterString() != null) {
            filter.addAction(mContext.getPackageName() + "." + getFilterString());
        }
        mContext.logMessage("注册action=" + mContext.getPackageName() + "." + getFilterString());
        // Only senders with this permission reach mReceiver, and the null handler runs onReceive
        // on the main thread.
        mContext.registerReceiver(mReceiver, filter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }

    public List<B> getDatas(){
        return data;
    }

    @Override
    protected void lazyLoad() {
        // The title is set on every call, even before the fragment is visible, from the last known
        // totalSize.
        if (mContext != null) {
            if (totalSize != 0) {
                mContext.setTitle(getAppTitle() + "列表(" + totalSize + ")");
            } else {
                mContext.setTitle(getAppTitle() + "列表");
            }
        }
        // Both flags come from BaseFragment; views are only touched once the fragment is prepared
        // and visible.
        if (!isPrepared || !isVisible) {
            return;
        }
        //防止重复加载数据
        if (mHasLoadedOnce) {
            // Later visits reload from the first page only when the subclass asks for it.
            if(needRefreshEveryTime()){
                refreshMethod();
            }
            return;
        }
        // Views and adapter come first, then pageIndex, then the request, so a response always has
        // an adapter to notify. mHasLoadedOnce is set as soon as the request starts, not when it
        // completes.
        initview();
        initEventAndData();
        pageIndex = setPageIndexStart();
        mContext.showDefaultLoading();
        getListData();
        mHasLoadedOnce = true;
    }

    abstract protected void getListData();

    /**
     * Returning true clears and reloads the list every time lazyLoad passes the visibility check
     * after the first load.
     */
    protected boolean needRefreshEveryTime() {
        return false;
    }

    // 取得数据后调用方法，注意子类不要覆盖否则不显示加载更多loading
    public void onRequestSuccess() {

        // Returns the footer to Normal after an append; a footer left in Loading would make
        // onLoadMore return at once on every scroll.
        showFooterNormal();
    }

    /**
     * Shared by refreshMethod. Resetting the footer drops a Loading or NetWorkError state that
     * would otherwise block onLoadMore.
     */
    private void clear() {
        pageIndex = setPageIndexStart();
        adapter.clearItems();
        hfAdapter.resetFooter();
    }

    // 初始化标题、下拉刷新和错误页点击
    private void initview() {
        //设置title
        mContext.setTitle(getAppTitle() + "列表");
        //设置下拉刷新颜色
        binding.todoListSwipe.setColorSchemeResources(R.color.theme_color_primary);
        binding.todoListSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh hides the spinner at once, runs the onRefreshMethod hook, then
                // clears and reloads through refreshMethod.
                binding.todoListSwipe.setRefreshing(false);
                onRefreshMethod();
                refreshMethod();
            }
        });
        mContext.resetActionBar();
        // Clicks reach the layout through clickEvents; actionView is the error view, and tapping
        // it retries the current pageIndex.
        binding.setEvent(clickEvents);
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == binding.actionView) {
                    mContext.showDefaultLoading();
                    getListData(); // 错误点击逻辑为再次加载数据
                }
            }
        });
    }

    /**
     * Hook run before each pull-to-refresh reload.
     */
    public void onRefreshMethod(){

    }

    // 初始化列表适配器和分页加载
    private void initEventAndData() {
        // Adapter
        adapter = new ItemListAdapter<>(mContext, data, this);
        // Lets a subclass set up selection on the adapter; getSelectedSize and getSelectedItems
        // read what it configures.
        setSelectMode(adapter);
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = itemClick(view, postion);
                // A null Intent from itemClick leaves the row without a click action.
                if (intent == null) {
                    return;
                }
                // No extras are added for the screen titled 统一待办.
                if (!"统一待办".equals(getAppTitle())) {
                    intent.putExtra("appTitle", getAppTitle());
                    intent.putExtra("filterStr", getFilterString());
                }
                mContext.startActivityWithAnim(intent);
            }
        });

        hfAdapter = new HeaderFooterAdapter(adapter);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.bmListRcv.setLayoutManager(manager);
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, 1));
        binding.bmListRcv.setAdapter(hfAdapter);

        // 配置分页
        // 子类可以配置方法，不让用分后，注意实现相关代码
        if (isPaging()) {
            // 增加加载更多
            binding.bmListRcv.addOnScrollListener(new RcvScrollListener() {

                @Override
                public void onLoadMore(View view) {
                    super.onLoadMore(view);

                    // Footer state is the in-flight flag: Loading means a request is running and
                    // NetWorkError waits for a tap on mFooterClick.
                    LoadingFooter.State state = LoadingFooterHelper.getFooterState(binding.bmListRcv);
                    // 加载状态, 直接返回
                    if (state == LoadingFooter.State.Loading || state == LoadingFooter.State.NetWorkError) {
                        return;
                    }

                    // 如果还有数据就显示loading页脚
                    if (hasData()) {
                        // Example: 20 rows loaded and totalSize 45 moves pageIndex one past the
                        // start before the request; a failure leaves it raised, so the footer
                        // retry asks for the same page.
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

    /**
     * Empty by default; a subclass overrides it to put the adapter into a selection mode.
     */
    public void setSelectMode(ItemListAdapter<B> adapter){

    }

    // 判断是否还有数据
    public boolean hasData() {
        // With 40 of 45 rows loaded this is true; once all 45 are in, scrolling shows the end
        // footer.
        return data.size() < totalSize;
    }


    /**
     * Each footer setter returns early when already in that state; only the error footer gets a
     * click handler.
     */
    protected void showFooterLoading() {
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

    /**
     * Leaves only the error view showing. A second error while actionView is visible does not
     * replace the message, and onSuccess passes null here for a null first-page response.
     */
    protected void showErrorPic(Throwable e) {
        if (binding.actionView.getVisibility() == View.GONE) {
            binding.bmListRcv.setVisibility(View.GONE);
            binding.tvNodata.setVisibility(View.GONE);
            binding.actionView.setVisibility(View.VISIBLE);
            mContext.showErrorMessage(e, binding.actionView);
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

    public int getPageSize() {
        return 20;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // mReceiver is null when getFilterString() returned null in onCreate; any exception
            // from unregistering is printed and otherwise ignored.
            mContext.unregisterReceiver(mReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * First page number; onSuccess compares pageIndex with it to tell a first page from a later
     * one.
     */
    abstract protected int setPageIndexStart();

    // 出错
    protected void onFailed(Throwable t) {
        mContext.hideLoading();

        // 只在第一页出错的时候显示
        if (data.size() == 0) {
            showErrorPic(t);
        }
        // 后面页出错时只在页脚显示
        else {
            showFooterError();
        }

        APIException.handleException(mContext, t);
    }

    // 成功时调用
    protected void onSuccess(T response) {
        mContext.hideLoading();

        // 数据没拿到就展示错误图片
        if (response == null) {

            // A null response counts as a failure: the full error view on the first page, the
            // retry footer on later ones.
            if (pageIndex == setPageIndexStart()) {
                showErrorPic(null);
            } else {
                showFooterError();
            }
            return;
        }

        // The title count is only set for a positive total; the empty branches below reset the
        // title.
        totalSize = setTotalSize(response);
        if (totalSize > 0) {
            mContext.setTitle(getAppTitle() + "列表(" + totalSize + ")");
        }

        List<B> dataList = T2B(response);

        // A reported total of 0 falls back to this page's size; e.g. 12 items give totalSize 12,
        // and further paging stops once they are loaded.
        if (totalSize == 0) {
            totalSize = dataList.size();
        }

        // 无数据时显示暂无数据
        if (totalSize == 0 || CommonUtils.isListEmpty(dataList)) {
            // Example: 40 rows loaded, reported total 45 and an empty page set totalSize to 40, so
            // hasData turns false.
            if (data.size() > 0) {
                // A later page came back empty: the loaded rows stay and the footer shows the end.
                totalSize = data.size();
                showFooterEnd();
                return;
            }
            mContext.setTitle(getAppTitle() + "列表");
            showNoDataPic();
            return;
        }

        // 说明获取的数据集不为空，显示列表
        showRcv();

        // 添加到data中
        int preSize = data.size();
        // Appending at preSize keeps existing positions; 20 rows plus 20 new ones notify positions
        // 20 to 39.
        data.addAll(preSize, dataList);

        // 通知刷新
        adapter.notifyItemRangeInserted(preSize, dataList.size());

        // Resets the footer to Normal, which reopens onLoadMore.
        onRequestSuccess();
    }

    // 判断是否分页
    public boolean isPaging() {
        return true;
    }


    /**
     * May return null to leave the tap unhandled.
     */
    abstract protected Intent itemClick(View view, int postion);

    /**
     * Maps one response to the rows appended to data.
     */
    abstract protected List<B> T2B(T data);

    /**
     * Reported row total; 0 falls back to the page size in onSuccess.
     */
    abstract protected int setTotalSize(T data);

    abstract protected String getAppTitle();

    /**
     * Null means no refresh receiver. Otherwise it is the action suffix after the package name and
     * ".", and it is also sent to opened screens as filterStr.
     */
    abstract protected String getFilterString();

    @Override
    protected int getLayoutResId() {
        return R.layout.acivity_todo_list;
    }

    /**
     * Retries the current pageIndex, which onFailed leaves unchanged.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showFooterLoading();
            getListData();
        }
    };

}
