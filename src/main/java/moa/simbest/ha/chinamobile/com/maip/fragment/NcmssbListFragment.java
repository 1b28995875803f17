/*
 * Shows a paged list that reads from one of two endpoints, depending on whether the position
 * argument is 0. getListData sends only the page index, page size and user code, then passes the
 * result to the paging base class. setTotalSize works out the page count that hasData checks.
 * Tapping a row returns an intent for NcmssbDetailActivity built from that row's process fields.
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
import moa.simbest.ha.chinamobile.com.maip.model.ncmssb.NcmssbListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.NcmssbDetailActivity;

import rx.functions.Action1;

public class NcmssbListFragment extends TDPagingFragment<NcmssbListResult, NcmssbListResult.ContentBean> {


    /**
     * The position goes into the arguments bundle, and handleSaveState reads it into pos; a
     * missing key gives 0.
     */
    public static NcmssbListFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        NcmssbListFragment fragment = new NcmssbListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private int pos;
    private int totalPage;
    private NCListParam param;

    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        pos = getArguments().getInt("position", 0);
    }

    @Override
    protected Intent itemClick(View view, int position) {
        // The intent is returned rather than started, so whoever calls itemClick does the launch.
        NcmssbListResult.ContentBean data = getData().get(position);
        Intent intent = new Intent(mContext, NcmssbDetailActivity.class);
        intent.putExtra("processInstId", data.processInstId)
                .putExtra("location", data.activityDefId)
                .putExtra("workItemId", data.workItemId)
                .putExtra("pmInsType", data.pmInsType)
                .putExtra("pos", pos)
                .putExtra("processDefName", data.processDefName);
        return intent;
    }

    @Override
    protected boolean hasData() {
        // With totalPage 3 this is true while getPageIndex() is 1 or 2; when there are 0 elements,
        // totalPage is 0 and no more pages load.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        return "nxwsb" + pos;
    }

    @Override
    protected int setTotalSize(NcmssbListResult data) {
        // The page limit is derived from totalElements and the page size.
        totalPage = (data.totalElements + getPageSize() - 1) / getPageSize();
        return data.totalElements;
    }

    @Override
    protected List<NcmssbListResult.ContentBean> T2B(NcmssbListResult data) {
        return data.content;
    }

    @Override
    protected void getListData() {
        AppState.getToken();
        Map<String, Object> infoParams = new HashMap<String, Object>();
        Map<String, Object> kv = new HashMap<>();
        // Paging starts at 1 (setPageIndexStart); the title filter is always empty, so this list
        // has no search.
        kv.put("page", getPageIndex());
        kv.put("rows", getPageSize());
        kv.put("source", "MOBILE");
        kv.put("title", "");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        infoParams.put("appCode", "ncmssb");
        infoParams.put("kv", kv);
        infoParams.put("currentUserCode", AppState.getEncryptedUserId());
        subscription = ApiClient
                .getTokenApi()
                .getNcmssbList(pos == 0 ? "queryActBusinessStatus$api$myTaskToDo" : "queryActBusinessStatus$api$queryMyJoin", infoParams)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object result) {
                        handleResult((NCResult<NcmssbListResult>) result);
                    }

                    public void handleResult(NCResult<NcmssbListResult> data) {
                        onSuccess(data.data);
                    }
                }, new Action1() {
                    @Override
                    public void call(Object throwable) {
                        // Any error reaches onFailed through this cast to Throwable.
                        handleError((Throwable) throwable);
                    }

                    public void handleError(Throwable e) {
                        onFailed(e);
                    }
                });
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    public String getItemTitle(NcmssbListResult.ContentBean data) {
        return data.receiptTitle;
    }

    @Override
    public String getItemSubTitle(NcmssbListResult.ContentBean data) {
        // Shows the activity name then the creator, joined by "-".
        return data.activityInstName + "-" + data.createUserName;
    }

    @Override
    public String getItemDate(NcmssbListResult.ContentBean data) {
        // previousAssistantDate is formatted for display by DateUtils2.normalizeDateTime.
        return DateUtils2.normalizeDateTime(data.previousAssistantDate);
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected String getAppTitle() {
        return "分公司新闻上报";
    }
}
