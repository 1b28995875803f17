package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.model.BMListModel;
import moa.simbest.ha.chinamobile.com.maip.model.BMListResult;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BMListActivity extends ToDoListActivity {

    /**
     * Shared with adapter2; each page is appended here, so its size is the number of rows loaded
     * so far.
     */
    List<BMListModel> models = new ArrayList<>();
    private BmListAdapter adapter2;
    /**
     * Total rows from the latest response; with 45 rows reported, hasNextPage is true at 40 loaded
     * and false at 45.
     */
    int totalCount;
    RefreshReceiver refreshReceiver;

    @Override
    boolean isPagingEnabled() {
        return true;
    }

    @Override
    boolean hasNextPage() {
        return models.size() < totalCount;
    }

    @Override
    void loadData() {
        showDefaultLoading();
        // Requests the current page with the encrypted user id and a page size of 20, keeping the
        // subscription in the inherited field.
        subscription = ApiClient.getTokenApi().getBudgetList(AppState.getEncryptedUserId(), finishBack(), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<BMListResult>() {
                            @Override
                            public void call(BMListResult result) {
                                hideLoading();
                                if (result == null) {
                                    showErrorView();//网络结果返回错误的页面
                                    return;
                                }
                                // The title shows the server total, for example "(45)" for 45
                                // rows.
                                setTitle("预算管理待办" + "(" + result.totalRows + ")");
                                totalCount = result.totalRows;
                                List<BMListModel> resultlist = result.resultList;
                                // An empty or missing page shows the error view instead of
                                // appending rows.
                                if (resultlist == null || resultlist.size() <= 0) {
                                    showErrorView();
                                } else {
                                    showListView();
                                    // The insert range starts at the size before addAll, so 20 new
                                    // rows after 20 loaded are announced at positions 20 to 39.
                                    adapter2.notifyItemRangeInserted(models.size(), resultlist.size());
                                    models.addAll(resultlist);
                                    restoreFooter();
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                hideLoading();
                                // A failure before any row has loaded shows the empty view;
                                // otherwise the loaded rows stay and the footer reports the
                                // network error. In both cases the exception then goes to
                                // APIException.
                                if (models.size() == 0) {
                                    showEmptyView();
                                } else {
                                    showNetworkErrorFooter();
                                }
                                APIException.handleException(activity, throwable);
                            }
                        }
                );
    }

    @Override
    void onItemClick3(View view, int positionInRecycler) {
        // Maps the clicked position back to its model through the adapter.
        BMListModel matter = (BMListModel) adapter2.getItem2(positionInRecycler);
        String orderType = matter.getOrderType();
        // The first four types match by prefix, so suffixed variants also open; the two
        // year-transfer types must match exactly. orderType must not be null.
        if (orderType.startsWith("projectBudgetFillHA") || orderType.startsWith("projectBudgetAdjustHABD") || orderType.startsWith("projectBudgetAdjustHAQJ")
                || orderType.startsWith("projectBudgetCancelHA") || orderType.equals("projectBudgetTransYearAdd") || orderType.equals("projectBudgetTransYear")) {
            startActivity(new Intent(BMListActivity.this, BMDetailActivity.class)
                    .putExtra("processInstanceId", matter.getProcessInstanceId())
                    .putExtra("taskInstanceId", matter.getTaskInstanceId())
                    .putExtra("businessId", matter.getBusinessId())
                    .putExtra("orderType", matter.getOrderType()));
        } else {
            // Unsupported types only show a message.
            activity.showMessage("暂未接入该预算类型");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zxl.maip.budget.shouldrefresh");
        refreshReceiver = new RefreshReceiver();
        // Registered with a permission string, so only senders holding that permission can deliver
        // the refresh broadcast.
        activity.registerReceiver(refreshReceiver, intentFilter, "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }

    @Override
    SelectableRecyclerAdapter createDataSource() {
        setTitle("预算管理待办");
        // Created once and reused, so later calls return the same adapter bound to models.
        if (adapter2 == null) {
            adapter2 = new BmListAdapter(activity, models);
        }
        return adapter2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, so the call is wrapped.
            if (refreshReceiver != null)
                activity.unregisterReceiver(refreshReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    int finishBack() {
        // Page size: 20 rows per request, passed to getBudgetList.
        return 20;
    }

    /**
     * 刷新广播
     */
    class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the refresh action triggers work; resetList runs before loadData so the reload
            // starts from the reset list.
            if (intent.getAction().equals("com.zxl.maip.budget.shouldrefresh")) {
                activity.logMessage("接收到刷新广播");
                resetList();
                loadData();
            }
        }
    }
}
