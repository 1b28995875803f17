/*
 * Shows one of two tabs of a paged list for the "nzl" app, where pos from the "position" argument
 * chooses the query path in paths. getListData wraps the page index and page size in an
 * NCListParam and sends it under kv. It keeps the Rx subscription in the subscription field and
 * forwards the response data to onSuccess, or the error to onFailed. setTotalSize stores totalPage
 * for hasData, T2B returns the rows, and each row opens ZhuanLiDetailActivity with its process
 * identifiers and pos.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListParam;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCListResult;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.ZhuanLiDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ZhuanLiListFragment extends TDPagingFragment<NCListResult, NCListResult.ContentBean> {

    /**
     * Tab index, 0 or 1, matching the two entries of paths.
     */
    private int pos;
    /**
     * Page count from the latest response; it is 0 until one arrives.
     */
    private int totalPage;
    /**
     * Server paths indexed by pos; only indices 0 and 1 exist.
     */
    private String[] paths = new String[]{"queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin"};
    /**
     * Rebuilt on each getListData call, so it holds the page of the most recent request.
     */
    private NCListParam param;


    /**
     * Stores the tab under the key "position", which handleSaveState reads back.
     */
    public static ZhuanLiListFragment newInstance(int pos) {
        Bundle args = new Bundle();
        args.putInt("position", pos);
        ZhuanLiListFragment fragment = new ZhuanLiListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        Bundle args = getArguments();
        // Falls back to tab 0 when no value was stored.
        pos = args.getInt("position", 0);
    }

    @Override
    protected boolean needRefreshEveryTime() {
        // Returns true only for tab 1; tab 0 returns false.
        return pos == 1 ? true : false;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        NCListResult.ContentBean bean = getData().get(position);
        // The extras carry processInstId, workItemId, processDefName, pos and location from
        // activityDefId, with no pmInsId or currentState.
        return new Intent(mContext, ZhuanLiDetailActivity.class)
               .putExtra("processInstId", bean.processInstId)
               .putExtra("workItemId", bean.workItemId)
               .putExtra("processDefName",bean.processDefName)
               .putExtra("pos",pos)
               .putExtra("location",bean.activityDefId);
    }

    @Override
    protected boolean hasData() {
        // With pages from 1 and totalPage 4, page index 3 gives true and page index 4 gives false.
        return getPageIndex() < totalPage;
    }

    @Override
    protected String getFilterString() {
        // Separate key per tab, e.g. pos 1 gives "nzl1".
        return "nzl" + pos;
    }

    /**
     * totalPage is set from every response.
     */
    @Override
    protected int setTotalSize(NCListResult ncResult) {
        totalPage = ncResult.totalPages;
        return ncResult.totalElements;
    }

    @Override
    protected List<NCListResult.ContentBean> T2B(NCListResult ncResult) {
        return ncResult.content;
    }

    @Override
    protected void getListData() {
        Map<String, Object> paramMap = new HashMap<>();
        // Page size comes from getPageSize rather than a fixed row count.
        param = new NCListParam(getPageIndex(), getPageSize());
        paramMap.put("appCode", "nzl");
        paramMap.put("kv", param);
        // The returned Subscription is stored in the inherited subscription field.
        subscription = ApiClient.getTokenApi().getMMList(paths[pos], paramMap).subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NCResult<NCListResult>>() {
                    @Override
                    public void call(NCResult<NCListResult> result) {
                        onSuccess(result.data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        onFailed(e);
                    }
                });
    }

    @Override
    public String getItemTitle(NCListResult.ContentBean contentBean) {
        return contentBean.receiptTitle;
    }

    @Override
    public String getItemSubTitle(NCListResult.ContentBean contentBean) {
        // Org and user are joined with ":", e.g. "Dept" and "User" give "Dept:User".
        return contentBean.createOrgName + ":" + contentBean.createUserName;
    }

    @Override
    public String getItemDate(NCListResult.ContentBean contentBean) {
        // The timestamp is passed through DateUtils2.normalizeDateTime before display.
        return DateUtils2.normalizeDateTime(contentBean.previousAssistantDate);
    }

    @Override
    protected String getAppTitle() {
        return "知识产权管理";
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    @Override
    protected int setPageIndexStart() {
        // Pages are numbered from 1, so the first request sends page index 1.
        return 1;
    }
}
