/*
 * Lists process work items for one tab of a paged view; the position argument chooses which
 * request endpoint in urls the tab uses. handleSaveState reads that position, getListData requests
 * one page per call, and setTotalSize records the page count that hasData checks. Tapping a row
 * starts the detail activity directly from itemCanClick and passes the work item's process
 * identifiers.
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
import moa.simbest.ha.chinamobile.com.maip.model.nsbgz.NsbgzListResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.view.NsbgzDetailActivity;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NsbgzListFragment extends TDPagingFragment<NsbgzListResult, NsbgzListResult.ContentBean> {

    /**
     * pos selects both the endpoint and the filter string; totalPage is refreshed from each
     * response.
     */
    private int pos, totalPage;
    /**
     * Indexed by pos, so only positions 0 and 1 are valid; any other value makes getListData throw
     * ArrayIndexOutOfBoundsException.
     */
    private String[] urls = new String[]{"queryActBusinessStatus$api$myTaskToDo", "queryActBusinessStatus$api$queryMyJoin"};


    public static NsbgzListFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        NsbgzListFragment fragment = new NsbgzListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isPaging() {
        return true;
    }

    /**
     * pos is read after the base class handles the state; getArguments() is null unless the
     * fragment was built through newInstance, and the call would then throw.
     */
    @Override
    protected void handleSaveState(Bundle savedInstanceState) {
        super.handleSaveState(savedInstanceState);
        pos = getArguments().getInt("position", 0);
    }

    /**
     * Starts the detail activity itself and returns false, while itemClick returns null; the tab
     * position and filter string are passed along with the item's ids.
     */
    @Override
    public boolean itemCanClick(View view, int position) {
        NsbgzListResult.ContentBean bean = (NsbgzListResult.ContentBean) getData().get(position);
        Intent intent = new Intent(mContext, NsbgzDetailActivity.class);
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
     * True while the current page index is below the last reported page count, e.g. index 1 of 4
     * pages; at index 4 it turns false.
     */
    @Override
    protected boolean hasData() {
        return getPageIndex() < totalPage;
    }


    /**
     * Yields "nsbgz0" or "nsbgz1" depending on the tab.
     */
    @Override
    protected String getFilterString() {
        return "nsbgz" + pos;
    }

    @Override
    protected int setTotalSize(NsbgzListResult infos) {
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
    protected List<NsbgzListResult.ContentBean> T2B(NsbgzListResult data) {
        return data.content;
    }

    /**
     * currentUserCode is sent both inside kv and at the top level of the body, and the page size
     * comes from getPageSize.
     */
    @Override
    protected void getListData() {
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> kv = new HashMap<>();
        kv.put("page", getPageIndex());
        kv.put("rows", getPageSize());
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        map.put("appCode", "nsbgz");
        map.put("kv", kv);
        map.put("currentUserCode", AppState.getEncryptedUserId());

        subscription = ApiClient.getTokenApi().getNsbgzTodoList(urls[pos], map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Loading is hidden only on success; the error branch calls only onFailed.
                    onSuccess(result.data);
                    mContext.hideLoading();
                }, e -> {
                    onFailed(e);
                });
    }

    @Override
    public String getItemTitle(NsbgzListResult.ContentBean model) {
        return model.receiptTitle;
    }

    @Override
    public String getItemSubTitle(NsbgzListResult.ContentBean model) {
        return model.createOrgName + "-" + model.createUserName;
    }

    /**
     * The previous step's date goes through DateUtils2.normalizeDateTime before display.
     */
    @Override
    public String getItemDate(NsbgzListResult.ContentBean model) {
        return DateUtils2.normalizeDateTime(model.previousAssistantDate);
    }

    @Override
    protected String getAppTitle() {
        return "内审部公章审批";
    }
}
