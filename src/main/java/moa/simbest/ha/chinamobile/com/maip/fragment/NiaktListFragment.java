/*
 * Lists innovation-topic workflow items as pages fetched from the server, for the tab chosen by
 * the "position" argument. getListData builds a request that names the tab's service method from
 * urls. The RxJava chain runs it on an IO thread and hands the unwrapped data to the base class's
 * onSuccess on the main thread. setTotalSize records the server's page count in totalPage, which
 * hasData compares with the current page index. Tapping a row opens NiaktDetailActivity with that
 * row's workflow identifiers.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.niakt.NiaktListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.NiaktDetailActivity;

/**
 * 创新课题管理流程列表
 */

public class NiaktListFragment extends TDPagingFragment<NiaktListResult, NiaktListResult.ContentBean> {

    /**
     * Indexes urls and suffixes the filter string. urls has two entries, so it must be 0 or 1, and
     * it stays 0 until handleSaveState copies the argument.
     */
    private int pos;  //fragment 的位置
    /**
     * Updated from every response. It stays 0 until a response reports pages.
     */
    private int totalPage; // 总页数

    //请求服务接口方法
    private String[] urls = new String[]{"queryActBusinessStatus$api$myTaskToDo",//待办
            "queryActBusinessStatus$api$queryMyJoin" //已办
    };

    /**
     * Puts the tab position into the arguments Bundle, where handleSaveState reads it back into
     * pos.
     */
    public static NiaktListFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        NiaktListFragment result = new NiaktListFragment();
        result.setArguments(bundle);
        return result;
    }

    @Override
    protected void handleSaveState(Bundle outState) {
        super.handleSaveState(outState);
        // pos is read from the arguments, not from outState, and falls back to 0 when no
        // "position" was supplied.
        pos = getArguments().getInt("position", 0);
    }

    /**
     * 点击回调方法，点击列表后进入详情
     */
    @Override
    public boolean itemCanClick(View view, int position) {
        NiaktListResult.ContentBean item = getData().get(position);
        Intent intent = new Intent(mContext, NiaktDetailActivity.class);
        // The numeric IDs become strings by concatenation with "". appTitle and filterStr pass
        // this list's title and its "niakt" plus pos key on to the detail screen.
        intent.putExtra("processInstId", "" + item.processInstId)
                .putExtra("processDefName", item.processDefName)
                .putExtra("location", item.activityDefId)
                .putExtra("pos", pos)
                .putExtra("workItemId", "" + item.workItemId)
                .putExtra("pmInsType", item.pmInsType)
                .putExtra("businessKey", item.businessKey)
                .putExtra("appTitle", getAppTitle())
                .putExtra("filterStr", getFilterString());
        // The detail activity is started here directly, and the method then returns false.
        mContext.startActivity(intent);

        return false;
    }

    @Override
    protected boolean hasData() {
        // Pages are numbered from 1. With totalPage 3 this is true at index 1 and 2 and false at
        // 3, and it is false at index 1 while totalPage is still 0.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Gives "niakt0" for the first tab and "niakt1" for the second.
        return "niakt" + pos;
    }

    @Override
    protected int setTotalSize(NiaktListResult result) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = result.totalPages;
        return result.totalElements;
    }

    @Override
    protected List<NiaktListResult.ContentBean> T2B(NiaktListResult t) {
        return t.content;
    }


    @Override
    protected void getListData() {
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> kvMap = new HashMap<>();
        // page and rows come from the base class's paging state, and source is fixed to "MOBILE".
        kvMap.put("page", getPageIndex());
        kvMap.put("rows", getPageSize());
        kvMap.put("source", "MOBILE");
        kvMap.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appCode", "niakt");
        params.put("kv", kvMap);

        // The encrypted user code is sent twice: inside kv and at the top level of params.
        params.put("currentUserCode", AppState.getEncryptedUserId());
        // The urls entry for this tab is passed as the service method name, and the resulting
        // Subscription is kept in the subscription field.
        subscription = ApiClient.getTokenApi().getNiaktTodoList(urls[pos], params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // result.data is the NiaktListResult inside the response wrapper, and the
                    // loading indicator is hidden only after onSuccess has processed it.
                    onSuccess(result.data);
                    mContext.hideLoading();
                }, e -> {
                    // Errors go to onFailed, and this handler does not call hideLoading itself.
                    onFailed(e);
                });
    }

    @Override
    public String getItemTitle(NiaktListResult.ContentBean item) {
        return item.receiptTitle;
    }

    @Override
    public String getItemSubTitle(NiaktListResult.ContentBean item) {
        return item.createOrgName + "-" + item.createUserName;
    }

    @Override
    public String getItemDate(NiaktListResult.ContentBean item) {
        // previousAssistantDate is passed through DateUtils2.normalizeDateTime before display.
        return DateUtils2.normalizeDateTime(item.previousAssistantDate);
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // Returns null, because navigation for this list happens in itemCanClick.
        return null;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected String getAppTitle() {
        return "创新课题管理";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }
}
