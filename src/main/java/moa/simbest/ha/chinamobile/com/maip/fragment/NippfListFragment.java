/*
 * Lists items of the innovation-proposal promotion workflow for the to-do or the done tab, chosen
 * by the "position" argument. getListData sends a paged request that names the tab's service
 * method from urls. The RxJava chain runs it on an IO thread and passes the unwrapped data to
 * onSuccess on the main thread. setTotalSize records the server's page count, which hasData
 * compares with the page index. Tapping a row opens NippfDetailActivity with that row's workflow
 * identifiers and receipt code.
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
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.model.nippf.NippfListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.NippfDetailActivity;
import rx.functions.Action1;

/**
 * 创新提案推广流程列表
 */

public class NippfListFragment extends TDPagingFragment<NippfListResult, NippfListResult.ContentBean> {

    /**
     * Indexes urls, which has two entries, so it must be 0 or 1. It stays 0 until handleSaveState
     * reads the argument.
     */
    private int pos;  //fragment 的位置
    /**
     * Updated from every response. It stays 0 until pages are reported.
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
    public static NippfListFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        NippfListFragment result = new NippfListFragment();
        result.setArguments(bundle);
        return result;
    }

    @Override
    protected void handleSaveState(Bundle outState) {
        super.handleSaveState(outState);
        // pos falls back to 0 when no "position" argument was supplied.
        pos = getArguments().getInt("position", 0);
    }

    /**
     * 点击回调方法，点击列表后进入详情
     *
     * @param view     被点击的视图对象
     * @param position 点击的item 位置
     * @return boolean
     */
    @Override
    public boolean itemCanClick(View view, int position) {
        NippfListResult.ContentBean item = getData().get(position);
        Intent intent = new Intent(mContext, NippfDetailActivity.class);
        // The IDs become strings by concatenation with "". receiptCode, appTitle and the "nippf"
        // plus pos filter key go to the detail screen.
        intent.putExtra("processInstId", "" + item.processInstId)
                .putExtra("processDefName", item.processDefName)
                .putExtra("location", item.activityDefId)
                .putExtra("pos", pos)
                .putExtra("workItemId", "" + item.workItemId)
                .putExtra("pmInsType", item.pmInsType)
                .putExtra("receiptCode", item.receiptCode)
                .putExtra("businessKey", item.businessKey)
                .putExtra("appTitle", getAppTitle())
                .putExtra("filterStr", getFilterString());
        // The detail activity is started here, and the method then returns false.
        mContext.startActivity(intent);

        return false;
    }

    @Override
    protected boolean hasData() {
        // Pages start at 1. With totalPage 3 this is true at index 1 and 2 and false at 3, and it
        // is false while totalPage is 0.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Gives "nippf0" or "nippf1".
        return "nippf" + pos;
    }

    @Override
    protected int setTotalSize(NippfListResult result) {
        // The latest reported page count is kept.
        totalPage = result.totalPages;
        // totalElements is returned as the list's total size.
        return result.totalElements;
    }

    @Override
    protected List<NippfListResult.ContentBean> T2B(NippfListResult t) {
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
        params.put("appCode", "nippf");
        params.put("kv", kvMap);

        // The encrypted user code is sent both inside kv and at the top level.
        params.put("currentUserCode", AppState.getEncryptedUserId());
        // urls[pos] is passed as the service method name, and the Subscription is stored in
        // subscription.
        subscription = ApiClient.getTokenApi().getNippfTodoList(urls[pos], params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NippfListResult>>() {
                    @Override
                    public void call(NCResult<NippfListResult> result) {
                        // result.data unwraps the NippfListResult, and the loading indicator is
                        // hidden after onSuccess has handled it.
                        onSuccess(result.data);
                        mContext.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Failures go to onFailed, and hideLoading is not called here.
                        onFailed(e);
                    }
                });
    }

    @Override
    public String getItemTitle(NippfListResult.ContentBean item) {
        return item.receiptTitle;
    }

    @Override
    public String getItemSubTitle(NippfListResult.ContentBean item) {
        return item.createOrgName + "-" + item.createUserName;
    }

    @Override
    public String getItemDate(NippfListResult.ContentBean item) {
        // previousAssistantDate is normalised by DateUtils2 before display.
        return DateUtils2.normalizeDateTime(item.previousAssistantDate);
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // Returns null, because itemCanClick starts the detail screen.
        return null;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected String getAppTitle() {
        return "创新提案推广流程";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }
}
