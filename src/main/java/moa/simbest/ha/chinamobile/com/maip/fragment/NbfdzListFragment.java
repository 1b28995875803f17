/*
 * Shows one tab of a paged work-item list for the nbfdz app, with the tab position from
 * newInstance choosing both the request endpoint and the filter key. The base paging fragment
 * drives loading: getListData posts a page request, the response goes to onSuccess, and
 * setTotalSize and T2B take the page count, total count and rows from it. hasData compares the
 * current page with the stored page count, and tapping a row opens NbfdzDetailActivity with that
 * row's identifiers.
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
import moa.simbest.ha.chinamobile.com.maip.model.nbfdz.NbfdzListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.view.NbfdzDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NbfdzListFragment extends TDPagingFragment<NbfdzListResult, NbfdzListResult.ContentBean>{
    /**
     * Tab position read from the arguments; it indexes urls, forms the filter key and is forwarded
     * to the detail screen.
     */
    private int pos;
    /**
     * Page count from the most recent response; it stays 0 until one arrives, so hasData is false
     * before the first load.
     */
    private int totalPage;

    public static NbfdzListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        NbfdzListFragment fragment = new NbfdzListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        // The position is written only by newInstance; a missing key falls back to position 0.
        pos = getArguments().getInt("position", 0);
    }

    /**
     * Endpoint names indexed by pos: position 0 uses the first entry and position 1 the second.
     */
    private String[] urls = {"queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin",};

    /**
     * Starts the detail screen itself and returns false, while itemClick returns null for this
     * list. The numeric ids are joined with an empty string so they travel as String extras, and
     * filterStr carries the same key that getFilterString builds.
     */
    @Override
    public boolean itemCanClick(View view, int position) {
        NbfdzListResult.ContentBean data = getData().get(position);
        Intent toNbfdzDetailIntent = new Intent(mContext, NbfdzDetailActivity.class);
        toNbfdzDetailIntent.putExtra("processInstId", data.processInstId+"");
        toNbfdzDetailIntent.putExtra("processDefName", data.processDefName);
        toNbfdzDetailIntent.putExtra("location", data.activityDefId);
        toNbfdzDetailIntent.putExtra("pos", pos);
        toNbfdzDetailIntent.putExtra("workItemId", data.workItemId+"");
        toNbfdzDetailIntent.putExtra("pmInsType", data.pmInsType);
        toNbfdzDetailIntent.putExtra("receiptCode", data.receiptCode);
        toNbfdzDetailIntent.putExtra("businessKey", data.businessKey);
        toNbfdzDetailIntent.putExtra("appTitle", getAppTitle());
        toNbfdzDetailIntent.putExtra("filterStr", getFilterString());
        mContext.startActivity(toNbfdzDetailIntent);
        return false;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        return null;
    }

    @Override
    protected boolean hasData() {
        // Paging starts at 1, so with totalPage 3 a page index of 2 gives true and a page index of
        // 3 gives false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Keeps the tabs apart, e.g. pos 1 gives "nbfdz1".
        return "nbfdz"+pos;
    }

    @Override
    protected int setTotalSize(NbfdzListResult result) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = result.totalPages;
        return result.totalElements;
    }

    @Override
    protected List<NbfdzListResult.ContentBean> T2B(NbfdzListResult result) {
        return result.content;
    }

    @Override
    protected void getListData() {
        // The body nests the paging fields in kv under a fixed appCode; page and rows come from
        // the base paging state.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        kv.put("page", getPageIndex());// 页数
        kv.put("rows", getPageSize());
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        params.put("appCode", "nbfdz");// 固定文本
        params.put("kv", kv);

        // The request runs on an IO thread and results come back on the main thread, with the
        // handle kept in the base field subscription. Success passes the payload to onSuccess and
        // then hides the loading indicator; errors go to onFailed.
        subscription = ApiClient.getTokenApi().getNbfdzTodoList(urls[pos], params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NCResult<NbfdzListResult>>() {
                    @Override
                    public void call(NCResult<NbfdzListResult> listNCResult) {
                        onSuccess(listNCResult.data);
                        mContext.hideLoading();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        onFailed(throwable);
                    }
                });
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }


    @Override
    public String getItemTitle(NbfdzListResult.ContentBean data) {
        if (pos>1)
            return data.receiptTitle;
        return data.receiptTitle;
    }

    @Override
    public String getItemSubTitle(NbfdzListResult.ContentBean data) {
        if (pos>1)
            return data.createOrgName+"-"+data.createOrgName;
        // For positions 0 and 1 the subtitle joins the organisation name and the creator name with
        // a hyphen.
        return data.createOrgName+"-"+data.createUserName;
    }

    @Override
    public String getItemDate(NbfdzListResult.ContentBean data) {
        if (pos > 1)
            return data.createTime;
        return data.createTime;
    }

    @Override
    protected String getAppTitle() {
        return "拨付电子流程";
    }
}
