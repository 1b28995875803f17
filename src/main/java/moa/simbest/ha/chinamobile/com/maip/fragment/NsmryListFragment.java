/*
 * Shows one tab of paged work items, and the tab's position argument decides which entry of urls
 * each request is sent to. The position is read in handleSaveState, and getListData fetches one
 * page at a time. setTotalSize stores the response's page count, and hasData compares the page
 * index against it. A row tap opens the detail activity straight from itemCanClick, carrying the
 * process and work item identifiers.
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
import moa.simbest.ha.chinamobile.com.maip.model.nsmry.NsmryListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.NsmryDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NsmryListFragment extends TDPagingFragment<NsmryListResult, NsmryListResult.ContentBean> {

    /**
     * pos picks the endpoint and the filter suffix; totalPage tracks the page count of the latest
     * response.
     */
    private int pos, totalPage;
    /**
     * Two entries, so pos must be 0 or 1; any other position fails with
     * ArrayIndexOutOfBoundsException in getListData.
     */
    private String[] urls = new String[]{"queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin"};


    public static NsmryListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        NsmryListFragment fragment = new NsmryListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    /**
     * Reads pos after the base class restores its state; without arguments from newInstance,
     * getArguments() returns null and this line throws.
     */
    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        pos = getArguments().getInt("position", 0);
    }

    /**
     * Opens the detail screen here and returns false, leaving itemClick to return null; pos and
     * the filter string go along with the ids.
     */
    @Override
    public boolean itemCanClick(View view, int position) {
        NsmryListResult.ContentBean bean = (NsmryListResult.ContentBean) getData().get(position);
        Intent intent = new Intent(mContext, NsmryDetailActivity.class);
        intent.putExtra("processInstId", bean.processInstId + "");
        intent.putExtra("processDefName", bean.processDefName);
        intent.putExtra("location", bean.activityDefId);
        intent.putExtra("pos", pos);
        intent.putExtra("workItemId", bean.workItemId + "");
        intent.putExtra("pmInsType", bean.pmInsType);
        intent.putExtra("businessKey", bean.businessKey);
        intent.putExtra("appTitle", getAppTitle());
        intent.putExtra("filterStr", getFilterString());
        mContext.startActivity(intent);
        return false;
    }

    /**
     * With pages counted from 1, totalPage 2 allows a load at index 1 and stops at index 2.
     */
    @Override
    protected boolean hasData() {
        return getPageIndex() < totalPage;
    }


    /**
     * Yields "nsmry0" or "nsmry1" for the two tabs.
     */
    @Override
    protected String getFilterString() {
        return "nsmry" + pos;
    }

    @Override
    protected int setTotalSize(NsmryListResult infos) {
        // Every response sets totalPage, so it follows the latest page count.
        totalPage = infos.totalPages;
        return infos.totalElements;
    }

    @Override
    protected int setPageIndexStart() {
        return 1;
    }

    @Override
    protected Intent itemClick(View view, int position) {
        return null;
    }

    @Override
    protected List<NsmryListResult.ContentBean> T2B(NsmryListResult data) {
        return data.content;
    }

    /**
     * The user code appears both inside kv and at the top level, and rows is taken from
     * getPageSize.
     */
    @Override
    protected void getListData() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        kv.put("page", getPageIndex());
        kv.put("rows", getPageSize());
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("appCode", "nsmry");
        map.put("kv", kv);
        map.put("currentUserCode", AppState.getEncryptedUserId());

        subscription = ApiClient.getTokenApi().getNsmryTodoList(urls[pos], map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // hideLoading follows only a successful response; errors go straight to
                    // onFailed.
                    onSuccess(result.data);
                    mContext.hideLoading();
                }, e -> {
                    onFailed(e);
                });
    }

    @Override
    public String getItemTitle(NsmryListResult.ContentBean model) {
        return model.receiptTitle;
    }

    @Override
    public String getItemSubTitle(NsmryListResult.ContentBean model) {
        return model.createOrgName + "-" + model.createUserName;
    }

    /**
     * The date shown is the previous step's date, passed through DateUtils2.normalizeDateTime.
     */
    @Override
    public String getItemDate(NsmryListResult.ContentBean model) {
        return DateUtils2.normalizeDateTime(model.previousAssistantDate);
    }

    @Override
    protected String getAppTitle() {
        return "涉密人员因私出国(境)";
    }
}
