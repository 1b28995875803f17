/*
 * Shows the signed-in user's own OM items in a paged list, and the position argument picks which
 * list. Position 0 calls getOMMyTodoList, while positions 1 and 2 call getOMMyHandledList with
 * infType 1 or 0. onCreateView registers a refresh broadcast receiver, binds the layout and runs
 * lazyLoad, which wires the views and adapter and then sends the first request. pageIndex is
 * shared by every path: the scroll listener and footer retry increment it before a request, a
 * footer error decrements it, and the broadcast resets it to 0. A response for page 0 replaces the
 * rows, and later pages are appended.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.adapter.OfficeMineListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.BaseActivity;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityTodoListBinding;
import moa.simbest.ha.chinamobile.com.maip.c.ClickHandler;
import moa.simbest.ha.chinamobile.com.maip.helper.LoadingFooterHelper;
import moa.simbest.ha.chinamobile.com.maip.interf.RcvScrollListener;
import moa.simbest.ha.chinamobile.com.maip.model.om.MineModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.network.api.ETokenApi;
import moa.simbest.ha.chinamobile.com.maip.ui.DividerItemDecoration;
import moa.simbest.ha.chinamobile.com.maip.ui.LoadingFooter;
import moa.simbest.ha.chinamobile.com.maip.view.OMDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.OMSubmitActivity;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SimpleOmMineFragment extends RxFragment {
    /**
     * Starts out holding the activity's subscription, so onDestroyView can tell whether a request
     * of this fragment's own has replaced it.
     */
    protected Subscription subscription;
    /**
     * Zero-based page number sent as "start"; hasData compares it against data.pageCount.
     */
    protected int pageIndex;
    AcivityTodoListBinding binding;
    protected ClickHandler clickEvents = new ClickHandler();
    public static final String ARGUMENT = "argument";
    /**
     * List selector read from the arguments; itemClick and getListData branch on it.
     */
    private int pos;

    /**
     * Its rows list is handed to the adapter at construction, and only its pageCount is updated
     * from responses.
     */
    MineModel data = new MineModel();
    private OfficeMineListAdapter adapter;
    SimpleOmMineFragment.RefreshReceiver mRecieve;
    BaseActivity mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; without arguments getArguments() returns null and
        // this call throws.
        pos = getArguments().getInt(ARGUMENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.acivity_todo_list,
                container, false);
        mContext = (BaseActivity) getActivity();
        // Copies the reference only, so the comparison in onDestroyView can detect whether
        // getListData has since replaced it.
        subscription = mContext.subscription;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zxl.maip.om.shouldrefresh");
        mRecieve = new SimpleOmMineFragment.RefreshReceiver();
        // Only broadcasters holding the named permission can reach this receiver, and the null
        // handler runs onReceive on the main thread.
        mContext.registerReceiver(mRecieve, intentFilter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
        // Must come before lazyLoad, because initview and initEventAndData use binding.
        binding = DataBindingUtil.bind(root);
        lazyLoad();
        return root;
    }

    public static SimpleOmMineFragment newInstance(int position) {
        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT, position);
        SimpleOmMineFragment fragment = new SimpleOmMineFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * With a pageCount of 3, pages 0 and 1 report more data and page 2 does not, so the last valid
     * index is pageCount - 1.
     */
    boolean hasData() {
        return pageIndex < data.pageCount - 1;
    }

    /**
     * The parameter pos is the row index, while this.pos is the list selector.
     */
    void itemClick(View v, int pos) {
        List<MineModel.RowsMineModel> tables = adapter.getItems();
        MineModel.RowsMineModel item = (MineModel.RowsMineModel) tables.get(pos);
        // Position 0 opens the submit screen with the whole row; positions 1 and 2 open the
        // detail screen by ARC_ID.
        if (this.pos == 0) {// 待提交跳转待提交详情页
            mContext.startActivity(new Intent(mContext, OMSubmitActivity.class).putExtra("mineModel", item));
        } else if (this.pos == 1 || this.pos == 2) {// 跳转审批详情列表
            mContext.startActivity(new Intent(mContext, OMDetailActivity.class).putExtra("arcId", item.ARC_ID));
        }
    }


    /**
     * Builds the request from pageIndex and this.pos, sends it on the IO scheduler and handles the
     * result on the main thread. For example, pos 2 with pageIndex 3 calls getOMMyHandledList with
     * start 3, limit 20 and infType 0.
     */
    void getListData() {
        mContext.showDefaultLoading();
        HashMap<String, Object> datas = new HashMap<>();
        datas.put("username", AppState.getEncryptedUserId());
        datas.put("start", pageIndex);
        // Matches getPageSize, which the footer helper is given.
        datas.put("limit", 20);
        if (this.pos == 1) {
            datas.put("infType", 1);
        } else if (this.pos == 2) {
            datas.put("infType", 0);
        }

        ETokenApi api = ApiClient.getTokenApi();
        // Position 0 sends no infType; the handled list uses infType to tell positions 1 and 2
        // apart.
        Observable<MineModel> submit = this.pos == 0 ? api.getOMMyTodoList(datas) : api.getOMMyHandledList(datas);
        subscription = submit.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MineModel>() {
                    @Override
                    public void call(MineModel result) {
                        mContext.hideLoading();
                        // A null result or a total of 0 shows the empty state, and showNoDataPic
                        // also resets the title.
                        if (result != null && result.total != 0) {
                            showRcv();
                            mContext.setTitle("我的" + "(" + result.total + ")");
                            // Updating pageCount from each response is what bounds hasData for the
                            // next scroll.
                            data.pageCount = result.pageCount;
                            // The first page replaces the current rows; later pages are appended.
                            if (pageIndex == 0) {
                                adapter.clearItems();
                            }
                            adapter.addAll(result.rows);
                        } else {
                            showNoDataPic();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        mContext.hideLoading();
                        // With no rows yet, the full-screen retry view is shown; otherwise the
                        // footer shows the error and pageIndex is rolled back.
                        if (adapter.getItemCount() == 0) {
                            showErrorPic();
                        } else {
                            showFooterError();
                        }
                        APIException.handleException(mContext, error);
                    }
                });
    }

    /**
     * The order matters: the adapter must exist before getListData, because its callbacks call
     * adapter.clearItems and addAll.
     */
    protected void lazyLoad() {
        initview();
        initEventAndData();
        getListData();
    }

    private void initview() {
        binding.todoListSwipe.setColorSchemeResources(R.color.theme_color_primary);
        // Pull-to-refresh only hides the indicator and sends no request; reloads come from the
        // broadcast or the retry view.
        binding.todoListSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.todoListSwipe.setRefreshing(false);
            }
        });
        clickEvents.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads the current pageIndex; after a first-page failure that index is
                // still 0.
                if (v == binding.actionView) {// 重试
                    getListData();
                }
            }
        });
        binding.setEvent(clickEvents);
    }

    private void initEventAndData() {
        adapter = new OfficeMineListAdapter(
                mContext, data.rows);
        adapter.setOnItemClickListener(new SelectableRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                itemClick(view, pos);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        binding.bmListRcv.setLayoutManager(linearLayoutManager);
        binding.bmListRcv.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        binding.bmListRcv.setAdapter(adapter);

        if (isPaging()) {// 分页
            binding.bmListRcv.addOnScrollListener(new RcvScrollListener() {
                @Override
                public void onLoadMore(View currentView) {
                    super.onLoadMore(currentView);
                    LoadingFooter.State state = LoadingFooterHelper.getFooterState(binding.bmListRcv);
                    // Ignores scroll events while a page is already loading, so pageIndex is not
                    // incremented twice for one request.
                    if (state == LoadingFooter.State.Loading) {
                        return;
                    }

                    // Increments pageIndex before the request. With pageCount 2, scrolling at page
                    // 0 loads page 1, and scrolling at page 1 shows the end footer.
                    if (hasData()) {
                        pageIndex++;
                        LoadingFooterHelper.setFooterState(mContext, binding.bmListRcv, getPageSize(), LoadingFooter.State.Loading, null);
                        getListData();
                    } else {
                        LoadingFooterHelper.setFooterState(mContext, binding.bmListRcv, getPageSize(), LoadingFooter.State.TheEnd, null);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes only a live subscription this fragment created, leaving the activity's own
        // subscription alone, and hides the loading indicator that request showed.
        if (subscription != null && subscription != mContext.subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            mContext.hideLoading();
        }
        if (mRecieve != null) {
            mContext.unregisterReceiver(mRecieve);
            // Cleared so the check in onDestroy does not unregister it a second time.
            mRecieve = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The catch absorbs the exception unregisterReceiver throws for a receiver that is not
        // registered.
        try {
            if (mRecieve != null)
                mContext.unregisterReceiver(mRecieve);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected void showFooterError() {
        // Undoes the increment made before the request; mFooterClick increments again before
        // retrying the same page.
        pageIndex--;
        // Attaches mFooterClick so tapping the footer retries the page.
        LoadingFooterHelper.setFooterState(mContext, binding.bmListRcv, getPageSize(), LoadingFooter.State.NetWorkError, mFooterClick);
    }

    /**
     * Sets the footer to loading and re-increments pageIndex, so the page that failed is requested
     * again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            LoadingFooterHelper.setFooterState(mContext, binding.bmListRcv, getPageSize(), LoadingFooter.State.Loading, null);
            pageIndex++;
            getListData();
        }
    };

    // 显示加载错误失败
    protected void showErrorPic() {
        // Each show method switches among the list, the no-data text and the retry view only when
        // its target is hidden, so repeated calls change nothing.
        if (binding.actionView.getVisibility() == View.GONE) {
            binding.bmListRcv.setVisibility(View.GONE);
            binding.tvNodata.setVisibility(View.GONE);
            binding.actionView.setVisibility(View.VISIBLE);
        }
    }

    // 显示没有数据
    protected void showNoDataPic() {
        mContext.setTitle("我的");
        if (binding.tvNodata.getVisibility() == View.GONE) {
            binding.bmListRcv.setVisibility(View.GONE);
            binding.tvNodata.setVisibility(View.VISIBLE);
            binding.actionView.setVisibility(View.GONE);
        }
    }

    // 显示内容
    protected void showRcv() {
        if (binding.bmListRcv.getVisibility() == View.GONE) {
            binding.bmListRcv.setVisibility(View.VISIBLE);
            binding.tvNodata.setVisibility(View.GONE);
            binding.actionView.setVisibility(View.GONE);
        }
    }

    /**
     * The footer helper is given this value; getListData sends its own literal limit of 20.
     */
    int getPageSize() {
        return 20;// 默认每页20条数据
    }

    /**
     * Always true here, so the scroll listener is always attached.
     */
    boolean isPaging() {
        return true;
    }

    /**
     * On the refresh action it reloads from page 0; it is registered in onCreateView and
     * unregistered in onDestroyView.
     */
    class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.zxl.maip.om.shouldrefresh".equals(intent.getAction())) {// 接收到刷新广播
                mContext.logMessage("接收到刷新广播");
                // Resets to the first page, which replaces the existing rows when it arrives.
                pageIndex = 0;// 置为0
                getListData();
            }
        }
    }
}
