/*
 * Lists pending HR requests page by page and opens HLDetailActivity for a tapped row. loadData
 * appends each page's rows to items, which is shared with the adapter from createDataSource, and
 * totalCount from the response header drives hasNextPage. A broadcast with the refresh action
 * resets the list and loads it again.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.adapter.ApprovalListAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.model.oa.EntryBean;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLListModel;
import moa.simbest.ha.chinamobile.com.maip.network.APIException;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HLListActivity extends ToDoListActivity {
    /**
     * Shared with adapter4, so appending here and calling notifyDataSetChanged is enough to show
     * new rows.
     */
    List<HashMap<String, String>> items = new ArrayList<>();
    /**
     * Parsed from the "totalSize" header parameter on each successful load.
     */
    private int totalCount;
    ApprovalListAdapter adapter4;
    Gson gson = new Gson();
    HLListRefreshReceiver refreshReceiver;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        IntentFilter myFilter = new IntentFilter();
        myFilter.addAction("com.zxl.maip.hl.shouldrefresh");
        refreshReceiver = new HLListRefreshReceiver();
        // Call context.registerReceiver() to register it.
        activity.registerReceiver(refreshReceiver, myFilter,
                "moa.simbest.ha.chinamobile.com.maip.MySelfBroadcastReceiver", null);
    }

    @Override
    protected void onDestroy() {
        if (refreshReceiver != null) {
            activity.unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    boolean hasNextPage() {
        // For example, totalSize 45 with 40 rows loaded gives true; once all 45 are loaded, it
        // gives false.
        return items.size() < totalCount;
    }

    @Override
    void onItemClick3(View view, int pos) {
        // The three extras are the keys HLDetailActivity reads in initData.
        HashMap<String, String> map = items.get(pos);
        Intent intent = new Intent(activity, HLDetailActivity.class);
        intent.putExtra("instance_id", map.get("BO_INSTANCE_ID"));
        intent.putExtra("log_id", map.get("LOG_ID"));
        intent.putExtra("detailTitle", map.get("DOCUMENT_TITLE"));
        startActivity(intent);
    }

    @Override
    void loadData() {
        showDefaultLoading();
        // The request sends the current page and finishBack()'s value, runs on the io scheduler,
        // and delivers its result on the main thread.
        subscription = ApiClient.createPlainTokenApi(60).getHRLeaveList(AppState.getEncryptedUserId(), page, finishBack()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<HLListModel>() {
            @Override
            public void call(HLListModel model) {
                hideLoading();
                // A null model shows the empty view, while a total of 0 shows the error view
                // instead.
                if (model == null) {
                    showEmptyView();
                    return;
                }
                List<HLListModel.ParameterBean> parameters = model.head.parameters;
                for (HLListModel.ParameterBean parameter : parameters) {
                    if (parameter.name.equals("totalSize")) {
                        totalCount = Integer.valueOf(parameter.value);
                    }
                }
                setTitle("人力资源待办(" + totalCount + ")");
                if (totalCount == 0) {
                    showErrorView();
                } else {
                    showListView();
                    // Only the first element of the first body list is read; if it is a String, no
                    // rows are added and the footer is left as it was.
                    Object list = model.body.get(0).get(0).list;
                    if (!(list instanceof String)) {
                        String json = gson.toJson(list);
                        List<List<EntryBean>> details = gson.fromJson(json, new TypeToken<List<List<EntryBean>>>() {
                        }.getType());
                        for (List<EntryBean> detail : details) {
                            items.add(EntryBean.getMapFromList(detail));
                        }
                        adapter4.notifyDataSetChanged();
                        restoreFooter();
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                hideLoading();
                // With no rows yet, the empty view replaces the list; otherwise the loaded rows
                // stay and the footer shows the network error.
                if (items.size() == 0) {
                    showEmptyView();
                } else {
                    showNetworkErrorFooter();
                }
                APIException.handleException(activity, e);
            }
        });
    }

    @Override
    SelectableRecyclerAdapter createDataSource() {
        setTitle("人力资源待办");
        // The adapter is created once and reused on later calls, which keeps it bound to the same
        // items list.
        if (adapter4 == null) {
            adapter4 = new ApprovalListAdapter(activity, items);
        }
        return adapter4;
    }

    @Override
    int finishBack() {
        return 20;
    }

    @Override
    boolean isPagingEnabled() {
        return true;
    }

    class HLListRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.zxl.maip.hl.shouldrefresh")) {
                activity.logMessage("接收到刷新广播");
                // Unlike the detail screen, which closes on this action, the list runs resetList
                // and then starts a new load.
                resetList();
                loadData();
            }
        }
    }
}
